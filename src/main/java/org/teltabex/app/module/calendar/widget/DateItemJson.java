/*
 * Plain holder pairing a row's display text with its date; both public fields are set by the
 * constructor and stay mutable.
 */
package org.teltabex.app.module.calendar.widget;

import java.util.Date;

/**
 * A row of a date list: the text shown and the date it stands for, which may be null when the row
 * is only a label (e.g. "第3天").
 */
public class DateItemJson {
    public String dateValue;
    public Date date;

    public DateItemJson(String dateValue, Date date) {
        this.dateValue = dateValue;
        this.date = date;
    }
}
