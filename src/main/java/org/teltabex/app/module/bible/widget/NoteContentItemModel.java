/*
 * Holds one stored note keyed by a template_chapter_section string and converts it into a
 * NewBibleNoteModel.
 */
package org.teltabex.app.module.bible.widget;

import org.teltabex.app.module.bible.note.NewBibleNoteModel;

public class NoteContentItemModel {
    public String position; //模板_章_节
    public String content; //笔记
    public long updateTime;

    public NewBibleNoteModel convertBibleModel(){
        NewBibleNoteModel model = new NewBibleNoteModel();
        // "3_12_5" gives template 3, chapter 12, section 5. Fewer than three parts return an empty
        // model, a non-numeric part throws NumberFormatException, and updateTime is not copied.
        String[] items = position.split("_");
        if(items.length < 3){
            return model;
        }
        model.template = Integer.parseInt(items[0].trim());
        model.chapter = Integer.parseInt(items[1].trim());
        model.section = Integer.parseInt(items[2].trim());
        if(content != null){
            model.noteContent = content;
        }
        return model;
    }

    @Override
    public String toString() {
        return "NoteContentItemModel{" +
                "position='" + position + '\'' +
                ", content='" + content + '\'' +
                ", updateTime=" + updateTime +
                '}';
    }
}
