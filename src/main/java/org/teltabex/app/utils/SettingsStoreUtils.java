/*
 * Keeps the app's settings in the default SharedPreferences store, behind typed static getters and
 * setters that each have a fixed key and a fallback value for when nothing is stored yet. Private
 * int, string and float helpers and the public boolean and long helpers all open the same store,
 * and every write goes through an Editor committed with apply(). Several methods format the
 * current day or time as a string and compare it with a stored string to allow an action once per
 * day or once per interval. A few members keep state only in static memory, and one method opens a
 * permission or app-details settings screen chosen by the device manufacturer.
 */
package org.teltabex.app.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cz.msebera.android.httpclient.util.TextUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.teltabex.app.AppContext;
import org.teltabex.app.dialog.BibleItemSetType;
import org.teltabex.app.model.newMusic.NameIDJson;
import org.teltabex.app.module.userdata.DataUpdateAction;
import org.teltabex.app.provider.EnumManager;
import org.teltabex.app.provider.UserManager;

public class SettingsStoreUtils {
    public static final String FONT_SIZE = "font_size";
    public static final String SEARCH_HISTORY = "search_history";
    public static final String SPLASH_SKIP_TIME = "splash_skip_time";
    public static final String CLEAR_CACHE = "clear_cache";
    public static final String BIBLE_BG = "bible_bg";
    public static final String BIBLE_VERSION = "bible_version";
    public static final String BIBLE_FONT_SIZE = "bible_font_size";
    public static final String USER_INFO = "userinfo";
    public static final String PERMISSION_STATE = "permission_state";
    public static final String VERSION_CODE = "version_code";
    public static final String TEMP_SHARE = "temp_share";
    /**
     * Plain static fields, not preference values: they live only in process memory, start as false
     * and 0, and reset whenever the process restarts.
     */
    public static boolean currentMusicIsNeedPlayFinished;
    public static int play_timer_action_duration_index;

    /**
     * Every accessor in this class goes through this, so all keys share one default preferences
     * file and must not collide with each other or with other users of that file.
     */
    private static SharedPreferences getSharedPreference(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The listener fires for a change to any key in the shared store, so it must check which key
     * changed; unregister with the same listener instance.
     */
    public static void registerOnSharedPreferenceChangeListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        getSharedPreference(context).registerOnSharedPreferenceChangeListener(listener);
    }

