/*
 * Glide module, with generated API name GlideRequestsApp, that swaps Glide's URL loader for a
 * Volley-based one, so images loaded by URL are fetched through Volley.
 */
package com.game.coloringbook.http;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

@GlideModule(glideName = "GlideRequestsApp")
public class GlideApp extends AppGlideModule {

    @Override
    public final void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {

        // replace drops every loader registered for GlideUrl to InputStream and keeps only the
        // Volley factory.
        registry.replace(GlideUrl.class, InputStream.class, new com.bumptech.glide.integration.volley.VolleyUrlLoader.Factory(context));
    }
}
