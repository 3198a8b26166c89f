/*
 * Reading record holding a plan id, a day number, that day's BibleReadingInfo entries, and display
 * fields for date, image, title, total days and source. It is Parcelable through
 * AbsBibleReadingInfo and also Serializable. getBiblePlan rebuilds a BiblePlan response object
 * from the stored fields and fills the rest with fixed defaults.
 */
package org.teltabex.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.teltabex.easter.api.model.response.BiblePlan;

public class BiblePlanReadingInfo extends AbsBibleReadingInfo implements Serializable {

    private int biblePlanId;
    private int day;

    private ArrayList<BibleReadingInfo> bibleReadingInfos;

    /**
     * Formatted date string, filled in by homeReadTime when it is still null.
     */
    public String dateTime;
    public String imageURL;
    public String title;
    public int allDay;
    public String scr;

    public BiblePlan getBiblePlan() {
        // Only num (from allDay), src, id, name and banner come from this record. The description
        // and thumbnail are blank, the create time is 0 and the unit is 1.
        BiblePlan biblePlan = new BiblePlan();
        biblePlan.num = allDay;
        biblePlan.setSrc(scr);
        biblePlan.setId(biblePlanId);
        biblePlan.setName(title);
        biblePlan.setBanner(imageURL);
        biblePlan.setDescription("");
        biblePlan.setCreateTime(0L);
        biblePlan.setUnit(1);
        biblePlan.setThumbnail("");
        return biblePlan;
    }

    public int getBiblePlanId() {
        return biblePlanId;
    }

    public void setBiblePlanId(int biblePlanId) {
        this.biblePlanId = biblePlanId;
    }

    public String homeReadTime() {
        // The date is fixed on the first call and kept, so later calls return the same day until
        // setCurrentTime runs again.
        if (dateTime == null) {
            setCurrentTime();
        }
        return dateTime;
    }

    public void setCurrentTime() {
        // A new formatter is created on each call, and it uses the device's default time zone and
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        dateTime = sdf.format(new Date());
    }

    @Override
    public String toString() {
        return "BiblePlanReadingInfo{" +
                "biblePlanId=" + biblePlanId +
                ", day=" + day +
                ", bibleReadingInfos=" + bibleReadingInfos +
                ", dateTime='" + dateTime + '\'' +
                ", imageURL='" + imageURL + '\'' +
                ", title='" + title + '\'' +
                ", allDay=" + allDay +
                ", scr='" + scr + '\'' +
                '}';
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public ArrayList<BibleReadingInfo> getBibleReadingInfos() {
        return bibleReadingInfos;
    }

    public void setBibleReadingInfos(ArrayList<BibleReadingInfo> bibleReadingInfos) {
        this.bibleReadingInfos = bibleReadingInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly, because Parcel values are
        // read back by position.
        dest.writeInt(this.biblePlanId);
        dest.writeInt(this.day);
        // A null list is written as a marker that createTypedArrayList reads back as null.
        dest.writeTypedList(this.bibleReadingInfos);
        dest.writeString(this.dateTime);
        dest.writeString(this.imageURL);
        dest.writeString(this.title);
        dest.writeInt(this.allDay);
        dest.writeString(this.scr);
    }

    public BiblePlanReadingInfo() {
    }

    protected BiblePlanReadingInfo(Parcel in) {
        this.biblePlanId = in.readInt();
        this.day = in.readInt();
        this.bibleReadingInfos = in.createTypedArrayList(BibleReadingInfo.CREATOR);
        this.dateTime = in.readString();
        this.imageURL = in.readString();
        this.title = in.readString();
        this.allDay = in.readInt();
        this.scr = in.readString();
    }

    /**
     * Parcelable requires this creator, which Android uses to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<BiblePlanReadingInfo> CREATOR = new Parcelable.Creator<BiblePlanReadingInfo>() {
        @Override
        public BiblePlanReadingInfo createFromParcel(Parcel source) {
            return new BiblePlanReadingInfo(source);
        }

        @Override
        public BiblePlanReadingInfo[] newArray(int size) {
            return new BiblePlanReadingInfo[size];
        }
    };
}
