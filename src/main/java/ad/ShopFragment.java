/*
 * Shop screen that is set up the first time it becomes visible. Setup registers with EventBus,
 * queues an interstitial, shows or hides the starter and gem pack offers from stored flags,
 * requests sku details if none are cached, and fills two non-scrolling grids. onPurchaseResponse
 * refreshes both grids when sku details arrive. onUINotifyEvent updates the diamond and hint
 * counters and hides pack offers. onFirstVisible relies on shopView, which onCreateView sets.
 */
package ad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.game.coloringbook.R;
import com.game.coloringbook.item.AssetsItem;
import com.game.coloringbook.item.PurchaseEntity;
import com.game.coloringbook.item.ShopItem;
import com.game.coloringbook.item.UINotifyEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import adapter.ShopAdapter;
import app.dialog2.PurchaseDialog;
import app.ui.home.LazyFragment;
import app.util.AppUtils;
import app.util.DensityScaler;
import app.util.PrefsStore;
import config.AdConfig;
import decoration.SpacingDecoration;
import app.data.ArtRepository;
import app.state.AdState;

public class ShopFragment extends LazyFragment implements View.OnClickListener {
    public RecyclerView bottomRecycler;
    public TextView diamondText;
    public TextView hintText;
    public ShopAdapter bottomAdapter;
    public RecyclerView topRecycler;
    public ShopAdapter topAdapter;
    /**
     * Root view from onCreateView; every view lookup in onFirstVisible goes through it.
     */
    public View shopView;
    public View gemPackView;
    public View starterPackView;

