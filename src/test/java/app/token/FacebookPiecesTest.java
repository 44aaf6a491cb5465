/*
 * Unit tests of Facebook SDK helpers. ProgressOutputStream counts written bytes against whichever
 * GraphRequest is current. CrashShieldHandler marks objects only while enabled. CrashHandler
 * passes every crash on to the previous handler and writes an SDK report file only for a crash
 * traced to Facebook classes.
 */
package app.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.crash.CrashHandler;
import app.crash2.CrashShieldHandler;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.internal.instrument.InstrumentUtility;
import com.game.coloringbook.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class FacebookPiecesTest {

    @Test
    public void progressStreamCountsBytesPerRequest() {
        ProgressOutputStream out = new ProgressOutputStream(null);
        GraphRequest first = new GraphRequest();
        GraphRequest second = new GraphRequest();
        out.setRequest(first);
        // Bytes go to whichever request was set last: 3 and 1 count for first here.
        out.write(new byte[3]);
        out.write(7);
        out.setRequest(second);
        // Only the 4 bytes from offset 2 are counted for second, not the whole 10-byte array.
        out.write(new byte[10], 2, 4);
        out.setRequest(first);
        // Switching back adds to first's existing entry, so first ends at 3 + 1 + 1 = 5 and the
        // total is 9.
        out.write(1);
        assertEquals(5, ((RequestProgress) out.progressMap.get(first)).maxProgress);
        assertEquals(4, ((RequestProgress) out.progressMap.get(second)).maxProgress);
        assertEquals(9, out.bytesWritten);
    }

    @Test
    public void shieldAndCrashHandlerWithTheSdkStarted() {
        // the SDK's background work (settings fetches) is dropped: no test reaches its servers
        FacebookSdk.setExecutor(task -> { });
        FacebookSdk.setApplicationId("1234");
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        // The SDK keeps the first application context it was started with.
        assertSame(FacebookSdk.getApplicationContext().getSharedPreferences(
                "com.facebook.AccessTokenManager.SharedPreferences", 0), new TokenPrefs().tokenPrefs);

        Object piece = new Object();
        CrashShieldHandler.handleThrowable(piece, new IllegalStateException());
        // With shielding off, the throwable leaves the object unmarked.
        assertFalse(CrashShieldHandler.isShielded(piece));
        CrashShieldHandler.enabled = true;
        try {
            CrashShieldHandler.handleThrowable(piece, new IllegalStateException());
            assertTrue(CrashShieldHandler.isShielded(piece));
        } finally {
            // The flag is reset in finally so it does not stay on for later tests.
            CrashShieldHandler.enabled = false;
        }

        // Report files are counted first, so the test sees only the change caused by each crash.
        int reports = InstrumentUtility.listExceptionReportFiles().length;
        Throwable[] passedOn = new Throwable[1];
        RuntimeException crash = new RuntimeException("app");
        // The lambda stands for the previous default handler and keeps the throwable it is given.
        CrashHandler handler = new CrashHandler((thread, th) -> passedOn[0] = th);
        handler.uncaughtException(Thread.currentThread(), crash);
        assertSame(crash, passedOn[0]);
        // An app crash with no com.facebook frame is passed on but adds no report file.
        assertEquals(reports, InstrumentUtility.listExceptionReportFiles().length);

        RuntimeException sdkCrash = new RuntimeException("sdk");
        sdkCrash.setStackTrace(new StackTraceElement[] {new StackTraceElement("com.facebook.Sdk", "run", "Sdk.java", 1)});
        // The SDK frame is only in the cause, so the handler looks through causes and writes one
        // report.
        handler.uncaughtException(Thread.currentThread(), new RuntimeException(sdkCrash));
        assertEquals(reports + 1, InstrumentUtility.listExceptionReportFiles().length);
    }
}
