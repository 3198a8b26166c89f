/*
 * Stores Bible reading plans through PlanListFileManager under string keys. There are four stores:
 * a comma-separated list of active plan ids, and per plan a string of read positions in
 * template,chapter,section; form. The third is a per-plan serialized list of BiblePlanReadingInfo
 * day records, and the fourth a semicolon list of finished-plan keys, each pointing to a saved
 * list. addPlanFile records a day. When that day equals allDay, it moves the plan's first record
 * into finished storage and deletes the in-progress list. readHomeList and readFinishedListObjects
 * read these stores back.
 */
package org.teltabex.app.provider;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.model.BiblePlanReadingInfo;
import org.teltabex.app.model.BibleReadingInfo;

public class BiblePlanKey {
    public static String planListFileName() {
        return "plan_list_file";
    }

    public static String planReadingFileName(int pid) {
        return "plan_reading_file_" + pid;
    }

    /**
     * Null or empty storage gives an empty array; otherwise the value is split on commas.
     * String.split drops trailing empty strings, so a saved value of 3,12, yields just 3 and 12.
     */
    public static String[] planListKeyValue(Context context)
    {
        PlanListFileManager manager = new PlanListFileManager(context);
        String result = manager.readPlans(planListFileName());
        if (result == null) {
            return new String[0];
        }
        if (result.isEmpty()) {
            return new String[0];
        }
        return result.split(",");
    }

    /**
     * Rebuilds the list with a comma after each id. For example, stored 3,7 becomes 3,7, and
     * adding 12 saves 3,7,12. Nothing is written when the id is already present.
     */
    public static void addPlanPid(int pid, Context context)
    {
        String[] array = planListKeyValue(context);
        PlanListFileManager manager = new PlanListFileManager(context);
        StringBuilder sb = new StringBuilder();
        for (String item: array) {
            sb.append(item).append(",");
        }
        // match whole ids only, so that e.g. 1 is not found inside 12
        if (!("," + sb).contains("," + pid + ",")) {
            sb.append(pid);
            manager.savePlans(sb.toString(), planListFileName());
        }
    }

    /**
     * Drops every entry equal to pid and deletes that plan's day-record file and reading file. It
     * always rewrites the list, which keeps a trailing comma: removing 7 from 3,7,12 saves 3,12,.
     */
    public static void remvePlanPid(int pid, Context context)
    {
        String[] array = planListKeyValue(context);
        PlanListFileManager manager = new PlanListFileManager(context);
        StringBuilder sb = new StringBuilder();
        for (String item: array) {
            if (item.equalsIgnoreCase(String.valueOf(pid))) {
                // 移除这个元素
                manager.removeFile(planKey(pid));
                manager.removeFile(planReadingFileName(pid));
                continue;
            }
            sb.append(item).append(",");
        }

        manager.savePlans(sb.toString(), planListFileName());
    }

    static public class BibleInfo {
        public int template;
        public int chapter;
        public int section;

        /**
         * Each part is trimmed and then parsed, so a non-numeric part throws
         * NumberFormatException.
         */
        public BibleInfo(String t, String c, String s) {
            template = Integer.parseInt(t.trim());
            chapter = Integer.parseInt(c.trim());
            section = Integer.parseInt(s.trim());
        }

        /**
         * Compares template and chapter, and compares section with the reading info's current
         * section.
         */
        public boolean equalTo(BibleReadingInfo info) {
            if (this.template == info.getTemplate() && this.chapter == info.getChapter() && this.section == info.getCurrentSection()) {
                return true;
            }
            return false;
        }

        @Override
        public String toString() {
            return "BibleInfo{" +
                    "template=" + template +
                    ", chapter=" + chapter +
                    ", section=" + section +
                    '}';
        }
    }

    /**
     * Adds one entry per read position, such as 2,3,4; for template 2, chapter 3, section 4.
     * Positions already stored are skipped.
     */
    public static void addReadingPlanFile(int template, int chapter, int section, int pid, Context context) {
        PlanListFileManager manager = new PlanListFileManager(context);
        String result = manager.readPlans(planReadingFileName(pid));
        String msg = "" + template + "," + chapter + "," + section + ";";
        // match whole entries only, so that e.g. 1,2,3; is not found inside 11,2,3;
        if (result.startsWith(msg) || result.contains(";" + msg)) return;
        manager.savePlans(result + msg, planReadingFileName(pid));
    }

    /**
     * Splits entries on semicolons and fields on commas. Pieces without exactly three fields are
     * skipped. For example, 2,3,4;5,6,7; gives two BibleInfo values.
     */
    public static List<BibleInfo> searhCurrentReading(int pid, Context context) {
        PlanListFileManager manager = new PlanListFileManager(context);
        String result = manager.readPlans(planReadingFileName(pid));
        String[] infos = result.split(";");
        List<BibleInfo> readings = new ArrayList<>();
        for (String item : infos) {
            String[] intValues = item.split(",");
            if (intValues.length != 3) {
                continue;
            }
            readings.add(new BibleInfo(intValues[0], intValues[1], intValues[2]));
        }
        return readings;
    }

    public static boolean isNeedUpdate = false;

