/*
 * Non-cancelable rating prompt with five stars, a close link and a rate button. Tapping a star
 * fills the stars up to it and records that a rating was given. On the rate button, a rating of
 * five opens the app's store page and a lower rating shows a message; either way, RateTimerHandler
 * closes the dialog 200 ms after the tap. The fifth star pulses without end until dismiss cancels
 * the animation and clears the handler.
 */
package app.dialog2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.ironsource.sdk.mediation.R;

import java.util.HashMap;
import java.util.Iterator;

import app.util.PrefsStore;

public final class RateDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Stays 0 until a star is tapped, so the rate button treats an untouched dialog as below five.
     */
    public int rating;

    /**
     * Maps ratings 1 to 5 to their star views; onCreate fills it and setRating walks it.
     */
    public final HashMap starViews = new HashMap();

    public final Activity activity;

    public ImageView star1;
    public ImageView star2;
    public ImageView star3;
    public ImageView star4;
    public ImageView star5;
    public TextView closeView;
    public Button rateButton;

    public RateTimerHandler handler;

    public AnimatorSet starAnimator;

    /**
     * Runs on the looper of the thread that builds it, which is onCreate's thread. What 0 closes
     * the dialog. What 1 reposts itself every 300 ms with arg1 raised by one until arg1 passes 5,
     * so from the first post (arg1 1 at 1000 ms) it runs at 1000, 1300, 1600, 1900, 2200 and 2500
     * ms, then stops.
     */
    public final class RateTimerHandler extends Handler {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    dismiss();
                    break;
                case 1:
                    if (msg.arg1 > 5) {
                        removeMessages(1);
                        break;
                    }
                    Message msg1 = Message.obtain();
                    msg1.what = 1;
                    msg1.arg1 = msg.arg1 + 1;
                    handler.sendMessageDelayed(msg1, 300L);
                    break;
            }
        }
    }

    public RateDialog(Activity ctx) {
        super(ctx);
        activity = ctx;
    }

    /**
     * Builds a view intent for schema?id=package, with the package name taken from the activity;
     * the flags keep the store screen out of the history stack and drop it when the task is reset.
     */
    public Intent buildMarketIntent(String schema) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(String.format("%s?id=%s", schema, activity.getPackageName())));
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        return intent;
    }

    /**
     * Stars whose number is at most the rating get the full icon and the rest the gray one; for
     * rating 3, stars 1 to 3 fill and stars 4 and 5 turn gray.
     */
    public void setRating(int rating) {
        this.rating = rating;

        Iterator iter = starViews.keySet().iterator();
        while (iter.hasNext()) {
            Integer r = (Integer) iter.next();
            if (r.intValue() <= rating) {
                ((ImageView) starViews.get(r)).setImageResource(R.drawable.dailybonus_icon_star);
            } else {
                ((ImageView) starViews.get(r)).setImageResource(R.drawable.dailybonus_icon_star_gray);
            }
        }

        // The marker is written on every star tap, whatever the rating.
        PrefsStore.putString(activity, "sp:rate:us", "1");
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing all pending messages stops both a queued close and the what-1 repost chain.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        // The star animation repeats without end, so it stops with the dialog.
        if (starAnimator != null) {
            starAnimator.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.star1) {
            setRating(1);
        } else if (viewId == R.id.star2) {
            setRating(2);
        } else if (viewId == R.id.star3) {
            setRating(3);
        } else if (viewId == R.id.star4) {
            setRating(4);
        } else if (viewId == R.id.star5) {
            setRating(5);
        } else if (viewId == R.id.close) {
            handler.sendEmptyMessageDelayed(0, 200L);
        } else if (viewId == R.id.btn_rate) {
            if (rating < 5) {
                Toast.makeText(activity, R.string.rate_info_msg, Toast.LENGTH_SHORT).show();
                handler.sendEmptyMessageDelayed(0, 200L);
            } else {
                handler.sendEmptyMessageDelayed(0, 200L);
                try {
                    // The market scheme pinned to the Play Store app is tried first; if no
                    // activity can take it, the web page for the same package opens instead.
                    Intent intent = buildMarketIntent("market://details");
                    intent.setPackage("com.android.vending");
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Intent intent = buildMarketIntent("https://play.google.com/store/apps/details");
                    activity.startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rate);
        setCancelable(false);

        star1 = (ImageView) findViewById(R.id.star1);
        star2 = (ImageView) findViewById(R.id.star2);
        star3 = (ImageView) findViewById(R.id.star3);
        star4 = (ImageView) findViewById(R.id.star4);
        star5 = (ImageView) findViewById(R.id.star5);
        starViews.put(1, star1);
        starViews.put(2, star2);
        starViews.put(3, star3);
        starViews.put(4, star4);
        starViews.put(5, star5);
        closeView = (TextView) findViewById(R.id.close);
        rateButton = (Button) findViewById(R.id.btn_rate);

        handler = new RateTimerHandler();
        Message message = Message.obtain();
        message.what = 1;
        message.arg1 = 1;
        handler.sendMessageDelayed(message, 1000L);

        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);
        closeView.setOnClickListener(this);
        rateButton.setOnClickListener(this);

        // The set plays scaleX and scaleY together on star 5 over 2000 ms, and each animator
        // repeats without end (-1).
        AnimatorSet aSet = starAnimator = new AnimatorSet();

        // 18 values over 2000 ms give 17 steps of about 118 ms; the star grows to 1.2 and back
        // three times in the first half, then rests at 1.0 for the rest of each cycle.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(star5, "scaleX", new float[]{1.0F, 1.2F,
                1.0F, 1.0F, 1.2F, 1.0F, 1.0F, 1.2F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F,
                1.0F, 1.0F});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(star5, "scaleY", new float[]{1.0F, 1.2F,
                1.0F, 1.0F, 1.2F, 1.0F, 1.0F, 1.2F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F,
                1.0F, 1.0F});
        scaleX.setRepeatCount(-1);
        scaleY.setRepeatCount(-1);

        aSet.setDuration(2000L);
        aSet.play(scaleX).with(scaleY);
        aSet.start();
    }
}
