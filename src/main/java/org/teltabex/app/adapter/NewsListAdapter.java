/*
 * Shows article entries in a single cell layout that switches between a large-image form and a
 * thumbnail-with-text form per item. Video badges in both forms follow the item's hasVideo flag.
 * The large form rewrites the thumbnail address with getBigImageSrc. The thumbnail form shows
 * either the channel name or a time string and dims articles already read.
 */
package org.teltabex.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.teltabex.app.R;
import org.teltabex.app.diocese.model.ArticleEntityModel;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.utils.ImageUtils;

public class NewsListAdapter extends BaseQuickAdapter<ArticleEntityModel, BaseViewHolder> {

    public NewsListAdapter() {
        // Starts with no data; the list is supplied later through the base adapter.
        super(R.layout.article_page_cell_layout, null);
    }

    /**
     * Keeps the text before "@!" and appends the wide suffix. For example, "a.jpg@!s1" gives
     * "a.jpg@!w900h500". A source without "@!" is used as it is.
     */
    public String getBigImageSrc(String src) {
        int markerIndex = src.indexOf("@!");
        if (markerIndex < 0) {
            return src;
        }
        String name = src.substring(0, markerIndex);
        return name + "@!w900h500";
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ArticleEntityModel item) {

        // Both forms live in the same cell and only their visibility changes. Every branch sets
        // both, so a recycled cell never shows both at once.
        View bigLayout = helper.getView(R.id.big_layout);
        View contentLayout = helper.getView(R.id.content_view);
        View videoView = helper.getView(R.id.html_video);
        if (item.hasVideo) {
            // Each badge view is null-checked because the layout may not contain it.
            if(videoView!=null)videoView.setVisibility(View.VISIBLE);
        } else {
            if(videoView!=null)videoView.setVisibility(View.GONE);
        }
        View videoViewBig = helper.getView(R.id.html_video_big);
        if (item.hasVideo) {
            if(videoViewBig!=null)videoViewBig.setVisibility(View.VISIBLE);
        } else {
            if(videoViewBig!=null)videoViewBig.setVisibility(View.GONE);
        }

        if (item.isShowFullImageView) {
            bigLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);

            // The large form requests the wide image variant of the thumbnail.
            String imgSrc = getBigImageSrc(item.thumbnail);
            ImageUtils.display(helper.getView(R.id.big_image), imgSrc);
            helper.setText(R.id.big_title, item.title);
        }
        else {
            bigLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);

            ImageUtils.display(helper.getView(R.id.imageview_thumb), item.thumbnail);
            helper.setText(R.id.tv_title, item.title);
            // The subtitle prefers the channel name and falls back to the model's time text when
            // the name is empty.
            if(TextUtils.isEmpty(item.channelName)){
                helper.setText(R.id.tv_content, item.getModelTimer());
            } else {
                helper.setText(R.id.tv_content, item.getChannelName());
            }

            // Read articles get the third-level colour on both lines, and unread ones get the
            // normal title and subtitle colours.
            boolean isRead = item.isReadItem();

            TextView titleText = helper.getView(R.id.tv_title);
            TextView subTitleText = helper.getView(R.id.tv_content);
            if (isRead) {
                titleText.setTextColor(DrawableTintColor.getColor(R.color.text_thirdTitleColor));
                subTitleText.setTextColor(DrawableTintColor.getColor(R.color.text_thirdTitleColor));
            } else {
                titleText.setTextColor(DrawableTintColor.getColor(R.color.title_color));
                subTitleText.setTextColor(DrawableTintColor.getColor(R.color.text_subTitleColor));
            }
        }
    }

    @Override
    public long getItemId(int position) {
        ArticleEntityModel item = this.getData().get(position);
        return item.id;
    }
}
