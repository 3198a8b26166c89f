/*
 * Holds one lazily created, app-wide list of Bible templates, parsed from the bundled asset
 * bible/index.json when getInstance is first called. Callers read the whole list or look up one
 * entry by key. The nested enum maps a template number to a display color by checking which
 * category range the number falls into.
 */
package org.teltabex.app.model;

import androidx.core.content.ContextCompat;

import com.flyworkspace.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.utils.PublicFunction;

/**
 * 圣经单例模式
 *
 */
public class Bible {


    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static Bible instance = null;
    private ArrayList<BibleTemplate> mTemplates = null;


    /**
     * 获取圣经实例
     * @return Bible
     */
    public static Bible getInstance() {
        if (instance == null) {
            instance = new Bible();
        }
        return instance;
    }

    /**
     * Parsing happens inside the constructor, so the first getInstance call does the asset read
     * and JSON parse.
     */
    protected Bible() {
        initBible();
    }

    protected void initBible() {
        Gson gson = new Gson();
        // Gson needs the TypeToken to keep the generic element type, so each entry becomes a
        // BibleTemplate.
        mTemplates = gson.fromJson(PublicFunction.getTextFromAsset("bible/index.json"), new TypeToken<List<BibleTemplate>>() {
        }.getType());
        LogUtils.i(String.valueOf(mTemplates.size()));
    }

    /**
     * 获取圣经所有章节列表
     * @return 列表
     */
    public List<BibleTemplate> getTemplates() {
        return mTemplates;
    }

    /**
     * 根据key值获取章节
     * @param key 索引
     * @return 章节
     */
    public BibleTemplate getTemplate(int key) {
        BibleTemplate result = null;
        // Linear scan that returns the first entry whose key matches, or null when no entry
        // matches.
        for (BibleTemplate item : mTemplates) {
            if (item.getKey() == key) {
                result = item;
                break;
            }
        }
        return result;
    }






    // 圣经分类索引
    public enum BibleCategory {

        /**
         * Each value is the first template number of its category, in ascending order;
         * getColorByTemplate depends on this order.
         */
        Law(1), // 律法书
        OldHistory(6), // 旧约历史
        PoetryAndWisdom(22), // 诗歌与智慧
        MajorProphets(29), // 大先知
        MinorProphets(35), // 小先知
        Gospels(47), // 福音书
        NewHistory(51), // 新约历史
        PaulLetters(52), // 保罗书信
        GeneralLetters(66), // 公同书信
        Prophecy(73); // 预言书

        private int val;

        BibleCategory(int val) {
            this.val = val;
        }

        public int value() {
            return val;
        }

        /**
         * Each branch tests the upper bound, which is the next category's start. For example, 25
         * is not below 6 or 22 but is below 29, so it gets purple. Anything below 6, including 0
         * or a negative number, gets green, and 73 or more gets light_blue.
         */
        public static int getColorByTemplate(int template) {
            int resColor = 0;
            if (template < OldHistory.val) {
                resColor = R.color.green;
            } else if (template < PoetryAndWisdom.val) {
                resColor = R.color.blue;
            } else if (template < MajorProphets.val) {
                resColor = R.color.purple;
            } else if (template < MinorProphets.val) {
                resColor = R.color.yellow;
            } else if (template < Gospels.val) {
                resColor = R.color.red;
            } else if (template < NewHistory.val) {
                resColor = R.color.dark_green;
            } else if (template < PaulLetters.val) {
                resColor = R.color.pink;
            } else if (template < GeneralLetters.val) {
                resColor = R.color.orange;
            } else if (template < Prophecy.val) {
                resColor = R.color.light_green;
            } else {
                resColor = R.color.light_blue;
            }
            // Turns the color resource id into a color int, using the application context.
            return ContextCompat.getColor(AppContext.getInstance(), resColor);
        }
    }
}
