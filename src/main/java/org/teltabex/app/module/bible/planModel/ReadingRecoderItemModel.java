/*
 * Holds one user's record for a reading plan: start and finish timestamps, total reading time in
 * seconds and the indexes of the items read, with helpers that format these for display. DateUtils
 * parses start and finish strings with the full date-time pattern and reformats them as Chinese
 * dates. readTotal is shown as seconds, minutes or hours and minutes, either as plain text or with
 * bold, enlarged numbers. An empty finishTime marks the plan unfinished throughout and switches
 * labels between the started and finished wording.
 */
package org.teltabex.app.module.bible.planModel;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import java.util.Date;
import java.util.List;

import org.teltabex.app.utils.DateUtils;

/**
 * 阅读记录
 */
public class ReadingRecoderItemModel {

    public String joinedTime;
    public int readingPlanId;
    public int readingStatus;
    public String startTime;
    public int userId;
    public int readingGroupId;

    /**
     * Total reading time in seconds, as the 60 and 3600 thresholds below treat it.
     */
    private int readTotal;
    public String finishTime;
    public List<Integer> readItems;

    /**
     * 是否已完成
     */
    public boolean isFinishedItem() {
        // TextUtils.isEmpty treats both null and the empty string as unfinished.
        return !TextUtils.isEmpty(finishTime);
    }

    /**
     * 计划进度
     */
    public String getPlanProgress(int totalCount) {
        // The double division truncates toward zero, e.g. 2 of 3 items gives 66%; readItems must
        // not be null.
        int progressCount = (int) (((double) (readItems.size()) / totalCount) * 100);
        return progressCount + "%";
    }

    /**
     * 开始时间
     */
    public Date locationJoinedDate() {
        // Parses startTime rather than joinedTime, and MyReadingPlanMetaModel.todayIndex counts
        // its days from this date.
        return DateUtils.convertDateStringFormatter(this.startTime, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 起始时间
     */
    public String beginDateString() {
        return "开始时间：" + startDate();
    }

    public String startDate() {
        return DateUtils.getDateFormatter(locationJoinedDate(), "yyyy年MM月dd日");
    }

    public String homeDateString() {
        return startDate() + "·开始";
    }

    /**
     * 读经时间简短
     */
    public String planHomeShortTime() {
        // e.g. 45 gives 45秒, 150 gives 2分钟 with the leftover seconds dropped, and 3600 gives 1小时.
        if (readTotal < 60) {
            return readTotal + "秒";
        }
        if (readTotal < 60 * 60) {
            return (readTotal / 60) + "分钟";
        }
        int hourForRead = readTotal / (60 * 60);
        // The minutes part is printed after the hours, so 1 h 5 min shows "1小时5分钟".
        int minuForRead = (readTotal - (hourForRead * 60 * 60)) / 60;

        // Whole hours drop the minutes part, e.g. 7200 gives 2小时.
        if (minuForRead == 0) {
            return hourForRead + "小时";
        }

        return hourForRead + "小时" + minuForRead + "分钟";
    }

    /**
     * 完成时间
     */
    public Date endDate() {
        return DateUtils.convertDateStringFormatter(this.finishTime, "yyyy-MM-dd HH:mm:ss");
    }

    public SpannableStringBuilder getSucessBuilder() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Uses the same thresholds as planHomeShortTime, but each number is bold at 28dip while
        // the unit text stays plain.
        if (readTotal < 60) {
            builder.append(String.valueOf(readTotal));
            builder.setSpan(new AbsoluteSizeSpan(28, true), 0, builder.length(), 0);
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), 0);
            builder.append("秒");
            return builder;
        }
        // Whole minutes, used as they are only below an hour; above that the value is recomputed
        // as the remainder after the hours.
        int minuForRead = readTotal / 60;
        if (readTotal < 60 * 60) {
            builder.append(String.valueOf(minuForRead));
            builder.setSpan(new AbsoluteSizeSpan(28, true), 0, builder.length(), 0);
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), 0);
            builder.append("分钟");
            return builder;
        }
        int hourForRead = readTotal / (60 * 60);
        minuForRead = (readTotal - (hourForRead * 60 * 60)) / 60;
        builder.append(String.valueOf(hourForRead));
        builder.setSpan(new AbsoluteSizeSpan(28, true), 0, builder.length(), 0);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), 0);
        builder.append("小时");
        // Zero remaining minutes leave out the minutes part, e.g. 3600 gives a styled 1 followed
        // by 小时.
        if (minuForRead > 0) {
            // Records where the minutes number begins so only that number gets the spans.
            int addSuff = builder.length();
            builder.append(String.valueOf(minuForRead));
            builder.setSpan(new AbsoluteSizeSpan(28, true), addSuff, builder.length(), 0);
            builder.setSpan(new StyleSpan(Typeface.BOLD), addSuff, builder.length(), 0);
            builder.append("分钟");
        }
        return builder;
    }

    /**
     * 完成时间操作
     */
    public String finishedTimeAction() {
        // An unfinished record shows the start date with the started suffix instead of a finish
        // date.
        if (TextUtils.isEmpty(finishTime)) {
            return homeDateString();
        }
        return DateUtils.getDateFormatter(endDate(), "yyyy年MM月dd日") + "·完成";
    }

    /**
     * 我的计划中读经时间显示方式
     */
    public String getMyPlanReadTime() {
        // When no time has been recorded, the text depends only on whether a finish time exists.
        if (readTotal < 1) {
            if (TextUtils.isEmpty(finishTime)) {
                return "还未开始读";
            }
            return "已读完";
        }
        // Reuses getSucessBuilder and drops its spans through toString, e.g. readTotal 90 on an
        // unfinished record gives 已读1分钟.
        return (TextUtils.isEmpty(finishTime) ? "已读" : "用时") + getSucessBuilder().toString();
    }


    @Override
    public String toString() {
        return "ReadingRecoderItemModel{" +
                "joinedTime='" + joinedTime + '\'' +
                ", readingPlanId=" + readingPlanId +
                ", readingStatus=" + readingStatus +
                ", startTime='" + startTime + '\'' +
                ", userId=" + userId +
                ", readingGroupId=" + readingGroupId +
                ", readTotal=" + readTotal +
                ", finishTime='" + finishTime + '\'' +
                ", readItems=" + readItems +
                '}';
    }
}
