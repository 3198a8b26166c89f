/*
 * Keeps process-wide static state: two string-keyed maps, one of single integers and one of
 * integer lists, plus one string key.
 */
package org.teltabex.app.model.bible;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadingItemManager {
    public static Map<String,Integer> readTimeList = new HashMap<>();

    public static Map<String, List<Integer>> readingCacehsList = new HashMap<>();

    public static String onlyKey;  //这里面存储一个唯一的id
}
