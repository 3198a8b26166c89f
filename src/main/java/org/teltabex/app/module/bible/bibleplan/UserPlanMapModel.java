/*
 * Holds one labelled stat, with the title fixed and the value styled text.
 */
package org.teltabex.app.module.bible.bibleplan;

public class UserPlanMapModel {
    public String title;
    public CharSequence value;

    public UserPlanMapModel(String aTitle){
        title = aTitle;
    }
}
