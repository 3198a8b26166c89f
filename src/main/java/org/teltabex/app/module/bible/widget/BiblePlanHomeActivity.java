/*
 * Lists reading plans page by page and lets the user narrow them through two filter popups, one
 * for reading cycle and one for content preference. Tapping a title label opens a full-screen
 * popup. Its FilterPlanPadAdapter reports segment and child taps back through onClickItem. The
 * look button then turns the chosen indexes into planParam and reloads page 1 through the
 * presenter. Results arrive in showList, which creates the list adapter on the first non-empty
 * page, replaces the data on page 1 and appends later pages, while pageIndex, planParam and
 * padAdapter are shared between the popup handlers and the paging callbacks.
 */
package org.teltabex.app.module.bible.widget;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.activity.AbsRecyclerViewActivity;
import org.teltabex.app.adapter.BiblePlanListAdapter;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.module.bible.BiblePlanHomePV;
import org.teltabex.app.module.bible.BiblePlanHomePresenterImpl;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.module.bible.planModel.ListPlanForItemModel;
import org.teltabex.app.module.bible.planModel.WorkListDataModel;
import org.teltabex.app.module.bible.widget.model.FilterPlanModelType;
import org.teltabex.app.module.bible.widget.model.FilterPlanParam;
import org.teltabex.app.module.bible.widget.model.PlanSortItemJson;
import org.teltabex.app.myplaylist.OnButtonClickType;

public class BiblePlanHomeActivity extends AbsRecyclerViewActivity implements BiblePlanHomePV.View, OnButtonItemClickListener {

