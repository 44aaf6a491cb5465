/*
 * A confirmation dialog with confirm and back buttons and an optional native ad. Both buttons are
 * bound through AdActions. When confirm's action closes, ExitGameDismissTask is scheduled 100 ms
 * later and adHolder.onConfirm is called if a holder was assigned. The back button goes to
 * TaggedDelegate with tag 6. dismiss drops the button and holder references.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.game.coloringbook.R;

import ad.AdController;
import app.dispatch.TaggedDelegate;
import app.actions.AdActions;
import app.listener.AdHolder;

public class ExitGameDialog extends Dialog implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    public final Activity activity;
    public Button confirmButton;
    public Button cancelButton;
    public AdHolder adHolder;

    /**
     * The views and the holder are cleared after the base dismiss, so any later callback that
     * reads them sees null.
     */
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

    public ExitGameDialog(Activity activity) {
        super(activity, R.style.CustomDialog);
        this.activity = activity;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_game_dialog);

        confirmButton = (Button) findViewById(R.id.startButton);
        cancelButton = (Button) findViewById(R.id.backButton);
        new AdActions().bind(confirmButton, new AdActions.AdActionCallback() {
            @Override
            public void onClose() {
                // The dismiss is posted rather than called directly, so the onConfirm call below
                // still finds adHolder set; dismiss would null it.
                new Handler().postDelayed(new ExitGameDismissTask(ExitGameDialog.this), 100L);
                if (adHolder != null) {
                    adHolder.onConfirm();
                }
            }
        });
        new AdActions().bind(cancelButton, new TaggedDelegate(this, 6));

        FrameLayout adContainer = (FrameLayout) findViewById(R.id.adContainer);
        if (adContainer != null) {
            AdController.showNativeAd(activity, adContainer, R.layout.native_ads_layout, "exitGameDialog");
        }
    }

    @Override
    public void show() {
        super.show();

    }
}
