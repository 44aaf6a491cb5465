/*
 * Runs the painting of one picture: its data file is copied from the bundled assets or downloaded,
 * then loaded into the paint view with the saved fills, picked colour and palette order.
 * showPalette rebuilds the palette from that state and installs the progress listener, so each
 * filled region then saves progress, rewrites the preview and updates the swatch of a colour that
 * just finished. Download progress and the finishing steps arrive as messages to a main-looper
 * handler. Leaving a started picture goes through a confirm dialog and, when one may show, an exit
 * interstitial.
 */
package com.game.coloringbook;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.liulishuo.filedownloader.FileDownloader;
import com.game.coloringbook.Views.OilPaintImageView;
import com.game.coloringbook.animator.SmoothScrollLayoutManager;
import com.game.coloringbook.http.RequestClient;
import com.game.coloringbook.orm.MyArt;
import com.game.coloringbook.orm.Quests;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

import ad.AdController;
import adapter.ColorPickAdapter;
import app.common.CommonUtils;
import app.data.ArtCleaner;
import app.data.ArtRepository;
import app.game.GameUtils;
import app.dialog2.ExitGameDialog;
import app.dialog2.HintDialog;
import app.dialog2.PercentDialog;
import app.dialog2.SettingsDialog;
import app.listener.AdHolder;
import app.listener.AnimationEndListener;
import app.listener.ChoiceListener;
import app.listener.ColorChangeListener;
import app.listener.LottieBitmapLoader;
import app.listener.PaintRefreshListener;
import app.listener.PaintCompleteTask;
import app.listener.PlayAreaCallback;
import app.listener.PointHintListener;
import app.listener.ProgressStepListener;
import app.listener.TipTimerTask;
import app.listener.TouchBlocker;
import app.util.AppUtils;
import app.util.ArtFileUtils;
import app.util.PendingFlags;
import app.util.UserPrefs;
import callback.ProgressListener;
import config.AdConfig;
import model.ColorPickDefs.ColorItem;

/**
 * The painting screen: the picture of extra itemId, its numbered palette, hints and progress.
 */
public class PlayArea extends AppCompatActivity implements View.OnClickListener {

    /**
     * Names the data file, the preview file, the saved record and the value logged with each
     * event; read once from the intent in onCreate.
     */
    public String artId;
    public boolean fromThemes;
    public String selectedColor = "";
    public OilPaintImageView paintView;
    public RecyclerView colorRecyclerView;
    public ColorPickAdapter colorAdapter;
    public ColorChangeListener colorListener;
    public int firstVisiblePosition;
    public int lastVisiblePosition;
    public ProgressBar progressBar;
    public View progressHintView;
    public boolean progressHintEnabled;
    public View progressRewardView;
    public boolean progressRewardEnabled;
    public TextView hintCountText;
    public boolean almostComplete;
    public Timer tipTimer;
    /**
     * Kept so onDestroy can pause the transfer; stays null when the data was already on disk or
     * copied from the assets.
     */
    public PlayAreaProgressListener downloadListener;
    /**
     * Copied into an ArrayList because a bare Arrays.asList list is fixed-size and would throw on
     * removal.
     */
    public final List<String> pendingProgressEvents = new ArrayList<>(Arrays.asList("pic_painting_20", "pic_painting_40", "pic_painting_60", "pic_painting_80"));

