/*
 * One page of a two-page book and chapter picker. Page 0 shows the book templates from
 * BibleManager in a four-column grid split by full-width Old and New Testament headers, with two
 * bottom tabs that jump to each section and are re-highlighted as the list scrolls. Any other page
 * hides the tabs and shows a five-column grid of chapter labels built by updateData. Taps go to
 * ClickListener.clickChange(page, value), where value is the template key on page 0 and the
 * adapter position on the chapter page.
 */
package org.teltabex.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.adapter.BibleListChapterSectionAdapter;
import org.teltabex.app.adapter.BibleListTemplteAdapter;
import org.teltabex.app.model.BibleListEntity;
import org.teltabex.app.model.BibleTemplate;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.provider.BibleManager;
import org.teltabex.app.utils.ThemeManager;
import org.teltabex.app.view.SpeedyGridLayoutManager;

/**
 * A fragment containing a simple view.
 */
public class BibleListFragment extends BaseFragment implements View.OnClickListener {

    private static final String ARG_PARAM_POSITION = "arg_param_position";
    private static final String ARG_PARAM_CHECK_POSITION = "arg_param_check_position";
    /**
     * Assigned directly in newInstance rather than stored in the arguments, so a fragment
     * recreated by the framework has no listener and clickItem ignores taps.
     */
    private ClickListener mClickChange;
    
    private RecyclerView recyclerview;
    private LinearLayout llbottom;
    private TextView tvnew;
    private TextView tvold;
    private int mPagePosition;
    /**
     * On page 0 the checked list position, shifted past the New Testament header by initData; on
     * other pages the chapter count passed to updateData.
     */
    private int mCurrentPosition;
    private boolean isSelectOld = true;
    /**
     * Items past the New Testament header to scroll when its tab is tapped; set to the number of
     * fully visible items while scrolling, with a minimum of 4.
     */
    private int mOffsetPosition = 3;
    /**
     * List index of the New Testament header; replaced by initData when it finds the Gospels
     * template.
     */
    private int mNewPosition = 20;
    private BibleListChapterSectionAdapter mChapterAdapter;

    public BibleListFragment() {
    }

    public static BibleListFragment newInstance(int position, ClickListener clickChange, int checkPosition) {
        BibleListFragment fragment = new BibleListFragment();
        fragment.mClickChange = clickChange;
        
        //put args
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM_POSITION, position);
        args.putInt(ARG_PARAM_CHECK_POSITION, checkPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inf = inflater.inflate(R.layout.fragment_bible_list, container, false);
        findView(inf);
        return inf;
    }

    private void findView(View inf) {
        recyclerview = (RecyclerView) inf.findViewById(R.id.recycler_view);
        llbottom = (LinearLayout) inf.findViewById(R.id.ll_bottom);
        tvnew = (TextView) inf.findViewById(R.id.tv_new);
        tvold = (TextView) inf.findViewById(R.id.tv_old);

        tvnew.setOnClickListener(this);
        tvold.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            mPagePosition = getArguments().getInt(ARG_PARAM_POSITION, 0);
            mCurrentPosition = getArguments().getInt(ARG_PARAM_CHECK_POSITION, 0);
        }

        if (mPagePosition == 0) {
            // Position 0 is the Old Testament header, so an unset selection starts on the first
            // book instead.
            if (mCurrentPosition == 0) {
                mCurrentPosition = 1;
            }
            initView();

        } else {
            llbottom.setVisibility(View.GONE);
            recyclerview.setLayoutManager(new SpeedyGridLayoutManager(getActivity(), 5));
            mChapterAdapter = new BibleListChapterSectionAdapter();
            mChapterAdapter.bindToRecyclerView(recyclerview);
            // mCurrentPosition holds the chapter count on this page.
            updateData(mCurrentPosition);
        }

