/*
 * Describes a reading plan: ids, text, counts, a unit code and the plan's items, with helpers that
 * turn these into display text. The private unit code maps through PlanUnit to day or week, and
 * that unit's label is added by unitValue, getDaysCount and getPlanItemReadState.
 * chapterForDayValue writes the same labels inline. The styled results are SpannableStringBuilder
 * instances whose spans bold, enlarge or colour only part of the text. createQRImage encodes a
 * link built from the plan id.
 */
package org.teltabex.app.module.bible.planModel;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.List;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.model.bible.BiblePlanItem;
import org.teltabex.app.utils.QRCodeUtils;

/**
 * 读经计划
 */
public class PlanBaseItemModel {
    public int id;
    public String name;
    public String imageUrl;
    public String description;
    public int chapterCount;    // 计划阅读总数
    public String createTime;
    public int itemCount;
    public int readCount;

    /**
     * Read only through planUnit(), so any value other than 2, including the default 0, means a
     * daily plan.
     */
    private int unit;   // 2-周，其余为日
    public List<BiblePlanItem> items;

    /**
     * 单位的值
     */
    public String unitValue() {
        return planUnit().getTimeValue();
    }


    /**
     * 读经计划描述
     * 30天阅读计划
     */
    public SpannableStringBuilder getDaysCount(int daysCount) {
        String countStr;
        // A non-positive argument falls back to itemCount, e.g. getDaysCount(0) on a 30-item daily
        // plan shows 30天 with 30 bold at 28dip.
        if (daysCount <= 0) {
            countStr = String.valueOf(itemCount);
        } else {
            countStr = String.valueOf(daysCount);
        }
// 使用SpannableString来设置部分字符串的样式
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(countStr);
// 设置countStr字符串的样式
        builder.setSpan(new AbsoluteSizeSpan(28, true), 0, builder.length(), 0);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), 0);
        builder.append(unitValue());
        return builder;
    }


    public enum PlanUnit {
        day,    //天
        week,   //周

        ;

        /**
         * Only code 2 maps to week; every other code maps to day.
         */
        public static PlanUnit convertUnit(int vla) {
            if (vla == 2) {
                return week;
            }
            return day;
        }

        public String getTimeValue() {
            if (this == week) {
                return "周";
            }
            return "天";
        }
    }

    public PlanUnit planUnit() {
        return PlanUnit.convertUnit(unit);
    }

    public String chapterForDayValue() {
        if (planUnit() == PlanUnit.week) {
            // Writes the unit label inline with the same text getTimeValue returns, e.g. 4 items
            // and 120 chapters give 4周·120章.
            return itemCount + "周·" + chapterCount + "章";
        } else {
            return itemCount + "天·" + chapterCount + "章";
        }
    }

    /**
     * 分享时候的描述
     */
    public String chapterForShareInfo() {
        return "读经计划·" + chapterForDayValue();
    }

    /**
     * 创建组分享二维码
     */
    public Bitmap createQRImage() {
        // 该段代码请在子线程中运行
        String content = "https://www.plans.example/index.php?m=plan&id=" + id;
        // The encoded link carries only the plan id.
        return QRCodeUtils.createQRCode(content, 142, 0);
    }

    /**
     * 阅读计划项目进度显示内容
     */
    public SpannableStringBuilder getPlanItemReadState(boolean isReading, String progressValue) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Builds itemCount, unit, a dot, chapterCount and 章, e.g. 30天·90章; only a plan being read
        // gets the progress part after it.
        builder.append(String.valueOf(itemCount));
        builder.append(unitValue());
        builder.append("·");
        builder.append(String.valueOf(chapterCount));
        builder.append("章");
        if (isReading) {
            builder.append("·");
            // Recording where the progress text starts keeps the bold and colour spans on
            // progressValue alone.
            int progreoStart = builder.length();
            builder.append(progressValue);
            builder.setSpan(new StyleSpan(Typeface.BOLD), progreoStart, builder.length(), 0);
            // The colour resource is resolved through AppContext.getInstance() each time this
            // runs.
            builder.setSpan(new ForegroundColorSpan(AppContext.getInstance().getColor(R.color.mainTitleBar)), progreoStart, builder.length(), 0);
        }
        return builder;
    }

    @Override
    public String toString() {
        return "PlanBaseItemModel{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", description='" + description + '\'' +
                ", chapterCount=" + chapterCount +
                ", createTime='" + createTime + '\'' +
                ", itemCount=" + itemCount +
                ", readCount=" + readCount +
                ", unit=" + unit +
                ", items=" + items +
                '}';
    }
}
