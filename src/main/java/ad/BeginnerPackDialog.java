/*
 * Non-cancelable offer dialog for the "beginner_pack" product. Its purchase button shows the price
 * and starts the purchase through its click listener, and its close view dismisses it. It is
 * registered with the default EventBus only between show and dismiss. While registered, a code 2
 * purchase response refreshes the price and a notify event of type 8 closes it.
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

public final class BeginnerPackDialog extends BaseDialog {
    public final Activity activity;
    public Button purchaseButton;

    public BeginnerPackDialog(Activity activity) {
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
        setContentView(2131558502);
        setCancelable(false);
        View close = findViewById(R.id.close);
        purchaseButton = findViewById(2131362032);
        close.setOnClickListener(new DismissClickListener(this));
        purchaseButton.setOnClickListener(new BuyBeginnerPackListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPurchaseResponse(PurchaseEntity entity) {
        if (entity == null) return;

        switch (entity.getCode()) {
            case 2:
                // Caches the queried list on the shared catalog before the price lookup below
                // reads it back.
                ShopCatalog.getInstance().skuDetails = (List<SkuDetails>) entity.getParams();
                if (purchaseButton != null)
                    purchaseButton.setText(ShopCatalog.getInstance().getSkuDetails("beginner_pack").getPrice());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUINotifyEvent(UINotifyEvent event) {
        if (event.getType() == 8) dismiss();
    }

    @Override
    public final void show() {
        super.show();
        // Sends the analytics event on every show, including repeat shows of the same instance.
        AnalyticsBroadcaster.instance.broadcastEvent("banner_click_beginner");
        EventBus.getDefault().register(this);
        // Runs after super.show(), so onCreate has already assigned purchaseButton. If no details
        // are cached, the price is set later by onPurchaseResponse.
        if (ShopCatalog.getInstance().skuDetails != null && !ShopCatalog.getInstance().skuDetails.isEmpty()) {
            purchaseButton.setText(ShopCatalog.getInstance().getSkuDetails("beginner_pack").getPrice());
        } else {
            BillingManager.getInstance().querySkus(ShopCatalog.getSkuList());
        }
    }
}
