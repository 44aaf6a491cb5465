/*
 * Robolectric tests that drive the Launcher activity and check its tabs, dialogs, picture grids,
 * stored progress, purchases and ad flows. start() clears the interstitial impression counter,
 * then builds and sets up a launcher and runs settle(). settle() mixes short real sleeps with
 * large steps of main-looper time, so work posted from other threads and delayed main-thread tasks
 * both get to run before the asserts. The controller field is shared by start(), the tests and
 * tearDown(). Tests that change preferences, pooled ads or test flags put them back in finally
 * blocks.
 */
package com.game.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.game.coloringbook.item.UINotifyEvent;
import com.game.coloringbook.orm.UserProperty;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ad.AdController;
import ad.AdsRemoveDialog;
import ad.BillingManager;
import adpool.AdPool;
import app.data.ArtRepository;
import app.dialog2.DialogRegistry;
import app.dialog2.ExitAppDialog;
import app.dialog2.PolicyDialog;
import app.dialog2.RateDialog;
import app.game.GameUtils;
import app.ui.home.MyArtFragment;
import app.util.PrefsStore;
import app.util.UserPrefs;

@RunWith(AppTestRunner.class)
public class LauncherTest {
    /**
     * Holds the launcher that start() or a test built last; tearDown() only ever closes this one,
     * so a test that builds several launchers destroys the earlier ones itself.
     */
    ActivityController<Launcher> controller;

    Launcher start() throws InterruptedException {
        // each start closes the launch interstitial; a fresh count keeps the remove-ads offer
        // (due at the third) out of tests that do not ask for it
        UserPrefs.prefs.edit().remove("sp:inter:imp:counter").commit();
        // setup() takes the activity through create, start, resume and visible before settle()
        // runs its delayed work.
        controller = Robolectric.buildActivity(Launcher.class).setup();
        settle();
        return controller.get();
    }

