/*
 * Restarts painting after a dialog closes, whatever result code it returns. It resets the paint
 * controller when there is one and reselects the current pick colour on the paint view.
 */
package app.listener;

import com.game.coloringbook.PlayArea;
import com.game.coloringbook.Views.OilPaintImageView;

import app.dialog2.BaseDialog;

public final class PaintRefreshListener implements BaseDialog.ResultListener {
    public final PlayArea playArea;

    public PaintRefreshListener(PlayArea playArea) {
        this.playArea = playArea;
    }

    @Override
    public final void onResult(int result) {
        PlayArea playArea = this.playArea;
        if (playArea.paintView != null) {
            if (playArea.paintView.paintController != null) {
                playArea.paintView.paintController.reset();
            }
            OilPaintImageView paintView = playArea.paintView;
            paintView.selectColor(paintView.getPickColor());
        }
    }
}
