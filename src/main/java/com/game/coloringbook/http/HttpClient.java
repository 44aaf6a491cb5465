package com.game.coloringbook.http;

import android.os.Build;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

/**
 * The single shared instance is created by RequestClient.fetchJson, which holds lock while doing
 * so.
 */
public final class HttpClient {

    public OkHttpClient client;

    public static volatile HttpClient instance;
    /**
     * A zero-length array that serves only as a monitor.
     */
    public static final byte[] lock = new byte[0];

    static {
        // parses the JSON media type when the class is loaded
        MediaType.get("application/json; charset=utf-8");
    }

    public HttpClient() {
        client = null;
        OkHttpClient.Builder mBuilder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        mBuilder.connectTimeout(20L, timeUnit);
        mBuilder.readTimeout(60L, timeUnit);

        SSLSocketFactory sslSocketFactory = null;
        try {
            // Builds a TLS factory from the platform's default trust store. On any error the
            // factory stays null, and the builder keeps its own settings.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (sslSocketFactory != null) {
            // The custom factory is applied only below Android 10 (API 29).
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // OkHttp takes the trust manager from the platform; when it cannot, the
                // IllegalStateException escapes the constructor. fetchJson catches it and leaves
                // instance null, so the next fetch tries again.
                mBuilder.sslSocketFactory(sslSocketFactory);
            }
        }

        TimeUnit timeUnit1 = TimeUnit.SECONDS;
        mBuilder.writeTimeout(30L, timeUnit1);
        this.client = mBuilder.build();
    }
}
