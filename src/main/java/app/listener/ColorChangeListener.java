/*
 * Updates the colour palette after a colour is fully painted: it moves the finished colour to the
 * end of the list and may auto-select the next one. It also logs progress milestones, and on full
 * completion saves the picture and runs PaintCompleteTask on its own thread. As an ad callback,
 * closing the ad restarts the paint view's fill animation.
 */
package app.listener;

import android.content.Context;
import android.os.Vibrator;

import com.game.coloringbook.PlayArea;
import com.game.coloringbook.Views.OilPaintImageView;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adapter.ColorPickAdapter;
import app.analytics.AnalyticsBroadcaster;
import app.util.PrefsStore;
import app.util.SoundEffectPlayer;
import app.data.ArtRepository;
import decoration.SpacingDecoration;
import model.ColorPickDefs.ColorItem;
import app.actions.AdActions;

public final class ColorChangeListener implements AdActions.AdActionCallback {
    public final PlayArea playArea;

    public ColorChangeListener(PlayArea playArea) {
        this.playArea = playArea;
    }

    public final void refreshAfterPaint(String pickColor) {
        PlayArea playArea = this.playArea;
        playArea.colorAdapter.notifyDataSetChanged();
        // Each call removes the first decoration before adding a fresh SpacingDecoration keyed
        // "top_decoration" with value 4.
        if (playArea.colorRecyclerView.getItemDecorationCount() > 0) {
            playArea.colorRecyclerView.removeItemDecorationAt(0);
        }
        HashMap<String, Integer> map = new HashMap<>();
        map.put("top_decoration", 4);
        playArea.colorRecyclerView.addItemDecoration(new SpacingDecoration(map));
        ColorPickAdapter colorPickAdapter = playArea.colorAdapter;
        // getClass() throws NullPointerException here if the adapter is null, so the method fails
        // before touching any items.
        colorPickAdapter.getClass();
        ColorItem movedItem = new ColorItem();
        int foundIndex = -1;
        int index = 0;
        // Finds the first item whose hex matches pickColor, ignoring case, copies its fields into
        // movedItem and removes it. If nothing matches, foundIndex stays -1 and the list is left
        // alone.
        while (true) {
            if (index >= colorPickAdapter.items.size()) {
                break;
            }
            ColorItem item = (ColorItem) colorPickAdapter.items.get(index);
            if (item.hexColor.equalsIgnoreCase(pickColor)) {
                foundIndex = index;
                movedItem.hexColor = item.hexColor;
                movedItem.selected = item.selected;
                movedItem.number = item.number;
                movedItem.finished = item.finished;
                colorPickAdapter.items.remove(index);
                break;
            }
            index += 1;
        }
        // Move the finished color to the end of the list
        if (foundIndex >= 0) {
            movedItem.finished = true;
            movedItem.selected = false;
            colorPickAdapter.items.add(movedItem);
            colorPickAdapter.notifyItemRemoved(foundIndex);
            colorPickAdapter.notifyItemRangeInserted(colorPickAdapter.items.size() - 1, 1);
            Context context = colorPickAdapter.context;
            // Auto-switching is on unless the "p_auto_switch_color" preference is false. The count
            // runs after the move, so the moved item is already counted as finished.
            if (PrefsStore.getBoolean2(context, "p_auto_switch_color", true)) {
                int unfinishedCount = 0;
                for (int i = 0; i < colorPickAdapter.items.size(); i++) {
                    if (!((ColorItem) colorPickAdapter.items.get(i)).finished) {
                        unfinishedCount++;
                    }
                }
                // Select the next unfinished color, or the previous one when the last was finished
                if (foundIndex == unfinishedCount) {
                    int previous = foundIndex - 1;
                    if (previous >= 0 && previous < unfinishedCount) {
                        colorPickAdapter.selectionListener.scrollToColor(previous, ((ColorItem) colorPickAdapter.items.get(previous)).hexColor);
                        ((ColorItem) colorPickAdapter.items.get(previous)).selected = true;
                        ((ColorItem) colorPickAdapter.items.get(previous)).finished = false;
                    }
                } else if (foundIndex < unfinishedCount) {
                    colorPickAdapter.selectionListener.scrollToColor(foundIndex, ((ColorItem) colorPickAdapter.items.get(foundIndex)).hexColor);
                    ((ColorItem) colorPickAdapter.items.get(foundIndex)).selected = true;
                    ((ColorItem) colorPickAdapter.items.get(foundIndex)).finished = false;
                }
                colorPickAdapter.notifyDataSetChanged();
            } else {
                colorPickAdapter.notifyDataSetChanged();
            }
        }
        // Only the band that holds the current percent is checked. Each milestone is removed from
        // pendingProgressEvents once it is logged, so it is logged at most once. For example, 45
        // logs "pic_painting_40" if it is still pending.
        int colorPercent = playArea.paintView.getColorPercent();
        if (colorPercent >= 20 && colorPercent < 40 && playArea.pendingProgressEvents.contains("pic_painting_20")) {
            playArea.logEvent("pic_painting_20");
            playArea.pendingProgressEvents.remove("pic_painting_20");
        } else if (colorPercent >= 40 && colorPercent < 60 && playArea.pendingProgressEvents.contains("pic_painting_40")) {
            playArea.logEvent("pic_painting_40");
            playArea.pendingProgressEvents.remove("pic_painting_40");
        } else if (colorPercent >= 60 && colorPercent < 80 && playArea.pendingProgressEvents.contains("pic_painting_60")) {
            playArea.logEvent("pic_painting_60");
            playArea.pendingProgressEvents.remove("pic_painting_60");
        } else if (colorPercent >= 80 && colorPercent < 100 && playArea.pendingProgressEvents.contains("pic_painting_80")) {
            playArea.logEvent("pic_painting_80");
            playArea.pendingProgressEvents.remove("pic_painting_80");
        }
        // This branch runs when no colour is left to paint. It saves progress as "completed" at
        // 100 before PaintCompleteTask posts the screen updates. Because the task gets
        // sendMessages true, it does not call finish().
        if (playArea.paintView.getColorsNotPaint() <= 0) {
            AnalyticsBroadcaster.instance.broadcastEventWithParam("game_paint_all", playArea.artId);
            if (PrefsStore.getBoolean2(playArea, "p_vibrator_open", true)) {
                ((Vibrator) playArea.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(400L);
            }
            SoundEffectPlayer.instance.playEffect();
            ArtRepository.saveProgress("completed", playArea.artId, playArea.paintView.getFilledIds(), playArea.paintView.getPickColor(), playArea.paintView.getAllSortColor(), 100);
            // Shutting the pool down lets its thread end with the task.
            ExecutorService pool = Executors.newFixedThreadPool(1);
            pool.submit(new PaintCompleteTask(playArea, false, true));
            pool.shutdown();
        }
        // This check is separate from the completion branch, so it can run on the same call.
        if (colorPercent >= 80) {
            playArea.onAlmostComplete();
        }
    }

    @Override
    public final void onClose() {
        PlayArea playArea = this.playArea;
        playArea.getClass();
        SoundEffectPlayer.instance.playEffect();
        OilPaintImageView fillView = playArea.paintView;
        // A new FillAnimationThread is built from the view's current paintData and paintState,
        // stored in fillThread and started. If there is no paint view, only the sound plays.
        if (fillView != null) {
            (fillView.fillThread = fillView.new FillAnimationThread(fillView.paintData, fillView.paintState)).start();
        }
    }
}