    @Override
    public final void onFirstVisible() {
        EventBus.getDefault().register(this);
        // Requested only on the first visit, with no delay.
        AdController.showInterstitialDelayed(0, getActivity(), AdConfig.shopPlacement);
        gemPackView = shopView.findViewById(R.id.gempack);
        starterPackView = shopView.findViewById(R.id.starter_pack);
        topRecycler = shopView.findViewById(R.id.top_recycler);
        bottomRecycler = shopView.findViewById(R.id.bottom_recycler);
        diamondText = shopView.findViewById(R.id.number_diamond);
        hintText = shopView.findViewById(R.id.number_hint);
        // Any nonzero stored value hides the matching offer; the gem pack check below works the
        // same way.
        boolean purchasedStarter = PrefsStore.getIntWithFallback(getActivity(), 0, "sp:starer") != 0;
        if (!purchasedStarter) {
            starterPackView.setVisibility(View.VISIBLE);
        } else {
            starterPackView.setVisibility(View.GONE);
        }
        boolean purchasedGempack = PrefsStore.getIntWithFallback(getActivity(), 0, "sp:gem:pack") != 0;
        if (!purchasedGempack) {
            gemPackView.setVisibility(View.VISIBLE);
        } else {
            gemPackView.setVisibility(View.GONE);
        }
        gemPackView.setOnClickListener(this);
        starterPackView.setOnClickListener(this);
        shopView.findViewById(R.id.beginer_pack).setOnClickListener(this);
        shopView.findViewById(R.id.gempack_get).setOnClickListener(this);
        shopView.findViewById(R.id.shop_buy_diamond).setOnClickListener(this);
        // Sku details are requested only when none are cached; onPurchaseResponse stores the
        // details when they arrive with code 2 and refreshes the lists.
        if (ShopCatalog.getInstance().skuDetails == null || ShopCatalog.getInstance().skuDetails.isEmpty()) {
            BillingManager.getInstance().querySkus(ShopCatalog.getSkuList());
        }
        try {
            // Phones get one column and tablets two, for both grids.
            int spanCount = !AppUtils.isTablet(getContext()) ? 1 : 2;
            TopGridLayoutManager topLayoutManager = new TopGridLayoutManager(getContext(), spanCount);
            // width of one item when the base size is split over AdState.columnCount columns
            int itemWidth = (DensityScaler.DEFAULT.baseSize - DensityScaler.DEFAULT.toPixels(6.0F) - DensityScaler.DEFAULT.toPixels(10.0F) * AdState.columnCount) / AdState.columnCount;
            topRecycler.setLayoutManager(topLayoutManager);
            topRecycler.addItemDecoration(new SpacingDecoration(AppUtils.dpToPx(getContext(), 2.0F)));
            // Nested scrolling is off and both layout managers refuse vertical scrolling, so the
            // grids do not scroll on their own.
            topRecycler.setNestedScrollingEnabled(false);
            topRecycler.setHasFixedSize(true);
            topRecycler.setFocusable(false);
            // Both adapters get the same width. Example: base size 1080, toPixels(6) = 18,
            // toPixels(10) = 30 and columnCount 2 give (1080 - 18 - 60) / 2 = 501.
            topAdapter = new ShopAdapter(getActivity(), itemWidth);
            topRecycler.setAdapter(topAdapter);
            BottomGridLayoutManager bottomLayoutManager = new BottomGridLayoutManager(getContext(), spanCount);
            bottomRecycler.setLayoutManager(bottomLayoutManager);
            bottomRecycler.addItemDecoration(new SpacingDecoration(AppUtils.dpToPx(getContext(), 2.0F)));
            bottomRecycler.setNestedScrollingEnabled(false);
            bottomRecycler.setHasFixedSize(true);
            bottomRecycler.setFocusable(false);
            bottomAdapter = new ShopAdapter(getActivity(), itemWidth);
            // The bottom adapter keeps the layout's item width, as the constructor already sets.
            bottomAdapter.keepLayoutWidth = true;
            bottomRecycler.setAdapter(bottomAdapter);
            refreshShopLists();
            updateDiamondCount();
            if (hintText != null) {
                hintText.setText(String.valueOf(ArtRepository.getUserProperty().getHint()));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void updateDiamondCount() {
        if (diamondText != null) {
            diamondText.setText(String.valueOf(ArtRepository.getUserProperty().getDiamond()));
        }
    }

    /**
     * Rebuilds both adapters' lists. The bottom list is the catalog's gem items with a sku "ad"
     * item (asset type 2, quantity 10) placed first. The top list is every catalog item of type 1
     * with a sku "ad" item (asset type 1, quantity 1) placed first.
     */
    public final void refreshShopLists() {
        ShopItem adItem = new ShopItem();
        adItem.setSku("ad");
        adItem.setType(2);
        AssetsItem adAsset = new AssetsItem();
        adAsset.setType(2);
        adAsset.setQuantity(10);
        adItem.setAsset(adAsset);
        ArrayList<ShopItem> gemItems = ShopCatalog.getInstance().getGemItems();
        gemItems.add(0, adItem);
        bottomAdapter.items.clear();
        bottomAdapter.items.addAll(gemItems);
        bottomAdapter.notifyDataSetChanged();

        ShopItem adTopItem = new ShopItem();
        adTopItem.setSku("ad");
        adTopItem.setType(2);
        AssetsItem adTopAsset = new AssetsItem();
        adTopAsset.setType(1);
        adTopAsset.setQuantity(1);
        adTopItem.setAsset(adTopAsset);

        ShopCatalog catalog = ShopCatalog.getInstance();
        // Cleared first, so repeated refreshes do not pile up duplicate items.
        catalog.otherItems.clear();
        Iterator<ShopItem> it = catalog.shopItems.iterator();
        while (it.hasNext()) {
            ShopItem item = it.next();
            if (item.getType() == 1) {
                catalog.otherItems.add(item);
            }
        }
        // Inserted after filtering, so it always sits at index 0.
        catalog.otherItems.add(0, adTopItem);
        topAdapter.items.clear();
        topAdapter.items.addAll(catalog.otherItems);
        topAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // Both starter views open the same dialog, and both gem pack views open GemPackDialog.
        if (id == R.id.beginer_pack || id == R.id.starter_pack) {
            new BeginnerPackDialog(getActivity()).show();
            return;
        }
        if (id == R.id.shop_buy_diamond) {
            new PurchaseDialog(getActivity()).show();
            return;
        }
        if (id == R.id.gempack || id == R.id.gempack_get) {
            new GemPackDialog(getActivity()).show();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        shopView = inflater.inflate(R.layout.fragment_shop, container, false);
        return shopView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so a reply posted before registration is still delivered once this fragment
     * registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPurchaseResponse(PurchaseEntity entity) {
        if (entity == null) {
            return;
        }
        // Only code 2 carries sku details; other codes are ignored here.
        if (entity.getCode() == 2) {
            ShopCatalog.getInstance().skuDetails = (List) entity.getParams();
            refreshShopLists();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUINotifyEvent(UINotifyEvent event) {
        // Type 8 hides the starter offer and refreshes both counters, 7 refreshes diamonds, 10
        // refreshes hints, and 11 hides the gem pack and refreshes diamonds; other types do
        // nothing.
        if (event.getType() == 8) {
            if (starterPackView != null) {
                starterPackView.setVisibility(View.GONE);
            }
            updateDiamondCount();
            if (hintText != null) {
                hintText.setText(String.valueOf(ArtRepository.getUserProperty().getHint()));
            }
        } else if (event.getType() == 7) {
            updateDiamondCount();
        } else if (event.getType() == 10) {
            if (hintText != null) {
                hintText.setText(String.valueOf(ArtRepository.getUserProperty().getHint()));
            }
        } else if (event.getType() == 11) {
            if (gemPackView != null) {
                gemPackView.setVisibility(View.GONE);
            }
            updateDiamondCount();
        }
    }
}
