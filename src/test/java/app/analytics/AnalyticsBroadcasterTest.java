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
        int before = firebase.eventNames.size();
        AnalyticsBroadcaster.instance.broadcastEventWithParam("native_show", "exitGameDialog");
        AnalyticsBroadcaster.reportDeviceInfo(activity);
        assertEquals("native_show", firebase.eventNames.get(before));
        assertEquals("exitGameDialog", firebase.eventParams.get(before).getString("p1"));
        assertEquals("app_info", firebase.eventNames.get(before + 1));
        assertEquals("false", firebase.eventParams.get(before + 1).getString("wifi"));
    }
}
