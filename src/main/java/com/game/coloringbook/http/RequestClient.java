/*
 * Builds endpoint URLs from three roots and sends GET requests through the shared OkHttpClient,
 * passing results to a RequestCallback through ResponseCallback. Each content set has one static
 * method (banner, catList, exploreList, themesList, moreList); DataLoadManager.fetch finds these
 * by name from DataLoader.methodName. Static fields initialize in textual order, so the block that
 * appends "28_1" to baseUrl runs before the config URLs below read it.
 */
package com.game.coloringbook.http;

import java.io.File;

import storage.StorageUtils;

import okhttp3.Request;

public class RequestClient {
    /**
     * The catalogue, CDN and app-logo hosts. The system property "coloringbook.server" (for example
     * http://127.0.0.1:8080) puts both on one server, such as the stand-in in stubs/server.
     */
    public static final String storageRoot = System.getProperty("coloringbook.server", "https://storage.example") + "/op_dev";
    public static final String cdnRoot = System.getProperty("coloringbook.server", "https://cdn.example") + "/op_dev";
    public static final String assetsRoot = System.getProperty("coloringbook.server", "https://assets.example") + "/op_dev";

    /**
     * With root R, the static block turns this into R/28_1, so catListUrl becomes
     * R/28_1/cfg/all_v2.0.json.
     */
    public static String baseUrl = storageRoot;

    /**
     * Puts "/" after each part and then cuts the last one off, so {"a", "b"} gives "a/b". Slashes
     * inside parts are left as they are, so {"a/", "b"} gives "a//b". An empty array makes
     * subSequence(0, -1) throw.
     */
    public static String join(String[] texts) {
        StringBuilder sb = new StringBuilder();
        for (String text : texts) {
            sb.append(text);
            sb.append("/");
        }
        return sb.subSequence(0, sb.length() - 1).toString();
    }

    static {
        baseUrl = join(new String[]{baseUrl, "28_1"});
    }

    /**
     * Creates the shared HttpClient lazily under HttpClient.lock. Any exception while building the
     * client or the request is printed and reported to callback.onFailure.
     */
    public static void fetchJson(String url, RequestCallback callback) {
        try {
            if (HttpClient.instance == null) {
                synchronized (HttpClient.lock) {
                    // The second check stops two threads that both saw null from each building a
                    // client.
                    if (HttpClient.instance == null) {
                        HttpClient.instance = new HttpClient();
                    }
                }
            }
            HttpClient httpClient = HttpClient.instance;
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.method("GET", null);
            requestBuilder.url(url);
            Request request = requestBuilder.build();
            // enqueue returns at once; OkHttp calls ResponseCallback later on its own thread.
            httpClient.client.newCall(request).enqueue(new ResponseCallback(callback));
        } catch (Exception e) {
            e.printStackTrace();
            // Failures before sending reach the callback the same way as network failures.
            callback.onFailure();
        }
    }

    public static final String configUrl = join(new String[]{baseUrl, "cfg", "config2.json"});
    public static final String catListUrl = join(new String[]{baseUrl, "cfg", "all_v2.0.json"});
    public static final String bannerUrl = join(new String[]{baseUrl, "cfg", "banner_v2.0.json"});
    public static final String exploreUrl = join(new String[]{baseUrl, "cfg", "ep.json"});
    /**
     * Built from storageRoot directly, so this URL has no 28_1 segment.
     */
    public static final String themesUrl = join(new String[]{storageRoot, "themes", "themes.json"});

    public static final String themesCdnUrl = join(new String[]{cdnRoot, "themes"});
    public static final String trackerUrl = join(new String[]{cdnRoot, "tracker"});

    public static String buildCdnPath(String bnr) {
        // Example: "x" gives cdnRoot/28_1/x.
        return join(new String[]{cdnRoot, "28_1", bnr});
    }

    /**
     * These method names must stay equal to the methodName strings in DataLoadManager.init,
     * because fetch looks them up by reflection.
     */
    public static void banner(RequestCallback callback) {
        fetchJson(bannerUrl, callback);
    }

    public static void catList(RequestCallback callback) {
        fetchJson(catListUrl, callback);
    }

    public static void exploreList(RequestCallback callback) {
        fetchJson(exploreUrl, callback);
    }

    public static void themesList(RequestCallback callback) {
        fetchJson(themesUrl, callback);
    }

    public static void moreList(RequestCallback callback) {
        // Plain concatenation gives storageRoot/more.json, outside baseUrl.
        fetchJson(storageRoot + "/more.json", callback);
    }

    public static String getZipPath(String name) {
        // Gives <mod path>/paintgame/<name>.zip.
        return new StringBuilder().append(StorageUtils.getPkgModPath()).append(File.separator).append("paintgame").append(File.separator).append(name).append(".zip").toString();
    }

    /**
     * Both methods are called on OkHttp's background threads, not on the UI thread.
     */
    public interface RequestCallback {
        void onSuccess(String data);
        void onFailure();
    }
}
