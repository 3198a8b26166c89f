/*
 * Describes one reading group: its name, description, times, ids, member count and a list of
 * per-user read counts. Helpers build a share QR bitmap from the id, turn the start time into a
 * year-month-day label, and check whether the signed-in user leads the group. The leader check
 * asks UserManager for the current user on every call, so its answer follows whoever is logged in
 * at that moment.
 */
package org.teltabex.app.module.bible.planModel;

import android.graphics.Bitmap;

import java.util.List;

import org.teltabex.app.UserInfo;
import org.teltabex.app.provider.UserManager;
import org.teltabex.app.utils.DateUtils;
import org.teltabex.app.utils.QRCodeUtils;

/**
 * 计划组
 */
public class GroupDetialModel {
    public String name;
    public String createTime;
    public String description;
    public String finishTime;
    public int id;
    public int leaderUserId;
    public int readingPlanId;
    public String startTime;
    public int userCount;

    public List<Integer> readUserCount;

    /**
     * 创建组分享二维码
     */
    public Bitmap createQRImage() {
        // 该段代码请在子线程中运行
        String content = "https://www.plans.example/index.php?m=group&id=" + id;
        // The encoded link carries only the numeric id, so a model whose id was never filled
        // encodes 0.
        return QRCodeUtils.createQRCode(content, 142, 0);
    }

    public String convertChinesStarttime(){
       // Parses startTime with the full date-time pattern and reformats it in the Chinese year,
       // month and day form; what an unparsable string yields depends on DateUtils.
       return DateUtils.convertDateFormater(this.startTime,"yyyy-MM-dd HH:mm:ss","yyyy年MM月dd日");
    }

    /**
     * 是否是创建者
     */
    public boolean isMasterUser() {
        // With no signed-in user there is nobody to compare against, so the result is false.
        UserInfo info = UserManager.Companion.getInstance().getUserInfo();
        if (info == null) {
            return false;
        }
        return this.leaderUserId == info.getId();
    }

    @Override
    public String toString() {
        return "GroupDetialModel{" +
                "name='" + name + '\'' +
                ", createTime='" + createTime + '\'' +
                ", description='" + description + '\'' +
                ", finishTime='" + finishTime + '\'' +
                ", id=" + id +
                ", leaderUserId=" + leaderUserId +
                ", readingPlanId=" + readingPlanId +
                ", startTime='" + startTime + '\'' +
                ", userCount=" + userCount +
                ", readUserCount=" + readUserCount +
                '}';
    }
}
