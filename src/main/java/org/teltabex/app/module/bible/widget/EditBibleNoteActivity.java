/*
 * Edits the note attached to one Bible verse and saves it to disk. startActivity passes the note
 * model in the intent, and onCreate reads it. readDiskFile then swaps in any saved copy and fills
 * the verse title, verse text and note field. The done button saves through saveCurrentModel and,
 * on success, returns editFinishedInt as the result before closing.
 */
package org.teltabex.app.module.bible.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import org.teltabex.app.R;
import org.teltabex.app.activity.AbsMusicControlActivity;
import org.teltabex.app.model.BibleChapter;
import org.teltabex.app.model.BibleSection;
import org.teltabex.app.model.BibleTemplate;
import org.teltabex.app.module.bible.note.FileNoteManger;
import org.teltabex.app.module.bible.note.NewBibleNoteModel;
import org.teltabex.app.provider.BibleManager;
import org.teltabex.app.realtime.RealTimeStyle;
import org.teltabex.app.utils.DateUtils;

public class EditBibleNoteActivity extends AbsMusicControlActivity {

    /**
     * Used both as the request code in startActivity and as the result code set after a successful
     * save.
     */
    static final int editFinishedInt = 11;
    private static String modelKey = "model_key";

    /**
     * The context must be an Activity because the result is requested from it; any other context
     * fails the cast.
     */
    public static void startActivity(Context context, NewBibleNoteModel section) {
        Intent intent = new Intent(context, EditBibleNoteActivity.class);
        intent.putExtra(modelKey, section);
        ((Activity) context).startActivityForResult(intent, editFinishedInt);
    }

    private NewBibleNoteModel bibleModel;
    EditText contentText;

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.bible_edit_finished_done, menu);
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    private void readDiskFile() {
        // A note already saved under the same key replaces the one from the intent, so the screen
        // shows the latest saved text.
        NewBibleNoteModel model = FileNoteManger.readDiskModelBy(this, bibleModel.getOnlyKey(), 1);
        if (model != null) {
            bibleModel = model;
        }
        if (bibleModel.noteContent != null) {
            contentText.setText(bibleModel.noteContent);
        }
        BibleTemplate template = BibleManager.getInstance().getTemplate(bibleModel.template);
        if (template != null) {
            TextView titleText = findViewById(R.id.title);
            // Reads as the template title followed by chapter:section, such as a title then
            // "3:16".
            titleText.setText(template.getTitle() + " " + bibleModel.chapter + ":" + bibleModel.section);
            BibleChapter chapter = template.getChapter(bibleModel.chapter);
            if (chapter != null) {
                BibleSection section = chapter.getSection(bibleModel.section);
                if (section != null) {
                    TextView bibleText = findViewById(R.id.bible_content);
                    bibleText.setText(section.getContent());
                }
            }
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bible_edit_note_layout);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(saveCurrentModel()){
                    // Callers can match this value in onActivityResult to know that a note was
                    // saved.
                    setResult(editFinishedInt);
                    finish();
                }
            }
        });
        // bibleModel and contentText must be set before readDiskFile, which reads both.
        bibleModel = (NewBibleNoteModel) getIntent().getSerializableExtra(modelKey);
        contentText = findViewById(R.id.note_content);
        readDiskFile();
    }

    private boolean saveCurrentModel(){
        // Runs when the model had no note text yet, before the input is checked, so it also runs
        // when the save is then refused.
        if(bibleModel.noteContent == null || bibleModel.noteContent.length() < 1){
            RealTimeStyle.customTypeId(5);
        }
        String content = contentText.getText().toString();
        // Empty input is refused with a toast and the screen stays open.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入内容");
            return false;
        }
        bibleModel.noteContent = content;
        bibleModel.updateTimes = DateUtils.getDateFormatter(null, null);
        // Flag 1 matches the flag readDiskFile reads with.
        FileNoteManger.saveModelIfAdd(this, bibleModel, 1);
        return true;
    }
}
