/*
 * Callback contract for reacting to a double click on a given view.
 */
package org.teltabex.app.minterface;

import android.view.View;

public interface ActionBarDoubleClickInterface {
    void onActionBarDoubleClick(View v);
}
