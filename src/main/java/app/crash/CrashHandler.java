package app.crash;

import androidx.annotation.Nullable;

import b5.j0_2;

import c5.b_2;
import c5.c_2;
import c5.g_2;
import c5.h_2;

import com.facebook.GraphRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.token.j_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = CrashHandler.class.getCanonicalName();
    @Nullable
    public static CrashHandler instance;
    @Nullable
    public final Thread.UncaughtExceptionHandler defaultHandler;


    /**
     * Does nothing when j0_2.t() holds. A missing directory or a failed listing counts as no
     * files.
     */
    public static void uploadCrashReports() {
        if (j0_2.t()) {
            return;
        }
        File directory = h_2.b();
        File[] files =  directory == null ? new File[0] : directory.listFiles(new g_2());
        if (files == null) {
            files = new File[0];
        }

        final List<c_2> reports = new ArrayList<c_2>();
        for (File file : files) {
            c_2 report = new c_2(file);
            // Files whose report fails c_2.a() are neither sent nor removed.
            if (report.a()) {
                reports.add(report);
            }
        }
        // Orders by g descending. A report with a null g is placed before the others.
        Collections.sort(reports, new Comparator() {
            public final int compare(Object obj, Object obj2) {
                c_2 crashReport = (c_2) obj;
                c_2 crashReport2 = (c_2) obj2;
                Object obj3 = crashReport.g;
                return obj3 == null ? -1 : crashReport2.g == null ? 1 : crashReport2.g.compareTo((Long) obj3);
            }
        });
        // Send at most the first five reports
        JSONArray reportArray = new JSONArray();
        for (int i = 0; i < reports.size() && i < 5; i++) {
            reportArray.put(reports.get(i));
        }

        h_2.d("crash_reports", reportArray, new GraphRequest.b_2() {
            @Override
            public final void a(j_2 response) {
                try {
                    // Any error in the response leaves every file in place.
                    if (response.c != null) {
                        return;
                    }
                    JSONObject json = response.b;
                    // A missing or non-boolean success field throws JSONException, which is
                    // swallowed, so nothing is deleted.
                    if (json.getBoolean("success")) {
                        for (int i = 0; reports.size() > i; i++) {
                            h_2.a(reports.get(i).a);
                        }
                    }
                } catch (JSONException ignore) {
                }
            }
        });
    }

    public CrashHandler(@Nullable Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        defaultHandler = uncaughtExceptionHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        // Records the crash only when some throwable in the cause chain has a com.facebook frame.
        boolean logThrowable = false;
        Throwable throwable = th;
        Throwable previous = null;
        if (th != null) {
            // Walk the cause chain looking for a frame from the com.facebook package
            while (true) {
                // Stopping when a cause repeats the previous throwable avoids looping on
                // exceptions that are their own cause.
                if (throwable == null || throwable == previous) {
                    break;
                }
                for (StackTraceElement element : throwable.getStackTrace()) {
                    if (element.getClassName().startsWith("com.facebook")) {
                        logThrowable = true;
                        break;
                    }
                }
                if (logThrowable) {
                    break;
                }
                previous = throwable;
                throwable = throwable.getCause();
            }
        }
        if (logThrowable) {
            b_2.a(th);
            new c_2(th, c_2.a_2.CrashReport).b();
        }
        // The previous handler always runs last, so default crash behaviour still happens after
        // recording.
        Thread.UncaughtExceptionHandler defaultHandler = this.defaultHandler;
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, th);
        }
    }
}
