/*
 * Shows one saved artwork in a dialog and runs its actions: continue painting, save, save and
 * share, delete, restart and watermark removal through a rewarded ad. saveArt writes the image,
 * then copies or records the video, and each outcome returns as a message to handler, which hides
 * the progress dialog, logs, and on success dismisses the dialog and may open the share sheet.
 * onCreate registers with EventBus; dismiss unregisters, nulls handler and releases the paint
 * view, so these are usable only between the two calls. EventBus commands 6 and 7 re-run the save.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import adpool.AdCallback;

import ad.AdController;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.game.coloringbook.PlayArea;
import com.game.coloringbook.Views.OilPaintImageView;
import com.game.coloringbook.item.DataResponseEvent;
import com.game.coloringbook.orm.MyArt;
import com.ironsource.sdk.mediation.R;

import app.share.ShareHelper;

import app.paint.ArtLoader;
import app.paint.ArtPlayback;

import app.util.AppUtils;
import app.util.ArtFileUtils;
import app.util.MediaSaver;
import app.util.PremiumState;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.dialog2.MessageDialog;
import app.dialog2.RewardAdDialog;

import app.dispatch.TaggedDelegate;

import config.AdConfig;

import app.state.AdState;

import app.data.ArtRepository;

import app.listener.ArtActionListener;
import app.listener.AutoPlayFinishListener;

import app.common.CommonUtils;

import org.greenrobot.eventbus.EventBus;

public final class ArtDialog extends Dialog implements View.OnClickListener {
    public static final int NONE = 0;
    public final String artId;
    public OilPaintImageView paintView;
    public ImageView watermarkIcon;
    /**
     * While true the watermark goes into the saved image and recording; onCreate sets it from
     * CommonUtils.isWatermarkDisabled and a rewarded ad clears it. It is also handed to
     * ShareHelper as isVideo.
     */
    public boolean showWatermark = true;
    /**
     * When true, saveArt rewrites the image and records the video again even if the files exist;
     * set after watermark removal, cleared by save messages 1001 and 10011.
     */
    public boolean forceRefresh = false;
    /**
     * Recorded by saveArt; message 1001 opens the share dialog only when it is true.
     */
    public boolean pendingShare = false;
    /**
     * Filled in by loadArtWithRetry from the stored record; message 6002 restores fills when this
     * and allSortColors are non-empty, otherwise it resets the fill.
     */
    public String filledIds = "";
    public String allSortColors;
    public String imagePath = "";
    /**
     * Holds the path from MediaSaver.getVideoPath; saveArt copies an existing recording there only
     * when this file is absent.
     */
    public String thumbnailPath = "";
    /**
     * Decremented before each read in loadArtWithRetry: starting at 3 gives three reads (3 to 2, 2
     * to 1, 1 to 0) and the fourth call stops at -1.
     */
    public int retriesLeft = 3;
    public final Activity activity;
    /**
     * Shown by saveArt and hidden at the start of every handler message, so each save outcome
     * clears it.
     */
    public final RewardAdDialog progressDialog;
    public final boolean fromMyArt;
    public final ArtActionListener listener;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the dialog. Successful save paths all end in message 1001, which closes this dialog.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public final void handleMessage(@NonNull Message message) {
            Dialog dialog = ArtDialog.this.progressDialog;

            if (dialog != null && dialog.isShowing()) {
                ArtDialog.this.progressDialog.dismiss();
            }

            switch (message.what) {
                // Video save failed: logged, then forwarded to 1001, so the finished image is
                // still reported and a requested share still happens.
                case -10011:
                    ArtDialog.this.getContext();
                    AppUtils.recordEventWithValue(
                            "pic_finish_save_error",
                            "MyArtView WHAT_SAVE_VIDEO_ERROR:" + message.obj
                    );
                    sendEmptyMessage(1001);
                    break;

                // Share file error: logged, and the dialog is closed without a toast.
                case -1002:
                    ArtDialog.this.getContext();
                    AppUtils.recordEventWithValue(
                            "unexpected",
                            "MyArDetail share file error:" + message.obj
                    );
                    ArtDialog.this.dismiss();
                    break;

                // Failure from the exception path in saveArt: only logged, and the dialog stays
                // open.
                case -1001:
                    dialog = ArtDialog.this.progressDialog;
                    if (dialog != null && dialog.isShowing()) {
                        ArtDialog.this.progressDialog.dismiss();
                    }
                    ArtDialog.this.getContext();
                    AppUtils.recordEventWithValue(
                            "pic_finish_save_error",
                            "MyArtView WHAT_SAVE_FAIL:" + message.obj
                    );
                    break;

                // Sent from ArtDeleteCallback after a delete.
                case 0:
                    ArtDialog.this.dismiss();
                    break;

                // Save finished: clears forceRefresh so the next save reuses the written files,
                // shows the saved toast, closes the dialog and, if pendingShare is set, hands the
                // artwork to ShareHelper.
                case 1001:
                    dialog = ArtDialog.this.progressDialog;
                    if (dialog != null && dialog.isShowing()) {
                        ArtDialog.this.progressDialog.dismiss();
                    }

                    ArtDialog dialog1 = ArtDialog.this;
                    dialog1.forceRefresh = false;
                    CommonUtils.showToast(dialog1.activity, 2131886548);
                    ArtDialog.this.dismiss();

                    ArtDialog dialog2 = ArtDialog.this;
                    if (dialog2.pendingShare) {
                        ShareHelper shareHelper = new ShareHelper();
                        Activity activity = dialog2.activity;
                        String fileName = dialog2.artId;
                        // dismiss() has cleared the handler field; this handler still takes the
                        // share results.
                        Handler handler = this;
                        boolean isVideo = dialog2.showWatermark;
                        shareHelper.activity = activity;
                        shareHelper.fileName = fileName;
                        shareHelper.handler = handler;
                        shareHelper.isVideo = isVideo;
                        shareHelper.shouldNotify = true;
                        shareHelper.showShareDialog();
                    }
                    break;

                // Logs a share of this artwork with its id.
                case 1002:
                    dialog1 = ArtDialog.this;
                    dialog1.getContext();
                    AppUtils.recordEventWithValue("pic_share", dialog1.artId);
                    break;

                // Recording succeeded: clears forceRefresh, logs, then runs the common 1001
                // finish.
                case 10011:
                    dialog1 = ArtDialog.this;
                    dialog1.forceRefresh = false;
                    dialog1.getContext();
                    AppUtils.recordEventWithValue("pic_finish_save", dialog1.artId);
                    sendEmptyMessage(1001);
                    break;

                // Polls every 200 ms until a rewarded ad is loaded, then shows the watermark icon;
                // dismiss removes pending 6001 messages, which ends the loop.
                case 6001:
                    if (AdController.hasLoadedRewarded()) {
                        ArtDialog.this.watermarkIcon.setVisibility(View.VISIBLE);
                    } else {
                        sendEmptyMessageDelayed(6001, 200L);
                    }
                    break;

                // Restores the fill state read by loadArtWithRetry, then starts playback; the
                // auto-play listener makes the paint view visible when it ends. Exceptions are
                // printed and dropped.
                case 6002:
                    try {
                        ArtDialog current = ArtDialog.this;
                        if (current.paintView != null) {
                            if (!"".equals(current.filledIds)
                                    && !"".equals(ArtDialog.this.allSortColors)) {
                                ArtDialog target = ArtDialog.this;
                                target.paintView.setFilledIds(target.filledIds);
                                ArtDialog dialog3 = ArtDialog.this;
                                dialog3.paintView.setAllSortColors(dialog3.allSortColors);
                            } else {
                                ArtDialog.this.paintView.resetFill();
                            }
                            ArtDialog.this.paintView.setAutoPlayListener(new AutoPlayFinishListener() {
                                @Override
                                public final void onFinish() {
                                    View view = ArtDialog.this.paintView;
                                    if (view != null) {
                                        view.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                            ArtPlayback playback = ArtDialog.this.paintView.playback;
                            if (playback != null) {
                                playback.setPlaying(true);
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
            }
        }
    };

    /**
     * The theme is given as a raw resource id. The progress dialog is made up front so saveArt and
     * the handler can use it.
     */
    public ArtDialog(Activity activity, String artId, boolean fromMyArt, ArtActionListener listener) {
        super(activity, 2131952787);
        this.activity = activity;
        this.artId = artId;
        this.fromMyArt = fromMyArt;
        this.listener = listener;
        progressDialog = new RewardAdDialog(activity);
    }

    /**
     * From My Art the primary button saves without sharing after a storage permission check with
     * request code 0, and nothing is saved here if that check returns false. Otherwise it logs the
     * click and continues painting in PlayArea.
     */
    public final void onPrimaryAction() {
        if (fromMyArt) {
            if (!AppUtils.requestStoragePermission(activity, 0)) {
                return;
            }

            saveArt(false);
        } else {
            AppUtils.recordEventWithValue("pic_click", artId);
            AppUtils.recordEventWithValue("pic_click_category", AdState.getCategory(artId));
            AppUtils.recordEvent("my_art_continue");
            dismiss();
            openPlayArea();
        }
    }

    /**
     * Starts PlayArea for artId with request code 1111. When an interstitial may show and the user
     * is not premium, the start waits for the ad callback, which starts it whatever result code it
     * gets.
     */
    public final void openPlayArea() {
        if (AdController.canShowInterstitial(this.getContext())
                && !PremiumState.isPremium()) {
            String placement = AdConfig.interstitialPlacement;
            AdController.showLoadedInterstitial(activity, new AdCallback() {
                @Override
                public final void onAdResult(int i, String id) {
                    Activity activity = ArtDialog.this.activity;
                    AppUtils.recordEvent("ad_interstitial_enter");
                    ArtDialog dialog = ArtDialog.this;
                    dialog.getClass();
                    Intent intent = new Intent(dialog.activity, PlayArea.class);
                    intent.putExtra("itemId", dialog.artId);
                    dialog.activity.startActivityForResult(intent, 1111);
                }
            }, placement);
        } else {
            Activity activity = this.activity;
            Intent intent = new Intent(activity, PlayArea.class);
            intent.putExtra("itemId", artId);
            activity.startActivityForResult(intent, 1111);
        }
    }

    /**
     * Reads the artwork's data file and loads it into the paint view with the stored fills and
     * picked color. A failed read recurses, bounded by retriesLeft; with no stored record
     * pickColor is empty and filledIds keeps its last value. Does nothing once dismiss has nulled
     * paintView.
     */
    public final void loadArtWithRetry() {
        --retriesLeft;
        if (retriesLeft >= 0 && paintView != null) {
            String path = CommonUtils.getArtDataPath(getContext(), artId);
            getContext();
            ByteArrayInputStream stream = ArtFileUtils.readStream(path);
            if (stream == null) {
                loadArtWithRetry();
                return;
            } else {
                MyArt art = ArtRepository.findByItemId(artId);
                String pickColor;
                if (art != null) {
                    pickColor = art.getPickColor();
                    filledIds = art.getFilledIds();
                    allSortColors = art.getAllSortColor();
                } else {
                    pickColor = "" ;
                }

                paintView.loadArt(stream, true, filledIds, pickColor, new TaggedDelegate(this, 3));
            }
        }
    }

    /**
     * Shows the progress dialog and writes the gallery image when it is missing or forceRefresh is
     * set. Without video support it finishes at once with 1001. With it, an existing recording is
     * reused, or else the paint view records a new one and reports to handler. A null paint view
     * finishes with the image only, and any exception becomes message -1001 carrying its text.
     */
    public final void saveArt(boolean shared) {
        progressDialog.show();
        progressDialog.setCancelable(true);
        // Read later by the 1001 handler, after the asynchronous save ends.
        pendingShare = shared;
        imagePath = MediaSaver.getImagePath(artId);
        if (!new File(imagePath).exists() || forceRefresh) {
            MediaSaver.saveImageAndIndex(activity, imagePath, artId, showWatermark);
        }

        if (!AdState.isVideoEnabled()) {
            handler.sendEmptyMessage(1001);
            return;
        }

        try {
            thumbnailPath = MediaSaver.getVideoPath(artId);
            String videoPath = CommonUtils.getRecordingPath(activity, artId);
            // Reuse the recording unless forced; after watermark removal forceRefresh makes the
            // video be recorded again.
            if (new File(videoPath).exists() && !forceRefresh) {
                if (!new File(thumbnailPath).exists()) {
                    Activity activity = this.activity;
                    MediaSaver.saveVideoToMediaStore(activity, CommonUtils.getRecordingPath(activity, artId), artId);
                }

                handler.sendEmptyMessage(1001);
                return;
            }

            ArtLoader loader = paintView;
            if (loader == null) {
                handler.sendEmptyMessage(1001);
                return;
            }

            Application application = activity.getApplication();
            Handler handler = this.handler;
            String id = artId;
            loader.recordVideo(application, handler, id, CommonUtils.getRecordingPath(activity, id), showWatermark);
        } catch (Exception e) {
            e.printStackTrace();
            Message message = Message.obtain();
            message.what = -1001;
            message.obj = e.getMessage();
            handler.sendMessage(message);
        }
    }

    /**
     * Besides closing, unregisters from EventBus, drops queued close, polling and playback
     * messages, nulls handler, releases the paint view and its playback, then requests garbage
     * collection. Save messages already queued still arrive, because a queued message keeps its
     * target handler.
     */
    @Override
    public final void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeMessages(0);
            handler.removeMessages(6001);
            handler.removeMessages(6002);
            // ArtDeleteCallback's background thread checks for this null before posting.
            handler = null;
        }

        OilPaintImageView paint = paintView;
        if (paint != null) {
            paint.release();
            ArtLoader loader = paintView;
            ArtPlayback playback = loader.playback;
            if (playback != null) {
                // A failing destroy is printed so the paint view is still cleared below.
                try {
                    playback.destroy();
                    loader.playback = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            paintView = null;
        }

        System.gc();
    }

    /**
     * Routes taps by view id; any exception is printed rather than thrown.
     */
    @Override
    public final void onClick(View view) {
        try {
            int id = view.getId();

            if (id == 2131362655) {
                onPrimaryAction();
                return;
            }

            // Restart and delete both ask first through a MessageDialog whose ArtDeleteCallback
            // carries the mode.
            if (id == 2131362660) {
                Activity activity = this.activity;
                MessageDialog dialog = new MessageDialog(activity, activity.getString(2131886264));
                dialog.adHolder = new ArtDeleteCallback(this, false);
                dialog.show();
                return;
            }

            // This button saves with sharing after a storage permission check with request code 1.
            if (id == 2131362661) {
                if (AppUtils.requestStoragePermission(activity, 1)) {
                    saveArt(true);
                    return;
                }

                return;
            }

            if (id == 2131362658) {
                Activity activity = this.activity;
                MessageDialog dialog = new MessageDialog(activity, activity.getString(2131886262));
                dialog.adHolder = new ArtDeleteCallback(this, true);
                dialog.show();
                return;
            }

            if (id == R.id.close) {
                dismiss();
                return;
            }

            // Watermark icon: acts only while the watermark is on; without a loaded rewarded ad a
            // toast is shown, otherwise WatermarkRemoveCallback handles the result.
            if (id == 2131362664) {
                if (showWatermark) {
                    if (!AdController.hasLoadedRewarded()) {
                        Toast.makeText(activity, 2131886708, Toast.LENGTH_SHORT).show();
                    } else {
                        Activity activity = this.activity;
                        String placement = AdConfig.rewardedPlacement;
                        AdController
                                .showRewardedAd(activity, new WatermarkRemoveCallback(this), placement);
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Inflates the layout, registers for EventBus events, loads the preview and wires the buttons.
     * My Art mode restyles the primary button, may preload the art for recording and shows the
     * watermark icon unless watermarks are disabled; otherwise the badge and save button are
     * hidden.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558649);
        getWindow().setGravity(Gravity.CENTER);
        EventBus.getDefault().register(this);
        OilPaintImageView paint = (OilPaintImageView) findViewById(2131362659);
        paintView = paint;
        // Below API 28, and only when the flag is set, the paint view draws with a software layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            if (AdState.useSoftwareLayer) {
                paint.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }

        String path = CommonUtils.getPreviewPath(getContext(), artId);
        Context context = getContext();
        // Both Glide caches are skipped, so a preview rewritten on disk is read again rather than
        // served from cache.
        Glide.with(context).load(path).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(paintView);

        watermarkIcon = findViewById(2131362664);
        FrameLayout saveButton = findViewById(2131362661);
        FrameLayout continueButton = findViewById(2131362655);
        TextView actionLabel = findViewById(2131362657);
        ImageView badgeView = findViewById(2131362656);

        continueButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        findViewById(2131362660).setOnClickListener(this);
        findViewById(2131362658).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);

        if (fromMyArt) {
            actionLabel.setText(2131886286);
            int cornerRadius = AppUtils.dpToPx(activity, 20.0F);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor("#347fd4"));
            drawable.setCornerRadius(cornerRadius);
            badgeView.setVisibility(View.VISIBLE);
            continueButton.setBackground(drawable);
            // Loading the art now lets a later save record video from the paint view.
            if (AdState.isVideoEnabled()) {
                loadArtWithRetry();
            }

            if (!CommonUtils.isWatermarkDisabled(getContext())) {
                showWatermark = true;
                watermarkIcon.setVisibility(View.VISIBLE);
                watermarkIcon.setOnClickListener(this);
            } else {
                showWatermark = false;
                watermarkIcon.setVisibility(View.GONE);
            }
        } else {
            badgeView.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
        }

        // The native ad container is optional in the layout.
        FrameLayout nativeContainer = findViewById(2131361884);
        if (nativeContainer != null) {
            AdController.showNativeAd(activity, nativeContainer, 2131558651, "progressDialog");
        }
    }

    /**
     * Runs on the main thread, so saveArt can touch views; command 6 saves, 7 saves and shares,
     * others are ignored. Delivered only between onCreate and dismiss.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataConsumer(DataResponseEvent dataEvent) {
        int cmd = dataEvent.getCmd();

        switch (cmd) {
            case 6:
                saveArt(false);
                return;
            case 7:
                saveArt(true);
                return;
            default:
                return;
        }
    }
}
