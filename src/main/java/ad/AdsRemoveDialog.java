/*
 * Non-cancelable offer dialog for the "limit_ads_remove" product. Its buy button shows the product
 * price and starts the purchase, and its status text shows a running countdown. Between show and
 * dismiss it is registered with the default EventBus. While registered, a code 2 purchase response
 * caches the SKU details and sets the price, and a notify event of type 13 stores a preference
 * flag and closes it. The shared countdown's listener also closes it when the countdown ends.
 */
package ad;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.analytics.AnalyticsBroadcaster;
import app.dialog2.BaseDialog;
import app.util.UserPrefs;
import com.android.billingclient.api.SkuDetails;
import com.game.coloringbook.item.PurchaseEntity;
import com.game.coloringbook.item.UINotifyEvent;
import com.game.coloringbook.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class AdsRemoveDialog extends BaseDialog {
    public final Activity activity;
    /**
     * May be null, in which case no countdown text is shown and only the close view or a type 13
     * event closes the dialog.
     */
    public final CountdownManager countdown;
    public TextView statusText;
    public Button removeAdsButton;
    public View closeView;

    public AdsRemoveDialog(Activity activity, CountdownManager countdownManager) {
        super(activity);
        this.activity = activity;
        this.countdown = countdownManager;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558491);
        // Back presses and outside taps cannot close it, so the close view is the user's way out.
        setCancelable(false);
        closeView = findViewById(R.id.close);
        statusText = findViewById(2131362335);
        removeAdsButton = findViewById(2131362032);
        // Reuses SKU details already cached on the catalog. Otherwise it asks Play Billing for
        // them, and the answer comes back through onPurchaseResponse, which fills the cache and
        // sets the button.
        if (ShopCatalog.getInstance().skuDetails != null && !ShopCatalog.getInstance().skuDetails.isEmpty()) {
            refreshRemoveButton();
        } else {
            BillingManager.getInstance().querySkus(ShopCatalog.getSkuList());
        }
        if (countdown != null) {
            // Nothing in this class removes this listener; the countdown clears its whole list
            // only when it finishes.
            countdown.listeners.add(new AdsRemoveTimerListener(this));
        }
        closeView.setOnClickListener(new AdsRemoveCloseListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPurchaseResponse(PurchaseEntity entity) {
        if (entity == null) return;

        switch (entity.getCode()) {
            case 2:
                // Stores the returned list on the shared catalog, so other dialogs reuse it
                // without querying again.
                ShopCatalog.getInstance().skuDetails = (List<SkuDetails>) entity.getParams();
                refreshRemoveButton();
                break;
        }
    }

    public final void refreshRemoveButton() {
        if (removeAdsButton != null) {
            removeAdsButton.setText(ShopCatalog.getInstance().getSkuDetails("limit_ads_remove").getPrice());
            removeAdsButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    BillingManager.getInstance().launchPurchase(activity, ShopCatalog.getInstance().getSkuDetails("limit_ads_remove"));
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUINotifyEvent(UINotifyEvent event) {
        if (event.getType() != 13) return;
        SharedPreferences store = UserPrefs.prefs;
        if (store != null) {
            // apply() writes in the background; the flag is skipped silently if the shared
            // preferences were never set.
            store.edit().putBoolean("sp:remove:ads:rg", true).apply();
        }
        dismiss();
    }

    @Override
    public final void show() {
        super.show();
        // Registration follows super.show(), which runs onCreate on the first show, so the views
        // exist before any event can reach the handlers.
        EventBus.getDefault().register(this);
        AnalyticsBroadcaster.instance.broadcastEvent("offer_ads_remover_show");
    }
}
