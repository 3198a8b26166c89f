/*
 * Binds album entries into cells sized so that three fit across the screen, each with a square
 * cover, a name and a play count. convert sets the cell and cover sizes from the screen width,
 * fills the text from the album's meta record, and sets a tap that opens the album's music list.
 */
package org.teltabex.app.fragment.maincard;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.common.biblebookshow.textoperation.TextLayoutUtil;
import org.teltabex.app.module.music.MusicListActivity;
import org.teltabex.app.musicv2.model.AlbumBaseItemJson;
import org.teltabex.app.musicv2.model.AlbumMetaItemJson;
import org.teltabex.app.utils.ImageUtils;

class HomeCardMusicAdapter extends BaseQuickAdapter<AlbumBaseItemJson, BaseViewHolder> {
    public HomeCardMusicAdapter(List<AlbumBaseItemJson> data) {
        super(R.layout.home_card_music_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumBaseItemJson item) {
        View cell = helper.getView(R.id.cell);
        // Cell width is (screen width − 2×32dp − 2×4dp) / 3. For example, on a 1080 px screen
        // where dp2px gives 96 for 32dp and 12 for 4dp: 1080 − 192 − 24 = 864, so each cell is 288
        // px wide and the cover is 288 − 24 = 264 px square.
        int localWidth = TextLayoutUtil.getScreenWidth(mContext);
        int padding = TextLayoutUtil.dp2px(mContext, 4) * 2;
        localWidth -= TextLayoutUtil.dp2px(mContext, 32) * 2;
        localWidth -= padding;
        ViewGroup.LayoutParams cellParams = cell.getLayoutParams();
        cellParams.width = localWidth / 3;
        cell.setLayoutParams(cellParams);
        ImageView image = helper.getView(R.id.imageview_album);
        ViewGroup.LayoutParams imageParams = image.getLayoutParams();
        // Width and height take the same value, so the cover stays square inside the cell's
        // padding.
        imageParams.width = cellParams.width - padding;
        imageParams.height = cellParams.width - padding;
        image.setLayoutParams(imageParams);

        AlbumMetaItemJson json = item.albumMetaItemJson();
        ImageUtils.display(image,
                json.imageUrl);
        helper.setText(R.id.name, json.name);
        helper.setText(R.id.text_play_count, TextLayoutUtil.getPlayCount(json.viewCount));
        // The listener casts the item view's context to Activity, so the list must be hosted in an
        // Activity; json is captured at bind time, so a recycled cell opens the album it was last
        // bound to.
        helper.itemView.setOnClickListener(v -> {
            MusicListActivity.start((Activity) helper.itemView.getContext(), json.id, MusicListActivity.MusicListType.recommendAlbum, false, false);
        });
    }
}
