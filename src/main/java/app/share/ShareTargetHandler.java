/*
 * Handles a share-dialog choice by sharing a promotional link. For the Facebook app package, it
 * builds link content with a hashtag and a quote when the SDK can show a native or web share
 * dialog. It then launches that content through the first mode handler that accepts it, guarding
 * each AppCall step with CrashShieldHandler. In every other case, including Facebook when neither
 * dialog mode is available, it sends fixed text through ShareHelper.shareToApp, with no target
 * package for "com.others".
 */
package app.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.dialog2.ShareAppClickListener.ActionCallback;
import app.crash2.CrashShieldHandler;
import com.facebook.internal.AppCall;
import com.facebook.internal.DialogPresenter;
import app.sharedialog.ShareDialogController;
import com.facebook.FacebookException;

import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;

import java.util.ArrayList;
import java.util.Iterator;

public final class ShareTargetHandler implements ShareDialog.ShareTargetListener {
    public final Activity activity;
    public final ShareHelper.ShareCompletionListener callback;

    public ShareTargetHandler(Activity activity, ActionCallback actionCallback) {
        this.activity = activity;
        this.callback = actionCallback;
    }

    @Override // app.share.ShareDialog.ShareTargetListener
    public final void onShareTargetChosen(String packageName, boolean expanded) {
        // Stays null unless the dialog path below obtains a request intent.
        Intent intent = null;
        if (packageName.equals("com.facebook.katana")) {
            // Stays 0 if getRequestCode is skipped or throws.
            int requestCode = 0;
            // If neither a native nor a web share is possible, this block is skipped and the text
            // share below runs instead.
            if (ShareDialogController.canShowNative(ShareLinkContent.class) || ShareDialogController.canShowWeb(ShareLinkContent.class)) {
                Uri contentUrl = Uri.parse("https://l.facebook.com/l.php?u=https%3A%2F%2Fplay.google.com%2Fstore%2Fapps%2Fdetails%3Fid%3Dpaint.by.number.tap.coloring.book%26fbclid%3DIwAR01bEoINLbgevyIMqj_XER9KZclLoj5D2l-qfbsvWh0yb4Yo7rYaRSzqps&h=AT1mSpAPI3UQgL9Xwhf6A15JOVP-YSNdbEDe0yYoSSoFH6ib-rtEL5l13IQYjopjibBGzcHsjf927ACIa36cytkvJdMugLOkQyi7r_1ayesy0EfGACNLw97f39W6dLZ0jnQ-NzMsTXd7poUQG6s");
                ShareLinkContent.Builder contentBuilder = new ShareLinkContent.Builder();
                contentBuilder.setContentUrl(contentUrl);
                ShareHashtag.Builder hashtagBuilder = new ShareHashtag.Builder();
                hashtagBuilder.setHashtag("#PaintByNumber #OilPaint #ColorbyNumber #ColoringGame #Coloring");
                contentBuilder.setShareHashtag(hashtagBuilder.build());
                contentBuilder.setQuote("Thousands of oil paintings waiting for you to fill, let us fill together. Paint by Number Coloring Game. \ud83c\udfa8");
                ShareLinkContent shareLinkContent = contentBuilder.build();
                // The controller's handler list is filled on first use; its order sets priority:
                // native, then feed, web, camera effect and story.
                ShareDialogController shareDialog = new ShareDialogController(activity);
                if (shareDialog.modeHandlers == null) {
                    ArrayList handlers = new ArrayList();
                    handlers.add(shareDialog.new NativeHandler());
                    handlers.add(shareDialog.new FeedHandler());
                    handlers.add(shareDialog.new WebShareHandler());
                    handlers.add(shareDialog.new CameraEffectHandler());
                    handlers.add(shareDialog.new ShareStoryHandler());
                    shareDialog.modeHandlers = handlers;
                }
                Iterator it = shareDialog.modeHandlers.iterator();
                AppCall appCall;
                // The first handler that accepts the content builds the call.
                while (true) {
                    if (!it.hasNext()) {
                        appCall = null;
                        break;
                    }
                    ShareDialogController.ShareDelegateFactory factory = (ShareDialogController.ShareDelegateFactory) it.next();
                    if (!factory.canShow(shareLinkContent)) {
                        continue;
                    }
                    try {
                        // On FacebookException, the base call carries the error and no later handler
                        // is tried.
                        appCall = factory.create(shareLinkContent);
                    } catch (FacebookException exception) {
                        appCall = shareDialog.createBaseAppCall();
                        DialogPresenter.setupAppCallForValidationError(appCall, exception);
                    }
                    break;
                }
                // When no handler accepts the content, a base call carrying a validation error is
                // used, so appCall is never null below.
                if (appCall == null) {
                    appCall = shareDialog.createBaseAppCall();
                    DialogPresenter.setupAppCallForValidationError(appCall, new FacebookException("Unable to show the provided content via the web or the installed version of the Facebook app. Some dialogs are only supported starting API 14."));
                }
                Activity hostActivity = shareDialog.activity;
                // Each AppCall step runs only while the call is not recorded as shielded; with
                // CrashShieldHandler enabled, a throw records the call so later steps skip it.
                if (!CrashShieldHandler.isShielded(appCall)) {
                    try {
                        intent = appCall.getRequestIntent();
                    } catch (Throwable th) {
                        CrashShieldHandler.handleThrowable(appCall, th);
                    }
                }
                if (!CrashShieldHandler.isShielded(appCall)) {
                    try {
                        requestCode = appCall.getRequestCode();
                    } catch (Throwable th) {
                        CrashShieldHandler.handleThrowable(appCall, th);
                    }
                }
                hostActivity.startActivityForResult(intent, requestCode);
                if (CrashShieldHandler.isShielded(appCall)) {
                    return;
                }
                try {
                    // setPending runs under the AppCall class lock, and a throw there shields the
                    // class itself rather than this call.
                    synchronized (AppCall.class) {
                        if (CrashShieldHandler.isShielded(AppCall.class)) {
                            return;
                        }
                        try {
                            appCall.setPending();
                        } catch (Throwable th) {
                            CrashShieldHandler.handleThrowable(AppCall.class, th);
                        }
                        // Every outcome of the dialog path returns inside this block, so the text
                        // share below never also runs.
                        return;
                    }
                } catch (Throwable th) {
                    CrashShieldHandler.handleThrowable(appCall, th);
                    return;
                }
            }
        }
        // "com.others" sends the text with no target package; any other package, including
        // Facebook when no dialog is possible, gets the text aimed at that app.
        if (packageName.equals("com.others")) {
            ShareHelper.shareToApp(activity, null);
            this.callback.getClass();
        } else {
            ShareHelper.shareToApp(activity, packageName);
            this.callback.getClass();
        }
    }
}
