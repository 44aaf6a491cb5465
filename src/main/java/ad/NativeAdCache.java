/*
 * Process-wide concurrent queue of native ads that any thread can add to or take from.
 */
package ad;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class NativeAdCache {
    public static final ConcurrentLinkedQueue<NativeAd> adQueue = new ConcurrentLinkedQueue<>();
}
