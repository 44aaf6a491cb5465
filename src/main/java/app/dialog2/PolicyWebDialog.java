/*
 * Full-screen dialog that loads the policy page into a WebView and closes through a
 * PolicyWebCloseListener on its close button; OpenPolicyListener creates it as cancelable, so back
 * also closes it.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ironsource.sdk.mediation.R;

public final class PolicyWebDialog extends Dialog implements View.OnClickListener {

    public PolicyWebDialog(Activity context) {
        super(context, R.style.Full_Screen_Dialog);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_webview);
        // The window is stretched to match the parent after setContentView, so the page fills the
        // screen instead of the default dialog width.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // An exception from a missing or mistyped view is printed and leaves the close button
        // unwired.
        try {
            WebView webView = (WebView) findViewById(R.id.webview);
            webView.loadUrl("https://privacy.example/policy/");
            findViewById(R.id.btn_close).setOnClickListener(new PolicyWebCloseListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
