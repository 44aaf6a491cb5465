package adpool;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Loaded AdMob ads waiting to be shown. The handler takes PoolRequest messages: 1000 loads an
 * interstitial into the queue, 1001 loads one and shows it as soon as it is loaded. Each request
 * also tops up the rewarded queue when it is empty.
 */
public final class AdPool {
    public static final String REWARDED_UNIT = "ca-app-pub-0000000000000000/0000000001";
    private static AdPool instance;
    public final ConcurrentLinkedQueue<PooledAd> interstitialQueue = new ConcurrentLinkedQueue<>();
    public final ConcurrentLinkedQueue<PooledAd> rewardedQueue = new ConcurrentLinkedQueue<>();
    public boolean rewardedLoading;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            PoolRequest request = (PoolRequest) msg.obj;
            if (msg.what == 1000 || msg.what == 1001) {
                new PooledAd(request).loadInterstitial(msg.what == 1001);
                loadRewarded(request.activity);
            }
        }
    };

    public static AdPool getInstance() {
        if (instance == null) {
            instance = new AdPool();
        }
        return instance;
    }

    public void loadRewarded(Activity activity) {
        if (rewardedQueue.isEmpty() && !rewardedLoading) {
            rewardedLoading = true;
            new PooledAd(new PoolRequest(activity, null, REWARDED_UNIT)).loadRewarded();
        }
    }
}
