// Stand-in for an ad SDK's impression reporting (ad SDK internal, not rebuilt): the callback told of an ad view's impression.
package reporting;

import android.view.View;

public final class ReportingRouter {
    public interface ReportingCallback {
        void onImpression(View view);
    }
}
