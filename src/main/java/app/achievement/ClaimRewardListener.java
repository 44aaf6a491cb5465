/*
 * Completes a claim from an achievement list row. The achievement is marked received and reached
 * and saved, the reward is granted as an asset, and the list is rebound. Updated totals are then
 * posted on the EventBus for ProgressSummaryDialog.
 */
package app.achievement;

import com.game.coloringbook.item.AssetsItem;
import com.game.coloringbook.item.UINotifyEvent;
import com.game.coloringbook.orm.Achievement;

import app.data.ArtCleaner;
import app.game.GameUtils;

public final class ClaimRewardListener implements AchievementViewBinder.ClaimCallback {
    public final AchievementAdapter adapter;

    public ClaimRewardListener(AchievementAdapter achievementAdapter) {
        this.adapter = achievementAdapter;
    }

    @Override
    public final void onClaim(final Achievement achievement, final int quantity, final int rewardType) {
        final AchievementAdapter adapter = this.adapter;
        achievement.setReceive(1);
        achievement.setReach(1);
        // Saving before notifyDataSetChanged matters because each rebind reloads the record by
        // aid, so the row shows its achieved state only once the save is done.
        ArtCleaner.save(Achievement.class, achievement);
        final AssetsItem attribute = new AssetsItem();
        attribute.setQuantity(quantity);
        attribute.setType(rewardType);
        GameUtils.grantAsset(adapter.activity, attribute, 1);
        adapter.notifyDataSetChanged();
        // Totals cover both categories, 0 and 1, matching what ProgressSummaryDialog computes when
        // it first builds its view.
        final int size = GameUtils.getAchievements(0).size();
        final int size2 = GameUtils.getAchievements(1).size();
        final int progressTotal = GameUtils.getProgressTotal(0);
        final int progressTotal2 = GameUtils.getProgressTotal(1);
        // Type 6 is what ProgressSummaryDialog.onUINotifyEvent listens for, with the item count as
        // totalCount and summed progress as totalValue.
        org.greenrobot.eventbus.EventBus.getDefault().post(new UINotifyEvent(6, new ProgressSummary(size + size2, progressTotal + progressTotal2)));
    }
}
