/*
 * Edits a song sheet on one screen. onCreate settles which sheet is being edited and the key a new
 * sheet would get before super.onCreate and setContentView run. findView, setListener and loadData
 * then fill the form from that state. saveSheet validates the name, then either adds a new sheet
 * through SongSheetManger or rewrites the whole sheet list with the edited entry, and closes the
 * screen only after a successful save.
 */
package org.teltabex.app.myplaylist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.teltabex.app.R;
import org.teltabex.app.activity.BaseActivity;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.utils.ImageUtils;
import org.teltabex.app.utils.SettingsStoreUtils;
import org.teltabex.app.widget.WidgeCodeJson;

/**
 * Creates a song sheet, or renames one and edits its description. A new sheet takes the current
 * time in milliseconds as its dateTime, which is its key in SongSheetManger from then on. A sheet
 * needs a name; saving without one is refused.
 */
public class EditSongAcivity extends BaseActivity {

    /**
     * Intent extra holding the dateTime of the sheet to edit; it is absent when a new sheet is
     * made.
     */
    private static final String SHEET_KEY = "sheet_key";
    /**
     * Compared with String.length of the trimmed name, so 40 Chinese characters are accepted and
     * 41 are refused.
     */
    private static final int MAX_NAME_LENGTH = 40;

    /**
     * Opens the editor for the given sheet, or for a new sheet when sheet is null.
     */
    public static void startActivity(Context context, MySongSheetV2Json sheet) {
        Intent intent = new Intent(context, EditSongAcivity.class);
        if (sheet != null) {
            // Only the key travels in the intent; onCreate reads the sheet again from storage.
            intent.putExtra(SHEET_KEY, sheet.dateTime);
        }
        context.startActivity(intent);
    }

    /**
     * The day a sheet was made, from its dateTime: milliseconds for sheets made here, a
     * "yyyy-MM-dd ..." text for older ones.
     */
    static String formatSheetDate(String dateTime) {
        // Null and empty both give an empty date.
        if (TextUtils.isEmpty(dateTime)) {
            return "";
        }
        // An all-digit value is read as epoch milliseconds and formatted in the device's default
        // time zone.
        if (TextUtils.isDigitsOnly(dateTime)) {
            try {
                long millis = Long.parseLong(dateTime);
                // The locale has no effect on the output beyond the digits, because the pattern
                // contains no month or day names.
                return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
            } catch (NumberFormatException ignore) {
                // A digit string too long for a long, such as twenty digits, is shown as it
                // stands.
                return dateTime;
            }
        }
        // Any other text keeps its first ten characters, the length of yyyy-MM-dd. Shorter text is
        // returned whole.
        return dateTime.length() > 10 ? dateTime.substring(0, 10) : dateTime;
    }

    /**
     * The sheet being edited, or null while a new one is made.
     */
    private MySongSheetV2Json sheet;
    /**
     * Taken once in onCreate, so the date shown while creating matches the key that saving stores.
     */
    private String newDateTime;
    private EditText nameEdit;
    private EditText desEdit;
    private TextView dateText;
    private ImageView sheetImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String sheetKey = getIntent().getStringExtra(SHEET_KEY);
        // A null list or an unknown key leaves sheet null, and the screen then creates a new
        // sheet.
        List<MySongSheetV2Json> sheets = SongSheetManger.readSongSheetFiles(this);
        if (!TextUtils.isEmpty(sheetKey) && sheets != null) {
            for (MySongSheetV2Json item : sheets) {
                if (sheetKey.equals(item.dateTime)) {
                    sheet = item;
                    break;
                }
            }
        }
        newDateTime = String.valueOf(System.currentTimeMillis());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_song_sheet_main_layout);
        setTitle(sheet == null ? "新建歌单" : "编辑歌单");
    }

    @Override
    protected void findView() {
        nameEdit = findViewById(R.id.name);
        desEdit = findViewById(R.id.edit);
        dateText = findViewById(R.id.date);
        sheetImage = findViewById(R.id.sheet_image);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.save_btn).setOnClickListener(v -> saveSheet());
    }

    @Override
    protected void loadData() {
        if (sheet == null) {
            dateText.setText("创建于 " + formatSheetDate(newDateTime));
            sheetImage.setImageDrawable(DrawableTintColor.getDrawable(R.drawable.app_icon_my));
            return;
        }
        nameEdit.setText(sheet.name);
        // Puts the cursor after the existing name.
        nameEdit.setSelection(nameEdit.getText().length());
        desEdit.setText(sheet.info);
        dateText.setText("创建于 " + formatSheetDate(sheet.dateTime));

        String cover = sheet.logo;
        if (TextUtils.isEmpty(cover)) {
            // Without a logo, the first track's album art serves as the cover. An empty sheet
            // keeps the app icon.
            List<MusicItem> songs = SongSheetManger.readItemSheetList(this, sheet.dateTime);
            if (!songs.isEmpty()) {
                cover = songs.get(0).getAlbumArtSrc();
            }
        }
        if (TextUtils.isEmpty(cover)) {
            sheetImage.setImageDrawable(DrawableTintColor.getDrawable(R.drawable.app_icon_my));
        } else {
            ImageUtils.display(sheetImage, cover);
        }
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    private void saveSheet() {
        // Both fields are trimmed, so a name made only of spaces counts as empty.
        String name = nameEdit.getText().toString().trim();
        String des = desEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入歌单名称");
            return;
        }
        if (name.length() > MAX_NAME_LENGTH) {
            showToast("歌单名称不能超过" + MAX_NAME_LENGTH + "个字");
            return;
        }
        List<MySongSheetV2Json> sheets = SongSheetManger.readSongSheetFiles(this);
        if (sheets == null) {
            sheets = new ArrayList<>();
        }
        // Names must be unique across sheets. The sheet being edited is skipped by its key, so
        // saving it under its own name passes.
        for (MySongSheetV2Json item : sheets) {
            boolean isSelf = sheet != null && item.dateTime.equals(sheet.dateTime);
            if (!isSelf && name.equals(item.name)) {
                showToast("已有同名歌单");
                return;
            }
        }

        // newDateTime, fixed in onCreate, becomes the new sheet's key.
        if (sheet == null) {
            // New sheets go to the top of the list.
            SongSheetManger.operationSheets(this, new MySongSheetV2Json(name, "", des, newDateTime), SongSheetManger.OperationAction.add);
            showToast("歌单已创建");
        } else {
            // Edited in place, so the sheet keeps its position and its tracks.
            for (MySongSheetV2Json item : sheets) {
                // Changes are made on the freshly read list, not on the sheet field, so the list
                // written back holds every other sheet as stored.
                if (item.dateTime.equals(sheet.dateTime)) {
                    item.name = name;
                    item.info = des;
                    break;
                }
            }
            SongSheetManger.saveSongSheetJsonList(this, sheets);
            WidgeCodeJson.updateMySheet();
            // The sheets are backed up as user data type 8, which now has a change to send.
            SettingsStoreUtils.setUserDataTypeForTime(8, "");
            showToast("已保存");
        }
        // Both successful paths report RESULT_OK before closing. Refused saves return earlier and
        // leave the screen open.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
