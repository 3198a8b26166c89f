/*
 * Offers only a package-private constructor that accepts an anchor View and ignores it.
 */
package org.teltabex.app.common.biblebookshow;

import android.view.View;

public class BottomViewHelper {

    BottomViewHelper(View anchor){

    }
}
