/*
 * Handles a tap on one home banner by looking up the banner item at the stored position and
 * branching on its type. Type 1 opens a theme detail dialog for a matching explore theme. Type 2
 * opens a promotion dialog. Type 3 starts the coloring screen for one picture. Type 4 opens the
 * banner URL in an outside app, and type 5 shows the purchase dialog. Any other type, or a null
 * item, does nothing. All context and activity lookups go through the adapter's owning
 * HomeFragment.
 */
package app.ui.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.analytics.AnalyticsBroadcaster;
import app.dialog2.BannerDialog;
import app.dialog2.PurchaseDialog;
import app.state.AdState;
import app.util.AppUtils;

import com.game.coloringbook.PlayArea;
import com.game.coloringbook.http.RequestClient;
import com.game.coloringbook.item.BannerFactory;
import com.game.coloringbook.item.ExploreFactory;
import com.game.coloringbook.item.Themes;

import java.util.List;
import java.util.Locale;

public final class BannerClickListener implements View.OnClickListener {
    public final HomeBannerAdapter adapter;
    public final int position;

    public BannerClickListener(HomeBannerAdapter a, int p) {
        this.adapter = a; this.position = p;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment fragment = this.adapter.fragment;
        // The position is fixed when the listener is built and must still be a valid index into
        // the factory's current banner list when the tap arrives.
        int i = position;

        List<BannerFactory.BannerItem> datas = BannerFactory.getInstance().getDatas();
        BannerFactory.BannerItem bannerItem = (BannerFactory.BannerItem) datas.get(i);
        if (bannerItem != null) {
            int type = bannerItem.getType();
            String url;
            Context context;
            // Type 1 is handled in the outer else. The nested checks go on to types 2, 3, 4 and 5
            // in turn.
            if (type != 1) {
                Intent intent;
                String str = "banner_click";
                if (type != 2) {
                    if (type != 3) {
                        if (type != 4) {
                            if (type == 5) {
                                fragment.getContext();
                                // The value is the 1-based slot and the banner name, so a tap on
                                // the third banner named X records "3:X".
                                AppUtils.recordEventWithValue(str, (i + 1) + ":" + bannerItem.getBanner());
                                new PurchaseDialog(fragment.getActivity()).show();

                            }
                        } else {
                            context = fragment.getContext();
                            url = bannerItem.getUrl();
                            // A detached fragment has no context, and then the tap is ignored. If
                            // no app can handle the intent, the exception is printed and
                            // swallowed.
                            if (context != null) {
                                try {
                                    intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(url));
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        // requireContext throws when the fragment is not attached, so a detached
                        // fragment stops here before any event is recorded.
                        fragment.requireContext();
                        AppUtils.recordEventWithValue("pic_click", bannerItem.getItemId());
                        fragment.requireContext();
                        AppUtils.recordEventWithValue("pic_click_category", AdState.getCategory(bannerItem.getItemId()));
                        Context context2 = fragment.getContext();
                        intent = new Intent(context2, PlayArea.class);

                        intent.putExtra("itemId", bannerItem.getItemId());
                        fragment.requireContext().startActivity(intent);
                    }
                } else {

                    AnalyticsBroadcaster.instance.broadcastEventWithParam("promotion_click", bannerItem.getItemId());
                    // The dialog gets the banner's background as a CDN path under images/,
                    // alongside its item id and URL.
                    url = RequestClient.buildCdnPath("images/" + bannerItem.getBackground());
                    BannerDialog dialog1 = new BannerDialog(fragment.getActivity(), bannerItem.getItemId(), bannerItem.getUrl(), url);
                    dialog1.show();
                }
            } else {
                String itemId = bannerItem.getItemId();
                Themes themes = null;
                List<Themes> explores = ExploreFactory.getInstance().explores;
                if (explores != null) {
                    for (Themes t : explores) {
                        // Ids are compared after trimming and lower-casing with Locale.ROOT, so "
                        // Ocean " matches "ocean". The first match wins.
                        if (t.getId().trim().toLowerCase(Locale.ROOT).equals(itemId.trim().toLowerCase(Locale.ROOT))) {
                            themes = t;
                            break;
                        }
                    }
                }
                Themes themes2 = themes;
                // If the explore list is null or no theme matches, nothing is recorded and no
                // dialog opens.
                if (themes2 != null) {
                    AnalyticsBroadcaster.instance.broadcastEventWithParam("theme_click", itemId);
                    ThemeDetailDialog themeDetailDialog = new ThemeDetailDialog(fragment.getActivity(), themes2);
                    themeDetailDialog.show();
                }
            }
        }

    }
}
