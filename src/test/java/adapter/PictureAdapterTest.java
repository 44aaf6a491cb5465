/*
 * Checks three adapters: a video picture opens only after its rewarded ad, a recycled art cell is
 * cleared of its old percent, and a palette survives a null entry. The rewarded queue is static,
 * so the After method empties it.
 */
package adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.game.coloringbook.AppTestRunner;
import com.game.coloringbook.PlayArea;
import com.game.coloringbook.R;
import com.game.coloringbook.item.CommonData;
import com.game.coloringbook.orm.MyArt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import adpool.AdPool;
import app.util.PendingFlags;
import app.util.PrefsStore;
import model.ColorPickDefs.ColorItem;

@RunWith(AppTestRunner.class)
public class PictureAdapterTest {
    @After
    public void emptyPool() {
        AdPool.getInstance().rewardedQueue.clear();
    }

    @Test
    public void videoPictureOpensAfterItsRewardedAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The pending flags are static, so they are cleared before a flag is looked for.
        PendingFlags.flags.clear();
        AdPool.getInstance().rewardedLoading = false;
        AdPool.getInstance().loadRewarded(activity);
        shadowOf(Looper.getMainLooper()).idle();
        CommonData item = new CommonData();
        item.setItemId("p1002");
        // The "video" tag is what routes this picture through a rewarded ad.
        item.setXtag("video");
        item.setFlag("f");
        View cover = new View(activity);
        // The click listener reads its CommonData from the view's tag.
        cover.setTag(item);
        new PictureAdapter(activity, 100, 0).itemClickListener.onClick(cover);
        // online, the picture waits for its video
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Running the looper shows the ad, and its completion starts PlayArea.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayArea.class.getName(), started.getComponent().getClassName());
        assertEquals("src_ad_video", started.getStringExtra("src"));
        // The picture's id is stored among the watched-video entries.
        assertTrue(PrefsStore.getString(activity, "sp:watch:video").contains("p1002"));
        // The test expects flag 1 to be pending, and consuming it returns true.
        assertTrue(PendingFlags.consumeFlag(1));
    }

    @Test
    public void aMyArtCellRecycledForAPictureAtZeroPercentShowsNoOldPercent() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArtGridAdapter adapter = new ArtGridAdapter(activity, 100, false);
        for (int percent : new int[]{42, 0}) {
            MyArt art = new MyArt();
            // The ids come from the list size, giving p1000 for 42% and p1001 for 0%.
            art.setItemId("p100" + adapter.items.size());
            art.setStatus("inprogress");
            art.setPercent(percent);
            adapter.items.add(art);
        }
        RecyclerView.ViewHolder cell = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        // The same holder is bound to the 42% entry and then the 0% entry, just as a recycled cell
        // would be.
        adapter.onBindViewHolder(cell, 0);
        adapter.onBindViewHolder(cell, 1);
        // An empty text shows that binding at 0% overwrites the 42 that the earlier binding left
        // behind.
        assertEquals("", ((TextView) cell.itemView.findViewById(R.id.tv_art_percent)).getText().toString());
    }

    @Test
    public void aPaletteClickPassesOverANullEntry() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ColorPickAdapter palette = new ColorPickAdapter(activity);
        ColorItem red = new ColorItem();
        red.hexColor = "#E53935";
        palette.items.add(red);
        // The null entry sits next to the clicked one, so the click handler has to pass over it.
        palette.items.add(null);
        RecyclerView.ViewHolder swatch = palette.onCreateViewHolder(new FrameLayout(activity), 0);
        palette.onBindViewHolder(swatch, 0);
        swatch.itemView.performClick();
        // Clicking swatch 0 selects red without failing on the null entry.
        assertTrue(red.selected);
    }
}
