/*
 * A single adapter type routes many callback interfaces to one stored target object, choosing
 * behavior by an integer tag fixed at construction wherever one interface method serves several
 * roles. Each method casts the target to the type its role expects, so a tag paired with the wrong
 * target fails with ClassCastException on the first call. The largest path, the default branch of
 * apply, sends a gzip-compressed JSON POST and turns the HTTP outcome into a ResponseResult
 * holding a status, an optional redirect URL and a wait time. Other methods dismiss dialogs after
 * a short delay, build components from a container, forward consent, content-insertion and task
 * results, and finish crash report uploads.
 */
package app.dispatch;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import transport.HttpTransportBackend;
import transport.HttpTransportBackend.RequestPayload;
import transport.HttpTransportBackend.ResponseResult;
import transport.log.TransportLog;
import transport.model.ServerResponse;

import analytics.CallbackHandler;
import analytics.bridge.AnalyticsBridge;

import com.applovin.impl.tl;
import com.game.coloringbook.Completed;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import crash.CrashExecutors;
import crash.CrashReport;
import crash.CrashReporter;
import crash.log.CrashlyticsLogger;

import app.actions.AdActions.AdActionCallback;
import app.listener.AdHolder;
import app.dialog2.BaseDialog.ResultListener;
import app.util.ConsentDismissLogger;
import app.dialog.ArtDialog;
import app.dialog2.DismissRunnable;
import app.dialog2.PercentDismissTask;
import app.dialog2.ExitGameDialog;
import app.dialog2.ExitGameDismissTask;
import app.dialog2.MessageDialog;
import app.dialog2.PercentDialog;

import component.ComponentContainer;
import component.ComponentFactory;
import component.ComponentKey;

import appset.AppSetIdHandler;
import callback.ActionListener;
import core.ComponentHolder;
import deps.DependencyProvider;
import encoding.error.EncodingException;
import reporting.ReportingRouter;
import services.DataTransportService;
import services.ServiceDescriptor;
import tracking.ServiceContainer;
import tracking.TaskRunner.TaskCallback;
import tracking.ValueSource;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Methods whose interface has a single role here ignore the tag; only apply, onClose, create and
 * then switch on it.
 */
public final class TaggedDelegate implements InputConnectionCompat.OnCommitContentListener, ActionListener, AdActionCallback, ResultListener, ConsentInformation.OnConsentInfoUpdateSuccessListener, CallbackHandler, Continuation, ReportingRouter.ReportingCallback, OnSuccessListener, TaskCallback, ServiceContainer.ServiceCallback, ComponentFactory {
    /**
     * Picks the branch in the switching methods; a value matched by no case falls to that switch's
     * default, so for example tag 7 in onClose is handled as an exit-game dialog.
     */
    public final int tag;
    /**
     * Receiver of every forwarded call; its runtime type must match the branch the tag selects,
     * because each method casts it without checking.
     */
    public final Object target;

