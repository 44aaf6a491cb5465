/*
 * Tab bar built in code: callers fill items, then call createItems, which lays out equal-width
 * tabs in a horizontal row. Each tab is a FrameLayout whose child 0 is an icon-over-title column
 * and whose child 1 is the badge. updateTabs and updateNotification reach views through those
 * child indexes, so createItems must keep that order. A tap goes through setCurrentItem, which
 * recolours every tab before calling the listener.
 */
package com.game.coloringbook.tmbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.coloringbook.tmbottomnavigation.notification.AHNotification;

import java.util.ArrayList;

import navigation.BottomNavigationItem;

/**
 * The bottom navigation bar: one tab (icon, title and a badge) per item; a tap selects the tab
 * and tells the listener.
 */
public class BottomNavigation extends FrameLayout {
    public enum TitleState { SHOW_WHEN_ACTIVE, ALWAYS_SHOW, ALWAYS_HIDE }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    public static final int ACCENT_COLOR = 0xFFFF4081;
    public static final int INACTIVE_COLOR = 0xFF747474;

    public final ArrayList<BottomNavigationItem> items = new ArrayList<>();
    public final ArrayList<AHNotification> notifications = new ArrayList<>();
    public final ArrayList<View> views = new ArrayList<>();
    public OnTabSelectedListener tabSelectedListener;
    public TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    /**
     * Not range-checked; when it matches no built tab, updateTabs shows every tab as inactive.
     */
    public int currentItem = 0;
    /**
     * The initialiser applies only to behaviorTranslationEnabled; colored, forceTint and
     * translucentNavigationEnabled start false.
     */
    public boolean colored, forceTint, translucentNavigationEnabled, behaviorTranslationEnabled = true;

    public BottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
    }

    /** Builds one tab view per item; notifications keep one slot per item. */
    public void createItems() {
        // Clears the previous row and tab list first, so calling this again after items change
        // rebuilds the bar rather than adding duplicate tabs.
        removeAllViews();
        views.clear();
        // Pads notifications with empty entries up to one per item so that the updateNotification
        // calls below can index them; existing entries and any extras are kept.
        while (notifications.size() < items.size()) {
            notifications.add(new AHNotification());
        }
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < items.size(); i++) {
            BottomNavigationItem item = items.get(i);
            FrameLayout tab = new FrameLayout(getContext());
            LinearLayout content = new LinearLayout(getContext());
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(item.getDrawable(getContext()));
            content.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
            TextView title = new TextView(getContext());
            title.setText(item.getTitle(getContext()));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setGravity(Gravity.CENTER);
            content.addView(title);
            tab.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            TextView badge = new TextView(getContext());
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setGravity(Gravity.CENTER);
            badge.setPadding(dp(4), 0, dp(4), 0);
            badge.setVisibility(View.GONE);
            // FrameLayout centres the badge at the top, then the left margin moves it 20dp right
            // of centre and the top margin moves it 4dp down.
            LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            badgeParams.leftMargin = dp(20);
            badgeParams.topMargin = dp(4);
            tab.addView(badge, badgeParams);
            final int position = i;
            tab.setOnClickListener(v -> setCurrentItem(position));
            // A width of 0 with weight 1 splits the row equally: four tabs on a 360dp bar get 90dp
            // each.
            row.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            views.add(tab);
            // The tab is already in views, so the stored notification for this position is applied
            // now.
            updateNotification(i, false);
        }
        // Runs once every tab exists, setting colours and title visibility for the whole bar.
        updateTabs();
    }

    /**
     * The listener is called even when position is already the current item.
     */
    public void setCurrentItem(int position) {
        currentItem = position;
        updateTabs();
        if (tabSelectedListener != null) {
            tabSelectedListener.onTabSelected(position);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void updateTabs() {
        for (int i = 0; i < views.size(); i++) {
            // Depends on the layout built in createItems: content is child 0 of the tab, the icon
            // is child 0 of content and the title is child 1.
            LinearLayout content = (LinearLayout) ((FrameLayout) views.get(i)).getChildAt(0);
            boolean selected = i == currentItem;
            int color = selected ? ACCENT_COLOR : INACTIVE_COLOR;
            ((ImageView) content.getChildAt(0)).setColorFilter(color);
            TextView title = (TextView) content.getChildAt(1);
            title.setTextColor(color);
            // With SHOW_WHEN_ACTIVE only the selected tab shows its title; ALWAYS_HIDE hides every
            // title.
            boolean show = titleState == TitleState.ALWAYS_SHOW || (titleState == TitleState.SHOW_WHEN_ACTIVE && selected);
            title.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows the position's notification as a badge, hidden while its text is empty. */
    public void updateNotification(int position, boolean animate) {
        // Tabs that createItems has not built yet are skipped; their notification stays in the
        // list and is applied when createItems reaches that position.
        if (position >= views.size()) {
            return;
        }
        AHNotification notification = notifications.get(position);
        TextView badge = (TextView) ((FrameLayout) views.get(position)).getChildAt(1);
        badge.setText(notification.text);
        // A colour of 0 counts as unset and falls back to white text on a red background, so a
        // fully transparent colour cannot be chosen.
        badge.setTextColor(notification.textColor != 0 ? notification.textColor : Color.WHITE);
        GradientDrawable background = new GradientDrawable();
        // 8dp corners on the 16dp-high badge give it fully rounded ends.
        background.setCornerRadius(dp(8));
        background.setColor(notification.backgroundColor != 0 ? notification.backgroundColor : Color.RED);
        badge.setBackground(background);
        // Null or empty text hides the badge; any other text shows it.
        badge.setVisibility(TextUtils.isEmpty(notification.text) ? View.GONE : View.VISIBLE);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        // Before createItems runs, views is empty and this refresh does nothing; the state is
        // applied when the tabs are built.
        updateTabs();
    }

    public void setColored(boolean colored) {
        this.colored = colored;
    }

    public void setForceTint(boolean forceTint) {
        this.forceTint = forceTint;
    }

    public void setTranslucentNavigationEnabled(boolean enabled) {
        this.translucentNavigationEnabled = enabled;
    }

    public void setBehaviorTranslationEnabled(boolean enabled) {
        this.behaviorTranslationEnabled = enabled;
    }

    private int dp(int value) {
        // Truncates toward zero: at density 2.75, dp(24) is 66 px and dp(4) is 11 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
