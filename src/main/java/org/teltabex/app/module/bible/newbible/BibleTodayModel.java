/*
 * Holds a key, verse text and summary as public fields.
 */
package org.teltabex.app.module.bible.newbible;

public class BibleTodayModel {
    public   String  key ;
    public   String verse;
    public  String summary;

}
