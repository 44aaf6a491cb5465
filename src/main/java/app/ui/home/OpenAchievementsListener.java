package app.ui.home;

import android.view.View;

import app.achievement.RewardDialogFragment;

public final class OpenAchievementsListener implements View.OnClickListener {
    public final MineFragment owner;

    public OpenAchievementsListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        RewardDialogFragment dialog = new RewardDialogFragment();
        dialog.currentTab = 0;
        dialog.show(owner.getChildFragmentManager(), "");
        owner.countBadge.setVisibility(View.GONE);
    }
}
