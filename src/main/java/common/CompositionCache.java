/*
 * A single shared LRU cache of Lottie compositions keyed by string, holding at most 20 entries
 * because each entry counts as one.
 */
package common;

import androidx.collection.LruCache;

import com.airbnb.lottie.LottieComposition;

public final class CompositionCache {

    public static final CompositionCache INSTANCE = new CompositionCache();

    public final LruCache<String, LottieComposition> cache = new LruCache<>(20);
}
