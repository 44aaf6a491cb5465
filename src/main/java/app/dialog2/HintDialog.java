/*
 * A cancelable hint dialog: its action button starts a rewarded video through
 * HintVideoClickListener, and its second row closes it through HintDismissListener.
 * HintVideoAdListener sets the rewarded flag before dismissing, and that flag decides whether
 * dismiss reports result 2 to resultCallback. A plain close reports nothing.
 */
package app.dialog2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.coloringbook.PlayArea;
import com.game.coloringbook.R;

public final class HintDialog extends BaseDialog{
    public LinearLayout buttonRow;
    public View actionButton;
    public BaseDialog.ResultListener resultCallback;
    public Activity activity;
    /**
     * Set only by HintVideoAdListener, on a type-1 ad result.
     */
    public boolean rewarded = false;
    public HintDialog(PlayArea activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * The result is reported after the base dismiss, and only when rewarded is true and a callback
     * is set; the view references are cleared on every dismiss.
     */
    @Override
    public final void dismiss() {
        super.dismiss();
        if(this.rewarded){
            if(this.resultCallback != null){
                this.resultCallback.onResult(2);
            }
        }
        this.actionButton = null;
        this.buttonRow = null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hint_dialog);
        setCancelable(true);
        TextView actionLabel = (TextView) findViewById(R.id.hint_action);
        actionLabel.setText(com.ironsource.sdk.mediation.R.string.ok);
        this.actionButton = findViewById(com.ironsource.sdk.mediation.R.id.action_button);

        this.buttonRow = (LinearLayout) findViewById(R.id.layout_line2);


        this.actionButton.setOnClickListener(new HintVideoClickListener(this));
        this.buttonRow.setOnClickListener(new HintDismissListener(this));
    }
}
