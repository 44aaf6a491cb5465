/*
 * Shows one theme full screen: a grid of its pictures through PictureAdapter, its id as the title,
 * a picture count, a blurred cover as the background, an action button whose look depends on fee,
 * type and ownership, and a native ad when the layout has a container for it. The constructor sets
 * the layout and registers on EventBus, and onCreate then finds and wires every view. Until
 * dismiss unregisters it, main-thread UINotifyEvent posts of type 3 refresh the grid and posts of
 * type 9 also hide the action button. The adapter and button fields are filled only in onCreate,
 * so the event handler checks them for null.
 */
package app.ui.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.AdController;
import adapter.PictureAdapter;
import app.dialog2.BaseDialog;
import app.state.AdState;
import jp.wasabeef.glide.transformations.BlurTransformation;
import decoration.SpacingDecoration;
import app.util.AppUtils;
import app.util.DensityScaler;
import app.util.UserPrefs;

import com.game.coloringbook.http.RequestClient;
import com.game.coloringbook.item.Themes;
import com.game.coloringbook.item.UINotifyEvent;
import com.hjq.bar.TitleBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.game.coloringbook.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ThemeDetailDialog — full-screen dialog showing the detail of one theme:
 * thumbnail grid, title bar, blurred background image, native ad.
 */
public final class ThemeDetailDialog extends BaseDialog {

    public PictureAdapter mAdapter;
    public TextView mCollectionTitleTextView;
    public Activity mActivity;
    public Themes mTheme;
    public View actionButton;

    /**
     * The register(this) call at the end is matched by unregister(this) in dismiss; keep the two
     * paired so every dialog that calls one also calls the other.
     */
    public ThemeDetailDialog(@NonNull Activity activity, Themes theme) {
        super(activity);
        this.mActivity = activity;
        this.mTheme = theme;
        setContentView(R.layout.dialog_theme_detail);

        EventBus.getDefault().register(this);
    }

