// Stand-in for the Yandex Mobile Ads SDK: the reward of a rewarded ad.
package com.yandex.mobile.ads.rewarded;

public interface Reward {
    int getAmount();

    String getType();
}
