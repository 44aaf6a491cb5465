/*
 * Finishes a completed painting: it posts handler messages to the play screen, sets pending flags
 * 1 and 3, and broadcasts UINotifyEvent(3) on the default EventBus. The two booleans choose which
 * messages go out and whether the activity closes.
 */
package app.listener;

import com.game.coloringbook.PlayArea;
import com.game.coloringbook.item.UINotifyEvent;

import app.util.PendingFlags;
import org.greenrobot.eventbus.EventBus;

public final class PaintCompleteTask implements Runnable {
    public final PlayArea playArea;
    public final boolean skipFinish;
    public final boolean sendMessages;

    public PaintCompleteTask(PlayArea playArea, boolean skipFinish, boolean sendMessages) {
        this.playArea = playArea;
        this.skipFinish = skipFinish;
        this.sendMessages = sendMessages;
    }

    @Override
    public final void run() {
        PlayArea playArea = this.playArea;
        boolean skipFinish = this.skipFinish;
        boolean sendMessages = this.sendMessages;
        playArea.getClass();
        try {
            // With sendMessages the order is 8001, 8003, 8002. Without it only 8003 is sent.
            if (sendMessages) {
                playArea.handler.sendEmptyMessage(8001);
            }
            playArea.handler.sendEmptyMessage(8003);
            if (sendMessages) {
                playArea.handler.sendEmptyMessage(8002);
            }
            PendingFlags.getInstance().getClass();
            PendingFlags.addFlag(1);
            PendingFlags.getInstance().getClass();
            PendingFlags.addFlag(3);
            EventBus.getDefault().post(new UINotifyEvent(3));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // finish() runs only when both flags are false. It sits outside the try, so it runs even
        // if the messages or the event failed.
        if (!skipFinish && !sendMessages) {
            playArea.finish();
        }
    }
}