    /**
     * Bound to the main looper, so every message case runs on the UI thread and may touch views,
     * whichever thread sent it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // The picture's download: started, percent done, ended (then it opens, or fails).
                case 5003:
                    // The bar first counts download percent from 0 to 100; showPalette later
                    // rescales it to the region count.
                    progressBar.setMax(100);
                    progressBar.setProgress(0);
                    break;
                case 5001:
                    progressBar.setProgress(msg.arg1);
                    break;
                case 5002:
                    // The download can end after the activity is gone; opening then would load
                    // into a destroyed screen.
                    if (!isDestroyed()) {
                        openArt(CommonUtils.getArtDataPath(PlayArea.this, artId));
                    }
                    break;
                // The picture is done: nothing more can be touched or picked.
                case 8001:
                    paintView.setOnTouchListener(new TouchBlocker());
                    colorRecyclerView.setVisibility(View.GONE);
                    break;
                case 8003:
                    // RESULT_OK tells the screen that started this one that the picture was
                    // finished; the quest count runs only here.
                    setResult(RESULT_OK);
                    logEvent("pic_finish");
                    countForPaintQuest();
                    break;
                // A short zoom of the finished picture, then Completed.
                case 8002:
                    paintView.animate().scaleX(1.05f).scaleY(1.05f).setDuration(300).setListener(new AnimationEndListener(PlayArea.this)).start();
                    break;
                case 8006:
                    if (msg.arg1 == 1101) {
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_area);
        artId = getIntent().getStringExtra("itemId");
        fromThemes = getIntent().getBooleanExtra("K_FROM_THEMES", false);
        paintView = findViewById(R.id.paint_view);
        colorRecyclerView = findViewById(R.id.color_recycler);
        progressBar = findViewById(R.id.play_progress);
        progressHintView = findViewById(R.id.progress_hint);
        progressRewardView = findViewById(R.id.progress_reward);
        hintCountText = findViewById(R.id.hint_count);
        hintCountText.setText(GameUtils.getHintCountText(this));
        // The progress hint shows unless the sp:prg:hint flag is set; with no preferences loaded
        // yet it shows too.
        progressHintEnabled = UserPrefs.prefs == null || !UserPrefs.prefs.getBoolean("sp:prg:hint", false);
        progressHintView.setVisibility(progressHintEnabled ? View.VISIBLE : View.GONE);
        findViewById(R.id.play_back).setOnClickListener(this);
        findViewById(R.id.hint_button).setOnClickListener(this);
        findViewById(R.id.play_settings).setOnClickListener(this);

        colorAdapter = new ColorPickAdapter(this);
        colorAdapter.selectionListener = new PlayAreaCallback(this);
        colorListener = new ColorChangeListener(this);
        colorAdapter.colorListener = colorListener;
        colorRecyclerView.setLayoutManager(new SmoothScrollLayoutManager(this));
        colorRecyclerView.setAdapter(colorAdapter);
        colorRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                firstVisiblePosition = manager.findFirstVisibleItemPosition();
                lastVisiblePosition = manager.findLastVisibleItemPosition();
            }
        });
        // Views and the palette adapter must exist before loading, since openArt can call back
        // into showPalette.
        loadArt();
        tipTimer = new Timer();
        // One TipTimerTask runs once, half a second after creation; onDestroy cancels the timer if
        // it has not run.
        tipTimer.schedule(new TipTimerTask(this), 500L);
    }

    /**
     * Opens the picture's data, copied first from the bundled pictures when it is not on disk yet,
     * else downloaded from the CDN.
     */
    public void loadArt() {
        String path = CommonUtils.getArtDataPath(this, artId);
        File file = new File(path);
        // The first open copies the bundled data.json to the data path; later opens read that copy
        // straight away.
        if (!file.exists()) {
            // AssetManager.open throws FileNotFoundException when the picture is not bundled,
            // which selects the download branch below.
            try (InputStream in = getAssets().open("items/" + artId + "/data.json")) {
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read returns -1 at the end of the asset.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } catch (FileNotFoundException e) {
                // Returns without opening: the file does not exist yet, and message 5002 opens it
                // when the download ends.
                download(path);
                return;
            } catch (Exception e) {
                // Other copy errors are only logged, and openArt still runs on whatever was
                // written.
                e.printStackTrace();
            }
        }
        openArt(path);
    }

    /** Downloads a picture that is not bundled into its data file; message 5002 opens it. */
    public void download(String path) {
        // Theme pictures of K_THEME_TYPE 1 come from <themesCdnUrl>/items/<artId>/data.zip; all
        // others come from <cdnRoot>/28_1/items/<artId>/data.zip.
        String url = fromThemes && getIntent().getIntExtra("K_THEME_TYPE", 0) == 1
                ? RequestClient.join(new String[]{RequestClient.themesCdnUrl, "items", artId, "data.zip"})
                : RequestClient.join(new String[]{RequestClient.cdnRoot, "28_1", "items", artId, "data.zip"});
        downloadListener = new PlayAreaProgressListener(this);
        FileDownloader.getImpl().create(url).setPath(path).setListener(downloadListener).start();
    }

