/*
 * Collects the string identifiers the app reports as analytics events, grouped by screen, and
 * sends one of them through the TalkingData TCAgent library by way of a single static method. Each
 * constant names one user action, such as a bottom tab tap, a home card tap, a Bible screen
 * action, a setting change or a list item tap. Callers pick a constant and pass it with a Context
 * to onEvent. The class keeps no state, so calls may come in any order.
 */
package org.teltabex.app.common;

import android.content.Context;

import com.tendcloud.tenddata.TCAgent;

public class EventTracking {
    //--------------------------启动------------------
    public static final String SPLASH_SKIP = "splash_skip";
    //--------------------------底部导航点击事件------------------
    public static final String BOTTOM_TAB_HOME = "tab_home";
    public static final String BOTTOM_TAB_BIBLE = "tab_bible";
    public static final String BOTTOM_TAB_NEWS = "tab_news";
    public static final String BOTTOM_TAB_MUSIC = "tab_music";
    public static final String BOTTOM_TAB_MORE = "tab_more";
    //--------------------------首页功能卡片点击事件------------------
    public static final String CARD_DAILY = "card_daily";
    public static final String CARD_MUSIC = "card_music";
    public static final String CARD_NEWS = "card_news";
    public static final String CARD_PRAYER = "card_prayer";
    public static final String CARD_LIVE = "card_live";
    public static final String CARD_CALENDAR = "card_calendar";
    public static final String CARD_BIBLE_CONTENT = "card_bible_content";
    public static final String CARD_BIBLE_SHARE = "card_bible_share";
    public static final String MAIN_SHARE = "main_share";

    //--------------------------圣经跟读和目录界面的功能项------------------
    public static final String BIBLE_LAST = "bible_last";
    public static final String BIBLE_CONTENT = "bible_content";
    public static final String BIBLE_PLAN_HOME = "bible_plan_home";
    public static final String BIBLE_FAVORITE = "bible_favorite";
    public static final String BIBLE_SEARCH = "bible_search";
    public static final String BIBLE_CATALOG = "bible_catalog";
    public static final String BIBLE_SHARE = "bible_share";
    
    //--------------------------设置项变更------------------
    public static final String PREF_BIBLE_VERSION = "pref_bible_version";
    public static final String PREF_FONT_SIZE = "pref_font_size";
    /**
     * The night mode switch is reported as two separate ids, not one id with a value, because
     * onEvent carries only an id.
     */
    public static final String PREF_NIGHT_MODE_OPEN = "pref_night_mode_open";
    public static final String PREF_NIGHT_MODE_CLOSE = "pref_night_mode_close";

    //--------------------------新闻界面------------------
    public static final String NEWS_BANNER_ITEM = "news_banner_item";
    public static final String NEWS_LIST_ITEM = "news_list_item";

    //--------------------------音乐界面------------------
    public static final String MUSIC_LIST_ITEM = "music_list_item";
    public static final String MUSIC_DOWNLOADED = "music_downloaded";

    //--------------------------直播界面------------------
    public static final String LIVE_TV_CAST = "live_tv_cast";

    //--------------------------更多界面------------------
    public static final String MORE_TAOBAO = "more_taobao";


    /**
     * Forwards the id unchanged to TCAgent.onEvent with no checks and no extra parameters. Any
     * string is accepted, so only by passing the constants above does the same action stay under
     * one id in the reports.
     */
    public static void onEvent(Context context, String eventId) {
        TCAgent.onEvent(context,eventId);
    }
}
