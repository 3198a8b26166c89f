/*
 * Audio track record whose one derived value joins the formatted play count and the formatted
 * publish time into a single subtitle line, separated by two spaces.
 */
package org.teltabex.app.diocese.model;

import org.teltabex.app.common.biblebookshow.textoperation.TextLayoutUtil;
import org.teltabex.app.utils.DateUtils;

public class AudioEntivityModel {
    public int id;
    public String name;
    public String description;
    public int playCount; //播放次数
    public String singerName; //演唱
    public String imageUrl;
    public String publishTime;

    public String getPlayCountAndTimer(){
        return TextLayoutUtil.getPlayCount(playCount) + "  " + DateUtils.getTimerForPushblishTimer(publishTime);
    }
}
