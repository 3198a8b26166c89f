/*
 * Turns one incoming Uri into a single navigation call on TransportView. The constructor registers
 * the presenter with the view, and subscribe routes the stored Uri. Routing always calls
 * insertRootMain first, then switches on the host, reads ids or encoded values from the path
 * segments or query, and calls the matching open method. Any exception thrown while parsing, such
 * as a missing host, a bad number or an absent segment, ends in openMain. unsubscribe does
 * nothing.
 */
package org.teltabex.app.module.transport.presenter;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import org.teltabex.app.module.transport.view.TransportView;

public class TransportPresenterImpl implements TransportPresenter {


    /**
     * Host values matched against Uri.getHost() in analysis. They share one switch with the PAGE_
     * constants below, so every value must be distinct.
     */
    private final static String bible_plan_detial ="plan";
    private static final String join_group = "group";
    private static final String collection = "collection";
    private static final String mySheetPage = "mySheet";
    private static final String page_type_author = "author";
    private static final String orgPage = "org";


    private final Uri mUri;
    private final TransportView mTransportView;

    /**
     * Shape of the JSON carried, URL-safe Base64 encoded, in the first path segment of a wxapp
     * link; Gson fills both fields by their serialized names.
     */
    private static class WxAppInfo{
        @SerializedName("username")
        public String username;

        @SerializedName("path")
        public String path;
    }

    public TransportPresenterImpl(Uri uri, TransportView view) {
        mUri = uri;
        mTransportView = view;
        // The view gets its presenter during construction, before subscribe runs.
        mTransportView.setPresenter(this);
    }

    @Override
    public void subscribe() {
        // Routing happens only here, on the Uri fixed at construction; calling subscribe again
        // repeats all of it, including insertRootMain.
        analysis(mUri);
    }

