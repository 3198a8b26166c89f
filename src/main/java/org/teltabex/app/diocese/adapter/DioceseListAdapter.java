/*
 * Binds each DioceseItemModel to a diocese list row: the logo is loaded into the icon through
 * ImageUtils, and the name and summary fill the two text fields.
 */
package org.teltabex.app.diocese.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.diocese.model.DioceseItemModel;
import org.teltabex.app.utils.ImageUtils;

public class DioceseListAdapter extends BaseQuickAdapter<DioceseItemModel, BaseViewHolder> {


    /**
     * Every row uses the single diocese_item_cell_layout, and the list passed in becomes the
     * adapter's data.
     */
    public DioceseListAdapter( List<DioceseItemModel> data) {
        super(R.layout.diocese_item_cell_layout,data);
    }


    @Override
    protected void convert(BaseViewHolder helper, DioceseItemModel item) {

        ImageUtils.display((ImageView) helper.getView(R.id.icon),item.logo);
        helper.setText(R.id.name,item.name);
        helper.setText(R.id.summary,item.summary);
    }
}