    public TaggedDelegate(Object target, int tag) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final void onResult(int resultCode) {
        ArtDialog artDialog = (ArtDialog) this.target;
        // Any result but RESULT_OK schedules message 6002 after 500 ms, plus
        // 6001 first when a watermark is shown.
        if (resultCode == Activity.RESULT_OK) {
            // RESULT_OK retries loading the art and sends neither delayed message.
            artDialog.loadArtWithRetry();
        } else {
            // Both messages go to the same handler with equal delays, and 6001 is enqueued first,
            // so it is delivered before 6002.
            if (artDialog.showWatermark && artDialog.handler != null) {
                artDialog.handler.sendEmptyMessageDelayed(6001, 500L);
            }
            Handler handler = artDialog.handler;
            if (handler != null) {
                handler.sendEmptyMessageDelayed(6002, 500L);
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Checked exceptions from the I/O below, which apply cannot declare, are caught here and
        // passed on unchanged by rethrow.
        try {
            switch (this.tag) {
                case 1:
                    return com.applovin.impl.sdk.ad.b_2.C((ActionListener) this.target, (tl) obj);
                default:
                    // Every tag other than 1 treats the target as the transport backend and the
                    // argument as its request.
                    HttpTransportBackend backend = (HttpTransportBackend) this.target;
                    RequestPayload payload = (RequestPayload) obj;
                    // Throws NullPointerException straight away if the target is null.
                    backend.getClass();
                    URL url = payload.url;
                    String logTag = TransportLog.getTag("CctTransportBackend");
                    if (Log.isLoggable(logTag, Log.INFO)) {
                        Log.i(logTag, String.format("Making request to: %s", url));
                    }
                    // The connect timeout is fixed at 30000 ms and the read timeout comes from the
                    // backend. Automatic redirects are off so that 301, 302 and 307 reach the
                    // caller with their Location header.
                    HttpURLConnection connection = (HttpURLConnection) payload.url.openConnection();
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.readTimeout);
                    connection.setDoOutput(true);
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.3.0"));
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    // The API key header is sent only when the payload carries one.
                    String apiKey = payload.apiKey;
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // The body is encoded through gzip straight into the connection; closing the
                    // gzip stream at the end of this block writes its trailer before
                    // getResponseCode runs.
                    try (OutputStream outputStream = connection.getOutputStream();
                            OutputStream stream = new GZIPOutputStream(outputStream)) {
                        backend.encoder.encode(new BufferedWriter(new OutputStreamWriter(stream)), payload.body);
                    } catch (ConnectException | UnknownHostException e) {
                        TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new ResponseResult(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new ResponseResult(400, null, 0L);
                    }
                    // An I/O failure from here on is not turned into a status code; it escapes to
                    // the outer catch and is rethrown.
                    int responseCode = connection.getResponseCode();
                    String statusTag = TransportLog.getTag("CctTransportBackend");
                    if (Log.isLoggable(statusTag, Log.INFO)) {
                        Log.i(statusTag, String.format("Status Code: %d", responseCode));
                    }
                    TransportLog.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
                    TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
                    // A redirect is returned, not followed: a 307 gives (307, URL from Location,
                    // 0), and the caller decides whether to retry there.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String location = connection.getHeaderField("Location");
                        return new ResponseResult(responseCode, new URL(location), 0L);
                    }
                    // Any other non-200 status, such as 404 or 503, returns with zero wait, and
                    // the body is not read.
                    if (responseCode != 200) {
                        return new ResponseResult(responseCode, null, 0L);
                    }
                    // The body is decompressed only when the server labels it gzip. The wait time
                    // parsed from the JSON goes into the result.
                    try (InputStream inputStream = connection.getInputStream();
                            InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                        long waitMillis = ServerResponse.parse(new BufferedReader(new InputStreamReader(stream))).waitMillis;
                        return new ResponseResult(responseCode, null, waitMillis);
                    }
            }
        } catch (Throwable thrown) {
            // Passes on the original throwable, checked or not, without wrapping it.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onBundleReceived(Bundle bundle) {
        ((AnalyticsBridge) this.target).receiver.onBundle(bundle);
    }

    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public final boolean onCommitContent(InputContentInfoCompat contentInfo, int flags, Bundle bundle) {
        // Returns true only when the view consumes all of the committed content.
        View view = (View) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        // The flags may ask for a read permission grant, requested only on API 25+. If the
        // request fails, nothing is inserted and false is returned.
        if (sdkInt >= Build.VERSION_CODES.N_MR1 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                contentInfo.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            // After the grant, the platform content info is stored under a fixed key in a copy of
            // the bundle, so the caller's bundle is left as it was.
            InputContentInfo inputContentInfo = (InputContentInfo) contentInfo.unwrap();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        // The content becomes a one-item clip holding its URI, described by the content's own
        // description.
        ClipData clipData = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
        ContentInfoCompat.Builder builder;
        if (sdkInt >= Build.VERSION_CODES.S) {
            builder = new ContentInfoCompat.Builder(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD);
        } else {
            builder = new ContentInfoCompat.Builder(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD);
        }
        builder.setLinkUri(contentInfo.getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns the part the view did not consume, so null means
        // everything was accepted.
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public final void onClose() {
        // Each dialog branch posts its dismissal 100 ms later on a new Handler, which binds to the
        // calling thread's looper, so this must run on a looper thread.
        switch (this.tag) {
            case 2:
                Completed completed = (Completed) this.target;
                // The button is made unclickable before the result is set, so further taps do
                // nothing during the 100 ms before message 1005 is handled.
                completed.actionButton.setClickable(false);
                completed.setResult(Activity.RESULT_OK, new Intent());
                completed.handler.sendEmptyMessageDelayed(1005, 100L);
                return;
            case 4:
                MessageDialog messageDialog = (MessageDialog) this.target;
                messageDialog.getClass();
                new Handler().postDelayed(new DismissRunnable(messageDialog), 100L);
                // The message dialog reports a cancel to its ad holder, if it has one, after
                // scheduling the dismissal.
                if (messageDialog.adHolder != null) {
                    messageDialog.adHolder.onCancel();
                    return;
                }
                return;
            case 5:
                PercentDialog percentDialog = (PercentDialog) this.target;
                AdHolder adHolder = percentDialog.adHolder;
                // The percent dialog reports a confirm, unlike the other dialogs, and does so
                // before scheduling its dismissal.
                if (adHolder != null) {
                    adHolder.onConfirm();
                }
                new Handler().postDelayed(new PercentDismissTask(percentDialog), 100L);
                return;
            default:
                ExitGameDialog exitGameDialog = (ExitGameDialog) this.target;
                exitGameDialog.getClass();
                new Handler().postDelayed(new ExitGameDismissTask(exitGameDialog), 100L);
                // The exit-game dialog, which is the default for any unmatched tag, reports a
                // cancel like the message dialog.
                AdHolder adHolder2 = exitGameDialog.adHolder;
                if (adHolder2 != null) {
                    adHolder2.onCancel();
                    return;
                }
                return;
        }
    }

    @Override
    public final Object create(ComponentContainer container) {
        switch (this.tag) {
            case 0:
                ComponentKey key = (ComponentKey) this.target;
                // Tag 0 builds the service from the container's Context, the holder's key, a lazy
                // descriptor provider, every registered dependency provider and the executor
                // qualified by the target key.
                return new DataTransportService(container.get(Context.class), container.get(ComponentHolder.class).getKey(), container.getProvider(ServiceDescriptor.class), container.getAll(DependencyProvider.class), (Executor) container.getQualified(key));
            case 1:
                return RemoteConfigRegistrar.a((ComponentKey) this.target, container);
            default:
                // Any other tag returns the target itself, so every container receives the same
                // instance.
                return this.target;
        }
    }

    @Override
    public final int getValue() {
        return ValueSource.read((ValueSource) this.target);
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    public final void onConsentInfoUpdateSuccess() {
        // Runs after consent info is refreshed. The form is loaded and shown only if consent is
        // still required, and its dismissal goes to the logger.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired((Activity) this.target, new ConsentDismissLogger());
    }

    @Override
    public final void onImpression(View view) {
        com.vungle.ads.b_2.c((com.vungle.ads.b_2) this.target, view);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        AppSetIdHandler.handleAppSetId((AppSetIdHandler) this.target, (AppSetIdInfo) obj);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) throws Exception {
        switch (this.tag) {
            case 12:
                ((CrashReporter) this.target).getClass();
                // Tag 12 finishes an upload. After a successful enqueue it deletes the report file
                // and returns TRUE even when deletion fails, since the report is already queued.
                // It returns FALSE only when the enqueue itself failed.
                if (task.isSuccessful()) {
                    CrashReport crashReport = (CrashReport) task.getResult();
                    CrashlyticsLogger logger = CrashlyticsLogger.instance;
                    logger.debug("Crashlytics report successfully enqueued to DataTransport: " + crashReport.getReportId());
                    File reportFile = crashReport.getFile();
                    if (reportFile.delete()) {
                        logger.debug(new StringBuilder("Deleted report file: ").append(reportFile.getPath()).toString());
                        return Boolean.TRUE;
                    }
                    logger.warn(new StringBuilder("Crashlytics could not delete report file: ").append(reportFile.getPath()).toString(), null);
                    return Boolean.TRUE;
                }
                Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                return Boolean.FALSE;
            case 13:
                CountDownLatch countDownLatch = (CountDownLatch) this.target;
                ExecutorService executorService = CrashExecutors.executor;
                // Tag 13 releases one count of the latch so that a thread waiting on it can
                // continue, and returns null.
                countDownLatch.countDown();
                return null;
            default:
                // Every other tag calls the target Callable to produce the next Task, and any
                // exception it throws propagates from then.
                return (Task) ((Callable) this.target).call();
        }
    }

    // Lets apply() pass on checked exceptions that its signature does not declare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
