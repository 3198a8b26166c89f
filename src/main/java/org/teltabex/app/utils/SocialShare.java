/*
 * Turns one kind of content into a ShareContentJson of kind web and passes it to open. The content
 * can be an article, a song, a favourite, an album, a song sheet, a singer, a live event, the
 * day's liturgy or the app itself. Each entry point picks a link (a given one, or an index.php
 * query built by createShareLink), a title, a summary and a picture, then calls webContent to
 * normalise the title and summary. open walks the context's wrapper chain with findActivity: a
 * live activity gets the share panel, with the content passed through the static
 * ShareCardActivity.shareModel, and any other context gets an ACTION_SEND chooser. A null item
 * makes an entry point return without sharing.
 */
package org.teltabex.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;

import org.teltabex.app.R;
import org.teltabex.app.common.Constants;
import org.teltabex.app.diocese.model.ArticleEntityModel;
import org.teltabex.app.model.LiveInfo;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.module.live.TrackItem;
import org.teltabex.app.musicv2.collection.CollectionItemModel;
import org.teltabex.app.musicv2.collection.CollectionType;
import org.teltabex.app.musicv2.model.AlbumBaseItemJson;
import org.teltabex.app.musicv2.model.AlbumMetaItemJson;
import org.teltabex.app.musicv2.model.OfficialSheetItemJson;
import org.teltabex.app.musicv2.model.SingerMetaJson;
import org.teltabex.app.share.ShareCardActivity;
import org.teltabex.app.share.ShareContentJson;

/**
 * Shares the app's content as web links. Each entry point builds the link, title, summary and
 * picture of one kind of content and opens the app's share panel (ShareCardActivity: WeChat
 * friends, moments and favourites through the WeChat SDK, QQ and QZone through QQ Connect, and
 * "more" for the system share sheet). Without an activity to show the panel in, the system share
 * sheet opens directly.
 *
 * Links point at the web site (Constants.SERVER + "/index.php?..."), in the forms
 * AppUtils.parseWebUrl maps back to in-app pages.
 */
public class SocialShare {

    /**
     * Cap on summary length in characters, applied by plainText; a longer summary keeps this many
     * characters and gains an ellipsis, so it can end up 101 characters long.
     */
    private static final int MAX_SUMMARY = 100;

    /**
     * The web link for an index.php query, e.g. "m=news&a=content&id=7".
     */
    public static String createShareLink(String query) {
        // The query is appended as is, with no URL encoding, so ids and keys go into the link
        // verbatim.
        return Constants.SERVER + "/index.php?" + query;
    }

    /**
     * The page that presents the app and where to get it.
     */
    public static String getAppShareLink(Context context) {
        return createShareLink("m=goto&t=about&device=android");
    }

    /**
     * Shares a web page. text, when given, is what the system share sheet sends before the link
     * (instead of the title and summary).
     */
    public static void umShareWebLink(Context context, String title, String imageUrl, String content,
                                      String url, String text) {
        // Title and summary go through webContent first, so a null title becomes empty and an HTML
        // summary is flattened and cut.
        ShareContentJson json = webContent(title, content, url, imageUrl);
        // On the chooser path open sends planText as the whole EXTRA_TEXT, so the url is added
        // here or the link would be lost. An empty text leaves planText unset, and open builds
        // title, summary and link instead.
        if (!TextUtils.isEmpty(text)) {
            json.planText = text + "\n" + url;
        }
        open(context, json);
    }

    public static void shareApp(Activity activity) {
        // The summary is fixed text naming the app, and the picture is null, so the panel gets no
        // image URL.
        String appName = activity.getString(R.string.app_name);
        open(activity, webContent(appName, "每日读经、祈祷、圣乐与直播，都在" + appName,
                getAppShareLink(activity), null));
    }

