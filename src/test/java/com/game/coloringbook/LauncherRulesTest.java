/*
 * Tests two Launcher-side rules. The first is how AllFactory.rebuildFrom turns a catalogue into
 * its derived categories, checked on a small sample: one picture dated today, one in the past, one
 * in the future, one tagged, and one in a category without "visible". The second is that
 * Launcher.trackReturnDays counts a new calendar day only once.
 */
package com.game.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.game.coloringbook.item.AllFactory;
import com.game.coloringbook.item.CommonData;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import app.data.ArtRepository;
import app.util.UserPrefs;

@RunWith(AppTestRunner.class)
public class LauncherRulesTest {
    static List<String> ids(AllFactory.Category category) {
        List<String> ids = new ArrayList<>();
        for (CommonData data : category.getDatas()) {
            ids.add(data.getItemId());
        }
        return ids;
    }

    @Test
    public void catalogueBuildsAllForYouAndEditorsChoiceWithoutFutureItems() {
        // A started "cat" picture makes pic__cat_0100 the one that resembles a started picture.
        ArtRepository.saveProgress("inprogress", "pic__cat_0042", "1", "#E53935", "#E53935", 10);
        // Today's date in the catalogue's yyyyMMdd form dates pic__owl_0003 today.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        AllFactory factory = new AllFactory();
        factory.rebuildFrom(JSON.parseObject("{\"version\":\"2\",\"categories\":[{\"name\":\"Animals\",\"visible\":1,\"datas\":["
                + "{\"itemId\":\"pic__dog_0001\",\"date\":\"20200101\"},{\"itemId\":\"pic__cat_0100\",\"tag\":4},"
                + "{\"itemId\":\"pic__cow_0002\",\"date\":\"99991231\"},{\"itemId\":\"pic__owl_0003\",\"date\":\"" + today + "\"}]},"
                + "{\"name\":\"Hidden\",\"datas\":[{\"itemId\":\"pic__fox_0004\"}]}]}", AllFactory.class));

        List<String> names = new ArrayList<>();
        for (AllFactory.Category category : factory.getCategories()) {
            names.add(category.getName());
        }
        // The three derived categories come first. "Hidden" has no visible flag, so it is not
        // listed.
        assertEquals(Arrays.asList("All", "For You", "Editor's Choice", "Animals"), names);
        List<String> all = ids(factory.getCategories().get(0));
        // today's picture is pinned first; the hidden category's pictures still reach "All"; the future one nowhere
        assertEquals("pic__owl_0003", all.get(0));
        assertEquals(new HashSet<>(Arrays.asList("pic__dog_0001", "pic__cat_0100", "pic__fox_0004")), new HashSet<>(all.subList(1, 4)));
        // Four pictures: owl first, then dog, cat and fox in any order. The cow dated 99991231 is
        // left out.
        assertEquals(4, all.size());
        // a picture like a started one leads "For You", ordinary pictures fill it
        List<String> forYou = ids(factory.getCategories().get(1));
        assertEquals("pic__cat_0100", forYou.get(0));
        assertTrue(forYou.containsAll(Arrays.asList("pic__dog_0001", "pic__fox_0004")));
        // Editor's Choice holds only the picture that carries tag 4.
        assertEquals(Collections.singletonList("pic__cat_0100"), ids(factory.getCategories().get(2)));
        // Animals keeps owl first, then dog and cat, and drops the future-dated cow.
        assertEquals(Arrays.asList("pic__owl_0003", "pic__dog_0001", "pic__cat_0100"), ids(factory.getCategories().get(3)));
    }

    @Test
    public void aNewDayIsCountedOnceAsAReturnDay() {
        // With no earlier stamp stored, the first call records no return day.
        Launcher.trackReturnDays();
        assertTrue(UserPrefs.getDailyReturnDays().isEmpty());
        // A stamp 24 hours old makes today a new day. The two calls after it must add only one
        // entry, for today.
        UserPrefs.prefs.edit().putLong("return:app", System.currentTimeMillis() - 24 * 3600 * 1000L).apply();
        Launcher.trackReturnDays();
        Launcher.trackReturnDays();
        assertEquals(Collections.singletonList(new SimpleDateFormat("yyyyMMdd").format(new Date())), UserPrefs.getDailyReturnDays());
    }
}