    @Override
    public final void dismiss() {
        // super.dismiss() runs before unregister(this), so the dialog is already closing when that
        // call is made.
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mCollectionTitleTextView = findViewById(R.id.tv_title);
        RecyclerView mainListView = findViewById(R.id.list);

        // The grid spans 3 columns on a tablet and 2 elsewhere, while the cell width below is
        // computed from AdState.columnCount.
        int spanCount = AppUtils.isTablet(mActivity) ? 3 : 2;
        GridLayoutManager mainListLayoutManager = new GridLayoutManager(mActivity, spanCount);
        mainListView.setLayoutManager(mainListLayoutManager);
        mainListView.addItemDecoration(new SpacingDecoration(AppUtils.dpToPx(getContext(), 5)));

        // set adapter
        DensityScaler scaler = DensityScaler.DEFAULT;
        // Cell width takes a 6-unit margin off baseSize, then one 10-unit spacing per column, and
        // splits the rest evenly. If toPixels(6) gave 18, toPixels(10) gave 30, baseSize were 1080
        // and columnCount were 2, the width is (1062 - 60) / 2 = 501. Integer division drops any
        // remainder, and a columnCount of 0 throws ArithmeticException.
        int availableWidth = scaler.baseSize - scaler.toPixels(6.0f);
        int spacing = scaler.toPixels(10.0f);
        int columns = AdState.columnCount;
        int width = (availableWidth - spacing * columns) / columns;
        mAdapter = new PictureAdapter(mActivity, width, -1);

        mAdapter.themes = mTheme;
        // themeMode is the fee itself, so the adapter sees 0 for a free theme and the diamond
        // price otherwise.
        mAdapter.themeMode = mAdapter.themes.getFee();

        // RecyclerView rejects setHasStableIds once the adapter has observers, so this call must
        // stay before setAdapter.
        mAdapter.setHasStableIds(true);

        // The title shows the theme id, the same string used for the ownership check and the cover
        // URL.
        mCollectionTitleTextView.setText(mTheme.getId());
        mAdapter.setItems(mTheme.getDatas());
        mainListView.setAdapter(mAdapter);

        // a fee of 0 means the theme is free
        boolean isFree = mAdapter.themes.getFee() == 0;

        TextView tvLabel = findViewById(R.id.tv_label);
        TextView tvDiamonds = findViewById(R.id.tv_diamonds);
        actionButton = findViewById(com.ironsource.sdk.mediation.R.id.action_button);

        // Free type-1 themes get the free background and the Play label with no diamond count.
        // Other free themes and owned paid themes hide the button. Unowned paid themes show the
        // lock background, the fee in diamonds and the Unlock label.
        if (isFree) {
            if (mAdapter.themes.getType() == 1) {
                actionButton.setBackgroundResource(R.drawable.theme_item_free);
                tvDiamonds.setVisibility(View.GONE);
                tvLabel.setText(R.string.button_play);
            } else {
                actionButton.setVisibility(View.GONE);
            }
        } else {
            boolean bIsUserOwned = UserPrefs.isOwned(mTheme.getId());
            if (!bIsUserOwned) {
                // button lable 分解:
                View imageCaptcha = findViewById(R.id.image_captcha);
                imageCaptcha.setVisibility(View.GONE);
                actionButton.setBackgroundResource(R.drawable.theme_item_lock);

                tvDiamonds.setVisibility(View.VISIBLE);
                tvDiamonds.setText(String.valueOf(mTheme.getFee()));

                tvLabel.setText(R.string.button_unlock);
                tvLabel.setPadding(mActivity.getResources().getDimensionPixelSize(R.dimen.theme_unlock_button_icon_hint), 0, 0, 0);
            } else {
                actionButton.setVisibility(View.GONE);
            }
        }

        // The listener is set in every state and is told whether the theme is free.
        ThemeActionClickListener handler = new ThemeActionClickListener(this, isFree);
        actionButton.setOnClickListener(handler);

        TitleBar titleBar = findViewById(R.id.tb_title_bar);
        // The TitleBar itself is the click listener of its left, title and right views, and its
        // callbacks go to a ThemeDialogCallback holding this dialog.
        titleBar.setOnTitleBarListener(new ThemeDialogCallback(this));
        titleBar.getLeftView().setOnClickListener(titleBar);
        titleBar.getTitleView().setOnClickListener(titleBar);
        titleBar.getRightView().setOnClickListener(titleBar);

        // The picture count is formatted as text into theme_detail_stats, so a theme with 12
        // pictures inserts 12.
        String statstr = String.format(mActivity.getString(R.string.theme_detail_stats), String.valueOf(mTheme.getDatas().size()));
        TextView tvPictureStats = findViewById(R.id.tv_picture);
        tvPictureStats.setText(statstr);

        // 背景图
        String imagePrefix = "images/";
        String realimgpath;
        // Type-1 covers come from themesCdnUrl joined with the id and cover.jpg. Any other type
        // passes images/ plus the id to buildCdnPath, so id abc becomes images/abc.
        if (mTheme.getType() == 1) {
            realimgpath = RequestClient.join(new String[]{RequestClient.themesCdnUrl, mTheme.getId(), "cover.jpg"});
        } else {
            realimgpath = RequestClient.buildCdnPath(imagePrefix + mTheme.getId());
        }
        CoordinatorLayout cl = findViewById(R.id.cordinator);

        // Glide bound to the application context follows the application's lifecycle, not the
        // activity's.
        Context context = mActivity.getApplicationContext();
        RequestOptions requestOptions = new RequestOptions();
        RequestOptions requestOptions1 = requestOptions.transform(new BlurTransformation(5, 10));
        RequestBuilder<Drawable> requ = Glide.with(context).load(realimgpath).apply(requestOptions1);
        requ.into(new BackgroundDrawableTarget(cl));


        FrameLayout adContainer = findViewById(R.id.ad_container);
        // Layouts without ad_container skip the native ad.
        if (null != adContainer) {
            AdController.showNativeAd(mActivity, adContainer, R.layout.view_ad_large, "themeDialog");
        }
    }

    // 事件通知 ----------------------------------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUINotifyEvent(UINotifyEvent event)
    {
        // Only types 3 and 9 are handled, and any other event type does nothing.
        if (event.getType() == 3)
        {
            if (mAdapter != null)
            {
                mAdapter.notifyDataSetChanged();
            }
        }
        else if (event.getType() == 9)
        {
            if (actionButton != null) actionButton.setVisibility(View.GONE);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
