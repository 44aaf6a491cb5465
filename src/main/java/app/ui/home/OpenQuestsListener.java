/*
 * Opens the quests dialog over the home fragment's activity on click. Nothing happens once the
 * fragment has no activity, and any exception raised while showing the dialog is printed.
 */
package app.ui.home;

import android.view.View;

import app.quests.QuestsDialog;

public final class OpenQuestsListener implements View.OnClickListener {

    public final HomeFragment fragment;
    public OpenQuestsListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;

        try {
            if (homeFragment.getActivity() != null) {
                new QuestsDialog(homeFragment.getActivity()).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
