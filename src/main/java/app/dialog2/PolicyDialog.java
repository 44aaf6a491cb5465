/*
 * Shows a centered, non-cancelable policy prompt that the user leaves only through its action
 * button. An AcceptPolicyListener handles that button, and the link text opens the web page
 * through an OpenPolicyListener. Each show logs an enter event once the dialog is up.
 */
package app.dialog2;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ironsource.sdk.mediation.R;

import app.analytics.AnalyticsBroadcaster;

public final class PolicyDialog extends BaseDialog {

    public Activity activity;

    public PolicyDialog(@NonNull Activity ctx) {
        super(ctx);
        activity = ctx;
        // The content view is set here, before onCreate runs, so the view lookups in onCreate find
        // this layout's widgets.
        setContentView(R.layout.layout_policy);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // If any lookup or cast throws, the rest of the wiring is skipped and only a stack trace
        // is printed.
        try {
            findViewById(R.id.cancel_button).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.action_text)).setText(R.string.accept);
            ((TextView) findViewById(R.id.privacy_link)).setOnClickListener(new OpenPolicyListener(this));
            findViewById(R.id.action_button).setOnClickListener(new AcceptPolicyListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        super.show();
        AnalyticsBroadcaster.instance.broadcastEvent("policy_page_enter");
    }
}
