/*
 * Home page payload bundling the organisation's details, its latest tracks and its latest news
 * items.
 */
package org.teltabex.app.diocese.model;

import java.util.List;

import org.teltabex.app.musicv2.model.MusicDetialJson;

public class DioceseHomeModel {
    public DioceseItemModel orgMeta;
    public List<MusicDetialJson> latestTracks;
    public List<LatestNewsModel> latestNews;
}
