/*
 * Keeps the row list and an inflater for ListView adapters. The count and item lookups treat a
 * null list as empty and an out-of-range position as no item, so subclasses only supply the row
 * views.
 */
package org.teltabex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the ListView adapters over a list of T; subclasses write getView and read the rows from
 * data, inflating them with mInflater. A null list shows no rows.
 */
public abstract class AbsBaseAdapter<T> extends BaseAdapter {

    protected final LayoutInflater mInflater;

    protected List<T> data;

    public AbsBaseAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the rows; the list is kept as given, not copied. Call notifyDataSetChanged to show
     * it.
     */
    public void setList(List<T> list) {
        data = list;
    }

    public List<T> getList() {
        return data;
    }

    @Override
    public int getCount() {
        // ListView asks getView only for positions below this count, so a null list never reaches
        // a subclass's getView.
        return data == null ? 0 : data.size();
    }

    /**
     * The row at position, or null outside the list.
     */
    @Override
    public T getItem(int position) {
        if (data == null || position < 0 || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions and change when the list changes; ChapterNameAdapter and
        // TemplateNameAdapter override this with keys.
        return position;
    }
}
