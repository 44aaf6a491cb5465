/*
 * Drives the singleton BillingManager through a BillingClient, then checks the PurchaseEntity
 * events that it posts on EventBus. The test registers itself as a subscriber, and codes() reduces
 * the captured events to their codes in order: 2 for product details, 0 for a started purchase
 * flow, 4 for a handled purchase and 5 for an item already owned.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.game.coloringbook.AppTestRunner;
import com.game.coloringbook.item.PurchaseEntity;
import com.game.coloringbook.item.PurchaseItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(AppTestRunner.class)
public class BillingManagerTest {
    private final List<PurchaseEntity> posted = new ArrayList<>();
    private Activity activity;
    private BillingClient client;

    /**
     * EventBus calls this for each PurchaseEntity posted while the test is registered.
     */
    @Subscribe
    public void onPurchase(PurchaseEntity entity) {
        posted.add(entity);
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The manager is a singleton, so each test overwrites its client and context to start
        // fresh.
        BillingManager bm = BillingManager.getInstance();
        // what LauncherBillingTask does at start
        client = bm.billingClient = BillingClient.newBuilder(activity).setListener(bm.purchasesListener).enablePendingPurchases().build();
        bm.context = activity.getApplicationContext();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private List<Integer> codes() {
        List<Integer> codes = new ArrayList<>();
        for (PurchaseEntity e : posted) codes.add(e.getCode());
        return codes;
    }

    @Test
    public void queryThenLaunchedPurchaseEndsCancelledWithNothingGranted() {
        // The query answers with one code-2 event whose params hold the SkuDetails list.
        BillingManager.getInstance().querySkus(ShopCatalog.getSkuList());
        shadowOf(Looper.getMainLooper()).idle();
        List<SkuDetails> details = (List<SkuDetails>) posted.get(0).getParams();
        assertEquals(14, details.size());
        // Any of the 14 details works here; the one at index 7 starts the flow.
        BillingManager.getInstance().launchPurchase(activity, details.get(7));
        shadowOf(Looper.getMainLooper()).idle();
        // 2: the products, 0: the flow started; the user-cancelled answer posts nothing
        assertEquals(Arrays.asList(2, 0), codes());
    }

    @Test
    public void handedInPurchasesAreAcknowledgedOrConsumedAndPosted() {
        // The four purchases cover two purchased and unacknowledged ones, one pending, and one
        // purchased but already acknowledged.
        client.deliverPurchases(BillingClient.BillingResponseCode.OK, Arrays.asList(
                new Purchase("limit_ads_remove", Purchase.PurchaseState.PURCHASED, "t1", false),
                new Purchase("gem_pack1", Purchase.PurchaseState.PURCHASED, "t2", false),
                new Purchase("gem_pack2", Purchase.PurchaseState.PENDING, "t3", false),
                new Purchase("vip", Purchase.PurchaseState.PURCHASED, "t4", true)));
        shadowOf(Looper.getMainLooper()).idle();
        // the pending one waits and the acknowledged one is skipped
        assertEquals(Arrays.asList(4, 4), codes());
        // The posted events keep the order in which the purchases were delivered.
        assertEquals("limit_ads_remove", ((PurchaseItem) posted.get(0).getParams()).getPurchase().getSkus().get(0));
        assertEquals("gem_pack1", ((PurchaseItem) posted.get(1).getParams()).getPurchase().getSkus().get(0));
    }

    @Test
    public void alreadyOwnedIsPostedAsCode5() {
        // No idle is run, so the test expects the owned answer to be posted inside
        // deliverPurchases itself, while the plain error posts nothing.
        client.deliverPurchases(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED, null);
        client.deliverPurchases(BillingClient.BillingResponseCode.ERROR, null);
        assertEquals(Arrays.asList(5), codes());
    }
}
