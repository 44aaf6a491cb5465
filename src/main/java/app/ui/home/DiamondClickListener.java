/*
 * Opens the shop dialog over the explore fragment's activity when ExploreFragment's diamond
 * counter, which it is attached to, is tapped.
 */
package app.ui.home;

import android.view.View;

import ad.ShopDialog;

public final class DiamondClickListener implements View.OnClickListener {

    public final ExploreFragment fragment;


    public DiamondClickListener(ExploreFragment exploreFragment) {
        this.fragment = exploreFragment;
    }

    @Override
    public final void onClick(View view) {
        ExploreFragment exploreFragment = this.fragment;
        new ShopDialog(exploreFragment.getActivity()).show();
    }
}
