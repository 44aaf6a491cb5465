/*
 * Handles a tap on a claimable reward: it runs the claim callback with the achievement's reward
 * quantity and type, then logs a claim event. The event name depends on the achievement type and
 * on whether the binder was drawing a list row or the popup.
 */
package app.achievement;

import android.view.View;

import com.game.coloringbook.orm.Achievement;

import app.analytics.AnalyticsBroadcaster;

public final class ClaimClickListener implements View.OnClickListener {
    public final AchievementViewBinder binder;
    public final AchievementViewBinder.ClaimCallback callback;
    public final Achievement achievement;

    public ClaimClickListener(final AchievementViewBinder binder, final AchievementViewBinder.ClaimCallback callback, final Achievement achievement) {
        this.binder = binder;
        this.callback = callback;
        this.achievement = achievement;
    }

    @Override
    public final void onClick(final View view) {
        // With no callback the tap does nothing, not even the analytics event.
        if (this.callback != null) {
            this.callback.onClaim(this.achievement, this.achievement.getRewardQuantity(), this.achievement.getRewardType());
            final AchievementViewBinder achievementViewBinder = this.binder;
            final Achievement claimed = this.achievement;
            // Type 0 logs a picture claim and type 1 a return claim, with a "pop" infix for the
            // popup; other types log nothing.
            switch (claimed.getType()) {
                case 0:
                    AnalyticsBroadcaster.instance.broadcastEvent((achievementViewBinder.inListMode ? "achievements_claim_pic" : "achievements_pop_claim_pic"));
                    return;
                case 1:
                    AnalyticsBroadcaster.instance.broadcastEvent((achievementViewBinder.inListMode ? "achievements_claim_return" : "achievements_pop_claim_return"));
                    return;
                default:
            }
        }
    }
}
