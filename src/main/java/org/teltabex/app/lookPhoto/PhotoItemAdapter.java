/*
 * Binds a list of image URL strings to pages inflated from the photo scroll content layout. Each
 * URL is loaded into that page's content ImageView through ImageUtils.
 */
package org.teltabex.app.lookPhoto;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.utils.ImageUtils;

class PhotoItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PhotoItemAdapter(List<String> data) {
        super(R.layout.photo_scroll_image_content_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String url) {
        // BaseQuickAdapter calls this once per bound item, with that position's URL.
        ImageView contentImage = helper.getView(R.id.content);
        ImageUtils.display(contentImage, url);
    }
}
