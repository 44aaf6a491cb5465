/*
 * Claims one reached days achievement through a single bound row of AchievementAdapter. The test
 * registers itself on the EventBus to record the UI notifications the claim posts. It checks that
 * the diamond balance rises by the reward quantity, that the stored row is marked received, and
 * that events 7 and 6 arrive in that order. The same view holder is then rebound for the claimed
 * state, and bound again to an unreached achievement to check that the progress text returns.
 */
package app.achievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.game.coloringbook.AppTestRunner;
import com.game.coloringbook.R;
import com.game.coloringbook.item.UINotifyEvent;
import com.game.coloringbook.orm.Achievement;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import app.data.ArtCleaner;
import app.data.ArtRepository;
import app.util.UserPrefs;

@RunWith(AppTestRunner.class)
public class AchievementsTest {
    /**
     * Filled by onEvent; with the default posting-thread delivery the events are recorded during
     * performClick, so they are in place when the asserts run.
     */
    private final List<UINotifyEvent> events = new ArrayList<>();

    /**
     * Public and annotated so EventBus finds it when the test registers itself.
     */
    @Subscribe
    public void onEvent(UINotifyEvent event) {
        events.add(event);
    }

    @Test
    public void aReachedAchievementIsClaimedOnceForItsReward() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ArtCleaner.store.boxFor(Achievement.class).removeAll();
        Achievement day = new Achievement();
        day.setAid(11);
        day.setType(1);
        day.setTarget(1);
        day.setRewardType(2);
        day.setRewardQuantity(20);
        ArtCleaner.save(Achievement.class, day);
        // With target 1, the value stored under this days key makes the seeded achievement count
        // as reached, which is why its claim button is clickable below.
        UserPrefs.prefs.edit().putString("return:app:days", "20261216").commit();
        EventBus.getDefault().register(this);
        // Read before the claim, so the later check is relative and does not depend on the
        // starting balance.
        int diamonds = ArtRepository.getUserProperty().getDiamond();

        // one row of the days page, as AchievementListFragment fills it
        AchievementAdapter adapter = new AchievementAdapter(activity);
        adapter.category = 1;
        adapter.achievements.add(day);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        FrameLayout claim = row.itemView.findViewById(R.id.rl_reward);
        // The claim area is clickable only while the row is reached and not yet received.
        assertTrue(claim.isClickable());
        claim.performClick();
        // Unregistering straight after the click keeps later events out of the recorded list.
        EventBus.getDefault().unregister(this);

        assertEquals(diamonds + 20, ArtRepository.getUserProperty().getDiamond());
        // get(0) is the claimed achievement because the box was emptied and only one row was saved
        // before this point.
        Achievement stored = ArtCleaner.store.boxFor(Achievement.class).getAll().get(0);
        assertEquals(1, stored.getReceive());
        // the diamond counters refresh (7), then the reward summary (6)
        assertEquals(7, events.get(0).getType());
        assertEquals(6, events.get(1).getType());
        // bound again, the claimed row shows achieved and takes no second claim
        adapter.onBindViewHolder(row, 0);
        assertFalse(claim.isClickable());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.image_achived).getVisibility());
        // the same row, recycled for an achievement not yet reached, shows its progress again
        Achievement far = new Achievement();
        far.setAid(12);
        far.setType(1);
        far.setTarget(5);
        ArtCleaner.save(Achievement.class, far);
        adapter.achievements.add(far);
        // Binding position 1 into the holder that showed position 0 mimics recycling, so the bind
        // has to undo the views the claimed state changed.
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.text_process).getVisibility());
    }
}
