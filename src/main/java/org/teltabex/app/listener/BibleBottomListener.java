/*
 * Contract with show, hide and auto-update operations for an implementing view.
 */
package org.teltabex.app.listener;

public interface BibleBottomListener {
    void show();

    void hide();

    void autoUpdate();
}
