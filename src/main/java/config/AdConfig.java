/*
 * Mutable static placement names that are handed to ad calls, plus two hooks. init turns ads on
 * only when the loaded AppConfig reports mediation 1. onGameOpen adds one to a stored launch
 * counter.
 */
package config;

import android.content.SharedPreferences;

import com.game.coloringbook.item.AppConfig;

import app.state.AdState;
import app.util.UserPrefs;

/**
 * Ad placement names handed to AdController, and the ad switches taken from the loaded AppConfig.
 */
public final class AdConfig {

    public static String splashAdUnit = "inter_splash";
    public static String homeAdUnit = "inter_home";
    public static String interstitialAdUnit = "inter_main";
    public static String defaultConfig = "inter_switch";
    public static String interstitialPlacement = "inter_default";
    public static String enterPlacement = "inter_enter";
    public static String exitPlacement = "inter_exit";
    public static String shopPlacement = "inter_shop";
    public static String launchAdId = "native_launch";
    public static String videoPlacement = "reward_picture";
    public static String rewardedPlacement = "reward_watermark";
    public static String rewardedAdId = "reward_shop";
    public static String hintVideoPlacement = "reward_hint";
    public static String picVideoAdId = "reward_unlock";
    public static String placementId = "reward_diamond";
    public static String progressAdId = "inter_progress";
    public static String progressRewardAdId = "reward_progress";

    /** Called once AppConfig is loaded: ad mediation on or off. */
    public static void init() {
        // Must run after AppConfig has loaded; any mediation value other than 1, such as 0 or 2,
        // turns ads off.
        AdState.isAdEnabled = AppConfig.getIns().getMediation() == 1;
    }

    /** Counts the launches that AdController.canShowInterstitial reads. */
    public static void onGameOpen() {
        SharedPreferences prefs = UserPrefs.prefs;
        // When UserPrefs.prefs has not been set yet, the launch goes uncounted instead of
        // throwing.
        if (prefs != null) {
            // Reads and rewrites the counter, so a stored 3 becomes 4; the reader uses the same
            // key string, so renaming it here restarts the count.
            prefs.edit().putInt("sp:enter:pt:count", prefs.getInt("sp:enter:pt:count", 0) + 1).apply();
        }
    }
}
