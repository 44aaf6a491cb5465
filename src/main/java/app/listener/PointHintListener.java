/*
 * Spends one hint when the player taps a hint point. It also advances quest 2, updates the hint
 * counter on screen and records a "hint_use" event.
 */
package app.listener;

import android.graphics.PointF;

import com.game.coloringbook.PlayArea;
import com.game.coloringbook.orm.Quests;

import app.util.AppUtils;
import app.util.PendingFlags;
import callback.HintTapListener;
import app.data.ArtCleaner;
import app.data.ArtRepository;
import app.game.GameUtils;

public final class PointHintListener implements HintTapListener {
    public final PlayArea playArea;

    public PointHintListener(PlayArea playArea) {
        this.playArea = playArea;
    }

    @Override
    public final void onTap(PointF point) {
        PlayArea playArea = this.playArea;
        playArea.getClass();
        // The hint is deducted before the quest step, so it is spent even if the quest update
        // fails.
        ArtRepository.addHints(-1);

        // Count the hint use towards quest 2
        if (!GameUtils.isQuestDisabled(playArea)) {
            Quests quests = GameUtils.getQuest(2);
            if (quests != null) {
                String content = quests.getContent();
                // The quest's progress is kept as a numeric string. Null starts it at "1", and
                // otherwise it increases by one until it reaches the target. A non-numeric value
                // makes parseInt throw. Each change is saved and raises flag 7.
                if (content == null) {
                    quests.setContent("1");
                    ArtCleaner.update(Quests.class, quests);
                    PendingFlags.getInstance().getClass();
                    PendingFlags.addFlag(7);
                } else {
                    int progress = Integer.parseInt(content);
                    if (progress < quests.getTarget()) {
                        quests.setContent(String.valueOf(progress + 1));
                        ArtCleaner.update(Quests.class, quests);
                        PendingFlags.getInstance().getClass();
                        PendingFlags.addFlag(7);
                    }
                }
            }
        }
        // The counter is refreshed whether or not the quest was counted.
        playArea.hintCountText.setText(GameUtils.getHintCountText(playArea.getApplicationContext()));
        this.playArea.getApplicationContext();
        AppUtils.recordEvent("hint_use");
    }
}
