/*
 * Drives one chapter page of the reader. subscribe resolves the book and chapter from the reading
 * info through BibleManager and must run before the other methods. The other methods return
 * quietly while either the book or the chapter is missing. showBible loads the text, marks and
 * notes off the main thread and delivers them only while the page is attached. The other methods
 * turn the current book, chapter and selected verses into share cards, clipboard text, note editor
 * launches, download requests or a play list. Background loads are held in one CompositeDisposable
 * that unsubscribe clears.
 */
package org.teltabex.app.module.bible;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.activity.AbsMusicControlActivity;
import org.teltabex.app.activity.BaseActivity;
import org.teltabex.app.model.BibleChapter;
import org.teltabex.app.model.BibleLocation;
import org.teltabex.app.model.BibleReadingInfo;
import org.teltabex.app.model.BibleSection;
import org.teltabex.app.model.BibleTemplate;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.module.bible.note.FileNoteManger;
import org.teltabex.app.module.bible.note.NewBibleNoteModel;
import org.teltabex.app.module.bible.widget.EditBibleNoteActivity;
import org.teltabex.app.music.MusicDownloadService;
import org.teltabex.app.provider.BibleManager;
import org.teltabex.app.share.ShareCardActivity;
import org.teltabex.app.share.ShareContentJson;
import org.teltabex.app.utils.AppUtils;
import org.teltabex.app.utils.DateUtils;
import org.teltabex.app.utils.PublicFunction;
import org.teltabex.app.utils.SettingsStoreUtils;

/**
 * Presenter of one chapter page: loads the chapter's text from the book's XML asset together with
 * its marks and notes, and carries out the page's actions (share, copy, notes, audio).
 */
public class BibleChapterPresenterImpl implements BibleChapterPV.BibleChapterPresenter {

    // 笔记文件的类型：1 笔记，2 划线
    private static final int NOTE_TYPE_NOTE = 1;
    private static final int NOTE_TYPE_MARK = 2;
    /**
     * Shown when the book or chapter cannot be found, when the chapter has no verses, and when
     * loading fails.
     */
    private static final String NO_TEXT = "暂无本章经文";

    private final BibleChapterPV.BibleChapterView mView;
    /**
     * Holds the requested book and chapter keys; subscribe resolves mTemplate and mChapter from
     * it.
     */
    private final BibleReadingInfo mReadingInfo;
    private BibleTemplate mTemplate;
    private BibleChapter mChapter;
    /**
     * Collects the loads started by showBible so unsubscribe can cancel them.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * What one load hands to the view.
     */
    private static class ChapterContent {
        /**
         * These fields are assigned once on the background thread and read on the main thread
         * after observeOn hands the result over; final makes them visible there fully built.
         */
        final List<BibleSection> sections;
        final List<BibleLocation> marks;
        final List<NewBibleNoteModel> notes;

        ChapterContent(List<BibleSection> sections, List<BibleLocation> marks, List<NewBibleNoteModel> notes) {
            this.sections = sections;
            this.marks = marks;
            this.notes = notes;
        }
    }

    public BibleChapterPresenterImpl(BibleChapterPV.BibleChapterView view, BibleReadingInfo readingInfo) {
        this.mView = view;
        this.mReadingInfo = readingInfo;
        // The view gets its presenter here, so it can use it as soon as construction ends.
        this.mView.setPresenter(this);
    }

    /**
     * Finds the book and chapter of the current version and tells the view its keys.
     */
    @Override
    public void subscribe() {
        // The book is looked up among the current version's templates; a key that version lacks
        // leaves mTemplate null.
        mTemplate = BibleManager.getInstance().getTemplate(mReadingInfo.getTemplate());
        // getChapter is asked only when the book has a chapter list; otherwise the chapter stays
        // null.
        mChapter = mTemplate != null && mTemplate.getChapters() != null ? mTemplate.getChapter(mReadingInfo.getChapter()) : null;
        if (mTemplate != null && mChapter != null) {
            mView.setBibleKey(mTemplate.getKey(), mChapter.getKey());
        } else {
            // Falls back to the requested keys, so the view still knows its position when nothing
            // resolves.
            mView.setBibleKey(mReadingInfo.getTemplate(), mReadingInfo.getChapter());
        }
    }

