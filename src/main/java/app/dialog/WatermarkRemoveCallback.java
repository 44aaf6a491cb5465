/*
 * Handles the rewarded ad shown from ArtDialog's watermark icon. On result 1 it stores false under
 * artId plus "_watermark", turns the dialog's watermark off, sets forceRefresh so the next save
 * rewrites the image and video, hides the icon and logs; other results change nothing.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import adpool.AdCallback;

import app.util.PrefsStore;
import app.util.AppUtils;

public final class WatermarkRemoveCallback extends AdCallback {
    public final ArtDialog artDialog;

    public WatermarkRemoveCallback(ArtDialog artDialog) {
        super();
        this.artDialog = artDialog;
    }

    @Override
    public final void onAdResult(int result, String rewardKey) {
        if (result == 1) {
            PrefsStore.putBoolean(
                    artDialog.activity, artDialog.artId + "_watermark", false
            );

            ArtDialog dialog = artDialog;
            dialog.showWatermark = false;
            dialog.forceRefresh = true;
            dialog.watermarkIcon.setVisibility(View.GONE);

            ArtDialog dialog1 = artDialog;
            Activity activity = dialog1.activity;
            AppUtils.recordEventWithValue("watermark_remove_success", dialog1.artId);
        }
    }
}
