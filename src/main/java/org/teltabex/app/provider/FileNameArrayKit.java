/*
 * Holds the folder names and key tags that provider code uses as file names: plist is
 * PlanListFileManager's default folder, and current_play_list serves as both folder and key.
 */
package org.teltabex.app.provider;

public class FileNameArrayKit {
    final static String mySheetName = "mysheet";

    public final static String current_play_list = "current_play_list";

    public final static String bibleMark = "bible_mark";            //阅读标记
    public final static String collection_v2 = "collection_v2";    //收藏

    public final static String bibleNote = "bible_note";            //阅读笔记
    public final static String bibleNoteListKey = "bible_note_list_key";        //阅读笔记标记列表

    public final static String liveSubscribeFile = "live_subscribe_list";

    final static String plist = "planlist";
}
