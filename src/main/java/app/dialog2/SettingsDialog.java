/*
 * In-game settings dialog with vibration and auto-switch toggles and a row of selectable
 * two-colour swatches. onCreate records the current colour pair as a key, restores both switches
 * from preferences, and builds one ShadingEffectView per palette entry. Tapping a swatch marks it,
 * updates the preview and stores the pair. On dismiss the selected pair is compared with the
 * recorded key, and a set result listener gets 1 only when the two differ. The content view is set
 * in the constructor, and the lookups in onCreate rely on that.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import app.analytics.AnalyticsBroadcaster;
import app.palette.PaletteColor;
import app.palette.PaletteManager;
import app.util.DisplayUtils;
import app.util.PrefsStore;
import com.game.coloringbook.PlayArea;
import com.game.coloringbook.Views.ShadingEffectView;

public final class SettingsDialog extends BaseDialog {

    /**
     * Unit width passed to each swatch: 4 dp converted to pixels in onCreate.
     */
    public int unitWidth;
    /**
     * Width and height of each swatch: 40 dp in pixels. Half of it becomes the swatch radius.
     */
    public int itemSize;
    /**
     * First and second colour strings of the pair selected when onCreate ran, joined into one
     * string and compared on dismiss.
     */
    public String selectedKey;
    public FrameLayout container;
    public ShadingEffectView previewView;
    public Activity activity;

    public SettingsDialog(@NonNull PlayArea playArea) {
        super(playArea);
        this.activity = playArea;
        setContentView(2131558498);
    }

    @Override // app.dialog2.BaseDialog, android.app.Dialog, android.content.DialogInterface
    public final void dismiss() {
        // BaseDialog's dismiss runs first, so the dialog leaves the registry before the listener
        // is called.
        super.dismiss();
        if (this.resultListener != null) {
            PaletteManager paletteManager = PaletteManager.getInstance();
            Activity activity = this.activity;
            paletteManager.getClass();
            PaletteColor selectedColor = PaletteManager.getSelectedColor(activity);
            // Example: a pair recorded as "A" and "B" gives the key "AB". If the selected pair now
            // joins to anything else, onResult(1) fires; otherwise nothing is reported.
            if (!(selectedColor.firstColor + selectedColor.secondColor).equals(this.selectedKey)) {
                this.resultListener.onResult(1);
            }
        }
    }

    @Override // app.dialog2.BaseDialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.unitWidth = DisplayUtils.dpToPx(this.activity, 4.0f);
        this.itemSize = DisplayUtils.dpToPx(this.activity, 40.0f);
        this.container = (FrameLayout) findViewById(2131362303);
        this.previewView = (ShadingEffectView) findViewById(2131362738);
        PaletteManager paletteManager = PaletteManager.getInstance();
        Activity activity = this.activity;
        paletteManager.getClass();
        PaletteColor selectedColor = PaletteManager.getSelectedColor(activity);
        this.selectedKey = selectedColor.firstColor + selectedColor.secondColor;
        SwitchCompat vibrationSwitch = (SwitchCompat) findViewById(2131362918);
        SwitchCompat autoSwitch = (SwitchCompat) findViewById(2131362067);
        // Both preferences default to true when they have never been written.
        boolean vibrationOn = PrefsStore.getBoolean2(this.activity, "p_vibrator_open", true);
        boolean autoSwitchOn = PrefsStore.getBoolean2(this.activity, "p_auto_switch_color", true);
        // The switches get their stored state before listeners are attached, so restoring them
        // writes nothing back.
        vibrationSwitch.setChecked(vibrationOn);
        autoSwitch.setChecked(autoSwitchOn);
        vibrationSwitch.setOnCheckedChangeListener(new SwitchToggleListener(this, 0));
        // Type 0 makes AutoSwitchListener treat this dialog as a SettingsDialog.
        autoSwitch.setOnCheckedChangeListener(new AutoSwitchListener(this, 0));
        findViewById(2131362021).setOnClickListener(new SettingsCloseListener(this));
        PaletteManager paletteManager2 = PaletteManager.getInstance();
        Context context = getContext();
        paletteManager2.getClass();
        PaletteColor currentColor = PaletteManager.getSelectedColor(context);
        boolean foundSelected = false;
        for (int i = 0; i < PaletteManager.getInstance().colors.size(); i++) {
            // The swatches sit in one row: the first is 5 dp from the left, and each later one is
            // at (25 dp + itemSize) times its index. Example: with 25 dp at 50 px and itemSize at
            // 80 px, index 2 sits at 260 px.
            int left = i == 0 ? DisplayUtils.dpToPx(this.activity, 5.0f) : (DisplayUtils.dpToPx(this.activity, 25.0f) + this.itemSize) * i;
            int top = DisplayUtils.dpToPx(this.activity, 10.0f);
            String firstColor = ((PaletteColor) PaletteManager.getInstance().colors.get(i)).firstColor;
            String secondColor = ((PaletteColor) PaletteManager.getInstance().colors.get(i)).secondColor;
            ShadingEffectView shadingEffectView = new ShadingEffectView(getContext(), null);
            shadingEffectView.setRadius(this.itemSize / 2);
            shadingEffectView.setUnitWidth(this.unitWidth);
            shadingEffectView.setColors(Color.parseColor(firstColor), Color.parseColor(secondColor));
            // The match ignores letter case, so colour strings that differ only in case still
            // select the swatch.
            if (firstColor.equalsIgnoreCase(currentColor.firstColor) && secondColor.equalsIgnoreCase(currentColor.secondColor)) {
                shadingEffectView.setIsShowSelected(true);
                foundSelected = true;
            }
            // The view is added before its layout params are read because addView gives the child
            // the container's default FrameLayout params, which the cast below needs.
            this.container.addView(shadingEffectView);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) shadingEffectView.getLayoutParams();
            layoutParams.width = this.itemSize;
            layoutParams.height = this.itemSize;
            layoutParams.setMargins(left, top, 0, 0);
            shadingEffectView.setLayoutParams(layoutParams);
            shadingEffectView.setOnClickListener(new ColorClickListener(shadingEffectView, firstColor, secondColor));
        }
        // If no swatch matched the stored pair, the first one is marked instead. This needs at
        // least one palette colour, since getChildAt(0) is null for an empty container.
        if (!foundSelected) {
            ShadingEffectView firstView = (ShadingEffectView) this.container.getChildAt(0);
            firstView.setIsShowSelected(true);
            firstView.invalidate();
        }
        this.container.invalidate();
    }

    @Override // app.dialog2.BaseDialog, android.app.Dialog
    public final void show() {
        super.show();
        AnalyticsBroadcaster.instance.broadcastEvent("ingame_setting");
    }

    /**
     * Click handler for one swatch, holding that swatch and its two colour strings.
     */
    public final class ColorClickListener implements View.OnClickListener {

        public ShadingEffectView view;
        public String firstColor;
        public String secondColor;

        public ColorClickListener(ShadingEffectView shadingEffectView, String firstColor, String secondColor) {
            this.view = shadingEffectView;
            this.firstColor = firstColor;
            this.secondColor = secondColor;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View clicked) {
            // Every marked child is cleared first, so exactly one swatch ends up selected.
            for (int i = 0; i < SettingsDialog.this.container.getChildCount(); i++) {
                ShadingEffectView shadingEffectView = (ShadingEffectView) SettingsDialog.this.container.getChildAt(i);
                if (shadingEffectView.isShowSelected) {
                    shadingEffectView.setIsShowSelected(false);
                    shadingEffectView.invalidate();
                }
            }
            this.view.setIsShowSelected(true);
            int[] color = this.view.getColor();
            SettingsDialog.this.previewView.setColors(color[0], color[1]);
            SettingsDialog.this.previewView.invalidate();
            this.view.invalidate();
            PaletteManager paletteManager = PaletteManager.getInstance();
            Context context = SettingsDialog.this.getContext();
            String first = this.firstColor;
            String second = this.secondColor;
            paletteManager.getClass();
            // The pair is written under two preference keys, and the dismiss check later compares
            // PaletteManager's selected pair with selectedKey.
            PrefsStore.putString(context, "p_first_color", first);
            PrefsStore.putString(context, "p_second_color", second);
            AnalyticsBroadcaster.instance.broadcastEvent("game_mosic_change");
        }
    }
}
