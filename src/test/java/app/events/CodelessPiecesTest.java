/*
 * Checks two small pieces: HashUploadTask and ShakeSensorListener. An upload task sends a view
 * tree through its owner only when the tree's digest differs from the owner's lastHash, which
 * sendHash records. The request's callback writes a log line when app-events debug logging is on.
 * The shake listener passes an accelerometer reading to its action only when the reading is strong
 * enough.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.LoggingBehavior;
import com.game.coloringbook.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class CodelessPiecesTest {

    @Test
    public void treeIsUploadedOnceAndEachAnswerLogged() {
        // the SDK's background work (settings fetches) is dropped: no test reaches its servers
        FacebookSdk.setExecutor(task -> { });
        // The application id is set before initialising, because the graph path checked below is
        // built from it.
        FacebookSdk.setApplicationId("1234");
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        List<GraphRequest> sent = new ArrayList<>();
        AppIndexUploader owner = new AppIndexUploader() {
            @Override
            public void sendHash(GraphRequest request, String digest) {
                sent.add(request);
                // Storing the digest is what lets the next task with the same tree see it as
                // already sent.
                lastHash = digest;
            }
        };
        new HashUploadTask(owner, "{\"view\":1}").run();
        new HashUploadTask(owner, "{\"view\":1}").run();
        assertEquals(1, sent.size());
        assertEquals("1234/app_indexing", sent.get(0).getGraphPath());
        assertEquals("{\"view\":1}", sent.get(0).getParameters().getString("tree"));
        new HashUploadTask(owner, "{\"view\":2}").run();
        assertEquals(2, sent.size());

        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        try {
            // A null response is enough to reach the callback's logging.
            sent.get(0).getCallback().onCompleted(null);
        } finally {
            FacebookSdk.setIsDebugEnabled(false);
        }
        // The SDK prefixes its log tags with "FacebookSDK.", so the tag is built the same way.
        assertTrue(ShadowLog.getLogsForTag("FacebookSDK." + AppIndexUploader.TAG).stream()
                .anyMatch(log -> log.msg.contains("App index sent")));
    }

    @Test
    public void onlyAStrongShakeStartsTheAction() {
        int[] shakes = new int[1];
        ShakeSensorListener listener = new ShakeSensorListener();
        listener.listener = new ShakeAction(() -> shakes[0]++);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // At rest, with only gravity on z, the reading stays below the threshold.
        listener.onSensorChanged(shake(sensor, 0f, 0f, 9.81f));
        assertEquals(0, shakes[0]);
        // With 20 and 15 on x and y, the magnitude is about 26.9, well above 9.81 for gravity
        // alone, so the action fires once.
        listener.onSensorChanged(shake(sensor, 20f, 15f, 9.81f));
        assertEquals(1, shakes[0]);
    }

    private static SensorEvent shake(Sensor sensor, float x, float y, float z) {
        return SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] {x, y, z}).build();
    }
}