    /**
     * Assigned only through setPresenter, never directly in this class.
     */
    private BiblePlanHomePV.Presenter mPresenter;
    int enterId; //进入的id
    private TextView leftLabel;
    private TextView rightLabel;
    FilterPlanParam planParam;
    private BiblePlanListAdapter mBiblePlanListAdapter;
    /**
     * Page to request next from the presenter; reset to 1 whenever a filter is applied and raised
     * by one on each load-more.
     */
    private int pageIndex = 1;
    /**
     * Rebuilt every time a popup opens, so it only holds the indexes of the popup currently shown.
     */
    private FilterPlanPadAdapter padAdapter;
    private int showFileType = 1; //1为内容喜好 0为周期内容
    /**
     * Segment chosen in the open popup, kept so a later child tap can restore it as the pad's
     * segmentIndex.
     */
    private int oldPreSegmentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bible_home_all_content_view);
        // mPresenter is assigned only in setPresenter, so the request on the next line relies on
        // this constructor calling setPresenter with itself.
        new BiblePlanHomePresenterImpl(this); //实例化presenter
        // First page with no filter, since planParam is still null here.
        mPresenter.requestBiblePlan(1, null);
        setTitle("读经计划");
        leftLabel = findViewById(R.id.left_label);
        rightLabel = findViewById(R.id.right_label);
        leftLabel.setOnClickListener(view -> {
            changeSelectedLabelState(0);
        });
        rightLabel.setOnClickListener(view -> {
            changeSelectedLabelState(1);
        });
        // -1 skips the popup and paints both labels in the plain title colour.
        changeSelectedLabelState(-1);
        enterId = getIntent().getIntExtra("id", 0);
        setLeftLabelText("读经周期");
        setRightLabelText("内容喜好");
    }

    /**
     * 0 opens the cycle popup and 1 the content popup; any other value only resets the label
     * colours. The selected label takes the title bar colour.
     */
    private void changeSelectedLabelState(int index) {
        showPopWindowActionPadView(index);
        if (index == 0) { //周期内容选中
            leftLabel.setTextColor(DrawableTintColor.getColor(R.color.mainTitleBar));
            rightLabel.setTextColor(DrawableTintColor.getColor(R.color.title_color));
        } else if (index == 1) {
            leftLabel.setTextColor(DrawableTintColor.getColor(R.color.title_color));
            rightLabel.setTextColor(DrawableTintColor.getColor(R.color.mainTitleBar));
        } else { //reset
            leftLabel.setTextColor(DrawableTintColor.getColor(R.color.title_color));
            rightLabel.setTextColor(DrawableTintColor.getColor(R.color.title_color));
        }
    }

    private void setLeftLabelText(String text) {
        // An empty title, as parseAapdterIndex produces when nothing is selected, falls back to
        // the default label.
        String t = TextUtils.isEmpty(text) ? "读经周期" : text;
        leftLabel.setText(t + " ▼");
    }

    private void setRightLabelText(String text) {
        String t = TextUtils.isEmpty(text) ? "内容喜好" : text;
        rightLabel.setText(t + " ▼");
    }

    /**
     * Each call builds a new popup and a new pad adapter, so segment and child selections start at
     * -1 and earlier picks are not shown again.
     */
    void showPopWindowActionPadView(int index) {
        if (index == -1) {
            return;
        }
        showFileType = index;
        // Without this reset a child tap would reuse the segment picked in the previous popup.
        oldPreSegmentIndex = 0;
        PopupWindow popupWindow = new PopupWindow(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        View contentView = getLayoutInflater().inflate(R.layout.filter_plan_list_layout, null);
        contentView.findViewById(R.id.empty).setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        contentView.findViewById(R.id.a).setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        contentView.findViewById(R.id.top).setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        TextView clearTextView = contentView.findViewById(R.id.clear_text);
        clearTextView.setSelected(true);
        clearTextView.setOnClickListener(v -> {
            // Clearing only resets the pad's highlight; planParam keeps its old values until the
            // look button applies the cleared state.
            padAdapter.segmentIndex = -1;
            padAdapter.childIndex = -1;
            oldPreSegmentIndex = 0;
            padAdapter.notifyDataSetChanged();
        });

        contentView.findViewById(R.id.look_btn).setOnClickListener(v -> {
            // The filter must be written into planParam before page 1 is requested with it.
            parseAapdterIndex();
            pageIndex = 1;
            loadListData(pageIndex);
            popupWindow.dismiss();
        });
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));//设置布局管理器
        padAdapter = new FilterPlanPadAdapter(createDataSource(index));
        padAdapter.listener = this;
        recyclerView.setAdapter(padAdapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows 0 and 2 are the two header rows built by createDataSource, so a tap on a
                // header closes the popup.
                if (position == 0 || position == 2) {
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow.setContentView(contentView);
        popupWindow.setFocusable(true);
        // A non-null background lets the focusable popup close on back press or an outside touch.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        View rootview = getWindow().getDecorView();
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //筛选参数
    private void parseAapdterIndex() {
        // Turns the pad's segmentIndex and childIndex into planParam fields and a label title for
        // the popup type in showFileType. planParam is created on first use and kept between
        // applies, so fields of the other popup type keep their last values.
        if (planParam == null) {
            planParam = new FilterPlanParam();
        }
        // With segmentIndex 1 and childIndex 2, unit becomes "2", the week list is used and item
        // 2's name becomes the label; its value lands in minItem when its type is 1 or in maxItem
        // when its type is 2. With segmentIndex -1 all three fields stay null and the label
        // reverts to its default.
        if (showFileType == 0) { //读经周期
            String title = "";
            List<PlanSortItemJson> list = null;
            planParam.unit = null;
            planParam.maxItem = null;
            planParam.minItem = null;
            if (padAdapter.segmentIndex == 0) { //每天
                planParam.unit = "1";
                list = PlanSortItemJson.createDaysList();
                title = "每天";
            } else if (padAdapter.segmentIndex == 1) { //每周
                planParam.unit = "2";
                list = PlanSortItemJson.createWeekList();
                title = "每周";
            }
            // The bounds check skips a child index that does not fit the chosen list, leaving only
            // the segment filter and its title.
            if (padAdapter.childIndex > -1 && list != null && list.size() > padAdapter.childIndex) {
                PlanSortItemJson sortItemJson = list.get(padAdapter.childIndex);
                title = sortItemJson.name;
                planParam.maxItem = null;
                planParam.minItem = null;
                if (sortItemJson.type == 1) { //最小值
                    planParam.minItem = sortItemJson.value;
                } else if (sortItemJson.type == 2) {
                    planParam.maxItem = sortItemJson.value;
                }
            }
            setLeftLabelText(title);
        }else if(showFileType == 1){ //内容喜好
            String title = "";
            List<PlanSortItemJson> list = null;
            planParam.type = null;
            // Segment 0 pairs with createContentSubItems and segment 1 with createContentAll, the
            // same lists the child grid shows as aList and bList.
            if (padAdapter.segmentIndex == 0) { //通读
                planParam.type = "1";
                list = PlanSortItemJson.createContentSubItems();
                title = "通读";
            } else if (padAdapter.segmentIndex == 1) { //主题
                planParam.type = "2";
                list = PlanSortItemJson.createContentAll();
                title = "主题";
            }
            // Templates are cleared on every apply and set again only from the selected child item.
            planParam.templates = null;
            if (padAdapter.childIndex > -1 && list != null && list.size() > padAdapter.childIndex) {
                PlanSortItemJson sortItemJson = list.get(padAdapter.childIndex);
                planParam.templates = sortItemJson.value;
                title = sortItemJson.name;
            }

            setRightLabelText(title);
        }
    }

    /**
     * Builds four rows: a header, the segment grid from titleList, a header, and a child grid
     * holding both candidate lists, from which FilterPlanPadAdapter picks by the selected segment.
     * Index 0 gives cycle rows; every other index gives content rows.
     */
    private List<FilterPlanModelType> createDataSource(int index) {
        if (index == 0) { //周期内容
            List<FilterPlanModelType> list = new ArrayList<>();
            FilterPlanModelType header = new FilterPlanModelType(1);
            header.aTitle = "读经频率";
            list.add(header);
            FilterPlanModelType section = new FilterPlanModelType(2);
            section.titleList = PlanSortItemJson.createUnitSemgnt();
            list.add(section);

            FilterPlanModelType header2 = new FilterPlanModelType(1);
            header2.aTitle = "周期范围";
            list.add(header2);
            FilterPlanModelType section2 = new FilterPlanModelType(2);
            section2.aList = PlanSortItemJson.createDaysList();
            section2.bList = PlanSortItemJson.createWeekList();
            list.add(section2);
            return list;
        }
        List<FilterPlanModelType> list = new ArrayList<>();
        FilterPlanModelType header = new FilterPlanModelType(1);
        header.aTitle = "读经类别";
        list.add(header);
        FilterPlanModelType section = new FilterPlanModelType(2);
        section.titleList = PlanSortItemJson.createContentSemgnt();
        list.add(section);

        FilterPlanModelType header2 = new FilterPlanModelType(1);
        header2.aTitle = "内容喜好";
        list.add(header2);
        FilterPlanModelType section2 = new FilterPlanModelType(2);
        section2.aList = PlanSortItemJson.createContentSubItems();
        section2.bList = PlanSortItemJson.createContentAll();
        list.add(section2);
        return list;
    }

    @Override
    protected void onRecyclerItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

    }

    @Override
    public void loadListData(int pageIndex) {
        // planParam is null until a filter has been applied once.
        mPresenter.requestBiblePlan(pageIndex, planParam);
    }

    @Override
    public void endRefreshAction() {
        setRefreshing(false);
    }

    @Override
    public void setPresenter(BiblePlanHomePV.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showList(WorkListDataModel<ListPlanForItemModel> aModel) {
        if (aModel == null) {
            return;
        }
        List<ListPlanForItemModel> list = aModel.getWorkListData();
        // An empty page 1 clears the shown list, and an empty page of any number stops further
        // load-more. Before the adapter exists nothing is shown and no adapter is created.
        if (list == null || list.isEmpty()) {
            if (mBiblePlanListAdapter == null) {
                return;
            }
            if (pageIndex == 1) {
                mBiblePlanListAdapter.setNewData(new ArrayList<>());
                mBiblePlanListAdapter.notifyDataSetChanged();
            }
            mBiblePlanListAdapter.loadMoreEnd();
            mBiblePlanListAdapter.setEnableLoadMore(false);
            return;
        }
        if (mBiblePlanListAdapter == null) {
            // The first non-empty page creates the adapter and registers load-more, which advances
            // pageIndex before each request.
            mBiblePlanListAdapter = new BiblePlanListAdapter(list);
            setListViewAdapter(mBiblePlanListAdapter);
            mBiblePlanListAdapter.setOnLoadMoreListener(() -> {
                pageIndex = pageIndex + 1;
                loadListData(pageIndex);
            }, mRecyclerView);
        } else {
            if (pageIndex == 1) {
                mBiblePlanListAdapter.setNewData(list);
            } else {
                mBiblePlanListAdapter.addData(list);
            }
            mBiblePlanListAdapter.notifyDataSetChanged();
        }
        // A page shorter than PAGE_SIZE is taken as the last one; with a page size of 10, a page
        // of 7 items ends paging.
        if (list.size() < BiblePlanHomePresenterImpl.PAGE_SIZE) { //检测是否有更多了
            mBiblePlanListAdapter.loadMoreEnd();
            mBiblePlanListAdapter.setEnableLoadMore(false);
        }
    }

    @Override
    public void onClickItem(RecyclerView.ViewHolder viewHolder, Parcelable model, int position) {
        OnButtonClickType obj = (OnButtonClickType) model;
        if (obj.type == 1) {
            // Choosing a segment clears the child, since child positions refer to the previous
            // segment's list.
            oldPreSegmentIndex = position;
            padAdapter.segmentIndex = position;
            padAdapter.childIndex = -1;
            padAdapter.notifyDataSetChanged();
        } else if (obj.type == 2) {
            // Opening the popup and tapping child 3 before any segment gives segmentIndex 0 and
            // childIndex 3, so the first segment's list is assumed.
            padAdapter.segmentIndex = oldPreSegmentIndex;
            padAdapter.childIndex = position;
            padAdapter.notifyDataSetChanged();
        }
    }
}
