/*
 * Shows the finished-picture screen: a preview, a replay of the painting, save and share actions,
 * a rewarded-ad option to drop the watermark, and picture recommendations. onCreate binds the
 * views, reads the item id from the intent and queues delayed messages. From then on most work
 * runs through MessageHandler, whose message codes link the progress timer, the ad and reward
 * dialogs, background video preparation, saving and sharing. Saving and sharing both go through
 * prepareFile, which builds the image and, when video is enabled, the recording, then reports by
 * message so the handler can dismiss the loading dialog and open the share dialog. The click
 * handlers, prepareFile and the handler share watermarkShown, forceReload and pendingShare, and
 * onDestroy clears queued messages before releasing the paint view.
 */
package com.game.coloringbook;

import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.AdActions;

import adapter.PictureAdapter;

import ad.AdController;

import config.AdConfig;

import app.analytics.AnalyticsBroadcaster;

import app.paint.ArtPlayback;

import adpool.AdCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.game.coloringbook.Views.OilPaintImageView;
import com.game.coloringbook.item.AllFactory;
import com.game.coloringbook.item.AppConfig;
import com.game.coloringbook.item.CommonData;
import com.game.coloringbook.item.UIGOToPaint;
import com.game.coloringbook.item.UINotifyEvent;
import com.game.coloringbook.orm.MyArt;
import com.ironsource.sdk.mediation.R;

import app.util.AppUtils;

import app.listener.CompletedCallback;
import app.listener.ClickHandler;
import app.listener.CompletedTask;
import app.dispatch.TaggedDelegate;

import app.state.AdState;

import app.data.ArtRepository;

import app.dialog2.LoadingDialog;
import app.dialog2.RewardDialog;

import app.logging.AchievementTracker;

import app.share.ShareHelper;

import app.common.CommonUtils;
import app.util.PendingFlags;
import app.util.ArtFileUtils;
import app.util.MediaSaver;
import app.util.PrefsStore;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import app.dialog2.RateDialog;

/**
 * The activity is also the click listener for the watermark and close buttons; onClick tells them
 * apart by view id.
 */
public class Completed extends AppCompatActivity implements View.OnClickListener {
   public static final int DEFAULT_STATE = 0;
   public View actionButton;
   public RecyclerView recyclerView;
   public TextView shareText;
   public TextView saveText;
   public LoadingDialog loadingDialog;
   public OilPaintImageView paintView;
   public ImageView closeButton;
   public ImageView watermarkView;
   /**
    * Id of the finished picture, read from the intent extra "itemId"; file paths, analytics values
    * and the recommendation lookup all key on it, and message 1008 reads a name from it after its
    * first five characters.
    */
   public String itemId;
   /**
    * When true, images and videos written by prepareFile carry the watermark; onCreate sets it
    * from the watermark setting and a granted reward clears it.
    */
   public boolean watermarkShown;
   /**
    * Makes prepareFile rebuild the image and recording even when the files exist; a reward sets
    * it, and messages 1001 and 10011 clear it.
    */
   public boolean forceReload;
   /**
    * Whether the file being prepared should also be shared; prepareFile sets it and message 1001
    * reads it.
    */
   public boolean pendingShare;
   /**
    * When non-null, message 1005 posts a go-to-paint event for this id instead of running the rate
    * and achievement checks.
    */
   public String pendingItemId;
   public boolean fromThemes;
   public ImageView previewImage;
   public ClipDrawable progressDrawable;
   /**
    * Created together with the activity, so its messages run on the main thread, where the handler
    * can touch views.
    */
   public final MessageHandler handler;
   /**
    * Attempt budget for loadArt, which decrements before it checks: from 3 the calls see 2 and 1
    * and go on, then 0 and stop, so there are at most two reads.
    */
   public int retryCount;

   public Completed() {
      this.watermarkShown = true;
      this.forceReload = false;
      this.pendingShare = false;
      this.fromThemes = false;
      this.handler = new MessageHandler();
      this.retryCount = 3;
   }