    @Override
    public void unsubscribe() {
        // clear cancels pending loads but, unlike dispose, lets new ones be added if the page
        // subscribes again.
        mDisposables.clear();
    }

    /**
     * Parses the book on a background thread (once per book), reads this chapter's marks and notes
     * and hands everything to the view on the main thread. A chapter without text shows NO_TEXT.
     */
    @Override
    public void showBible() {
        if (mTemplate == null || mChapter == null) {
            mView.onGetBible(NO_TEXT);
            return;
        }
        // Locals pin the book and chapter of this call, so the load and its callback agree even if
        // subscribe replaces the fields in the meantime.
        final BibleTemplate template = mTemplate;
        final BibleChapter chapter = mChapter;
        // fromCallable runs loadContent on an io thread once subscribed; an exception thrown there
        // reaches the error branch instead of crashing the app.
        mDisposables.add(Observable.fromCallable(() -> loadContent(template, chapter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(content -> {
                    // The result can arrive after the fragment was detached, when its views can no
                    // longer be used, so it is dropped.
                    if (!isViewActive()) {
                        return;
                    }
                    // The book loaded but this chapter has no verses, so the empty-state text is
                    // shown instead of an empty list.
                    if (content.sections.isEmpty()) {
                        mView.onGetBible(NO_TEXT);
                    } else {
                        mView.onGetBibleByLocations(template, chapter, content.sections, content.marks, content.notes);
                    }
                }, error -> {
                    if (isViewActive()) {
                        mView.onGetBible(NO_TEXT);
                    }
                }));
    }

    /**
     * Runs on a background thread. Each load reads every saved mark and note and keeps only those
     * of this book and chapter, so its cost grows with the total number saved. Marks are reduced
     * to their positions, while notes are kept whole for the view.
     */
    private static ChapterContent loadContent(BibleTemplate template, BibleChapter chapter) {
        // The pager builds neighbouring pages of the same book at once; the lock keeps them from
        // parsing it twice into the same chapters.
        synchronized (template) {
            template.Load();
        }
        // A copy, so the view gets a list of its own that later changes to the chapter's list do
        // not touch.
        List<BibleSection> sections = new ArrayList<>(chapter.getSections());
        Context context = AppContext.getInstance();
        List<BibleLocation> marks = new ArrayList<>();
        for (NewBibleNoteModel mark : FileNoteManger.readAllBibleNotes(context, NOTE_TYPE_MARK)) {
            // Both keys must match; a mark on the same chapter number in another book is skipped.
            if (mark.template == template.getKey() && mark.chapter == chapter.getKey()) {
                marks.add(new BibleLocation(mark.template, mark.chapter, mark.section));
            }
        }
        List<NewBibleNoteModel> notes = new ArrayList<>();
        for (NewBibleNoteModel note : FileNoteManger.readAllBibleNotes(context, NOTE_TYPE_NOTE)) {
            if (note.template == template.getKey() && note.chapter == chapter.getKey()) {
                notes.add(note);
            }
        }
        return new ChapterContent(sections, marks, notes);
    }

    /**
     * A page that has left the screen gets no more results.
     */
    private boolean isViewActive() {
        // A view that is not a fragment always counts as active.
        return !(mView instanceof Fragment) || ((Fragment) mView).isAdded();
    }

    @Override
    public void requestTitle() {
        if (mTemplate == null || mChapter == null) {
            return;
        }
        // A missing book title becomes an empty string, so the view never gets null.
        String templateTitle = mTemplate.getTitle() == null ? "" : mTemplate.getTitle();
        mView.setBibleTitle(templateTitle, chapterTitle(mChapter));
    }

    /**
     * The number, or the title for the introduction (key 0).
     */
    private static String chapterTitle(BibleChapter chapter) {
        String title = chapter.getShortTitle();
        if (TextUtils.isEmpty(title)) {
            // With no short title, key 5 gives "5", and key 0 or below gives the introduction
            // label.
            return chapter.getKey() < 1 ? "引言" : String.valueOf(chapter.getKey());
        }
        return title;
    }

    /**
     * Shares a link to the chapter with its first words.
     */
    @Override
    public void share(Context context) {
        if (context == null || mTemplate == null || mChapter == null) {
            return;
        }
        String title = mTemplate.getTitle() + " " + chapterTitle(mChapter);
        // The summary is the trimmed chapter text cut to 60 characters. For example, 100
        // characters become the first 60 plus an ellipsis, 61 in all, and text of 60 or fewer
        // characters stays as it is.
        String summary = mChapter.getContent().trim();
        if (summary.length() > 60) {
            summary = summary.substring(0, 60) + "…";
        }
        // Section 0 is passed here, where shareSection passes the key of the first selected verse.
        String url = BibleManager.BibleVersion.currentVersion().getShareURL(mTemplate.getKey(), mChapter.getKey(), 0);
        ShareContentJson json = new ShareContentJson();
        json.contentType = ShareContentJson.ShareContentType.web;
        json.title = title;
        json.content = summary;
        json.shareURL = url;
        showShare(context, json);
    }

    /**
     * Shares the selected verses as a card, with their reference and a link.
     */
    @Override
    public void shareSection(Activity activity, List<BibleSection> sections, String text) {
        // Any missing piece or an empty selection ends the call without sharing.
        if (activity == null || mTemplate == null || mChapter == null || sections == null || sections.isEmpty()) {
            return;
        }
        ShareContentJson json = new ShareContentJson();
        json.contentType = ShareContentJson.ShareContentType.bible;
        json.title = AppUtils.createBibleSelectBibleStitle(mTemplate, mChapter, sections);
        json.content = AppUtils.createBibleSelectContextText(mTemplate, mChapter, sections, text);
        // The first verse in the list decides which verse the link points to.
        json.shareURL = BibleManager.BibleVersion.currentVersion().getShareURL(mTemplate.getKey(), mChapter.getKey(), sections.get(0).getKey());
        showShare(activity, json);
    }

    private static void showShare(Context context, ShareContentJson json) {
        if (context instanceof Activity) {
            // The card goes over through a static field, so it is set before the share panel is
            // opened.
            ShareCardActivity.shareModel = json;
            new ShareCardActivity(context).sharePopWindown();
        } else {
            // Without a window for the share panel, the system share sheet takes the text.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, json.title + "\n" + json.content + "\n" + json.shareURL);
            Intent chooser = Intent.createChooser(intent, context.getString(R.string.share));
            // Starting an activity from a context that is not an activity requires NEW_TASK, or
            // the system throws.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        }
    }

    /**
     * Copies the selected words followed by their reference, and a link when the reading settings
     * ask for one.
     */
    @Override
    public void copy(Context context, List<BibleSection> sections, String text) {
        if (context == null || mTemplate == null || mChapter == null || sections == null || sections.isEmpty()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(AppUtils.createBibleSelectContextText(mTemplate, mChapter, sections, text));
        // The result is the selected text, then the reference in brackets, then, if the setting is
        // on, a newline and the link.
        sb.append("(").append(AppUtils.createBibleSelectBibleStitle(mTemplate, mChapter, sections)).append(")");
        if (SettingsStoreUtils.copyForLink()) {
            sb.append("\n").append(BibleManager.BibleVersion.currentVersion()
                    .getShareURL(mTemplate.getKey(), mChapter.getKey(), sections.get(0).getKey()));
        }
        PublicFunction.copyText(context, sb.toString());
    }

    /**
     * Opens the note editor for the first selected verse.
     */
    @Override
    public void addBibleNote(BaseActivity activity, List<BibleSection> sections) {
        if (activity == null || mTemplate == null || mChapter == null || sections == null || sections.isEmpty()) {
            return;
        }
        NewBibleNoteModel model = new NewBibleNoteModel();
        model.template = mTemplate.getKey();
        model.chapter = mChapter.getKey();
        // Only the first selected verse gets the note; the rest of the selection is ignored.
        model.section = sections.get(0).getKey();
        model.updateTimes = DateUtils.getDateFormatter(null, null);
        EditBibleNoteActivity.startActivity(activity, model);
    }

    @Override
    public void editBibleNote(BaseActivity activity, NewBibleNoteModel note) {
        if (activity == null || note == null) {
            return;
        }
        EditBibleNoteActivity.startActivity(activity, note);
    }

    @Override
    public void downloadChapter(Context context) {
        // A key below 1 is the introduction, which has no audio, so nothing is queued.
        if (context == null || mTemplate == null || mChapter == null || mChapter.getKey() < 1) {
            return;
        }
        ArrayList<MusicItem> items = new ArrayList<>();
        items.add(MusicItem.fromBible(mTemplate, mChapter, BibleManager.BibleVersion.currentVersion()));
        download(context, items);
    }

    @Override
    public void downloadTemplate(Context context) {
        if (context == null || mTemplate == null) {
            return;
        }
        // Queues every chapter of the book; an empty list is dropped inside download.
        download(context, bookAudio());
    }

    /**
     * Hands the items to MusicDownloadService as a parcelable list under MUSIC_ITEM with the
     * ACTION_APPEND action. It returns early on an empty list, so no service start and no toast
     * happen then.
     */
    private static void download(Context context, ArrayList<MusicItem> items) {
        if (items.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, MusicDownloadService.class);
        intent.setAction(MusicDownloadService.ACTION_APPEND);
        intent.putParcelableArrayListExtra(MusicDownloadService.MUSIC_ITEM, items);
        context.startService(intent);
        // The toast shows as soon as the service is started, not when the download ends.
        Toast.makeText(context, R.string.music_addto_download, Toast.LENGTH_SHORT).show();
    }

    /**
     * The audio of every chapter of the book; the introduction has none.
     */
    private ArrayList<MusicItem> bookAudio() {
        ArrayList<MusicItem> items = new ArrayList<>();
        if (mTemplate == null || mTemplate.getChapters() == null) {
            return items;
        }
        // The version is read once, so every item in the list uses the same one.
        BibleManager.BibleVersion version = BibleManager.BibleVersion.currentVersion();
        for (BibleChapter chapter : mTemplate.getChapters()) {
            // Keys of 0 or below are skipped, so the introduction never becomes a track.
            if (chapter.getKey() > 0) {
                items.add(MusicItem.fromBible(mTemplate, chapter, version));
            }
        }
        return items;
    }

    /**
     * Plays this chapter and goes on with the rest of the book; from the introduction it starts
     * at chapter 1.
     */
    @Override
    public void play(Activity activity) {
        // Only an AbsMusicControlActivity can take a play list; from any other activity the call
        // does nothing.
        if (!(activity instanceof AbsMusicControlActivity) || mTemplate == null || mChapter == null) {
            return;
        }
        ArrayList<MusicItem> items = bookAudio();
        if (items.isEmpty()) {
            return;
        }
        // The comparison below assumes each item's track key is its chapter key. If nothing
        // matches, the position stays 0. From the introduction, key 0 matches no item, so playback
        // starts at the first item, chapter 1.
        int position = 0;
        for (int i = 0; i < items.size(); i++) {
            // The first match wins, and the loop stops there.
            if (items.get(i).getTrackKey() == mChapter.getKey()) {
                position = i;
                break;
            }
        }
        ((AbsMusicControlActivity) activity).setSongList(items, position);
    }

    @Override
    public void stopMusic(Activity activity) {
        if (activity instanceof AbsMusicControlActivity) {
            AbsMusicControlActivity musicActivity = (AbsMusicControlActivity) activity;
            // Pauses rather than stops, and only while something is playing, so an idle player is
            // left alone.
            if (musicActivity.isPlaying()) {
                musicActivity.pause();
            }
        }
    }
}
