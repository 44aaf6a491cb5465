/*
 * Robolectric tests of AdController on both ad paths. Each test loads ads, runs the queued
 * main-looper work, and checks the AdCallback events recorded in order along with the static state
 * kept by AdController, AdPool, AdState and NativeAdCache. Because that state is static, tearDown
 * resets it so one test's loads, retry counts and timestamps do not carry into the next.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.game.coloringbook.AppTestRunner;
import com.game.coloringbook.GameApp;
import com.game.coloringbook.R;
import com.game.coloringbook.item.AppConfig;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import adpool.AdCallback;
import adpool.AdPool;
import app.state.AdState;
import app.util.UserPrefs;
import premium.PremiumUtils;
import yandexads.AdManager;

@RunWith(AppTestRunner.class)
public class AdControllerTest {
    private Activity activity;
    private final List<String> events = new ArrayList<>();
    /**
     * Records only the show, failure, result and dismissal events, as short strings whose order
     * the tests compare.
     */
    private final AdCallback recorder = new AdCallback() {
        public void onAdShown(int adFormat, String placement) {
            events.add("shown");
        }

        public void onAdFailed(int code, String message) {
            events.add("failed " + code);
        }

        public void onAdResult(int result, String placement) {
            events.add("result " + result);
        }

        public void onAdDismissed(String placement) {
            events.add("dismissed");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Seeds the same stored count before every test so each one starts from one known
        // preference value.
        UserPrefs.prefs.edit().putInt("sp:enter:pt:count", 1).apply();
    }

    @After
    public void tearDown() {
        MobileAds.failLoads = false;
        GameApp.useYandexAds = false;
        AdPool.getInstance().interstitialQueue.clear();
        AdPool.getInstance().rewardedQueue.clear();
        AdController.loadRetryCount = 0;
        AdController.lastShownTime = 0;
        AdController.pendingCallback = null;
    }

    private static void idle() {
        // Runs every task queued on the main looper, so callbacks posted by loads and shows
        // complete before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void interstitialLoadsThenTellsCallerShownResultDismissed() {
        AdController.loadInterstitial(activity, null, "inter");
        idle();
        assertTrue(AdController.canShowInterstitial(activity));
        // After the show is requested, the expected order is shown, then result 1, then dismissed.
        AdController.showLoadedInterstitial(activity, recorder, "enter");
        idle();
        assertEquals("[shown, result 1, dismissed]", events.toString());
        assertFalse(AdState.adShowing);
        assertTrue(AdController.lastShownTime > 0);
        // the shown ad is replaced by a new one in the pool
        assertEquals(1, AdPool.getInstance().interstitialQueue.size());
    }

    @Test
    public void rewardedAdHandsRewardToCaller() {
        // Only an interstitial is loaded first, yet the test expects the rewarded request to
        // complete with a full shown, result 1, dismissed sequence.
        AdController.loadInterstitial(activity, null, "inter");
        idle();
        AdController.showRewardedAd(activity, recorder, "video");
        idle();
        assertEquals("[shown, result 1, dismissed]", events.toString());
    }

    @Test
    public void rewardedWithNothingLoadedFails() {
        AdController.showRewardedAd(activity, recorder, "video");
        // With nothing loaded, the caller gets a single failure with code -1 straight away,
        // without any looper idle.
        assertEquals("[failed -1]", events.toString());
    }

    @Test
    public void failedLoadIsRetriedFourTimesThenReported() {
        // Makes every load fail, so the retry loop runs to its limit.
        MobileAds.failLoads = true;
        AdController.loadInterstitial(activity, recorder, "inter");
        idle();
        assertEquals(4, AdController.loadRetryCount);
        // The caller hears only once, with code 3, after the four retries and not for each failed
        // attempt.
        assertEquals("[failed 3]", events.toString());
        assertFalse(AdController.hasLoadedInterstitial());
    }

    @Test
    public void interstitialWaitsForTsInterAndStopsForRemovedAdsAndPremium() {
        AdController.loadInterstitial(activity, null, "inter");
        idle();
        // This leaves one second of the gap still to run: with a 30000 ms gap, the last show lands
        // 29000 ms ago, so showing is refused.
        AdController.lastShownTime = System.currentTimeMillis() - AppConfig.getIns().getTsInter() + 1000;
        assertFalse(AdController.canShowInterstitial(activity));
        AdController.lastShownTime = 0;
        // The removed-ads flag blocks interstitials and all ads at once.
        UserPrefs.prefs.edit().putBoolean("sp:remove:ads:rg", true).apply();
        assertFalse(AdController.canShowInterstitial(activity));
        assertFalse(AdController.canShowAds(activity));
        UserPrefs.prefs.edit().putBoolean("sp:remove:ads:rg", false).apply();
        // Premium alone also blocks interstitials, with removed-ads switched back off.
        PremiumUtils.setPremium(activity);
        assertFalse(AdController.canShowInterstitial(activity));
    }

    @Test
    public void nativeAdIsInflatedBoundAndHiddenWhenAdsRemoved() {
        FrameLayout container = new FrameLayout(activity);
        AdController.showNativeAd(activity, container, R.layout.native_ads_layout, "exitGameDialog");
        idle();
        NativeAdView adView = (NativeAdView) container.getChildAt(0);
        assertEquals("Ad", ((TextView) adView.getHeadlineView()).getText().toString());
        assertEquals(adView.getNativeAd().getHeadline(), "Ad");
        // A container only becomes visible once an ad has been bound into it.
        assertEquals(View.VISIBLE, container.getVisibility());
        // a refill waits in the cache for the next native slot
        assertEquals(1, NativeAdCache.adQueue.size());
        // the next slot shows the cached ad and only refills the cache
        NativeAd cached = NativeAdCache.adQueue.peek();
        FrameLayout next = new FrameLayout(activity);
        AdController.showNativeAd(activity, next, R.layout.native_ads_layout, "exitGameDialog");
        idle();
        // The second slot gets the very object that was waiting in the cache, not a new load.
        assertSame(cached, ((NativeAdView) next.getChildAt(0)).getNativeAd());
        assertEquals(1, NativeAdCache.adQueue.size());
        UserPrefs.prefs.edit().putBoolean("sp:remove:ads:rg", true).apply();
        AdController.showNativeAd(activity, container, R.layout.native_ads_layout, "exitGameDialog");
        // Once ads are removed, the container is hidden at once, before any looper work.
        assertEquals(View.GONE, container.getVisibility());
        // The cache is static, so it is emptied here; tearDown does not clear it.
        NativeAdCache.adQueue.clear();
    }

    @Test
    public void yandexPathShowsItsOwnAds() {
        // This routes AdController's checks and shows through AdManager's Yandex collections.
        GameApp.useYandexAds = true;
        AdManager.loadInterstitial(activity, null, "R-M-0000000-2");
        AdManager.loadRewardedAd(activity, null, "R-M-0000000-3");
        idle();
        assertTrue(AdController.hasLoadedInterstitial() && AdController.hasLoadedRewarded());
        AdController.showLoadedInterstitial(activity, recorder, "enter");
        AdController.showRewardedAd(activity, recorder, "video");
        idle();
        // Both formats report the same three events, one ad after the other.
        assertEquals("[shown, result 1, dismissed, shown, result 1, dismissed]", events.toString());
        // AdManager's collections are static and are left out of tearDown, so this test clears
        // them itself.
        AdManager.interstitialHolders.clear();
        AdManager.rewardedAds.clear();
        AdManager.loadedAds.clear();
    }
}
