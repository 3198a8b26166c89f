/*
 * Stores pay-configuration entries, each pairing a numeric feature code with an enabled flag, and
 * answers whether a feature is enabled. savePayConfig puts the list in a static cache and writes
 * it as JSON through PlanListFileManager under the PAY_CONFIG_STATE_DATA key. readList serves the
 * cache or parses that file on first use. PayConfigType maps each feature to its code, and
 * readItem picks the matching entry, falling back to an enabled default when nothing is stored or
 * no code matches.
 */
package org.teltabex.app.wxapi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.AppContext;
import org.teltabex.app.provider.PlanListFileManager;

public class PayConfigStateModel {
    public static final String PAY_CONFIG_STATE_DATA = "pay_config_state_data";
    public int code;     // 1 内容 , 2 专辑 , 3 语音直播 , 4 平安祷告 , 5 教会 , 6 弥撒 , 7 乐谱 , 8 主保 , 9 信经 , 11 书籍/文档
    public String name;
    public String text;
    public boolean enabled; // true  有 , false 没有

    private static List<PayConfigStateModel> allList;
    public static void savePayConfig(List<PayConfigStateModel> list){
        // A null list is ignored, so the cached list and the stored file both stay as they were.
        if (list == null) return;
        allList = list;

        String jsonString = new Gson().toJson(list);
        PlanListFileManager fileManager = new PlanListFileManager(AppContext.getInstance());
        fileManager.savePlans(jsonString, PAY_CONFIG_STATE_DATA);
    }

    private static List<PayConfigStateModel> readList(){
        if (allList != null) {
            return allList;
        }
        PlanListFileManager fileManager = new PlanListFileManager(AppContext.getInstance());
        String jsonString = fileManager.readPlans(PAY_CONFIG_STATE_DATA);
        // A missing or empty file returns null without caching, so the file is read again on the
        // next call.
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        Gson gson = new Gson();
        List<PayConfigStateModel> mPlanList = gson.fromJson(jsonString, new TypeToken<ArrayList<PayConfigStateModel>>() {
        }.getType());
        // The parsed list is cached, so later calls skip file access until savePayConfig replaces
        // it.
        return allList = mPlanList;
    }

    public enum PayConfigType {
        content(1),
        album(2),   // 专辑
        live(3),
        donate(4),
        church(5),
        liturgy(6),
        sheet(7),   // 乐谱
        saint(8),
        bible(9),
        /**
         * Codes are not contiguous: book is 11 and no feature uses 10.
         */
        book(11);

        private final int type;
        PayConfigType(int type) {
            this.type = type;
        }

        public boolean showImage(){
            return readItem().enabled;
        }

        public PayConfigStateModel readItem(){
            List<PayConfigStateModel> list = readList();
            PayConfigStateModel item = new PayConfigStateModel();
            // With nothing stored or no matching code, the feature counts as enabled.
            item.enabled = true;
            if (list == null || list.isEmpty()) return item;

            // Iterating allList works because readList has just set it to the same non-empty list.
            for(PayConfigStateModel temp : allList){
                if (temp.code == this.type) {
                    item = temp;
                    break;
                }
            }

            return item;
        }
    }
}
