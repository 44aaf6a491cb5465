package com.game.coloringbook.http;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.i_2;

import java.io.InputStream;

public class GlideApp extends c4.a_2 {

    @Override
    public final void a(@NonNull Context context, @NonNull i_2 registry) {

        // Registers a Volley-backed URL loader factory for InputStream data with Glide.
        registry.i(InputStream.class, new com.bumptech.glide.integration.volley.VolleyUrlLoader.Factory(context));
    }
}
