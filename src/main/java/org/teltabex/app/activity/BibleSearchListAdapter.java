/*
 * Feeds an expandable list in which each group is a BibleSearchKey and each child is a
 * BibleSearchItem. reloadData groups the items into a map by their template key and keeps the key
 * list. The group callbacks read keyList, and the child callbacks look children up in the map by
 * each key's tempId. The collapse and expand callbacks track collapsed group positions, which
 * getItemAtIndex uses to map a flat row index back to its group.
 */
package org.teltabex.app.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.teltabex.app.R;
import org.teltabex.app.activity.SearchActivity.BibleSearchKey;
import org.teltabex.app.model.BibleSearchItem;

public class BibleSearchListAdapter extends BaseExpandableListAdapter {
    /**
     * section 是否是已收起状态
     */
    private List<Integer> sectionStateKey;
    /**
     * getChild and getChildView look groups up here by BibleSearchKey.tempId, so that value must
     * match the template key used when grouping, or the children show as null.
     */
    private Map<Integer, List<BibleSearchItem>> bibleItemMap;
    private List<BibleSearchKey> keyList;

    /**
     * Counter behind getChildId, reset to 0 on every reload.
     */
    private int childIndex = 0;

    public void reloadData(List<BibleSearchItem> itemList,
                           List<BibleSearchKey> keys) {
        keyList = keys;
        childIndex = 0;
        sectionStateKey = new ArrayList<Integer>();
        if (itemList == null || itemList.isEmpty()) {
            // A null keyList makes every callback report zero groups or return null.
            keyList = null;
        } else {
            bibleItemMap = new HashMap<>();
            for (BibleSearchItem item : itemList) {
                List<BibleSearchItem> items = bibleItemMap.get(item.getTemplate().getKey());
                if (items == null) {
                    items = new ArrayList<>();
                    bibleItemMap.put(item.getTemplate().getKey(), items);
                }

                items.add(item);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Counts each group header as one row, plus lineCount rows for each expanded group, and
     * returns the key of the group holding itemIndex. Example with lineCount 3 and 2, both
     * expanded: group 0 spans rows 0 to 3 and group 1 rows 4 to 6, so index 5 gives the second
     * key. With group 0 collapsed, the groups span only rows 0 to 3, so index 5 returns null.
     */
    public Object getItemAtIndex(int itemIndex) {
        if (keyList == null) {
            return null;
        }

        int beginIndex = 0;
        BibleSearchKey selectItem = null;
        for (int section = 0; section < keyList.size(); section++) {
            BibleSearchKey key = keyList.get(section);
            beginIndex += sectionStateKey.contains(section) ? 0
                    : key.lineCount;
            beginIndex++;
            if (beginIndex > itemIndex) { // itemIndex一定在对应section中
                selectItem = key;
                break;
            }
        }

        return selectItem;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);

        if (sectionStateKey != null && sectionStateKey.contains(groupPosition)) {
            // Integer.valueOf makes this remove by value; remove(int) would drop the element at
            // that index instead.
            sectionStateKey.remove(Integer.valueOf(groupPosition));
        }

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
        // sectionStateKey is created in reloadData, so reloadData has to run before the first
        // collapse.
        sectionStateKey.add(groupPosition);
    }

    @Override
    public int getGroupCount() {
        if (keyList != null) {
            return keyList.size();
        }
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (keyList == null) {
            return 0;
        }
        // The count comes from lineCount, not from the grouped list's size; rows past the list's
        // end get null from getChild and placeholder text in getChildView.
        return keyList.get(groupPosition).lineCount;
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (keyList == null) {
            return null;
        }
        return keyList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (keyList == null) {
            return null;
        }
        BibleSearchKey key = keyList.get(groupPosition);
        List<BibleSearchItem> items = bibleItemMap.get(key.tempId);
        if (items != null && items.size() > childPosition) {
            return items.get(childPosition);
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Returns a new id on every call, in line with hasStableIds returning false.
        return ++childIndex;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if (keyList == null) {
            return null;
        }

        BibleSearchKey bibleSearchKey = keyList.get(groupPosition);
        convertView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.jingwen_item_title, parent, false);

        final TextView textView = convertView
                .findViewById(R.id.textview_title);
        if (bibleSearchKey == null) {
            textView.setText("获取为空");
        } else {
            textView.setText(bibleSearchKey.getTitleText());
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        if (keyList == null) {
            return null;
        }

        BibleSearchKey key = keyList.get(groupPosition);
        List<BibleSearchItem> items = bibleItemMap.get(key.tempId);
        BibleSearchItem bibleItem = null;
        if (items != null && items.size() > childPosition) {
            bibleItem = items.get(childPosition);
        }

        convertView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.bible_search_item, parent, false);

        TextView textView = convertView.findViewById(R.id.content);
        TextView titleView = convertView.findViewById(R.id.title);
        // The title is always hidden, and the divider is hidden for each group's first child, so
        // it only separates rows.
        titleView.setVisibility(View.GONE);
        final View line1 = convertView.findViewById(R.id.line1);
        if (line1 != null) {
            line1.setVisibility(childPosition == 0 ? View.GONE : View.VISIBLE);
        }

        if (bibleItem != null) {
            textView.setText(bibleItem.contentBuilder);
        } else {
            textView.setText("内容");
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
