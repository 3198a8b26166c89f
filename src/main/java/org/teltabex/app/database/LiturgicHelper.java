/*
 * Static entry points load calendar days through a new DataAdapter on each call, and nested value
 * types hold what those days parse into. The first call to any of the three getters also stores
 * the earliest and latest dates of the table in MinDate and MaxDate, which isContain checks
 * against. DayInfo holds one row: a numeric code whose ten-thousands part selects a Season, a
 * color, a date and a list of CellInfo entries parsed from text. It can render those entries as a
 * styled SpannableStringBuilder, in which entries that carry an id open SaintInfoActivity when
 * tapped, or as simple HTML.
 */
package org.teltabex.app.database;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LineHeightSpan;
import android.text.style.UnderlineSpan;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.teltabex.app.AppContext;
import org.teltabex.app.calendar.color_t;
import org.teltabex.app.module.calendar.widget.SaintInfoActivity;

public class LiturgicHelper {

    public enum Season {
        ORDINARY(1),
        ADVENT(2),
        CHRISTMAS(3),
        LENT(4),
        EASTER(5),
        PASCHAL(6);

        private final int value;
        Season(final int newValue) {
            this.value = newValue;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps a stored numeric code back to a season. Any value outside 1 to 6, including 0,
         * falls back to ORDINARY.
         */
        public static Season fromInt(int value) {
            if(value == ORDINARY.getValue()) return ORDINARY;
            else if(value == ADVENT.getValue()) return ADVENT;
            else if(value == CHRISTMAS.getValue()) return CHRISTMAS;
            else if(value == LENT.getValue()) return LENT;
            else if(value == EASTER.getValue()) return EASTER;
            else if(value == PASCHAL.getValue()) return PASCHAL;
            return ORDINARY;
        }
    }

    /**
     * Filled by whichever getter runs first and never refreshed after that. Both stay null until
     * then.
     */
    public static Date MinDate;
    public static Date MaxDate;

    public static boolean isContain(Date date) {
        // Both ends are exclusive, so a Date equal to MinDate or MaxDate returns false. A getter
        // must run first, or MinDate is null.
        return date.after(MinDate) && date.before(MaxDate);
    }

    public static DayInfo getDayContent(Date date) {
        // A new adapter on each call also reruns its database creation step each time.
        final DataAdapter adapter = new DataAdapter(AppContext.getInstance());
        if (null == MinDate) {
            Pair<Date, Date> dr = adapter.getMinAndMaxDate();
            MinDate = dr.first;
            MaxDate = dr.second;
        }
        return adapter.getDayContent(date);
    }

    public static List<DayInfo> getMonthContent(Date date) {
        final DataAdapter adapter = new DataAdapter(AppContext.getInstance());
        if (null == MinDate) {
            Pair<Date, Date> dr = adapter.getMinAndMaxDate();
            MinDate = dr.first;
            MaxDate = dr.second;
        }
        return adapter.getMonthContent(date);
    }

    public static Map<String, DayInfo> getDayContentList(Date date) {
        final DataAdapter adapter = new DataAdapter(AppContext.getInstance());
        if (null == MinDate) {
            Pair<Date, Date> dr = adapter.getMinAndMaxDate();
            MinDate = dr.first;
            MaxDate = dr.second;
        }
        return adapter.getDayContentList(date);
    }

    /**
     * One entry of a day's text: a name, an optional parenthesised description and an optional
     * numeric id.
     */
    public static class CellInfo {
        /**
         * Stays null when the text carries no id. The value -1 marks the lunar entry that
         * getAllCells adds.
         */
        private Integer id = null;
        private String name = "";
        private String desc = "";

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getFull() {
            if (TextUtils.isEmpty(desc)) {
                return name;
            } else {
                return name + "(" + desc + ")";
            }
        }

        public static CellInfo fromCell(String str) {
            final CellInfo info = new CellInfo();
            if (null != str) {
                final String strCell;
                // The pattern matches two consecutive backslash characters, which separate the
                // display text from an id. For example, A(B) followed by two backslashes and 7
                // gives id 7, name A and desc B.
                final String[] arrCell = str.split("\\\\\\\\");
                if (arrCell.length == 1) {
                    strCell = arrCell[0];
                } else if (arrCell.length > 1) {
                    strCell = arrCell[0];
                    try {
                        // A non-numeric id is ignored and leaves id null.
                        info.id = Integer.parseInt(arrCell[1].trim());
                    } catch (Exception ex) {
                    }
                } else {
                    // Reached when the string holds only separators, because split then returns no
                    // parts.
                    strCell = str;
                }
                // Only the first two pieces around an opening parenthesis are used, and every
                // closing parenthesis is stripped from the description.
                final String[] arrTemp = strCell.split("\\(");
                if (arrTemp.length > 1) {
                    info.name = arrTemp[0];
                    info.desc = arrTemp[1].replace(")", "");
                } else if (arrTemp.length == 1) {
                    info.name = arrTemp[0];
                }
            }
            return info;
        }

