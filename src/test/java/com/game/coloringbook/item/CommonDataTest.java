/*
 * Parses three catalogue entries with fastjson and sorts them by CommonData's natural order:
 * higher index first, and the entry with no index last. An entry with no src reads back as 2.
 */
package com.game.coloringbook.item;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class CommonDataTest {

    @Test
    public void catalogueItemsParseAndSortByIndexHighestFirst() {
        List<CommonData> items = JSON.parseArray(
                "[{\"itemId\":\"a\",\"index\":2,\"date\":\"20200101\"},"
                        + "{\"itemId\":\"b\",\"index\":5},{\"itemId\":\"c\"}]", CommonData.class);
        Collections.sort(items);
        assertEquals("b", items.get(0).getItemId());
        assertEquals("a", items.get(1).getItemId());
        assertEquals("c", items.get(2).getItemId());
        assertEquals("20200101", items.get(1).getDate());
        assertEquals(2, items.get(2).getSrc());
    }
}
