/*
 * Template whose chapter list is set from outside and whose sections are filled in by Load from
 * the asset bible/<thisCode>/<key>.xml. Load walks XML pull-parser events and appends BibleSection
 * entries to chapters already in the list: chapter and foreword tags select a chapter, h3 and h4
 * add headers, p opens a keyed section, text adds annotations, br adds breaks, and text events add
 * plain text. getChapter and getChapterPosition scan the list by key. mLoaded makes later Load
 * calls return at once.
 */
package org.teltabex.app.model;

import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Xml;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.teltabex.app.AppContext;
import org.xmlpull.v1.XmlPullParser;

public class BibleTemplate {
    private int key;
    private String title;
    private String stitle;
    private String ltitle;
    private List<BibleChapter> chapters;
    /**
     * Set at the end of Load, even when the asset could not be read, and never cleared. Load
     * appends to the chapters' section lists, so running it again would add every section twice.
     */
    private boolean mLoaded = false;
    /**
     * Directory segment of the asset path. It must be set before Load, or the path contains the
     * text "null".
     */
    public String thisCode;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStitle() {
        return stitle;
    }

    public void setStitle(String stitle) {
        this.stitle = stitle;
    }

    public String getLtitle() {
        return ltitle;
    }

    public void setLtitle(String ltitle) {
        this.ltitle = ltitle;
    }

    public List<BibleChapter> getChapters() {
        return chapters;
    }

    /**
     * Returns the list index of the chapter with the same key, or 0 when none matches, which looks
     * the same as a match at index 0.
     */
    public int getChapterPosition(BibleChapter chapter) {
        int position = 0;
        for (BibleChapter tmp : chapters) {
            if (tmp.getKey() == chapter.getKey()) {
                return position;
            }
            position++;
        }
        return 0;
    }

    public void setChapters(List<BibleChapter> chapters) {
        this.chapters = chapters;
    }

    /**
     * Linear scan by key. When no chapter has key 0, a request for 0 returns the first chapter,
     * and throws if the list is empty; this is how a foreword in Load ends up in the first
     * chapter.
     */
    public BibleChapter getChapter(int chapterKey) {
        for (BibleChapter chapter : chapters) {
            if (chapter.getKey() == chapterKey) {
                return chapter;
            }
        }
        if (chapterKey == 0) {
            return chapters.get(0);
        }
        return null;
    }

    @Override
    public String toString() {
        return "BibleTemplate{" +
                "key=" + key +
                ", title='" + title + '\'' +
                ", stitle='" + stitle + '\'' +
                ", ltitle='" + ltitle + '\'' +
                ", chapters=" + chapters +
                ", mLoaded=" + mLoaded +
                '}';
    }

