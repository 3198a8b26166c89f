/*
 * Static helpers with no shared state. They clean Bible text and build share titles, build API
 * URLs and cache folders, and check phone numbers. They also open the store page and map web links
 * onto the app's own scheme. parseWebUrl turns a link's query parameters into a Constants.SCHEMA
 * path, and isInternalUrl uses isDomainOrSubdomain to decide whether a link's host belongs to the
 * app's known domains.
 */
package org.teltabex.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.flyworkspace.utils.StorageUtils;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.teltabex.app.common.Constants;
import org.teltabex.app.model.BibleChapter;
import org.teltabex.app.model.BibleSection;
import org.teltabex.app.model.BibleTemplate;

public class AppUtils {

    public final static String WX_APPID = "YOUR_WECHAT_APP_ID";

    /**
     * 过滤掉标题、经文中的无用信息；
     */
    public static String filterBibleContent(String content){
        // Each line is trimmed and stripped of circled numerals ① to ㉕, every run of ASCII digits
        // and the 📒 mark, then trimmed again. Every line, the last included, is followed by "\n";
        // for example, "  3 In the beginning" becomes "In the beginning\n". Digits inside the
        // verse text are removed too.
        if( content == null || content.isEmpty() ) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        String[] contents = content.split("\n");
        for (int i = 0; i < contents.length; i++) {
            String title = contents[i];
            title = title.replaceAll("^\\s+|\\s+$","");
            String reg = "[①②③④⑤⑥⑦⑧⑨⑩⑪⑫⑬⑭⑮⑯⑰⑱⑲⑳㉑㉒㉓㉔㉕]|[0-9]+|📒";
            title = title.replaceAll(reg,"");
            title = title.trim();
            stringBuilder.append(title).append("\n");
        }
        return stringBuilder.toString();
    }

    /**
     * 生成分享的经文内容；
     */
    public static String createBibleSelectContextText(BibleTemplate template, BibleChapter chapter, List<BibleSection> paragraphs, String paragraphsString){
        // template, chapter and paragraphs only feed the guard that returns "" when any is null or
        // paragraphs is empty. The text comes from paragraphsString, cleaned with the same pattern
        // as filterBibleContent but as one block. Only its outer whitespace is trimmed, and inner
        // newlines stay.
        if( template == null || chapter == null || paragraphs == null || paragraphs.isEmpty() ) {
            return "";
        }
        String str = paragraphsString;
        str = str.replaceAll("^\\s+|\\s+$","");
        String reg = "[①②③④⑤⑥⑦⑧⑨⑩⑪⑫⑬⑭⑮⑯⑰⑱⑲⑳㉑㉒㉓㉔㉕]|[0-9]+|📒";
        str = str.replaceAll(reg,"");
        str = str.trim();
        return str;
    }

