/*
 * Backs an ExpandableListView of organization groups. Each OrgnaizationItemJson supplies a header
 * from its key and an optional list of NameIDJson children. setDataSourceList replaces the data
 * and expands every group. Child rows show the name, with the id appended in parentheses when
 * listType is nationCodeList. The first child of each group hides its top divider line.
 */
package org.teltabex.app.module.more.widget.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.teltabex.app.R;
import org.teltabex.app.model.newMusic.NameIDJson;
import org.teltabex.app.module.more.widget.OrganizationActivity;
import org.teltabex.app.module.more.widget.model.OrgnaizationItemJson;

public class OrganizationListAdapter extends BaseExpandableListAdapter {

    private List<OrgnaizationItemJson> dataList;

    private Map<Integer, Integer> extenPlanList;
    /**
     * Counter read only by getChildId. It is never reset, so it keeps growing for the life of the
     * adapter.
     */
    private int childIndex = 0;

    /**
     * Set by the caller before the list is drawn. Any value other than nationCodeList, including
     * null, shows the plain name.
     */
    public OrganizationActivity.ListViewType listType;

    final private ExpandableListView mListView;

    public OrganizationListAdapter(ExpandableListView listView) {
        mListView = listView;
    }

    /**
     * A null or empty list skips expansion. Otherwise notifyDataSetChanged runs first, so that
     * every group index exists when it is expanded.
     */
    public void setDataSourceList(List<OrgnaizationItemJson> aList) {
        this.dataList = aList;
        notifyDataSetChanged();
        if (dataList != null && !dataList.isEmpty()) {
            for (int i = 0; i < aList.size(); ++i) {
                mListView.expandGroup(i);
            }
        }
    }

    @Override
    public int getGroupCount() {
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    /**
     * A null child list counts as zero children, and getChildView returns null for such a group.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (dataList == null || dataList.size() < groupPosition) {
            return 0;
        }
        OrgnaizationItemJson item = dataList.get(groupPosition);
        if (item.list != null) {
            return item.list.size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (dataList == null || dataList.size() < groupPosition) {
            return null;
        }
        return dataList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (dataList == null || dataList.size() < groupPosition) {
            return null;
        }
        OrgnaizationItemJson item = dataList.get(groupPosition);
        if (item.list != null) {
            return item.list.get(childPosition);
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Returns the next value of childIndex on every call, starting at 1, whatever positions
        // are passed in.
        return ++childIndex;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (dataList == null || dataList.size() < groupPosition) {
            return null;
        }

        final OrgnaizationItemJson textModel = this.dataList.get(groupPosition);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Each call inflates a fresh header and ignores convertView, using the same header layout
        // as the history list.
        View rootView = inflater.inflate(R.layout.jingwen_item_title, parent, false);
        final TextView textviewtitle = rootView.findViewById(R.id.textview_title);
        textviewtitle.setText(textModel.key);
        return rootView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if (dataList == null || dataList.size() < groupPosition) {
            return null;
        }
        final OrgnaizationItemJson itemModelList = this.dataList.get(groupPosition);
        if (itemModelList.list == null) {
            return null;
        }
        final NameIDJson textModel = itemModelList.list.get(childPosition);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rootView = inflater.inflate(R.layout.bible_search_item, parent, false);
        final TextView textviewcontent = rootView.findViewById(R.id.content);

        final TextView textViewtitle = rootView.findViewById(R.id.title);
        textViewtitle.setVisibility(View.GONE);

        // The divider view is looked up by id and checked for null before use. Only the first
        // child of a group hides it.
        final View line = rootView.findViewById(R.id.line1);
        if(line != null) {
            line.setVisibility(childPosition == 0 ? View.GONE : View.VISIBLE);
        }

        // For a child named "A" with id 1, the nation-code list shows "A（+1）", while other list
        // types show just "A".
        if (listType == OrganizationActivity.ListViewType.nationCodeList) {
            textviewcontent.setText(textModel.name + "（+" + textModel.id + "）");
        } else {
            textviewcontent.setText(textModel.name);
        }
        return rootView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
