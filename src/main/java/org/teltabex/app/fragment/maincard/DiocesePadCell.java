/*
 * Shows a horizontal list of diocese items with an "all" button that opens the full diocese list.
 * setDataSource installs the adapter for the first non-null list it receives. Tapping an item's
 * child view opens that diocese's main screen, calls the item's readItemAction and refreshes that
 * row. initData loads nothing, so items appear only after setDataSource.
 */
package org.teltabex.app.fragment.maincard;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.diocese.DioceseListActivity;
import org.teltabex.app.diocese.DioceseMainActivity;
import org.teltabex.app.diocese.adapter.DioceseMainCellAdpater;
import org.teltabex.app.diocese.model.DioceseItemModel;

public class DiocesePadCell extends AbsCardView{
    RecyclerView tableView;
    DioceseMainCellAdpater cellAdpater;
    /**
     * Also read by the click listener, so positions index the same list the adapter displays.
     */
    private List<DioceseItemModel> dataSource;

    public DiocesePadCell(Context context) {
        super(context);
    }

    @Override
    protected int contentView() {
        return R.layout.diocese_pad_cell_layout;
    }

    @Override
    protected int title() {
        return 0;
    }

    public void setDataSource(List<DioceseItemModel> odataSource) {
        // Only the first non-null list is kept; later calls are ignored even with a different
        // list, while passing null leaves it unset for a later call.
        if (dataSource!= null) {
            return;
        }
        this.dataSource = odataSource;
        cellAdpater = new DioceseMainCellAdpater(odataSource);
         tableView.setAdapter(cellAdpater);
    }

    @Override
    protected void initView(View view) {
        tableView = view.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL,false);
        tableView.setLayoutManager(layoutManager);
        view.findViewById(R.id.all_btn).setOnClickListener(v->{
            Intent intent = new Intent(getContext(), DioceseListActivity.class);
            getContext().startActivity(intent);
        });
        // Child-click events come from the BaseQuickAdapter listener with the adapter position,
        // which indexes dataSource directly.
        tableView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DioceseItemModel dioceseItemModel = dataSource.get(position);
                if (dioceseItemModel == null) {
                    return;
                }
                DioceseMainActivity.startAction(getContext(), dioceseItemModel.id);
                dioceseItemModel.readItemAction();
                // Refreshes only the tapped row, so the adapter rebinds it with the model changed
                // by readItemAction.
                cellAdpater.notifyItemChanged(position);

            }
        });
    }

    @Override
    protected void initData() {

    }
}
