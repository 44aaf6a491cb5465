/*
 * Holds the process-wide list of promoted entries whose xtag includes exp, shuffled each time it
 * is set.
 */
package com.game.coloringbook.item;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MoreDataFactory {
    public ArrayList<MoreData> datas = new ArrayList();

    public static MoreDataFactory instance;

    /**
     * 单例
     */
    public static synchronized MoreDataFactory getInstance() {
        if (instance == null) {
            instance = new MoreDataFactory();
        }
        return instance;
    }

    public List<MoreData> getDatas() {
        return datas;
    }

    public void setDatas(List<MoreData> dataSource) {
        datas.clear();
        for (MoreData m : dataSource) {
            String xtag = m.getXtag();
            if (xtag != null && !"".equals(xtag)) {
                // Splits on a literal pipe and needs an exact part, so top|exp passes and expo
                // does not; a null or empty xtag drops the entry.
                boolean isExp = Arrays.asList(xtag.split("\\|")).contains("exp");
                if (isExp) {
                    datas.add(m);
                }
            }
        }
        Collections.shuffle(datas);
    }
}
