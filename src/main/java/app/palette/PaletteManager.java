package app.palette;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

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
        // The preferences file of app.util.PrefsStore, read directly until PrefsStore compiles.
        android.content.SharedPreferences prefs = context.getSharedPreferences("paint.by.number.tap.coloring.book_preference", 0);
        return new PaletteColor(prefs.getString("p_first_color", first.firstColor), prefs.getString("p_second_color", first.secondColor));
    }
}