        @Override
        public String toString() {
            return "CellInfo{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", desc='" + desc + '\'' +
                    '}';
        }
    }

    public static class DayInfo {

        private String lunar;
        private long liturgic;
        private color_t color;
        private Date date;
        private List<CellInfo> cells;
        private SpannableStringBuilder contextTxt;

        @Override
        public String toString() {
            return "DayInfo{" +
                    "lunar='" + lunar + '\'' +
                    ", liturgic=" + liturgic +
                    ", color=" + color +
                    ", date=" + date +
                    ", cells=" + cells +
                    '}';
        }

        public String getLunar() {
            return lunar;
        }

        public void setLunar(String lunar) {
            this.lunar = lunar;
        }

        public long getLiturgic() {
            return liturgic;
        }

        public Season getSeason() {
            // The ten-thousands part of the code selects the season. For example, 40123 / 10000 =
            // 4, which maps to LENT.
            return Season.fromInt((int) (liturgic / 10000));
        }

        public void setLiturgic(long liturgic) {
            this.liturgic = liturgic;
        }

        public color_t getColor() {
            return color;
        }

        public void setColor(color_t color) {
            this.color = color;
        }

        public List<CellInfo> getCells() {
            return cells;
        }

        /**
         * Inserts a cell with id -1 at the front of the list, once, with the lunar text as its
         * description. This changes the cells list in place. Later calls find the -1 marker at
         * index 0 and return the list unchanged. setCells must have run first.
         */
        public List<CellInfo> getAllCells() {
            if (!cells.isEmpty()) {
                CellInfo info = cells.get(0);
                if (null != info.id && info.id == -1) {
                    return cells;
                }
            }
            CellInfo info = new CellInfo();
            info.id = -1;
            info.desc = lunar;
            cells.add(0, info);
            return cells;
        }

        public SpannableStringBuilder getContentText(int bgColor, Context context) {
            // Built once and cached, so later calls return the first result even when passed a
            // different color or context.
            if (null == contextTxt) {
                contextTxt = new SpannableStringBuilder();

                for (CellInfo item : cells) {
                    int len = contextTxt.length();
                    contextTxt.append(item.getFull());

                    // Only cells with a real id become underlined links. Cells without an id and
                    // the lunar cell stay plain text.
                    if (null != item.id && item.id != -1) {
                        contextTxt.setSpan(new UnderlineSpan(), len, len + item.getFull().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        contextTxt.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View tv) {
                                // The tap passes the cell name as title and its id as saint_id.
                                Intent intent = new Intent(context, SaintInfoActivity.class);
                                intent.putExtra("title", item.getName());
                                intent.putExtra("saint_id", item.getId());
                                context.startActivity(intent);
                            }
                        }, len, len + item.getFull().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    contextTxt.append("\n");
                }
                // Removes the newline after the last cell. At least one cell is needed, since with
                // none the range would start at -1.
                contextTxt.delete(contextTxt.length() - 1, contextTxt.length());

                // Adds 20 pixels to the descent and bottom of every line across the whole text.
                contextTxt.setSpan((LineHeightSpan) (text, start, end, spanstartv, v, fm) -> { //设置行间距
                    fm.descent += 20;
                    fm.bottom += 20;
                }, 0, contextTxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The bgColor argument is applied as the foreground color of the entire text.
                contextTxt.setSpan(new ForegroundColorSpan(bgColor), 0, contextTxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return contextTxt;
        }

        public Date getDate() {
            return date;
        }

        public void setDate(Date date) {
            this.date = date;
        }

        public void setCells(String[] cells) {
            List<CellInfo> list = new ArrayList<>();
            for (String str : cells) {
                // Empty pieces are skipped, so no cell is built from an empty string.
                if (!str.isEmpty()) {
                    list.add(CellInfo.fromCell(str));
                }
            }
            this.cells = list;
        }

        public String toHtml() {
            // The lunar text comes first, then one span per cell, with a line break between
            // entries and none after the last.
            StringBuilder sb = new StringBuilder("<span>" + lunar + "</span><br/>");
            for (int i = 0; i < cells.size(); i++) {
                String str = cells.get(i).getFull();
                sb.append("<span>").append(str).append("</span>");
                if (i < cells.size() - 1) {
                    sb.append("<br/>");
                }
            }
            return sb.toString();
        }
    }
}
