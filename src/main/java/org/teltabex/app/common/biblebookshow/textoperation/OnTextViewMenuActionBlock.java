/*
 * Callback for a text view's menu: it reports the chosen action with the selected text and its
 * start and end points.
 */
package org.teltabex.app.common.biblebookshow.textoperation;

public interface OnTextViewMenuActionBlock {

    enum MenuActionType {

        share, // 分享
        note, // 笔记
        mark, // 颜色标记
        finderror, //发现错误
        copy, // 复制
        blank // 空白
    }

    void textViewMenuAction(String selectionContent, int startPoint, int endPoint, MenuActionType actionType);
}