    private static final String PAGE_TYPE_BROWSER ="browser";
    private static final String PAGE_TYPE_URL ="url";
    private static final String PAGE_TYPE_BIBLE ="bible";
    private static final String PAGE_TYPE_NEWSTAG ="newstag";
    private static final String PAGE_TYPE_NEWS ="news";
    private static final String PAGE_TYPE_DAILY ="daily";
    private static final String PAGE_TYPE_BOOK ="book";
    private static final String PAGE_TYPE_WX_APP ="wxapp";
    private static final String PAGE_TYPE_LIVE ="live";
    private static final String PAGE_TYPE_SAINT ="saint";
    private static final String PAGE_TYPE_CHURCH ="church";
    private static final String PAGE_TYPE_LITURGIC ="liturgic";
    private static final String PAGE_TYPE_MUSIC_ALBUM ="music";
    private static final String PAGE_TYPE_FEEDBACK ="feedback";
    private static final String PAGE_BIBLE_PLAN ="biblePlan";
    private void analysis(Uri url) {
        try {
            String host = url.getHost();
            String path = url.getPath();
            String path1 = url.getEncodedPath();
            String query = url.getQuery();

            Log.d("Jordan", "host:" + host);
            Log.d("Jordan", "url:" + url);
            Log.d("Jordan", "path:" + path);
            Log.d("Jordan", "path1:" + path1);
            Log.d("Jordan", "getQuery:" + url.getQuery());
            Log.d("Jordan", "pathSegments:" + url.getPathSegments());

            List<String> pathSegments = url.getPathSegments();
            // Runs before any routing, so it happens even when the switch later opens nothing or
            // falls back to openMain.
            mTransportView.insertRootMain();

            String version = "";
            // A Uri without a host makes requireNonNull throw, and the outer catch then opens the
            // main page.
            switch (Objects.requireNonNull(host)) {
                case bible_plan_detial:
                    // No guard here: an empty segment list throws IndexOutOfBoundsException and a
                    // non-number throws NumberFormatException, and both end in openMain through
                    // the outer catch.
                    int planId = Integer.parseInt(pathSegments.get(0));
                    mTransportView.enterPlanDetial(planId);
                    break;
                case join_group:
                    int groupId = Integer.parseInt(pathSegments.get(0));
                    mTransportView.joinGroupForPlan(groupId);
                    break;
                case PAGE_TYPE_URL:
                    if(pathSegments != null && !pathSegments.isEmpty()) {
                        // The first segment is the target address in URL-safe Base64; invalid
                        // Base64 throws and ends in openMain. With no segments nothing is opened
                        // beyond the root from insertRootMain.
                        byte[] bytes = Base64.decode(pathSegments.get(0), Base64.URL_SAFE);
                        String urlText = new String(bytes);
                        mTransportView.openWeb(urlText);
                    }
                    break;

                case PAGE_TYPE_BROWSER:
                    if(pathSegments != null && !pathSegments.isEmpty()) {
                        byte[] bytes = Base64.decode(pathSegments.get(0), Base64.URL_SAFE);
                        String urlText = new String(bytes);
                        mTransportView.openBrowser(urlText);
                    }
                    break;
                case PAGE_TYPE_NEWS:
                    if(pathSegments != null && !pathSegments.isEmpty()) {
                        String  news_id = pathSegments.get(0);
                        // A non-numeric id opens the main page and returns; a zero or negative id
                        // opens nothing.
                        long newsId = 0;
                        try{
                            newsId = Long.parseLong(news_id);
                        }catch (Exception e){
                            mTransportView.openMain();
                            return;
                        }
                        if(newsId > 0) {
                            mTransportView.openNews(newsId);
                        }
                    }
                    break;
                case PAGE_TYPE_NEWSTAG:
                    if(pathSegments != null && !pathSegments.isEmpty()) {
                        String tagText = pathSegments.get(0);
                        long tagId = 0;
                        try{
                             tagId = Long.parseLong(tagText);
                        }catch (NumberFormatException e){
                            mTransportView.openMain();
                            return;
                        }
                        if(tagId > 0){
                            mTransportView.openNewsTag(tagId);
                        }
                    }
                    break;
                case PAGE_TYPE_BIBLE:
                    // Defaults when segments are missing. Parsing stops at the first failure and
                    // earlier values stay: for bible/5/3, book becomes 5 and chapter 3, then
                    // get(2) throws and verse stays 1.
                    int book = 1;
                    int chapter = 0;
                    int verse = 1;
                    if(pathSegments != null && !pathSegments.isEmpty()){
                        try{
                            book = Integer.parseInt(pathSegments.get(0).trim());
                            chapter = Integer.parseInt(pathSegments.get(1).trim());
                            verse = Integer.parseInt(pathSegments.get(2).trim());
                        }catch (Exception e){
                            // missing or malformed parts keep their defaults
                        }
                    }
                    if(!TextUtils.isEmpty(query)){
                        // For a query of version=x this yields "x"; with no query, version stays
                        // the empty string set above.
                        version = query.replace("version=", "");
                    }
                    mTransportView.openBible(book, chapter, verse, version);
                    break;
                // Both hosts open the same daily page. Date and dateType stay null without
                // segments, and dateType is null when there is only one segment.
                case PAGE_TYPE_DAILY:
                case PAGE_TYPE_LITURGIC:
                    String date = null;
                    String dateType = null;
                    if(pathSegments != null && !pathSegments.isEmpty()) {
                        date = pathSegments.get(0);
                        dateType = pathSegments.size() > 1 ? pathSegments.get(1) : null;
                    }
                    mTransportView.openDaily(date,dateType);
                    break;
                case PAGE_TYPE_BOOK:
                    // Fewer than two segments opens with all nulls. contentId is taken only when
                    // there are exactly three segments, so two or four or more segments leave it
                    // null.
                    if(pathSegments == null || pathSegments.size() <= 1){
                        mTransportView.openLocationFile(null,null,null);
                    }
                    else{
                        String biblePath = pathSegments.get(0);
                        String bookId = pathSegments.get(1);
                        String contentId = null;
                        if(pathSegments.size() == 3){
                            contentId = pathSegments.get(2);
                        }
                        mTransportView.openLocationFile(biblePath,bookId,contentId);
                    }

                    break;
                case PAGE_TYPE_WX_APP:
                    if(pathSegments != null && !pathSegments.isEmpty()){
                        String info = pathSegments.get(0);
                        byte[] bytes = Base64.decode(info, Base64.URL_SAFE);
                        String wxappInfoStr = new String(bytes);
                        // If the decoded text is empty, Gson returns null and the field read below
                        // throws, which ends in openMain.
                        WxAppInfo appInfo = new Gson().fromJson(wxappInfoStr, WxAppInfo.class);
                        mTransportView.openWxapp(appInfo.username, appInfo.path);
                    }
                    break;
                case PAGE_TYPE_LIVE:
                    String liveCode = null;
                    if(pathSegments != null && !pathSegments.isEmpty()){
                        liveCode = pathSegments.get(0);
                    }
                    // Called even without segments, with a null code; the second argument is
                    // always true here.
                    mTransportView.openLive(liveCode, true);
                    break;
                case PAGE_TYPE_SAINT:
                    // No empty check: without a segment get(0) throws, and a non-number fails in
                    // parseInt, both ending in openMain.
                    String saintId = pathSegments.get(0);
                    mTransportView.openSaintActivity(Integer.parseInt(saintId.trim()));
                    break;
                case PAGE_TYPE_CHURCH:
                    if(pathSegments != null && !pathSegments.isEmpty()){
                        String churchId = pathSegments.get(0);
                        mTransportView.openChurchActivity(Integer.parseInt(churchId.trim()));
                    }else{
                        // No segment opens the church page with id 0.
                        mTransportView.openChurchActivity(0);
                    }

                    break;
                case PAGE_TYPE_MUSIC_ALBUM:
                    // Sub-types map to player 0, album 1, song 2, sheet 3, rank 4. -1 stays for no
                    // segment or an unknown word, and then no inner case matches and nothing is
                    // opened.
                    int musicTypeKey = -1;
                    if(pathSegments != null && !pathSegments.isEmpty()){
                        String musicType = pathSegments.get(0);
                        switch (musicType){
                            case "song":
                                musicTypeKey = 2;
                                break;
                            case "rank":
                                musicTypeKey = 4;
                                break;
                            case "album":
                                musicTypeKey = 1;
                                break;
                            case "sheet":
                                musicTypeKey = 3;
                                break;
                            case "player":
                                musicTypeKey = 0;
                                break;
                        }
                    }
                    switch (musicTypeKey){
                        case 2:
                            // Song and rank read the third segment, so music/song/a/15 opens song
                            // 15. Album and sheet read the second, so music/album/7 opens album 7.
                            // A missing segment throws and ends in openMain.
                            String songId = pathSegments.get(2);
                            mTransportView.openMusic(Long.parseLong(songId));
                            break;
                        case 0:
                            mTransportView.openMusic(-1);
                            break;
                        case 3:
                            String sheetId = pathSegments.get(1);
                            mTransportView.openSheetById(Long.parseLong(sheetId));
                            break;
                        case 1:
                            String albumId = pathSegments.get(1);
                            if(!TextUtils.isEmpty(albumId)){
                                long id = 0;
                                try{
                                    id = Long.parseLong(albumId);
                                }
                                catch (NumberFormatException e){
                                   // A non-numeric album id returns without opening anything
                                   // further, leaving only the root from insertRootMain.
                                   return;
                                }
                                if(id > 0){
                                    mTransportView.openAlbum(id);
                                }
                            }
                            break;
                        case 4:
                            String typeId = pathSegments.get(2);
                            mTransportView.openRankType(typeId);
                            break;
                    }
                    break;
                case PAGE_TYPE_FEEDBACK:
                    mTransportView.openFeedBackList();
                    break;
                case PAGE_BIBLE_PLAN:
                    // pathSegments is not null-checked here. An empty list opens nothing, and a
                    // non-number ends in openMain.
                    if(pathSegments.isEmpty()){
                        break;
                    }
                    int biblePlanId = Integer.parseInt(pathSegments.get(0).trim());
                    mTransportView.openBiblePlan(biblePlanId);
                    break;
                case page_type_author:
                    if(pathSegments.isEmpty()){
                        break;
                    }
                    // -10 is passed when the link is just author/music or has more than two
                    // segments; author/music/3 passes 3. A first segment other than "music" opens
                    // nothing.
                    int type = -10;
                    if("music".equals(pathSegments.get(0))){
                        if(pathSegments.size() == 2){
                            String typeStr = pathSegments.get(1);
                            type = Integer.parseInt(typeStr.trim());
                        }
                        mTransportView.openSingerHome(type);
                    }
                    break;
                case mySheetPage:
                    if(pathSegments != null && !pathSegments.isEmpty()) {
                        String stype = pathSegments.get(0);
                        mTransportView.openMySheet(stype);
                    }else{
                        // Without segments the sheet page opens with an empty type.
                        mTransportView.openMySheet("");
                    }
                    break;
                case collection:
                    mTransportView.openCollection();
                    break;
                case orgPage:
                    // This host reads org_id and id from query parameters rather than the path. A
                    // missing or zero org_id opens nothing, and a non-numeric one ends in
                    // openMain.
                    String orgIdText = url.getQueryParameter("org_id");
                    if(TextUtils.isEmpty(orgIdText)){
                        break;
                    }
                    int orgId = Integer.parseInt(orgIdText);
                    if(orgId == 0){
                        break;
                    }
                    String id_text = url.getQueryParameter("id");
                    // A missing id stays 0, which disables every typed sub-page below and leads to
                    // openMain unless there are no segments.
                    int id = 0;
                    if(!TextUtils.isEmpty(id_text)){
                        id = Integer.parseInt(id_text);
                    }
                    // With no segments the org page opens on org_id alone, whatever id is.
                    if(pathSegments.isEmpty()){
                        mTransportView.openDiocesePage(orgId);
                    }else{
                        String stype = pathSegments.get(0);

                        // Each known type with a non-zero id opens its page and leaves the switch.
                        // An unknown type, or any type with id 0, reaches openMain after the
                        // chain.
                        if(stype.equals("tag") && id != 0){
                            mTransportView.openTagForNewsListPage(orgId, id);
                            break;
                        }else if(stype.equals("news") && id != 0){
                            mTransportView.openDioceseNewPage(orgId, id);
                            break;
                        }else if(stype.equals("track") && id != 0){
                            mTransportView.openDioceseTrackPage(orgId, id);
                            break;
                        }else if(stype.equals("album") && id != 0){
                            mTransportView.openDioceseAlbumPage(orgId, id);
                            break;
                        }else if(stype.equals("book") && id != 0){
                            // content_id is optional: when it is absent the book page opens with
                            // -1, and a non-numeric value ends in openMain.
                            String chapterIdText = url.getQueryParameter("content_id");
                            if(TextUtils.isEmpty(chapterIdText)){
                                mTransportView.openDioceseBookPage(orgId,id, -1);
                                break;
                            }
                            int chapterId = Integer.parseInt(chapterIdText);
                            mTransportView.openDioceseBookPage(orgId, id, chapterId);
                            break;
                        }
                        mTransportView.openMain();


                    }
                    break;
                default:
                    // Unknown hosts open the main page, on top of the root already inserted.
                    mTransportView.openMain();
                    break;
            }
        } catch (Exception e) {
            // Catches every failure above, including unchecked ones from get, parseInt, Base64 and
            // Gson, so a bad link always ends on the main page instead of crashing.
            mTransportView.openMain();
        }
    }


    @Override
    public void unsubscribe() {

    }
}
