/*
 * Data record for one live broadcast, with helpers that derive display and sharing values from its
 * raw fields. Start and end strings are parsed as Beijing time. An empty string falls back to the
 * current time, which makes the item count as live. Share links need both id and eventId to differ
 * from −1, and reminder state is looked up by id in the calendar reminder store.
 */
package org.teltabex.app.fragment.maincard;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Date;

import org.teltabex.app.common.Constants;
import org.teltabex.app.utils.CalendarReminderUtils;
import org.teltabex.app.utils.DateUtils;
import org.teltabex.app.utils.TimeFormatter;

public class LiveHomeModeJson {
    public long eventId;
    public String title;
    public long id;

    public String imageUrl;
    public String beginTime;
    public String endTime;

    public String content;
    public String playback;
    public int reversCount;

    public float durationTime;

    public String getContent() {
        // Removes HTML tags, e.g. "<p>Hi</p>" becomes "Hi", and the sequence &ldquo followed by a
        // double quote; content must be non-null.
        return content
                .replaceAll("(<.*?>)|(&ldquo)\"", "");
    }

    public String getDateContent() {
        String shareUrl = configShareUrl();

        // Appends the share link after the notice, or nothing when configShareUrl returns null.
        return "温馨提示：\n直播节目即将开始，请前往“万有真原App”去观看直播。\n\n\n" + (shareUrl == null ? "" : shareUrl);
    }

    public boolean isHaveSubscribe() {
        return CalendarReminderUtils.haveLiveJsonId(id + "");
    }

    public String configShareUrl() {
        // −1 in either id means the entry has no shareable page.
        if (id == -1 || eventId == -1) {
            return null;
        }

        String randomStr = HomeLiveViewCard.getRandomLink();
        // e.g. id 5 gives SERVER + "/index.php?m=live&id=5&time=…", plus "&uid=…" when logged in.
        return Constants.SERVER + "/index.php?m=live&id=" + id + "&" + randomStr;
    }

    public String jsonValue() {
        return new Gson().toJson(this);
    }

    public String getDateForShort() {
        Date now = TimeFormatter.convertDateBeijing(new Date());

        // A day difference of 0, 1 or 2 gets a relative word plus HH:mm; any other value,
        // including a negative one, gets month, day and time.
        int days = DateUtils.machesDays(liveDateTime(), now);

        if (days == 0) {
            return "今天 " + DateUtils.getDateFormatter(liveDateTime(), "HH:mm");
        } else if (days == 1) {
            return "明天 " + DateUtils.getDateFormatter(liveDateTime(), "HH:mm");
        } else if (days == 2) {
            return "后天 " + DateUtils.getDateFormatter(liveDateTime(), "HH:mm");
        }

        return DateUtils.getDateFormatter(liveDateTime(), "MM月dd日 HH:mm");
    }

    public Date liveDateTime() {
        if (TextUtils.isEmpty(beginTime)) {
            return new Date();
        }

        return TimeFormatter.parseDateTimeBeijing(beginTime);
    }

    public Date liveEndTime() {
        if (TextUtils.isEmpty(endTime)) {
            return new Date();
        }

        return TimeFormatter.parseDateTimeBeijing(endTime);
    }

    public boolean isLive() {
        Date liveTime = liveDateTime();

        int result = 0;
        try {
            // If the comparison throws, result stays 0 and the item counts as live.
            result = liveTime.compareTo(new Date());
        } catch (Exception e) {

        }

        // compareTo gives −1, 0 or 1, so any start time at or before now counts as live.
        if (result < 1) {
            return true;
        }

        return false;
    }

    @Override
    public String toString() {
        return "LiveHomeModeJson{" +
                "eventId=" + eventId +
                ", title='" + title + '\'' +
                ", id=" + id +
                ", imageUrl='" + imageUrl + '\'' +
                ", beginTime='" + beginTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", content='" + content + '\'' +
                ", playback='" + playback + '\'' +
                ", reversCount=" + reversCount +
                ", durationTime=" + durationTime +
                '}';
    }
}
