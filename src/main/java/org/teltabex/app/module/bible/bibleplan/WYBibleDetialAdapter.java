/*
 * Binds each row of a reading plan's detail page in a multi-type RecyclerView, choosing a layout
 * and a branch in convert from the row's item type (0–6). Most branches read the public
 * currentModel, which the caller sets before binding, and most of them leave their views unfilled
 * while it is null. selectedDayIndex is the shared day selection: updateWeekSelectedDay or a tap
 * in the horizontal day strip sets it, and the week header (type 2) and group reading row (type 6)
 * read it for the day label and the per-day read count. The strip's RecyclerView and adapter are
 * kept in fields so later selections and scrolls reach them. Taps go to clickListener with the
 * tapped day position, or -1 for the finish button.
 */
package org.teltabex.app.module.bible.bibleplan;

import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.UserInfo;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.module.bible.planModel.MyReadingPlanMetaModel;
import org.teltabex.app.module.bible.planModel.PlanBaseItemModel;
import org.teltabex.app.provider.UserManager;
import org.teltabex.app.utils.ImageUtils;

public class WYBibleDetialAdapter extends BaseMultiItemQuickAdapter<BiblePlanDetialPageModel, BaseViewHolder> {
    public WYBibleDetialAdapter(List<BiblePlanDetialPageModel> data) {
        super(data);
        // Each item's getItemType() value picks the layout registered here, and the same numbers
        // select the branches in convert.
        addItemType(0, R.layout.read_bible_plan_header_layout);
        addItemType(1, R.layout.home_more_data_count_layout);
        addItemType(2, R.layout.read_index_week_header_layout);
        addItemType(3, R.layout.week_segment_view_layout);
        addItemType(4, R.layout.bible_plan_item_cell);
        addItemType(5, R.layout.bible_plan_finished_action_layout);
        addItemType(6, R.layout.group_memery_reading_state_layout_cell);
    }
    private int selectedDayIndex = 0;
    /**
     * Stores the selection and pushes it into the strip once the strip exists; rows already on
     * screen show the new index only after they are rebound.
     */
    public void updateWeekSelectedDay(int dayIndex){
        selectedDayIndex = dayIndex;
        if (weekAdapter != null){
            weekAdapter.updateAdapter(dayIndex);
        }
    }
    /**
     * Plan and record data for every row; set by the caller, and checked for null in most branches
     * before use.
     */
    public MyReadingPlanMetaModel currentModel;
    /**
     * Number of day cells in the strip; it is read only when the strip is first built.
     */
    public int allDaysCount = 0;
    private WeekSegmentViewAdapter weekAdapter;
    public OnButtonItemClickListener clickListener;
    /**
     * Remembers which RecyclerView the strip was built on, so convert can tell a first bind from a
     * rebind. weekSegmentScrollIndex scrolls this view, so the strip row must have been bound
     * first.
     */
    private RecyclerView scrollWeekSegment;
    protected void convert(BaseViewHolder helper, BiblePlanDetialPageModel item) {
        if (item.getItemType() == 0){
            if (currentModel != null){
                helper.setText(R.id.title,currentModel.getPlanBase().name);
                helper.setText(R.id.des,currentModel.getPlanBase().description);
                helper.setText(R.id.enter_time,currentModel.getRecordBaseData().beginDateString());
                ImageUtils.display((ImageView)helper.getView(R.id.plan_image),currentModel.getPlanBase().imageUrl);
            }
        } else if (item.getItemType() == 2){
            TextView backView = helper.getView(R.id.back);
            View backBtn = helper.getView(R.id.all_btn);
            View valueView = helper.getView(R.id.arrow);
            valueView.setVisibility(View.GONE);
            ImageView icon = helper.getView(R.id.user_icon);
            UserInfo userInfo = UserManager.Companion.getInstance().getUserInfo();
            if (userInfo != null){
                ImageUtils.display(icon,userInfo.getIcon());
            }
            if (currentModel != null){
                // The return button shows only when another day is selected and todayIndex() is
                // non-negative. For example, today 3 and selected 1 shows it, while selected 3
                // hides it.
                int currentSelectedIndex = currentModel.todayIndex();
                if (selectedDayIndex != currentSelectedIndex && currentSelectedIndex >= 0){
                    backBtn.setVisibility(View.VISIBLE);
                } else {
                    backBtn.setVisibility(View.GONE);
                }
                String headerString = "今天";
                // Week-based plans switch the header wording from "today" to "this week".
                if (currentModel.getPlanBase().planUnit() == PlanBaseItemModel.PlanUnit.week){
                    headerString = "本周";
                }
                backView.setText("返回".concat(headerString));
            }

            TextView indexWeekText = helper.getView(R.id.day_week_index);
            String title = "天";
            if (currentModel != null){
                title = currentModel.getPlanBase().unitValue();
            }
            // The label is one-based: selectedDayIndex 0 with unitValue "天" gives "第1天".
            indexWeekText.setText("第".concat(""+(selectedDayIndex+1)).concat(title));

        } else if (item.getItemType() == 1){
            View backView = helper.getView(R.id.backview);
            int color = DrawableTintColor.getColor(R.color.back_mainBackColor);
            backView.setBackground(new ColorDrawable(color ));

            TextView aLabel = helper.getView(R.id.aLabel);
            aLabel.setText("已读");

            TextView bLabel = helper.getView(R.id.bLabel);
            bLabel.setText("周期");

            TextView cLabel = helper.getView(R.id.cLabel);
            cLabel.setText("进度");

            TextView dLabel = helper.getView(R.id.dLabel);
            dLabel.setText("用时");

            TextView aCountLabel = helper.getView(R.id.aCount);
            if (currentModel != null){
                aCountLabel.setText(currentModel.getPlanBase().readCount+"人");
                ((TextView)helper.getView(R.id.bCount)).setText(currentModel.getPlanBase().itemCount+currentModel.getPlanBase().unitValue());
                // Fraction of plan items already read. For example, 12 read of 40 gives 0.3, shown
                // as "30%"; the int cast truncates, so 0.299 shows as 29%.
                double progress = (double) currentModel.getRecordBaseData().readItems.size()/(double)(currentModel.getPlanBase().itemCount);
                ((TextView)helper.getView(R.id.cCount)).setText(((int)(progress * 100))+"%");
                ((TextView)helper.getView(R.id.dCount)).setText(currentModel.getRecordBaseData().planHomeShortTime());
            }

        } else if (item.getItemType() == 3){
            // The strip needs the record's readItems to mark finished days, so it is not built
            // without them.
            if (currentModel == null || currentModel.getRecordBaseData() == null){
                return;
            }
            // The horizontal week strip is built when a row's view is first bound and kept in
            // fields. Later binds of that same view just refresh the finished-items list, so a
            // changed allDaysCount is not picked up after that.
            if (scrollWeekSegment != helper.getView(R.id.recycler_view)){
                scrollWeekSegment = (RecyclerView)helper.getView(R.id.recycler_view);
                scrollWeekSegment.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                // A tapped day becomes the shared selection, is highlighted in the strip, and is
                // reported to clickListener with its position; clickListener is called without a
                // null check here.
                scrollWeekSegment.addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                        selectedDayIndex = position;
                        weekAdapter.updateAdapter(position);
                        clickListener.onClickItem(helper,null,position);
                    }
                });
                List<String> dataSource = new ArrayList<>();
                weekAdapter = new WeekSegmentViewAdapter(dataSource);
                // Day labels run from "1" to allDaysCount, and they are only added when there is
                // more than one day, so a one-day plan gets an empty strip.
                if (allDaysCount > 1){
                    for(int i = 1; i <=  allDaysCount ; i ++){
                        dataSource.add(""+i);
                    }
                    weekAdapter.setNewData(dataSource);
                }
                // The strip's adapter is given the record's readItems list object itself, so it
                // sees that list's contents at each refresh.
                weekAdapter.aFinishedList = currentModel.getRecordBaseData().readItems;
                scrollWeekSegment.setAdapter(weekAdapter);
                // The initial highlight clamps the selection to the last day. For example,
                // selectedDayIndex 9 with allDaysCount 7 moves to 6.
                int currentMoveIndex = 0;
                if (selectedDayIndex >= 0){
                    currentMoveIndex = selectedDayIndex >= allDaysCount ? allDaysCount - 1 : selectedDayIndex;
                }
                weekAdapter.updateAdapter(currentMoveIndex);
                weekSegmentScrollIndex(currentMoveIndex);
            } else {
                // On a rebind of the same view, only the finished marks are refreshed; the day
                // labels and the selection stay as they were.
                weekAdapter.aFinishedList = currentModel.getRecordBaseData().readItems;
                weekAdapter.notifyDataSetChanged();
            }

        } else if (item.getItemType() == 4){
            // A planItem row shows its first plan's title, while a planSection row also shows a
            // read or unread state label.
            if (item.planItem != null){
                helper.setText(R.id.day_index,item.planItem.title);
                helper.setText(R.id.chapter_info,item.planItem.plans.get(0).title);
            } else if (item.planSection != null){
                helper.setText(R.id.day_index,item.planSection.title);
                helper.setText(R.id.chapter_info,item.planSection.chapterInfo());
                TextView labelText = helper.getView(R.id.state_label);
                // Both branches set the typeface, size, background and colour, because a recycled
                // label keeps whatever style the previous row gave it.
                if (item.planSection.isRead){
                    labelText.setTypeface(Typeface.DEFAULT);
                    labelText.setTextSize(16);

                    helper.setText(R.id.state_label,"已读");
                    labelText.setTextColor(DrawableTintColor.getColor(R.color.text_thirdTitleColor));
                    // Replaces the button-style background that unread rows apply.
                    labelText.setBackground(new BitmapDrawable(null, ""));
                } else {
                    labelText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    labelText.setTextSize(14);
                    labelText.setBackground(DrawableTintColor.getDrawable(R.drawable.bible_version_selected_type));
                    labelText.setTextColor(DrawableTintColor.getColor(R.color.colorWhite));
                    helper.setText(R.id.state_label,"去读");
                }
            }
        } else if (item.getItemType() == 5){
            TextView finishBtn = helper.getView(R.id.all_read_btn);
            // The listener is set on every bind and replaces the old one. The -1 position tells
            // the receiver this is the finish action, not a strip day.
            finishBtn.setOnClickListener((v)->{
                if (clickListener != null){
                    clickListener.onClickItem(helper,null, -1);
                }
            });
        } else if (item.getItemType() == 6){
            if (currentModel != null && currentModel.group != null){
                // With no per-day counts, one reader is shown; otherwise the count for the
                // selected day is used.
                int readCount = 1;
                if (currentModel.group.readUserCount != null && !currentModel.group.readUserCount.isEmpty()){
                    readCount = currentModel.group.readUserCount.get(selectedDayIndex);
                }
                final int all = currentModel.group.userCount;

                String readPeople = "已读(".concat(""+readCount).concat("人)");

                SpannableStringBuilder builder = new SpannableStringBuilder(readPeople);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(DrawableTintColor.getColor(R.color.text_thirdTitleColor));
                // The first two characters (the label) are bold, and everything from index 2 on,
                // the count in parentheses, takes the secondary text colour.
                builder.setSpan(redSpan, 2, builder.length(), 0);
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                builder.setSpan(boldSpan, 0, 2, 0);
                helper.setText(R.id.read_text,builder);


                helper.setText(R.id.group_name,currentModel.group.name);

                // Unread is the group size minus the readers. For example, 10 users with 4 read
                // shows 6.
                String unreading = "未读(".concat(""+(all - readCount)).concat("人)");
                SpannableStringBuilder builderNoRead = new SpannableStringBuilder(unreading);
                ForegroundColorSpan redSpanNoRead = new ForegroundColorSpan(DrawableTintColor.getColor(R.color.text_thirdTitleColor));
                builderNoRead.setSpan(redSpanNoRead, 2, builderNoRead.length(), 0);
                StyleSpan boldSpanNoRead = new StyleSpan(Typeface.BOLD);
                builderNoRead.setSpan(boldSpanNoRead, 0, 2, 0);
                helper.setText(R.id.unread_text,builderNoRead);

                ProgressBar progressBar = helper.getView(R.id.progress);
                // Same count as the labels: 4 of 10 readers sets the bar to 40.
                double progress = (double) readCount/(double)all;
                progressBar.setProgress(((int)(progress * 100)));
            }
        }
    }

    /**
     * Scrolls so the chosen day sits about four cells in from the left edge. For example, index 10
     * scrolls to position 6, and indices 0–4 scroll to 0.
     */
    public void weekSegmentScrollIndex(int index){
        int scrollIndex = index - 4;
        if (scrollIndex < 0){
            scrollIndex = 0;
        }
        scrollWeekSegment.scrollToPosition(scrollIndex);
    }

}
