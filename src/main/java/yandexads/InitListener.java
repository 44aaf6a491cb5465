/*
 * Records that the Yandex SDK has finished initializing; the tag is stored and not otherwise used.
 */
package yandexads;

import com.yandex.mobile.ads.common.InitializationListener;

/**
 * Marks the Yandex SDK as started.
 */
public final class InitListener implements InitializationListener {
    public final int tag;

    public InitListener(int tag) {
        this.tag = tag;
    }

    @Override
    public void onInitializationCompleted() {
        AdManager.initialized = true;
    }
}