   /**
    * Must run after bindViews, because it attaches listeners to the views bindViews looks up; it
    * also starts the progress timer.
    */
   public final void initViews() {
      this.watermarkView.setOnClickListener(this);
      this.closeButton.setOnClickListener(this);
      findViewById(2131362016).setVisibility(View.GONE);
      TextView titleView = findViewById(2131362017);
      titleView.setText(2131886547);
      this.actionButton = findViewById(R.id.action_button);
      (new AdActions()).bind(this.actionButton, new TaggedDelegate(this, 2));
      this.saveText.setOnClickListener(new ClickHandler(this, 0));
      // If permission is already there, the share starts at once; otherwise the request uses code
      // 1, which onRequestPermissionsResult maps back to prepareFile(true).
      this.shareText.setOnClickListener((view) -> {
         if (AppUtils.requestStoragePermission(this, 1)) {
            this.prepareFile(true);
         }
      });
      this.progressDrawable = (ClipDrawable) ((ImageView) findViewById(2131362663)).getDrawable();
      this.progressDrawable.setLevel(0);
      // Fills the progress bar step by step and reveals the actions once it is nearly full
      Timer timer = new Timer();
      timer.schedule(new TimerTask() {
         @Override
         public void run() {
            int level = Completed.this.progressDrawable.getLevel();
            if (level <= 10000) {
               Message message = Message.obtain();
               message.what = 1007;
               // The timer thread only posts the new level, and the handler applies it on the main
               // thread. From 0 at +180 per 10 ms tick, the level passes 10000 after at least 56
               // steps (9900, then 10080), about 0.56 s, and the next tick cancels the timer.
               message.arg1 = level + 180;
               Completed.this.handler.sendMessage(message);
               // 1008 is posted on every tick from level 8000 on, until handling it makes that
               // layout leave the INVISIBLE state.
               if (level >= 8000 && Completed.this.findViewById(2131362225).getVisibility() == View.INVISIBLE) {
                  Completed.this.handler.sendEmptyMessage(1008);
               }
            } else {
               // Cancel stops further ticks once the level is past 10000, and purge drops the
               // cancelled task from the timer's queue.
               timer.cancel();
               timer.purge();
            }

         }
      }, 1L, 10L);
   }

   /**
    * Looks up the views the rest of the activity uses; onCreate calls it before initViews and
    * before the preview is loaded into previewImage.
    */
   public final void bindViews() {
      this.paintView = this.findViewById(2131362632);
      this.previewImage = this.findViewById(2131362631);
      this.saveText = this.findViewById(2131362154);
      this.shareText = this.findViewById(2131362739);
      this.watermarkView = this.findViewById(2131362948);
      this.closeButton = this.findViewById(2131362686);
      this.recyclerView = this.findViewById(2131362212);
      FrameLayout adContainer = this.findViewById(2131361884);
      if (adContainer != null) {
         // The native ad is requested only when the layout has the container.
         AdController.showNativeAd(this, adContainer, 2131558651, "finishPage");
      }

   }

   /**
    * Reads the saved art data for itemId and starts its replay, calling itself again while
    * retryCount allows.
    */
   public final void loadArt() {
      --this.retryCount;
      if (this.retryCount <= 0) {
         return;
      }

      ByteArrayInputStream stream = ArtFileUtils.readStream(CommonUtils.getArtDataPath(this, this.itemId));
      // No data yet, so it tries again at once, which uses up one more unit of retryCount.
      if (stream == null) {
         this.loadArt();
      } else {
         String allSortColor = "";
         MyArt art = ArtRepository.findByItemId(this.itemId);
         String filledIds;
         String pickColor;
         // With no saved record, the replay starts with empty filled ids, pick color and sort
         // colors.
         if (art != null) {
            pickColor = art.getPickColor();
            allSortColor = art.getAllSortColor();
            filledIds = art.getFilledIds();
         } else {
            filledIds = "";
            pickColor = "";
         }

         // Copied to a variable the lambda can capture, because allSortColor is assigned twice and
         // so cannot be captured itself.
         String sortColor = allSortColor;
         // Once loaded the replay runs from the blank picture; a failed load reads the data again.
         this.paintView.loadArt(stream, true, filledIds, pickColor, (result) -> {
            if (result == -1) {
               this.loadArt();
            } else if (this.paintView != null && this.paintView.playback != null) {
               this.paintView.setAllSortColors(sortColor);
               this.paintView.playback.setPlaying(true);
            }
         });
      }
   }

