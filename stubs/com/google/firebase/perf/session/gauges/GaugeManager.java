// Stand-in for Firebase Performance's GaugeManager (Firebase is not served): one shared instance.
package com.google.firebase.perf.session.gauges;

public final class GaugeManager {
    private static final GaugeManager instance = new GaugeManager();

    public static GaugeManager getInstance() {
        return instance;
    }
}
