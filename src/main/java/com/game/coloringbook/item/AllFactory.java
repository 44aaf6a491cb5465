/*
 * Holds the app-wide list of picture categories and rebuilds it into display order. rebuildFrom
 * copies version and categories from another factory and compares each item's id with the ids of
 * the user's completed and in-progress arts. It sorts items into pinned, top, editor, random and
 * ordinary lists, and removes future-dated and random items from their own categories. It then
 * clears the list and adds a shuffled All category, a For You category of matching items, an
 * optional Editor's Choice, and finally the visible source categories. Category is the nested
 * holder for one named list of CommonData.
 */
package com.game.coloringbook.item;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import data.EntryComparator;
import app.data.ArtRepository;

import com.game.coloringbook.orm.MyArt;

import app.util.UserPrefs;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.state.AdState;

public class AllFactory implements IItemBase {
    public String version;
    /**
     * Final reference filled by setCategories and rebuilt in place by rebuildFrom, so a list
     * obtained from getCategories() sees each rebuild.
     */
    public final ArrayList<Category> categories = new ArrayList<>();
    public static AllFactory instance;

    /**
     * 单例
     */
    public static synchronized AllFactory getInstance() {
        // Created lazily on first call; synchronized so that concurrent first calls create one
        // instance.
        if (instance == null) {
            instance = new AllFactory();
        }
        return instance;
    }

