/*
 * Declares one no-argument callback, onclickItem, which implementers use for item clicks.
 */
package org.teltabex.app.module.bible.newbible;

public interface BibleHomeListener {

    public  void onclickItem();
}
