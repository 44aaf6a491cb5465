// Stand-in for the Yandex Mobile Ads SDK: a banner request (carries nothing here).
package com.yandex.mobile.ads.common;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
