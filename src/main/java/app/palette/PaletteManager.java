package app.palette;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.util.PrefsStore;

/**
 * The pattern colour pairs offered in the settings; the chosen pair is kept in the preferences
 * p_first_color and p_second_color.
 */
public final class PaletteManager {
    public static final PaletteManager instance = new PaletteManager();

    public final List<PaletteColor> colors = new ArrayList<>();

    public PaletteManager() {
        colors.add(new PaletteColor("#BDBDBD", "#FFFFFF"));
        colors.add(new PaletteColor("#90CAF9", "#FFFFFF"));
        colors.add(new PaletteColor("#F48FB1", "#FFFFFF"));
        colors.add(new PaletteColor("#424242", "#9E9E9E"));
    }

    public static PaletteManager getInstance() {
        return instance;
    }

    /**
     * The stored pair, or the first pair when none was chosen yet.
     */
    public static PaletteColor getSelectedColor(Context context) {
        PaletteColor first = instance.colors.get(0);
        return new PaletteColor(PrefsStore.getStringOrDefault(context, "p_first_color", first.firstColor),
                PrefsStore.getStringOrDefault(context, "p_second_color", first.secondColor));
    }
}
