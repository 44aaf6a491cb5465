/*
 * Exercises the data layer through its static entry points. ArtRepository saves painting progress
 * and the user property, and ArtCleaner reads, updates and deletes stored entities. GameUtils and
 * AchievementTracker derive achievement and quest state from those entities. The tests check that
 * repeat saves for one item overwrite a single record, that achievements are pending only between
 * reaching and receiving, and that a finished quest's reward reaches the diamond balance.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.game.coloringbook.AppTestRunner;
import com.game.coloringbook.item.AssetsItem;
import com.game.coloringbook.orm.Achievement;
import com.game.coloringbook.orm.MyArt;
import com.game.coloringbook.orm.MyArtEntityInfo;
import com.game.coloringbook.orm.Quests;
import com.game.coloringbook.orm.UserProperty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

import app.game.GameUtils;
import app.logging.AchievementTracker;

@RunWith(AppTestRunner.class)
public class DataLayerTest {

    @Test
    public void progressIsSavedPerItemAndSplitIntoCompletedAndInProgress() {
        // The second save of p1001 replaces the first: filled ids, picked colour and percent all
        // come from the later call.
        ArtRepository.saveProgress("progress", "p1001", "1,2", "#E53935", "#E53935,#1E88E5", 40);
        ArtRepository.saveProgress("completed", "p1001", "1,2,3", "#1E88E5", "#E53935,#1E88E5", 100);
        ArtRepository.saveProgress("progress", "p1002", "4", "#FDD835", "#FDD835", 10);

        MyArt art = ArtRepository.findByItemId("p1001");
        assertEquals("1,2,3", art.getFilledIds());
        assertEquals("#1E88E5", art.getPickColor());
        assertEquals("#E53935,#1E88E5", art.getAllSortColor());
        assertEquals(100, art.getPercent());
        // Three saves for two items give two records, one per item id.
        assertEquals(2, ArtRepository.getAllArts().size());
        assertEquals("p1001", ArtRepository.getCompletedArts().get(0).getItemId());
        assertEquals("p1002", ArtRepository.getProgressArts().get(0).getItemId());

        // A raw HashMap keyed by the entity property, matched against the value "p1002".
        HashMap filter = new HashMap();
        filter.put(MyArtEntityInfo.itemIdProperty, "p1002");
        List found = ArtCleaner.findByFilter(filter);
        ArtCleaner.delete(found.get(0));
        assertNull(ArtRepository.findByItemId("p1002"));
    }

    @Test
    public void achievementsBecomePendingWhenTheirTargetIsReached() {
        // Stored with aid 2 first, so the check that getAchievements(0) starts with aid 1 shows it
        // reorders rather than returning store order.
        ArtCleaner.store.boxFor(Achievement.class).put(JSON.parseArray("[{\"aid\":2,\"type\":0,\"title\":\"Two\",\"target\":2,\"rewardType\":1,\"rewardQuantity\":1},"
                + "{\"aid\":1,\"type\":0,\"title\":\"One\",\"target\":1,\"rewardType\":2,\"rewardQuantity\":20},"
                + "{\"aid\":11,\"type\":1,\"title\":\"Days\",\"target\":3,\"rewardType\":1,\"rewardQuantity\":1}]", Achievement.class));
        assertEquals(1, GameUtils.getAchievements(0).get(0).getAid());
        // Nothing has been painted yet, so no target is met.
        assertEquals(0, AchievementTracker.getPendingAchievements().size());

        // Only the completed picture counts: if the in-progress one did too, "Two" (target 2)
        // would also be pending and the size would be 2.
        ArtRepository.saveProgress("completed", "p1001", "1", "", "", 100);
        ArtRepository.saveProgress("progress", "p1002", "1", "", "", 50);
        List<Achievement> pending = AchievementTracker.getPendingAchievements();
        assertEquals(1, pending.size());
        assertEquals("One", pending.get(0).getTitle());

        Achievement claimed = pending.get(0);
        // Marking it both reached and received is what takes it off the pending list.
        claimed.setReach(1);
        claimed.setReceive(1);
        ArtCleaner.save(Achievement.class, claimed);
        assertTrue(AchievementTracker.getPendingAchievements().isEmpty());
        assertEquals(1, GameUtils.getProgressTotal(0));
    }

    @Test
    public void finishedQuestIsPendingAndItsRewardReachesTheWallet() {
        // A type 2 quest with target 3, whose progress is held as text in content, starting at
        // "2".
        Quests hints = new Quests();
        hints.setType(2);
        hints.setTarget(3);
        hints.setQuantity(30);
        hints.setRewardType(2);
        hints.setContent("2");
        ArtCleaner.save(Quests.class, hints);
        // Progress 2 is below target 3, so nothing is pending yet.
        assertTrue(GameUtils.getPendingQuests().isEmpty());

        Quests quest = GameUtils.getQuest(2);
        // Raising the progress to 3 meets the target, and update writes the change to the existing
        // row.
        quest.setContent("3");
        ArtCleaner.update(Quests.class, quest);
        assertEquals(1, GameUtils.getPendingQuests().size());

        AssetsItem reward = new AssetsItem();
        reward.setType(quest.getRewardType());
        reward.setQuantity(quest.getQuantity());
        // The reward of 30 with 2 as the last argument adds 60, checked against the default
        // balance.
        GameUtils.grantAsset(RuntimeEnvironment.getApplication(), reward, 2);
        assertEquals(UserProperty.DEFAULT_DIAMOND + 60, ArtRepository.getUserProperty().getDiamond());
        // Granting changes the single UserProperty row rather than adding a second one.
        assertEquals(1, ArtCleaner.store.boxFor(UserProperty.class).count());
    }
}
