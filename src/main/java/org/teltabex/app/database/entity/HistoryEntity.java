/*
 * Plain data holder for a history record with the same shape as FavoriteEntity but only three kind
 * codes. Neither constructor sets addTime, so it stays 0 until assigned.
 */
package org.teltabex.app.database.entity;

public class HistoryEntity {
    public Long id;
    public String contentId;
    public String content;
    public long addTime;
    public int type;
    public static final int TYPE_NEWS = 0;
    public static final int TYPE_MUSIC = 1;
    /**
     * These codes differ from FavoriteEntity's, where bible is 3, so the two type fields are not
     * interchangeable.
     */
    public static final int TYPE_BIBLE = 2;

    public HistoryEntity(Long id, String contentId, String content, int type) {
        this.id = id;
        this.contentId = contentId;
        this.content = content;
        this.type = type;
    }

    public HistoryEntity(String contentId, String content, int type) {
        this.contentId = contentId;
        this.content = content;
        this.type = type;
    }
}
