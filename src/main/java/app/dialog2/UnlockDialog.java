/*
 * A dialog offering to unlock an item for a price, with a description built from that price. The
 * content view is set in the constructor, but the buttons are looked up and wired in show.
 * UnlockClickListener pays and reports through dismissWithResult(true), while UnlockCancelListener
 * and handler message 3 close without a result.
 */
package app.dialog2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.analytics.AnalyticsBroadcaster;
import com.game.coloringbook.R;

public final class UnlockDialog  extends BaseDialog {
    public TextView unlockView;
    public TextView cancelView;
    public Activity activity;
    public String itemKey;
    public int price;
    /**
     * UnlockClickListener posts message 3 here after opening the shop; a Handler made with no
     * arguments is bound to the looper of the thread that creates the dialog.
     */
    public UnlockHandler handler = new UnlockHandler();

    public final class UnlockHandler extends Handler {
        @Override
        public final void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 3) {
                Toast.makeText(UnlockDialog.this.activity, R.string.rewarded_instant_no_fill_toast, Toast.LENGTH_SHORT).show();
                dismissWithResult(false);
            }
        }
    }

    public UnlockDialog(int price, @NonNull Activity activity, String itemKey) {
        super(activity);
        this.activity = activity;
        this.itemKey = itemKey;
        this.price = price;
        setContentView(R.layout.unlock_dialog);
    }
    /**
     * Only a successful unlock reports, as 1, and only when resultListener is set; every path then
     * dismisses.
     */
    public final void dismissWithResult(boolean updated) {
        if(updated){
            if(this.resultListener != null){
                this.resultListener.onResult(1);
            }
        }

        dismiss();
    }

    @Override
    public void show() {
        super.show();
        AnalyticsBroadcaster.instance.broadcastEventWithParam("pic_unlock_pop_show", this.itemKey);
        // The listeners are attached here, after super.show(), so they are set again on every
        // show.
        this.unlockView = (TextView) findViewById(R.id.modern_pic_unlock_pop);
        this.cancelView = (TextView) findViewById(R.id.modern_pic_unlock_cancel);

        this.unlockView.setOnClickListener(new UnlockClickListener(this));
        this.cancelView.setOnClickListener(new UnlockCancelListener(this));


        TextView desc = (TextView) findViewById(R.id.textView_desc);
        // With price 100, the placeholder gets "100 " followed by the coin label string.
        String priceStr = this.price + " " + this.activity.getString(R.string.store_page_coin_num);
        desc.setText(String.format(this.activity.getString(R.string.pic_unlock_desc), priceStr));
    }
}
