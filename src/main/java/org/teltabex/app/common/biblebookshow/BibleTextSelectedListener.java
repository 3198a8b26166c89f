/*
 * Callback told when a text selection begins or ends, and also a menu-action block.
 */
package org.teltabex.app.common.biblebookshow;

import org.teltabex.app.common.biblebookshow.textoperation.OnTextViewMenuActionBlock;

public interface BibleTextSelectedListener extends OnTextViewMenuActionBlock {
    public void onTextSelectedChanged(boolean selected);
}
