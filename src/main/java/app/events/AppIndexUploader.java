package app.events;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.appevents.codeless.ViewIndexer;

import org.json.JSONObject;

/**
 * Uploads the app's view-tree index (Facebook codeless indexing) through the Graph API, and keeps
 * the MD5 digest of the last tree the server took, so that HashUploadTask skips a tree already sent.
 */
public class AppIndexUploader {
    public static final String TAG = "AppIndexUploader";

    /** Null until the server has accepted a tree. */
    public String lastHash;

    /** A POST of the tree to APP_ID/app_indexing; GraphRequestCallback logs each answer. */
    public static GraphRequest createRequest(String tree, AccessToken token, String appId) {
        GraphRequest request = ViewIndexer.buildAppIndexingRequest(tree, token, appId, "app_indexing");
        request.setCallback(new GraphRequestCallback());
        return request;
    }

    /** Sends the request and waits; when the server reports success, digest becomes lastHash. */
    public void sendHash(GraphRequest request, String digest) {
        JSONObject result = request.executeAndWait().getJSONObject();
        if (result != null && result.optBoolean("success")) {
            lastHash = digest;
        }
    }
}
