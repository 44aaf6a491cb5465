package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.game.coloringbook.AppTestRunner;
import com.game.coloringbook.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Collections;

import ad.AdController;
import ad.BillingManager;
import app.util.PrefsStore;
import premium.PremiumUtils;

@RunWith(AppTestRunner.class)
public class DialogsTest {
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Before
    public void freshPrefs() {
        // each test runs on a new application, whose preferences the static cache must not outlive
        PrefsStore.prefsCache.clear();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void loadingDialogCountsDotsThenShowsTheLoadedInterstitial() {
        // opened as AppSwitchManager opens it when a painting comes back to the foreground
        LoadingDialog dialog = new LoadingDialog(activity, 1500);
        dialog.show();
        idle(600);
        TextView message = dialog.findViewById(R.id.message);
        assertTrue(message.getText().toString().startsWith(activity.getString(R.string.loading) + " ."));
        assertTrue(dialog.loadingView.isStart());
        // the interstitial asked for in onCreate has loaded by the end and is shown, which closes the dialog
        assertTrue(AdController.hasLoadedInterstitial());
        idle(2000);
        assertTrue(AdController.lastShownTime > 0);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void purchaseDialogShowsThePremiumPriceAndClosesOnPurchase() {
        BillingManager billing = BillingManager.getInstance();
        billing.billingClient = BillingClient.newBuilder(activity).setListener(billing.purchasesListener).build();
        PurchaseDialog dialog = new PurchaseDialog(activity);
        dialog.show();
        idle(100);
        assertEquals(dialog.skuDetails.getPrice(), dialog.priceView.getText().toString());
        assertEquals("premium", dialog.skuDetails.getSku());
        // a cancelled flow leaves it open and unpaid
        dialog.buyButton.performClick();
        idle(100);
        assertTrue(dialog.isShowing());
        assertFalse(PremiumUtils.isPremium(activity));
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
        assertEquals("market://details?id=com.example.puzzle&referrer=utm_source%3Dbanner",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
    }
}
