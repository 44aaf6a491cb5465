/*
 * Collects crashes whose stack traces touch com.facebook code into saved instrument reports, and
 * uploads stored reports later. As an uncaught-exception handler it walks each throwable's cause
 * chain, saves a report when a matching frame is found, then forwards the exception to the handler
 * it wraps. uploadCrashReports works on its own: it reads report files from the instrument
 * directory and sends up to five of them in one request. When the server answers with success, it
 * clears the loaded reports.
 */
package app.crash;

import androidx.annotation.Nullable;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.Utility;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.InstrumentUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = CrashHandler.class.getCanonicalName();
    @Nullable
    public static CrashHandler instance;
    /**
     * The handler that was in place before this one; every uncaught exception is passed on to it,
     * and null means nothing further runs.
     */
    @Nullable
    public final Thread.UncaughtExceptionHandler defaultHandler;


    /**
     * Does nothing while data processing is restricted. A missing directory or a failed listing counts as no
     * files.
     */
    public static void uploadCrashReports() {
        if (Utility.isDataProcessingRestricted()) {
            return;
        }
        File directory = InstrumentUtility.getInstrumentReportDir();
        // Only names made of crash_log_, digits and a json ending are listed; listFiles can return
        // null on an I/O failure, which the next check turns into an empty array.
        File[] files =  directory == null ? new File[0] : directory.listFiles((dir, name) -> name.matches("^crash_log_[0-9]+.json$"));
        if (files == null) {
            files = new File[0];
        }

        final List<InstrumentData> reports = new ArrayList<InstrumentData>();
        for (File file : files) {
            InstrumentData report = InstrumentData.Builder.load(file);
            // Files whose report is not valid are neither sent nor removed.
            if (report.isValid()) {
                reports.add(report);
            }
        }
        // Orders by timestamp descending. A report without one is placed before the others.
        Collections.sort(reports, new Comparator() {
            public final int compare(Object obj, Object obj2) {
                InstrumentData crashReport = (InstrumentData) obj;
                InstrumentData crashReport2 = (InstrumentData) obj2;
                return crashReport.compareTo(crashReport2);
            }
        });
        // Send at most the first five reports
        JSONArray reportArray = new JSONArray();
        for (int i = 0; i < reports.size() && i < 5; i++) {
            reportArray.put(reports.get(i));
        }

        // The callback runs when the request completes. A response error, a false success flag or
        // a JSONException leaves clear uncalled, so the reports are left as they were for a later
        // call.
        InstrumentUtility.sendReports("crash_reports", reportArray, new GraphRequest.Callback() {
            @Override
            public final void onCompleted(GraphResponse response) {
                try {
                    if (response.getError() != null) {
                        return;
                    }
                    JSONObject json = response.getJSONObject();
                    if (json.getBoolean("success")) {
                        for (int i = 0; reports.size() > i; i++) {
                            reports.get(i).clear();
                        }
                    }
                } catch (JSONException ignore) {
                }
            }
        });
    }

    /**
     * A null argument is allowed and only means no forwarding happens.
     */
    public CrashHandler(@Nullable Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        defaultHandler = uncaughtExceptionHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        boolean logThrowable = false;
        Throwable throwable = th;
        Throwable previous = null;
        if (th != null) {
            // Walk the cause chain looking for a frame from the com.facebook package
            while (true) {
                // Stops at the end of the chain, or when a throwable names itself as its own
                // cause, which would otherwise loop forever.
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
        // Only throwables with such a frame are analyzed and persisted; any other crash is not
        // recorded here.
        if (logThrowable) {
            ExceptionAnalyzer.execute(th);
            InstrumentData.Builder.build(th, InstrumentData.Type.CrashReport).save();
        }
        // Forwarding happens whether or not a report was saved, so the previous handler's crash
        // behavior still runs.
        Thread.UncaughtExceptionHandler defaultHandler = this.defaultHandler;
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, th);
        }
    }
}
