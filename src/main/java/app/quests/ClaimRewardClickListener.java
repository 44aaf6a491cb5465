/*
 * Handles a tap on a completed quest's claim button: marks the quest claimed, stores it, grants
 * its reward through GameUtils and sends analytics events. When no unclaimed quests remain, it
 * also stores a time one hour ahead under "sk:premium" and posts UINotifyEvent 1, which
 * QuestsDialog answers with a confirm dialog. It always posts event 14, which makes QuestsDialog
 * refresh its reward image, and then rebinds the adapter so the row shows its claimed state.
 */
package app.quests;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import app.analytics.AnalyticsBroadcaster;
import app.util.AppUtils;
import app.data.ArtCleaner;
import app.util.UserPrefs;

import com.game.coloringbook.item.AssetsItem;
import com.game.coloringbook.item.UINotifyEvent;
import com.game.coloringbook.orm.Quests;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import app.game.GameUtils;

public final class ClaimRewardClickListener implements View.OnClickListener {
    public final Quests quest;
    public final QuestsAdapter questsAdapter;

    public ClaimRewardClickListener(QuestsAdapter questsAdapter, Quests quests) {
        this.questsAdapter = questsAdapter;
        this.quest = quests;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = questsAdapter.activity;
        Quests quest = this.quest;
        int quantity = quest.getQuantity();
        int rewardType = quest.getRewardType();
        // Setting receive to 1 before saving is what later keeps this quest out of
        // countQuestsByReceive(0) and makes the adapter treat it as claimed.
        quest.setReceive(1);
        quest.setState(1);
        ArtCleaner.save(Quests.class, quest);
        AssetsItem assetsItem = new AssetsItem();
        assetsItem.setQuantity(quantity);
        assetsItem.setType(rewardType);
        GameUtils.grantAsset(activity, assetsItem, 1);
        AnalyticsBroadcaster.instance.broadcastEvent("quests_finish");

        if (quest.getType() == 0) {
            // Picture quests with quantities other than 10, 20 and 30 send no extra event.
            if (quantity == 10) {
                AnalyticsBroadcaster.instance.broadcastEvent("quests_pic1_claim");
            } else if (quantity == 20) {
                AnalyticsBroadcaster.instance.broadcastEvent("quests_pic3_claim");
            } else if (quantity == 30) {
                AnalyticsBroadcaster.instance.broadcastEvent("quests_pic5_claim");
            }
        } else if (quest.getType() == 1) {
            AnalyticsBroadcaster.instance.broadcastEvent("quests_share_claim");
        } else if (quest.getType() == 2) {
            AnalyticsBroadcaster.instance.broadcastEvent("quests_hints_claim");
        }
        // Runs only when countQuestsByReceive(0) is 0 and isRewardBlocked is false.
        if (AppUtils.countQuestsByReceive(0) == 0 && !AppUtils.isRewardBlocked(activity)) {
            // Store a point in time one hour from now
            Calendar instance = Calendar.getInstance();
            // Calendar is lenient by default, so an hour past 23 rolls into the next day; at 23:30
            // the stored time is 00:30 on the following day.
            instance.set(Calendar.HOUR_OF_DAY, instance.get(Calendar.HOUR_OF_DAY) + 1);
            String valueOf = String.valueOf(instance.getTimeInMillis());
            SharedPreferences sharedPreferences = UserPrefs.prefs;
            if (sharedPreferences != null) {
                sharedPreferences.edit().putLong("sk:premium", Long.valueOf(valueOf).longValue()).apply();
            }
            EventBus.getDefault().post(new UINotifyEvent(1));
            AnalyticsBroadcaster.instance.broadcastEvent("quests_reward");
            AnalyticsBroadcaster.instance.broadcastEvent("quests_reward_success");
        }
        // Posted even when the all-claimed branch did not run.
        EventBus.getDefault().post(new UINotifyEvent(14));
        questsAdapter.notifyDataSetChanged();
    }
}
