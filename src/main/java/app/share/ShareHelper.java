/*
 * Shares a saved image or its recorded video with other apps through ACTION_SEND intents. Callers
 * set activity and fileName, and optionally handler and isVideo, then call showShareDialog. That
 * method checks that the image exists, saves any missing image or video file and opens a
 * ShareDialog. A chosen app goes to shareToPackage, which falls back to shareToGeneric. The
 * dialog's expanded flag selects video over image. After a choice, the quest from
 * GameUtils.getQuest(1) may be filled and a UI event posted. shareToApp is a separate, text-only
 * share.
 */
package app.share;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;

import com.game.coloringbook.item.UINotifyEvent;
import com.game.coloringbook.orm.Quests;

import app.state.AdState;
import app.util.AppUtils;
import org.greenrobot.eventbus.EventBus;
import app.data.ArtCleaner;
import app.util.ArtFileUtils;
import app.util.MediaSaver;
import app.util.PendingFlags;
import app.util.PrefsStore;

import java.io.File;
import app.common.CommonUtils;
import app.game.GameUtils;

public final class ShareHelper {
    public Activity activity;
    public String imagePath;
    public boolean isVideo;
    public String fileName;
    public String videoPath;
    public Handler handler;
    /**
     * Set true by the constructor; when false, choosing a target still updates the quest but posts
     * no UINotifyEvent.
     */
    public boolean shouldNotify;

    public ShareHelper() {
        this.shouldNotify = true;
    }

    public static void shareToApp(Activity activity, String packageName) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, "Sometimes all you need is a little splash of color.\nEnjoy relaxing moment with Paint by Number Coloring Game. \ud83c\udfa8 \nhttps://play.google.com/store/apps/details?id=paint.by.number.tap.coloring.book");
            // With a null package the intent names no app, so the system resolves it against every
            // app accepting plain text.
            if (packageName != null) {
                intent.setPackage(packageName);
            }
            intent.setType("text/plain");
            // Failures such as no app handling the intent are printed and swallowed.
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void shareToGeneric(boolean isVideo) {
        // Stays true unless building or starting the intent throws; only a started share is added
        // to the "sp:pic:share" record.
        boolean started = true;
        Activity activity = this.activity;
        String fileName = this.fileName;
        try {
            String path = isVideo ? MediaSaver.getVideoPath(fileName) : MediaSaver.getImagePath(fileName);
            Intent intent = new Intent(Intent.ACTION_SEND);
            // From Android N on, the file goes out as a content URI with a read grant, because
            // file URIs passed to other apps are rejected there; older versions send a file URI
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri;
                if (isVideo) {
                    intent.setType("video/*");
                    uri = AppUtils.getVideoUri(activity, path);
                } else {
                    intent.setType("image/*");
                    uri = AppUtils.getImageUri(activity, path);
                }
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                File file = new File(path);
                if (isVideo) {
                    intent.setType("video/*");
                } else {
                    intent.setType("image/*");
                }
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            started = false;
        }
        if (started) {
            String shared = PrefsStore.getString(activity, "sp:pic:share");
            // Appends the name only if no whole entry of the '|'-separated record equals it, for
            // example null becomes "|a", then "|a|b", and "|ab" still takes "a".
            if (shared != null ? !(shared + "|").contains("|" + fileName + "|") : true) {
                String record = PrefsStore.getString(activity, "sp:pic:share");
                if (record == null) {
                    record = "";
                }
                PrefsStore.putString(activity, "sp:pic:share", record + "|" + fileName);
            }
        }
        // The handler, if set, gets message 1002 whether or not the share started.
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendEmptyMessage(1002);
        }
    }

    public final void showShareDialog() {
        AdState.appShare = false;
        // From Android Q on, the image is looked up by display name in the shared image
        // collection; earlier versions check the file path. Either way, nothing is shown when the
        // image is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Context context = this.activity;
            String fileName = this.fileName;
            ContentResolver c = context.getContentResolver();
            String path = MediaSaver.getImagePath(fileName);
            // Display name is the text after the last '/', for example "a/b/pic.png" gives
            // "pic.png"; a path without '/' is kept whole, since lastIndexOf returns -1.
            String displayName = (String) path.subSequence(path.lastIndexOf("/") + 1, path.length());
            Cursor cursor = c.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_display_name"}, "_display_name=?", new String[]{displayName}, null);
            int count = cursor.getCount();
            cursor.close();
            if (count <= 0) {
                return;
            }
        } else if (!new File(MediaSaver.getImagePath(this.fileName)).exists()) {
            return;
        }
        // Errors while saving are printed, and the dialog still opens.
        try {
            this.imagePath = MediaSaver.getImagePath(this.fileName);
            // The image is saved and indexed only when its file is absent; likewise the video is
            // written to the media store from the recording path only when its file is absent.
            if (!new File(this.imagePath).exists()) {
                MediaSaver.saveImageAndIndex(this.activity, this.imagePath, this.fileName, this.isVideo);
            }
            this.videoPath = MediaSaver.getVideoPath(this.fileName);
            if (!new File(this.videoPath).exists()) {
                MediaSaver.saveVideoToMediaStore(this.activity, CommonUtils.getRecordingPath(this.activity, this.fileName), this.fileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // showTargetList is false here, so the dialog's layout depends on AdState's video setting.
        new ShareDialog(activity, false, new ShareDialog.ShareTargetListener() {
            @Override
            public final void onShareTargetChosen(String packageName, boolean asVideo) {
                // The "com.others" marker goes to shareToGeneric; any other package is tried
                // directly, with asVideo choosing video or image.
                if (packageName.equals("com.others")) {
                    shareToGeneric(asVideo);
                } else if (asVideo) {
                    shareToPackage(packageName, true);
                } else {
                    shareToPackage(packageName, false);
                }
                // When quests are disabled, the quest update and the event are both skipped.
                if (!GameUtils.isQuestDisabled(activity)) {
                    String sharedName = fileName;
                    Quests quests = GameUtils.getQuest(1);
                    if (quests != null) {
                        // Only the first share fills the quest; once content is set, later shares
                        // leave it and add no flag.
                        if (quests.getContent() == null) {
                            quests.setContent(sharedName);
                            ArtCleaner.update(Quests.class, quests);
                            PendingFlags.getInstance().getClass();
                            PendingFlags.addFlag(7);
                        }
                    }
                    if (shouldNotify) {
                        EventBus.getDefault().post(new UINotifyEvent(15));
                    }
                }
            }
        }).show();
    }

    public final void shareToPackage(String packageName, boolean isVideo) {
        try {
            // Uses imagePath and videoPath filled in by showShareDialog. A package with no launch
            // intent is treated as not installed and gets the generic share instead.
            if (this.activity.getPackageManager().getLaunchIntentForPackage(packageName) != null) {
                Uri uri;
                Intent intent = new Intent(Intent.ACTION_SEND);
                if (isVideo) {
                    intent.setType("video/*");
                    uri = AppUtils.getVideoUri(this.activity, this.videoPath);
                } else {
                    intent.setType("image/*");
                    uri = AppUtils.getImageUri(this.activity, this.imagePath);
                }
                intent.setPackage(packageName);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                this.activity.startActivity(intent);
                return;
            }
            // Any exception while building or starting the targeted intent also falls back to the
            // generic share.
            shareToGeneric(isVideo);
        } catch (Exception e) {
            e.printStackTrace();
            shareToGeneric(isVideo);
        }
    }

    public interface ShareCompletionListener {
    }
}
