/*
 * Main activity that shows a timed splash screen and then a home screen with bottom tabs over a
 * pager, with most of its work run as delayed messages to one handler. onCreate schedules the
 * first messages and starts initSplash's countdown. When the countdown ends, or ends early once a
 * splash ad is reported loaded, message 7 runs initAppData, which seeds stored data and schedules
 * more messages. EventBus subscriptions turn data, purchase and UI events into badges, rewards or
 * further messages that open dialogs or the remove-ads overlay. onDestroy cancels pending
 * messages, both countdowns and the overlay.
 */
package com.game.coloringbook;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ProcessLifecycleOwner;

import ad.AdController;
import ad.AdsRemoveCountdown;
import ad.AdsRemoveDialog;
import ad.CountdownManager;
import ad.DelayedRetryAdCallback;
import ad.NativeAdLoader;
import ad.ShopCatalog;

import adapter.MainPagerAdapter;

import app.achievement.AchievementDialog;
import admob.AdMobInitListener;
import adpool.AdPool;
import admob.TroasTracker;
import app.analytics.AnalyticsBroadcaster;
import app.analytics.SubscriptionCheck;
import app.data.ArtCleaner;
import app.data.ArtRepository;
import app.dialog2.DialogRegistry;
import app.dialog2.ExitAppDialog;
import app.dialog2.PolicyDialog;
import app.dialog2.RateDialog;
import app.dispatch.TaggedDelegate;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import floating.FloatingAdsView;
import app.game.GameUtils;
import app.ui.home.LazyFragment;
import app.listener.CountDownListener;
import app.listener.LauncherBillingTask;
import app.listener.LauncherCallback;
import app.listener.LauncherClickListener;
import app.listener.LauncherCountListener;
import app.listener.LauncherLoadTask;
import app.listener.TabSelectListener;
import app.logging.AchievementTracker;
import navigation.BottomNavigationItem;
import app.quests.QuestRewardDialog;
import config.AdConfig;
import app.state.AdState;
import state.ConfigResponseHandler;
import app.util.AppUtils;
import app.util.ArtFileUtils;
import app.util.CountdownTimer;
import app.util.DensityScaler;
import app.util.PrefsStore;
import app.util.UserPrefs;
import yandexads.AdManager;
import yandexads.InitListener;
import yandexads.InterstitialHolder;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.Purchase;
import com.game.coloringbook.http.DataLoadManager;
import com.game.coloringbook.http.DataLoader;
import com.game.coloringbook.http.RequestClient;
import com.game.coloringbook.item.AllFactory;
import com.game.coloringbook.item.AppConfig;
import com.game.coloringbook.item.AssetsItem;
import com.game.coloringbook.item.DataResponseEvent;
import com.game.coloringbook.item.ExploreFactory;
import com.game.coloringbook.item.PurchaseEntity;
import com.game.coloringbook.item.PurchaseItem;
import com.game.coloringbook.item.ShopItem;
import com.game.coloringbook.item.UIGOToPaint;
import com.game.coloringbook.item.UINotifyEvent;
import com.game.coloringbook.monetize.AppSwitchManager;
import com.game.coloringbook.orm.Achievement;
import com.game.coloringbook.orm.Quests;
import com.game.coloringbook.orm.UserProperty;
import com.game.coloringbook.quests.DateTimeMonitorReceiver;
import com.game.coloringbook.tmbottomnavigation.BottomNavigation;
import com.game.coloringbook.tmbottomnavigation.BottomNavigationViewPager;
import com.game.coloringbook.tmbottomnavigation.notification.AHNotification;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.sdk.mediation.R;
import com.unity3d.ads.metadata.MetaData;
import com.yandex.mobile.ads.common.MobileAds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;
import premium.PremiumUtils;
import app.common.CommonUtils;

public class Launcher extends AppCompatActivity {
    /**
     * Set to 0 in the static initializer at the end of the class.
     */
    public static final int DEFAULT_FLAG;

    public BottomNavigation bottomNavigation;
    /**
     * Copied from the pager adapter's currentFragment when message 6 builds the tabs; stays null
     * until then.
     */
    public LazyFragment currentFragment;
    public BottomNavigationViewPager viewPager;
    public MainPagerAdapter viewPagerAdapter;
    public ProgressBar progressBar;
    /**
     * Created by initSplash. It is stopped by setting cancelled and removing message 1 from its
     * own handler, both under its lock, in onTick's early exit and in onDestroy.
     */
    public CountdownTimer splashTimer;
    /**
     * Non-null only while the remove-ads overlay has been created. showRemoveAdsOverlay creates
     * one only when this is null. Event 13 and onDestroy remove the window and set this back to
     * null, so a later call can create a fresh overlay.
     */
    public FloatingAdsView floatingView;
    /**
     * Points at the shared CountdownManager.instance, so the countdown and its listener list
     * outlive this activity unless onDestroy cancels and clears them.
     */
    public CountdownManager removeAdsTimer;
    /**
     * Unregistered in onDestroy when non-null.
     */
    public DateTimeMonitorReceiver dateTimeReceiver;
    /**
     * Filled with four tabs when message 6 runs, then handed to bottomNavigation.items.
     */
    public final ArrayList<BottomNavigationItem> tabItems;
    /**
     * Single dispatcher for every delayed step in this class. It is built in the constructor with
     * the no-argument Handler constructor, which binds it to the looper of the constructing
     * thread. onDestroy drops everything still queued on it.
     */
    public final LauncherHandler handler;
    /**
     * Read by message 7 to choose between running LauncherLoadTask after 500 ms and calling
     * initAppData directly; onTick also uses it to end the splash early.
     */
    public boolean splashAdLoaded;
    /**
     * Counts onTick calls. The early-exit check in onTick is skipped until 30 ticks have passed,
     * which is about 30 × 300 ms = 9 s into the splash.
     */
    public int splashTicks;

    public Launcher() {
        this.tabItems = new ArrayList<>();
        this.handler = new LauncherHandler();
        this.splashAdLoaded = false;
        this.splashTicks = 0;
    }