    public static void addPlanFile(BiblePlanReadingInfo saveValue, int pid, Context context) {
        PlanListFileManager manager = new PlanListFileManager(context);
        ArrayList<BiblePlanReadingInfo> objects = (ArrayList<BiblePlanReadingInfo>) manager.readObjects(planKey(pid));
        if (objects == null) {
            objects = new ArrayList<>();
        }
        // Keeps at most one record per day. Saving a day that is already in the list returns
        // without writing anything.
        for (int i = 0; i < objects.size(); i++) {
            BiblePlanReadingInfo info = objects.get(i);
            if (info.getDay() == saveValue.getDay()) {
                return;
            }
        }
        objects.add(saveValue);
        // The last day has been reached. The first record's dateTime marks the plan's start, and
        // joined with pid it forms the finished key: start S with pid 5 gives S_5.
        if (saveValue.getDay() == saveValue.allDay) { // 这个计划全部完成
            // 获取开始的时间
            BiblePlanReadingInfo headInfo = objects.get(0);
            String dateTime = headInfo.dateTime;
            // 保存自己的时间
            saveFinishedKeyAction(dateTime, pid, context);

            // 计算key
            String key = dateTime + "_" + pid;
            // Records already under that finished key are kept, and the first in-progress record
            // is appended to them.
            ArrayList<BiblePlanReadingInfo> finished = (ArrayList<BiblePlanReadingInfo>) manager.readObjects(planItemFinishedKey(key));
            if (finished == null) {
                finished = new ArrayList<>();
            }
            finished.add(objects.get(0));
            manager.savePlansObject(finished, planItemFinishedKey(key));

            // 移除旧的进行中计划
            manager.removeFile(planKey(pid));

        } else {
            // The plan is not finished yet, so the list with the new day is written back under
            // planKey.
            manager.savePlansObject(objects, planKey(pid));
        }
    }

    public static void removeFinishedPlanFile(int pid, Context context) {
        PlanListFileManager manager = new PlanListFileManager(context);
        // Deletes only the read-positions file; the day records under planKey remain.
        manager.removeFile(planReadingFileName(pid));
    }

    public static boolean isReadFinished = false;

    public static ArrayList<BiblePlanReadingInfo> readObjects(int pid, Context context) {
        PlanListFileManager manager = new PlanListFileManager(context);
        Object object = manager.readObjects(planKey(pid));
        // Missing data gives an empty list instead of null.
        if (object == null) return new ArrayList<>();
        return (ArrayList<BiblePlanReadingInfo>) object;
    }

    public static String planKey(int pid) {
        return "plan_list_key_" + pid;
    }

    /**
     * Skips plans with no day records. For each other plan, it returns the first record with its
     * day set to the record count, so four saved days give day 4. setDay changes only the object
     * that was read, not what is stored.
     */
    public static List<BiblePlanReadingInfo> readHomeList(Context context) {
        String[] pidList = planListKeyValue(context);
        List<BiblePlanReadingInfo> openList = new ArrayList<>();
        for (String item : pidList) {
            int pid = Integer.parseInt(item.trim());
            ArrayList<BiblePlanReadingInfo> myList = readObjects(pid, context);
            if (myList.isEmpty()) continue;
            BiblePlanReadingInfo info = myList.get(0);
            info.setDay(myList.size());
            openList.add(info);
        }

        return openList;
    }

    //////////////////////////////////////
    /// 储存已经完成的计划
    //////////////////////////////////////
    public static String planFinishedListKey = "plan_list_finished_key";
    private static void saveFinishedKeyAction(String key, int pid, Context context) {
        PlanListFileManager manager = new PlanListFileManager(context);
        String result = manager.readPlans(planFinishedListKey);
        StringBuilder sb = new StringBuilder();
        // Appends key_pid; to the finished list. This produces the same dateTime_pid text that
        // addPlanFile passes to planItemFinishedKey.
        sb.append(result).append(key + "_" + pid + ";");
        manager.savePlans(sb.toString(), planFinishedListKey);
    }

    private static String[] readFinishedItemAction(Context context) {
        PlanListFileManager manager = new PlanListFileManager(context);
        String result = manager.readPlans(planFinishedListKey);
        if (result == null) return new String[0];
        return result.split(";");
    }

    public static String planItemFinishedKey(String key) {
        return "plan_item_finished_key_" + key;
    }

    public static void addFinishedItemAction(int pid, Context context)
    {

    }

    /**
     * Each stored key leads through planItemFinishedKey to the list saved by addPlanFile. Empty
     * keys and missing or empty lists are skipped, and only the first record of each list is
     * returned.
     */
    public static List<BiblePlanReadingInfo> readFinishedListObjects(Context context) {
        String[] keys = readFinishedItemAction(context);
        List<BiblePlanReadingInfo> result = new ArrayList<>();
        PlanListFileManager manager = new PlanListFileManager(context);
        for (String key : keys) {
            if (key.isEmpty()) continue;
            List<BiblePlanReadingInfo> finished = (List<BiblePlanReadingInfo>) manager.readObjects(planItemFinishedKey(key));
            if (finished == null || finished.isEmpty()) continue;
            result.add(finished.get(0));
        }
        return result;
    }
}
