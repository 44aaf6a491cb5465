/*
 * Sets up billing and date-change monitoring for the Launcher when run. The BillingManager
 * singleton gets a new client built with the application context and its own purchases listener,
 * and the connection is then started. A DateTimeMonitorReceiver is registered for clock and date
 * change broadcasts.
 */
package app.listener;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.android.billingclient.api.BillingClient;
import com.game.coloringbook.Launcher;
import com.game.coloringbook.quests.DateTimeMonitorReceiver;

import ad.BillingManager;
import ad.EmptyBillingListener;

public final class LauncherBillingTask implements Runnable {
    public final Launcher launcher;

    public LauncherBillingTask(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        BillingManager bm = BillingManager.getInstance();

        // The application context is stored in the manager and the client, so neither keeps a
        // reference to the launcher activity.
        Context appContext = launcher.getApplicationContext();

        BillingClient client = bm.billingClient = BillingClient.newBuilder(appContext).setListener(bm.purchasesListener).enablePendingPurchases().build();
        bm.context = appContext;
        // startConnection returns at once; the connection result is delivered later to the
        // EmptyBillingListener.
        client.startConnection(new EmptyBillingListener());

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.TIME_SET");
        filter.addAction("android.intent.action.DATE_CHANGED");
        DateTimeMonitorReceiver receiver = new DateTimeMonitorReceiver();
        if (Build.VERSION.SDK_INT >= 33) {
            // 4 = Context.RECEIVER_NOT_EXPORTED
            launcher.registerReceiver(receiver, filter, 4);
        } else {
            launcher.registerReceiver(receiver, filter);
        }
        // Kept on the launcher, which unregisters it when destroyed.
        launcher.dateTimeReceiver = receiver;
    }
}
