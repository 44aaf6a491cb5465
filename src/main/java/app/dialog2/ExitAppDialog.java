/*
 * A cancelable bottom sheet built from the quit layout, with a continue button and an optional
 * native ad. onCreate wires the continue button to ClickHandler with tag 1 and installs
 * BackKeyListener for key events. show then stretches the window to full width.
 */
package app.dialog2;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ad.AdController;
import app.listener.ClickHandler;
import com.game.coloringbook.R;

public final class ExitAppDialog extends BottomSheetDialog {
    public static final int DEFAULT_VALUE = 0;
    public final Activity activity;


    public ExitAppDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // If requesting the no-title feature throws, the exception is printed and ignored so the
        // content view is still set.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.bottom_quit_dialog);
        findViewById(R.id.continueButton).setOnClickListener(new ClickHandler(this, 1));
        setOnKeyListener(new BackKeyListener(this));

        FrameLayout adContainer = (FrameLayout) findViewById(R.id.adContainer);
        // The ad is requested only when the layout has a container, tagged "exitAppDialog".
        if (adContainer != null) {
            AdController.showNativeAd(activity, adContainer, R.layout.native_ads_layout, "exitAppDialog");
        }
    }

    @Override
    public void show() {
        super.show();
        // This runs after super.show() so the width and height apply to the shown window: full
        // width, and height wrapping the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
