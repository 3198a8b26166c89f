/*
 * Binds each ChurchItemModel to one row of a BaseQuickAdapter list. The name and address go into
 * text views, and taps on the content view go to the adapter's child-click listener. The image
 * view shows either a remote cover or a bundled default picture.
 */
package org.teltabex.app.map;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.utils.ImageUtils;

class SearchListAdapter extends BaseQuickAdapter<ChurchItemModel,BaseViewHolder>{
    /**
     * Uses the search_church_item_layout row. The two-argument constructor lets a caller supply a
     * different layout that has the same view ids.
     */
    public SearchListAdapter(List<ChurchItemModel> data) {
        super(R.layout.search_church_item_layout, data);
    }


    public SearchListAdapter(int layoutResId, List<ChurchItemModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChurchItemModel item) {
        helper.setText(R.id.name,item.name);
        helper.setText(R.id.address,item.address);
        helper.addOnClickListener(R.id.content);
        // Only a non-null cover string containing "http" is loaded remotely. Null, empty or any
        // other value shows the default drawable, so a reused row never keeps a previous row's
        // picture.
        if(item.coverImage!=null&&item.coverImage.contains("http")){
            ImageUtils.display(((ImageView) helper.itemView.findViewById(R.id.image)),item.coverImage);
        }else{
            helper.setImageResource(R.id.image,R.drawable.defult_ch);
        }
    }
}
