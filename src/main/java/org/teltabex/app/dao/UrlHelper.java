/*
 * Holds three string constants naming fetch operations for news, music and daily content.
 */
package org.teltabex.app.dao;

public class UrlHelper {
    public final static String OP_GET_NEWS = "get_news";
    public final static String OP_GET_MUSIC = "get_music";
    public final static String OP_GET_DAILY = "get_daily";
}
