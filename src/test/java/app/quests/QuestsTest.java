/*
 * Robolectric tests of the daily quests dialog: claiming rewards from its RecyclerView rows, the
 * reset at the end of the day, and the reset from a date change. Each test works on two quests
 * saved through ArtCleaner. The test instance registers on the default EventBus in seed and
 * records each UINotifyEvent type. unregister in After undoes that registration, so the bus holds
 * no finished test.
 */
package app.quests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.game.coloringbook.AppTestRunner;
import com.game.coloringbook.R;
import com.game.coloringbook.item.UINotifyEvent;
import com.game.coloringbook.orm.Quests;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import android.content.Intent;

import com.game.coloringbook.quests.DateTimeMonitorReceiver;

import app.data.ArtCleaner;
import app.data.ArtRepository;
import app.util.PrefsStore;
import app.util.UserPrefs;

@RunWith(AppTestRunner.class)
public class QuestsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own started activity.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(UINotifyEvent event) {
        events.add(event.getType());
    }

    @Before
    public void seed() {
        // Clearing the prefs cache keeps values such as the premium time from an earlier test out
        // of this one.
        PrefsStore.prefsCache.clear();
        EventBus.getDefault().register(this);
        // Removing every quest first means findAll returns only the two seeded quests, at
        // positions 0 and 1.
        ArtCleaner.store.boxFor(Quests.class).removeAll();
        // a share quest that is done and a hint quest that is not
        ArtCleaner.save(Quests.class, quest(1, 1, "shared", 2, 10));
        ArtCleaner.save(Quests.class, quest(2, 3, "1", 1, 2));
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private static Quests quest(int type, int target, String content, int rewardType, int quantity) {
        Quests q = new Quests();
        q.setType(type);
        q.setTarget(target);
        q.setContent(content);
        q.setRewardType(rewardType);
        q.setQuantity(quantity);
        return q;
    }

    /**
     * The first idle lets the RecyclerView lay out its rows, because
     * findViewHolderForAdapterPosition finds no holder for a row that is not laid out. The second
     * idle runs the work that the click posted.
     */
    private static void claim(QuestsDialog dialog, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        dialog.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.quest_claim).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void claimingGrantsTheRewardAndTheLastClaimGivesAnHourOfPremium() {
        int diamonds = ArtRepository.getUserProperty().getDiamond();
        QuestsDialog dialog = new QuestsDialog(activity);
        dialog.show();
        claim(dialog, 0);
        // The share quest has reward type 2 and quantity 10, so diamonds go up by 10.
        assertEquals(diamonds + 10, ArtRepository.getUserProperty().getDiamond());
        assertEquals(1, ArtCleaner.findAll(Quests.class).get(0).getReceive());
        assertTrue(events.contains(14));
        // Event 1 is not posted yet, because the hint quest is still unclaimed.
        assertFalse(events.contains(1));
        // the claimed row's view, recycled for the unfinished hint quest, shows its progress
        RecyclerView.ViewHolder row = dialog.recyclerView.findViewHolderForAdapterPosition(0);
        dialog.questsAdapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.quest_progress_text).getVisibility());

        Quests hints = ArtCleaner.findAll(Quests.class).get(1);
        // Content "3" meets the hint quest's target of 3. The quest is written to the store and to
        // the adapter's list, so the rebound row offers a claim.
        hints.setContent("3");
        ArtCleaner.update(Quests.class, hints);
        dialog.questsAdapter.quests.set(1, hints);
        dialog.questsAdapter.notifyDataSetChanged();
        int tips = ArtRepository.getUserProperty().getHint();
        claim(dialog, 1);
        assertEquals(tips + 2, ArtRepository.getUserProperty().getHint());
        long hourLeft = UserPrefs.prefs.getLong("sk:premium", 0) - System.currentTimeMillis();
        // The premium expiry is stored under "sk:premium". The window from 59 to 60 minutes allows
        // for the time the test itself takes.
        assertTrue(hourLeft > 59 * 60_000L && hourLeft <= 60 * 60_000L);
        assertTrue(events.contains(1));
        // event 1 opens the confirmation; its OK closes the quests too
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof ConfirmDialog);
        confirm.findViewById(R.id.quest_premium_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theEndOfTheDayStartsTheQuestsAgain() {
        QuestsDialog dialog = new QuestsDialog(activity);
        dialog.show();
        claim(dialog, 0);
        // onFinish is called directly instead of waiting for midnight.
        dialog.countdownController.timer.onFinish();
        for (Quests q : ArtCleaner.findAll(Quests.class)) {
            assertNull(q.getContent());
            assertEquals(0, q.getReceive());
        }
        // The adapter's list is reloaded too, not only the store.
        assertNull(((Quests) dialog.questsAdapter.quests.get(0)).getContent());
        assertTrue(events.contains(17));
        // a fresh countdown to the next midnight is running
        assertTrue(CountdownController.remainingMillis > 0);
        // After the restart exactly one listener is registered.
        assertTrue(dialog.countdownController.listeners.size() == 1);
    }

    @Test
    public void aDateChangeStartsTheQuestsOnlyOnANewDay() {
        Quests share = ArtCleaner.findAll(Quests.class).get(0);
        // With the quest dated now, the date change is treated as the same day and the content
        // stays.
        share.setDate(System.currentTimeMillis());
        ArtCleaner.update(Quests.class, share);
        new DateTimeMonitorReceiver().onReceive(activity, new Intent(Intent.ACTION_DATE_CHANGED));
        assertEquals("shared", ArtCleaner.findAll(Quests.class).get(0).getContent());
        // Moving the date back by 24 hours makes the next date change count as a new day, so the
        // quests are cleared.
        share.setDate(System.currentTimeMillis() - 24 * 3600_000L);
        ArtCleaner.update(Quests.class, share);
        new DateTimeMonitorReceiver().onReceive(activity, new Intent(Intent.ACTION_DATE_CHANGED));
        assertNull(ArtCleaner.findAll(Quests.class).get(0).getContent());
        assertTrue(events.contains(17) && events.contains(15));
    }
}
