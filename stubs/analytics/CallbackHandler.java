// Stand-in for an analytics connector callback (not served): receives an event bundle.
package analytics;

import android.os.Bundle;

public interface CallbackHandler {
    void onBundleReceived(Bundle bundle);
}
