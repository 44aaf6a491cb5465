package com.google.ads.mediation.mb.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.game.coloringbook.AppTestRunner;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** AdMob's part, done by hand: load the adapter by class name, initialize, load a rewarded ad, show it. */
@RunWith(AppTestRunner.class)
public class MintegralCustomAdapterTest {

    @Test
    public void rewardedAdEarnsRewardThroughMediationCallback() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Class.forName and newInstance build the adapter by its full name through its no-argument
        // constructor.
        MintegralCustomAdapter adapter = (MintegralCustomAdapter) Class.forName("com.google.ads.mediation.mb.adapter.MintegralCustomAdapter").newInstance();
        List<String> events = new ArrayList<>();
        adapter.initialize(context, new InitializationCompleteCallback() {
            public void onInitializationSucceeded() {
                events.add("init");
            }

            public void onInitializationFailed(String error) {
                events.add("init failed");
            }
        }, Collections.emptyList());
        // A dynamic proxy logs each callback method by name. When the first argument is a
        // RewardItem, it adds ":" and the amount. args is null for methods with no parameters,
        // which the check guards against.
        MediationRewardedAdCallback adCallback = (MediationRewardedAdCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MediationRewardedAdCallback.class}, (proxy, method, args) -> {
                    events.add(method.getName() + (args != null && args[0] instanceof RewardItem ? ":" + ((RewardItem) args[0]).getAmount() : ""));
                    return null;
                });
        MediationRewardedAd[] loaded = new MediationRewardedAd[1];
        // onSuccess keeps the ad and returns the proxy, so the proxy receives everything the shown
        // ad reports.
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(context), new MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>() {
            public MediationRewardedAdCallback onSuccess(MediationRewardedAd ad) {
                loaded[0] = ad;
                return adCallback;
            }

            public void onFailure(AdError error) {
                events.add("load failed");
            }
        });
        // Runs the callbacks the adapter posted to the main looper; without this loaded[0] would
        // still be null.
        shadowOf(Looper.getMainLooper()).idle();
        loaded[0].showAd(context);
        // A second idle delivers the show, reward and close callbacks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("init", events.get(0));
        assertFalse(events.contains("load failed"));
        // The whole log is the failure message, so a failed run shows which callbacks arrived.
        assertTrue(events.toString(), events.contains("onUserEarnedReward:1"));
        assertEquals("onAdClosed", events.get(events.size() - 1));
    }
}
