/*
 * Home card that shows one randomly chosen recommended prayer in a vertical list, with taps
 * leading to the prayer list or the add-prayer screen. initView sets up the layout manager and
 * click targets. initData fetches the recommendations off the main thread and installs a
 * single-item adapter. scrollTableListCell and index together step the list one position at a time
 * and wrap to the top; getTotalItemsHeight sums the heights of visible rows.
 */
package org.teltabex.app.fragment.maincard;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.teltabex.app.R;
import org.teltabex.app.model.PrayContent;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.module.pray.AddPrayActivity;
import org.teltabex.app.module.pray.PrayActivity;

public class HomePrayTableView extends AbsCardView {
    @BindView(R.id.recycler_view)
    RecyclerView tableList;
    @BindView(R.id.button_send)
    View enterEditPary;
    @BindView(R.id.content)
    View contentCell;
    /**
     * Position the list was last scrolled to; installing a new adapter does not reset it.
     */
    private int index = 0;

    public HomePrayTableView(Context context) {
        super(context);
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        tableList.setLayoutManager(layoutManager);
        // The content cell and enter_list both open PrayActivity; button_send opens
        // AddPrayActivity.
        contentCell.setOnClickListener(v -> {
            Intent i = new Intent(getContext(), PrayActivity.class);
            getContext().startActivity(i);
        });
        enterEditPary.setOnClickListener(v -> {
            Intent i = new Intent(getContext(), AddPrayActivity.class);
            getContext().startActivity(i);
        });
        view.findViewById(R.id.enter_list).setOnClickListener(v -> {
            Intent i = new Intent(getContext(), PrayActivity.class);
            getContext().startActivity(i);
        });
    }

    private void scrollTableListCell() {
        // Each guard returns quietly: with no bound view, no adapter or empty data, index is left
        // unchanged.
        if (tableList == null) {
            return;
        }

        // The cast assumes the adapter set by initData.
        PrayListTableAdapter adapter = (PrayListTableAdapter) tableList.getAdapter();
        if (adapter == null) {
            return;
        }

        int count = adapter.getData().size();
        if (count == 0) {
            return;
        }

        // Advances cyclically: with 3 items, index 2 becomes 3 and wraps to 0; with 1 item it
        // stays 0.
        index++;
        if (index >= count) {
            index = 0;
        }

        // SNAP_TO_START aligns the target row with the top of the list instead of scrolling the
        // shortest distance.
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
            @Override protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        smoothScroller.setTargetPosition(index);
        LinearLayoutManager layoutManager = (LinearLayoutManager) tableList.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.startSmoothScroll(smoothScroller);
        }
    }

    /**
     * Counts only children currently attached to the RecyclerView, so off-screen or recycled rows
     * are left out; an empty list gives 0.
     */
    public int getTotalItemsHeight(RecyclerView recyclerView) {
        int i;
        int height = 0;
        for (i = 0; i < recyclerView.getChildCount(); i++) {
            View childAt = recyclerView.getChildAt(i);
            height += childAt.getHeight();
        }
        return height;
    }

    @Override
    protected void initData() {
        ApiManager.getInstence().getDataService().getPraysRecommendV2(1, 20, true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ArrayList<PrayContent>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ArrayList<PrayContent> generalSearchList) {
                // A null or empty result leaves the current adapter in place; errors are ignored
                // in the same way.
                if (generalSearchList == null || generalSearchList.isEmpty())
                {
                    return;
                }

                // nextInt(size) picks an index from 0 to size − 1, e.g. size 20 gives 0..19.
                int number = new Random().nextInt(generalSearchList.size());

                List<PrayContent> sendList = new ArrayList<>();
                sendList.add(generalSearchList.get(number));
                PrayListTableAdapter adapter = new PrayListTableAdapter(sendList);
                tableList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected int contentView() {
        return R.layout.home_pray_table_layout;
    }

    @Override
    protected int title() {
        return 0;
    }
}
