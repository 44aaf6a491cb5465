package app.game;

import android.content.Context;

import com.game.coloringbook.item.AppConfig;
import com.game.coloringbook.item.AssetsItem;
import com.game.coloringbook.item.UINotifyEvent;
import com.game.coloringbook.orm.Achievement;
import com.game.coloringbook.orm.AchievementEntityInfo;
import com.game.coloringbook.orm.Quests;
import com.game.coloringbook.orm.UserProperty;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.data.ArtCleaner;
import app.data.ArtRepository;

/**
 * Achievements, daily quests and the rewards they grant.
 */
public final class GameUtils {

    /** Achievements of one type (0 pictures, 1 return days), in aid order. */
    public static ArrayList<Achievement> getAchievements(int type) {
        return new ArrayList<>(ArtCleaner.store.boxFor(Achievement.class).query()
                .equal(AchievementEntityInfo.typeProperty, type)
                .order(AchievementEntityInfo.aidProperty).build().find());
    }

    /** How many achievements of the type have had their reward claimed. */
    public static int getProgressTotal(int type) {
        int count = 0;
        for (Achievement achievement : getAchievements(type)) {
            if (achievement.getReceive() == 1) {
                count++;
            }
        }
        return count;
    }

    /** The quest of the type (0 paint, 1 share, 2 use hints), or null. */
    public static Quests getQuest(int type) {
        for (Quests quest : ArtCleaner.findAll(Quests.class)) {
            if (quest.getType() == type) {
                return quest;
            }
        }
        return null;
    }

    /** Quests that reached their target and whose reward is not claimed yet. */
    public static ArrayList<Quests> getPendingQuests() {
        ArrayList<Quests> pending = new ArrayList<>();
        for (Quests quest : ArtCleaner.findAll(Quests.class)) {
            if (quest.getReceive() == 0 && getQuestProgress(quest) >= quest.getTarget()) {
                pending.add(quest);
            }
        }
        return pending;
    }

    /** Content holds "|"-joined picture ids (paint), a shared name (share) or a count (hints). */
    static int getQuestProgress(Quests quest) {
        String content = quest.getContent();
        if (content == null || content.isEmpty()) {
            return 0;
        }
        switch (quest.getType()) {
            case 0:
                return content.split("\\|").length;
            case 1:
                return quest.getTarget();
            case 2:
                return Integer.parseInt(content);
            default:
                return 0;
        }
    }

    /** Daily quests are on only when the config's dailyTask switch is 1. */
    public static boolean isQuestDisabled(Context context) {
        return AppConfig.getIns().getDailyTask() != 1;
    }

    /** Adds quantity x count of the asset: type 1 hints, type 2 diamonds; the counters refresh (10 hints, 7 diamonds). */
    public static void grantAsset(Context context, AssetsItem item, int count) {
        if (item == null) {
            return;
        }
        UserProperty property = ArtRepository.getUserProperty();
        int amount = item.getQuantity() * count;
        if (item.getType() == 1) {
            property.setHint(property.getHint() + amount);
        } else if (item.getType() == 2) {
            property.setDiamond(property.getDiamond() + amount);
        } else {
            return;
        }
        ArtCleaner.update(UserProperty.class, property);
        EventBus.getDefault().post(item.getType() == 1 ? new UINotifyEvent(10) : new UINotifyEvent(7, false));
    }

    public static String getHintCountText(Context context) {
        return String.valueOf(ArtRepository.getUserProperty().getHint());
    }
}
