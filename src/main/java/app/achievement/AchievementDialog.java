/*
 * Shows a non-cancelable popup for the first achievement returned by
 * AchievementTracker.getPendingAchievements(), or dismisses at once when that list is empty. An
 * AchievementViewBinder in popup mode draws the achievement; the progress, coin, progress-bar and
 * achieved views are passed as null because popup mode leaves them alone. Continue closes it
 * through CloseDialogListener, and a claim goes to RewardDialogListener, which opens
 * ProgressSummaryDialog and then dismisses this popup.
 */
package app.achievement;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.game.coloringbook.Launcher;
import com.game.coloringbook.R;
import com.game.coloringbook.orm.Achievement;

import app.data.ArtRepository;
import app.dialog2.BaseDialog;
import app.events.ChangeListener;
import app.logging.AchievementTracker;
import app.util.UserPrefs;

import java.util.ArrayList;

public final class AchievementDialog extends BaseDialog
{
    /**
     * When set, it is called with (0, false) after dismiss().
     */
    public ChangeListener dismissListener;

    public Activity activity;
    /**
     * Passed on to RewardDialogListener, which shows ProgressSummaryDialog with it.
     */
    public FragmentManager fragmentManager;
    public FrameLayout container;
    
    public AchievementDialog(@NonNull final Launcher launcher, final FragmentManager fragmentManager) {
        super(launcher);
        this.activity = launcher;
        this.fragmentManager = fragmentManager;
    }
    
    @Override
    public final void dismiss() {
        super.dismiss();
        if (this.dismissListener != null) {
            this.dismissListener.onChanged(0, false);
        }
    }
    
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.dialog_reward_custom);
        // Back and outside touches do nothing, so the popup closes through its buttons or the
        // empty-list check in show().
        this.setCancelable(false);
    }
    
    @Override
    public final void show() {
        super.show();
        // Views are looked up after super.show() because the first show runs onCreate, which sets
        // the content view.
        final TextView titleView = (TextView)this.findViewById(R.id.text_title);
        final TextView requireView = (TextView)this.findViewById(R.id.text_require_completed);
        final ImageView iconView = (ImageView)this.findViewById(R.id.image_icon);
        final FrameLayout container = (FrameLayout)this.findViewById(R.id.rl_reward);
        this.container = container;
        final TextView rewardView = (TextView)this.findViewById(R.id.text_reward);
        ((TextView)this.findViewById(R.id.btnContinue)).setOnClickListener(new CloseDialogListener(this));
        final ArrayList pendingAchievements = AchievementTracker.getPendingAchievements();
        if (pendingAchievements.size() < 1) {
            this.dismiss();
            return;
        }
        final Achievement achievement = (Achievement) pendingAchievements.get(0);
        // Progress depends on the achievement's own type here, while the list uses its page
        // category.
        int size;
        if (achievement.getType() == 0) {
            size = ArtRepository.getCompletedArts().size();
        }
        else if (achievement.getType() == 1) {
            size = UserPrefs.getDailyReturnDays().size();
        }
        else {
            size = 0;
        }
        final AchievementViewBinder achievementViewBinder = new AchievementViewBinder(this.activity);
        achievementViewBinder.inListMode = false;
        achievementViewBinder.bindAchievement(size, achievement, iconView, titleView, requireView, null, rewardView, this.container, null, null, null, new RewardDialogListener(this));
    }
}
