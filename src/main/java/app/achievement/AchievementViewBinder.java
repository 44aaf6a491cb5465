/*
 * Fills an achievement's views for either a list row or the popup, chosen by inListMode.
 * bindAchievement compares the caller's progress count with the achievement's target and reach
 * flag to decide whether the reward can be claimed, then styles the reward button and texts. For a
 * claimable achievement it installs a ClaimClickListener that forwards to the caller's
 * ClaimCallback. trackShownOnce sends an analytics event when a claimable achievement is bound and
 * records its key through UserPrefs.recordAchievementEvent.
 */
package app.achievement;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.game.coloringbook.R;
import com.game.coloringbook.orm.Achievement;

import app.analytics.AnalyticsBroadcaster;
import app.util.AchievementImages;
import app.util.AppUtils;
import app.util.UserPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class AchievementViewBinder {
    public final Activity activity;
    /**
     * True for list rows, where progress views and the coin icon are filled; false for the popup,
     * where those views may be null and the reward icon goes beside the reward text instead.
     */
    public boolean inListMode;

    public AchievementViewBinder(final Activity activity) {
        this.inListMode = true;
        this.activity = activity;
    }

    // Sends each achievement event only once, keyed by type and target.
    public static void trackShownOnce(final int type, final int target) {
        // The stored keys form one pipe-separated string; with no prefs the list is empty, so the
        // event is sent and recorded every time.
        final SharedPreferences prefs = UserPrefs.prefs;
        List<String> list;
        if (prefs != null) {
            list = Arrays.asList(prefs.getString("ach:ev:po", "").split("\\|"));
        }
        else {
            list = new ArrayList<>();
        }
        // The key joins type and target with no separator, e.g. type 1 and target 7 give "17".
        final String string = type + "" + target;
        // Only types 0 and 1 send an event; any other type records nothing.
        switch (type) {
            case 0: {
                if (!list.contains(string)) {
                    AnalyticsBroadcaster.instance.broadcastEvent("achievements_pic_" + target);
                    UserPrefs.recordAchievementEvent(string);
                    break;
                }
                break;
            }
            case 1: {
                if (!list.contains(string)) {
                    AnalyticsBroadcaster.instance.broadcastEvent("achievements_day_" + target);
                    UserPrefs.recordAchievementEvent(string);
                    break;
                }
                break;
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public final void bindAchievement(int value, final Achievement achievement, final ImageView iconView, final TextView titleView, final TextView requireView, final TextView progressText, final TextView rewardView, final FrameLayout rewardLayout, final ImageView coinView, final ProgressBar progressBar, final ImageView achievedView, final ClaimCallback claimCallback) {
        try {
            rewardView.setText("x" + achievement.getRewardQuantity());
            // canClaim needs the target met and the reach flag unset; e.g. target 10 with value 12
            // and reach 0 is claimable, while reach 1 shows the achieved state instead.
            final boolean reached = achievement.getReach() == 1;
            final boolean canClaim = value >= achievement.getTarget() && !reached;
            if (this.inListMode) {
                if (progressBar != null) {
                    progressBar.setMax(achievement.getTarget());
                    // ProgressBar clamps progress to max, so 12 of 10 shows a full bar while the
                    // text still reads 12/10.
                    progressBar.setProgress(value);
                }
                // Non-claimable rows depend on the setClickable(false) done here, because no click
                // listener is cleared for them.
                this.applyRewardStyle(achievement.getRewardType(), coinView, rewardLayout, rewardView, canClaim, reached);
                if (reached) {
                    if (achievedView != null) {
                        achievedView.setVisibility(View.VISIBLE);
                    }
                    // In list mode progressText must be non-null. It is used here and in the colour
                    // step below without a null check.
                    progressText.setVisibility(View.GONE);
                }
                else {
                    if (achievedView != null) {
                        achievedView.setVisibility(View.GONE);
                    }
                    if (progressText != null) {
                        progressText.setVisibility(View.VISIBLE);
                        progressText.setText(value + "/" + achievement.getTarget());
                    }
                }
            }
            else {
                // Outside the list the reward icon is drawn next to the reward text.
                final int rewardType = achievement.getRewardType();
                final int rewardQuantity = achievement.getRewardQuantity();
                // Type 2 picks one of three icons for quantity 1, 10 or any other amount; type 1
                // does the same for 10 and other amounts but keeps this default for 1, and all
                // other types keep it too.
                int iconRes = 2131231207;
                if (rewardType == 1) {
                    if (rewardQuantity != 1) {
                        iconRes = rewardQuantity != 10 ? 2131231209 : 2131231208;
                    }
                }
                else if (rewardType == 2) {
                    iconRes = rewardQuantity != 1 ? rewardQuantity != 10 ? 2131231168 : 2131231167 : 2131231166;
                }
                final Drawable drawable = androidx.core.content.res.ResourcesCompat.getDrawable(this.activity.getResources(), iconRes, null);
                // setCompoundDrawables needs explicit bounds, taken here from the drawable's
                // minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                rewardView.setCompoundDrawables(drawable, null, null, null);
                rewardView.setCompoundDrawablePadding(this.activity.getResources().getDimensionPixelSize(R.dimen.compound_drawable_padding));
            }
            if (achievement.getType() == 0) {
                titleView.setText(achievement.getTitle());
                requireView.setText(String.format(this.activity.getString(R.string.dialog_summary_description_pictures), new Object[] { achievement.getTarget() }));
                final HashMap imageByAid = AchievementImages.getImageByAid();
                // Without an image mapped for this aid the icon view keeps whatever it showed
                // before.
                if (imageByAid.containsKey(achievement.getAid())) {
                    iconView.setImageResource((Integer)imageByAid.get(achievement.getAid()));
                }
            }
            else if (achievement.getType() == 1) {
                titleView.setText(String.format(this.activity.getString(R.string.dialog_summary_require_opending_in), new Object[] { achievement.getTarget() }));
                if (achievement.getTarget() == 1) {
                    requireView.setText(String.format(this.activity.getString(R.string.dialog_summary_description_days_1), new Object[] { achievement.getTarget() }));
                }
                else {
                    requireView.setText(String.format(this.activity.getString(R.string.dialog_summary_description_days), new Object[] { achievement.getTarget() }));
                }
                final HashMap imageByTarget = AchievementImages.getImageByTarget();
                if (imageByTarget.containsKey(achievement.getTarget())) {
                    iconView.setImageResource((Integer)imageByTarget.get(achievement.getTarget()));
                }
            }
            // The claim listener is attached only when claimable; trackShownOnce runs on each such
            // bind and relies on the stored keys to skip repeats.
            if (canClaim) {
                rewardLayout.setOnClickListener(new ClaimClickListener(this, claimCallback, achievement));
                trackShownOnce(achievement.getType(), achievement.getTarget());
                if (this.inListMode) {
                    progressText.setTextColor(this.activity.getResources().getColor(com.ironsource.sdk.mediation.R.color.white));
                }
            }
            else if (this.inListMode) {
                progressText.setTextColor(this.activity.getResources().getColor(R.color.purple_on_light));
            }
        }
        catch (Exception ex) {
            AnalyticsBroadcaster.instance.broadcastEventWithParam("exc", AppUtils.stackTraceToString(ex));
        }
    }

    /**
     * Reward type 2 gets the star icon and every other type the diamond. Reached takes precedence
     * over claimable and gives the claimed background with purple text; claimable and locked rows
     * both use white text, on the enabled or disabled background.
     */
    public final void applyRewardStyle(final int rewardType, final ImageView imageView, final FrameLayout frameLayout, final TextView textView, final boolean claimable, final boolean reached) {
        if (rewardType == 1) {
            imageView.setImageResource(R.drawable.ic_diamond_full);
        }
        else if (rewardType == 2) {
            imageView.setImageResource(R.drawable.points_star_full);
        }
        else {
            imageView.setImageResource(R.drawable.ic_diamond_full);
        }
        if (reached) {
            frameLayout.setClickable(false);
            textView.setBackgroundResource(R.drawable.btn_setting_claim);
            textView.setTextColor(this.activity.getResources().getColor(R.color.purple_on_light));
        }
        else if (claimable) {
            frameLayout.setClickable(true);
            textView.setBackgroundResource(R.drawable.btn_claim_enabled);
            textView.setTextColor(this.activity.getResources().getColor(com.ironsource.sdk.mediation.R.color.white));
        }
        else {
            frameLayout.setClickable(false);
            textView.setBackgroundResource(R.drawable.btn_claim_disabled);
            textView.setTextColor(this.activity.getResources().getColor(com.ironsource.sdk.mediation.R.color.white));
        }
    }

    /**
     * Receives the achievement with its reward quantity and type when its claim button is tapped;
     * ClaimRewardListener serves list rows and RewardDialogListener the popup.
     */
    public interface ClaimCallback {
        void onClaim(final Achievement achievement, final int quantity, final int rewardType);
    }
}
