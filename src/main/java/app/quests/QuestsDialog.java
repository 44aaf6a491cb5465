/*
 * Full-screen dialog listing all stored quests, with a reward image and a countdown to the end of
 * the day. show loads the quests into a QuestsAdapter, registers on EventBus and starts the timer;
 * dismiss unregisters and cancels it, so the two calls pair up. Events arrive on the main thread:
 * 1 opens a ConfirmDialog whose result closes this dialog, 14 refreshes the reward image and 19
 * dismisses. When the day's countdown ends, the quests are reset and reloaded and a new countdown
 * begins.
 */
package app.quests;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.state.AdState;
import app.analytics.AnalyticsBroadcaster;
import app.util.AppUtils;
import app.data.ArtCleaner;
import app.dialog2.BaseDialog;
import decoration.SpacingDecoration;

import com.game.coloringbook.item.UINotifyEvent;
import com.game.coloringbook.orm.Quests;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class QuestsDialog extends BaseDialog {
    public RecyclerView recyclerView;
    public ImageView rewardImageView;
    public TextView timeTextView;
    public QuestsAdapter questsAdapter;
    public CountdownController countdownController;
    public final Activity activity;

    public QuestsDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * The image reflects how many quests have receive 1. Counts 1 to 5 each select their own
     * drawable, while 0 or more than 5 use 2131231211; for example, 3 claimed quests select
     * 2131231214.
     */
    public final void updateRewardImage() {
        if (rewardImageView != null) {
            int rank = AppUtils.countQuestsByReceive(1);
            int drawableResId = rank != 1
                    ? rank != 2 ? rank != 3 ? rank != 4 ? rank != 5 ? 2131231211 : 2131231216 : 2131231215 : 2131231214
                    : 2131231213 : 2131231212;
            rewardImageView.setImageResource(drawableResId);
        }
    }

    /**
     * Builds a fresh CountdownController on each call, with one listener that writes the prefixed
     * time text and handles the end of the day.
     */
    public final void startCountdownTimer() {
        String prefix = activity.getString(2131886581);
        // Count down to the end of the current day
        Calendar instance = Calendar.getInstance();
        // Setting the last millisecond of today makes the countdown end just before local
        // midnight.
        instance.set(Calendar.HOUR_OF_DAY, 23);
        instance.set(Calendar.MINUTE, 59);
        instance.set(Calendar.SECOND, 59);
        instance.set(Calendar.MILLISECOND, 999);
        long timeInMillis = instance.getTimeInMillis();
        Locale locale = Locale.CHINA;
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale).format(Long.valueOf(timeInMillis));
        long longValue = Long.valueOf(timeInMillis);
        QuestsDialog questsDialog = this;
        CountdownController countdownController = new CountdownController(longValue);
        questsDialog.countdownController = countdownController;
        CountdownController.CountdownListener listener = new CountdownController.CountdownListener() {
            @Override
            public final void onTimeText(String formattedTime) {
                String text = new StringBuilder().append(prefix).append("").append(formattedTime).toString();

                if (timeTextView != null) {
                    timeTextView.setText(text);
                }
            }

            @Override
            public final void onFinish() {
                AppUtils.resetDailyQuests();
                if (questsAdapter != null) {
                    ArrayList list = ArtCleaner.findAll(Quests.class);
                    questsAdapter.quests.clear();
                    questsAdapter.quests.addAll(list);
                    questsAdapter.notifyDataSetChanged();
                }
                updateRewardImage();
                // The restart creates a new controller with its own listener list, so the old
                // ticker clearing its list after this callback does not remove the new listener.
                startCountdownTimer();
                EventBus.getDefault().post(new UINotifyEvent(17));
            }
        };
        questsDialog.countdownController.listeners.add(listener);

        CountdownController controller = countdownController;
        // The remaining time is the end time minus now; it is also written to the static field
        // that all controllers share.
        CountdownController.remainingMillis = controller.endTimeMillis - System.currentTimeMillis();
        controller.timer = new CountdownTicker(controller, CountdownController.remainingMillis);
        countdownController = this.countdownController;
        if (countdownController.timer != null) {
            countdownController.timer.start();
        }
    }



    @Override
    public final void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
        try {
            if (countdownController != null) {
                if (countdownController.timer != null) {
                    // Cancelling stops onTick and onFinish from touching views and reloading
                    // quests after the dialog is gone; any exception thrown here is ignored.
                    countdownController.timer.cancel();
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558495);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUINotifyEvent(UINotifyEvent uINotifyEvent) {
        switch (uINotifyEvent.getType()) {
            case 1:
                // Event 1 comes from ClaimRewardClickListener once no unclaimed quests remain;
                // whatever result the confirm dialog reports, QuestsDismissListener closes this
                // dialog.
                ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                confirmDialog.resultListener = new QuestsDismissListener(this);
                confirmDialog.show();
                return;
            case 14:
                updateRewardImage();
                return;
            case 19:
                dismiss();
                return;
            default:
        }
    }

    @Override
    public final void show() {
        super.show();
        // Registration is undone in dismiss, so each show must be matched by a dismiss.
        EventBus.getDefault().register(this);
        AnalyticsBroadcaster.instance.broadcastEvent("quests_click");
        // These lookups work only after super.show, which runs onCreate and sets the layout.
        recyclerView = findViewById(2131362121);
        timeTextView = findViewById(2131362865);
        findViewById(2131362015).setOnClickListener(new CloseClickListener(this));
        questsAdapter = new QuestsAdapter(activity);
        ArrayList list = ArtCleaner.findAll(Quests.class);
        questsAdapter.quests.clear();
        questsAdapter.quests.addAll(list);
        recyclerView.setAdapter(questsAdapter);
        // Two columns on tablets, one otherwise.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), AdState.isTablet ? 2 : 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingDecoration(AppUtils.dpToPx(getContext(), 5.0f)));
        rewardImageView = findViewById(2131362817);
        updateRewardImage();
        startCountdownTimer();
    }
}
