package app.events;

import app.token.TokenResponse;

import com.facebook.GraphRequest;

import java.util.HashMap;

import util.KeyValueCache;

public final class GraphRequestCallback implements GraphRequest.b_2 {
    @Override
    public final void a(final TokenResponse response) {
        // Every response resets AdLoadHelper state, whatever it contains.
        AdLoadHelper.resetState();
        final HashMap<String, String> cachedValues = KeyValueCache.values;
        com.facebook.c_2.g();
    }
}
