/*
 * Plain holder for a text selection's content and its start and end points.
 */
package org.teltabex.app.common.biblebookshow.textoperation;

public class SelectionInfo {
    public String mSelectionContent; // 选择的文字
    public int mStart;
    public int mEnd;
}
