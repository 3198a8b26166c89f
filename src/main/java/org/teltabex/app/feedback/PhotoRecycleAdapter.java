/*
 * Shows a row of feedback photos from URL strings, loading each into its ImageView through
 * `ImageUtils`, and registers the image as a child click so the row's touch listener can open the
 * viewer at that position.
 */
package org.teltabex.app.feedback;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.utils.ImageUtils;

class PhotoRecycleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PhotoRecycleAdapter(List<String> data) {
        super(R.layout.feed_back_item_photo_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView image = helper.getView(R.id.image);
        ImageUtils.display(image, item);
        helper.addOnClickListener(R.id.image);
    }
}
