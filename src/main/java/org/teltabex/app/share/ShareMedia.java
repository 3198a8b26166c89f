/*
 * Share destinations offered to the user; isWeiXin groups the three WeChat scenes.
 */
package org.teltabex.app.share;

public enum ShareMedia {
    SAVE,
    WEIXIN,
    WEIXIN_CIRCLE,
    WEIXIN_FAVORITE,
    QQ,
    QZONE,
    more;

    public boolean isWeiXin() {
        return this == WEIXIN_CIRCLE || this == WEIXIN_FAVORITE || this == WEIXIN;
    }
}
