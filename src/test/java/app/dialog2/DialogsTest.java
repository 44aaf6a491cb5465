/*
 * Opens each dialog of the package as its caller in the app would and drives it by clicks and by
 * advancing the main looper's clock. Each test checks what the action leaves behind: a started
 * intent, a stored preference, a changed diamond balance, a newer dialog, or the dialog having
 * closed. The activity is a per-instance field. The preference cache is cleared before each test,
 * so stored values do not carry over from an earlier application.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.game.coloringbook.AppTestRunner;
import com.game.coloringbook.Completed;
import com.game.coloringbook.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import ad.AdController;
import ad.BillingManager;
import ad.ShopDialog;
import adapter.PictureAdapter;
import adpool.AdPool;
import com.game.coloringbook.PlayArea;
import com.game.coloringbook.item.CommonData;
import app.data.ArtCleaner;
import app.data.ArtRepository;
import app.util.UserPrefs;
import app.util.PendingFlags;
import app.palette.PaletteManager;
import app.listener.AdHolder;
import com.game.coloringbook.orm.UserProperty;
import app.util.PrefsStore;
import premium.PremiumUtils;

@RunWith(AppTestRunner.class)
public class DialogsTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Before
    public void freshPrefs() {
        // each test runs on a new application, whose preferences the static cache must not outlive
        PrefsStore.prefsCache.clear();
    }

    /**
     * idleFor advances the paused main looper's clock and runs only the delayed messages that fall
     * due within that time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void loadingDialogCountsDotsThenShowsTheLoadedInterstitial() {
        // opened as AppSwitchManager opens it when a painting comes back to the foreground
        LoadingDialog dialog = new LoadingDialog(activity, 1500);
        dialog.show();
        // After 600 ms the dot counter has added at least one dot after the loading text.
        idle(600);
        TextView message = dialog.findViewById(R.id.message);
        assertTrue(message.getText().toString().startsWith(activity.getString(R.string.loading) + " ."));
        assertTrue(dialog.loadingView.isStart());
        // the interstitial asked for in onCreate has loaded by the end and is shown, which closes the dialog
        assertTrue(AdController.hasLoadedInterstitial());
        idle(2000);
        // lastShownTime is set when an interstitial is shown, so a positive value shows the loaded
        // ad was used.
        assertTrue(AdController.lastShownTime > 0);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void purchaseDialogShowsThePremiumPriceAndClosesOnPurchase() {
        BillingManager billing = BillingManager.getInstance();
        // The client is built with the manager's own listener, so purchases delivered to it below
        // reach BillingManager.
        billing.billingClient = BillingClient.newBuilder(activity).setListener(billing.purchasesListener).build();
        PurchaseDialog dialog = new PurchaseDialog(activity);
        dialog.show();
        // The price is filled in from a looper callback, so it only appears in the view after
        // idling.
        idle(100);
        assertEquals(dialog.skuDetails.getPrice(), dialog.priceView.getText().toString());
        assertEquals("premium", dialog.skuDetails.getSku());
        // a cancelled flow leaves it open and unpaid
        dialog.buyButton.performClick();
        idle(100);
        assertTrue(dialog.isShowing());
        assertFalse(PremiumUtils.isPremium(activity));
        // Delivering a purchased premium item through the client is what grants premium and closes
        // the dialog.
        billing.billingClient.deliverPurchases(BillingClient.BillingResponseCode.OK,
                Collections.singletonList(new Purchase("premium", Purchase.PurchaseState.PURCHASED, "t1", false)));
        idle(100);
        assertTrue(PremiumUtils.isPremium(activity));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bannerDialogActionOpensTheAdvertisedAppListing() {
        // opened as the home banner opens it: title, link (a package), image
        BannerDialog dialog = new BannerDialog(activity, "Puzzle", "com.example.puzzle", null);
        dialog.show();
        assertEquals("Puzzle", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.actionButton.performClick();
        // The link argument becomes the id in the store URI, with a referrer that names the banner
        // as the source.
        assertEquals("market://details?id=com.example.puzzle&referrer=utm_source%3Dbanner",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateDialogFiveStarsOpenTheStoreFewerThank() {
        // opened as Launcher opens it on message 10001
        RateDialog dialog = new RateDialog(activity);
        dialog.show();
        // Three stars are fewer than five, so rating only shows the thank-you toast and starts no
        // activity.
        dialog.star3.performClick();
        dialog.rateButton.performClick();
        assertEquals(activity.getString(R.string.rate_info_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // any rating marks the user as asked, under the key Completed reads
        assertEquals("1", PrefsStore.getString(activity, "sp:rate:us"));
        // The dialog closes after a delay, which 300 ms covers.
        idle(300);
        assertFalse(dialog.isShowing());

        RateDialog five = new RateDialog(activity);
        five.show();
        five.star5.performClick();
        five.rateButton.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // the app's own listing
        assertEquals("market://details?id=paint.by.number.tap.coloring.book", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        // the stars stop pulsing with the dialog
        five.dismiss();
        assertFalse(five.starAnimator.isRunning());
    }

    @Test
    public void policyDialogLinkOpensThePolicyPageAndAcceptIsStored() {
        // opened as Launcher opens it on the first run
        PolicyDialog dialog = new PolicyDialog(activity);
        dialog.show();
        dialog.findViewById(R.id.privacy_link).performClick();
        // The link opens a second dialog on top; getLatestDialog returns the most recently shown
        // one.
        Dialog web = ShadowDialog.getLatestDialog();
        assertTrue(web instanceof PolicyWebDialog && web.isShowing());
        web.findViewById(R.id.btn_close).performClick();
        assertFalse(web.isShowing());
        dialog.findViewById(R.id.action_button).performClick();
        // With 0 as the fallback when the key is missing, a 1 can only come from the accept click.
        assertEquals(1, PrefsStore.getIntWithFallback(activity, 0, "sp:privacy:show"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void unlockDialogSpendsDiamondsOrSendsToTheShop() {
        UserProperty user = ArtRepository.getUserProperty();
        user.setDiamond(30);
        // A balance of 30 fits one unlock at 20 but not a second.
        ArtCleaner.save(UserProperty.class, user);
        // opened as a theme's unlock button opens it: price, activity, theme id
        UnlockDialog dialog = new UnlockDialog(20, activity, "theme7");
        int[] result = {0};
        dialog.resultListener = r -> result[0] = r;
        dialog.show();
        dialog.unlockView.performClick();
        // 30 - 20 leaves 10, and the result listener receives 1 for the paid unlock.
        assertEquals(10, ArtRepository.getUserProperty().getDiamond());
        assertTrue(UserPrefs.isOwned("theme7"));
        assertEquals(1, result[0]);
        assertFalse(dialog.isShowing());
        // too few diamonds left: the shop opens and nothing is spent
        UnlockDialog second = new UnlockDialog(20, activity, "theme8");
        second.show();
        // 10 is below the price of 20, so this click opens the shop instead of spending.
        second.unlockView.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShopDialog);
        assertEquals(10, ArtRepository.getUserProperty().getDiamond());
        assertFalse(UserPrefs.isOwned("theme8"));
    }

    @Test
    public void exitAppDialogQuitFinishesTheActivity() {
        // opened as Launcher opens it on back
        ExitAppDialog dialog = new ExitAppDialog(activity);
        dialog.show();
        // continueButton is the quit action: it closes the dialog and finishes the activity.
        dialog.findViewById(R.id.continueButton).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsSwitchesPersistAndContactWritesTheFeedbackMail() {
        // opened as the Mine tab's settings button opens it
        AppSettingsDialog dialog = new AppSettingsDialog((AppCompatActivity) activity);
        dialog.show();
        assertEquals("v1.0", ((TextView) dialog.findViewById(R.id.versionTextView)).getText().toString());
        // Each click stores the flipped value; the fallbacks passed below are the opposite of the
        // expected values, so a key left unwritten would fail its check.
        dialog.findViewById(R.id.enableVibratorSwitch).performClick();
        dialog.findViewById(R.id.hideColoredSwitch).performClick();
        dialog.findViewById(R.id.autoSwitchColorSwitch).performClick();
        assertFalse(PrefsStore.getBoolean2(activity, "p_vibrator_open", true));
        assertTrue(PrefsStore.getBoolean2(activity, "p_hide_colored_open", false));
        assertFalse(PrefsStore.getBoolean2(activity, "p_auto_switch_color", true));
        // hiding coloured numbers asks the painting screen to redraw
        assertTrue(PendingFlags.consumeFlag(1));
        dialog.findViewById(R.id.contactIcon).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("UserId:" + PrefsStore.getString(activity, "pre_uid")));
        // a swatch becomes the painting palette; remove ads offers the premium purchase
        dialog.swatchContainer.getChildAt(1).performClick();
        assertEquals(PaletteManager.getInstance().colors.get(1).firstColor, PaletteManager.getSelectedColor(activity).firstColor);
        dialog.premiumView.performClick();
        Dialog purchase = ShadowDialog.getLatestDialog();
        assertTrue(purchase instanceof PurchaseDialog);
        purchase.dismiss();
        dialog.dismiss();
    }

    @Test
    public void messageDialogCancelReachesTheHolder() {
        // ArtDialog's restart/delete prompt (its confirm is tested through ArtDialog)
        StringBuilder told = new StringBuilder();
        MessageDialog dialog = new MessageDialog(activity, "Delete?");
        dialog.adHolder = new AdHolder() {
            public void onConfirm() { told.append("confirm"); }
            public void onCancel() { told.append("cancel"); }
        };
        dialog.show();
        // A touch on the message view counts as cancel, and the dialog closes within the 200 ms
        // idled next.
        tap(dialog.messageView);
        idle(200);
        assertFalse(dialog.isShowing());
        assertEquals("cancel", told.toString());
    }

    @Test
    public void rewardDialogOnCompletedClaimsTenDiamonds() throws InterruptedException {
        // Read before Completed starts, so the check is relative to the existing balance.
        int before = ArtRepository.getUserProperty().getDiamond();
        // Completed opens it 50 ms after a picture is done
        ActivityController<Completed> completed = Robolectric.buildActivity(Completed.class, new Intent().putExtra("itemId", "art_01001")).setup();
        // a full bar stops the progress timer's own thread, which would outlive the test
        completed.get().progressDrawable.setLevel(20000);
        // Both real time and the looper clock are advanced past 50 ms, so the delayed opening has
        // run before the latest dialog is read.
        Thread.sleep(50);
        idle(100);
        RewardDialog dialog = (RewardDialog) ShadowDialog.getLatestDialog();
        dialog.claimButton.performClick();
        assertEquals(before + 10, ArtRepository.getUserProperty().getDiamond());
        assertFalse(dialog.isShowing());
        // Destroying the Completed activity keeps it from outliving the test.
        completed.destroy();
    }

    @Test
    public void rewardAdDialogCountsDownThenTheVideoOpensThePicture() {
        // a video picture tapped while no ad is ready: the dialog counts down for one
        AdPool.getInstance().rewardedQueue.clear();
        AdPool.getInstance().interstitialQueue.clear();
        CommonData item = new CommonData();
        item.setItemId("p1003");
        item.setXtag("video");
        item.setFlag("f");
        View cover = new View(activity);
        cover.setTag(item);
        // The cover carries the item as its tag, which is what the adapter's click listener reads.
        new PictureAdapter(activity, 100, 0).itemClickListener.onClick(cover);
        RewardAdDialog dialog = (RewardAdDialog) ShadowDialog.getLatestDialog();
        // About one second into the countdown the text reads 4.
        idle(1100);
        assertEquals(activity.getString(R.string.plz_wait_for_x_seconds, "4"), ((TextView) dialog.findViewById(R.id.tv_count)).getText().toString());
        // Clearing the loading flag lets loadRewarded start a new load; once that ad is shown, its
        // reward opens PlayArea with the ad-video source.
        AdPool.getInstance().rewardedLoading = false;
        AdPool.getInstance().loadRewarded(activity);
        idle(1100);
        assertFalse(dialog.isShowing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayArea.class.getName(), started.getComponent().getClassName());
        assertEquals("src_ad_video", started.getStringExtra("src"));
        // AdPool is a shared singleton, so its queue is emptied for later tests.
        AdPool.getInstance().rewardedQueue.clear();
    }

    private static void tap(View view) {
        // The down and up events share time 0 and point 0,0, so together they form one tap at the
        // view's corner.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }
}
