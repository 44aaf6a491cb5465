/*
 * Non-cancelable full-screen wait screen shown before a picture's rewarded ad, showing a timer
 * icon while a RewardCountdownTimer counts down secondsLeft. Closing it stops the timer and logs a
 * close event unless an ad was shown.
 */
package app.dialog2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.ironsource.sdk.mediation.R;

import app.analytics.AnalyticsBroadcaster;
import config.AdConfig;

public final class RewardAdDialog extends Dialog {

    /**
     * Empty marker type; RewardCountdownTimer casts it to RewardDialogListener to reach the
     * adapter, item id and flag.
     */
    public interface RewardAdListener {}

    public final Activity activity;

    public ImageView imageView;

    public RewardCountdownTimer timer;

    public RewardAdListener listener;

    /**
     * Seconds shown in the wait text; each timer tick shows the value and then lowers it, stopping
     * at 0.
     */
    public int secondsLeft = 5;
    /**
     * The timer sets this just before it shows the ad, so dismiss skips the close event.
     */
    public boolean rewarded = false;

    public RewardAdDialog(Activity activity) {
        super(activity, R.style.Full_Screen_Dialog);
        this.activity = activity;
    }

    @Override
    public void dismiss() {
        if (timer != null) {
            // stop the countdown
            synchronized (timer) {
                // The cancelled flag and the removal of the tick message happen together under the
                // timer's lock.
                timer.cancelled = true;
                timer.handler.removeMessages(1);
            }
        }
        if (listener != null && !rewarded) {
            AnalyticsBroadcaster.instance.broadcastEventWithParam(
                    "pic_video_popclose", AdConfig.picVideoAdId);
        }
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rewardad_layout);
        setCancelable(false);
        imageView = (ImageView) findViewById(R.id.image);

    }

    @Override
    public void show() {
        // super.show runs onCreate on the first show, so imageView is assigned before the load.
        super.show();
        Context context = activity.getApplicationContext();
        RequestManager requestManager = Glide.with(context);
        // load the timer drawable into the image view
        RequestBuilder<Drawable> builder = requestManager.asDrawable();
        builder.load(Integer.valueOf(R.drawable.ic_timer_white_48dp))
                .into(imageView);
    }
}
