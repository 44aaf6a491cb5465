/*
 * Message dialog that cannot be cancelled and shows the text given to its constructor. Two views
 * are bound through AdActions, and the first one confirms by telling the ad holder and dismissing
 * the dialog shortly after.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import app.actions.AdActions;
import app.listener.AdHolder;
import app.dispatch.TaggedDelegate;

public final class MessageDialog extends Dialog {
    public static final int FLAG_NONE = 0;
    public final String message;
    public TextView messageView;
    public TextView titleView;
    public AdHolder adHolder;

    public MessageDialog(Activity activity, String text) {
        super(activity, 2131952787);
        this.message = text;
    }

    @Override
    public final void dismiss() {
        // The view and holder references are cleared after the window goes, so callbacks that run
        // later see adHolder as null.
        super.dismiss();
        this.titleView = null;
        this.messageView = null;
        this.adHolder = null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558486);
        // With cancel disabled, neither the Back key nor an outside tap closes the dialog; only
        // the bound actions do.
        setCancelable(false);
        // A failed lookup or cast is only logged, so any fields not yet assigned stay null for the
        // binds below.
        try {
            this.titleView = (TextView) findViewById(2131362117);
            this.messageView = (TextView) findViewById(2131362115);
            ((TextView) findViewById(2131362116)).setText(this.message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new AdActions().bind(this.titleView, new AdActions.AdActionCallback() {
            @Override
            public void onClose() {
                // Confirm: the dismissal is posted 100 ms later, the ad holder is told at once.
                new Handler().postDelayed(new DismissRunnable(MessageDialog.this), 100L);
                if (adHolder != null) {
                    adHolder.onConfirm();
                }
            }
        });
        new AdActions().bind(this.messageView, new TaggedDelegate(this, 4));
    }
}
