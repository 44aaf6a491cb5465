/*
 * Non-cancelable offer dialog for the "limit_gem_pack" product. Its buy button shows the price and
 * starts the purchase, and its close view dismisses it. Between show and dismiss it is registered
 * with the default EventBus. While registered, a code 2 purchase response caches the SKU details
 * and refreshes the price, and a notify event of type 11 closes it.
 */
package ad;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.analytics.AnalyticsBroadcaster;
import app.dialog2.BaseDialog;
import com.android.billingclient.api.SkuDetails;
import com.game.coloringbook.item.PurchaseEntity;
import com.game.coloringbook.item.UINotifyEvent;
import com.game.coloringbook.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class GemPackDialog extends BaseDialog {
    public final Activity activity;
    public Button buyButton;

    public GemPackDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558489);
        setCancelable(false);
        View close = findViewById(R.id.close);
        buyButton = findViewById(2131362032);
        close.setOnClickListener(new CloseClickListener(this));
        buyButton.setOnClickListener(new GemPackClickListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPurchaseResponse(PurchaseEntity entity) {
        if (entity == null) return;

        switch (entity.getCode()) {
            case 2:
                // The catalog is shared, so this list also serves the other offer dialogs and the
                // shop.
                ShopCatalog.getInstance().skuDetails = (List<SkuDetails>) entity.getParams();
                if (buyButton != null)
                    buyButton.setText(ShopCatalog.getInstance().getSkuDetails("limit_gem_pack").getPrice());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUINotifyEvent(UINotifyEvent event) {
        if (event.getType() != 11) return;
        dismiss();
    }

    @Override
    public final void show() {
        super.show();
        EventBus.getDefault().register(this);
        AnalyticsBroadcaster.instance.broadcastEvent("banner_click_gem");
        // Runs after super.show() has created the views, so buyButton is set. If nothing is cached
        // yet, the price appears once the query's code 2 response arrives.
        if (ShopCatalog.getInstance().skuDetails != null && !ShopCatalog.getInstance().skuDetails.isEmpty()) {
            buyButton.setText(ShopCatalog.getInstance().getSkuDetails("limit_gem_pack").getPrice());
        } else {
            BillingManager.getInstance().querySkus(ShopCatalog.getSkuList());
        }
    }
}
