/*
 * Binds DioceseItemModel entries to cells that show the logo, the name and an unread marker. The
 * whole cell is registered for the adapter's child-click callback, so the owner of the adapter
 * handles taps.
 */
package org.teltabex.app.diocese.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.diocese.model.DioceseItemModel;
import org.teltabex.app.utils.ImageUtils;

public class DioceseMainCellAdpater extends BaseQuickAdapter<DioceseItemModel, BaseViewHolder> {


    public DioceseMainCellAdpater( List<DioceseItemModel> data) {
        super(R.layout.diocese_main_item_cell_layout,data);
    }


    @Override
    protected void convert(BaseViewHolder helper, DioceseItemModel item) {
        helper.addOnClickListener(R.id.cell);
        ImageUtils.display((ImageView) helper.getView(R.id.image),item.logo);
        helper.setText(R.id.title,item.name);
        // The read_flag marker is visible only while isReadItem() is false, so rebinding after an
        // item is marked read hides it.
        View readView = helper.getView(R.id.read_flag);
        if (item.isReadItem()){
            readView.setVisibility(View.GONE);
        } else{
            readView.setVisibility(View.VISIBLE);
        }
    }
}
