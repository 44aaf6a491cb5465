/*
 * Shows one category of pictures as a grid inside the home pager. The list and category name come
 * through the constructor, and the page index comes from the "extra_index" argument. The grid
 * listens on EventBus for purchase results and UI notifications. A completed premium purchase
 * marks the user premium and redraws the grid, and notification type 1 also redraws it. A scroll
 * listener reports scroll stops for the category.
 */
package app.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.game.coloringbook.R;
import com.game.coloringbook.item.CommonData;
import com.game.coloringbook.item.PurchaseEntity;
import com.game.coloringbook.item.PurchaseItem;
import com.game.coloringbook.item.UINotifyEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import adapter.PictureAdapter;
import app.state.AdState;
import app.util.AppUtils;
import app.util.DensityScaler;
import decoration.SpacingDecoration;
import premium.PremiumUtils;

public class ItemGridFragment extends LazyFragment {
    public RecyclerView recyclerView;
    public PictureAdapter adapter;
    public int itemWidth, index;
    public String category;
    /**
     * Filled only by the list constructor. A fragment made with the empty constructor shows an
     * empty grid.
     */
    public final ArrayList<CommonData> itemList = new ArrayList<>();

    public ItemGridFragment() {
    }

    /**
     * The category name is kept only when the list has items, so an empty or null list leaves
     * category null for the scroll events.
     */
    public ItemGridFragment(List<CommonData> list, String s) {
        if (list != null && !list.isEmpty()) {
            category = s;
            itemList.addAll(list);
        }
    }

    @Override
    public final void onAttach(@Nullable Context context) {
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rv1 = inflater.inflate(R.layout.dialog_category, container, false);
        // A page whose view the pager destroyed and made again is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView = rv1.findViewById(R.id.recl_category);
        GridLayoutManager glm = new GridLayoutManager(getContext(), AdState.columnCount);
        recyclerView.setLayoutManager(glm);
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(new PageScrollTracker(this));

        Bundle args = getArguments();
        // getArguments must hold a bundle here, or this line throws. A missing "extra_index" reads
        // as 0.
        index = args.getInt("extra_index");

        // The screen base size, less a 6-unit margin and a 10-unit gap per column, is split evenly
        // over the columns. With a base of 1080 pixels, conversions of 18 and 30 pixels and 3
        // columns, that gives (1080 − 18 − 90) / 3 = 324.
        itemWidth = (DensityScaler.DEFAULT.baseSize - DensityScaler.DEFAULT.toPixels(6f) - DensityScaler.DEFAULT.toPixels(10f) * AdState.columnCount) / AdState.columnCount;

        recyclerView.addItemDecoration(new SpacingDecoration(AppUtils.dpToPx(getContext(), 5.0F)));

        adapter = new PictureAdapter(getActivity(), itemWidth, index);
        // Stable ids let the RecyclerView match rows across the full notifyDataSetChanged calls
        // used by the event handlers.
        adapter.setHasStableIds(true);
        if (!itemList.isEmpty()) {
            adapter.setItems(itemList);
        }
        recyclerView.setAdapter(adapter);
        return rv1;
    }

    @Override
    public final void onDestroy() {
        // Unregistering in onDestroy rather than onDestroyView keeps the page subscribed while
        // only its view is rebuilt. That is why onCreateView checks before registering.
        super.onDestroy();
      EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseResponse(PurchaseEntity entity){
        if(entity==null){
            return;
        }

       int code= entity.getCode();
       switch (code){
           // Code 5 sets premium only if it is not already set.
           case 5:{
               if (!PremiumUtils.isPremium(getContext())) {
                   PremiumUtils.setPremium(getContext());
               }
               break;
           }
           case 4:{
               PurchaseItem purchaseItem=   (PurchaseItem)entity.getParams() ;
               Purchase purchase= purchaseItem.getPurchase() ;
               // Only the first product id of the purchase is checked.
               String skus = purchase.getSkus() .get(0) ;
               // A state of 0, a PURCHASED purchase and the first product "premium" are all needed
               // before premium is set and the grid redrawn.
               if(purchaseItem.getState()==0){
                if (purchase.getPurchaseState()== Purchase.PurchaseState.PURCHASED &&skus.equals("premium")){
                    PremiumUtils.setPremium(getContext());
                    if(adapter!=null){
                        adapter.notifyDataSetChanged();
                    }
               }
               }

               break;
           }
       }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUINotifyEvent(UINotifyEvent event) {
        switch (event.getType()) {
            case 1:
                if (adapter != null) adapter.notifyDataSetChanged();
                break;
            default:
        }
    }
}