    /**
     * The day's liturgy: the liturgical day and the reading's title, its description and link.
     */
    public static void shareLiturgic(Activity activity, String liturgic, String title, String desc,
                                     String link, String imageUri) {
        // Joins the two with " · " when both are present, else uses whichever exists. Liturgic
        // "Sunday" and title "Gospel" give "Sunday · Gospel"; an empty liturgic gives the title
        // alone, and a null title later becomes "" in webContent.
        String shareTitle = TextUtils.isEmpty(liturgic) ? title
                : TextUtils.isEmpty(title) ? liturgic : liturgic + " · " + title;
        // A reading without its own link falls back to the daily page.
        String url = TextUtils.isEmpty(link) ? createShareLink("m=daily") : link;
        open(activity, webContent(shareTitle, desc, url, imageUri));
    }

    public static void shareArticle(Context context, ArticleEntityModel article) {
        if (article == null) {
            return;
        }
        // A link supplied with the article wins; otherwise the article is linked by its id.
        String url = TextUtils.isEmpty(article.shareLink)
                ? createShareLink("m=news&a=content&id=" + article.id) : article.shareLink;
        // With no summary the full content is used; plainText then strips its tags and cuts it to
        // MAX_SUMMARY characters.
        String summary = TextUtils.isEmpty(article.summary) ? article.content : article.summary;
        open(context, webContent(article.title, summary, url, article.thumbnail));
    }

    public static void shareMusic(Context context, MusicItem item) {
        if (item == null) {
            return;
        }
        // The summary is the artist, the album, or "artist · album" when both are non-empty; an
        // artist with an empty album stays as it is.
        String summary = item.getArtist();
        if (!TextUtils.isEmpty(item.getAlbum())) {
            summary = TextUtils.isEmpty(summary) ? item.getAlbum() : summary + " · " + item.getAlbum();
        }
        // Links the album page with the song marked by song_id, the same form shareCollection
        // builds for a saved song.
        String url = createShareLink("m=music&c=album&id=" + item.getAlbumKey() + "&song_id=" + item.getTrackKey());
        open(context, webContent(item.getTitle(), summary, url, item.getAlbumArtSrc()));
    }

    /**
     * A saved favourite (album, song sheet, singer, article or song), linked by its kind.
     */
    public static void shareCollection(Context context, CollectionItemModel model) {
        // userType decides the link form, so a favourite without it cannot be shared.
        if (model == null || model.userType == null) {
            return;
        }
        int type = model.userType.type;
        String query;
        // Default summary, replaced only for singers.
        String summary = model.getSummary();
        if (type == CollectionType.album.type) {
            query = "m=music&c=album&id=" + model.getItemId();
        } else if (type == CollectionType.sheet.type) {
            query = "m=music&c=sheet&id=" + model.getItemId();
        } else if (type == CollectionType.singer.type) {
            query = "m=author&id=" + model.getItemId();
            // Singers take their description from singerHotJson, or an empty summary when that is
            // missing.
            summary = model.singerHotJson() == null ? "" : model.singerHotJson().description;
        } else if (type == CollectionType.typeNew.type) {
            query = "m=news&a=content&id=" + model.getItemId();
        } else if (type == CollectionType.music.type && model.musicModel() != null) {
            query = "m=music&c=album&id=" + model.musicModel().albumId + "&song_id=" + model.musicModel().trackKey;
        } else {
            return;
        }
        // Title and icon come from the model for every kind.
        open(context, webContent(model.getTitle(), summary, createShareLink(query), model.getIcon()));
    }

    /**
     * An album; albums of an organisation (orgId above 0) are linked on its page.
     */
    public static void shareAlbumByModel(Activity activity, AlbumBaseItemJson album, int orgId) {
        if (album == null || album.albumMetaItemJson() == null) {
            return;
        }
        AlbumMetaItemJson meta = album.albumMetaItemJson();
        // An orgId of 0 or less means no organisation. For example, orgId 5 with album 12 gives
        // "m=org&module=album&org_id=5&id=12", while orgId 0 gives "m=music&c=album&id=12".
        String query = orgId > 0 ? "m=org&module=album&org_id=" + orgId + "&id=" + meta.id
                : "m=music&c=album&id=" + meta.id;
        String summary = meta.description;
        // An empty description falls back to the singer's name; without a singer the summary stays
        // empty after webContent.
        if (TextUtils.isEmpty(summary) && album.singerMetaJson() != null) {
            summary = album.singerMetaJson().name;
        }
        open(activity, webContent(meta.name, summary, createShareLink(query), meta.imageUrl));
    }

