package adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.game.coloringbook.AppTestRunner;
import com.game.coloringbook.PlayArea;
import com.game.coloringbook.item.CommonData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import adpool.AdPool;
import app.util.PendingFlags;
import app.util.PrefsStore;

@RunWith(AppTestRunner.class)
public class PictureAdapterTest {
    @After
    public void emptyPool() {
        AdPool.getInstance().rewardedQueue.clear();
    }

    @Test
    public void videoPictureOpensAfterItsRewardedAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PendingFlags.flags.clear();
        AdPool.getInstance().rewardedLoading = false;
        AdPool.getInstance().loadRewarded(activity);
        shadowOf(Looper.getMainLooper()).idle();
        CommonData item = new CommonData();
        item.setItemId("p1002");
        item.setXtag("video");
        item.setFlag("f");
        View cover = new View(activity);
        cover.setTag(item);
        new PictureAdapter(activity, 100, 0).itemClickListener.onClick(cover);
        // online, the picture waits for its video
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayArea.class.getName(), started.getComponent().getClassName());
        assertEquals("src_ad_video", started.getStringExtra("src"));
        assertTrue(PrefsStore.getString2(activity, "sp:watch:video").contains("p1002"));
        assertTrue(PendingFlags.consumeFlag(1));
    }
}
