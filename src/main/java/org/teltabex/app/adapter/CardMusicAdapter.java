/*
 * Shows album cards, each with a thumbnail, the album name and the artist name, from a list of
 * AlbumAndArtist entries.
 */
package org.teltabex.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyworkspace.utils.DensityUtils;

import java.util.List;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.model.AlbumCateList;
import org.teltabex.app.utils.ImageUtils;

public class CardMusicAdapter extends BaseQuickAdapter<AlbumCateList.AlbumAndArtist, BaseViewHolder> {

    private ImageUtils.DisplayConfig mDisplayConfig = new ImageUtils.DisplayConfig();

    public CardMusicAdapter(List<AlbumCateList.AlbumAndArtist> data) {
        super(R.layout.card_music_item, data);
        // The image loader gets a 160dp square target, converted to pixels for the screen density,
        // so thumbnails are requested at the card's size.
        mDisplayConfig.setTargetHeight(DensityUtils.dp2px(AppContext.getInstance(), 160));
        mDisplayConfig.setTargetWidth(DensityUtils.dp2px(AppContext.getInstance(), 160));
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AlbumCateList.AlbumAndArtist albumAndArtist) {
        // Each row reads both getAlbumMeta() and getArtistMeta(), so every entry needs both set.
        ImageUtils.display((ImageView) baseViewHolder.getView(R.id.imageView_icon), albumAndArtist.getAlbumMeta().getPicThumbNailSrc(), mDisplayConfig);
        baseViewHolder.setText(R.id.text_album_name, albumAndArtist.getAlbumMeta().getName());
        baseViewHolder.setText(R.id.text_artist_name, albumAndArtist.getArtistMeta().getName());
    }
}
