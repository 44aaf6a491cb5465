package app.sharedialog;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.internal.AppCall;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.DialogFeature;
import com.facebook.internal.DialogPresenter;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.internal.CameraEffectFeature;
import com.facebook.share.internal.LegacyNativeDialogParameters;
import com.facebook.share.internal.NativeDialogParameters;
import com.facebook.share.internal.ShareContentValidation;
import com.facebook.share.internal.ShareDialogFeature;
import com.facebook.share.internal.ShareInternalUtility;
import com.facebook.share.internal.ShareStoryFeature;
import com.facebook.share.internal.WebDialogParameters;
import com.facebook.share.model.ShareCameraEffectContent;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareStoryContent;

import java.util.List;

/**
 * The Facebook share dialog of ShareTargetHandler's link share, on the Facebook SDK's dialog base.
 * The caller fills modeHandlers (their order is the priority), takes the first handler that can
 * show the content, and starts the call it builds for a result.
 */
public final class ShareDialogController extends FacebookDialogBase<ShareContent, Sharer.Result> {
    public final Activity activity;
    public List<ModeHandler> modeHandlers;

    public ShareDialogController(Activity activity) {
        super(activity, CallbackManagerImpl.RequestCodeOffset.Share.toRequestCode());
        this.activity = activity;
    }

    /** Whether the installed Facebook app can share this content type (links only here). */
    public static boolean canShowNative(Class<? extends ShareContent> type) {
        return ShareLinkContent.class.isAssignableFrom(type)
                && DialogPresenter.canPresentNativeDialogWithFeature(ShareDialogFeature.SHARE_DIALOG);
    }

    /** Whether the web share dialog can share this content type: links. */
    public static boolean canShowWeb(Class<? extends ShareContent> type) {
        return ShareLinkContent.class.isAssignableFrom(type);
    }

    @Override
    public AppCall createBaseAppCall() {
        return new AppCall(getRequestCode());
    }

    @Override
    protected List<ModeHandler> getOrderedModeHandlers() {
        return modeHandlers;
    }

    @Override
    protected void registerCallbackImpl(CallbackManagerImpl callbackManager, FacebookCallback<Sharer.Result> callback) {
        ShareInternalUtility.registerSharerCallback(getRequestCode(), callbackManager, callback);
    }

    /** A call to the installed Facebook app's dialog of the feature. */
    AppCall nativeCall(final ShareContent content, DialogFeature feature) {
        final AppCall appCall = createBaseAppCall();
        DialogPresenter.setupAppCallForNativeDialog(appCall, new DialogPresenter.ParameterProvider() {
            @Override
            public Bundle getParameters() {
                return NativeDialogParameters.create(appCall.getCallId(), content, false);
            }

            @Override
            public Bundle getLegacyParameters() {
                return LegacyNativeDialogParameters.create(appCall.getCallId(), content, false);
            }
        }, feature);
        return appCall;
    }

    /** A call to the web dialog of the action ("feed" or "share") with the link's parameters. */
    AppCall webCall(ShareContent content, String action, Bundle parameters) {
        ShareContentValidation.validateForWebShare(content);
        AppCall appCall = createBaseAppCall();
        DialogPresenter.setupAppCallForWebDialog(appCall, action, parameters);
        return appCall;
    }

    /** A mode handler as its caller takes it: canShow at best effort, create builds the call. */
    public abstract class ShareDelegateFactory extends ModeHandler {
        public final boolean canShow(ShareContent content) {
            return canShow(content, true);
        }

        public final AppCall create(ShareContent content) {
            return createAppCall(content);
        }
    }

    /** The Facebook app's share dialog. */
    public final class NativeHandler extends ShareDelegateFactory {
        @Override
        public boolean canShow(ShareContent content, boolean isBestEffort) {
            return content != null && canShowNative(content.getClass());
        }

        @Override
        public AppCall createAppCall(ShareContent content) {
            ShareContentValidation.validateForNativeShare(content);
            return nativeCall(content, ShareDialogFeature.SHARE_DIALOG);
        }
    }

    /** The web feed dialog, for links. */
    public final class FeedHandler extends ShareDelegateFactory {
        @Override
        public boolean canShow(ShareContent content, boolean isBestEffort) {
            return content instanceof ShareLinkContent;
        }

        @Override
        public AppCall createAppCall(ShareContent content) {
            return webCall(content, "feed", WebDialogParameters.createForFeed((ShareLinkContent) content));
        }
    }

    /** The web share dialog, for links. */
    public final class WebShareHandler extends ShareDelegateFactory {
        @Override
        public boolean canShow(ShareContent content, boolean isBestEffort) {
            return content != null && canShowWeb(content.getClass());
        }

        @Override
        public AppCall createAppCall(ShareContent content) {
            return webCall(content, "share", WebDialogParameters.create((ShareLinkContent) content));
        }
    }

    /** The Facebook app's camera effect share. */
    public final class CameraEffectHandler extends ShareDelegateFactory {
        @Override
        public boolean canShow(ShareContent content, boolean isBestEffort) {
            return content instanceof ShareCameraEffectContent
                    && DialogPresenter.canPresentNativeDialogWithFeature(CameraEffectFeature.SHARE_CAMERA_EFFECT);
        }

        @Override
        public AppCall createAppCall(ShareContent content) {
            ShareContentValidation.validateForNativeShare(content);
            return nativeCall(content, CameraEffectFeature.SHARE_CAMERA_EFFECT);
        }
    }

    /** The Facebook app's story share. */
    public final class ShareStoryHandler extends ShareDelegateFactory {
        @Override
        public boolean canShow(ShareContent content, boolean isBestEffort) {
            return content instanceof ShareStoryContent
                    && DialogPresenter.canPresentNativeDialogWithFeature(ShareStoryFeature.SHARE_STORY_ASSET);
        }

        @Override
        public AppCall createAppCall(ShareContent content) {
            ShareContentValidation.validateForStoryShare(content);
            return nativeCall(content, ShareStoryFeature.SHARE_STORY_ASSET);
        }
    }
}
