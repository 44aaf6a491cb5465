/*
 * A full-screen, non-cancelable loading dialog that animates a spinner and a dotted message for a
 * given time, then tries to show an interstitial. onCreate starts an interstitial load if none is
 * ready. show starts the spinner and a LoadingTickTimer, whose finish calls finishLoading.
 * finishLoading either shows the loaded interstitial with this dialog's callback or dismisses at
 * once, and the callback toggles AdState.adActive and closes the dialog.
 */
package app.dialog2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.coloringbook.R;
import com.victor.loading.rotate.RotateLoading;

import ad.AdController;
import adpool.AdCallback;
import config.AdConfig;
import app.state.AdState;

public final class LoadingDialog extends BaseDialog {
    public final AdCallback callback;
    public Activity activity;
    /**
     * Total countdown length in milliseconds, passed to LoadingTickTimer.
     */
    public int duration;
    /**
     * Number of dots appended on the next tick; LoadingTickTimer cycles it.
     */
    public int dotCount;
    public String baseText;
    public TextView messageView;
    public RotateLoading loadingView;

    public LoadingDialog(Activity activity, int duration) {
        super(activity);
        this.dotCount = 0;
        this.callback = new AdCallback() {
            @Override
            public final void onAdResult(int type, String placement) {
                // A result sets adActive and closes the dialog only if it is still showing, so a
                // close that already happened is not repeated.
                AdState.adActive = true;
                if (LoadingDialog.this.isShowing()) {
                    LoadingDialog.this.dismiss();
                }
            }

            @Override
            public final void onAdShown(int adFormat, String placement) {
                // When the ad appears, adActive is cleared, the dialog becomes cancelable, and it
                // is dismissed 200 ms later.
                AdState.adActive = false;
                LoadingDialog.this.setCancelable(true);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.this.dismiss();
                    }
                }, 200L);
            }
        };
        this.activity = activity;
        this.duration = duration;
    }


    /**
     * Called when the timer ends. If the load started in onCreate has not finished by then, the
     * dialog closes without an ad.
     */
    public static void finishLoading(LoadingDialog dialog) {
        if (AdController.hasLoadedInterstitial()) {
            Activity activity = dialog.activity;
            AdController.showLoadedInterstitial(activity, dialog.callback, AdConfig.interstitialPlacement);
        } else {
            dialog.dismiss();
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.pick_dialog);
        setCancelable(false);
        // The window is sized after setContentView so the dialog fills the screen in both
        // directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (!AdController.hasLoadedInterstitial()) {
            AdController.loadInterstitial(activity, null, AdConfig.interstitialPlacement);
        }
    }

    @Override
    public void show() {
        super.show();

        // The views are looked up here, after super.show(). If a lookup or the spinner start
        // throws, the exception is printed and no timer starts, so finishLoading is never reached.
        try {
            this.baseText = getContext().getString(com.ironsource.sdk.mediation.R.string.loading);
            this.messageView = (TextView) findViewById(com.ironsource.sdk.mediation.R.id.message);
            this.loadingView = (RotateLoading) findViewById(R.id.rotateloading);

            this.loadingView.start();

            new LoadingTickTimer(this, this.duration).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
