/*
 * Handles ad rewards and palette selection for the play screen. It grants a reward sized by ad
 * success, moves the paint view and colour list to a chosen colour, and refreshes after an ad is
 * closed.
 */
package app.listener;

import com.game.coloringbook.PlayArea;

import app.util.SoundEffectPlayer;
import callback.ColorSelectListener;
import app.actions.AdActions;

public final class PlayAreaCallback implements AdActions.AdActionCallback, ColorSelectListener {
    public final PlayArea playArea;

    public PlayAreaCallback(PlayArea playArea) {
        this.playArea = playArea;
    }

    @Override
    public final void onResult(int result, boolean success) {
        PlayArea playArea = this.playArea;
        // Result -1 grants nothing. Any other result grants 6 on success or 3 otherwise.
        if (result == -1) {
            playArea.getClass();
        } else {
            playArea.grantReward(success ? 6 : 3);
        }
    }

    @Override
    public final void scrollToColor(int position, String color) {
        PlayArea playArea = this.playArea;
        playArea.selectedColor = color;
        playArea.paintView.selectColor(color);
        // Smooth-scroll only when the target is near the visible range, otherwise jump
        if (Math.abs(position - playArea.firstVisiblePosition) <= 6 && Math.abs(position - playArea.lastVisiblePosition) <= 6) {
            int m = playArea.lastVisiblePosition - position;
            if (m <= 1) {
                playArea.colorRecyclerView.smoothScrollToPosition(playArea.lastVisiblePosition + 1);
            } else if (position - playArea.firstVisiblePosition < 1 && position - 1 >= 0) {
                playArea.colorRecyclerView.smoothScrollToPosition(position - 1);
            }
        } else {
            playArea.colorRecyclerView.scrollToPosition(position);
        }
    }

    @Override
    public final void onClose() {
        PlayArea playArea = this.playArea;
        playArea.getClass();
        SoundEffectPlayer.instance.playEffect();
        playArea.refreshAfterReward();
    }
}
