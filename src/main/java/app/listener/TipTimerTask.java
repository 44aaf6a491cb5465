/*
 * Shows a native ad in the play screen's ad frame when the timer fires.
 */
package app.listener;

import android.widget.FrameLayout;

import com.game.coloringbook.PlayArea;
import com.game.coloringbook.R;

import java.util.TimerTask;

import ad.AdController;

public final class TipTimerTask extends TimerTask {
    public final PlayArea playArea;

    public TipTimerTask(PlayArea playArea) {
        super();
        this.playArea = playArea;
    }

    @Override
    public final void run() {
        // TimerTask runs on the timer's background thread, so the view lookup and ad display are
        // posted to the UI thread. The ad uses the activity_game_tip layout and the "gamePage"
        // placement, it is skipped if the frame is missing, and errors are printed.
        this.playArea.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                try {
                    FrameLayout layout = playArea.findViewById(R.id.ad_frameLayout);
                    if (layout != null) {
                        AdController.showNativeAd(playArea, layout, R.layout.activity_game_tip, "gamePage");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
