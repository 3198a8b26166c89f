/*
 * Stores two lists of NewBibleNoteModel as JSON through PlanListFileManager: note 1 uses the
 * bible_note file and every other value uses the bible_mark file. Each change reads the whole
 * list, edits it in memory and writes the whole list back, and records are matched by getOnlyKey.
 * saveModelIfAdd and deleteItemModel also reset the user-data time entry for that list.
 * readAllBibleOldNotes pulls records from an older object-based store.
 */
package org.teltabex.app.module.bible.note;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.AppContext;
import org.teltabex.app.provider.PlanListFileManager;
import org.teltabex.app.utils.DateUtils;
import org.teltabex.app.utils.SettingsStoreUtils;

public class FileNoteManger {

    /**
     * Reads and parses the whole file on each call and returns the first record whose key matches,
     * or null.
     */
    public static NewBibleNoteModel readDiskModelBy(Context context, String onlyKey, int note) {
        List<NewBibleNoteModel> totalList = readAllBibleNotes(context, note);

        for (NewBibleNoteModel model : totalList) {
            if (model.getOnlyKey().equals(onlyKey)) {
                return model;
            }
        }
        return null;
    }

    /**
     * Passes the file name to setUserDataTypeForTime, where the writers pass an empty string, then
     * asks the file manager to remove the file.
     */
    public static void clearFileModel(int note) {
        String fsName = getFilePathAndName(note);
        SettingsStoreUtils.setUserDataTypeForTime(note, fsName);
        PlanListFileManager sManger = new PlanListFileManager(AppContext.getInstance(), fsName);

        sManger.removeFile(fsName);
    }

    /***
     * 删除一个model
     */
    public static void deleteItemModel(Context context, String onlyKey, int note) {
        // Rewrites the list without any record whose key equals onlyKey, so every duplicate of
        // that key is removed.
        String fsName = getFilePathAndName(note);
        SettingsStoreUtils.setUserDataTypeForTime(note, "");
        Gson gson = new Gson();
        PlanListFileManager sManger = new PlanListFileManager(context, fsName);
        String planList = sManger.readPlans(fsName);
        List<NewBibleNoteModel> reSaveModels = new ArrayList<>();
        // Contents of one character or fewer count as no data, and the method then writes an empty
        // JSON array.
        if (planList != null && planList.length() > 1) {
            // With raw List.class, Gson yields generic maps, so each element is written back to
            // JSON and parsed again as a NewBibleNoteModel.
            List<Object> totalList = gson.fromJson(planList, List.class);
            for (Object one : totalList) {
                Gson agson = new Gson();
                NewBibleNoteModel model = agson.fromJson(agson.toJson(one), NewBibleNoteModel.class);
                if (!model.getOnlyKey().equals(onlyKey)) {
                    reSaveModels.add(model);
                }
            }
        }
        planList = new Gson().toJson(reSaveModels);
        sManger.savePlans(planList, fsName);
    }


    public static List<NewBibleNoteModel> readAllBibleNotes(Context context, int note) {
        String fsName = getFilePathAndName(note);
        PlanListFileManager sManger = new PlanListFileManager(context, fsName);
        String planList = sManger.readPlans(fsName);
        List<NewBibleNoteModel> backList = new ArrayList<>();
        // Unreadable or near-empty contents give an empty list, never null.
        if (planList == null || planList.length() <= 1) {
            return backList;
        }
        List<Object> types = new Gson().fromJson(planList, List.class);
        if (types == null) {
            return backList;
        }
        for (Object one : types) {
            Gson gson = new Gson();
            NewBibleNoteModel model = gson.fromJson(gson.toJson(one), NewBibleNoteModel.class);
            // A missing time stamp, or one not exactly 14 characters long, is replaced with the
            // current time. The change stays in memory and reaches the file only if a caller saves
            // the list.
            if (model.updateTimes == null || model.updateTimes.length() != 14) {
                model.updateTimes = DateUtils.getDateFormatter(null, null);
            }
            backList.add(model);
        }
        return backList;
    }

    /**
     * Replaces the whole stored list with models, without merging.
     */
    public static void saveListModelListForCover(List<NewBibleNoteModel> models, int note) {
        String fsName = getFilePathAndName(note);
        Context context = AppContext.getInstance();
        PlanListFileManager sManger = new PlanListFileManager(context, fsName);
        String planList = new Gson().toJson(models);
        sManger.savePlans(planList, fsName);
    }