   /**
    * Shared path for save (share false) and share (share true). It shows a cancellable loading
    * dialog and writes the image when it is missing or forceReload is set, then handles the video.
    * Every branch except recordVideo sends 1001 or -1001 itself, and recordVideo reports through
    * the handler it is given.
    */
   public final void prepareFile(boolean share) {
      this.loadingDialog.show();
      this.loadingDialog.setCancelable(true);
      this.pendingShare = share;
      String imagePath = MediaSaver.getImagePath(this.itemId);
      if (!(new File(imagePath)).exists() || this.forceReload) {
         MediaSaver.saveImageAndIndex(this, imagePath, this.itemId, this.watermarkShown);
      }

      if (!AdState.isVideoEnabled()) {
         this.handler.sendEmptyMessage(1001);
      } else {
         try {
            String videoPath = MediaSaver.getVideoPath(this.itemId);
            String videoFilePath = CommonUtils.getRecordingPath(this, this.itemId);
            // An existing recording is reused unless forceReload asks for a rebuild, for example
            // after the watermark was removed, and it is copied into the media store only when it
            // is not there already.
            if ((new File(videoFilePath)).exists() && !this.forceReload) {
               if (!(new File(videoPath)).exists()) {
                  MediaSaver.saveVideoToMediaStore(this, CommonUtils.getRecordingPath(this, this.itemId), this.itemId);
               }

               this.handler.sendEmptyMessage(1001);
            } else if (this.paintView == null) {
               this.handler.sendEmptyMessage(1001);
            } else {
               // The result of recordVideo comes back as a message to this handler, which also ends
               // the loading dialog.
               this.paintView.recordVideo(this.getApplication(), this.handler, this.itemId, CommonUtils.getRecordingPath(this, this.itemId), this.watermarkShown);
            }
         } catch (Exception e) {
            e.printStackTrace();
            // Errors become -1001, which logs the message and still sends 1001, so the loading
            // dialog closes and a requested share goes ahead.
            Message message = Message.obtain();
            message.what = -1001;
            message.obj = e.getMessage();
            this.handler.sendMessage(message);
         }
      }

   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only this request code is treated as a share result, and a completed share sends 1002,
      // which logs pic_share.
      if (requestCode == 64207) {
         // A result carrying completionGesture is not counted as a share, even when didComplete
         // is true.
         if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            Bundle extras = data.getExtras();
            if (extras.containsKey("com.facebook.platform.protocol.RESULT_ARGS")) {
               Bundle resultArgs = extras.getBundle("com.facebook.platform.protocol.RESULT_ARGS");
               if (resultArgs.containsKey("didComplete") && resultArgs.getBoolean("didComplete") && !resultArgs.containsKey("completionGesture")) {
                  this.handler.sendEmptyMessage(1002);
               }
            }
         }

      }
   }

   /**
    * The close button stops the replay and hides itself; the watermark button offers a rewarded ad
    * that removes the watermark.
    */
   @Override
   public void onClick(View view) {
      int id = view.getId();
      if (id == 2131362686) {
         ArtPlayback playback = this.paintView.playback;
         if (playback != null) {
            playback.setPlaying(false);
         }

         this.closeButton.setVisibility(View.GONE);
      } else if (id == 2131362948) {
         AppUtils.recordEventWithValue("video_click", AdConfig.rewardedPlacement);
         // Without a loaded rewarded ad the user only sees a toast.
         if (!AdController.hasLoadedRewarded()) {
            Toast.makeText(this, 2131886708, Toast.LENGTH_SHORT).show();
            return;
         }

         String placement = AdConfig.rewardedPlacement;
         AdController.showRewardedAd(this, new AdCallback() {
            @Override
            public final void onAdResult(int result, String placement) {
               // Result 1 is a granted reward. forceReload makes the next save or share rebuild the
               // image and video without the watermark.
               if (result == 1) {
                  Completed.this.watermarkShown = false;
                  Completed.this.forceReload = true;
                  Completed.this.watermarkView.setVisibility(View.GONE);
                  AppUtils.recordEventWithValue("watermark_remove_success", Completed.this.itemId);
               } else {
                  AppUtils.recordEventWithValue("video_cancel", AdConfig.rewardedPlacement);
               }

            }

            @Override
            public final void onAdFailed(int code, String message) {
            }
         }, placement);
      }

   }

   /**
    * The first message is queued before the views exist, but being delayed 50 ms, it runs only
    * after onCreate has returned.
    */
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(2131558428);

      try {
         // A config value of 1 tries an interstitial first (1009), which falls back to the reward
         // dialog (1006) when none can be shown; any other value goes straight to the reward
         // dialog.
         if (AppConfig.getIns().getCompleted() == 1) {
            this.handler.sendEmptyMessageDelayed(1009, 50L);
         } else {
            this.handler.sendEmptyMessageDelayed(1006, 50L);
         }

         this.bindViews();
         // prepareFile and the handler use this dialog, so it must exist before any save or share.
         this.loadingDialog = new LoadingDialog(this, AppConfig.getIns().getTsSwitch());
         Intent intent = this.getIntent();
         if (intent != null) {
            this.itemId = intent.getStringExtra("itemId");
            this.fromThemes = intent.getBooleanExtra("K_FROM_THEMES", false);
            String previewPath = CommonUtils.getPreviewPath(this, this.itemId);
            // The preview skips both the memory and the disk cache, so each load reads the file as
            // it is now.
            Glide.with(this).load(previewPath).skipMemoryCache(true).transform(new RoundedCorners(AdState.cornerRadius))
                  .diskCacheStrategy(DiskCacheStrategy.NONE).into(this.previewImage);
            if (AdState.isVideoEnabled()) {
               // With video enabled, message 1 starts CompletedTask on a background thread 1.2 s
               // later.
               this.handler.sendEmptyMessageDelayed(1, 1200L);
            }
         }

         AppUtils.recordEventWithValue("pic_finish", this.itemId);
         this.initViews();
         // Runs after initViews and sets the watermarkShown value that prepareFile later passes to
         // the image and video writers.
         if (!CommonUtils.isWatermarkDisabled(this)) {
            this.watermarkView.setVisibility(View.VISIBLE);
            this.watermarkShown = true;
         } else {
            this.watermarkView.setVisibility(View.GONE);
            this.watermarkShown = false;
         }

         AdState.completedShown = true;
      } catch (Exception e) {
         // A screen left half set up has no working buttons, so it closes.
         e.printStackTrace();
         this.finish();
      }

   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Drops queued messages, such as progress steps and the delayed ad, dialog or video
      // messages, so none of them runs against released views.
      this.handler.removeCallbacksAndMessages(null);
      OilPaintImageView artView = this.paintView;
      if (artView != null) {
         ArtPlayback playback = artView.playback;
         if (playback != null) {
            // A failure while releasing playback is only logged, so the view itself is still
            // released.
            try {
               playback.release();
               artView.playback = null;
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         this.paintView.release();
         this.paintView = null;
      }

      this.loadingDialog = null;
      System.gc();
   }

   @Override
   public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // Request code 0 retries a save, 1 retries a share; any other granted code is ignored.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
         if (requestCode == 0) {
            this.prepareFile(false);
         } else if (requestCode == 1) {
            this.prepareFile(true);
         }
      } else {
         // A denial only logs an event, and the save or share is not retried.
         AnalyticsBroadcaster.instance.broadcastEvent("storage_permission_deny");
      }

   }

   public final class MessageHandler extends Handler {
      @Override
      public final void handleMessage(@NonNull Message msg) {
         super.handleMessage(msg);
         // Every message dismisses the loading dialog first, whatever its code, before the switch
         // on msg.what.
         LoadingDialog loadingDialog = Completed.this.loadingDialog;
         if (loadingDialog != null) {
            loadingDialog.dismiss();
         }

         Object msgValue = msg.obj;
         switch (msg.what) {
            case 1: // Prepare the video in the background
               // Each message 1 creates a new single-thread pool for one task; shutting it down
               // lets its thread end with the task.
               ExecutorService pool = Executors.newFixedThreadPool(1);
               pool.submit(new CompletedTask(Completed.this));
               pool.shutdown();
               break;
            case 10011: // Video saved
               // A saved video clears forceReload and goes on to the ready path through 1001.
               Completed.this.forceReload = false;
               AppUtils.recordEventWithValue("pic_finish_save", Completed.this.itemId);
               Completed.this.handler.sendEmptyMessage(1001);
               break;
            case -1001: // Saving failed
               if (loadingDialog != null && loadingDialog.isShowing()) {
                  Completed.this.loadingDialog.dismiss();
               }
               String errorMessage = " download file error:" + msgValue;
               AppUtils.recordEventWithValue("pic_finish_save_error", errorMessage);
               // Even after an error the ready path runs, so a requested share is tried with
               // whatever files exist.
               Completed.this.handler.sendEmptyMessage(1001);
               break;
            case -10011: // Video saving failed
               String message = " ArtView WHAT_SAVE_VIDEO_ERROR:" + msgValue;
               AppUtils.recordEventWithValue("pic_finish_save_error", message);
               Completed.this.handler.sendEmptyMessage(1001);
               break;
            case -1002: // Sharing failed
               if (loadingDialog != null && loadingDialog.isShowing()) {
                  Completed.this.loadingDialog.dismiss();
               }
               String shareError = " share file error:" + msgValue;
               AppUtils.recordEventWithValue("unexpected", shareError);
               break;
            case 1001: // File ready, share it if requested
               if (loadingDialog != null && loadingDialog.isShowing()) {
                  Completed.this.loadingDialog.dismiss();
               }
               Completed.this.forceReload = false;
               CommonUtils.showToast(Completed.this, 2131886548);
               // The share dialog opens only when prepareFile was called for a share and the
               // activity is not closing, and the helper is handed this same handler.
               if (Completed.this.pendingShare && !Completed.this.isFinishing()) {
                  ShareHelper shareHelper = new ShareHelper();
                  shareHelper.activity = Completed.this;
                  shareHelper.fileName = Completed.this.itemId;
                  shareHelper.handler = Completed.this.handler;
                  shareHelper.isVideo = Completed.this.watermarkShown;
                  shareHelper.shouldNotify = false;
                  shareHelper.showShareDialog();
               }
               break;
            case 1002: // Shared
               AppUtils.recordEventWithValue("pic_share", Completed.this.itemId);
               break;
            case 1004:
               PrefsStore.putString(Completed.this, "sp:share:tip", "1");
               break;
            case 1005: // Continue: notify the next screen and close this page
               try {
                  AppUtils.recordEventWithValue("pic_continue", Completed.this.itemId);
                  PendingFlags.addFlag(1);
                  PendingFlags.addFlag(3);
                  // Pending messages are cleared before leaving, so no progress step or delayed
                  // dialog runs while the activity finishes.
                  Completed.this.handler.removeCallbacksAndMessages(null);
                  if (Completed.this.paintView != null) {
                     Completed.this.paintView.release();
                  }

                  if (Completed.this.pendingItemId != null) {
                     EventBus.getDefault().post(new UIGOToPaint(Completed.this.pendingItemId));
                  } else {
                     // The rate prompt is chosen only when no rating is stored and the stored day
                     // is missing or differs from today. For example, with no rating and a stored
                     // day equal to today, shouldShowRate stays false and the achievement check
                     // follows.
                     boolean isRated = PrefsStore.getString(Completed.this, "sp:rate:us") != null;
                     boolean shouldShowRate = false;

                     if (!isRated) {
                        String date = PrefsStore.getString(Completed.this, "sp:year:month:day");
                        shouldShowRate = (date == null || !date.equalsIgnoreCase(CommonUtils.getToday()));
                     }

                     if (shouldShowRate) {
                        EventBus.getDefault().post(new UINotifyEvent(0));
                     } else {
                        // With pending achievements, their count goes in event 5; with none, a
                        // consumed flag 7 posts event 15, and otherwise the rate dialog is shown.
                        int doneSize = AchievementTracker.getPendingAchievements().size();
                        if (doneSize < 1) {
                           if (PendingFlags.consumeFlag(7)) {
                              EventBus.getDefault().post(new UINotifyEvent(15));
                           } else {
                              new RateDialog(Completed.this).show();
                           }
                        } else {
                           EventBus.getDefault().post(new UINotifyEvent(5, doneSize));
                        }
                     }
                  }

                  // The activity closes on every path here; an exception is logged and the
                  // activity still closes.
                  Completed.this.finish();
               } catch (Exception e) {
                  e.printStackTrace();
                  Completed.this.finish();
               }
               break;
            case 1006: // Show the reward dialog
               // The 50 ms or 10 ms delay may end after the activity has begun closing, and then
               // no dialog is shown.
               if (Completed.this.isFinishing() || Completed.this.isDestroyed()) {
                  break;
               }
               new RewardDialog(Completed.this).show();
               break;
            case 1007: // Progress bar step
               if (Completed.this.progressDrawable != null) {
                  Completed.this.progressDrawable.setLevel(msg.arg1);
               }
               break;
            case 1008: // Show recommendations and the action buttons
               // The timer may post 1008 again before the first one is handled; the visible
               // layout shows it was.
               if (Completed.this.findViewById(2131362225).getVisibility() == View.VISIBLE) {
                  break;
               }
               // Coming from the themes screen, recommendations are hidden and the top area gets a
               // weight of 4.5 instead.
               if (Completed.this.fromThemes) {
                  Completed.this.findViewById(2131362872).setVisibility(View.GONE);
                  Completed.this.recyclerView.setVisibility(View.GONE);
                  RelativeLayout topLayout = Completed.this.findViewById(R.id.top);
                  LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)topLayout.getLayoutParams();
                  params.weight = 4.5F;
                  topLayout.setLayoutParams(params);
               } else {
                  GridLayoutManager layoutManager = new GridLayoutManager(Completed.this, AdState.columnCount);
                  Completed.this.recyclerView.setLayoutManager(layoutManager);
                  Completed.this.recyclerView.setItemAnimator(null);
                  // Item size is the screen width less a 20 dp inset, split over columnCount
                  // columns; for example, a 60 px inset on a 1080 px screen with 3 columns gives
                  // (1080 - 60) / 3 = 340 px.
                  int availableWidth = Completed.this.getResources().getDisplayMetrics().widthPixels - AppUtils.dpToPx(Completed.this, 20.0F);
                  int itemSize = availableWidth / AdState.columnCount;

                  PictureAdapter adapter = new PictureAdapter(Completed.this, itemSize, -2);
                  adapter.setHasStableIds(true);
                  Completed.this.recyclerView.setAdapter(adapter);
                  adapter.listener = new CompletedCallback(Completed.this);

                  int maxCount = AdState.columnCount;
                  ArrayList<CommonData> data = new ArrayList<>();
                  // Ids of completed and in-progress pictures are collected so those pictures are
                  // left out of the recommendations.
                  List<MyArt> allArt = ArtRepository.getCompletedArts();
                  allArt.addAll(ArtRepository.getProgressArts());

                  ArrayList<String> allArtId = new ArrayList<>();
                  for (MyArt item : allArt) {
                     allArtId.add(item.getItemId());
                  }

                  // The name is decoded from the id after its first five characters and cut at the
                  // first '&', so a decoded "rose&2" is compared as "rose".
                  String currentStr = CommonUtils.decodeName(Completed.this.itemId.substring(5));
                  if (currentStr.contains("&")) {
                     currentStr = currentStr.substring(0, currentStr.indexOf("&"));
                  }

                  // Recommend pictures not started yet whose name matches the current one
                  for (AllFactory.Category category : AllFactory.getInstance().getCategories()) {
                     // Only the category named "All", compared without case, is scanned.
                     if (category.getName().equalsIgnoreCase("All")) {
                        for (CommonData commonData : category.getDatas()) {
                           if (!allArtId.contains(commonData.getItemId())) {
                              String artStr = CommonUtils.decodeName(commonData.getItemId().substring(5));
                              if (artStr.contains("&")) {
                                 artStr = artStr.substring(0, artStr.indexOf("&"));
                              }

                              float similarity = AppUtils.similarityPercent(artStr, currentStr);
                              // Only an exact 100 percent name match counts, and the current
                              // picture itself is skipped.
                              if (!Completed.this.itemId.equals(commonData.getItemId()) && similarity == 100.0F) {
                                 // At most columnCount matches, one grid row, are collected; the
                                 // break leaves only the inner loop.
                                 if (data.size() < maxCount) {
                                    data.add(commonData);
                                 } else {
                                    break;
                                 }
                              }
                           }
                        }
                     }
                  }

                  adapter.setItems(data);
                  adapter.notifyDataSetChanged();
               }

               // The same animation instance is set on both layouts, so they animate together.
               Animation animation = AnimationUtils.loadAnimation(Completed.this, R.anim.completed_actions_in);
               RelativeLayout actionsLayout = Completed.this.findViewById(2131362654);
               LinearLayout forwardLayout = Completed.this.findViewById(2131362225);

               actionsLayout.setVisibility(View.VISIBLE);
               forwardLayout.setVisibility(View.VISIBLE);

               actionsLayout.setAnimation(animation);
               forwardLayout.setAnimation(animation);
               break;
            case 1009: // Show an interstitial first if one is available
               // The interstitial uses the placement from AdConfig and reports its outcome to
               // AdFinishCallback.
               if (AdController.canShowInterstitial(Completed.this)) {
                  String adId = AdConfig.interstitialPlacement;
                  AdController.showLoadedInterstitial(Completed.this, new AdFinishCallback(Completed.this), adId);
               } else {
                  Completed.this.handler.sendEmptyMessageDelayed(1006, 10L);
               }
               break;
            default:
               break;
         }
      }
   }
}
