/*
 * Full-screen shop dialog that lists the paid gem packs from ShopCatalog in a RecyclerView, headed
 * by a free gem entry earned through an ad. On creation it registers with the default EventBus,
 * asks AdController for an interstitial, and hides several header views. It also hands the loading
 * view to an AdActions touch listener whose close callback dismisses the dialog, and requests SKU
 * details when none are cached. A later code 2 purchase response caches those details and rebuilds
 * the list.
 */
package ad;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ShopAdapter;
import app.util.AppUtils;
import app.util.DensityScaler;
import com.android.billingclient.api.SkuDetails;
import com.game.coloringbook.item.AssetsItem;
import com.game.coloringbook.item.PurchaseEntity;
import com.game.coloringbook.item.ShopItem;
import com.game.coloringbook.R;

import config.AdConfig;
import app.state.AdState;
import app.actions.AdActions;
import decoration.SpacingDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ShopDialog extends Dialog {
    public final Activity activity;
    public RecyclerView recyclerView;
    public ShopAdapter adapter;
    public View loadingView;

    public ShopDialog(@NonNull Activity activity) {
        super(activity, 2131952787);
        this.activity = activity;
    }

    /**
     * Rebuilds the adapter list from scratch: the ad entry first, then each type 3 catalog item,
     * so repeated calls never stack duplicate ad entries. The adapter must already exist; onCreate
     * creates it before the first call.
     */
    public final void refreshItems() {
        // Gem entry earned by watching an ad, placed before the paid gem packs
        ShopItem adItem = new ShopItem();
        adItem.setSku("ad");
        adItem.setType(2);
        AssetsItem adAsset = new AssetsItem();
        adAsset.setType(2);
        adAsset.setQuantity(10);
        adItem.setAsset(adAsset);
        ArrayList<ShopItem> items = ShopCatalog.getInstance().getGemItems();
        // Inserting at index 0 also changes the catalog's shared gem list until its next
        // getGemItems call.
        items.add(0, adItem);
        adapter.items.clear();
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558501);
        // The dialog fills the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Registered in onCreate rather than show(); the matching unregister is in dismiss.
        EventBus.getDefault().register(this);
        AdController.showInterstitialDelayed(0, activity, AdConfig.shopPlacement);
        TextView title = findViewById(R.id.title);
        title.setText(2131886322);
        loadingView = findViewById(2131362123);
        loadingView.setVisibility(View.VISIBLE);
        recyclerView = findViewById(2131362125);
        View vipView = findViewById(2131362261);
        vipView.setVisibility(View.GONE);
        View coinView = findViewById(2131362754);
        coinView.setVisibility(View.GONE);
        View gemView = findViewById(2131362806);
        gemView.setVisibility(View.GONE);
        View timerView = findViewById(2131362249);
        timerView.setVisibility(View.GONE);
        View soundView = findViewById(2131362869);
        soundView.setVisibility(View.GONE);
        View main = findViewById(2131362753);
        main.setBackgroundColor(activity.getResources().getColor(2131099842));
        AdActions actions = new AdActions();
        actions.view = loadingView;
        actions.callback = new TouchDismissListener(this);
        loadingView.setOnTouchListener(actions);
        // Queries only when nothing is cached, so opening the shop after one stored query result
        // makes no new request.
        if (ShopCatalog.getInstance().skuDetails == null ||
                ShopCatalog.getInstance().skuDetails.isEmpty()) {
            BillingManager.getInstance().querySkus(ShopCatalog.getSkuList());
        }
        try {
            boolean tablet = AppUtils.isTablet(getContext());
            // Tablets get two grid columns, and other devices get one.
            int spanCount = tablet ? 2 : 1;
            GridLayoutManager layoutManager =
                    new GridLayoutManager(getContext(), spanCount);
            recyclerView.setLayoutManager(layoutManager);
            SpacingDecoration decoration =
                    new SpacingDecoration(AppUtils.dpToPx(getContext(), 5.0F));
            recyclerView.addItemDecoration(decoration);
            DensityScaler scaler = DensityScaler.DEFAULT;
            // Item width is the base size minus 6 units of margin, less one 10-unit gap per
            // AdState column, split evenly. For example, a base of 1080 px with 6 and 10 units at
            // 18 and 30 px and 2 columns gives (1062 - 60) / 2 = 501 px.
            int totalWidth = scaler.baseSize - scaler.toPixels(6.0F);
            int gapPx = scaler.toPixels(10.0F);
            int itemWidth = (totalWidth - (AdState.columnCount * gapPx)) / AdState.columnCount;
            adapter = new ShopAdapter(activity, itemWidth);
            adapter.keepLayoutWidth = true;
            recyclerView.setAdapter(adapter);
            refreshItems();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPurchaseResponse(PurchaseEntity entity) {
        if (entity == null) return;

        switch (entity.getCode()) {
            case 2:
                // Caches the answer on the shared catalog, then rebuilds the list.
                ShopCatalog.getInstance().skuDetails = (List<SkuDetails>) entity.getParams();
                refreshItems();
                break;
        }
    }
}
