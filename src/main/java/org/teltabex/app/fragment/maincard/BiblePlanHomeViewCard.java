/*
 * Hosts a vertical RecyclerView of plan items inside the card shell. initView finds the list and
 * gives it a layout manager. setAllList installs an adapter and a one-shot layout listener that
 * sets the list's height to the items' height plus 45dp. initData loads nothing.
 */
package org.teltabex.app.fragment.maincard;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.common.biblebookshow.textoperation.TextLayoutUtil;
import org.teltabex.app.module.bible.newbible.BibleHomeTypeModel;
import org.teltabex.app.utils.ViewUtils;

public class BiblePlanHomeViewCard extends AbsCardView {

    /**
     * Assigned in initView during construction; setAllList relies on it being non-null.
     */
    RecyclerView tableView;

    public BiblePlanHomeViewCard(Context context) {
        super(context);
    }

    public void setAllList(List<BibleHomeTypeModel> odataSource) {
        // The list's params must be LinearLayout params, meaning its parent in the layout is a
        // LinearLayout, or this cast fails.
        final LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) tableView.getLayoutParams();
        // Registered before the adapter is set, so it fires on the layout pass that includes the
        // new items.
        tableView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = ViewUtils.getRecycleItemsHeight(tableView);
                // If the items measure 300px and 45dp converts to 135px, the list height becomes
                // 435px.
                param.height = height+TextLayoutUtil.dp2px(getContext(), 45);
                tableView.setLayoutParams(param);
                // Removed after the first run, because setLayoutParams triggers another layout
                // that would otherwise call this again.
                tableView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        PlanListItemAdapter adapter = new PlanListItemAdapter(odataSource);
        tableView.setAdapter(adapter);
    }

    @Override
    protected int contentView() {
        return R.layout.bible_plan_home_view_card_layout;
    }

    @Override
    protected int title() {
        return 0;
    }

    @Override
    protected void initView(View view) {
        tableView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        tableView.setLayoutManager(manager);
    }

    @Override
    protected void initData() {

    }
}
