/*
 * Accepts a view in its constructor but keeps nothing and does no work.
 */
package org.teltabex.app.common.biblebookshow;

import android.view.View;

public class BottomReadAaSetViewHelper {
    BottomReadAaSetViewHelper(View view) {
    }
}
