/*
 * Binds ShopItem entries into shop rows, choosing an asset icon from asset type and quantity and
 * either a video section or a discount badge from the row type. The button's click listener comes
 * from ShopVideoClickListener for video rows, and ShopSkuClickListener replaces it whenever
 * ShopCatalog has details for the row's SKU. Row width is forced to itemWidth only when
 * keepLayoutWidth is false.
 */
package adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.game.coloringbook.R;
import com.game.coloringbook.item.AssetsItem;
import com.game.coloringbook.item.ShopItem;

import ad.ShopCatalog;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;

public  final class ShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public int itemWidth;
    /**
     * The constructor sets this to true, so rows keep their inflated width unless it is cleared
     * before holders are created.
     */
    public boolean keepLayoutWidth;
    public final Activity activity;
    public final ArrayList items = new ArrayList();

    public final class ShopViewHolder extends RecyclerView.ViewHolder {

        public final ShopAdapter adapter = ShopAdapter.this;

        public ShopViewHolder(@NonNull View itemView) {
            super(itemView);
            // Checked once, when the holder is built; changing the flag later does not resize rows
            // that already exist.
            if (!keepLayoutWidth) {
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                layoutParams.width = itemWidth;
            }
        }
    }

    public ShopAdapter(Activity activity, int itemWidth) {

        this.activity = activity;
        this.itemWidth = itemWidth;
        keepLayoutWidth = true;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        // Ids are just positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShopViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        ShopViewHolder holder = (ShopViewHolder) viewHolder;

        ShopItem shopItem = (ShopItem) holder.adapter.items.get(position);
        AssetsItem asset = shopItem.getAsset();
        TextView countView = holder.itemView.findViewById(R.id.text_hint_count);
        ImageView discountIcon = holder.itemView.findViewById(R.id.icon_discount);
        ImageView assetIcon = holder.itemView.findViewById(R.id.icon_asset);
        countView.setVisibility(View.VISIBLE);

        int quantity = asset.getQuantity();

        // A quantity of 10 shows as " x10".
        countView.setText(" x" + quantity);

        int assetDrawableId;

        // Type 1 maps quantity 1 and 10 to their own icons and every other quantity to ic_p_1_50;
        // type 2 does the same with ic_g_5, ic_g_140 and ic_g_35. Any other type falls back to
        // ic_p_1, so type 2 with quantity 3 gives ic_g_35.
        if (asset.getType() == 1) {

            int hintQuantity = asset.getQuantity();
            if (hintQuantity != 1) {
                if (hintQuantity != 10) {
                    assetDrawableId = R.drawable.ic_p_1_50;
                } else {
                    assetDrawableId = R.drawable.ic_p_10_50;
                }
            } else {
                assetDrawableId = R.drawable.ic_p_1;
            }
        } else {
            if (asset.getType() == 2) {

                int gemQuantity = asset.getQuantity();
                if (gemQuantity != 1) {
                    if (gemQuantity != 10) {
                        assetDrawableId = R.drawable.ic_g_35;
                    } else {
                        assetDrawableId = R.drawable.ic_g_140;
                    }
                } else {
                    assetDrawableId = R.drawable.ic_g_5;
                }
            } else {
                assetDrawableId = R.drawable.ic_p_1;
            }
        }


        Drawable drawable = ResourcesCompat.getDrawable(holder.adapter.activity.getResources(), assetDrawableId, null);


        if (drawable != null) {
            // Bounds are set from the drawable's minimum size before it is handed to the
            // ImageView.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            assetIcon.setImageDrawable(drawable);
        }
        View videoSection = holder.itemView.findViewById(R.id.video_section);
        TextView actionBtn = holder.itemView.findViewById(R.id.btn_purchase);

        // Type 2 rows are video rows. The badge is shown with no image, as in a new row, and the
        // button opens a rewarded ad. Other rows hide the video section and show a badge only when
        // the discount is above 0.
        if (shopItem.getType() == 2) {
            discountIcon.setVisibility(View.VISIBLE);
            discountIcon.setImageDrawable(null);
            videoSection.setVisibility(View.VISIBLE);
            actionBtn.setText(R.string.video);
            actionBtn.setOnClickListener(new ShopVideoClickListener(holder, shopItem));
        } else {
            videoSection.setVisibility(View.GONE);

            if (shopItem.getDiscount() > 0) {
                discountIcon.setVisibility(View.VISIBLE);
                int discount = shopItem.getDiscount();
                int discountIconId;

                // Discounts 33, 66 and 76 get their own badge; any other positive value uses one
                // fixed drawable id.
                if (discount != 33) {
                    if (discount != 66) {
                        if (discount != 76) {
                            discountIconId = 2131231137;
                        } else {
                            discountIconId = R.drawable.ic_dis_76;
                        }
                    } else {
                        discountIconId = R.drawable.ic_dis_66;
                    }
                } else {
                    discountIconId = R.drawable.ic_dis_33;
                }


                Drawable discountDrawable = ResourcesCompat.getDrawable(holder.adapter.activity.getResources(), discountIconId, null);
                discountIcon.setImageDrawable(discountDrawable);
            } else {
                discountIcon.setVisibility(View.GONE);
            }
        }

        // This runs after the type branch, so when the SKU has details, even on a type 2 row, the
        // price text and purchase listener replace the video ones. When no details are found the
        // button is left as set above.
        SkuDetails skuDetails = ShopCatalog.getInstance().getSkuDetails(shopItem.getSku());
        if (skuDetails != null) {
            actionBtn.setText(skuDetails.getPrice());
            actionBtn.setOnClickListener(new ShopSkuClickListener(holder, shopItem));
            return;
        }


    }
}