    /**
     * Shows the draggable remove-ads overlay while the timestamp stored under "sp:remove:ads:ts"
     * lies in the future and no overlay exists yet. It restarts the shared countdown with the
     * remaining time and attaches a listener for this activity. When b is true it also opens
     * AdsRemoveDialog. Message 17 calls it without the dialog 3 s after initMainViews; message
     * 10003 calls it with the dialog after event 12 has granted the ad-free day.
     */
    public static void showRemoveAdsOverlay(final Launcher launcher, final boolean b) {
        SharedPreferences prefs;
        long long1;
        // A null UserPrefs.prefs is read as a stored 0, so the method then does nothing.
        if ((prefs = UserPrefs.prefs) != null) {
            long1 = prefs.getLong("sp:remove:ads:ts", 0L);
        }
        else {
            long1 = 0L;
        }
        // A stored 0 means no ad-free period was ever granted, and a past value means it has
        // expired; both leave the overlay hidden.
        if (long1 != 0L && long1 > System.currentTimeMillis() && launcher.floatingView == null) {
            launcher.removeAdsTimer = CountdownManager.instance;
            final CountdownManager removeAdsTimer = launcher.removeAdsTimer;
            long endTime = 0L;
            SharedPreferences prefs2;
            if ((prefs2 = UserPrefs.prefs) != null) {
                endTime = prefs2.getLong("sp:remove:ads:ts", 0L);
            }
            // The remaining time goes into the static intervalMs before the countdown is built
            // from it. Example: an end time 3,600,000 ms from now gives a one-hour
            // AdsRemoveCountdown.
            CountdownManager.intervalMs = endTime - System.currentTimeMillis();
            removeAdsTimer.timer = new AdsRemoveCountdown(removeAdsTimer, CountdownManager.intervalMs);
            // Listeners are added to the shared manager on every successful call; onDestroy clears
            // the list along with cancelling the timer.
            launcher.removeAdsTimer.listeners.add(new CountDownListener(launcher));
            final CountDownTimer timer = launcher.removeAdsTimer.timer;
            if (timer != null) {
                timer.start();
            }
            if (launcher.floatingView == null) {
                launcher.floatingView = new FloatingAdsView(launcher);
                final FloatingAdsView view = launcher.floatingView;
                try {
                    // The overlay's content is inflated only the first time; later calls reuse it.
                    if (view.contentView == null) {
                        view.init();
                    }
                    final int x = FloatingAdsView.x;
                    int y;
                    // The static x and y keep the last position across overlay instances, and 0 in
                    // either one counts as "no position yet".
                    if (x != 0 && (y = FloatingAdsView.y) != 0) {
                        final WindowManager.LayoutParams params = view.layoutParams;
                        params.x = x;
                        params.y = y;
                    }
                    else {
                        final WindowManager.LayoutParams params = view.layoutParams;
                        final int margin = view.edgeMargin;
                        // With no saved position the overlay goes to the bottom-right corner.
                        // Example: screenWidth 1080, edgeMargin 40, screenHeight 1920 and
                        // bottomMargin 200 give x 1040 and y 1680, which are then saved as the
                        // static position.
                        final int newX = params.x = view.screenWidth - margin;
                        final int newY = params.y = view.screenHeight - view.bottomMargin - margin;
                        FloatingAdsView.x = newX;
                        FloatingAdsView.y = newY;
                    }
                    view.windowManager.addView(view, view.layoutParams);
                    view.startFloating();
                }
                catch (Exception ex) {
                    // A failure while adding the window is only printed; the click listener below
                    // is still attached to the view.
                    ex.printStackTrace();
                }
                launcher.floatingView.setOnClickListener(new LauncherClickListener(launcher));
            }
            if (b) {
                new AdsRemoveDialog(launcher, launcher.removeAdsTimer).show();
            }
        }
    }

    /**
     * Keeps "return:app" as the time of the last counted day and appends each new calendar day, as
     * a yyyyMMdd string, to the "|"-separated list under "return:app:days". It then posts
     * UINotifyEvent 5 with the number of pending achievements, which onUINotifyEvent turns into
     * message 10002 one second later.
     */
    public static void trackReturnDays() {
        final long value = UserPrefs.prefs.getLong("return:app", 0L);
        // The first call only stores the current time; nothing is added to the day list yet.
        if (value == 0L) {
            UserPrefs.prefs.edit().putLong("return:app", System.currentTimeMillis()).apply();
        }
        else {
            final long currentTimeMillis = System.currentTimeMillis();
            // A clock set earlier than the stored time matches neither branch, so nothing is
            // updated.
            if (currentTimeMillis > value) {
                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                final String lastDay = simpleDateFormat.format(value);
                final String today = simpleDateFormat.format(currentTimeMillis);
                // Zero-padded yyyyMMdd strings compare correctly as integers, because year, month
                // and day run from most to least significant digits. A later time on the same day
                // therefore gives equal numbers and is not counted again.
                if (Integer.parseInt(today) > Integer.parseInt(lastDay)) {
                    UserPrefs.prefs.edit().putLong("return:app", currentTimeMillis).apply();
                    if (!UserPrefs.getDailyReturnDays().contains(today)) {
                        final SharedPreferences prefs;
                        if ((prefs = UserPrefs.prefs) != null) {
                            final SharedPreferences.Editor edit = prefs.edit();
                            final StringBuilder sb = new StringBuilder();
                            String string = "";
                            final SharedPreferences prefs2;
                            if ((prefs2 = UserPrefs.prefs) != null) {
                                string = prefs2.getString("return:app:days", "");
                            }
                            // The stored list starts empty, so the first entry is saved with a
                            // leading "|".
                            edit.putString("return:app:days", string + "|" + today).apply();
                        }
                    }
                }
            }
        }
        // Runs on every call, whether or not a new day was counted.
        final int size = AchievementTracker.getPendingAchievements().size();
        if (size >= 1) {
            EventBus.getDefault().post(new UINotifyEvent(5, size));
        }
    }