    public void Load() {
        // For example, thisCode "abc" and key 2 give bible/abc/2.xml.
        String assetName = "bible/" + thisCode + "/" + key + ".xml";
        if (mLoaded) {
            return;
        }
        XmlPullParser xmlParser = Xml.newPullParser();
        // If the asset cannot be opened, the exception is dropped and evtType keeps 0,
        // XmlPullParser.START_DOCUMENT, which no case below handles.
        int evtType = 0;
        try {
            AssetManager assetManager = AppContext.getInstance().getAssets();
            InputStream inputStream = assetManager.open(assetName);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
            xmlParser.setInput(inputStreamReader);
            evtType = xmlParser.getEventType();
        } catch (Exception ignore) {

        }
        // These carry state between events: later tags and text attach to whichever chapter and
        // section were opened most recently.
        BibleChapter curChapter = null;
        BibleSection curSection = null;

        // One shared instance is added twice before each chapter or foreword heading, so the same
        // object appears many times across the lists; changing it changes every occurrence.
        BibleSection breakSection = new BibleSection();
        breakSection.setType(BibleSection.SectionType.Section);
        breakSection.appendContent(BibleText.createBreak());

        // Holds the key from the latest p tag until the next non-blank text resets it to -1, so
        // only a section created by that text can take it.
        int sectionKey = -1;
        while (evtType != XmlPullParser.END_DOCUMENT) {
            String tagName;
            String str = "";

            switch (evtType) {

                case XmlPullParser.START_TAG:
                    tagName = xmlParser.getName();
                    switch (tagName) {
                        case "foreword":
                            //序言
                            curChapter = getChapter(0);
                            if (curChapter == null) {
                                break;
                            }
                            curChapter.addSection(breakSection);
                            curChapter.addSection(breakSection);

                            // A non-empty title becomes a ChapterHeader keyed -1, so it never
                            // matches a positive section key.
                            String displayName = xmlParser.getAttributeValue(null, "title");
                            if (!TextUtils.isEmpty(displayName)) {
                                curSection = new BibleSection();
                                curSection.setType(BibleSection.SectionType.ChapterHeader);
                                curSection.setKey(-1);
                                curSection.setContent(displayName);
                                curChapter.addSection(curSection);
                            }

                            break;

                        case "chapter":
                            //章节
                            int chapterKey = Integer.parseInt(xmlParser.getAttributeValue(null, "value").trim());
                            // Only chapters already in the list are filled. An unknown key nulls
                            // curChapter, so that chapter's tags are skipped.
                            curChapter = getChapter(chapterKey);
                            if (curChapter == null) {
                                break;
                            }
                            curChapter.addSection(breakSection);
                            curChapter.addSection(breakSection);
                            String chapterName = xmlParser.getAttributeValue(null, "title");
                            if (!TextUtils.isEmpty(chapterName)) {
                                curSection = new BibleSection();
                                curSection.setType(BibleSection.SectionType.ChapterHeader);
                                curSection.setKey(-1);
                                curSection.setContent(chapterName);
                                curSection.setStyle(BibleSection.parseStyle(xmlParser.getAttributeValue(null, "style")));
                                curChapter.addSection(curSection);
                            }
                            break;

                        case "h3":
                            //标题
                            if (curChapter == null) {
                                break;
                            }
                            // Headers are created with no content. The text events that follow
                            // append their text here because curSection now points at this header.
                            curSection = new BibleSection();
                            curSection.setKey(-1);
                            curSection.setType(BibleSection.SectionType.Header);
                            curSection.setStyle(BibleSection.parseStyle(xmlParser.getAttributeValue(null, "style")));
                            curChapter.addSection(curSection);
                            break;

                        case "h4":
                            //子标题
                            if (curChapter == null) {
                                break;
                            }
                            // Unlike Header, SubHeader text is kept by BibleChapter.getContent.
                            curSection = new BibleSection();
                            curSection.setKey(-1);
                            curSection.setType(BibleSection.SectionType.SubHeader);
                            curSection.setStyle(BibleSection.parseStyle(xmlParser.getAttributeValue(null, "style")));
                            curChapter.addSection(curSection);
                            break;

                        case "p":
                            //段落
                            if (curChapter == null) {
                                break;
                            }

                            String sectionValue = xmlParser.getAttributeValue(null, "value");
                            String sectionNumber = xmlParser.getAttributeValue(null, "number");

                            // A missing value gives key -1. A number attribute is stored through
                            // setNumber only when it is positive, and either attribute throws if
                            // it is not numeric.
                            if (sectionValue != null) {
                                sectionKey = Integer.parseInt(sectionValue.trim());
                            } else {
                                sectionKey = -1;
                            }
                            int sectionNumberInt = -1;
                            if (!TextUtils.isEmpty(sectionNumber)) {
                                sectionNumberInt = Integer.parseInt(sectionNumber.trim());
                            }

                            curSection = new BibleSection();
                            curSection.setKey(sectionKey);
                            if (sectionNumberInt > 0) {
                                //设置小节号
                                curSection.setNumber(sectionNumberInt);
                            }

                            curSection.setType(BibleSection.SectionType.Section);
                            curSection.setStyle(BibleSection.parseStyle(xmlParser.getAttributeValue(null, "style")));
                            curChapter.addSection(curSection);
                            break;

                        case "text":
                            //注解
                            if (curChapter == null) {
                                break;
                            }

                            // nextText reads the element's text and leaves the parser on its end
                            // tag, so the same text is not seen again as a TEXT event. If reading
                            // fails, the annotation is added with empty text.
                            String annotationKey = xmlParser.getAttributeValue(null, "tips");
                            String content = "";
                            try {
                                content = xmlParser.nextText();
                            } catch (Exception ignore) {

                            }
                            // Annotations join the open Section. After a header, or when nothing
                            // is open, a new Section is created first without a key being set.
                            if (curSection == null || curSection.getType() != BibleSection.SectionType.Section) {
                                curSection = new BibleSection();
                                curSection.setType(BibleSection.SectionType.Section);
                                curChapter.addSection(curSection);
                            }
                            curSection.appendContent(BibleText.createAnnotation(content, annotationKey));
                            break;
                        default:

                            break;
                    }
                    break;
                // Breaks are handled on the end tag, which the pull parser also reports for an
                // empty <br/> element.
                case XmlPullParser.END_TAG:
                    //结束元素事件
                    if ("br".equals(xmlParser.getName())) {
                        //换行
                        if (curSection == null || curSection.getType() != BibleSection.SectionType.Section) {
                            // After a header or before any section, the break opens a new Section
                            // keyed -1, which is added only when a chapter is open.
                            curSection = new BibleSection();
                            curSection.setKey(-1);
                            curSection.setType(BibleSection.SectionType.Section);
                            curSection.appendContent(BibleText.createBreak());
                            if (curChapter != null) {
                                curChapter.addSection(curSection);
                            }
                        } else {
                            curSection.appendContent(BibleText.createBreak());
                        }
                    }
                    break;
                case XmlPullParser.TEXT:
                    //文本事件

                    str = "";
                    // Text is trimmed, so whitespace-only runs between tags, such as indentation,
                    // become empty and are skipped.
                    if (xmlParser.getText() != null) {
                        str = xmlParser.getText().trim();
                    }

                    if (!TextUtils.isEmpty(str) && !str.equals("\n")) {
                        // Without an open section, the text starts a Section that takes the
                        // pending key. Otherwise the text is appended to the current section
                        // whatever its type, which is how header text reaches header sections.
                        if (curSection == null) {
                            //创建一个新的
                            curSection = new BibleSection();
                            curSection.setKey(sectionKey);
                            curSection.setType(BibleSection.SectionType.Section);
                            curSection.setStyle(BibleSection.parseStyle(xmlParser.getAttributeValue(null, "style")));
                            curSection.setContent(str.trim());
                            if (curChapter != null) {
                                curChapter.addSection(curSection);
                            }
                        } else {
                            //追加内容
                            curSection.appendContent(str.trim());
                        }
                        // The pending key is used up by the first non-blank text, even when that
                        // text was appended to a section that already existed.
                        sectionKey = -1;
                    }

                    break;
            }

            try {
                evtType = xmlParser.next();
            } catch (Exception ignore) {
                // a failing parser can never reach END_DOCUMENT on its own
                evtType = XmlPullParser.END_DOCUMENT;
            }
        }
        // This line is reached even when the asset failed to open or parsing stopped early through
        // the catch, so a failed load is not retried.
        mLoaded = true;
    }
}
