/*
 * Binds album metadata into whichever of the two cell layouts the caller chose. Views that a
 * layout lacks come back null from getView and are skipped, so one binding method serves both
 * layouts.
 */
package org.teltabex.app.musicv2.perday;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.common.biblebookshow.textoperation.TextLayoutUtil;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.musicv2.model.AlbumBaseItemJson;
import org.teltabex.app.musicv2.model.AlbumMetaItemJson;
import org.teltabex.app.utils.ImageUtils;

/**
 * Album cells for the recommended album list and for the label grids of SegmentPageAdapter. The
 * layout is given by the caller: album_music_item_layout (cover, name, play count) or
 * recomment_album_item_cell_layout, which also has a description and a track count line. The
 * whole cell is registered as a child click, so taps reach OnItemChildClickListener.
 */
public class RecommentAlbumListAdapter extends BaseQuickAdapter<AlbumBaseItemJson, BaseViewHolder> {

    public RecommentAlbumListAdapter(int layoutResId, List<AlbumBaseItemJson> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumBaseItemJson item) {
        // Registered before the metadata check below, so a cell without metadata still reports
        // taps.
        helper.addOnClickListener(R.id.cell);
        AlbumMetaItemJson albumMeta = item.albumMetaItemJson();
        // With no metadata, convert returns before any text, image or visibility is set.
        if (albumMeta == null) {
            return;
        }
        helper.setText(R.id.name, albumMeta.name);

        ImageView imageView = helper.getView(R.id.imageview_album);
        // A null or empty URL shows the app's own icon instead of loading an image.
        if (TextUtils.isEmpty(albumMeta.imageUrl)) {
            imageView.setImageDrawable(DrawableTintColor.getDrawable(R.drawable.app_icon_my));
        } else {
            ImageUtils.display(imageView, albumMeta.imageUrl);
        }

        // The play count badge is hidden for albums nobody has played yet.
        View playFlag = helper.getView(R.id.play_flag);
        if (playFlag != null) {
            playFlag.setVisibility(albumMeta.viewCount > 0 ? View.VISIBLE : View.GONE);
        }
        // The formatted count is set even when the badge is hidden, so the text view always
        // matches the current album.
        helper.setText(R.id.text_play_count, TextLayoutUtil.getPlayCount(albumMeta.viewCount));

        // Only the list cell layout has these two lines.
        TextView desText = helper.getView(R.id.des);
        if (desText != null) {
            String des = albumMeta.description;
            // The singer's name is used only when the description is null or empty. For example,
            // an empty description with singer "X" gives "By X".
            if (TextUtils.isEmpty(des) && item.singerMetaJson() != null) {
                des = "By " + item.singerMetaJson().name;
            }
            // With neither a description nor a singer, the line is cleared rather than keeping a
            // recycled cell's text.
            desText.setText(des == null ? "" : des);
        }
        TextView countText = helper.getView(R.id.list_cout);
        if (countText != null) {
            // For example, a trackCount of 12 reads 共12首.
            countText.setText("共" + albumMeta.trackCount + "首");
        }
    }
}
