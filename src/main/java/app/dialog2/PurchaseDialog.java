/*
 * Non-cancelable premium purchase prompt that listens on the default EventBus from onCreate until
 * dismiss. Prices come from the SKU list cached in ShopCatalog, or from a query whose reply
 * arrives as an event with code 2. The buy button then launches the purchase for the premium SKU,
 * and a code 4 or code 5 event marks the user premium and closes the dialog.
 */
package app.dialog2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.game.coloringbook.item.PurchaseEntity;
import com.game.coloringbook.item.PurchaseItem;
import com.ironsource.sdk.mediation.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ad.BillingManager;
import ad.ShopCatalog;
import app.util.ViewPulser;
import app.util.AppUtils;
import premium.PremiumUtils;

public final class PurchaseDialog extends BaseDialog {

    public final Activity activity;

    public ImageView closeButton;
    public LinearLayout buyButton;
    public TextView priceView;

    public SkuDetails skuDetails;

    public PurchaseDialog(@NonNull Activity ctx) {
        super(ctx);
        activity = ctx;
        setContentView(R.layout.dialog_purchase);
        setCancelable(false);
    }

    /**
     * Shows the price, binds the buy button to the current SKU and starts its pulse; each SKU
     * update calls it again and replaces the click listener.
     */
    public final void refreshPrice() {
        priceView.setText(skuDetails.getPrice());
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BillingManager.getInstance().launchPurchase(activity, skuDetails);
            }
        });
        ViewPulser.pulse(buyButton);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregistering here pairs with the register in onCreate, so no events reach a closed
        // dialog.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        EventBus.getDefault().register(this);

        closeButton = (ImageView)findViewById(R.id.close);
        priceView = (TextView)findViewById(R.id.purchase_price);
        buyButton = (LinearLayout) findViewById(R.id.buy_button);

        closeButton.setOnClickListener(new PurchaseDismissListener(this));

        List<SkuDetails> skuList = ShopCatalog.getInstance().skuDetails;
        // With no cached details, the buy button has no purchase action until the query reply
        // event calls refreshPrice.
        if (skuList == null || skuList.size() == 0) {
            BillingManager.getInstance().querySkus(ShopCatalog.getSkuList());
        } else {
            skuDetails = ShopCatalog.getInstance().getSkuDetails("premium");
            refreshPrice();
        }
    }

    /**
     * Sticky, so the latest posted event of this type is also delivered right after registering,
     * on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPurchaseResponse(PurchaseEntity entity) {
        if (null == entity) {
            return;
        }
        switch (entity.getCode()) {
            case 2:
                buyButton.setClickable(true);
                // Code 2 carries the queried SKU list, which is cached for later dialogs before
                // the premium entry is picked from it.
                ShopCatalog.getInstance().skuDetails = (List<SkuDetails>) entity.getParams();
                skuDetails = ShopCatalog.getInstance().getSkuDetails("premium");
                refreshPrice();
                break;
            case 4:
                PurchaseItem purchaseItem = (PurchaseItem) entity.getParams();
                Purchase purchase = purchaseItem.getPurchase();
                String sku = purchase.getSkus().get(0);
                // Premium is granted only for a completed purchase whose first SKU is premium and
                // whose item state is 0; anything else leaves the dialog open.
                if (purchaseItem.getState() == 0 &&
                        purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED &&
                        sku.equals("premium")) {
                    PremiumUtils.setPremium(getContext());
                    dismiss();
                }
                break;
            case 5:
                // Code 5 grants premium and closes the dialog only when the user is not premium
                // yet; otherwise the event is ignored.
                if (!PremiumUtils.isPremium(getContext())) {
                    PremiumUtils.setPremium(getContext());
                    dismiss();
                }
                break;
        }
    }
}
