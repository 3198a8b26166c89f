/*
 * Plain data holder for a favorited item: a content id, its content string, an add time and a kind
 * code from the TYPE_ constants below. Neither constructor sets addTime, so it stays 0 until
 * assigned, and toString prints every field.
 */
package org.teltabex.app.database.entity;

public class FavoriteEntity {
    public Long id;
    public String contentId;
    public String content;
    public long addTime;
    public int type;
    /**
     * Kind codes for type run from 0 to 5. Neither constructor checks that the type argument is
     * one of them.
     */
    public static final int TYPE_NEWS = 0;
    public static final int TYPE_MUSIC = 1;
    public static final int TYPE_ALBUM = 2;
    public static final int TYPE_BIBLE = 3;
    public static final int TYPE_SINGER = 4;
    public static final int TYPE_SHEET = 5;

    public FavoriteEntity(Long id, String contentId, String content, int type) {
        this.id = id;
        this.contentId = contentId;
        this.content = content;
        this.type = type;
    }

    public FavoriteEntity(String contentId, String content, int type) {
        this.contentId = contentId;
        this.content = content;
        this.type = type;
    }

    @Override
    public String toString() {
        return "FavoriteEntity{" +
                "id=" + id +
                ", contentId='" + contentId + '\'' +
                ", content='" + content + '\'' +
                ", addTime=" + addTime +
                ", type=" + type +
                '}';
    }
}
