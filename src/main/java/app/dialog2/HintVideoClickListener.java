/*
 * Handles the hint dialog's video button. It logs a click event, then plays a rewarded ad with
 * HintVideoAdListener if one is loaded; if none is, it shows a not-ready toast and falls back to
 * an interstitial at the same placement.
 */
package app.dialog2;

import android.view.View;
import android.widget.Toast;

import com.game.coloringbook.R;

import ad.AdController;
import app.analytics.AnalyticsBroadcaster;
import config.AdConfig;

public final class HintVideoClickListener implements View.OnClickListener {
    public final HintDialog owner;

    public HintVideoClickListener(HintDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        HintDialog dialog = this.owner;
        // Exceptions are swallowed here. The interstitial fallback attaches no listener, so the
        // rewarded flag stays false on that path.
        try {
            AnalyticsBroadcaster.instance.broadcastEvent("hints1_video_click");
            if(!AdController.hasLoadedRewarded()){
                Toast.makeText(dialog.activity, R.string.rewarded_video_not_ready, Toast.LENGTH_LONG).show();
                AdController.showInterstitialDelayed(0, dialog.activity, AdConfig.hintVideoPlacement);
            }else{
                AdController.showRewardedAd(dialog.activity, new HintVideoAdListener(dialog), AdConfig.hintVideoPlacement);
            }
        }catch(Exception exception) {
        }
    }
}
