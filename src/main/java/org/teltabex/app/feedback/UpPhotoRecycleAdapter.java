/*
 * Binds the tiles of the image strip on the submit screen: a picked image shows its local uri and
 * a delete button, while the add tile shows the add drawable with no delete button. Both the image
 * and the delete view are registered as child clicks, and the activity's listener decides what to
 * do from `isCanDelete` and the view id.
 */
package org.teltabex.app.feedback;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.model.DrawableTintColor;

class UpPhotoRecycleAdapter extends BaseQuickAdapter<ImageModelJson, BaseViewHolder> {
    public UpPhotoRecycleAdapter(List<ImageModelJson> data) {
        super(R.layout.update_feed_image_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageModelJson item) {
        ImageView imageView = helper.getView(R.id.image);
        ImageView delete = helper.getView(R.id.delete);

        if (item.isCanDelete) {
            imageView.setImageURI(item.bitmap);
            delete.setVisibility(View.VISIBLE);
        } else {
            imageView.setImageDrawable(DrawableTintColor.getDrawable(R.drawable.add_feed_back));
            delete.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.image, R.id.delete);
    }
}
