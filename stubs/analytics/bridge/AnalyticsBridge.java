// Stand-in for an analytics connector bridge (not served): hands event bundles to its receiver.
package analytics.bridge;

import android.os.Bundle;

public final class AnalyticsBridge {
    public final Receiver receiver;

    public AnalyticsBridge(Receiver receiver) {
        this.receiver = receiver;
    }

    public interface Receiver {
        void onBundle(Bundle bundle);
    }
}
