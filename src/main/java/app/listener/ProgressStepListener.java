/*
 * Moves the painting progress bar forward one step per call. The first step logs
 * "pic_painting_first". As the ratio of steps to totalSteps crosses thresholds, it grants a hint
 * at 20% and opens a reward dialog at 50%.
 */
package app.listener;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.game.coloringbook.PlayArea;
import com.game.coloringbook.item.AssetsItem;

import app.dialog2.ProgressRewardDialog;
import app.util.AppUtils;
import app.util.UserPrefs;
import callback.ProgressListener;
import app.game.GameUtils;

public final class ProgressStepListener implements ProgressListener {
    public final PlayArea playArea;
    public final int totalSteps;

    public ProgressStepListener(PlayArea playArea, int totalSteps) {
        this.playArea = playArea;
        this.totalSteps = totalSteps;
    }

    public final void advanceProgress() {
        PlayArea area = this.playArea;
        int progress = area.progressBar.getProgress() + 1;
        if (area.progressBar.getProgress() == 0) {
            area.logEvent("pic_painting_first");
        }
        area.progressBar.setProgress(progress);
        // Example: with totalSteps 50, step 10 gives 0.2 and step 25 gives 0.5. If totalSteps is
        // 0, the ratio is Infinity and both thresholds pass at once.
        double ratio = (double) progress / this.totalSteps;
        // At 20% the hint reward is granted, at 50% the reward dialog is shown
        if (ratio >= 0.2 && area.progressHintView.getVisibility() == View.VISIBLE && area.progressHintEnabled) {
            area.progressHintView.setVisibility(View.GONE);
            AssetsItem item = new AssetsItem();
            item.setType(1);
            item.setQuantity(1);
            GameUtils.grantAsset(area, item, 1);
            TextView hintTextBalance = area.hintCountText;
            if (hintTextBalance != null) {
                hintTextBalance.setText(GameUtils.getHintCountText(area.getApplicationContext()));
            }

            SharedPreferences prefs = UserPrefs.prefs;
            if (prefs != null) {
                prefs.edit().putBoolean("sp:prg:hint", true).apply();
            }
        }
        // Setting the view INVISIBLE likewise limits the dialog to one showing. Its
        // PlayAreaCallback grants 6 or 3 depending on the ad result.
        if (ratio >= 0.5 && area.progressRewardView.getVisibility() == View.VISIBLE && area.progressRewardEnabled) {
            area.progressRewardView.setVisibility(View.INVISIBLE);
            AssetsItem item2 = new AssetsItem();
            item2.setQuantity(2);
            item2.setType(1);
            ProgressRewardDialog progressRewardDialog = new ProgressRewardDialog(area);
            progressRewardDialog.setCancelable(false);
            progressRewardDialog.showHint = true;
            progressRewardDialog.listener = new PlayAreaCallback(area);
            progressRewardDialog.show();
            area.getApplicationContext();
            AppUtils.recordEventWithValue("progress_reward", area.artId);
        }
    }
}
