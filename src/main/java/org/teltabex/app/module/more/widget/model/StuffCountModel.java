/*
 * Holds church and prayer counts. saveAction publishes this instance as the shared static
 * countModel.
 */
package org.teltabex.app.module.more.widget.model;

public class StuffCountModel {
    public static StuffCountModel countModel = new StuffCountModel();
    public int churchCount = 0;
    public int prayerCount = 0;

    public void saveAction(){
        countModel = this;
    }

}
