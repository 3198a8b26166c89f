/*
 * Binds each audio category to a music_type_cell_layout row, showing name and description as text
 * and loading imageUrl into the icon. Tapping the row opens SegmentScrollActivity for that
 * category's type, with -1 as the second argument.
 */
package org.teltabex.app.fragment.maincard;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.musicv2.SegmentScrollActivity;
import org.teltabex.app.utils.ImageUtils;

class MusicTypeCellListAdapter extends BaseQuickAdapter<MusicTypeCell.HomeSoulJson, BaseViewHolder> {
    public MusicTypeCellListAdapter(List<MusicTypeCell.HomeSoulJson> data) {
        super(R.layout.music_type_cell_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicTypeCell.HomeSoulJson item) {
        helper.setText(R.id.title, item.name);
        helper.setText(R.id.des, item.description);

        ImageView imageView = helper.getView(R.id.icon);
        ImageUtils.display(imageView,item.imageUrl);

        View v = helper.getView(R.id.large_type);
        // Set to selected on every bind, so any selector drawable on large_type always shows its
        // selected state.
        v.setSelected(true);

        View cell = helper.getView(R.id.cell);
        cell.setOnClickListener(v1 -> {
            SegmentScrollActivity.startActivity(mContext,item.type,-1);
        });
    }
}
