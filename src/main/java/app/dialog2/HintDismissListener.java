/*
 * Click handler that dismisses its HintDialog and leaves the rewarded flag unchanged.
 */
package app.dialog2;

import android.view.View;

public final class HintDismissListener implements View.OnClickListener {
    public final HintDialog owner;

    public HintDismissListener(HintDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.dismiss();
    }
}
