package yandexads;

import com.yandex.mobile.ads.interstitial.InterstitialAd;

import java.util.HashMap;

/**
 * A loaded Yandex interstitial and its ad unit. Holders sort by the unit's priority in adUnits
 * (lowest first); a unit without one comes last.
 */
public final class InterstitialHolder implements Comparable<InterstitialHolder> {
    public static final HashMap<String, Integer> adUnits = new HashMap<>();
    public final String adUnit;
    public final InterstitialAd interstitialAd;

    public InterstitialHolder(String adUnit, InterstitialAd interstitialAd) {
        this.adUnit = adUnit;
        this.interstitialAd = interstitialAd;
    }

    public int priority() {
        Integer priority = adUnits.get(adUnit);
        return priority == null ? Integer.MAX_VALUE : priority;
    }

    @Override
    public int compareTo(InterstitialHolder other) {
        return Integer.compare(priority(), other.priority());
    }
}
