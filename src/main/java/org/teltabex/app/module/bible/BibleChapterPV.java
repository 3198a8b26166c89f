/*
 * Defines how one chapter page and its presenter talk to each other. The view calls the presenter,
 * and the presenter answers through the view's callbacks. subscribe leads to setBibleKey,
 * requestTitle leads to setBibleTitle, and showBible leads to either onGetBibleByLocations or
 * onGetBible(String). The selection actions take the verses the user picked together with the
 * selected text. The audio and note actions need a Context or Activity to start services, screens
 * or the player.
 */
package org.teltabex.app.module.bible;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import org.teltabex.app.activity.BaseActivity;
import org.teltabex.app.model.BibleChapter;
import org.teltabex.app.model.BibleLocation;
import org.teltabex.app.model.BibleSection;
import org.teltabex.app.model.BibleTemplate;
import org.teltabex.app.module.base.BasePresenter;
import org.teltabex.app.module.base.BaseView;
import org.teltabex.app.module.bible.note.NewBibleNoteModel;

/**
 * Contract of one chapter page of the reader.
 */
public interface BibleChapterPV {

    /**
     * Presenter of one chapter. The chapter is fixed when it is created; subscribe tells the view
     * which book and chapter it shows.
     */
    interface BibleChapterPresenter extends BasePresenter {

        //加载经文（含划线与笔记），结果交给 onGetBibleByLocations
        void showBible();

        //书卷和章的标题
        void requestTitle();

        //分享本章
        void share(Context context);

        //分享选中的经文
        void shareSection(Activity activity, List<BibleSection> sections, String text);

        //复制选中的经文
        void copy(Context context, List<BibleSection> sections, String text);

        //为选中的第一节写笔记
        void addBibleNote(BaseActivity activity, List<BibleSection> sections);

        //编辑已有的笔记
        void editBibleNote(BaseActivity activity, NewBibleNoteModel note);

        //下载本章音频
        void downloadChapter(Context context);

        //下载本卷音频
        void downloadTemplate(Context context);

        //播放本章（并接着播放本卷后面的章）
        void play(Activity activity);

        //停止播放
        void stopMusic(Activity activity);
    }

    /**
     * The view gets its presenter through setPresenter and shows whatever the presenter pushes
     * back. One onGetBible overload receives the verses, and the other receives the text to show
     * when there are none.
     */
    interface BibleChapterView extends BaseView<BibleChapterPresenter> {

        //当前的书卷和章
        void setBibleKey(int templateKey, int chapterKey);

        //书卷和章的标题
        void setBibleTitle(String templateTitle, String chapterTitle);

        //经文
        void onGetBible(BibleTemplate template, BibleChapter chapter, List<BibleSection> sectionList);

        //经文，连同本章的划线和笔记
        void onGetBibleByLocations(BibleTemplate template, BibleChapter chapter, List<BibleSection> sectionList,
                                   List<BibleLocation> locationList, List<NewBibleNoteModel> noteList);

        //没有经文时显示的文字
        void onGetBible(String content);
    }
}