    /**
     * Removes every fragment the support manager holds, in one transaction. The pager-building
     * step calls this first, so fragments left in the manager are not kept next to those the new
     * adapter creates; onDestroy calls it too. The commit is skipped once state is saved, because
     * commit() then throws IllegalStateException.
     */
    public final void detachFragments() {
        final FragmentManager fragmentManager = this.getSupportFragmentManager();
        final List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments.size() > 0) {
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            final Iterator<Fragment> iterator = fragments.iterator();
            while (iterator.hasNext()) {
                transaction.remove(iterator.next());
            }
            if (!fragmentManager.isStateSaved()) {
                transaction.commit();
            }
        }
    }

    /**
     * Runs once the splash has ended. It counts the open under "k:open:day", shows the main views
     * and seeds categories, achievements and quests, each only when its store is empty. It then
     * records the return day, schedules the billing and subscription messages, registers the
     * app-switch watcher and starts the consent and native-ad requests. Everything runs inside one
     * try, so an exception at any step skips all later steps.
     */
    public final void initAppData() {
        try {
            final SharedPreferences prefs;
            if ((prefs = UserPrefs.prefs) != null) {
                final SharedPreferences.Editor edit = prefs.edit();
                int openCount = 0;
                SharedPreferences prefs2;
                if ((prefs2 = UserPrefs.prefs) != null) {
                    openCount = prefs2.getInt("k:open:day", 0);
                }
                edit.putInt("k:open:day", openCount + 1).apply();
            }
            // Called for its effect; the returned value is not used.
            UserPrefs.getFirstOpenDate();
            this.initMainViews();
            // When no categories are loaded yet, they are built from the bundled
            // "bin/data/local.json". DataResponseEvent 1 then makes onDataConsumer pass 1 to the
            // first pager fragment, if the pager exists by then.
            if (AllFactory.getInstance().getCategories().size() <= 0) {
                final AllFactory factory = AllFactory.getInstance();
                factory.rebuildFrom(JSON.parseObject(ArtFileUtils.readAsset(this, "bin/data/local.json"), AllFactory.class));
                EventBus.getDefault().post(new DataResponseEvent(1));
            }
            if (GameUtils.getAchievements(0).isEmpty()) {
                // Ten achievements of type 0, aid 1 to 10, with targets rising from 2 to 500 and
                // rewards of type 1 rising from 1 to 200; reach and receive start at 0.
                ArtCleaner.store.boxFor(Achievement.class).put(JSON.parseArray("[{\"aid\":1,\"type\":0,\"title\":\"Novice\",\"message\":\"\",\"target\":2,\"rewardType\":1,\"rewardQuantity\":1,\"reach\":0,\"receive\":0},{\"aid\":2,\"type\":0,\"title\":\"Learner\",\"message\":\"\",\"target\":5,\"rewardType\":1,\"rewardQuantity\":3,\"reach\":0,\"receive\":0},{\"aid\":3,\"type\":0,\"title\":\"Amateur\",\"message\":\"\",\"target\":10,\"rewardType\":1,\"rewardQuantity\":5,\"reach\":0,\"receive\":0},{\"aid\":4,\"type\":0,\"title\":\"Average\",\"message\":\"\",\"target\":20,\"rewardType\":1,\"rewardQuantity\":10,\"reach\":0,\"receive\":0},{\"aid\":5,\"type\":0,\"title\":\"Skilled\",\"message\":\"\",\"target\":50,\"rewardType\":1,\"rewardQuantity\":20,\"reach\":0,\"receive\":0},{\"aid\":6,\"type\":0,\"title\":\"Maven\",\"message\":\"\",\"target\":100,\"rewardType\":1,\"rewardQuantity\":30,\"reach\":0,\"receive\":0},{\"aid\":7,\"type\":0,\"title\":\"Influencer\",\"message\":\"\",\"target\":150,\"rewardType\":1,\"rewardQuantity\":50,\"reach\":0,\"receive\":0},{\"aid\":8,\"type\":0,\"title\":\"Master\",\"message\":\"\",\"target\":200,\"rewardType\":1,\"rewardQuantity\":100,\"reach\":0,\"receive\":0},{\"aid\":9,\"type\":0,\"title\":\"Phenom\",\"message\":\"\",\"target\":300,\"rewardType\":1,\"rewardQuantity\":150,\"reach\":0,\"receive\":0},{\"aid\":10,\"type\":0,\"title\":\"Legendary\",\"message\":\"\",\"target\":500,\"rewardType\":1,\"rewardQuantity\":200,\"reach\":0,\"receive\":0}]", Achievement.class));
            }
            if (GameUtils.getAchievements(1).isEmpty()) {
                // Nine achievements of type 1, aid 11 to 19, with targets from 1 to 360 and
                // rewards of type 2 from 20 to 5000. This store is checked separately from the
                // type 0 set, so each is seeded on its own.
                ArtCleaner.store.boxFor(Achievement.class).put(JSON.parseArray("[{\"aid\":11,\"type\":1,\"title\":\"Practice makes perfect 1\",\"message\":\"\",\"target\":1,\"rewardType\":2,\"rewardQuantity\":20,\"reach\":0,\"receive\":0},{\"aid\":12,\"type\":1,\"title\":\"Practice makes perfect 3\",\"message\":\"\",\"target\":3,\"rewardType\":2,\"rewardQuantity\":50,\"reach\":0,\"receive\":0},{\"aid\":13,\"type\":1,\"title\":\"Practice makes perfect 7\",\"message\":\"\",\"target\":7,\"rewardType\":2,\"rewardQuantity\":100,\"reach\":0,\"receive\":0},{\"aid\":14,\"type\":1,\"title\":\"Practice makes perfect 14\",\"message\":\"\",\"target\":14,\"rewardType\":2,\"rewardQuantity\":200,\"reach\":0,\"receive\":0},{\"aid\":15,\"type\":1,\"title\":\"Practice makes perfect 30\",\"message\":\"\",\"target\":30,\"rewardType\":2,\"rewardQuantity\":400,\"reach\":0,\"receive\":0},{\"aid\":16,\"type\":1,\"title\":\"Practice makes perfect 60\",\"message\":\"\",\"target\":60,\"rewardType\":2,\"rewardQuantity\":800,\"reach\":0,\"receive\":0},{\"aid\":17,\"type\":1,\"title\":\"Practice makes perfect 100\",\"message\":\"\",\"target\":100,\"rewardType\":2,\"rewardQuantity\":1500,\"reach\":0,\"receive\":0},{\"aid\":18,\"type\":1,\"title\":\"Practice makes perfect 200\",\"message\":\"\",\"target\":200,\"rewardType\":2,\"rewardQuantity\":3000,\"reach\":0,\"receive\":0},{\"aid\":19,\"type\":1,\"title\":\"Practice makes perfect 360\",\"message\":\"\",\"target\":360,\"rewardType\":2,\"rewardQuantity\":5000,\"reach\":0,\"receive\":0}]", Achievement.class));
            }
            // The daily quests (nothing else creates them): colour 1, 3 and 5 pictures, share one, use 3 hints.
            if (ArtCleaner.findAll(Quests.class).isEmpty()) {
                final List<Quests> quests = JSON.parseArray("[{\"type\":0,\"target\":1,\"quantity\":10},{\"type\":0,\"target\":3,\"quantity\":20},{\"type\":0,\"target\":5,\"quantity\":30},{\"type\":1,\"target\":1,\"quantity\":10},{\"type\":2,\"target\":3,\"quantity\":10}]", Quests.class);
                for (final Quests quest : quests) {
                    // Each quest is stamped with the current time before the quests are stored
                    // together.
                    quest.setDate(System.currentTimeMillis());
                }
                ArtCleaner.store.boxFor(Quests.class).put(quests);
            }
            trackReturnDays();
            // Message 10004 starts LauncherBillingTask on a new thread 2 s later.
            this.handler.sendEmptyMessageDelayed(10004, 2000L);
            // Message 9 starts SubscriptionCheck on a new thread 10 s later, and only when no
            // "sp:firebase:sub" value is stored.
            this.handler.sendEmptyMessageDelayed(9, 10000L);
            // The app-switch manager is registered only when the config's screen flag is 1 and the
            // user has neither premium nor removed ads. It is added both as an activity-lifecycle
            // callback and as an observer of the process lifecycle.
            if (AppConfig.getIns().getScreen() == 1 && !PremiumUtils.isPremium(this) && !UserPrefs.hasRemovedAds()) {
                final AppSwitchManager instance = AppSwitchManager.INSTANCE;
                instance.application = this.getApplication();
                instance.application.registerActivityLifecycleCallbacks(instance);
                ProcessLifecycleOwner.get().getLifecycle().addObserver(instance);
            }
            final ConsentDebugSettings build = new ConsentDebugSettings.Builder(this).build();
            // A consent request built with default debug settings and no under-age tag. Success
            // goes to TaggedDelegate with tag 7; a form error is only logged.
            UserMessagingPlatform.getConsentInformation(this).requestConsentInfoUpdate(this, new ConsentRequestParameters.Builder().setConsentDebugSettings(build).setTagForUnderAgeOfConsent(false).build(), new TaggedDelegate(this, 7), formError -> Log.w("Launcher", "consent info update failed: " + formError.getMessage()));
            // mobile ads
            NativeAdLoader.loadNativeAd(2131558651, this, new DelayedRetryAdCallback(2131558651, this, null), null, "ca-app-pub-0000000000000000/0000000000");
        }
        catch (Exception ex) {
            // Any exception ends the rest of initialisation and is only printed.
            ex.printStackTrace();
        }
    }

    /**
     * Switches the layout from the splash to the main content by hiding one view and showing
     * another, and records "list_enter". It shows PolicyDialog while "sp:privacy:show" reads 0,
     * the fallback for a missing value, and schedules the overlay and interstitial messages. The
     * try stops any failure here from reaching initAppData's later steps.
     */
    public final void initMainViews() {
        try {
            boolean showPolicy = true;
            findViewById(2131362785).setVisibility(View.GONE);
            findViewById(2131362352).setVisibility(View.VISIBLE);
            AppUtils.recordEvent("list_enter");
            if (PrefsStore.getIntWithFallback(this, 0, "sp:privacy:show") != 0) {
                showPolicy = false;
            }
            if (showPolicy) {
                final SharedPreferences prefs;
                if ((prefs = UserPrefs.prefs) != null) {
                    // Clears "new:feature" each time the policy dialog is about to show.
                    prefs.edit().putBoolean("new:feature", false).apply();
                }
                new PolicyDialog(this).show();
            }
            if (!PremiumUtils.isPremium(this)) {
                // Message 4 shows the home interstitial 5 s later; premium users never get it
                // scheduled.
                this.handler.sendEmptyMessageDelayed(4, 5000L);
            }
            // Message 17 shows the remove-ads overlay, without its dialog, 3 s later if an ad-free
            // period is still running.
            this.handler.sendEmptyMessageDelayed(17, 3000L);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Records a share event only for request code 64207 with RESULT_OK. The extras must carry the
     * "com.facebook.platform.protocol.RESULT_ARGS" bundle with didComplete true and no
     * completionGesture key. AdState.appShare chooses between "app_share_fb" and "pic_share_fb".
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 64207 && resultCode == RESULT_OK && intent != null && intent.getExtras() != null) {
            final Bundle extras;
            if ((extras = intent.getExtras()).containsKey("com.facebook.platform.protocol.RESULT_ARGS")) {
                final Bundle bundle = extras.getBundle("com.facebook.platform.protocol.RESULT_ARGS");
                if (bundle.containsKey("didComplete") && bundle.getBoolean("didComplete") && !bundle.containsKey("completionGesture")) {
                    if (AdState.appShare) {
                        AppUtils.recordEvent("app_share_fb");
                    }
                    else {
                        AppUtils.recordEvent("pic_share_fb");
                    }
                }
            }
        }
    }

    /**
     * Back never finishes the activity directly: super is not called, and ExitAppDialog opens
     * instead.
     */
    @Override
    public final void onBackPressed() {
        new ExitAppDialog(this).show();
    }

    /**
     * Sets the layout, schedules message 6 at 500 ms (tabs, pager and ad SDKs) and message 18 at
     * 1.5 s (data reload check), and registers for EventBus events. It stores screen width and
     * density in the shared DensityScaler before initSplash starts the countdown. Any exception is
     * printed and reported with its stack trace as an "unexpected" event.
     */
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        try {
            this.setContentView(2131558431);
            this.handler.sendEmptyMessageDelayed(6, 500L);
            this.handler.sendEmptyMessageDelayed(18, 1500L);
            EventBus.getDefault().register(this);
            AnalyticsBroadcaster.reportDeviceInfo(this);
            final DensityScaler scaler = DensityScaler.DEFAULT;
            final DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            scaler.baseSize = metrics.widthPixels;
            scaler.density = metrics.density;
            this.initSplash();
            // On API 33 and above, notification permission is requested with code 1000001.
            // onRequestPermissionsResult posts no event for that code when it is granted, while a
            // denial still broadcasts "storage_permission_deny".
            if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[] { "android.permission.POST_NOTIFICATIONS" }, 1000001);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            AppUtils.recordEventWithValue("unexpected", "launch:" + AppUtils.stackTraceToString(ex));
        }
    }

    /**
     * Delivered on the main thread. Command 5 badges the second tab with the number of explore
     * items added since the size last stored; commands 0 and 1 are passed to the first pager
     * fragment. Other commands are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataConsumer(final DataResponseEvent dataResponseEvent) {
        switch (dataResponseEvent.getCmd()) {
            case 5: {
                final int size = ExploreFactory.getInstance().getExplores().size();
                int lastSize = 0;
                final SharedPreferences prefs;
                if ((prefs = UserPrefs.prefs) != null) {
                    lastSize = prefs.getInt("sp:ex:list:size", 0);
                }
                if (size != lastSize) {
                    int newCount;
                    // A shrinking list still stores the new size but shows a badge of 0. Example:
                    // stored 12 and now 15 gives a badge "3"; stored 15 and now 12 gives "0";
                    // equal sizes change nothing.
                    if (size - lastSize >= 1) {
                        newCount = size - lastSize;
                    }
                    else {
                        newCount = 0;
                    }
                    this.setTabBadge(1, newCount);
                    final SharedPreferences prefs2;
                    if ((prefs2 = UserPrefs.prefs) != null) {
                        prefs2.edit().putInt("sp:ex:list:size", size).apply();
                    }
                }
                break;
            }
            case 0:
            case 1: {
                // The adapter exists only after message 6 has run, so commands 0 and 1 that arrive
                // before it are dropped.
                if (this.viewPagerAdapter != null) {
                    this.viewPagerAdapter.fragments.get(0).onPageSelected(dataResponseEvent.getCmd());
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Runs super first and then undoes what this activity set up. It detaches fragments,
     * unregisters from EventBus, clears the handler and the splash countdown, removes the overlay
     * window, cancels the shared remove-ads countdown and unregisters the date-time receiver.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.detachFragments();
        EventBus.getDefault().unregister(this);
        // Pending messages and the splash countdown would otherwise reach the destroyed activity.
        this.handler.removeCallbacksAndMessages(null);
        // Same stop sequence as onTick's early exit, done under the timer's lock so it cannot
        // interleave with the timer's own handling.
        if (this.splashTimer != null) {
            synchronized (this.splashTimer) {
                this.splashTimer.cancelled = true;
                this.splashTimer.handler.removeMessages(1);
            }
        }
        // The remove-ads overlay's window, countdown and listeners hold this activity.
        if (this.floatingView != null) {
            // A failure while removing the window is only printed; the reference is cleared in
            // either case.
            try {
                this.floatingView.windowManager.removeViewImmediate(this.floatingView);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            this.floatingView = null;
        }
        // The timer is cancelled and the shared listener list emptied only when a countdown was
        // created.
        if (this.removeAdsTimer != null && this.removeAdsTimer.timer != null) {
            this.removeAdsTimer.timer.cancel();
            this.removeAdsTimer.listeners.clear();
        }
        if (this.dateTimeReceiver != null) {
            this.unregisterReceiver(this.dateTimeReceiver);
        }
    }

    /**
     * Opens PlayArea with request code 1111 after 800 ms, passing "src_normal", the flag id and
     * the item id. The runnable goes through this.handler, so onDestroy's
     * removeCallbacksAndMessages cancels it if the activity is destroyed during the delay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoToPaint(final UIGOToPaint uigoToPaint) {
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final Intent intent = new Intent(Launcher.this, PlayArea.class);
                intent.putExtra("src", "src_normal");
                intent.putExtra("g_flag", uigoToPaint.getFlagId());
                intent.putExtra("itemId", uigoToPaint.getItemId());
                Launcher.this.startActivityForResult(intent, 1111);
            }
        }, 800L);
    }

    /**
     * Sticky with priority 1000, so it receives the last posted PurchaseEntity as soon as it
     * registers, ahead of lower-priority subscribers. Codes: 1 shows a long toast, 2 stores SKU
     * details in ShopCatalog, 4 handles a purchase, 5 restores premium, 6 grants one unit of the
     * given asset. Other codes and null are ignored.
     */
    @Subscribe(priority = 1000, sticky = true, threadMode = ThreadMode.MAIN)
    public void onPurchaseResponse(final PurchaseEntity purchaseEntity) {
        if (purchaseEntity != null) {
            final int code = purchaseEntity.getCode();
            if (code != 1) {
                if (code != 2) {
                    if (code != 4) {
                        if (code != 5) {
                            if (code == 6) {
                                GameUtils.grantAsset(this, (AssetsItem)purchaseEntity.getParams(), 1);
                            }
                        }
                        else if (!PremiumUtils.isPremium(this)) {
                            PremiumUtils.setPremium(this);
                            AppUtils.recordEvent("pay_restore");
                            CommonUtils.showToast(this, 2131886200);
                        }
                    }
                    else {
                        // Only the first SKU of the purchase is read, so a purchase with several
                        // SKUs is handled as its first one.
                        final PurchaseItem purchaseItem = (PurchaseItem)purchaseEntity.getParams();
                        final Purchase purchase = purchaseItem.getPurchase();
                        final String s = purchase.getSkus().get(0);
                        // Rewards are granted only when the item state is 0 and the purchase state
                        // is 1, which is PURCHASED in the billing library; pending purchases fall
                        // through untouched.
                        if (purchaseItem.getState() == 0 && purchase.getPurchaseState() == 1) {
                            if (s.equals("premium")) {
                                PremiumUtils.setPremium(this);
                                CommonUtils.showToast(this, 2131886200);
                            }
                            else if (s.equals("beginner_pack")) {
                                // The starter pack adds 50 hints and 500 diamonds to the stored
                                // user property. Example: 10 hints and 100 diamonds become 60 and
                                // 600, and UINotifyEvent 8 is then posted.
                                PrefsStore.putInt(this, 1, "sp:starer");
                                final UserProperty d = ArtRepository.getUserProperty();
                                d.setHint(d.getHint() + 50);
                                d.setDiamond(d.getDiamond() + 500);
                                ArtCleaner.update(UserProperty.class, d);
                                CommonUtils.showToast(this, 2131886200);
                                EventBus.getDefault().post(new UINotifyEvent(8, false));
                            }
                            else if (s.equals("limit_gem_pack")) {
                                // The flag is stored before granting 500 of asset type 2 and
                                // posting UINotifyEvent 11.
                                PrefsStore.putInt(this, 1, "sp:gem:pack");
                                final AssetsItem assetsItem = new AssetsItem();
                                assetsItem.setType(2);
                                assetsItem.setQuantity(500);
                                GameUtils.grantAsset(this, assetsItem, 1);
                                EventBus.getDefault().post(new UINotifyEvent(11, false));
                            }
                            else if (s.equals("limit_ads_remove")) {
                                // UINotifyEvent 13 makes onUINotifyEvent set "sp:remove:ads:rg"
                                // and remove the overlay.
                                CommonUtils.showToast(this, 2131886200);
                                EventBus.getDefault().post(new UINotifyEvent(13, false));
                            }
                            else {
                                // Any other SKU is looked up in the shop catalog. If no item
                                // matches, asset stays null and is still passed to grantAsset with
                                // the purchase quantity.
                                final Iterator<ShopItem> iterator = ShopCatalog.getInstance().shopItems.iterator();
                                AssetsItem asset = null;
                                while (iterator.hasNext()) {
                                    final ShopItem shopItem = iterator.next();
                                    if (s.equals(shopItem.getSku())) {
                                        asset = shopItem.getAsset();
                                        break;
                                    }
                                }
                                GameUtils.grantAsset(this, asset, purchase.getQuantity());
                            }
                        }
                    }
                }
                else {
                    ShopCatalog.getInstance().skuDetails = (List)purchaseEntity.getParams();
                }
            }
            else {
                Toast.makeText(this, 2131886330, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reads only the first grant result. Any denial, or an empty result, broadcasts
     * "storage_permission_deny". A grant posts response event 6 for code 0 or 7 for code 1; other
     * codes do nothing.
     */
    @Override
    public final void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            AnalyticsBroadcaster.instance.broadcastEvent("storage_permission_deny");
        }
        else if (requestCode == 0) {
            AppUtils.postResponseEvent(6);
        }
        else if (requestCode == 1) {
            AppUtils.postResponseEvent(7);
        }
    }

    /**
     * Delivered on the main thread. Most types only schedule a handler message, so each dialog
     * opens after a short pause: 0 leads to 10001 at 1.5 s, 5 to 10002 at 1 s, 12 to 10003 at 1.5
     * s and 15 to 10005 at 1.2 s. Type 13 acts at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUINotifyEvent(final UINotifyEvent uiNotifyEvent) {
        switch (uiNotifyEvent.getType()) {
            case 13: {
                final SharedPreferences prefs;
                if ((prefs = UserPrefs.prefs) != null) {
                    // Records that ads were removed before taking the overlay down.
                    prefs.edit().putBoolean("sp:remove:ads:rg", true).apply();
                }
                final FloatingAdsView view = this.floatingView;
                if (view != null) {
                    try {
                        view.windowManager.removeViewImmediate(view);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Cleared so a later showRemoveAdsOverlay can build a new overlay.
                    this.floatingView = null;
                }
                break;
            }
            case 12: {
                final SharedPreferences prefs2;
                if ((prefs2 = UserPrefs.prefs) != null) {
                    final SharedPreferences.Editor edit = prefs2.edit();
                    final Calendar instance = Calendar.getInstance();
                    // Field 5 is Calendar.DATE. Adding one day through set() relies on the lenient
                    // calendar to roll over, so day 31 of a month becomes the first of the next
                    // month at the same time of day.
                    instance.set(5, instance.get(5) + 1);
                    edit.putLong("sp:remove:ads:ts", instance.getTimeInMillis()).apply();
                }
                final SharedPreferences prefs3;
                if ((prefs3 = UserPrefs.prefs) != null) {
                    prefs3.edit().putBoolean("sp:remove:ads:events:ex", true).apply();
                }
                // Message 10003 opens the overlay with AdsRemoveDialog once the new end time is
                // stored.
                this.handler.sendEmptyMessageDelayed(10003, 1500L);
                break;
            }
            case 15:
                this.handler.sendEmptyMessageDelayed(10005, 1200L);
                break;
            case 5: {
                final Handler handler = this.handler;
                // The event's params must be an Integer, or this cast throws. The count travels in
                // arg1 of message 10002.
                final int count = (Integer)uiNotifyEvent.getParams();
                final Message msg = Message.obtain();
                msg.what = 10002;
                msg.arg1 = count;
                handler.sendMessageDelayed(msg, 1000L);
                break;
            }
            case 0:
                this.handler.sendEmptyMessageDelayed(10001, 1500L);
                break;
            default:
                break;
        }
    }

    /**
     * Shows count as a badge on tab position, white text on dark red. It does nothing before
     * message 6 has created bottomNavigation, and throws IndexOutOfBoundsException for a position
     * outside the tab list. Position 1 is used for new explore items and position 2 for pending
     * achievements.
     */
    public final void setTabBadge(final int position, final int count) {
        if (this.bottomNavigation != null) {
            final String text = String.valueOf(count);
            final int backgroundColor = ContextCompat.getColor(this, android.R.color.holo_red_dark);
            final int textColor = ContextCompat.getColor(this, R.color.white);
            final AHNotification ahNotification = new AHNotification();
            ahNotification.text = text;
            ahNotification.textColor = textColor;
            ahNotification.backgroundColor = backgroundColor;
            final BottomNavigation bottomNavigation = this.bottomNavigation;
            if (position >= 0 && position <= bottomNavigation.items.size() - 1) {
                bottomNavigation.notifications.set(position, ahNotification);
                bottomNavigation.updateNotification(position, true);
                return;
            }
            throw new IndexOutOfBoundsException(String.format(Locale.US, "The position (%d) is out of bounds of the items (%d elements)", position, bottomNavigation.items.size()));
        }
    }

    public final void initSplash() {
        // The splash interstitial is preloaded only when the config's launcher flag is 1 and the
        // user has neither premium nor removed ads.
        if (AppConfig.getIns().getLauncher() == 1 && !PremiumUtils.isPremium(this) && !UserPrefs.hasRemovedAds()) {
            AdController.loadInterstitial(this, new LauncherCallback(this), AdConfig.splashAdUnit);
        }
        this.progressBar = findViewById(2131362343);
        int tsSplash = AppConfig.getIns().getTsSplash();
        // Premium and ad-free users always get a fixed 3000 ms splash, whatever the config says.
        if (PremiumUtils.isPremium(this) || UserPrefs.hasRemovedAds()) {
            tsSplash = 3000;
        }
        // The bar's maximum equals the splash length in ms, so progress can be the elapsed time.
        this.progressBar.setMax(tsSplash);
        // The countdown ticks every 300 ms. onFinish and onTick's early exit both send message 7
        // to end the splash. The config request below starts as soon as the countdown has started.
        final int splashDuration = tsSplash;
        (this.splashTimer = new CountdownTimer(tsSplash, 300L) {
            // Sends message 7 when the full splash length has run out.
            @Override
            public void onFinish() {
                final Launcher launcher = Launcher.this;
                launcher.handler.sendEmptyMessage(7);
            }

            // Moves the progress bar and, from the 30th tick on, ends the splash early if an ad is
            // loaded. Example: a 12000 ms splash with 9000 ms left shows progress 3000. A 3000 ms
            // splash gives only about 10 ticks, so it never reaches the early exit and always ends
            // through onFinish.
            @Override
            public void onTick(final long millisUntilFinished) {
                final Launcher launcher = Launcher.this;
                ++launcher.splashTicks;
                final int progress = (int)(splashDuration - millisUntilFinished);
                launcher.progressBar.setProgress(progress);
                if (launcher.splashTicks < 30) {
                    return;
                }
                // With Yandex ads the flag is recomputed on every tick from whether AdManager
                // holds any loaded ad; otherwise its current value is used.
                if (GameApp.useYandexAds) {
                    launcher.splashAdLoaded = !AdManager.loadedAds.isEmpty();
                }
                if (launcher.splashAdLoaded) {
                    // The countdown is stopped before message 7 is sent, so onFinish cannot send a
                    // second 7 and run initAppData twice.
                    final CountdownTimer splashTimer = launcher.splashTimer;
                    synchronized (splashTimer) {
                        splashTimer.cancelled = true;
                        splashTimer.handler.removeMessages(1);
                    }
                    launcher.handler.sendEmptyMessage(7);
                }
            }
        }).start();
        // The remote config is fetched with the application context, not the activity, while the
        // splash runs.
        final Context applicationContext = this.getApplicationContext();
        RequestClient.fetchJson(RequestClient.configUrl, new ConfigResponseHandler(applicationContext));
    }

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Runs every scheduled step on the handler's looper, chosen by message.what. 4 shows and
     * reloads interstitials, 9 checks the subscription, 6 builds the home screen and starts the ad
     * SDKs, 7 ends the splash, 17 shows the overlay and 18 reloads stale data. The 10001 to 10005
     * codes open rate, achievement, overlay, billing and quest steps. Unknown codes are ignored.
     */
    public final class LauncherHandler extends Handler {
        public static final int DEFAULT_CODE = 0;

        @Override
        public final void handleMessage(@NonNull final Message message) {
            super.handleMessage(message);
            final int what = message.what;
            if (what != 4) {
                if (what != 9) {
                    if (what != 6) {
                        if (what != 7) {
                            if (what != 17) {
                                if (what != 18) {
                                    switch (what) {
                                        default: {
                                            break;
                                        }
                                        case 10005: {
                                            // Shows the first pending quest's reward dialog only
                                            // when no other dialog is open; otherwise the reward
                                            // is skipped for this message.
                                            if (DialogRegistry.INSTANCE.openDialogs.isEmpty()) {
                                                final ArrayList<Quests> quests = GameUtils.getPendingQuests();
                                                if (quests.isEmpty()) {
                                                    break;
                                                }
                                                new QuestRewardDialog(Launcher.this, quests.get(0)).show();
                                            }
                                            break;
                                        }
                                        case 10004: {
                                            try {
                                                // Billing work runs on its own thread; a failure to
                                                // start it is only printed.
                                                new Thread(new LauncherBillingTask(Launcher.this)).start();
                                            }
                                            catch (Exception ex4) {
                                                ex4.printStackTrace();
                                            }
                                            break;
                                        }
                                        case 10003: {
                                            Launcher.showRemoveAdsOverlay(Launcher.this, true);
                                            break;
                                        }
                                        case 10001: {
                                            try {
                                                // When another dialog is open nothing happens, not
                                                // even the date update, and the message is not
                                                // rescheduled.
                                                if (DialogRegistry.INSTANCE.openDialogs.isEmpty()) {
                                                    PrefsStore.putString(Launcher.this, "sp:year:month:day", CommonUtils.getToday());
                                                    // The rate dialog opens only while "sp:rate:us" has
                                                    // no stored value, though today's date is stored
                                                    // either way.
                                                    if (PrefsStore.getString(Launcher.this, "sp:rate:us") == null) {
                                                        new RateDialog(Launcher.this).show();
                                                    }
                                                }
                                            }
                                            catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                            break;
                                        }
                                        case 10002: {
                                            try {
                                                // With no other dialog open, the achievement dialog
                                                // opens with LauncherCountListener for its
                                                // dismissal. Otherwise the pending count is re-read
                                                // and shown as a badge on tab 2. The count in arg1
                                                // is not used here.
                                                if (!Launcher.this.isFinishing()) {
                                                    if (DialogRegistry.INSTANCE.openDialogs.isEmpty()) {
                                                        final AchievementDialog achievementDialog = new AchievementDialog(Launcher.this, Launcher.this.getSupportFragmentManager());
                                                        achievementDialog.dismissListener = new LauncherCountListener(Launcher.this);
                                                        achievementDialog.show();
                                                        break;
                                                    }
                                                    final int size = AchievementTracker.getPendingAchievements().size();
                                                    if (size > 0) {
                                                        Launcher.this.setTabBadge(2, size);
                                                    }
                                                }
                                            }
                                            catch (Exception ex2) {
                                                ex2.printStackTrace();
                                            }
                                            break;
                                        }
                                    }
                                }
                                else {
                                    // For each registered loader whose data class name and file
                                    // name need a reload, its requestId is posted as a response
                                    // event.
                                    final DataLoadManager manager = DataLoadManager.getInstance();
                                    for (final String s : (Set<String>)manager.loaders.keySet()) {
                                        final DataLoader dataLoader = (DataLoader)manager.loaders.get(s);
                                        if (manager.needsReload(dataLoader.dataClass.getCanonicalName(), dataLoader.fileName)) {
                                            AppUtils.postResponseEvent(dataLoader.requestId);
                                        }
                                    }
                                }
                            }
                            else {
                                Launcher.showRemoveAdsOverlay(Launcher.this, false);
                            }
                        }
                        else {
                            // The bar is set to full, since an early exit can stop it short.
                            final ProgressBar progressBar = Launcher.this.progressBar;
                            progressBar.setProgress(progressBar.getMax());
                            if (Launcher.this.splashAdLoaded) {
                                // With a loaded splash ad, LauncherLoadTask runs after 500 ms on a
                                // new handler created on this thread; otherwise initAppData runs
                                // straight away.
                                new Handler().postDelayed(new LauncherLoadTask(Launcher.this), 500L);
                            }
                            else {
                                Launcher.this.initAppData();
                            }
                        }
                    }
                    else {
                        AppUtils.recordEvent("game_open");
                        // A notification launch is recognised by src "src_notify" and recorded
                        // with its "dot" extra.
                        if (Launcher.this.getIntent().hasExtra("src") && "src_notify".equals(Launcher.this.getIntent().getStringExtra("src"))) {
                            AppUtils.recordEventWithValue("notify_open", Launcher.this.getIntent().getStringExtra("dot"));
                        }
                        final SharedPreferences prefs;
                        if ((prefs = UserPrefs.prefs) != null) {
                            final SharedPreferences.Editor edit = prefs.edit();
                            int gameOpenCount = 0;
                            SharedPreferences prefs2;
                            if ((prefs2 = UserPrefs.prefs) != null) {
                                gameOpenCount = prefs2.getInt("sp:pin:list", 0);
                            }
                            // Counts game opens under "sp:pin:list".
                            edit.putInt("sp:pin:list", gameOpenCount + 1).apply();
                        }
                        AdConfig.onGameOpen();
                        try {
                            // Fragments are detached before the pager gets its new adapter.
                            Launcher.this.detachFragments();
                            Launcher.this.bottomNavigation = Launcher.this.findViewById(2131361997);
                            Launcher.this.viewPager = Launcher.this.findViewById(2131362937);
                            // A limit of 3 keeps all four tab pages alive: the current page plus
                            // three others.
                            Launcher.this.viewPager.setOffscreenPageLimit(3);
                            final BottomNavigationItem firstTab = new BottomNavigationItem(2131886584, 2131231103);
                            final BottomNavigationItem thirdTab = new BottomNavigationItem(2131886583, 2131231101);
                            final BottomNavigationItem secondTab = new BottomNavigationItem(2131886582, 2131231082);
                            final BottomNavigationItem fourthTab = new BottomNavigationItem(2131886565, 2131231102);
                            // Tabs are added in the order first, second, third, fourth;
                            // setTabBadge positions 1 and 2 index this order.
                            Launcher.this.tabItems.add(firstTab);
                            Launcher.this.tabItems.add(secondTab);
                            Launcher.this.tabItems.add(thirdTab);
                            Launcher.this.tabItems.add(fourthTab);
                            final BottomNavigation bottomNavigation = Launcher.this.bottomNavigation;
                            final ArrayList<BottomNavigationItem> list = Launcher.this.tabItems;
                            // More than five tabs in total only logs a warning; the items are
                            // still added.
                            if (list.size() <= 5) {
                                if (list.size() + bottomNavigation.items.size() > 5) {
                                    Log.w("AHBottomNavigation", "The items list should not have more than 5 items");
                                }
                            }
                            else {
                                Log.w("AHBottomNavigation", "The items list should not have more than 5 items");
                            }
                            bottomNavigation.items.addAll(list);
                            bottomNavigation.createItems();
                            Launcher.this.bottomNavigation.setColored(false);
                            Launcher.this.bottomNavigation.setForceTint(false);
                            Launcher.this.bottomNavigation.setTitleState(BottomNavigation.TitleState.ALWAYS_SHOW);
                            Launcher.this.bottomNavigation.setTranslucentNavigationEnabled(true);
                            Launcher.this.bottomNavigation.setBehaviorTranslationEnabled(false);
                            Launcher.this.bottomNavigation.setOnTabSelectedListener(new TabSelectListener(Launcher.this));
                            Launcher.this.viewPager.setOffscreenPageLimit(3);
                            // A fresh adapter on the support manager; onDataConsumer reaches page
                            // 0 through its fragments list.
                            Launcher.this.viewPagerAdapter = new MainPagerAdapter(Launcher.this.getSupportFragmentManager());
                            Launcher.this.viewPager.setAdapter(Launcher.this.viewPagerAdapter);
                            Launcher.this.currentFragment = Launcher.this.viewPagerAdapter.currentFragment;
                        }
                        catch (Exception ex3) {
                            ex3.printStackTrace();
                        }
                        if (GameApp.useYandexAds) {
                            final Application application = Launcher.this.getApplication();
                            // With Yandex ads, the SDK is initialised and four ad unit ids are
                            // mapped to 1, 2, 3 and 4 in InterstitialHolder.adUnits, and an
                            // interstitial is loaded for each.
                            MobileAds.initialize(application, new InitListener(0));
                            final HashMap<String, Integer> map = new HashMap<>();
                            map.put("R-M-0000000-6", 1); map.put("R-M-0000000-2", 2); map.put("R-M-0000000-5", 3); map.put("R-M-0000000-4", 4);
                            InterstitialHolder.adUnits.putAll(map);
                            for (final String s : map.keySet()) {
                                AdManager.loadInterstitial(Launcher.this, null, s);
                            }
                        }
                        else {
                            // Called for its effect; the returned pool is not kept.
                            AdPool.getInstance();
                            // The tracker is created on first use and then reused.
                            if (TroasTracker.instance == null) {
                                TroasTracker.instance = new TroasTracker();
                            }
                            final TroasTracker tracker = TroasTracker.instance;
                            final Context applicationContext = Launcher.this.getApplicationContext();
                            // Wires the tracker to analytics and its own private preferences file;
                            // a failure is only printed and leaves those fields as they were.
                            try {
                                tracker.analytics = FirebaseAnalytics.getInstance(applicationContext);
                                tracker.prefs = applicationContext.getSharedPreferences("TaichiTroasCache", Context.MODE_PRIVATE);
                                tracker.editor = tracker.prefs.edit();
                            }
                            catch (Exception ex5) {
                                ex5.printStackTrace();
                            }
                            // mobile ads
                            com.google.android.gms.ads.MobileAds.initialize(Launcher.this, new AdMobInitListener());
                            // Sets the ads metadata to privacy mode "mixed" with non-behavioural
                            // targeting off and commits it.
                            final MetaData metaData;
                            (metaData = new MetaData(Launcher.this)).set("privacy.mode", "mixed");
                            metaData.set("user.nonbehavioral", Boolean.FALSE);
                            metaData.commit();
                        }
                    }
                }
                else {
                    final Launcher launcher = Launcher.this;
                    final String subscription = PrefsStore.getStringOrDefault(launcher, "sp:firebase:sub", "");
                    // only check the subscription when no token has been stored yet
                    if (subscription == null || "".equals(subscription)) {
                        // The check runs on a new thread.
                        new Thread(new SubscriptionCheck(launcher)).start();
                    }
                }
            }
            else {
                // Shows the home interstitial with no extra delay, then preloads the next
                // interstitial without a callback.
                AdController.showInterstitialDelayed(0, Launcher.this, AdConfig.homeAdUnit);
                AdController.loadInterstitial(Launcher.this, null, AdConfig.interstitialAdUnit);
            }
        }
    }
}