    public static void unRegisterOnSharedPreferenceChangeListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        getSharedPreference(context).unregisterOnSharedPreferenceChangeListener(listener);
    }

    private static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    private static int getInt(Context context, String key, int defValue) {
        SharedPreferences sp = getSharedPreference(context);
        return sp.getInt(key, defValue);
    }

    /**
     * Returns true only if setIgnoreVersion stored the same yyyyMMdd string earlier today; on the
     * next day the formatted string differs, so it turns false again without any reset.
     */
    public static boolean isIgnoreVersion(){
        Date date = new Date();
        String dateStr = DateUtils.getDateFormatter(date,"yyyyMMdd");
        return dateStr.equals(getString(AppContext.getInstance(),"today_is_ignore_verion"));
    }

    public static void setIgnoreVersion(){
        Date date = new Date();
        String dateStr = DateUtils.getDateFormatter(date,"yyyyMMdd");
        saveString(AppContext.getInstance(),"today_is_ignore_verion",dateStr);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a read
     * right after this already sees the new value.
     */
    private static void saveInt(Context context, String key, int value) {
        SharedPreferences prefs = getSharedPreference(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Missing keys come back as an empty string, which the callers below test for to choose their
     * own fallbacks.
     */
    private static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    private static String getString(Context context, String key, String defValue) {
        SharedPreferences prefs = getSharedPreference(context);
        return prefs.getString(key, defValue);
    }

    private static void saveString(Context context, String key, String value) {
        SharedPreferences prefs = getSharedPreference(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void saveTodayDate(String date) {
        saveString(AppContext.getInstance(), "today_date", date);
    }

    public static String getTodayDate() {
        return getString(AppContext.getInstance(), "today_date");
    }

    /**
     * Reads the flag and then always sets it to true, so this returns true only on the first call
     * against this store and false on every call after that.
     */
    public static boolean isNeedReadCahceFile(){
        boolean isRead = getBoolean(AppContext.getInstance(),"is_read");
        saveBoolean(AppContext.getInstance(),"is_read",true);
        return !isRead;
    }

    /**
     * Reads only the FONT_SIZE key with 1.0 as the default; saveFloat writes the same key, so the
     * two act as the font-size pair and nothing else.
     */
    private static float getFloat(Context context) {
        SharedPreferences prefs = getSharedPreference(context);
        return prefs.getFloat(FONT_SIZE, 1.0f);
    }

    private static void saveFloat(Context context, float value) {
        SharedPreferences prefs = getSharedPreference(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(FONT_SIZE, value);
        editor.apply();
    }

    public static int currentCalenderStyle() {
        return getInt(AppContext.getInstance(), "calendar_style_value", 1);
    }

    public static void setCurrentCalendarStyle(int type) {
        saveInt(AppContext.getInstance(), "calendar_style_value", type);
    }

    /**
     * Looks up this app's own package; a null or empty versionName becomes an empty string.
     */
    public static String currentDeviceVersionName() {
        PackageManager manager = AppContext.getInstance().getPackageManager();
        PackageInfo info;
        try {
            info = manager.getPackageInfo(AppContext.getInstance().getPackageName(), 0);
            String version = info.versionName;
            return TextUtils.isEmpty(version) ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            // Wrapped as an unchecked exception because the app's own package name is being looked
            // up.
            throw new RuntimeException(e);
        }
    }

    public static String getRecentlyImageURL() {
        return getString(AppContext.getInstance(), "recently_play_image_url");
    }

    public static void setRecentlyImageURL(String url) {
        saveString(AppContext.getInstance(), "recently_play_image_url", url);
    }

    public static String getCollectionImageURL() {
        return getString(AppContext.getInstance(), "recently_collection_image_url");
    }

    public static void setCollectionImageURL(String url) {
        saveString(AppContext.getInstance(), "recently_collection_image_url", url);
    }

    public static boolean getIsOpenBiblePlanNotification() {
        return getBoolean(AppContext.getInstance(), "is_open_notification");
    }

    public static void setBiblePlanNotification(boolean isShow) {
        saveBoolean(AppContext.getInstance(), "is_open_notification", isShow);
    }

    /**
     * Falls back to "20:00" when no time has been saved through saveBiblePlanTime.
     */
    public static String getBiblePlanNotificationTime() {
        String value = getString(AppContext.getInstance(), "bible_plan_time");
        if (TextUtils.isEmpty(value))
            return "20:00";
        return value;
    }

    public static boolean copyForLink() {
        return getBoolean(AppContext.getInstance(), "copy_bible_for_link", true);
    }

    public static void setCopyBibleForLink(boolean enable) {
        saveBoolean(AppContext.getInstance(), "copy_bible_for_link", enable);
    }

    public static boolean isOpenBibleAutoRead() {
        return getBoolean(AppContext.getInstance(), "open_bible_auto_read_key");
    }

    public static void setBibleAutoRead(boolean isAuto) {
        saveBoolean(AppContext.getInstance(), "open_bible_auto_read_key", isAuto);
    }

    public static void setAutoReadTimer(int value) {
        saveInt(AppContext.getInstance(), "auto_read_timer_value", value);
    }

    public static int getAutoReadTimer() {
        return getInt(AppContext.getInstance(), "auto_read_timer_value", 4);
    }

    /**
     * Each setting type gets its own key built from its toString(); -1 marks a key that was never
     * saved, and it is then replaced by 80 for EdgeSpan and 45 for every other type.
     */
    public static int getBibleProgressValue(BibleItemSetType type) {
        int value = getInt(AppContext.getInstance(), "bible_progress_key_" + type.toString(), -1);
        if (value == -1) {
            if (type == BibleItemSetType.EdgeSpan)
                return 80;
            return 45;
        }
        return value;
    }

    public static void saveBibleProgressValue(BibleItemSetType type, int value) {
        saveInt(AppContext.getInstance(), "bible_progress_key_" + type.toString(), value);
    }

    public static void saveBiblePlanTime(String hour_min) {
        saveString(AppContext.getInstance(), "bible_plan_time", hour_min);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    /**
     * Public so callers can use arbitrary keys; the key alone decides which entry is read, so the
     * key strings used by other methods here must not be reused for a different meaning.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences prefs = getSharedPreference(context);
        return prefs.getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        SharedPreferences prefs = getSharedPreference(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Stored as a float under its own key, separate from the int "html_font_size_by_user" setting
     * below; getHTMLFontProgress returns 0 when it has never been set.
     */
    private static final String html_font_progress = "html_font_progress";

    public static void setHTMLFontProgress(float value) {
        SharedPreferences prefs = getSharedPreference(AppContext.getInstance());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(html_font_progress, value);
        editor.apply();
    }

    public static float getHTMLFontProgress() {
        SharedPreferences prefs = getSharedPreference(AppContext.getInstance());
        return prefs.getFloat(html_font_progress, 0f);
    }

    public static int getHTMLFontSize() {
        return getInt(AppContext.getInstance(), "html_font_size_by_user", 0);
    }

    public static void setHTMLFontSize(int value) {
        // Zero and negative sizes are all stored as 0, which is also the value returned when
        // nothing is stored.
        if (value <= 0) {
            value = 0;
        }
        saveInt(AppContext.getInstance(), "html_font_size_by_user", value);
    }

    public static String getCurrentVersion() {
        String value = getString(AppContext.getInstance(), "bible_mulu_version");
        // An empty or missing value is reported as "=" instead of an empty string.
        if (TextUtils.isEmpty(value))
            return "=";
        return value;
    }

    public static void setCurrentVersion(String version) {
        saveString(AppContext.getInstance(), "bible_mulu_version", version);
    }

    public static void saveLong(Context context, String key, long value) {
        SharedPreferences prefs = getSharedPreference(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        SharedPreferences prefs = getSharedPreference(context);
        return prefs.getLong(key, defaultValue);
    }

    public static int getVersionCode(Context context) {
        return getInt(context, VERSION_CODE, 0);
    }

    public static void setVersionCode(Context context, int newVersionCode) {
        saveInt(context, VERSION_CODE, newVersionCode);
    }

    /**
     * The caller chooses the key, so this pair reads and writes whatever string is under it.
     */
    public static String deviceId(String key) {
        return getString(AppContext.getInstance(), key);
    }

    public static void saveDeiviceId(String key, String deviceId) {
        saveString(AppContext.getInstance(), key, deviceId);
    }

    public static float getFontSize(Context context) {
        return getFloat(context);
    }

    public static void setFontSize(Context context, float fontSize) {
        saveFloat(context, fontSize);
    }

    /**
     * Writes through the same FONT_SIZE key as setFontSize: true stores 1.5, false stores 1.0.
     */
    public static void setCurrentUserModel(boolean isOld) {
        setFontSize(AppContext.getInstance(), isOld ? 1.5f : 1.0f);
    }

    /**
     * Any stored font size above 1.0 counts as big, including values set through setFontSize, not
     * just the 1.5 from setCurrentUserModel.
     */
    public static boolean getUserModelIsBig() {
        return getFontSize(AppContext.getInstance()) > 1.0f;
    }

    /**
     * Keeps at most one DataUpdateAction per type inside a single JSON array string; does nothing
     * unless the user is logged in, and a null date is stored as an empty string.
     */
    public static void setUserDataTypeForTime(int type, String dateStr) {
        if (!UserManager.Companion.getInstance().isLogin())
            return;
        if (dateStr == null) {
            dateStr = "";
        }
        DataUpdateAction action = new DataUpdateAction(type, dateStr);
        String jsonString = getString(AppContext.getInstance(), "type_action_times_for_user_data");

        List<DataUpdateAction> actions;
        // An empty stored string means no list has been written yet, so a new one is started.
        if (jsonString.isEmpty()) {
            actions = new ArrayList<>();
        } else {
            // The anonymous TypeToken subclass carries the generic ArrayList<DataUpdateAction>
            // type so Gson can rebuild the list elements.
            Type listType = new com.google.gson.reflect.TypeToken<ArrayList<DataUpdateAction>>() {
            }.getType();
            actions = new Gson().fromJson(jsonString, listType);
            // fromJson can return null, for example when the stored text is the JSON literal null,
            // so that case also starts a new list.
            if (actions != null) {
                for (DataUpdateAction aaction : actions) {
                    if (aaction.type == type) {
                        // Removing inside the for-each is followed at once by break, so the
                        // iterator is not advanced again and no ConcurrentModificationException is
                        // thrown. Example: stored types [1, 2] and a call for type 2 leaves [1]
                        // and then appends the new type-2 entry.
                        actions.remove(aaction);
                        break;
                    }
                }
            } else {
                actions = new ArrayList<>();
            }
        }
        actions.add(action);
        String newJsonString = new Gson().toJson(actions);
        saveString(AppContext.getInstance(), "type_action_times_for_user_data", newJsonString);
    }

    /**
     * Returns the time of the first stored entry with this type, or a fixed fallback timestamp
     * when nothing is stored, nothing parses, or the type has no entry.
     */
    public static String getUserDataTypeForTime(int type) {
        String jsonString = getString(AppContext.getInstance(), "type_action_times_for_user_data");
        if (jsonString.isEmpty()) {
            return "2024-04-01 00:00:00";
        }
        Type listType = new com.google.gson.reflect.TypeToken<ArrayList<DataUpdateAction>>() {
        }.getType();
        List<DataUpdateAction> actions = new Gson().fromJson(jsonString, listType);
        if (actions != null) {
            for (DataUpdateAction action : actions) {
                if (action.type == type) {
                    return action.updateTime;
                }
            }
        }
        return "2024-04-01 00:00:00";
    }

    public static void setBibleFontSize(Context context,int fontSize) {
        saveInt(context, BIBLE_FONT_SIZE, fontSize);
    }

    public static int getBibleFontSize(Context context) {
        // Defaults to the value of the NORMAL entry of EnumManager.BibleFontSize when no size has
        // been saved.
        return getInt(context, BIBLE_FONT_SIZE, EnumManager.BibleFontSize.NORMAL.getValue());
    }

    public static void setClearCacheTime(Context context, long value) {
        saveLong(context, CLEAR_CACHE, value);
    }

    public static long getClearCacheTime(Context context) {
        return getLong(context, CLEAR_CACHE, 0);
    }

    public static void setBibleBg(Context context,int color) {
        saveInt(context, BIBLE_BG, color);
    }

    public static int getBiblebg(Context context) {
        // Returns 0 when no colour has been saved, so callers see 0 rather than a missing value.
        return getInt(context, BIBLE_BG);
    }


    public static void setUserInfo(Context context, String info) {
        saveString(context, USER_INFO, info);
    }

    public static String getUserInfo(Context context) {
        return getString(context, USER_INFO);
    }

    public static void setSplashSkipTime(Context context, int time) {
        saveInt(context, SPLASH_SKIP_TIME, time);
    }

    public static int getSplashSkipTime(Context context) {
        return getInt(context, SPLASH_SKIP_TIME);
    }

    public static int getBibleFontName() {
        return getInt(AppContext.getInstance(), "bible_font_type_name", 0);
    }

    public static void setBibleFontName(int script) {
        saveInt(AppContext.getInstance(), "bible_font_type_name", script);
    }

    public static void setSearchHistory(Context context, String history) {
        saveString(context, SEARCH_HISTORY, history);
    }

    public static String getSearchHistory(Context context) {
        return getString(context, SEARCH_HISTORY);
    }


    /**
     * Reads the current configuration, not a stored setting; masking uiMode with
     * UI_MODE_NIGHT_MASK keeps only the night bits before comparing with UI_MODE_NIGHT_YES.
     */
    public static boolean isNightTheme(Context context) {
        int uiMode = context.getResources().getConfiguration().uiMode;
        return Configuration.UI_MODE_NIGHT_YES == (uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    public static int getPermissionState(Context context) {
        return getInt(context, PERMISSION_STATE);
    }

    public static void setPermissionState(Context context, int value) {
        saveInt(context, PERMISSION_STATE, value);
    }

    /**
     * Compares the stored day string with a freshly formatted yyyyMMdd string; when they differ it
     * saves the new one and returns true, so later calls that format the same day return false.
     */
    public static boolean userFirstOpenAppAction() {
        String last_Day = getString(AppContext.getInstance(), "user_is_first_open_action_app");
        String current_date = DateUtils.getDateFormatter(null, "yyyyMMdd");
        if (current_date.equals(last_Day))
            return false;
        saveString(AppContext.getInstance(), "user_is_first_open_action_app", current_date);
        return true;
    }

    public static String getBibleVersion(Context context) {
        // Defaults to "sigao" when no version has been saved.
        return getString(context, BIBLE_VERSION, "sigao" );
    }

    public static void setBibleVersion(Context context, String version) {
        saveString(context, BIBLE_VERSION, version);
    }


    /**
     * The day string itself is the preference key, so each day gets its own entry; storing false
     * here makes isAutoOpenTodayShareImage return false for the rest of that day.
     */
    public static void setDiableAutoOpenTodayShareImage(){
        Date date = new Date();
        String dateStr = DateUtils.getDateFormatter(date,"yyyyMMdd");
        saveBoolean(AppContext.getInstance(),dateStr,false);
    }
    /**
     * Defaults to true, so a new day with no entry yet reports true.
     */
    public static boolean isAutoOpenTodayShareImage(){
        Date date = new Date();
        String dateStr = DateUtils.getDateFormatter(date,"yyyyMMdd");
        return getBoolean(AppContext.getInstance(),dateStr,true);
    }

    /**
     * Parses the saved yyyyMMdd string; a missing or unparsable value gives a null date and so
     * false.
     */
    public static boolean getIsSubLiveAtLast(Context mContext) {
        Date date = DateUtils.convertDateStringFormatter(getString(mContext, "sub_live_date"), "yyyyMMdd");
        if (date == null)
            return false;
        // Takes the absolute value, so the saved date may fall before or after now; the result is
        // true while DateUtils.machesDays reports a difference under 3.
        return Math.abs(DateUtils.machesDays(date, new Date())) < 3;
    }

    public static void setLiveAtLast(Context mContext) {
        String dateString = DateUtils.getDateFormatter(new Date(), "yyyyMMdd");
        saveString(mContext, "sub_live_date", dateString);
    }

    /**
     * Matches Build.MANUFACTURER exactly, case included; arrow cases do not fall through, so only
     * one branch runs.
     */
    public static void openSystemPermissionActivity(Context mContext) {
        String value = Build.MANUFACTURER;
        switch (value) {
            case "Xiaomi" -> {
                // 小米权限管理
                try {
                    Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    ComponentName componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                    intent.putExtra("extra_pkgname", mContext.getPackageName());
                    intent.setComponent(componentName);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    openSytemSetings(mContext);
                }
            }
            case "Huawei" -> {
                try {//华为权限管理
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("packageName", mContext.getApplicationInfo().packageName);
                    ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");//华为权限管理，跳转各个厂商的权限管理页面
                    intent.setComponent(comp);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    openSytemSetings(mContext);
                }

            }
            case "OPPO" -> {
                try {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("packageName", mContext.getPackageName());
                    ComponentName comp = new ComponentName("com.coloros.securitypermission", "com.coloros.securitypermission.permission.PermissionAppAllPermissionActivity");
                    intent.setComponent(comp);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    openSytemSetings(mContext);
                }

            }
            // Every other manufacturer goes straight to the standard app-details settings page.
            default -> openSytemSetings(mContext);

        }
    }

    /**
     * Opens the system settings page for this app by putting its own package name in a package:
     * URI on ACTION_APPLICATION_DETAILS_SETTINGS.
     */
    private static void openSytemSetings(Context mContext) {
        String packageName = mContext.getPackageName();
        Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        localIntent.setData(Uri.fromParts("package", packageName, null));
        mContext.startActivity(localIntent);
    }

    /**
     * In-memory set of read keys for this process only; it is never saved to preferences, so it is
     * empty again after a restart.
     */
    public static List<String> cachesReadItems = new ArrayList<>();

    /**
     * The contains check keeps each key once, so the list behaves like a set.
     */
    public static void setReadNewForItemkey(String keyValue) {
        if (!cachesReadItems.contains(keyValue))
            cachesReadItems.add(keyValue);
    }

    public static boolean isHaveReadItemForKey(String keyValue) {
        return cachesReadItems.contains(keyValue);
    }

    /**
     * Reads the current total, adds count and stores the sum, so a negative count lowers the
     * total.
     */
    public static void addLoadMusicCount(int count) {
        int t = getLoadMusicCount() + count;
        saveInt(AppContext.getInstance(), "all_load_music_count", t);
    }

    public static int getLoadMusicCount() {
        return getInt(AppContext.getInstance(), "all_load_music_count", 0);
    }

    public static void setShowRiKeCacheTip(boolean isShow) {
        saveBoolean(AppContext.getInstance(), "rike_cache_type_action", isShow);
    }

    /**
     * Defaults to true, so the tip counts as shown until setShowRiKeCacheTip(false) is called.
     */
    public static boolean showRiKeCacheTip() {
        return getBoolean(AppContext.getInstance(), "rike_cache_type_action", true);
    }

    /**
     * Returns true at most once per 12 hours: with no stored time it stores now and returns true;
     * otherwise it compares the stored time with now minus 12 hours.
     */
    public static boolean isNeedLoadPayConfig() {
        String key = "app_config_pay_json";
        String lastDate = getString(AppContext.getInstance(), key);
        if (TextUtils.isEmpty(lastDate)) {
            lastDate = DateUtils.getDateFormatter(null, "yyyyMMddHHmmss");
            saveString(AppContext.getInstance(), key, lastDate);
            return true;
        }
        //比较 上次加载是否已超过 12 小时
        Date oldDate = DateUtils.addDateForAmount(new Date(), Calendar.HOUR_OF_DAY, -12);
        String oldDateString = DateUtils.getDateFormatter(oldDate, "yyyyMMddHHmmss");
        // Both strings are fixed-width yyyyMMddHHmmss, so string order matches time order.
        // Example: stored 20240101090000 with a cutoff of 20240101100000 compares below it, so
        // isNeed is true and the stored time moves to now.
        boolean isNeed = !(lastDate.compareTo(oldDateString) > 0);

        if (isNeed) {
            saveString(AppContext.getInstance(), key, DateUtils.getDateFormatter(null, "yyyyMMddHHmmss"));
        }
        return isNeed;
    }

    public static void saveCurrentUserNation(NameIDJson json) {
        Gson gson = new Gson();
        String value = gson.toJson(json);
        saveString(AppContext.getInstance(), "current_nation_ajson", value);
    }

    /**
     * Returns the built-in default (a fixed Chinese name with id 86) when nothing has been saved;
     * otherwise Gson rebuilds the object saved by saveCurrentUserNation.
     */
    public static NameIDJson readCurrentNation() {
        Gson gson = new Gson();
        String value = getString(AppContext.getInstance(), "current_nation_ajson");
        if (TextUtils.isEmpty(value)) {
            return new NameIDJson("中国大陆", 86);
        }
        return gson.fromJson(value, NameIDJson.class);
    }

    public static String readNationName() {
        // Prefixes the name with a fixed Chinese label; it relies on readCurrentNation never
        // returning null, which holds for the default branch.
        return "国家/地区：" + readCurrentNation().name;
    }

    /**
     * The number passes through unchanged for id 86; any other id adds "00" and the id in front.
     * Example: id 44 with "12345" gives "004412345".
     */
    public static String photoAddCode(String photo) {
        NameIDJson json = readCurrentNation();
        if (json.id == 86) {
            return photo;
        }
        return "00" + json.id + photo;
    }
}
