// Stand-in for Firebase Cloud Messaging's RemoteMessage: the data payload of a delivered message,
// taken from the delivering intent's extras (transport keys "from", "message_type", "google.*" left out).
package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    @NonNull
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.equals("from") && !key.equals("message_type")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }
}
