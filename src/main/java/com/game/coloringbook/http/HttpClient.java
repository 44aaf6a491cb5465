package com.game.coloringbook.http;

import android.os.Build;

import ej.h_2;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import th.j_2;

import vi.u_2;
import vi.v_2;

/**
 * The single shared instance is created by RequestClient.fetchJson, which holds lock while doing
 * so.
 */
public final class HttpClient {

    public v_2 client;

    public static HttpClient instance;
    /**
     * A zero-length array that serves only as a monitor.
     */
    public static final byte[] lock = new byte[0];

    static {
        // parses the JSON media type when the class is loaded
        u_2.a_2.b("application/json; charset=utf-8");
    }

    public HttpClient() {
        client = null;
        v_2.a_2 mBuilder = new v_2.a_2();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        mBuilder.b(20L, timeUnit);
        mBuilder.a(60L, timeUnit);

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
                SSLSocketFactory oldFactory = mBuilder.q;
                if (!j_2.a(sslSocketFactory, oldFactory)) {
                    mBuilder.D = null;
                }
                mBuilder.q = sslSocketFactory;
                X509TrustManager trustManager2 = h_2.a.n(sslSocketFactory);
                if (trustManager2 == null) {
                    // This exception escapes the constructor. fetchJson catches it and leaves
                    // instance null, so the next fetch tries again.
                    throw new IllegalStateException("Unable to extract the trust manager on " + h_2.a + ", sslSocketFactory is " + sslSocketFactory.getClass());
                }
                mBuilder.r = trustManager2;
                h_2 platform = h_2.a;
                X509TrustManager trustManager1 = mBuilder.r;
                j_2.b(trustManager1);
                mBuilder.w = platform.b(trustManager1);
            }
        }

        TimeUnit timeUnit1 = TimeUnit.SECONDS;
        j_2.e(timeUnit1, "unit");
        mBuilder.A = wi.b_2.b(30L, timeUnit1);
        this.client = new v_2(mBuilder);
    }
}
