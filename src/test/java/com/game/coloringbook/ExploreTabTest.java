/*
 * Robolectric tests for the Explore tab of Launcher. They cover theme detail dialogs, the series
 * list, the offer banner, the diamond shop, the more-apps row and unlocking a locked theme. The
 * helpers build on each other. explore() dismisses the start dialog and returns the tab's
 * fragment. section() scrolls the list to the row whose ThemeSeries title matches, find() locates
 * a shown view by id inside it, and openTheme() taps a row's cover and returns the dialog it
 * opens. After each test the host is torn down and the theme list is emptied.
 */
package com.game.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.game.coloringbook.item.Themes;
import com.game.coloringbook.item.ThemesFactory;
import com.hjq.bar.TitleBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import ad.BeginnerPackDialog;
import ad.ShopDialog;
import app.dialog2.UnlockDialog;
import app.util.PrefsStore;
import app.util.UserPrefs;
import app.ui.home.ExploreFragment;
import app.ui.home.ThemeDetailDialog;
import app.ui.home.ThemeListDialog;
import app.ui.home.ThemeSeries;

@RunWith(AppTestRunner.class)
public class ExploreTabTest {
    final LauncherTest host = new LauncherTest();

    static ExploreFragment explore(Launcher launcher) throws InterruptedException {
        // The dialog shown at start is dismissed, so later getLatestDialog calls return dialogs
        // that the tab opens.
        ShadowDialog.getLatestDialog().dismiss();
        launcher.viewPager.setCurrentItem(1);
        LauncherTest.settle();
        // Only top-level fragments are searched. If the tab fragment is missing, the test fails
        // with an AssertionError instead of a null.
        for (Fragment fragment : launcher.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ExploreFragment) {
                return (ExploreFragment) fragment;
            }
        }
        throw new AssertionError("no Explore tab");
    }

    static View find(View view, int id) {
        // Returns the first match, depth first. isShown requires the view and all its ancestors to
        // be visible, so hidden views with the same id are skipped.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The Explore row of the series with this title, scrolled into view. */
    static View section(ExploreFragment explore, String title) {
        RecyclerView list = explore.layoutView.findViewById(R.id.explore_rv);
        // The section's index is used as its adapter position. Every section is cast to
        // ThemeSeries, so any other type would throw.
        for (int i = 0; i < explore.adapter.sections.size(); i++) {
            if (title.equals(((ThemeSeries) explore.adapter.sections.get(i)).title)) {
                list.scrollToPosition(i);
                // Idling the looper runs the layout after the scroll. Without it there may be no
                // view holder at that position.
                shadowOf(Looper.getMainLooper()).idle();
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no section " + title);
    }

    static ThemeDetailDialog openTheme(ExploreFragment explore, String title) throws InterruptedException {
        find(section(explore, title), R.id.iv_theme_cover).performClick();
        LauncherTest.settle();
        return (ThemeDetailDialog) ShadowDialog.getLatestDialog();
    }

    @After
    public void tearDown() {
        host.tearDown();
        // Empties the themes that a test may have replaced, so they do not carry into the next
        // test's Launcher.
        ThemesFactory.getInstance().setThemes(new ArrayList<>());
    }

    @Test
    public void themeShowsItsPicturesAndMoreListsTheSeries() throws Exception {
        ExploreFragment explore = explore(host.start());
        ThemeDetailDialog detail = openTheme(explore, "Animals");
        // The Animals theme shows its 2 pictures, and the action label reads the play string.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.list)).getAdapter().getItemCount());
        assertEquals(detail.getContext().getString(R.string.button_play), ((TextView) detail.findViewById(R.id.tv_label)).getText().toString());
        ((TitleBar) detail.findViewById(R.id.tb_title_bar)).getLeftView().performClick();
        assertFalse(detail.isShowing());

        find(section(explore, "Animals"), R.id.tv_section_more).performClick();
        ThemeListDialog list = (ThemeListDialog) ShadowDialog.getLatestDialog();
        assertEquals("Animals", list.titleView.getText().toString());
        // The "more" list for Animals has 1 entry, and its title bar carries the series title.
        assertEquals(1, list.adapter.getItemCount());
        list.findViewById(R.id.ll_title_bar_left).performClick();
        assertFalse(list.isShowing());
    }

    @Test
    public void offerBannerAndDiamondsOpenTheirDialogs() throws Exception {
        // Both values are stored as 0 before the launcher starts, so they are in place when the
        // tab is built.
        PrefsStore.putInt(RuntimeEnvironment.getApplication(), 0, "sp:starer");
        PrefsStore.putInt(RuntimeEnvironment.getApplication(), 0, "sp:gem:pack");
        ExploreFragment explore = explore(host.start());
        find(explore.banner, R.id.tv_get).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BeginnerPackDialog);
        explore.diamondText.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShopDialog);
    }

    @Test
    public void moreAppsRowOpensAStoreListing() throws Exception {
        UserPrefs.prefs.edit().putInt("k:open:day", 1).apply(); // this start is the second open day
        Launcher launcher = host.start();
        RecyclerView row = section(explore(launcher), "More").findViewById(R.id.rv_section);
        row.getChildAt(0).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // Skips started intents that have no data URI until it finds one. Running out of intents
        // throws.
        while (intent.getData() == null) {
            intent = shadowOf(launcher).getNextStartedActivity();
        }
        // The store intent must carry the app's details URI with a URL-encoded referrer naming
        // banner_more.
        assertEquals("market://details?id=com.example.morecoloring&referrer=utm_source%3Dbanner_more", intent.getDataString());
    }

    @Test
    public void lockedThemeOffersUnlockForItselfAndItsPictures() throws Exception {
        Launcher launcher = host.start();
        // Themes are replaced after start but before the tab is shown. The Explore list then
        // includes "Gems", with a fee of 30 and one picture, p1001.
        ThemesFactory.getInstance().setThemes(new ArrayList<>(JSON.parseArray("[{\"id\":\"theme_gems\",\"groupId\":3,\"type\":1,"
                + "\"title\":\"Gems\",\"elevation\":1,\"fee\":30,\"datas\":[{\"itemId\":\"p1001\",\"src\":1}]}]", Themes.class)));
        ThemeDetailDialog detail = openTheme(explore(launcher), "Gems");
        assertEquals("30", ((TextView) detail.findViewById(R.id.tv_diamonds)).getText().toString());
        // The locked theme's action button opens an UnlockDialog, which is dismissed so the next
        // one can be checked.
        detail.actionButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof UnlockDialog);
        ShadowDialog.getLatestDialog().dismiss();

        RecyclerView grid = detail.findViewById(R.id.list);
        grid.getChildAt(0).findViewById(R.id.image_cover).performClick();
        LauncherTest.settle();
        UnlockDialog unlock = (UnlockDialog) ShadowDialog.getLatestDialog();
        // Tapping a picture inside the locked theme offers to unlock the whole theme: the key is
        // the theme's id and the price is its fee of 30.
        assertEquals("theme_gems", unlock.itemKey);
        assertEquals(30, unlock.price);
    }
}