    @After
    public void tearDown() {
        // Skipped when the test already destroyed the launcher on its own.
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Thirty rounds, each a 20 ms real sleep followed by 500 ms of looper time, come to 15 s of
     * simulated time for 600 ms of wall time.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }
    }

    /**
     * Depth-first search for the first category grid that already has children. Empty grids are
     * passed over because callers tap child 0. Returns null when no such grid exists.
     */
    static RecyclerView firstGrid(View view) {
        if (view.getId() == R.id.recl_category && ((RecyclerView) view).getChildCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void startShowsFourTabsAndPolicyThenBackOffersExit() throws Exception {
        Launcher launcher = start();
        assertEquals(4, launcher.bottomNavigation.items.size());
        assertEquals(4, launcher.viewPagerAdapter.getCount());
        assertTrue(launcher.viewPager.isShown());
        // The policy dialog is the latest one right after start, which is why later tests dismiss
        // the latest dialog before they touch the screen.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PolicyDialog);
        // Fixed counts from GameUtils are checked here: achievements across sources 0 and 1
        // together, and the target of quest 2.
        assertEquals(19, GameUtils.getAchievements(0).size() + GameUtils.getAchievements(1).size());
        assertEquals(3, GameUtils.getQuest(2).getTarget());
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, UserMessagingPlatform.getConsentInformation(launcher).getConsentStatus());
        // Back on the Home screen opens the exit dialog rather than closing the activity.
        launcher.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitAppDialog);
    }

    @Test
    public void tappingAHomePictureOpensPlayArea() throws Exception {
        Launcher launcher = start();
        // Dismisses the start-up policy dialog so the tap in the helper reaches the grid.
        ShadowDialog.getLatestDialog().dismiss();
        tappingAHomePictureOpensPlayArea(launcher);
    }

    /**
     * Static so other tests can reuse it on their own launcher. It clicks the cover of the first
     * cell in the first non-empty category grid, then settles before reading started activities.
     */
    static void tappingAHomePictureOpensPlayArea(Launcher launcher) throws Exception {
        RecyclerView grid = firstGrid(launcher.viewPager);
        grid.getChildAt(0).findViewById(R.id.image_cover).performClick();
        settle();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // Skips started intents with no explicit component until the one that names an activity
        // comes up.
        while (intent.getComponent() == null) {
            intent = shadowOf(launcher).getNextStartedActivity();
        }
        assertEquals(PlayArea.class.getName(), intent.getComponent().getClassName());
        // The item id passed to PlayArea comes from the tapped cell and must start with "p100".
        assertTrue(intent.getStringExtra("itemId").startsWith("p100"));
    }

    @Test
    public void aHomeCategorySwipedAwayAndBackStillOpensItsPictures() throws Exception {
        Launcher launcher = start();
        ShadowDialog.getLatestDialog().dismiss();
        androidx.viewpager.widget.ViewPager categories = launcher.findViewById(R.id.view_pager);
        // Jumps to the last category without animation and then back to the first, so the first
        // page's grid may be taken down and built again before the tap.
        categories.setCurrentItem(categories.getAdapter().getCount() - 1, false);
        settle();
        categories.setCurrentItem(0, false);
        settle();
        tappingAHomePictureOpensPlayArea(launcher);
    }

    @Test
    public void aLauncherLeftDuringTheSplashAsHomeShowsOrWhileThePremiumCountdownRunsDoesNothingLater() throws Exception {
        // A premium end one hour (3,600,000 ms) ahead makes Home show a running countdown in the
        // third case.
        UserPrefs.prefs.edit().putLong("sk:premium", System.currentTimeMillis() + 3_600_000L).commit();
        try {
            // left during the splash: its end and the launcher's later messages open nothing
            controller = Robolectric.buildActivity(Launcher.class).setup();
            // Only 700 ms of looper time passes before the destroy, so the launcher is still early
            // in its start.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
            controller.pause().stop().destroy();
            settle();
            // Null means no dialog was shown at any point in this test.
            assertNull(ShadowDialog.getLatestDialog());
            // left as soon as Home shows, before Home's delayed start
            controller = Robolectric.buildActivity(Launcher.class).setup();
            // Polls in 50 ms steps until the pager adapter and the first page's root view both
            // exist, then destroys at once.
            while (controller.get().viewPagerAdapter == null || controller.get().viewPagerAdapter.fragments.get(0).rootView == null) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            }
            controller.pause().stop().destroy();
            settle();
            // left while Home counts down the premium time
            TextView countdown = start().findViewById(R.id.txt_countdown);
            // start() replaced the controller, so this closes the third launcher. The countdown
            // text is read before settle() and must not change afterwards.
            controller.pause().stop().destroy();
            String shown = countdown.getText().toString();
            settle();
            assertEquals(shown, countdown.getText().toString());
        } finally {
            // Removes the premium key even on failure, so later tests run without premium time.
            UserPrefs.prefs.edit().remove("sk:premium").commit();
        }
    }

    @Test
    public void mineTabListsASavedPicture() throws Exception {
        // A saved in-progress record for p1002 should give the Mine tab exactly one entry.
        ArtRepository.saveProgress("inprogress", "p1002", "1", "#E53935", "#E53935", 10);
        Launcher launcher = start();
        // Page index 2 is the Mine tab.
        launcher.viewPager.setCurrentItem(2);
        settle();
        // Looks through the child fragments of every top-level fragment for the My Art list with
        // sourceIndex 0. The test returns at the first match and fails if there is none.
        for (Fragment fragment : launcher.getSupportFragmentManager().getFragments()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof MyArtFragment && ((MyArtFragment) child).sourceIndex == 0) {
                    assertEquals(1, ((MyArtFragment) child).adapter.getItemCount());
                    return;
                }
            }
        }
        throw new AssertionError("no My Art list");
    }

    /**
     * Filled by onSubscriberException while this test object is registered on the default
     * EventBus.
     */
    final java.util.List<SubscriberExceptionEvent> failedSubscribers = new java.util.ArrayList<>();

    /**
     * EventBus posts a SubscriberExceptionEvent when another subscriber's handler throws, so each
     * event here records a handler that failed.
     */
    @Subscribe
    public void onSubscriberException(SubscriberExceptionEvent event) {
        failedSubscribers.add(event);
    }

    @Test
    public void aBoughtBeginnerPackIsGrantedByTheLauncher() throws Exception {
        start();
        UserProperty before = ArtRepository.getUserProperty();
        int diamonds = before.getDiamond();
        int hints = before.getHint();
        // the Explore tab, not shown yet, hears of it too
        EventBus.getDefault().register(this);
        // Unregisters in finally so this test object does not keep receiving events after the
        // test.
        try {
            // A purchase delivered with an OK response code goes through the launcher's billing
            // handling; after settle() the wallet must be up by 500 diamonds and 50 hints.
            BillingManager.getInstance().billingClient.deliverPurchases(BillingClient.BillingResponseCode.OK,
                    java.util.Collections.singletonList(new Purchase("beginner_pack", Purchase.PurchaseState.PURCHASED, "t1", false)));
            settle();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertTrue(failedSubscribers.isEmpty());
        UserProperty after = ArtRepository.getUserProperty();
        assertEquals(diamonds + 500, after.getDiamond());
        assertEquals(hints + 50, after.getHint());
    }

    @Test
    public void shopTabListsTheShop() throws Exception {
        Launcher launcher = start();
        // Page index 3 is the Shop tab, whose two lists each hold six entries.
        launcher.viewPager.setCurrentItem(3);
        settle();
        RecyclerView top = launcher.findViewById(R.id.top_recycler);
        RecyclerView bottom = launcher.findViewById(R.id.bottom_recycler);
        assertEquals(6, top.getAdapter().getItemCount());
        assertEquals(6, bottom.getAdapter().getItemCount());
    }

    @Test
    public void theShopTabShowsTheBalanceAfterAPurchase() throws Exception {
        Launcher launcher = start();
        launcher.viewPager.setCurrentItem(3);
        settle();
        // Two purchases arrive in one delivery; afterwards both balance texts must match the
        // stored wallet, however much each pack added.
        BillingManager.getInstance().billingClient.deliverPurchases(BillingClient.BillingResponseCode.OK, java.util.Arrays.asList(
                new Purchase("gem_pack3", Purchase.PurchaseState.PURCHASED, "t3", false),
                new Purchase("hints_pack4", Purchase.PurchaseState.PURCHASED, "t4", false)));
        settle();
        UserProperty wallet = ArtRepository.getUserProperty();
        assertEquals(String.valueOf(wallet.getDiamond()), ((TextView) launcher.findViewById(R.id.number_diamond)).getText().toString());
        assertEquals(String.valueOf(wallet.getHint()), ((TextView) launcher.findViewById(R.id.number_hint)).getText().toString());
    }

    @Test
    public void aTappedPictureOpensWhenTheInterstitialFailsToShow() throws Exception {
        Launcher launcher = start();
        ShadowDialog.getLatestDialog().dismiss();
        // Loads an interstitial so one is ready in the pool before the picture is tapped.
        AdController.loadInterstitial(launcher, null, "inter");
        settle();
        assertTrue(AdController.hasLoadedInterstitial());
        // past the launch interstitial's interval, so the enter interstitial is due
        AdController.lastShownTime = 0;
        // Makes ad showing fail, so the picture has to open through the failure path; the flag and
        // the pooled interstitials are reset in finally for the next tests.
        MobileAds.failShows = true;
        try {
            tappingAHomePictureOpensPlayArea(launcher);
        } finally {
            MobileAds.failShows = false;
            AdPool.getInstance().interstitialQueue.clear();
        }
    }

    @Test
    public void rateDialogIsOfferedUntilTheUserHasRated() throws Exception {
        // a fresh process: no rating stored and no dialog left open by earlier tests
        PrefsStore.putString(RuntimeEnvironment.getApplication(), "sp:rate:us", null);
        // Drops dialogs recorded as open by earlier tests, so the registry does not count them
        // against a new one.
        DialogRegistry.INSTANCE.openDialogs.clear();
        Launcher launcher = start();
        // Closes every dialog shown at start, including the policy dialog.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        // The first notify event, with no rating stored, must bring up the rate dialog.
        EventBus.getDefault().post(new UINotifyEvent(0));
        settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
        ShadowDialog.getLatestDialog().dismiss();
        PrefsStore.putString(launcher, "sp:rate:us", "1");
        EventBus.getDefault().post(new UINotifyEvent(0));
        settle();
        // With a rating stored, the second event shows nothing new: the latest dialog is still the
        // rate dialog dismissed above.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Clears the rating and the date key so later tests start as this one did.
        PrefsStore.putString(launcher, "sp:rate:us", null);
        PrefsStore.putString(launcher, "sp:year:month:day", null);
    }

    @Test
    public void threeClosedInterstitialsStartTheRemoveAdsOfferUntilItIsBought() throws Exception {
        // Clears the remove-ads timestamp and event keys so the offer can start again.
        UserPrefs.prefs.edit().remove("sp:remove:ads:ts").remove("sp:remove:ads:events:ex").commit();
        Launcher launcher = start();
        try {
            // Shows at most three interstitials and stops as soon as the counter reaches 3. If
            // start() left the counter at 1, two rounds bring it to 3.
            for (int shown = 0; shown < 3 && UserPrefs.prefs.getInt("sp:inter:imp:counter", 0) < 3; shown++) {
                AdController.showLoadedInterstitial(launcher, null, "inter");
                settle();
            }
            // The floating offer view and an AdsRemoveDialog with a running countdown text are
            // both expected once three impressions are counted.
            assertNotNull(launcher.floatingView);
            AdsRemoveDialog offer = (AdsRemoveDialog) ShadowDialog.getLatestDialog();
            assertTrue(offer.statusText.getText().toString().startsWith("Offer ends in: "));
            // Buying the offer product must remove the floating view, close the offer dialog and
            // mark ads as removed.
            BillingManager.getInstance().billingClient.deliverPurchases(BillingClient.BillingResponseCode.OK,
                    java.util.Collections.singletonList(new Purchase("limit_ads_remove", Purchase.PurchaseState.PURCHASED, "t2", false)));
            settle();
            assertNull(launcher.floatingView);
            assertFalse(offer.isShowing());
            assertTrue(UserPrefs.hasRemovedAds());
        } finally {
            // Clears pooled interstitials and every remove-ads and counter key, whatever the
            // outcome.
            AdPool.getInstance().interstitialQueue.clear();
            UserPrefs.prefs.edit().remove("sp:remove:ads:ts").remove("sp:remove:ads:rg")
                    .remove("sp:remove:ads:events:ex").remove("sp:inter:imp:counter").commit();
        }
    }
}
