/*
 * Opens a banner dialog when a cover cell is tapped. It passes the adapter's activity, the item's
 * id and xtag, and the cover URL that was built during binding.
 */
package adapter;

import android.view.View;

import app.dialog2.BannerDialog;
import com.game.coloringbook.item.CommonData;

public final class ItemInfoClickListener implements View.OnClickListener {

    public final PictureAdapter.CoverHolder holder;
    public final CommonData data;
    public final String coverUrl;

    public ItemInfoClickListener(PictureAdapter.CoverHolder holder, CommonData data, String coverUrl) {
        this.holder = holder;
        this.data = data;
        this.coverUrl = coverUrl;
    }

    @Override
    public void onClick(View view) {
        BannerDialog dialog = new BannerDialog(holder.getHostActivity(),
                data.getItemId(),
                data.getXtag(),
                coverUrl);
        dialog.show();
    }
}
