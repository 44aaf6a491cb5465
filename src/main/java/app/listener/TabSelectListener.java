/*
 * Handles bottom navigation tab selection for the Launcher. It switches the pager to the tab
 * without animation and sends an analytics event for positions 0 to 3. Once the pager adapter has
 * a current fragment, it clears the selected tab's badge by replacing its notification with an
 * empty one.
 */
package app.listener;

import com.game.coloringbook.Launcher;
import com.game.coloringbook.tmbottomnavigation.BottomNavigation;
import com.game.coloringbook.tmbottomnavigation.notification.AHNotification;

import java.util.List;
import java.util.Locale;

import app.analytics.AnalyticsBroadcaster;

public final class TabSelectListener implements BottomNavigation.OnTabSelectedListener {
    public final Launcher launcher;

    public TabSelectListener(Launcher launcher) {
        this.launcher = launcher;
    }

    public void onTabSelected(int position) {
        // Cache the shown tab fragment
        if (launcher.currentFragment == null) {
            // On the first selection, the fragment comes from the adapter. If the adapter has none
            // yet, the check below returns before any badge work.
            launcher.currentFragment = launcher.viewPagerAdapter.currentFragment;
        }

        // Passing false switches pages without a smooth scroll.
        launcher.viewPager.setCurrentItem(position, false);

        // Positions at or past the tab item count, and positions above 3, send no event.
        if (position < launcher.tabItems.size()) {
            if (position == 0) {
                AnalyticsBroadcaster.instance.broadcastEvent("tab_selected_library");
            } else if (position == 1) {
                AnalyticsBroadcaster.instance.broadcastEvent("tab_selected_explore");
            } else if (position == 2) {
                AnalyticsBroadcaster.instance.broadcastEvent("tab_selected_mine");
            } else if (position == 3) {
                AnalyticsBroadcaster.instance.broadcastEvent("tab_selected_SHOP");
            }
        }

        // If no tab fragment is shown yet, the badge is left alone.
        if (launcher.currentFragment == null) {
            return;
        }

        // Re-cache the shown tab fragment
        launcher.currentFragment = launcher.viewPagerAdapter.currentFragment;

        BottomNavigation navigation = launcher.bottomNavigation;
        // For example, position 5 with four items throws "The position (5) is out of bounds of the
        // items (4 elements)", which guards list.set below.
        if (position < 0 || position > navigation.items.size() - 1) {
            throw new IndexOutOfBoundsException(String.format(Locale.US, "The position (%d) is out of bounds of the items (%d elements)", position, navigation.items.size()));
        }
        List list = navigation.notifications;
        // An empty text with zero colours makes the badge for this tab show nothing once the
        // notification is updated.
        AHNotification empty = new AHNotification();
        empty.text = "";
        empty.textColor = 0;
        empty.backgroundColor = 0;
        // Replaces the entry at position, so the notifications list must already hold an entry for
        // every tab.
        list.set(position, empty);
        navigation.updateNotification(position, false);
    }
}
