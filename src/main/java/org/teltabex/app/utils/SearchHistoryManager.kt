/*
 * Keeps up to ten search terms as a Gson-encoded JSON list in SettingsStoreUtils, decoding it on
 * each read and rewriting the whole list on each change, newest first.
 */
package org.teltabex.app.utils

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object SearchHistoryManager {

    /**
     * 获取搜索历史列表
     */
    fun getHistoryList(context: Context): MutableList<String>? {
        val json = SettingsStoreUtils.getSearchHistory(context)!!;

        return if (json.isEmpty()) {
            mutableListOf()
        } else {
            val type = object : TypeToken<MutableList<String>>() {}.type
            // Gson returns null when the stored text is the JSON literal null, which the nullable
            // return type allows.
            Gson().fromJson<MutableList<String>>(json, type)
        }
    }

    /**
     * 添加搜索历史（自动去重）
     */
    fun addHistory(context: Context, searchContent: String) {

        // 1. 获取现有列表
        val historyList = getHistoryList(context) ?: mutableListOf()

        // 2. 检查是否已存在相同关键词
        if (historyList.contains(searchContent)) {
            // A repeated term keeps its old position rather than moving to the front.
            return // 已存在则不重复添加
        }

        // 3. 添加到列表头部（按时间倒序）
        historyList.add(0, searchContent)

        // 4. 限制最大记录数（最多存 10 条）
        if (historyList.size > 10) {
            // With ten stored entries the new one makes eleven, so one removal drops the oldest at
            // index 10.
            historyList.removeAt(historyList.size - 1)
        }

        // 5. 保存回设置存储
        SettingsStoreUtils.setSearchHistory(context, Gson().toJson(historyList));
    }

    /**
     * 删除特定历史记录
     */
    fun removeHistory(context: Context, searchContext: String): Boolean {
        val historyList = getHistoryList(context)
        // The list is saved back even when the term was absent.
        val result = historyList?.remove(searchContext) ?: false;
        SettingsStoreUtils.setSearchHistory(context, Gson().toJson(historyList));
        return result;
    }
}