    /**
     * 重新分类
     */
    public final void rebuildFrom(AllFactory destFactory) {

        // The Category and CommonData objects are shared with destFactory from here on. The
        // setDatas, setTag and setAcq calls below therefore change what destFactory holds too.
        setVersion(destFactory.getVersion());
        setCategories(destFactory.getCategories());

        // 获取可见的分类列表
        ArrayList<Category> categoryVisiable = new ArrayList<>();
        // 获取随机数据用于插入All分类
        List<CommonData> randomData = new ArrayList<>();
        // 获取置顶数据(tag 1)用于填充All分类
        List<CommonData> pinlistData = new ArrayList<>();
        // 获取editor's choice数据用于单独显示一个类
        List<CommonData> editorData = new ArrayList<>();
        // 获取xtag含top的数据
        List<CommonData> topData = new ArrayList<>();
        // 获取其他分类普通的数据用于打散放到All分类中
        List<CommonData> otherData = new ArrayList<>();
        // 获取acq 100%的数据用于显示一个独立的分类
        List<CommonData> acq100Data = new ArrayList<>();
        // 获取acq部分匹配(大于50%但不是100%)的数据
        List<CommonData> acqOtherData = new ArrayList<>();

        // acq 100%数据按画作id分组
        Map<String, List<CommonData>> acqECData = new HashMap<>();

        // 已有画作id中的数字部分
        ArrayList<String> acqPerfectData = new ArrayList<>();

        try{
            // Builds the owned-id keys by dropping the first five characters of each art id and
            // passing the rest through AppUtils.stripDigits. Any exception, such as an id shorter
            // than five characters, is printed and leaves acqPerfectData holding whatever was
            // added before it.
            List<MyArt> totalArt = ArtRepository.getCompletedArts();
            totalArt.addAll(ArtRepository.getProgressArts());
            for(MyArt art : totalArt){
                acqPerfectData.add(AppUtils.stripDigits(art.getItemId().substring(5)));
            }

            // 去重
            HashSet<String> h  =new HashSet<>(acqPerfectData);
            Map<String,Integer> map = new HashMap<>();
            for(String key : h){
                map.put(key, Collections.frequency(acqPerfectData,key));
            }
            ArrayList<Map.Entry<String, Integer>> list2 = new ArrayList<>(map.entrySet());
            EntryComparator entryComparator = new EntryComparator();
            Collections.sort(list2, entryComparator);

        }catch (Exception e){
            e.printStackTrace();
        }

        // With no owned arts, similarity matching is skipped for every item, so For You is filled
        // from ordinary items alone.
        boolean isQueueEmpty = acqPerfectData.isEmpty();
        Calendar calendar = Calendar.getInstance();
        int month = (calendar.get(Calendar.MONTH)+1);
        String month_str = month<10 ? ("0"+month):String.valueOf(month);
        int date = calendar.get(Calendar.DATE);
        String date_str = date<10 ? ("0"+date):String.valueOf(date);
        // Builds today as a yyyyMMdd integer so that item dates compare numerically. The month
        // becomes 1-based and both month and day are zero-padded, so the fifth of March gives 03
        // and 05 after the four-digit year. Item dates must parse as int or parseInt throws out of
        // rebuildFrom.
        int str_today = Integer.parseInt((calendar.get(Calendar.YEAR)) + month_str + date_str);

        for (int i = 0; i < categories.size(); i++) {
            Category sCategory = categories.get(i);
            List<CommonData> sData = sCategory.getDatas();
            List<CommonData> dData = new ArrayList<>();
            List<CommonData> allData = new ArrayList<>();

            for (CommonData c : sData) {

                // Date filtering runs before the tag check. A future-dated item is dropped from
                // every list, random ones included, and an item dated today becomes pinned
                // whatever its tag was.
                if (c.getDate() != null) {
                    int date_value = Integer.parseInt(c.getDate());
                    // 日期晚于今天的数据跳过
                    if (date_value > str_today) {
                        continue;
                    }
                    // 当天的数据标为置顶(tag 1)
                    if (date_value == str_today) {
                        c.setTag(1);
                    }
                }

                //tag 0:普通数据  1:置顶数据  3:随机数据 4:Editor's Choice数据

                if (c.getTag() != 3) {
                    // ACQ start
                    if(!isQueueEmpty){
                        // Only the part after the first five characters is compared, matching how
                        // owned keys were built. The loop stops at the first owned key scoring
                        // above 50, so an item keeps that key's score and lands in at most one ACQ
                        // list; tag 2 items are skipped by the check.
                        String choice_d = AppUtils.stripDigits(c.getItemId().substring(5));
                        for(String canvas_d :acqPerfectData){
                            float acq = AppUtils.similarityPercent(canvas_d,choice_d);
                            if(acq > 50 && c.getTag() != 2){
                                c.setAcq(acq);
                                if(acq == 100.00f){
                                    acq100Data.add(c);
                                    if(acqECData.containsKey(canvas_d)){
                                        acqECData.get(canvas_d).add(c);
                                    }else{
                                        List<CommonData> tempData = new ArrayList<>();
                                        tempData.add(c);
                                        acqECData.put(canvas_d,tempData);
                                    }
                                }else{
                                    acqOtherData.add(c);
                                }
                                break;
                            }
                        }
                    }
                    // ACQ end

                    // 顶置标签
                    boolean isTop = false;
                    if (c.getXtag() != null && c.getXtag().contains("top")) {
                        isTop = true;
                    }

                    // Pinned items lead their own category and go to the All pinned list, but not
                    // to topData or otherData, so the For You fill never draws them. Tag 4 items
                    // also join the editor list. Everything else, tag 2 included, stays in its
                    // category and goes to topData or otherData.
                    if (c.getTag() == 1) {
                        pinlistData.add(c);
                        dData.add(c); // 置顶数据(tag:1)保留在各自分类的前面，同时放入置顶列表
                    } else if (c.getTag() == 4) {
                        editorData.add(c);
                        allData.add(c);
                        if (isTop) {
                            topData.add(c);
                        } else {
                            otherData.add(c);
                        }
                    } else {
                        allData.add(c);
                        if (isTop) {
                            topData.add(c);
                        } else {
                            otherData.add(c);
                        }
                    }
                } else {
                    randomData.add(c);
                }
            }

            // 设置每个分类下置顶数据
            sCategory.setDatas(dData);
            // 追加每个分类其余数据
            sCategory.getDatas().addAll(allData);
            // 可见分类
            if (sCategory.getVisible() == 1) {
                categoryVisiable.add(sCategory);
            }
        }

        // editor's choice乱序
        Collections.shuffle(editorData);

        // All分类
        Category allCategory = new Category();
        allCategory.setName("All");

        // sp:pin:list为1时Top数据放在最前，否则与普通数据一起打散
        SharedPreferences prefs = UserPrefs.prefs;
        // Missing prefs count as 0. With 1, All is top items, then pinned, then ordinary items
        // unshuffled. Otherwise pinned items lead, and top items are merged into otherData and
        // shuffled with it, so the For You fill can draw top items as well.
        int value = prefs != null ? prefs.getInt("sp:pin:list", 0) : 0;
        if (value == 1) {
            allCategory.getDatas().addAll(topData);
            allCategory.getDatas().addAll(pinlistData);
        } else {
            allCategory.getDatas().addAll(pinlistData);
            otherData.addAll(topData);
            Collections.shuffle(otherData);
        }
        allCategory.getDatas().addAll(otherData);

        // 随机数据打散后每隔 5*gap 个位置插入一条
        if (!randomData.isEmpty()) {
            List<CommonData> newData = allCategory.getDatas();
            Collections.shuffle(randomData);
            int gap = AdState.columnCount;
            for (int i = 0; i < randomData.size(); i++) {
                // Random item i targets index (i+1)*5*gap plus up to gap-1. With gap 2, item 0
                // goes to 10 or 11 and item 1 to 20 or 21, each insertion shifting later
                // positions. The loop stops at the first base index not below the list size, and
                // nextInt needs gap above zero.
                int j = (i + 1) * 5 * gap;
                if (newData.size() > j) {
                    int pos = new Random().nextInt(gap) + j;
                    if (newData.size() > pos) {
                        newData.add(pos, randomData.get(i));
                    } else {
                        newData.add(j, randomData.get(i));
                    }
                } else {
                    break;
                }
            }
            allCategory.setDatas(newData);
        }

        // For You分类：acq 100%的数据，不足50个时从普通数据中随机补齐
        Category pinListCategory = new Category();
        pinListCategory.setName("For You");
        if (!acq100Data.isEmpty()){
            Collections.shuffle(acq100Data);
            pinListCategory.getDatas().addAll(acq100Data);
        }
        int pin_size = pinListCategory.getDatas().size();
        if(pin_size < 50){
            List<CommonData> dData = pinListCategory.getDatas();
            // 可补齐的数量不超过普通数据的数量
            int diff = Math.min(50 - pin_size, otherData.size());
            List<CommonData> tmp = new ArrayList<>();
            ArrayList<Integer> randomList = new ArrayList();
            while(randomList.size() < diff){
                int ranIndex = (int)(Math.random() * otherData.size());
                if(!randomList.contains(ranIndex)){
                    randomList.add(ranIndex);
                    tmp.add(otherData.get(ranIndex));
                }
            }
            Collections.shuffle(tmp);
            dData.addAll(tmp);
        }

        // 清空指定分类
        categories.clear();

        // 添加分类单独的List
        categories.add(0, allCategory);
        // Final order is All, For You, Editor's Choice at index 2 when enabled, then the visible
        // source categories.
        categories.add(1, pinListCategory);

        // Editor's choice单独作为一个分类列表
        if (AppConfig.getIns().getChoice() == 1) {
            // Added only when AppConfig choice is 1; its items also appear in All and in their own
            // categories.
            Category editorCategory = new Category();
            editorCategory.setName("Editor's Choice");
            editorCategory.getDatas().addAll(editorData);
            categories.add(2, editorCategory);
        }

        // 添加其他指定普通类
        categories.addAll(categoryVisiable);
    }

    @Override
    @NonNull
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<Category> getCategories() {
        return categories;
    }

    /**
     * Copies element references into the existing final list, so the list object that callers hold
     * stays the same.
     */
    public void setCategories(List<Category> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
    }

    /**
     * 封装的分类类
     */
    public static class Category {
        public String name;
        /**
         * Only a value of 1 keeps the category after rebuildFrom.
         */
        public int visible = 0;
        public int stepOne = 1;
        public int stepOffset = 10;
        /**
         * rebuildFrom replaces this list through setDatas, so references to the old list stop
         * reflecting the category.
         */
        public List<CommonData> datas = new ArrayList<>();

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getVisible() {
            return visible;
        }

        public void setVisible(int visible) {
            this.visible = visible;
        }

        public int getStepOne() {
            return stepOne;
        }

        public void setStepOne(int stepOne) {
            this.stepOne = stepOne;
        }

        public int getStepOffset() {
            return stepOffset;
        }

        public void setStepOffset(int stepOffset) {
            this.stepOffset = stepOffset;
        }

        public List<CommonData> getDatas() {
            return datas;
        }

        public void setDatas(List<CommonData> datas) {
            this.datas = datas;
        }
    }
}
