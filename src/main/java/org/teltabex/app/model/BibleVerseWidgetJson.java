/*
 * Serializable record of four public strings for a verse widget.
 */
package org.teltabex.app.model;

import java.io.Serializable;

public class BibleVerseWidgetJson implements Serializable {
    public String splash;
    public String verse;
    public String section;
    public String sectionStr;
}
