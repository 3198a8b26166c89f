/*
 * Callback for a click on verse text, passed a single boolean flag.
 */
package org.teltabex.app.common.biblebookshow;

public interface TextClickLisenter {

	void onItemClickListener(boolean flag);
}
