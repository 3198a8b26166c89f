/*
 * Stores strings or serialized objects as files named "<keyTag>.txt" inside one folder per
 * instance, named by cachesFile. getFilePath finds that folder in external app storage when it is
 * mounted and otherwise in internal storage, creating it when needed. Every read, write and remove
 * goes through getFilePath. Text written by savePlans is read back by readPlans, and objects
 * written by savePlansObject are read back by readObjects; the two formats cannot be mixed.
 * Failures are logged or ignored, never thrown.
 */
package org.teltabex.app.provider;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.Objects;

import org.teltabex.app.AppContext;
import org.teltabex.app.model.MusicItem;

public class PlanListFileManager {

    private final Context context;
    /**
     * Folder name for this instance; the one-argument constructor leaves it at plist ("planlist").
     */
    private String cachesFile = FileNameArrayKit.plist;

    public PlanListFileManager(Context context){
        this.context = context;
    }
    public PlanListFileManager(Context context,String cachesFile){
        this.context = context;
        this.cachesFile = cachesFile;
    }

    public String getFilePath(String fileName){

        String filePath;

        // getExternalFilesDir can give null even when storage is mounted, so both branches can end
        // in the internal files directory.
        if (Objects.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            File appDir = context.getExternalFilesDir(cachesFile);
            filePath = appDir != null ? appDir.getAbsolutePath() : context.getFilesDir() + File.separator + cachesFile;
        } else {
            filePath = context.getFilesDir() + File.separator + cachesFile;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            // Creates the folder on first use; mkdir makes only this one level.
            file.mkdir();
        }
        // Example: keyTag "bible_mark" with the default folder gives <files
        // dir>/planlist/bible_mark.txt.
        filePath = filePath + "/" + fileName;


        return filePath;
    }

    public void removeFile(String keyTag){
        String filePath = getFilePath(keyTag + ".txt");
        new File(filePath).delete();
    }

    public void savePlans(String stringValue, String keyTag){
        try {
            String filePath = getFilePath(keyTag+".txt");
            FileOutputStream fileOutputStream = new FileOutputStream(filePath);
            // getBytes here and toString in readPlans both use the platform default charset, so
            // text reads back the same as it was written.
            fileOutputStream.write(stringValue.getBytes());
            fileOutputStream.close();
        } catch (IOException e) {
            Log.v("save_string_error","save_data_action_error:"+e+"\nstringValue:"+stringValue);
        }
    }

    public static void outSystem(String content){
        System.out.println( "TagValue【" +content + "】" );
    }

    public void savePlansObject(Object value, String keyTag){
        try {
            String filePath = getFilePath(keyTag+".txt");
            File myfile = new File(filePath);
            ObjectOutputStream objectOut = new ObjectOutputStream(new FileOutputStream(myfile));
            objectOut.writeObject(value);
            objectOut.close();
        } catch (IOException e) {
        }

    }

    public String readPlans(String keyTag){
        String filePath = getFilePath(keyTag+".txt");

        // A missing or unreadable file leaves the buffer empty, so the result is "" rather than
        // null; if reading stops on an error, whatever was read so far is returned.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            FileInputStream fileInputStream = new FileInputStream(filePath);
            byte[] buffer = new byte[1024];
            int len = -1;
            while ((len = fileInputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, len);
            }

            fileInputStream.close();
            byteArrayOutputStream.close();
        } catch (IOException ignored) {
        }

        return byteArrayOutputStream.toString();
    }

    public Object readObjects(String keyTag){
        String filePath = getFilePath(keyTag + ".txt");
        Object obj = null;

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            // The result is null when the file is missing or corrupt or names a class that no
            // longer exists, so callers have to check it before casting.
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(filePath)));
            obj = in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            Log.v("readAction","readError=>"+e);
        }

        return obj;
    }

    public static void saveCurrentPlayList(List<MusicItem> songArray,int postion){
        PlanListFileManager planListFileManager = new PlanListFileManager(AppContext.getInstance(),FileNameArrayKit.current_play_list);
        // The stored text is the index, then nine '=' signs, then the list as JSON: position 3
        // gives "3=========[...]", so a reader splits at the first run of '=' signs.
        String stringValue = postion+"=========" +new Gson().toJson(songArray);
        planListFileManager.savePlans(stringValue,FileNameArrayKit.current_play_list);
    }
}
