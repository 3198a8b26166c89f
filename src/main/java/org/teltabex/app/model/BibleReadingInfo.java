/*
 * Reading position made of a template key, chapter, current section, an optional section start/end
 * range and a read flag, where -1 means unset for each number. parse builds one from a text
 * reference by asking BibleManager for a template. Instances can be parcelled, serialized and
 * cloned.
 */
package org.teltabex.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.teltabex.app.provider.BibleManager;

public class BibleReadingInfo extends AbsBibleReadingInfo implements Cloneable, Serializable {
    /**
     * Every number starts at -1 for unset; parse never sets sectionStart or sectionEnd, so they
     * stay -1.
     */
    private int template = -1;
    private int chapter = -1;
    private int currentSection = -1;
    private int sectionStart = -1;
    private int sectionEnd = -1;
    private boolean hadRead;

    public static BibleReadingInfo parse(String content) {
        // The whole input is handed to BibleManager for the template match. null is returned when
        // no template matches, and then no numbers are read.
        BibleTemplate template = BibleManager.getInstance().getTemplateByShortTitle(content);
        if (template == null) {
            return null;
        }

        BibleReadingInfo bibleReadingInfo = new BibleReadingInfo();
        bibleReadingInfo.setTemplate(template.getKey());

        // Only the first two digit runs count: the first sets the chapter and the second the
        // current section. For example, a reference ending "3:16" gives chapter 3 and section 16,
        // and with a single number the section stays -1. A digit run too long for an int makes
        // Integer.parseInt throw.
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        int index = 0;
        while (matcher.find()) {
            if (index == 0) {
                bibleReadingInfo.setChapter(Integer.parseInt(matcher.group().trim()));
            } else if (index == 1) {
                bibleReadingInfo.setCurrentSection(Integer.parseInt(matcher.group().trim()));
            }
            index++;
        }

        return bibleReadingInfo;
    }

    /**
     * Leaves every number at -1 and hadRead false.
     */
    public BibleReadingInfo() {
    }

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getSectionStart() {
        return sectionStart;
    }

    public void setSectionStart(int sectionStart) {
        this.sectionStart = sectionStart;
    }

    public int getSectionEnd() {
        return sectionEnd;
    }

    public void setSectionEnd(int sectionEnd) {
        this.sectionEnd = sectionEnd;
    }

    public boolean isHadRead() {
        return hadRead;
    }

    public void setHadRead(boolean hadRead) {
        this.hadRead = hadRead;
    }

    public int getCurrentSection() {
        return currentSection;
    }

    public void setCurrentSection(int currentSection) {
        this.currentSection = currentSection;
    }

    @Override
    public String toString() {
        return "BibleReadingInfo{" +
                "template=" + template +
                ", chapter=" + chapter +
                ", currentSection=" + currentSection +
                ", sectionStart=" + sectionStart +
                ", sectionEnd=" + sectionEnd +
                ", hadRead=" + hadRead +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor. The boolean travels as one byte, 1 for true
        // and 0 for false.
        dest.writeInt(this.template);
        dest.writeInt(this.chapter);
        dest.writeInt(this.currentSection);
        dest.writeInt(this.sectionStart);
        dest.writeInt(this.sectionEnd);
        dest.writeByte(this.hadRead ? (byte) 1 : (byte) 0);
    }

    protected BibleReadingInfo(Parcel in) {
        this.template = in.readInt();
        this.chapter = in.readInt();
        this.currentSection = in.readInt();
        this.sectionStart = in.readInt();
        this.sectionEnd = in.readInt();
        this.hadRead = in.readByte() != 0;
    }

    /**
     * Parcelable requires this creator to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<BibleReadingInfo> CREATOR = new Parcelable.Creator<BibleReadingInfo>() {
        @Override
        public BibleReadingInfo createFromParcel(Parcel source) {
            return new BibleReadingInfo(source);
        }

        @Override
        public BibleReadingInfo[] newArray(int size) {
            return new BibleReadingInfo[size];
        }
    };

    /**
     * super.clone copies each field, and every field is a primitive, so the copy shares no state
     * with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