    public static void shareOfficeSheet(Activity activity, OfficialSheetItemJson sheet) {
        if (sheet == null) {
            return;
        }
        // The recommendation reason is preferred, and the description is the fallback.
        String summary = TextUtils.isEmpty(sheet.recommendReason) ? sheet.description : sheet.recommendReason;
        open(activity, webContent(sheet.name, summary, createShareLink("m=music&c=sheet&id=" + sheet.id),
                sheet.imageUrl));
    }

    public static void shareSinger(Activity activity, SingerMetaJson singer) {
        if (singer == null) {
            return;
        }
        open(activity, webContent(singer.name, singer.description, createShareLink("m=author&id=" + singer.id),
                singer.photoUrl));
    }

    public static void shareLive(Context context, LiveInfo live) {
        if (live == null) {
            return;
        }
        // Linked by the live id alone, with the poster as the picture.
        open(context, webContent(live.getTitle(), live.getDescription(),
                createShareLink("m=live&id=" + live.getId()), live.getPoster()));
    }

    /**
     * A programme of a live event; a running one is announced as live.
     */
    public static void shareLive(Context context, TrackItem track, boolean isLiving) {
        if (track == null) {
            return;
        }
        // A share URL configured on the home live model wins; a null model or an empty URL falls
        // back to the live page by the track's id.
        String url = track.getHomeLiveModel() == null ? null : track.getHomeLiveModel().configShareUrl();
        if (TextUtils.isEmpty(url)) {
            url = createShareLink("m=live&id=" + track.getId());
        }
        // isLiving comes from the caller, not from the track itself.
        String title = isLiving ? "正在直播：" + track.getTitle() : track.getTitle();
        // The description is the parent live event's, or none when the track has no live.
        String summary = track.getLive() == null ? null : track.getLive().getDescription();
        open(context, webContent(title, summary, url, track.getPoster()));
    }

    /**
     * Every shared item is built here. The title is never null and the summary is always plain
     * text of at most MAX_SUMMARY characters plus an ellipsis. The url and image pass through
     * unchanged, and the image may be null.
     */
    private static ShareContentJson webContent(String title, String summary, String url, String imageUrl) {
        ShareContentJson json = new ShareContentJson();
        json.contentType = ShareContentJson.ShareContentType.web;
        json.title = title == null ? "" : title;
        json.content = plainText(summary);
        json.shareURL = url;
        json.shareImageURL = imageUrl;
        return json;
    }

    /**
     * HTML summaries become plain text, cut to MAX_SUMMARY characters.
     */
    private static String plainText(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Strips tags, turns &nbsp; into spaces and collapses runs of whitespace, so
        // "<p>Hi&nbsp;there</p>\n" becomes "Hi there". Other entities stay as written.
        String plain = text.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").replaceAll("\\s+", " ").trim();
        // A 150-character summary keeps its first 100 characters and gains "…"; one of exactly 100
        // stays whole.
        return plain.length() > MAX_SUMMARY ? plain.substring(0, MAX_SUMMARY) + "…" : plain;
    }

    private static void open(Context context, ShareContentJson json) {
        // Without any context the share is dropped silently.
        if (context == null) {
            return;
        }
        Activity activity = findActivity(context);
        // A finishing activity cannot host the panel, so it falls through to the chooser, as a
        // context with no activity does.
        if (activity != null && !activity.isFinishing()) {
            // The content reaches the panel through a static field set before the panel is
            // created; each later share overwrites it.
            ShareCardActivity.shareModel = json;
            new ShareCardActivity(activity).sharePopWindown();
            return;
        }
        // The chooser path sends plain text only, with the title as the subject.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, json.title);
        String text = json.planText;
        if (TextUtils.isEmpty(text)) {
            // Without planText the text is the title, summary and link on three lines.
            text = json.title + "\n" + json.content + "\n" + json.shareURL;
        }
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.share));
        // NEW_TASK lets a context that is not an activity, such as the application, start the
        // chooser.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers, such as a themed wrapper around an activity, until an
        // Activity turns up; a chain with none gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
