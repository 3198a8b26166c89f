/*
 * Organisation entry that reports whether its data has changed since it was last viewed. It
 * compares dataUpdateTime with a copy stored under a per-id key through PlanListFileManager.
 * isReadItem seeds that stored copy the first time it sees an id, and readItemAction overwrites it
 * after viewing.
 */
package org.teltabex.app.diocese.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.AppContext;
import org.teltabex.app.provider.PlanListFileManager;

public class DioceseItemModel {
    public int id;
    public String name;
    public String logo;
    public String summary;
    public String dataUpdateTime;

    private String keyValue(){
        return "diocese_update_" + id;
    }

    /**
     * 是否已经读取，是否存在，存在是否修改过
     */
    public boolean isReadItem(){
        // With no update time there is nothing to flag, so the item counts as read.
        if (TextUtils.isEmpty(dataUpdateTime)){
            return true;
        }

        PlanListFileManager planListFileManager = new PlanListFileManager(AppContext.getInstance());
        String planTime;
        planTime = planListFileManager.readPlans(keyValue());
        // First sighting of this id: the current time is saved and the item counts as read rather
        // than new.
        if (TextUtils.isEmpty(planTime)){
            planListFileManager.savePlans(dataUpdateTime, keyValue());
            return true;
        }

        // This is a plain string comparison, so it orders times correctly only when both share one
        // fixed-width format. A current value sorting after the stored one makes the item unread.
        int result = dataUpdateTime.compareTo(planTime);
        if (result > 0){
            return  false;
        }
        return  true;
    }

    public void readItemAction(){
        PlanListFileManager planListFileManager = new PlanListFileManager(AppContext.getInstance());
        planListFileManager.savePlans(dataUpdateTime, keyValue());
    }

    /**
     * Builds ten items with every field at its default.
     */
    public static List<DioceseItemModel> createTest(){
        List<DioceseItemModel> arrayList = new ArrayList<>();
        for(int index = 0;index < 10 ; index++){
            DioceseItemModel dioceseItemModel = new DioceseItemModel();
            arrayList.add(dioceseItemModel);
        }
        return  arrayList;
    }

    @Override
    public String toString() {
        return "DioceseItemModel{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", logo='" + logo + '\'' +
                ", summary='" + summary + '\'' +
                '}';
    }
}
