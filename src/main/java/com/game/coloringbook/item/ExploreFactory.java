/*
 * Holds the process-wide list of explore themes, reordered at random whenever it is set.
 */
package com.game.coloringbook.item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExploreFactory {
    public List<Themes> explores = new ArrayList<>();

    public static ExploreFactory instance;

    /**
     * 单例
     */
    public static synchronized ExploreFactory getInstance() {
        if (instance == null) {
            instance = new ExploreFactory();
        }
        return instance;
    }

    public List<Themes> getExplores() {
        return explores;
    }

    public void setExplores(List<Themes> pExplores) {
        // 数据乱序
        explores = pExplores;
        // Keeps the caller's list itself and shuffles it in place, so the caller sees the new
        // order; a null list makes Collections.shuffle throw.
        Collections.shuffle(explores);
    }
}
