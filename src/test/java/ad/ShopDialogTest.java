/*
 * Opens the shop and gem-pack dialogs against a fresh billing client, then checks what they show
 * and what they post on EventBus. The catalog's cached SkuDetails are cleared in setUp, so every
 * dialog queries prices again. tearDown also empties the static ad queues, because one test loads
 * a rewarded ad.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.game.coloringbook.AppTestRunner;
import com.game.coloringbook.R;
import com.game.coloringbook.item.AssetsItem;
import com.game.coloringbook.item.PurchaseEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import adpool.AdPool;

@RunWith(AppTestRunner.class)
public class ShopDialogTest {
    private final List<PurchaseEntity> posted = new ArrayList<>();
    private Activity activity;

    @Subscribe
    public void onPurchase(PurchaseEntity entity) {
        posted.add(entity);
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingManager bm = BillingManager.getInstance();
        bm.billingClient = BillingClient.newBuilder(activity).setListener(bm.purchasesListener).enablePendingPurchases().build();
        // Without this, details cached by an earlier test would price the rows without a new
        // query.
        ShopCatalog.getInstance().skuDetails = null;
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        AdPool.getInstance().interstitialQueue.clear();
        AdPool.getInstance().rewardedQueue.clear();
    }

    private static TextView button(RecyclerView list, int position) {
        // Creates and binds one row directly, without laying the list out, so any position can be
        // tested.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView.findViewById(R.id.btn_purchase);
    }

    @Test
    public void watchAdRowGivesGemsAndPacksShowPrices() {
        ShopDialog dialog = new ShopDialog(activity);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.findViewById(R.id.shop_list);
        // the watch-ad row, then the five gem packs priced by the store
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("0.99", button(list, 1).getText().toString());
        // The flag is cleared so that loadRewarded starts a new load instead of skipping.
        AdPool.getInstance().rewardedLoading = false;
        AdPool.getInstance().loadRewarded(activity);
        shadowOf(Looper.getMainLooper()).idle();
        button(list, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PurchaseEntity reward = posted.get(posted.size() - 1);
        // Watching the ad posts code 6, and its AssetsItem carries 10 gems.
        assertEquals(6, reward.getCode());
        assertEquals(10, ((AssetsItem) reward.getParams()).getQuantity());
    }

    @Test
    public void gemPackOfferPurchaseIsCancelledAndGrantsNothing() {
        GemPackDialog dialog = new GemPackDialog(activity);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        TextView buy = dialog.findViewById(R.id.btn_buy);
        assertEquals("0.99", buy.getText().toString());
        // The click starts a purchase that ends cancelled.
        buy.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (PurchaseEntity e : posted) {
            assertNotNull(e);
            // The only accepted codes are 2 for details and 0 for a started flow; any code
            // granting gems would fail here.
            assertEquals(true, e.getCode() == 2 || e.getCode() == 0);
        }
    }
}
