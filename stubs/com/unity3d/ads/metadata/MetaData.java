// Stand-in for the Unity Ads SDK: privacy metadata. It keeps the values set and committed.
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MetaData {
    /** What was committed last, for a test to read. */
    public static final Map<String, Object> committed = new HashMap<>();
    private final Map<String, Object> values = new HashMap<>();

    public MetaData(Context context) {
    }

    public boolean set(String key, Object value) {
        values.put(key, value);
        return true;
    }

    public void commit() {
        committed.putAll(values);
    }
}
