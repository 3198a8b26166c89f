/*
 * News list item joining a channel to an article, with subtitle labels built from both.
 */
package org.teltabex.app.diocese.model;

import org.teltabex.app.musicv2.model.HandpickClassJson;

public class LatestNewsModel {
    public HandpickClassJson newsChannel;
    public ArticleEntityModel newsBase;

    public String getHomeSubText(){
       // Delegates to the article, so newsBase must be set.
       return newsBase.getModelTimer();
    }

    public String getReadCountAndName(){
        // For example, channel "Local" with 5 clicks gives "Local  5阅读"; unlike the article's own
        // label, the count appears even when it is zero.
        return newsChannel.name + "  " + newsBase.clickCount + "阅读";
    }

    @Override
    public String toString() {
        return "LatestNewsModel{" +
                "newsChannel=" + newsChannel +
                ", newsBase=" + newsBase +
                '}';
    }
}