    /**
     * 生成分享的标题信息；
     */
    public static String createBibleSelectBibleStitle(BibleTemplate template, BibleChapter chapter, List<BibleSection> paragraphs){
        if( template == null || chapter == null || paragraphs == null || paragraphs.isEmpty() ) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Builds "title key:first" or "title key:first~last" from the first and last paragraph
        // numbers. With chapter key 1, numbers 3 and 5 give "... 1:3~5", while a single verse or a
        // last number not above the first gives just "... 1:3".
        stringBuilder.append(template.getTitle()).append(" ").append(chapter.getKey());
        if (!paragraphs.isEmpty()) {
            int sectionBegin = paragraphs.get(0).getNumber();
            stringBuilder.append(":").append(sectionBegin);
            int sectionEnd = paragraphs.get(paragraphs.size() - 1).getNumber();
            if (sectionEnd > sectionBegin) {
                stringBuilder.append("~").append(sectionEnd);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * For example, op "login" gives Constants.SERVER + "/api.php?op=login"; op is appended without
     * URL encoding.
     */
    public static String getUrl(String op) {
        return Constants.SERVER + "/api.php?op=" + op;
    }

    public static String getTestUrl(String op) {
        return Constants.EASTER_SERVER + "/api/" + op;
    }

    /**
     * Returns the "http" folder under the storage cache dir, creating it when absent; mkdir
     * creates only that one level.
     */
    public static File httpCachedDir(Context context) {
        File result = new File(StorageUtils.cachedDir(context), "http");
        if( !result.exists() ) result.mkdir();
        return result;
    }

    /**
     * Same as httpCachedDir but for a folder named by the caller.
     */
    public static File getCachedDir(Context context, String folderName) {
        File result = new File(StorageUtils.cachedDir(context), folderName);
        if( !result.exists() ) result.mkdir();
        return result;
    }

    /**
     * 验证手机号是否合法
     *
     * @param mobiles,手机号码
     */
    public static boolean isMobileNO(String mobiles) {
        if( TextUtils.isEmpty(mobiles) ) return  false;
        // Only for the nation whose id is 86 is the number checked strictly: exactly 11 digits,
        // starting with 1 and then a digit from 3 to 9. For any other nation, a string longer than
        // 3 characters passes, and null or empty always fails.
        if( SettingsStoreUtils.readCurrentNation().id == 86 ) {
            Pattern p = Pattern.compile("^1[3-9][0-9]{9}$");
            Matcher m = p.matcher(mobiles);
            return m.matches();
        }
        else if( mobiles.length() > 3 ){
            return true;
        }
        else {
            return false;
        }
    }

    public static void launchAppStore(Context c) {
        String packageName = c.getPackageName();
        String url = "market://details?id=" + packageName;
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            c.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Maps a web link to an in-app SCHEMA path chosen by the "m" query parameter, with "c" picking
     * a sub-page. An unknown or missing m, or a missing required id, returns "".
     */
    public static String parseWebUrl(final String url) {
        String result = "";
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String m = uri.getQueryParameter("m");
        String c = uri.getQueryParameter("c");
        Log.v("", "read_wx_url" + m);
        if( "plan".equals(m)) {
            String value = uri.getQueryParameter("id");
            result = Constants.SCHEMA + "plan//" + value;
        }
        else if( "group".equals(m)) {
            String id = uri.getQueryParameter("id");
            result = Constants.SCHEMA + "group//" + id;
        }
        else if( "org".equals(m)) {
            String tagId = uri.getQueryParameter("org_id");
            String id = uri.getQueryParameter("id");
            if( tagId != null && id != null ) {
                try {
                    // Both ids must parse as integers; otherwise the exception is swallowed and
                    // the result stays "".
                    int tagid = Integer.parseInt(tagId);
                    int twebId = Integer.parseInt(id);
                    result = Constants.SCHEMA + "org//tag?org_id=" + tagid + "&id=" + twebId;
                }
                catch (Exception ignored){ }
            }
            else {
                result = "";
            }
        }
        else if( "church".equals(m)) {
            String id = uri.getQueryParameter("id");
            if( !TextUtils.isEmpty(id)  ) {
                result = Constants.SCHEMA + "church//" + id;
            }
            else {
                result = Constants.SCHEMA + "church";
            }
        }
        else if( "author".equals(m)) {
            String id = uri.getQueryParameter("id");
            if( !TextUtils.isEmpty(id)  ) {
                result = Constants.SCHEMA + "author//music//" + id;
            }
            else {
                result = Constants.SCHEMA + "author//music";
            }
        }
        else if( "news".equals(m) || "content".equals(m) ) {
            // A tag link with a non-empty tagid wins. Otherwise the plain id, when present, gives
            // a news page.
            if (c != null && c.equals("tag")) {
                String tagId = uri.getQueryParameter("tagid");
                if( tagId != null && !tagId.isEmpty() ) {
                    result = Constants.SCHEMA + "newstag//" + tagId;
                }
            }
            if( result.isEmpty() ) {
                String id = uri.getQueryParameter("id");
                if( id != null && !id.isEmpty() ) {
                    result = Constants.SCHEMA + "news//" + id;
                }
            }
        }
        else if( "bible".equals(m) ) {
            // Each level is appended only when the one before it is present. For example,
            // template=1&chapter=3 gives SCHEMA + "bible//1//3", and a section without a chapter
            // is ignored.
            result = Constants.SCHEMA + "bible";
            String template = uri.getQueryParameter("template");
            if( template != null && !template.isEmpty() ) {
                result += "//" + template;
                String chapter = uri.getQueryParameter("chapter");
                if( chapter != null && !chapter.isEmpty() ) {
                    result += "//" + chapter;

                    String section = uri.getQueryParameter("section");
                    if( section != null && !section.isEmpty() ) {
                        result += "//" + section;
                    }
                }
            }
        }
        else if( "music".equals(m) ) {
            if( "album".equals(c) ) {
                String id = uri.getQueryParameter("id");
                String songId = uri.getQueryParameter("song_id");
                if( id != null && !id.isEmpty() ) {
                    result = Constants.SCHEMA + "music//album//" + id;
                    if( songId != null && !songId.isEmpty() ) {
                        // A song_id turns the album link into a song link carrying both ids.
                        result = Constants.SCHEMA + "music//song//" + id + "//" + songId;
                    }
                }
            }
            else if( "sheet".equals(c) ) {
                String id = uri.getQueryParameter("id");
                if (id != null && !id.isEmpty()) {
                    result = Constants.SCHEMA + "music//sheet//" + id;
                }
            }
            // A non-empty type replaces any album or sheet link built above, whatever the value of
            // c.
            String type = uri.getQueryParameter("type");
            if (!TextUtils.isEmpty(type)) {
                result = Constants.SCHEMA + "music//rank//" + type;
            }
        }
        else if( "daily".equals(m) ) {
            result = Constants.SCHEMA + "daily";
            String date = uri.getQueryParameter("date");
            if( date != null && !date.isEmpty() ) {
                result = result + "//" + date;

                String stype = uri.getQueryParameter("stype");
                if( stype != null && !stype.isEmpty() ) {
                    result = result + "//" + stype;
                }
            }
        }
        else if( "live".equals(m) ) {
            result = Constants.SCHEMA + "live";
        }
        else if( "book".equals(m) ) {
            // Any present id, item and subItem are joined with "/" and the trailing slash is
            // dropped. For example, id=5&item=2 gives "5/2/", then "5/2", so the result is SCHEMA
            // + "book/5/2"; with none present it is SCHEMA + "book/".
            result = "";
            String id = uri.getQueryParameter("id");
            if( id != null ) {
                result += id + "/";
            }
            String item = uri.getQueryParameter("item");
            if( item != null ) {
                result += item + "/";
            }
            String subItem = uri.getQueryParameter("subItem");
            if( subItem != null ) {
                result += subItem + "/";
            }
            if( result.length() > 1 ) {
                result = result.substring(0, result.length() - 1);
            }
            result = Constants.SCHEMA + "book/" + result;
        }
        return result;
    }

    /**
     * Returns true when the host is missing, equals one of the five listed domains, or is a
     * subdomain of one; any other host is external.
     */
    public static boolean isInternalUrl(final String url) {
        Uri tURI = Uri.parse(url);
        String domain = tURI.getHost();
        if( domain == null ) {
            //域名为空表示为非网络协议，故做字母一致性处理
            return true;
        }
        else if( isDomainOrSubdomain(domain, "helper-site.example") ) {
            return true;
        }
        else if( isDomainOrSubdomain(domain, "appsite.example") ) {
            return true;
        }
        else if( isDomainOrSubdomain(domain, "partner-one.example") ) {
            return true;
        }
        else if( isDomainOrSubdomain(domain, "partner-two.example") ) {
            return true;
        }
        else if( isDomainOrSubdomain(domain, "partner-three.example") ) {
            return true;
        }
        return false;
    }

    private static boolean isDomainOrSubdomain(String host, String domain) {
        String h = host.toLowerCase(Locale.ROOT);
        if( h.endsWith(".") ) {
            h = h.substring(0, h.length() - 1);
        }
        return h.equals(domain) || h.endsWith("." + domain);
    }

}
