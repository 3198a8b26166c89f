/*
 * Shows each string as one chapter cell of chapter_select_item; the base adapter holds the list
 * and the view holders, and convert only sets the text.
 */
package org.teltabex.app.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.teltabex.app.R;

/**
 * 目录页的章节格子：“引言”、1、2、3……，点击的位置就是章号。
 */
public class BibleListChapterSectionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BibleListChapterSectionAdapter() {
        super(R.layout.chapter_select_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.chapter_name, item);
    }
}
