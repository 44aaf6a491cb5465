/*
 * Sends one parameterised event and the device-info report through AnalyticsBroadcaster, then
 * reads them back from the FirebaseAnalytics instance. That instance keeps event names and
 * parameter bundles in parallel lists. Only entries added after the recorded starting size are
 * searched. An index found in that slice is shifted by the starting size to address eventParams.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.game.coloringbook.AppTestRunner;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class AnalyticsBroadcasterTest {

    @Test
    public void eventsWithParamAndDeviceInfoReachFirebaseSink() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(activity);
        // Events from earlier tests stay in the lists, so the size taken here marks where this
        // test's own events begin.
        int before = firebase.eventNames.size();
        AnalyticsBroadcaster.instance.broadcastEventWithParam("native_show", "exitGameDialog");
        AnalyticsBroadcaster.reportDeviceInfo(activity);
        // every GameApp start adds a sink, so the same event may arrive more than once
        java.util.List<String> names = firebase.eventNames.subList(before, firebase.eventNames.size());
        // indexOf finds the first match in the slice; adding before turns it into an index in
        // eventParams, which lines up with eventNames.
        int shown = before + names.indexOf("native_show");
        int info = before + names.indexOf("app_info");
        assertEquals("exitGameDialog", firebase.eventParams.get(shown).getString("p1"));
        // The report stores wifi as a string, so it is compared with the text "false".
        assertEquals("false", firebase.eventParams.get(info).getString("wifi"));
    }
}
