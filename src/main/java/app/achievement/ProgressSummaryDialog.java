/*
 * Full-screen dialog fragment that shows the two achievement pages in tabs above a summary line of
 * summed progress over achievement count. The tab to open is read from currentTab when the view is
 * built, so callers set it before show(). While shown, the dialog is registered on the EventBus. A
 * type 6 event carrying a ProgressSummary becomes a delayed handler message that rewrites the
 * summary line.
 */
package app.achievement;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.game.coloringbook.R;
import com.game.coloringbook.item.UINotifyEvent;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.game.GameUtils;

public class ProgressSummaryDialog extends DialogFragment
{
    public static final int DEFAULT_TAB;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public AchievementPagerAdapter pagerAdapter;
    public AppCompatImageView closeButton;
    /**
     * 0 opens the pictures page and 1 the days page.
     */
    public int currentTab;
    /**
     * Created with the dialog, so it is bound to the looper of the thread that constructs the
     * dialog.
     */
    public final SummaryHandler handler;
    public TextView summaryText;
    
    public ProgressSummaryDialog() {
        this.currentTab = 0;
        this.handler = new SummaryHandler();
    }
    
    /**
     * The format string gets one HTML fragment with the claimed number large and bold and "/total"
     * small after it; e.g. 5 and 12 give 5 followed by /12. Any exception, such as summaryText not
     * existing yet, is printed and the text stays as it was.
     */
    public final void updateSummary(final int total, final int claimed) {
        try {
            this.summaryText.setText(Html.fromHtml(String.format(this.getString(R.string.dialog_summary_content), new Object[] { "<font size=\"40\"  color=\"#ef6d51\"><big><b>" + claimed + "</b></big><small>/" + total + "</small></font>" })));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    @Override
    public final void dismiss() {
        super.dismiss();
        // Unregisters the subscription made in show(); onDismiss below does the same for
        // dismissals that skip this method.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Back and outside touches cancel the dialog without calling dismiss(), so the registration
     * from show() ends here too.
     */
    @Override
    public final void onDismiss(@NonNull final DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        EventBus.getDefault().unregister(this);
    }
    
    @Override
    public final void onCreate(@Nullable final Bundle bundle) {
        super.onCreate(bundle);
        this.setStyle(DialogFragment.STYLE_NO_TITLE, 2131951949);
    }
    
    @Override
    @Nullable
    public final View onCreateView(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, @Nullable final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.dialog_progress_summary, viewGroup, false);
        this.tabLayout = (TabLayout)inflate.findViewById(R.id.main_tab);
        this.viewPager = (ViewPager)inflate.findViewById(R.id.container);
        this.pagerAdapter = new AchievementPagerAdapter(this.getChildFragmentManager(), this.getString(R.string.gallery_tab_pictures), this.getString(R.string.gallery_tab_days));
        this.viewPager.setAdapter(this.pagerAdapter);
        // With only two pages a limit of 3 keeps both fragments alive, so switching tabs does not
        // recreate them.
        this.viewPager.setOffscreenPageLimit(3);
        this.pagerAdapter.notifyDataSetChanged();
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.viewPager.setCurrentItem(this.currentTab);
        this.closeButton = (AppCompatImageView)inflate.findViewById(R.id.close);
        this.summaryText = (TextView)inflate.findViewById(R.id.summary);
        this.closeButton.setOnClickListener(new CloseSummaryListener(this));
        // Arguments are the achievement count of both categories as total and their summed
        // progress as the highlighted value.
        this.updateSummary(GameUtils.getAchievements(0).size() + GameUtils.getAchievements(1).size(), GameUtils.getProgressTotal(0) + GameUtils.getProgressTotal(1));
        return inflate;
    }
    
    @Override
    public final void onStart() {
        // Stretches the dialog window to the full screen before super.onStart shows it.
        final WindowManager.LayoutParams attributes = this.getDialog().getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.getDialog().getWindow().setAttributes(attributes);
        super.onStart();
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUINotifyEvent(final UINotifyEvent uiNotifyEvent) {
        if (uiNotifyEvent.getType() == 6) {
            final ProgressSummary progressSummary = (ProgressSummary)uiNotifyEvent.getParams();
            final Message obtain = Message.obtain();
            obtain.arg1 = progressSummary.totalCount;
            obtain.arg2 = progressSummary.totalValue;
            obtain.what = 11;
            // arg1 and arg2 carry the count and the progress to SummaryHandler, which passes them
            // in the same order as updateSummary's parameters after a 100 ms delay.
            this.handler.sendMessageDelayed(obtain, 100L);
        }
    }
    
    @Override
    public final void show(@NonNull final FragmentManager fragmentManager, @Nullable final String tag) {
        super.show(fragmentManager, tag);
        // Registration follows super.show(), whose fragment transaction may not have built the
        // view yet, so an early event can arrive before summaryText exists.
        EventBus.getDefault().register(this);
    }
    
    static {
        DEFAULT_TAB = 0;
    }
    
    public final class SummaryHandler extends Handler
    {
        @Override
        public final void handleMessage(@NonNull final Message message) {
            super.handleMessage(message);
            // Only what 11 is handled; other messages have no effect.
            if (message.what == 11) {
                ProgressSummaryDialog.this.updateSummary(message.arg1, message.arg2);
            }
        }
    }
}
