/*
 * Checks the on-device conversion path of the app-events code with no receiver app present. The
 * feature reports disabled, sending an install event returns false, and the request bundle still
 * names the event type and app id. AttributionPinger writes its ping time only when none is stored
 * yet.
 */
package app.events2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.game.coloringbook.AppTestRunner;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class OnDeviceEventsTest {

    @Test
    public void installPingIsRecordedOnceAndNothingIsSentWithoutTheReceiverApp() {
        // the SDK's background work (settings fetches) is dropped: no test reaches its servers
        FacebookSdk.setExecutor(task -> { });
        FacebookSdk.setApplicationId("1234");
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        assertFalse(AppEventLogger.isOnDeviceConversionEnabled());
        assertFalse(EventSender.sendEvents(EventSender.EventType.MOBILE_APP_INSTALL, "1234", Collections.emptyList()));

        Bundle install = EventRequestBuilder.buildRequestBundle(
                EventSender.EventType.MOBILE_APP_INSTALL, "1234", Collections.emptyList());
        assertEquals("MOBILE_APP_INSTALL", install.getString("event"));
        assertEquals("1234", install.getString("app_id"));

        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.facebook.sdk.attributionTracking", 0);
        new AttributionPinger(RuntimeEnvironment.getApplication(), "1234").run();
        long first = prefs.getLong("1234pingForOnDevice", 0);
        assertTrue(first > 0);
        // Overwriting with 1 makes a second write visible, since a fresh timestamp would differ
        // from 1.
        prefs.edit().putLong("1234pingForOnDevice", 1L).apply();
        new AttributionPinger(RuntimeEnvironment.getApplication(), "1234").run();
        assertEquals(1L, prefs.getLong("1234pingForOnDevice", 0));
    }
}