        setClickListener();
    }

    private void setClickListener() {
        // Only whole-item taps act; child-view clicks are received and ignored.
        recyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                clickItem(i);
            }
        });
    }

    private void clickItem(int i) {

        if (mClickChange != null) {
            // On the book page the tapped position is remembered and checked, then converted to a
            // template key; headers carry key -1, so a header tap returns without notifying the
            // listener.
            if (recyclerview.getAdapter() instanceof BibleListTemplteAdapter) {
                mCurrentPosition = i;
                ((BibleListTemplteAdapter) recyclerview.getAdapter()).setChecked(i);
                i = ((BibleListTemplteAdapter) recyclerview.getAdapter()).getKey(i);

                if (i == -1) {
                    return;
                }
            }
            mClickChange.clickChange(mPagePosition, i);

        }
    }

    private void initView() {
        // Restores the minimum offset until the first scroll measures the visible span.
        mOffsetPosition = 4;
        // initData runs before mCurrentPosition is read as the second argument, so the adapter
        // gets the position already shifted for the New Testament header.
        BibleListTemplteAdapter templteAdapter = new BibleListTemplteAdapter(initData(), mCurrentPosition);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerview.setLayoutManager(gridLayoutManager);
        templteAdapter.bindToRecyclerView(recyclerview);
        recyclerview.scrollToPosition(mCurrentPosition);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // headers span the whole row
                if (templteAdapter.getItemViewType(position) == 0) {

                    return gridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });

        // Drops listeners from an earlier initView call so scroll updates are not applied twice.
        recyclerview.clearOnScrollListeners();
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int lastPosition = gridLayoutManager.findLastCompletelyVisibleItemPosition();
                int firstPosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition();

                // For example, with items 8 to 23 fully visible the offset becomes 15; a span
                // under 4 still gives 4.
                mOffsetPosition = lastPosition - firstPosition;
                mOffsetPosition = Math.max(mOffsetPosition, 4);

                // The New tab lights up once the last fully visible item reaches the New Testament
                // header index.
                isSelectOld = lastPosition < mNewPosition;
                updateOldNewBible();
            }
        });
    }

    /**
     * Builds the book list: an Old Testament header, each template in BibleManager order as a type
     * 1 entry, and a New Testament header inserted right before the Gospels template.
     */
    private ArrayList<BibleListEntity> initData() {

        ArrayList<BibleListEntity> listdata = new ArrayList<>();
        BibleListEntity entity = new BibleListEntity();
        entity.setKey(-1);        entity.setItemType(0);        entity.setTitle("旧约");        listdata.add(entity);

        for (int i = 0; i < BibleManager.getInstance().getTemplates().size(); i++) {
        
            BibleTemplate template = BibleManager.getInstance().getTemplates().get(i);
            
            //计算新版位置
            if (template.getKey() == BibleManager.BibleCategory.Gospels.value()) {
                // With N templates before the Gospels, this header lands at index N + 1, after the
                // first header and those N books.
                BibleListEntity templateEntity2 = new BibleListEntity();                templateEntity2.setKey(-1);                templateEntity2.setItemType(0);                templateEntity2.setTitle("新约");                listdata.add(templateEntity2);                mNewPosition = listdata.size() - 1;
            }
            
            BibleListEntity templateEntity = new BibleListEntity();            templateEntity.setKey(template.getKey());            templateEntity.setTitle(template.getTitle());            templateEntity.setItemType(1);
            templateEntity.setLtitle(template.getLtitle());            templateEntity.setStitle(template.getStitle());            listdata.add(templateEntity);
        }
        
        // Positions at or after the inserted header move down one; with the header at 40, a
        // position of 40 becomes 41 while 39 stays 39.
        mCurrentPosition = mCurrentPosition >= mNewPosition ? mCurrentPosition + 1 : mCurrentPosition;
        return listdata;
    }

    public void updateData(int chapters) {
        if (mPagePosition != 0 && mChapterAdapter != null) {
            // Gives an introduction entry plus labels 1 to chapters - 1, so 5 yields introduction,
            // 1, 2, 3, 4 and a count of 1 or less yields only the introduction; does nothing on
            // page 0 or before the chapter adapter exists.
            List<String> data = new ArrayList<>();            data.add("引言");            for (int i = 1 ; i < chapters ; i++) {
                data.add(String.valueOf(i));
            }
            mChapterAdapter.setNewData(data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_new:
                isSelectOld = false;
                // smoothScrollToPosition stops once the target is visible, which on a downward
                // scroll leaves it at the bottom; aiming one visible span past the header brings
                // the header near the top.
                recyclerview.smoothScrollToPosition(mNewPosition + mOffsetPosition);
                break;
            case R.id.tv_old:
                isSelectOld = true;
                // Position 0 is the Old Testament header.
                recyclerview.smoothScrollToPosition(0);
                break;
            default:
                break;
        }
    }

    /**
     * The selected tab gets white text on the theme color, and the other gets gray text on the
     * gray background.
     */
    private void updateOldNewBible() {
        if (isSelectOld) {
            tvold.setTextColor(Color.WHITE);
            tvold.setBackgroundColor(DrawableTintColor.getColor(ThemeManager.getThemeColor()));

            tvnew.setTextColor(DrawableTintColor.getColor(R.color.gray2));
            tvnew.setBackgroundColor(DrawableTintColor.getColor(R.color.common_gray_bg));
        } else {
            tvold.setTextColor(DrawableTintColor.getColor(R.color.gray2));
            tvold.setBackgroundColor(DrawableTintColor.getColor(R.color.common_gray_bg));

            tvnew.setTextColor(Color.WHITE);
            tvnew.setBackgroundColor(DrawableTintColor.getColor(ThemeManager.getThemeColor()));
        }
    }

    /**
     * types is the page position and position the template key or chapter position described in
     * clickItem.
     */
    public interface ClickListener {
        void clickChange(int types, int position);
    }


}
