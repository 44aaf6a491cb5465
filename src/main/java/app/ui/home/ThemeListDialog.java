/*
 * Lists one ThemeSeries full screen: the series title, every theme in themeAll in a ThemeAdapter
 * grid, and the user's diamond balance read from ArtRepository. Tapping the balance opens the shop
 * through OpenShopClickListener. The constructor registers on EventBus and dismiss unregisters. In
 * between, main-thread UINotifyEvent posts of type 3 refresh the grid and posts of type 7 re-read
 * the balance. The adapter and views are filled only in onCreate, so the handler checks them for
 * null.
 */
package app.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ThemeAdapter;
import app.data.ArtRepository;
import app.dialog2.BaseDialog;
import app.listener.ClickHandler;
import app.state.AdState;
import decoration.SpacingDecoration;
import app.util.AppUtils;
import app.util.DensityScaler;

import com.game.coloringbook.item.Themes;
import com.game.coloringbook.item.UINotifyEvent;

import java.util.List;

import com.game.coloringbook.R;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.game.coloringbook.orm.UserProperty;

/**
 * ThemeListDialog — full-screen dialog listing the themes of one series
 * together with the user's diamond balance.
 */
public final class ThemeListDialog extends BaseDialog {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    public ThemeAdapter adapter;
    public TextView titleView;
    public TextView diamondView;
    public Activity activity;
    public ThemeSeries series;

    public ThemeListDialog(@NonNull Activity activity, ThemeSeries series) {
        super(activity);
        this.activity = activity;
        this.series = series;
        setContentView(R.layout.dialog_theme_list);

        EventBus.getDefault().register(this);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        titleView = findViewById(R.id.tv_title);
        diamondView = findViewById(R.id.tv_diamond_balance);

        {
            RecyclerView mainListView = findViewById(R.id.list);
            // Column count comes from AdState.columnCount, the same value used for the cell width
            // below.
            GridLayoutManager mainListLayoutManager = new GridLayoutManager(activity, AdState.columnCount);
            mainListView.setLayoutManager(mainListLayoutManager);
            mainListView.addItemDecoration(new SpacingDecoration(AppUtils.dpToPx(getContext(), 5)));


            // set adapter
            DensityScaler scaler = DensityScaler.DEFAULT;
            // This is the same cell width as the detail dialog: baseSize minus a 6-unit margin,
            // less one 10-unit spacing per column, divided by AdState.columnCount with the
            // remainder dropped.
            int availableWidth = scaler.baseSize - scaler.toPixels(6.0f);
            int spacing = scaler.toPixels(10.0f);
            int columns = AdState.columnCount;
            int width = (availableWidth - spacing * columns) / columns;
            adapter = new ThemeAdapter(activity, width);

            // This call is set before setAdapter because RecyclerView refuses the change once the
            // adapter has observers.
            adapter.setHasStableIds(true);

            titleView.setText(series.title);
            List<Themes> themeAll = series.themeAll;
            // Clearing first leaves the adapter holding exactly themeAll, in series order;
            // themeDefault is not used here.
            adapter.items.clear();
            adapter.items.addAll(themeAll);
            mainListView.setAdapter(adapter);
        }

        if (diamondView != null) {
            // The balance is read once here, and later changes arrive as type 7 events.
            final UserProperty mdl = ArtRepository.getUserProperty();
            long fee = mdl.getDiamond();

            diamondView.setText(String.valueOf(fee));
        }

        OpenShopClickListener clicker = new OpenShopClickListener(this);
        diamondView.setOnClickListener(clicker);

        View titlebarLeft = findViewById(R.id.ll_title_bar_left);
        titlebarLeft.setOnClickListener(new ClickHandler(this, 3));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUINotifyEvent(final UINotifyEvent event) {
        if (event.getType() == 3) {
            if (adapter != null) adapter.notifyDataSetChanged();
        } else if (event.getType() == 7) {
            if (null != diamondView) diamondView.setText(String.valueOf(ArtRepository.getUserProperty().getDiamond()));
        }
    }
}
