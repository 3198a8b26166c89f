/*
 * Binds Bible notes or marks to rows, each showing the verse title and either the note text or the
 * verse text.
 */
package org.teltabex.app.module.bible.widget;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.module.bible.note.NewBibleNoteModel;

class NotesListAdapter extends BaseQuickAdapter<NewBibleNoteModel, BaseViewHolder> {

    /**
     * True shows each note's own text, blank when empty; false shows the item's verse text.
     */
    boolean actityTypeIsNoteList = false;
    public NotesListAdapter(List<NewBibleNoteModel> data) {
        super(R.layout.bible_note_mark_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewBibleNoteModel item) {
        helper.setText(R.id.title, item.getBibleSTitle());
        if (actityTypeIsNoteList) {
            if (TextUtils.isEmpty(item.noteContent)) {
                helper.setText(R.id.content, "");
            } else {
                helper.setText(R.id.content, item.noteContent);
            }
        } else {
            helper.setText(R.id.content, item.getBibleTextAttribute());
        }
        // Registering the cell for both child clicks and long clicks lets the owner tell a tap
        // from a long press through the adapter's child listeners.
        helper.addOnLongClickListener(R.id.cell);
        helper.addOnClickListener(R.id.cell);
    }
}
