/*
 * Holds one series: its id, title, type, default and full theme lists and MoreData entries, all
 * Serializable together.
 */
package app.ui.home;

import com.game.coloringbook.item.MoreData;
import com.game.coloringbook.item.Themes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * ThemeSeries — one series of themes, ordered by descending id.
 */
public final class ThemeSeries implements Serializable, Comparable {
    public int id;
    public String title;
    public List<Themes> themeDefault = new ArrayList();
    public List<Themes> themeAll = new ArrayList();
    public List<MoreData> mores = new ArrayList();
    public int type;

    @Override
    public final int compareTo(Object o) {
        ThemeSeries ts = (ThemeSeries) o;
        // The reversed subtraction puts higher ids first, so this id 5 against id 2 gives -3. An
        // argument that is not a ThemeSeries throws ClassCastException.
        return ts.id - id;
    }

}
