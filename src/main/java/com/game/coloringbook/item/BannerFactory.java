/*
 * Keeps the banner entries that apply to the running app version. setDatas checks each incoming
 * entry against AdState.versionCode twice, first by the deprecated numeric version and then by an
 * optional operator condition. It adds the survivors in source order, and getDatas returns that
 * same list.
 */
package com.game.coloringbook.item;

import java.util.ArrayList;
import java.util.List;

import app.state.AdState;

public class BannerFactory implements IItemBase {
    public final ArrayList<BannerItem> datas = new ArrayList<>();
    public static BannerFactory instance;

    /**
     * banner数据项
     */
    public static class BannerItem {
        public String itemId;
        public int type;
        public String url;
        public String banner;
        public String background;
        /**
         * 0, or any value not above versionCode, passes the first check in setDatas; a higher
         * value drops the entry.
         */
        @Deprecated
        public int version = 0;//0:不限版本
        /**
         * Parsed by setDatas as an operator, a pipe, then an integer; <|500 keeps the entry only
         * while versionCode is below 500.
         */
        public String condition;// =,<,>,>=,<= 例如:<|500

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * getV and setV read and write condition, the field that setDatas parses.
         */
        public String getV() {
            return condition;
        }

        public void setV(String condition) {
            this.condition = condition;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    /**
     * 单例
     */
    public static BannerFactory getInstance() {
        if (instance == null) {
            instance = new BannerFactory();
        }
        return instance;
    }

    public List<BannerItem> getDatas() {
        return datas;
    }

    public void setDatas(List<BannerItem> dataSource) {
        // Clears first, so each call replaces the previous list rather than appending to it.
        datas.clear();
        // 根据版本号控制显示
        for (BannerItem data : dataSource) {
            if (data.getVersion() == 0 || data.getVersion() <= AdState.versionCode) {
                // 根据条件控制显示
                try {
                    String conStr = data.getV();
                    // A null or empty condition skips the switch and the entry is kept.
                    if (conStr != null && !"".equalsIgnoreCase(conStr)){
                        String[] conSet = conStr.split("\\|");
                        String symbol = conSet[0];
                        int comSource = Integer.parseInt(conSet[1]);
                        // Each case uses continue to skip the outer loop's add when versionCode
                        // fails the comparison. An unrecognised operator matches no case, so the
                        // entry is kept.
                        switch (symbol){
                            case "=":
                                if(AdState.versionCode != comSource){
                                    continue;
                                }
                                break;
                            case ">":
                                if(AdState.versionCode <= comSource){
                                    continue;
                                }
                                break;
                            case ">=":
                                if(AdState.versionCode < comSource){
                                    continue;
                                }
                                break;
                            case "<":
                                if(AdState.versionCode >= comSource){
                                    continue;
                                }
                                break;
                            case "<=":
                                if (AdState.versionCode > comSource) {
                                    continue;
                                }
                                break;
                        }
                    }
                }catch (Exception e){
                    // A condition without a pipe, or with a non-integer number, throws before the
                    // switch; the exception is printed and the entry is still added.
                    e.printStackTrace();
                }

                datas.add(data);
            }
        }
    }

    @Override
    public String getVersion() {
        // Returns null for every call; banners carry no list version.
        return null;
    }
}
