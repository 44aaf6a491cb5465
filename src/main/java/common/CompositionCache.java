package common;

import cache.BoundedCache;

public final class CompositionCache {

    public static final CompositionCache INSTANCE = new CompositionCache();

    /**
     * One cache shared through INSTANCE, built with a bound of 20.
     */
    public final BoundedCache<String, com.airbnb.lottie.i_2> cache = new BoundedCache<>(20);
}
