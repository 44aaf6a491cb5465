/*
 * Handles a tap on a promoted app in the More section: it logs promotion_click with the app's
 * name, then passes the app's package name to PackageLauncher with banner_more as the source
 * label.
 */
package app.ui.home;

import adapter.MoreGridAdapter;

import app.analytics.AnalyticsBroadcaster;

import com.game.coloringbook.item.MoreData;

import launch.PackageLauncher;

public final class MoreDataListener implements MoreGridAdapter.OnItemClickListener {

    public final ExploreFragment fragment;

    public MoreDataListener(ExploreFragment exploreFragment) {
        this.fragment = exploreFragment;
    }

    @Override
    public final void onItemClick(MoreData moreData) {
        AnalyticsBroadcaster.instance.broadcastEventWithParam("promotion_click", moreData.getName());
        PackageLauncher.openPackage(this.fragment.getActivity(), moreData.getPackageName(), "banner_more");

    }
}
