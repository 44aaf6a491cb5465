/*
 * Handles the unlock button of UnlockDialog by spending diamonds on the dialog's item. If the
 * stored diamond count is below the price, it opens the shop and asks the dialog's handler to
 * toast and close without a result 300 ms later. Otherwise it deducts the price, saves the user
 * record, appends the item key to the unlocked list in preferences, posts two UI events, and
 * closes with a positive result.
 */
package app.dialog2;

import android.content.SharedPreferences;
import android.view.View;

import com.game.coloringbook.item.UINotifyEvent;
import com.game.coloringbook.orm.UserProperty;

import ad.ShopDialog;
import app.analytics.AnalyticsBroadcaster;
import app.util.UserPrefs;
import app.util.AppUtils;
import app.data.ArtCleaner;
import app.data.ArtRepository;
import org.greenrobot.eventbus.EventBus;
import app.common.CommonUtils;
import com.game.coloringbook.R;

public final class UnlockClickListener implements View.OnClickListener {
    public final UnlockDialog owner;

    public UnlockClickListener(UnlockDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        UnlockDialog dialog = this.owner;
        AnalyticsBroadcaster analytics = AnalyticsBroadcaster.instance;
        analytics.broadcastEventWithParam("theme_unlock_click", dialog.itemKey);
        if (ArtRepository.getUserProperty().getDiamond() < dialog.price) {
            ShopDialog shopDialog = new ShopDialog(dialog.activity);
            shopDialog.show();
            // Message 3 makes UnlockHandler show a toast and call dismissWithResult(false).
            dialog.handler.sendEmptyMessageDelayed(3, 300);
        } else {
            analytics.broadcastEventWithParam("theme_unlock_success", dialog.itemKey);

            // For 150 diamonds and a price of 100, the stored balance becomes 50; the clamp keeps
            // the saved value at 0 or above.
            int change = -dialog.price;
            UserProperty userProperty = ArtRepository.getUserProperty();
            int diamond = userProperty.getDiamond() + change;
            userProperty.setDiamond(diamond < 0 ? 0 : diamond);
            ArtCleaner.save(UserProperty.class, userProperty);

            CommonUtils.showToast(dialog.activity, R.string.congratulations);
            String itemKey = dialog.itemKey;
            // append the key to the stored list of unlocked items
            SharedPreferences prefs = UserPrefs.prefs;
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                StringBuilder builder = new StringBuilder();
                SharedPreferences current = UserPrefs.prefs;
                // The key is joined with "|" onto the existing value. With an empty stored value,
                // unlocking "k" stores "|k"; unlocking the same key again appends it a second
                // time.
                editor.putString("own:unlock",
                        builder.append(current != null ? current.getString("own:unlock", "") : "").append("|").append(itemKey).toString())
                        .apply();
            }
            // The UI events are posted before the dialog closes, and the closing reports result 1.
            EventBus.getDefault().post(new UINotifyEvent(7, true));
            EventBus.getDefault().post(new UINotifyEvent(9));
            dialog.dismissWithResult(true);
        }
    }
}
