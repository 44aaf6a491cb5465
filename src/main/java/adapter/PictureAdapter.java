/*
 * Shows a grid of square picture cells and turns a tap into an unlock prompt, an ad, a resume
 * dialog or the coloring screen. Items with tag 3 get a plain cover cell, and tapping one opens a
 * banner dialog. Every other item gets a full cell whose cover comes from a saved preview, bundled
 * assets or a CDN, with badges for lock, video, progress, NEW/HOT and hard. A tap on a full cell
 * looks up saved art by item id, then passes through itemClickListener, openItem and
 * startPlayArea. That chain either hands the id to a Completed screen through listener or starts
 * PlayArea. The caller sets themes and themeMode, which decide locking and cover URLs, and must
 * follow setItems with a notify call for changes to show.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.game.coloringbook.Completed;
import com.game.coloringbook.PlayArea;
import com.game.coloringbook.R;
import com.game.coloringbook.http.RequestClient;
import com.game.coloringbook.item.AppConfig;
import com.game.coloringbook.item.CommonData;
import com.game.coloringbook.item.Themes;
import com.game.coloringbook.orm.MyArt;

import app.listener.ArtActionListener;
import app.analytics.AnalyticsBroadcaster;
import config.AdConfig;
import app.data.ArtRepository;
import app.dialog.ArtDialog;
import app.dialog2.RewardAdDialog;
import app.dialog2.RewardCountdownTimer;
import app.dialog2.UnlockDialog;
import app.image.CoverRequestListener;
import app.image.ImageLoader;
import app.listener.CompletedCallback;
import app.state.AdState;
import app.util.AppUtils;
import app.util.ClickGuard;
import app.util.PremiumState;
import app.util.PrefsStore;
import app.util.UserPrefs;
import adpool.AdCallback;
import ad.AdController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import app.common.CommonUtils;

public final class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * When set, it must be a CompletedCallback. Taps then hand the picked id back to its Completed
     * screen instead of starting PlayArea, and extra finish and recommend events are logged.
     */
    public Callback listener;

    public interface Callback {
    }

    public final class CoverHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public ImageView coverImage;

        public CoverHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            // The layout params exist here because the view was inflated with its parent. Setting
            // both sides to columnWidth makes every cell a square.
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.height = PictureAdapter.this.columnWidth;
            params.width = PictureAdapter.this.columnWidth;
        }

        // activity of the adapter that created this holder
        public Activity getHostActivity() {
            return PictureAdapter.this.activity;
        }
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;

        public final ImageView coverImage;
        public final TextView labelText, hardBadge;
        public final ImageView lockIcon, completeIcon;
        public final View videoIcon;
        public final RelativeLayout badgeLayout;
        public final TextView progressText;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.height = PictureAdapter.this.columnWidth;
            params.width = PictureAdapter.this.columnWidth;
            coverImage = itemView.findViewById(R.id.image_cover);
            hardBadge = itemView.findViewById(R.id.tv_hard);
            lockIcon = itemView.findViewById(R.id.iv_lock);
            labelText = itemView.findViewById(R.id.tv_label_cover);
            badgeLayout = itemView.findViewById(R.id.rl_badge_complete);
            completeIcon = itemView.findViewById(R.id.iv_complete_badge);
            progressText = itemView.findViewById(R.id.tv_progress_cover);
            videoIcon = itemView.findViewById(R.id.iv_ads);
        }

        /**
         * Items with src 1 load cover.jpg for their id from the app's assets through Glide, with
         * rounded corners and an error image. Other items build a remote path and load it through
         * ImageLoader.
         */
        public final void loadCover(CommonData one, String id) {
            if (one.getSrc() == 1) {
                Uri uri = Uri.parse("file:///android_asset/items/" + id + "/cover.jpg");
                Activity complete = activity;
                RequestOptions options = new RequestOptions()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                options = options.fitCenter();
                Glide.with(itemView).load(uri).apply(options)
                        .listener(new CoverRequestListener(complete, uri))
                        .transform(new RoundedCorners(AdState.cornerRadius))
                        .error(R.drawable.ac_close)
                        .into(coverImage);
            } else {
                String coverPath;
                // Theme items of type 1 use the themes CDN, and all others use the main CDN root
                // with the 28_1 folder. The parts are joined in order, for example items, then the
                // id, then cover.jpg.
                if (themes != null && themes.getType() == 1) {
                    coverPath = RequestClient.join(new String[]{
                            RequestClient.themesCdnUrl, "items",
                            id, "cover.jpg"});
                } else {
                    coverPath = RequestClient.join(new String[]{
                            RequestClient.cdnRoot, "28_1", "items",
                            id, "cover.jpg"});
                }
                ImageLoader.load(activity, itemView, id, coverPath, coverImage);
            }
        }

        public final void updateBadges(String id, String xtag) {
            // handle lock/unlock
            String currentTheme = (themes == null) ? id : themes.getId();
            // Outside a theme, ownership is checked for the item's own id; inside one, for the
            // whole theme. A themeMode of 0 means nothing is locked, so the lock icon stays hidden
            // whatever the ownership.
            if (themeMode != 0) {
                if (UserPrefs.isOwned(currentTheme)) {
                    lockIcon.setVisibility(View.GONE);
                } else {
                    lockIcon.setVisibility(View.VISIBLE);
                }
            } else {
                lockIcon.setVisibility(View.GONE);
            }
            boolean showVideo = shouldShowVideoAd(PictureAdapter.this, id, xtag);
            if (showVideo) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each entry is cast to CommonData when read.
     */
    public final ArrayList items = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        // Tag 3 marks a cover-only entry and maps to view type 0. Every other tag maps to type 1,
        // which onCreateViewHolder pairs with the full picture cell.
        CommonData item = (CommonData) items.get(position);
        if (item.getTag() == 3) {
            return 0;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_art_pic, parent, false);
            return new ItemViewHolder(view);
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_art_more, parent, false);
            return new CoverHolder(view);
        }
    }

    public final Activity activity;
    /**
     * Side length in pixels of every square cell.
     */
    public final int columnWidth;
    /**
     * A value of 1 adds the foryou and recommend click events.
     */
    public final int source;

    public PictureAdapter(Activity activity, int colWidth, int source) {
        this.activity = activity;
        this.columnWidth = colWidth;
        this.source = source;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != 1) {
            CoverHolder myHolder = (CoverHolder) holder;
            myHolder.coverImage = (ImageView) myHolder.itemView.findViewById(2131362901);
            CommonData one = (CommonData) items.get(position);
            String id = one.getItemId();
            // The cover URL is trackerUrl, the id and cover.jpg joined in order. The same URL is
            // passed to the click listener for the banner dialog.
            String cover = RequestClient.join(new String[]{
                    RequestClient.trackerUrl, id, "cover.jpg"});
            ImageLoader.load(activity, myHolder.itemView, one.getItemId(), cover, myHolder.coverImage);
            ItemInfoClickListener listener = new ItemInfoClickListener(myHolder, one, cover);
            myHolder.itemView.setOnClickListener(listener);
            return;
        }
        ItemViewHolder myHolder = (ItemViewHolder) holder;
        CommonData one = (CommonData) items.get(position);
        String id = one.getItemId();
        String xtag = one.getXtag();
        // Holders are recycled, so all badges are hidden first and each branch below turns on only
        // what applies.
        myHolder.badgeLayout.setVisibility(View.GONE);
        myHolder.completeIcon.setVisibility(View.GONE);
        myHolder.videoIcon.setVisibility(View.GONE);
        myHolder.hardBadge.setVisibility(View.GONE);
        if (one.getTag() != 3) {
            String imagePath = CommonUtils.getPreviewPath(activity, id);
            File file = new File(imagePath);
            // A saved preview is used only when both the file and its art record exist. Otherwise
            // the cell falls back to the stock cover with lock and video badges.
            if (file.exists()) {
                MyArt art = ArtRepository.findByItemId(id);
                if (art != null) {
                    myHolder.videoIcon.setVisibility(View.GONE);
                    myHolder.badgeLayout.setVisibility(View.VISIBLE);
                    // Memory and disk caches are skipped, so a preview rewritten at the same path
                    // is read again rather than served from cache.
                    Glide.with(myHolder.itemView)
                            .load(imagePath)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .transform(new RoundedCorners(15))
                            .into(myHolder.coverImage);
                    if (art.getStatus().equalsIgnoreCase("completed")) {
                        myHolder.completeIcon.setVisibility(View.VISIBLE);
                        myHolder.progressText.setVisibility(View.GONE);
                    } else {
                        myHolder.completeIcon.setVisibility(View.GONE);
                        myHolder.progressText.setVisibility(View.VISIBLE);
                        int percent = art.getPercent();
                        myHolder.progressText.setText("");
                        // A percent of 0 leaves the text empty. A percent of 42 shows 42 in large
                        // bold white with a small percent sign.
                        if (percent > 0) {
                            myHolder.progressText.setText(Html.fromHtml("<font size=\"20\"  color=\"#ffffff\"><big><b>"
                                    + percent + "</b></big><small>%</small></font>"));
                        }
                    }
                } else {
                    myHolder.loadCover(one, id);
                    myHolder.updateBadges(id, xtag);
                }
            } else {
                myHolder.loadCover(one, id);
                myHolder.updateBadges(id, xtag);
            }
        } else {
            CommonData item = (CommonData) items.get(position);
            String url = RequestClient.buildCdnPath(item.getItemId());
            ImageLoader.load(activity, myHolder.itemView, item.getItemId(), url, myHolder.coverImage);
        }
        // The item is stored on the cover view because itemClickListener reads it back from the
        // tapped view's tag.
        myHolder.coverImage.setTag(one);
        int tag = one.getTag();
        // Tag 1 shows a NEW label, tag 2 a HOT label, and any other tag hides the label.
        switch (tag) {
            case 1:
                myHolder.labelText.setVisibility(View.VISIBLE);
                myHolder.labelText.setText("NEW");
                myHolder.labelText.setBackgroundResource(R.drawable.bg_tag_new);
                break;
            case 2:
                myHolder.labelText.setVisibility(View.VISIBLE);
                myHolder.labelText.setText("HOT");
                myHolder.labelText.setBackgroundResource(R.drawable.bg_tag_hot);
                break;
            default:
                myHolder.labelText.setVisibility(View.GONE);
                break;
        }
        // Any xtag containing hard shows the hard badge, even one that also contains video.
        if (xtag != null && xtag.contains("hard")) {
            myHolder.hardBadge.setVisibility(View.VISIBLE);
        } else {
            myHolder.hardBadge.setVisibility(View.GONE);
        }
        myHolder.coverImage.setOnClickListener(itemClickListener);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // a video item stays locked until its video was watched
    public static boolean shouldShowVideoAd(PictureAdapter adapter, String itemId, String xtag) {
        // Returns true only when the xtag contains video, the item id appears nowhere in the
        // watched string saved under sp:watch:video, and a network is available. Offline, such an
        // item opens with no ad.
        Activity host = adapter.activity;
        boolean watchVideo = false;
        if (xtag != null && xtag.contains("video")) {
            String watched = PrefsStore.getString(host, "sp:watch:video");
            boolean notInWatchedList = (watched == null || !watched.contains(itemId));
            if (notInWatchedList && AppUtils.isNetworkAvailable(host)) {
                watchVideo = true;
            }
        }
        return watchVideo;
    }

    public final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            long time = System.currentTimeMillis();
            // ignore clicks within a second of the last accepted one
            boolean tooSoon = (time - ClickGuard.lastClickTime < 1000);
            if (tooSoon) {
                return;
            }
            ClickGuard.lastClickTime = time;
            // The tag is set only when a full picture cell is bound, since only that cover view
            // gets this listener.
            CommonData one = (CommonData) view.getTag();
            final String id = one.getItemId();
            final String srcFlag = one.getFlag();
            // With no saved art, the tap is logged and then gated. An unowned theme shows the
            // unlock dialog, an unwatched video item shows an ad, and anything else opens
            // directly. With saved art, the tap is routed by the art's status instead.
            MyArt art = ArtRepository.findByItemId(id);
            if (art == null) {
                AnalyticsBroadcaster analytics = AnalyticsBroadcaster.instance;
                analytics.broadcastEventWithParam("pic_click", id);
                if (source == 1) {
                    analytics.broadcastEventWithParam("pic_click_foryou", id);
                    analytics.broadcastEventWithParam("pic_click_recommend", id);
                }

                String category = AdState.getCategory(id);
                analytics.broadcastEventWithParam("pic_click_category", category);

                if (listener != null) {
                    analytics.broadcastEventWithParam("pic_click_finish", id);
                    analytics.broadcastEventWithParam("pic_click_recommend", id);
                }
                String xtag = one.getXtag();
                String currentTheme = (themes == null) ? id : themes.getId();

                final Activity host = activity;

                // Locking is checked before the video gate, so a locked theme item never offers
                // its video ad.
                if (themeMode != 0 && !UserPrefs.isOwned(currentTheme)) {
                    UnlockDialog dialog = new UnlockDialog(themeMode, host, currentTheme);
                    dialog.show();
                } else if (shouldShowVideoAd(PictureAdapter.this, id, xtag)) {
                    analytics.broadcastEventWithParam("pic_video_click", AdConfig.videoPlacement);
                    // The ad is chosen in order: a loaded rewarded video, then an interstitial if
                    // ads may show, then a reward dialog with a countdown.
                    final boolean canShowInter = AdController.canShowAds(host);
                    if (AdController.hasLoadedRewarded()) {
                        // VideoRewardListener records the watch and opens the item only when the
                        // rewarded ad reports success.
                        AdController.showRewardedAd(host, new VideoRewardListener(PictureAdapter.this, id, srcFlag), AdConfig.videoPlacement);
                    } else if (canShowInter) {
                        AdController.showLoadedInterstitial(host, new InterstitialEnterListener(PictureAdapter.this, id, srcFlag), AdConfig.interstitialPlacement);
                    } else {
                        RewardDialogListener dialogListener = new RewardDialogListener(PictureAdapter.this, id, srcFlag);
                        RewardAdDialog rewarded = new RewardAdDialog(host);
                        rewarded.show();
                        rewarded.setCancelable(true);
                        rewarded.listener = dialogListener;
                        // The countdown text is looked up after show and may be null, so it is
                        // changed only when found.
                        TextView cd = rewarded.findViewById(R.id.tv_count);
                        if (cd != null) {
                            cd.setVisibility(View.VISIBLE);
                            cd.setText(R.string.loading);
                        }
                        // secondsLeft is in seconds and the timer takes milliseconds, so 5 seconds
                        // gives 5000.
                        long duration = rewarded.secondsLeft * 1000L;
                        RewardCountdownTimer timer = new RewardCountdownTimer(rewarded, duration, cd, AdConfig.videoPlacement);
                        timer.start();
                        rewarded.timer = timer;
                    }
                } else {
                    openItem(id, srcFlag, false);
                }
                return;
            }
            // A loaded_data record opens like a fresh item but skips the lock and video checks.
            // Inprogress and completed records open an ArtDialog whose listener refreshes the
            // grid, and any other status does nothing.
            if (art.getStatus().equalsIgnoreCase("loaded_data")) {
                AnalyticsBroadcaster analytics = AnalyticsBroadcaster.instance;
                analytics.broadcastEventWithParam("pic_click", id);
                if (source == 1) {
                    analytics.broadcastEventWithParam("pic_click_foryou", id);
                    analytics.broadcastEventWithParam("pic_click_recommend", id);
                }
                if (listener != null) {
                    analytics.broadcastEventWithParam("pic_click_finish", id);
                    analytics.broadcastEventWithParam("pic_click_recommend", id);
                }
                String category = AdState.getCategory(id);
                analytics.broadcastEventWithParam("pic_click_category", category);

                openItem(art.getItemId(), srcFlag, false);
            } else if (art.getStatus().equalsIgnoreCase("inprogress")) {
                new ArtDialog(activity, art.getItemId(), false, completeListener).show();
            } else if (art.getStatus().equalsIgnoreCase("completed")) {
                new ArtDialog(activity, art.getItemId(), true, completeListener).show();
            }
        }
    };

    public final void openItem(final String itemId, final String srcFlag, boolean fromVideo) {
        // An entry interstitial is shown only when one can be shown, the remote config's enter
        // value is 1 and the user is not premium. A picture reached through a video never gets
        // one.
        final boolean canShowInter = AdController.canShowInterstitial(activity);
        boolean showInter = canShowInter && (AppConfig.getIns().getEnter() == 1) && !PremiumState.isPremium();

        if (!fromVideo && showInter) {
            String placement = AdConfig.enterPlacement;
            AdCallback inter = new AdCallback() {
                @Override
                public void onAdResult(int code, String msg) {
                    // The picture opens whatever result code the interstitial reports.
                    AnalyticsBroadcaster.instance.broadcastEvent("ad_interstitial_enter");

                    startPlayArea(itemId, srcFlag, false);
                }
            };
            AdController.showLoadedInterstitial(activity, inter, placement);
        } else {
            startPlayArea(itemId, srcFlag, fromVideo);
        }
    }

    public final void startPlayArea(String itemId, String flag, boolean fromVideo) {
        AdState.adShown = false;
        // With a listener, the id goes to the owning Completed screen: its action button is
        // disabled, RESULT_OK is set, and message 1005 is posted to its handler after 100 ms.
        // Without a listener, PlayArea starts for a result with request code 1111.
        if (listener != null) {
            CompletedCallback complete = (CompletedCallback) listener;
            Completed owner = complete.completed;
            owner.pendingItemId = itemId;
            owner.actionButton.setClickable(false);
            owner.setResult(Activity.RESULT_OK, new Intent());
            owner.handler.sendEmptyMessageDelayed(1005, 100);
        } else {
            Intent intent = new Intent(activity, PlayArea.class);
            // The src extra tells PlayArea whether the open followed a video ad.
            intent.putExtra("src", fromVideo ? "src_ad_video" : "src_normal");
            intent.putExtra("g_flag", flag);
            // Theme extras, including the theme's type, are added only inside a theme.
            if (themes != null) {
                intent.putExtra("K_FROM_THEMES", true);
                intent.putExtra("K_THEME_TYPE", themes.getType());
            }
            intent.putExtra("itemId", itemId);
            activity.startActivityForResult(intent, 1111);
        }
    }

    public final void setItems(List<CommonData> data) {
        // Items are replaced, not merged, and no notify call is made here, so callers must refresh
        // the list afterwards.
        items.clear();
        // optionally leave out pictures that are already completed
        if (PrefsStore.getBoolean2(activity, "p_hide_colored_open", false)) {
            for (CommonData obj : data) {
                // Each item costs one repository lookup. Only records with status completed are
                // dropped, so in-progress pictures stay.
                MyArt art = ArtRepository.findByItemId(obj.getItemId());
                if (art != null && art.getStatus().equalsIgnoreCase("completed")) {
                    continue;
                }
                items.add(obj);
            }
        } else {
            items.addAll(data);
        }
    }

    /**
     * Null outside a theme. When set, its id is the ownership key for locking, and its type picks
     * the cover CDN and is passed to PlayArea.
     */
    public Themes themes = null;

    /**
     * A value of 0 turns off locking. Any other value turns on lock badges and is passed to
     * UnlockDialog.
     */
    public int themeMode = 0;

    /**
     * Passed to ArtDialog so that any art change redraws every cell.
     */
    public ArtActionListener completeListener = new ArtActionListener() {
        @Override
        public void onArtChanged() {
            notifyDataSetChanged();
        }
    };
}
