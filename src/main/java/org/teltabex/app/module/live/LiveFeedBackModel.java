/*
 * Holds a single public count field that starts at zero.
 */
package org.teltabex.app.module.live;

public class LiveFeedBackModel {
    public int count = 0;
}
