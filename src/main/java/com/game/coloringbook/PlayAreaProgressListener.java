/*
 * Forwards loader progress to a PlayArea's handler as messages: start sends 5003, stop 5002, and
 * progress sends 5001 with a whole percentage in arg1. Cancel and error do nothing, and every send
 * is skipped while the handler is null.
 */
package com.game.coloringbook;

import android.os.Handler;
import android.os.Message;

import loader.ProgressListenerBase;

public final class PlayAreaProgressListener extends ProgressListenerBase {
    public final PlayArea playArea;

    public PlayAreaProgressListener(PlayArea playArea) {
        this.playArea = playArea;
    }

    @Override
    public final void onCancel() { 
    }

    @Override
    public final void onError() {
    }

    @Override
    public final void onProgress(int current, int max) {
        // For example, 3 of 200 gives 1.5, which passes the check and is sent as arg1 1; values
        // under 1 are dropped.
        double v = (current * 1.0 / max) * 100;
        if (v < 1) return;
        Handler handler = playArea.handler;
        if (handler == null) return;
        Message msg = Message.obtain();
        msg.what = 5001;
        msg.arg1 = (int) v;
        handler.sendMessage(msg);
    }

    @Override
    public final void onStart() {
        Handler handler = playArea.handler;
        if (handler == null) return;
        handler.sendEmptyMessage(5003);
    }

    @Override
    public final void onStop() {
        Handler handler = playArea.handler;
        if (handler == null) return;
        handler.sendEmptyMessage(5002);
    }
}
