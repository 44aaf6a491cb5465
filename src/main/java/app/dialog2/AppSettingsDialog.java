/*
 * Builds the full-screen settings dialog: three preference switches, a version label, entries for
 * contact, privacy, sharing, restore and remove-ads, and a row of palette swatches. A swatch click
 * moves the selection mark to that swatch, repaints the preview with its colour pair and saves the
 * pair to preferences. Users who are not premium get an EventBus subscription in onCreate, so
 * purchase events can hide the remove-ads view. dismiss drops that subscription.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import app.listener.ClickHandler;
import app.util.DisplayUtils;
import app.util.PrefsStore;
import app.analytics.AnalyticsBroadcaster;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import ad.BillingManager;
import ad.ShopCatalog;
import com.game.coloringbook.Views.ShadingEffectView;
import com.game.coloringbook.item.PurchaseEntity;
import com.game.coloringbook.item.PurchaseItem;

import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.palette.PaletteColor;
import app.palette.PaletteManager;
import premium.PremiumUtils;
import com.game.coloringbook.R;

public final class AppSettingsDialog extends BaseDialog {
    /**
     * Pixel size of the shading unit drawn in each swatch, converted from 4dp.
     */
    public int unitWidth;
    public FrameLayout swatchContainer;
    /**
     * Swatch diameter in pixels (40dp); it is also part of the horizontal step between swatches.
     */
    public int swatchSize;
    public ShadingEffectView previewView;
    public Activity activity;
    public View premiumView;

    public AppSettingsDialog(@NonNull FragmentActivity activity) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.settings_dialog2);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Pairs with the register call in onCreate, which only runs for users who are not yet
        // premium.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the dialog window to fill the screen instead of wrapping its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        unitWidth = DisplayUtils.dpToPx(activity, 4);
        swatchSize = DisplayUtils.dpToPx(activity, 40);
        DisplayUtils.dpToPx(activity, 7);
        swatchContainer = (FrameLayout) findViewById(R.id.swatchContainer);
        previewView = (ShadingEffectView) findViewById(R.id.previewView);
        PaletteManager.getInstance().getSelectedColor(activity);
        findViewById(R.id.restoreButton).setOnClickListener(v -> {
            // Buying the owned premium again answers ITEM_ALREADY_OWNED, posted as code 5 (restored).
            SkuDetails premium = ShopCatalog.getInstance().getSkuDetails("premium");
            // When the premium SKU details are not loaded yet, this tap only requests the SKU list
            // and no purchase flow starts.
            if (premium != null) BillingManager.getInstance().launchPurchase(activity, premium);
            else BillingManager.getInstance().querySkus(ShopCatalog.getSkuList());
        });
        findViewById(R.id.contactIcon).setOnClickListener(new ClickHandler(this, 2));
        findViewById(R.id.privacyIcon).setOnClickListener(v -> new PolicyWebDialog(activity).show());
        findViewById(R.id.settingProfileButton).setOnClickListener(new ShareAppClickListener(this));

        SwitchCompat switchCompat = (SwitchCompat) findViewById(R.id.enableVibratorSwitch);
        SwitchCompat switchCompat2 = (SwitchCompat) findViewById(R.id.hideColoredSwitch);
        SwitchCompat switchCompat3 = (SwitchCompat) findViewById(R.id.autoSwitchColorSwitch);

        // These defaults apply when a key was never stored: vibration on, hide-coloured off,
        // auto-switch on.
        switchCompat.setChecked(PrefsStore.getBoolean2(activity, "p_vibrator_open", true));
        switchCompat2.setChecked(PrefsStore.getBoolean2(activity, "p_hide_colored_open", false));
        switchCompat3.setChecked(PrefsStore.getBoolean2(activity, "p_auto_switch_color", true));

        switchCompat.setOnCheckedChangeListener(new VibratorSwitchListener(this));
        switchCompat2.setOnCheckedChangeListener(new SwitchToggleListener(this, 1));
        switchCompat3.setOnCheckedChangeListener(new AutoSwitchListener(this, 1));

        TextView versionView = (TextView) findViewById(R.id.versionTextView);
        // If the package lookup throws, the label reads "verr".
        String version = "err";
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        versionView.setText(String.format("v%s", version));
        findViewById(R.id.cancelImg).setOnClickListener(new CloseClickListener(this));
        premiumView = findViewById(R.id.removeAd);
        // Premium users never see the remove-ads entry, so they need no purchase events.
        if (PremiumUtils.isPremium(getContext())) {
            premiumView.setVisibility(View.GONE);
        } else {
            // onPurchaseResponse is sticky, so a purchase event posted before this call is still
            // delivered right after registering.
            EventBus.getDefault().register(this);
            premiumView.setOnClickListener(new OpenPurchaseClickListener(this));
        }

        PaletteColor selectedColor = PaletteManager.getInstance().getSelectedColor(getContext());
        boolean hasSelection = false;
        for (int index = 0; index < PaletteManager.getInstance().colors.size(); index++) {

            // The first swatch sits at 5dp; swatch i sits at (25dp + swatchSize) * i. At density
            // 2, swatchSize is 80px and 25dp is 50px, so swatches land at 10, 130 and 260px.
            int leftMargin = (index == 0 ? DisplayUtils.dpToPx(activity, 5) : (DisplayUtils.dpToPx(activity, 25) + swatchSize) * index);
            int topMargin = DisplayUtils.dpToPx(activity, 10);

            final String firstColor = PaletteManager.getInstance().colors.get(index).firstColor;
            final String secondColor = PaletteManager.getInstance().colors.get(index).secondColor;
            ShadingEffectView colorOption = new ShadingEffectView(getContext(), null);
            // A radius of half the size makes the swatch a circle that fills its square.
            colorOption.setRadius(swatchSize / 2);
            colorOption.setUnitWidth(unitWidth);
            colorOption.setColors(Color.parseColor(firstColor), Color.parseColor(secondColor));

            // The comparison ignores case, so stored hex strings match whatever their letter case.
            if (firstColor.equalsIgnoreCase(selectedColor.firstColor) && secondColor.equalsIgnoreCase(selectedColor.secondColor)) {
                colorOption.setIsShowSelected(true);
                hasSelection = true;
            }
            // The view is added before its layout params are read, because addView gives the child
            // default FrameLayout.LayoutParams, which the cast below relies on.
            swatchContainer.addView(colorOption);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) colorOption.getLayoutParams();
            layoutParams.width = swatchSize;
            layoutParams.height = swatchSize;
            layoutParams.setMargins(leftMargin, topMargin, 0, 0);

            colorOption.setLayoutParams(layoutParams);
            colorOption.setOnClickListener(new ColorOptionClickListener(colorOption, firstColor, secondColor));
        }
        // No swatch matched the stored pair, so the first swatch is marked instead; this expects
        // the palette to hold at least one colour.
        if (!hasSelection) {
            ShadingEffectView shadingEffectView = (ShadingEffectView) swatchContainer.getChildAt(0);
            shadingEffectView.setIsShowSelected(true);
            shadingEffectView.invalidate();
        }
        swatchContainer.invalidate();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPurchaseResponse(PurchaseEntity event) {
        if (event == null) return;
        int code = event.getCode();
        if (code != 4) {
            if (code == 5 && !PremiumUtils.isPremium(getContext())) {
                PremiumUtils.setPremium(getContext());
                if (premiumView != null)
                    premiumView.setVisibility(View.GONE);
            }
        } else {
            PurchaseItem purchaseItem = (PurchaseItem) event.getParams();
            Purchase purchases = purchaseItem.getPurchase();
            // Only the first SKU of the purchase is checked.
            String s = purchases.getSkus().get(0);
            // All three must hold: item state 0, Play's PURCHASED state and the premium SKU. A
            // pending purchase leaves the remove-ads view visible.
            if (purchaseItem.getState() == 0 && purchases.getPurchaseState() == Purchase.PurchaseState.PURCHASED && s.equals("premium")) {
                PremiumUtils.setPremium(getContext());
                if (premiumView != null)
                    premiumView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Bound to one swatch and its colour pair; as an inner class it reaches swatchContainer and
     * previewView of the dialog.
     */
    public final class ColorOptionClickListener implements View.OnClickListener {
        public ShadingEffectView view;
        public String firstColor;
        public String secondColor;

        public ColorOptionClickListener(ShadingEffectView colorOption, String firstColor, String secondColor) {
            this.view = colorOption;
            this.firstColor = firstColor;
            this.secondColor = secondColor;
        }

        @Override
        public final void onClick(View clicked) {
            // Clears the mark from every swatch, so exactly one stays marked once the clicked
            // swatch is set below.
            for (int index = 0; index < swatchContainer.getChildCount(); index++) {
                ShadingEffectView shadingEffectView = (ShadingEffectView) swatchContainer.getChildAt(index);
                if (shadingEffectView.isShowSelected) {
                    shadingEffectView.setIsShowSelected(false);
                    shadingEffectView.invalidate();
                }
            }
            this.view.setIsShowSelected(true);
            // The preview takes the colours read back from the swatch view, while the saved
            // preferences use the hex strings captured when the listener was made.
            int[] colors = this.view.getColor();
            previewView.setColors(colors[0], colors[1]);
            previewView.invalidate();
            this.view.invalidate();
            Context context = AppSettingsDialog.this.getContext();
            PaletteManager.getInstance();
            // store the chosen pair as the current palette
            PrefsStore.putString(context, "p_first_color", this.firstColor);
            PrefsStore.putString(context, "p_second_color", this.secondColor);
            AnalyticsBroadcaster.instance.broadcastEvent("game_mosic_change");
        }
    }
}
