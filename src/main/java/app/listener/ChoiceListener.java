/*
 * Turns a dialog result into a reward: only result code 2 grants a reward of 1, and every other
 * code is ignored.
 */
package app.listener;

import com.game.coloringbook.PlayArea;

import app.dialog2.BaseDialog;

public final class ChoiceListener implements BaseDialog.ResultListener {
    public final PlayArea playArea;

    public ChoiceListener(PlayArea playArea) {
        this.playArea = playArea;
    }

    @Override
    public final void onResult(int result) {
        if (result == 2) {
            playArea.grantReward(1);
        }
    }
}