    /***
     *
     * 为用户合并数据
     */
    public static void mergeDataForUser(List<NewBibleNoteModel> models, int note) {
        // Null or empty input leaves the file untouched.
        if (models == null || models.isEmpty()) {
            return;
        }
        Context context = AppContext.getInstance();
        List<NewBibleNoteModel> currentModels = readAllBibleNotes(context, note);
        for (NewBibleNoteModel mModel : models) {
            int index = -1;
            // Looks for the first stored record with the same key as the incoming one.
            for (int cindex = 0; cindex < currentModels.size(); cindex++) {
                NewBibleNoteModel cModel = currentModels.get(cindex);
                if (cModel.getOnlyKey().equals(mModel.getOnlyKey())) {
                    String inTime = mModel.updateTimes;
                    String outTime = cModel.updateTimes;
                    // The incoming record wins only if it has noteContent, both time stamps exist
                    // and its stamp sorts after the stored one as a string. The winner moves to
                    // the end of the list. index is set either way, so a matched record is never
                    // added twice.
                    if (mModel.noteContent != null && inTime != null && outTime != null && inTime.compareTo(outTime) > 0) {
                        //说明传入的数据是新的，就替换
                        currentModels.remove(cindex);
                        currentModels.add(mModel);
                    }
                    index = cindex;
                    break;
                }
            }

            // Keys not stored yet are appended. Duplicate keys within models are compared against
            // the list as earlier ones have already updated it.
            if (index == -1) {
                currentModels.add(mModel);
            }
        }
        String fsName = getFilePathAndName(note);
        PlanListFileManager sManger = new PlanListFileManager(context, fsName);
        String planList = new Gson().toJson(currentModels);
        sManger.savePlans(planList, fsName);
    }

    /***
     * 保存或更新model
     */
    public static void saveModelIfAdd(Context context, NewBibleNoteModel model, int note) {
        String fsName = getFilePathAndName(note);
        SettingsStoreUtils.setUserDataTypeForTime(note, "");
        Gson gson = new Gson();
        PlanListFileManager sManger = new PlanListFileManager(context, fsName);
        String planList = sManger.readPlans(fsName);
        List<NewBibleNoteModel> reSaveModels = new ArrayList<>();
        // Set when a stored record has the same key as model.
        boolean haveQueal = false;
        if (planList != null && planList.length() > 1) {
            List<Object> totalList = gson.fromJson(planList, List.class);
            for (Object one : totalList) {
                Gson agson = new Gson();
                NewBibleNoteModel existModel = agson.fromJson(agson.toJson(one), NewBibleNoteModel.class);
                if (existModel.getOnlyKey().equals(model.getOnlyKey())) {
                    haveQueal = true;
                    // A match is replaced in place by the caller's model and keeps the caller's
                    // updateTimes.
                    reSaveModels.add(model);
                } else {
                    reSaveModels.add(existModel);
                }

            }

        }

        if (!haveQueal) {
            // The 2000 limit applies only to new records: at the limit a toast is shown and
            // nothing is written, while replacing an existing record still succeeds.
            int limit = 2000;
            if (reSaveModels.size() >= limit) {
                Toast.makeText(context, "已达划线/笔记条数上限", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only new records have the current time stamped here.
            model.updateTimes = DateUtils.getDateFormatter(null, null);
            reSaveModels.add(model);
        }
        planList = new Gson().toJson(reSaveModels);
        sManger.savePlans(planList, fsName);
    }

    /**
     * 获取老版本数据，然后删掉
     */
    public static List<BibleNoteModel> readAllBibleOldNotes(Context context) {
        // Old notes sit in the bible_note store, with the list of their keys under
        // bible_note_list_key.
        PlanListFileManager manager = new PlanListFileManager(context, "bible_note");
        Object keyList = manager.readObjects("bible_note_list_key");
        List<String> mBeans = null;
        if (keyList instanceof List) {
            mBeans = (List<String>) keyList;
        } else {
            mBeans = null;
        }
        if (mBeans == null) {
            // Returns null, not an empty list, when no key list exists; an empty key list gives an
            // empty list.
            return null;
        }
        List<BibleNoteModel> backList = new ArrayList<>();
        for (String key : mBeans) {
            Object obj = manager.readObjects(key);
            // Entries that are not lists are skipped.
            if (obj instanceof List) {
                List<BibleNoteModel> mList = (List<BibleNoteModel>) obj;
                if (!mList.isEmpty()) {
                    backList.addAll(mList);
                }
            }
        }
        // Only the key-list entry is passed to removeFile.
        manager.removeFile("bible_note_list_key");
        return backList;
    }

    /**
     * note 1 selects bible_note; 0, 2 or any other value selects bible_mark.
     */
    private static String getFilePathAndName(int note) {
        String fsName = "";
        if (note == 1) {
            fsName = "bible_note";
        } else {
            fsName = "bible_mark";
        }
        return fsName;
    }

}