    /** Reads the picture's data file and restores the saved fills and palette order. */
    public void openArt(String path) {
        InputStream stream = ArtFileUtils.readStream(path);
        MyArt art = ArtRepository.findByItemId(artId);
        if (stream == null) {
            Toast.makeText(this, R.string.paint_load_failed, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // With no saved record the picture opens blank with no picked colour; empty strings go to
        // the view, never null.
        String filledIds = art == null ? "" : art.getFilledIds();
        String pickColor = art == null ? "" : art.getPickColor();
        // The callback gets -1 when the view could not load the data; any other result goes on
        // with the setup.
        paintView.loadArt(stream, false, filledIds, pickColor, result -> {
            if (result == -1) {
                Toast.makeText(this, R.string.paint_load_failed, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // The saved palette order is applied before showPalette, which reads it back through
            // getAllSortColor.
            if (art != null && art.getAllSortColor() != null) {
                paintView.setAllSortColors(art.getAllSortColor());
            }
            showPalette();
            if (art == null) {
                // The first successful open writes a record at 0 % under the loaded_data status,
                // with the view's initial picked colour and order, so the next open finds it.
                ArtRepository.saveProgress("loaded_data", artId, "", paintView.getPickColor(), paintView.getAllSortColor(), 0);
            }
        });
    }

    /** Fills the palette in the saved order, finished colours last, and selects a colour. */
    public void showPalette() {
        List<String> colors = paintView.paintData.colors;
        List<String> order = new ArrayList<>();
        // Saved order comes first, with entries not in the picture and repeats dropped. E.g.
        // picture colours A,B,C with saved order C,X,C,A give C,A.
        for (String color : paintView.getAllSortColor().split(",")) {
            if (colors.contains(color) && !order.contains(color)) {
                order.add(color);
            }
        }
        // Colours missing from the saved order follow in picture order, so the example gives
        // C,A,B.
        for (String color : colors) {
            if (!order.contains(color)) {
                order.add(color);
            }
        }
        colorAdapter.items.clear();
        List<ColorItem> finished = new ArrayList<>();
        for (String color : order) {
            ColorItem item = new ColorItem();
            item.hexColor = color;
            // The number is the colour's place in the picture's list plus one, so it stays the
            // same however the palette is ordered: C gets 3, A 1, B 2.
            item.number = colors.indexOf(color) + 1;
            item.finished = paintView.isColorFinished(color);
            (item.finished ? finished : colorAdapter.items).add(item);
        }
        // Finished colours go after the unfinished ones, and each group keeps the order above;
        // with B finished the list stays C,A,B, with A finished it becomes C,B,A.
        colorAdapter.items.addAll(finished);
        int selected = 0;
        // Picks the unfinished item whose colour matches the view's picked colour, ignoring case;
        // with no match the first item is selected.
        for (int i = 0; i < colorAdapter.items.size(); i++) {
            ColorItem item = (ColorItem) colorAdapter.items.get(i);
            if (!item.finished && item.hexColor.equalsIgnoreCase(paintView.getPickColor())) {
                selected = i;
            }
        }
        ColorItem item = (ColorItem) colorAdapter.items.get(selected);
        // When every colour is finished, item 0 is a finished one, so nothing is marked selected,
        // though its colour still becomes the current one.
        item.selected = !item.finished;
        selectedColor = item.hexColor;
        paintView.selectColor(selectedColor);
        colorAdapter.notifyDataSetChanged();

        int total = paintView.paintData.regions.size();
        progressBar.setMax(total);
        progressBar.setProgress(paintView.paintState.filled.size());
        // A picture reopened past half way gets no second progress reward.
        progressRewardEnabled = paintView.getColorPercent() < 50;
        progressRewardView.setVisibility(progressRewardEnabled ? View.VISIBLE : View.INVISIBLE);
        ProgressStepListener stepListener = new ProgressStepListener(this, total);
        // Replaces any earlier listener; on each filled region the step listener runs first, then
        // the colour listener, then the save in onRegionFilled.
        paintView.progressListener = new ProgressListener() {
            @Override
            public void advanceProgress() {
                stepListener.advanceProgress();
                colorListener.onPaintFinished();
                onRegionFilled();
            }
        };
    }

    /** Saves the progress; a colour whose regions are all filled leaves the palette's front. */
    public void onRegionFilled() {
        StringBuilder order = new StringBuilder();
        for (Object item : colorAdapter.items) {
            // Joins the palette's current order with commas, e.g. C,B,A, so the next open restores
            // it in showPalette.
            order.append(order.length() == 0 ? "" : ",").append(((ColorItem) item).hexColor);
        }
        paintView.setAllSortColors(order.toString());
        // Each filled region saves fills, picked colour, order and percent together under the
        // inprogress status.
        ArtRepository.saveProgress("inprogress", artId, paintView.getFilledIds(), paintView.getPickColor(), paintView.getAllSortColor(), paintView.getColorPercent());
        // The preview is rewritten on each fill, not only at the end, so leaving at any moment
        // keeps it current.
        writePreview();
        if (paintView.isColorFinished(selectedColor)) {
            // Swatch holders are looked up by colour; a colour with no holder in the map goes
            // through the colour listener instead.
            ColorPickAdapter.ColorPickViewHolder holder = (ColorPickAdapter.ColorPickViewHolder) colorAdapter.holders.get(selectedColor);
            if (holder != null) {
                holder.applyColor(selectedColor, true);
            } else {
                colorListener.refreshAfterPaint(selectedColor);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.play_back) {
            onBackPressed();
        } else if (id == R.id.hint_button) {
            // With hints left the view points at a region; with none, the hint dialog opens and
            // its choice goes to ChoiceListener.
            if (ArtRepository.getUserProperty().getHint() > 0) {
                paintView.showHint(new PointHintListener(this));
            } else {
                HintDialog dialog = new HintDialog(this);
                dialog.resultCallback = new ChoiceListener(this);
                dialog.show();
            }
        } else if (id == R.id.play_settings) {
            SettingsDialog dialog = new SettingsDialog(this);
            dialog.resultListener = new PaintRefreshListener(this);
            dialog.show();
        }
    }

    /** The finished picture joins the paint quest's "|"-joined ids, once; the quest badge is raised. */
    public void countForPaintQuest() {
        // Nothing is counted when quests are disabled or GameUtils has no quest 0.
        Quests quest = GameUtils.isQuestDisabled(this) ? null : GameUtils.getQuest(0);
        if (quest == null) {
            return;
        }
        String content = quest.getContent();
        if (content == null || content.isEmpty()) {
            quest.setContent(artId);
        } else if (!Arrays.asList(content.split("\\|")).contains(artId)) {
            quest.setContent(content + "|" + artId);
        } else {
            return;
        }
        ArtCleaner.update(Quests.class, quest);
        PendingFlags.addFlag(7);
    }

    public void logEvent(String event) {
        AppUtils.recordEventWithValue(event, artId);
    }

    /** Plays the reward animation of the stage; its end adds the hints. */
    public void grantReward(int stage) {
        LottieAnimationView animationView = new LottieAnimationView(this);
        animationView.setAnimation("reward.json");
        // The view is built here and handed to LottieBitmapLoader on the UI thread, together with
        // the stage it rewards.
        runOnUiThread(new LottieBitmapLoader(this, stage, animationView));
    }

    public void refreshAfterReward() {
        hintCountText.setText(GameUtils.getHintCountText(this));
    }

    public void onAlmostComplete() {
        almostComplete = true;
    }

    /** After the finishing zoom: Completed shows the picture. */
    public void onAnimationFinished() {
        writePreview();
        Intent intent = new Intent().setClassName(this, "com.game.coloringbook.Completed");
        intent.putExtra("itemId", artId);
        intent.putExtra("K_FROM_THEMES", fromThemes);
        startActivity(intent);
        finish();
    }

    /** Completed, the grids and the gallery copy show the picture as painted from its preview. */
    public void writePreview() {
        Bitmap preview = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        paintView.drawArt(new Canvas(preview), 512, 512, -1);
        try (FileOutputStream out = new FileOutputStream(CommonUtils.getPreviewPath(this, artId))) {
            // PNG is lossless, so the quality value 100 has no effect; write errors are only
            // logged.
            preview.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaving a started picture asks first: "X % left" from 80 % on, else the exit dialog. Their
     * confirm button keeps painting, the other one leaves.
     */
    @Override
    public void onBackPressed() {
        int percent = paintView.getColorPercent();
        // getColorPercent also returns 0 while the view has no picture data or no regions, so the
        // screen then closes without asking.
        if (percent == 0) {
            leave();
            return;
        }
        AdHolder holder = new AdHolder() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
                leave();
            }
        };
        if (percent >= 80) {
            PercentDialog dialog = new PercentDialog(this, percent);
            dialog.adHolder = holder;
            dialog.show();
        } else {
            ExitGameDialog dialog = new ExitGameDialog(this);
            dialog.adHolder = holder;
            dialog.show();
        }
    }

    /** Leaves through the exit interstitial when one is loaded and may show. */
    public void leave() {
        // Without a loaded interstitial that may show, the screen just finishes; otherwise
        // AdExitCallback gets the ad's outcome.
        if (AdController.canShowInterstitial(this) && AdController.hasLoadedInterstitial()) {
            AdController.showLoadedInterstitial(this, new AdExitCallback(this), AdConfig.interstitialPlacement);
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued messages, so no download or finishing step runs on the destroyed screen.
        handler.removeCallbacksAndMessages(null);
        if (downloadListener != null) {
            // Pauses an unfinished download so its listener stops reporting to this screen.
            FileDownloader.getImpl().pause(downloadListener);
        }
        if (tipTimer != null) {
            tipTimer.cancel();
        }
    }
}
