/*
 * A confirm/back dialog whose description shows a remaining percent, inserted as colored HTML into
 * a localized string. Both buttons are bound through AdActions: confirm goes to TaggedDelegate
 * with tag 5. Closing on back schedules PercentDismissTask 100 ms later, then calls
 * adHolder.onCancel if a holder is set. dismiss drops the button and holder references.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.game.coloringbook.R;

import app.text.StringUtil;
import app.dispatch.TaggedDelegate;
import app.actions.AdActions;
import app.listener.AdHolder;

public class PercentDialog extends Dialog implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    public final Context context;
    public int percent;
    public Button confirmButton;
    public Button cancelButton;
    public AdHolder adHolder;

    @Override
    public void dismiss() {
        super.dismiss();
        confirmButton = null;
        cancelButton = null;
        adHolder = null;
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    public PercentDialog(Context context, int percent) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.percent = percent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.percent_find_dialog);
        confirmButton = (Button) findViewById(R.id.startButton);
        cancelButton = (Button) findViewById(R.id.backButton);
        TextView textView = (TextView) findViewById(R.id.description);

        // The remaining percent is kept at least 1: a percent of 97 gives 3, while 100 or more
        // gives 1 instead of 0 or a negative number.
        int percentNum = (100 - this.percent < 1) ? 1 : 100 - this.percent;
        // The number goes inside a font tag so Html.fromHtml renders it colored; the result fills
        // the format placeholder of the description string.
        String percent = StringUtil.format("<font size=\"16\" color=\"#ffdd38\">", percentNum, "%</font>");
        textView.setText(Html.fromHtml(String.format(context.getString(R.string.continue_coloring_dialog_description), percent)));
        new AdActions().bind(confirmButton, new TaggedDelegate(this, 5));
        new AdActions().bind(cancelButton, new AdActions.AdActionCallback() {
            @Override
            public void onClose() {
                // The dismiss is posted so the onCancel call below runs while adHolder is still
                // set; dismiss would null it.
                new Handler().postDelayed(new PercentDismissTask(PercentDialog.this), 100L);
                if (adHolder != null) {
                    adHolder.onCancel();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }
}
