/*
 * Holds the process-wide theme list, reordered at random whenever it is set.
 */
package com.game.coloringbook.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ThemesFactory {
    public List<Themes> themes = new ArrayList<>();

    public static ThemesFactory instance;

    /**
     * 单例
     */
    public static synchronized ThemesFactory getInstance() {
        if (instance == null) {
            instance = new ThemesFactory();
        }
        return instance;
    }

    public List<Themes> getThemes() {
        return themes;
    }

    public void setThemes(List<Themes> pThemes) {
        // Stores the caller's list and shuffles it in place, so the caller's list is reordered
        // too; a null list makes the shuffle throw.
        themes = pThemes;
        // 数据打散
        Collections.shuffle(themes);
    }
}
