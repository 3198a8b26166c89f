/*
 * Binds song rows for several music list screens, picking what to show from the item's layout type
 * and the screen type in mType. Every row gets its title and registers click targets. It is
 * highlighted when its track id matches the track currently held by AudioServiceWrap. The numbered
 * layout adds a rank number, cover and album. The singer-home layout changes meaning with mType,
 * and the no-number layout shows only the album as well.
 */
package org.teltabex.app.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.AudioServiceWrap;
import org.teltabex.app.R;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.module.music.MusicListActivity;
import org.teltabex.app.utils.ImageUtils;

public class NewSongAdapter extends BaseMultiItemQuickAdapter<MusicItem, BaseViewHolder> {

    /**
     * Set by the caller before binding. It picks rank colours and the content of the singer-home
     * layout.
     */
    public MusicListActivity.MusicListType mType;

    public NewSongAdapter(List<MusicItem> data) {
        super(data);

        // Each layout id serves as both the view type and its layout, so an item's getItemType
        // must return one of these four ids.
        addItemType(R.layout.new_music_list_item_layout, R.layout.new_music_list_item_layout);
        addItemType(R.layout.album_of_music_name_layout, R.layout.album_of_music_name_layout);
        addItemType(R.layout.album_of_music_none_number_layout, R.layout.album_of_music_none_number_layout);
        addItemType(R.layout.singer_home_album_layout, R.layout.singer_home_album_layout);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MusicItem item) {
        int layoutType = item.getItemType();
        // Rows whose layout has a more_action button also make it clickable. This same view is
        // reused below for the recommend-sheet case.
        View view = viewHolder.getView(R.id.more_action);
        if (view == null) {
            viewHolder.addOnClickListener(R.id.content);
        }
        else {
            viewHolder.addOnClickListener(R.id.content, R.id.more_action);
        }

        viewHolder.setText(R.id.name,item.getTitle());
        boolean isPlayItem = false;
        // Compares against the static current item. A row is marked as playing only when both
        // track ids are present and equal.
        MusicItem currentPlayitem = AudioServiceWrap.currentPlayitemMusic;
        if (currentPlayitem != null
                && currentPlayitem.getTrackId() !=null
                && currentPlayitem.getTrackId().equals(item.getTrackId())) {
            isPlayItem = true;
        }
        TextView textViewName = viewHolder.getView(R.id.name);
        if (isPlayItem) {
            textViewName.setTextColor(DrawableTintColor.getColor(R.color.mainTitleBar));
        } else {
            textViewName.setTextColor(DrawableTintColor.getColor(R.color.title_color));
        }

        if (layoutType == R.layout.new_music_list_item_layout) {

            // The rank shown is the adapter position itself. Positions up to 3 are drawn at 20sp
            // in bold italic, and higher ones at 16sp in plain style. For example, position 2 in a
            // hotSongList screen is orange, and in other screens it is red.
            int position = viewHolder.getAdapterPosition();
            viewHolder.setText(R.id.number,position+"");
            TextView number = viewHolder.getView(R.id.number);
            if (position > 3) {
                number.setTextSize(16.f);
                number.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                number.setTextColor(DrawableTintColor.getColor(R.color.text_subTitleColor));
            } else {
                number.setTextSize(20.f);
                number.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
                if (mType == MusicListActivity.MusicListType.hotSongList) {
                    number.setTextColor(DrawableTintColor.getColor(R.color.orangeColor));
                } else {
                    number.setTextColor(DrawableTintColor.getColor(R.color.redColor));
                }
            }
            ImageView imageView = viewHolder.getView(R.id.icon);
            ImageUtils.display(imageView, item.getAlbumArtSrc());
            viewHolder.setText(R.id.album,item.getAlbum());
            TextView textViewAlbum = viewHolder.getView(R.id.album);
            if (isPlayItem) {
                textViewAlbum.setTextColor(DrawableTintColor.getColor(R.color.mainTitleBar));
            } else {
                textViewAlbum.setTextColor(DrawableTintColor.getColor(R.color.text_thirdTitleColor));
            }
        }
        else if(layoutType == R.layout.singer_home_album_layout) {
            // The singer-home layout shows the album name in place of the title set above, and the
            // artist followed by a fixed suffix in the count field.
            if (mType == MusicListActivity.MusicListType.singerHome) {
                ImageView  imageView = viewHolder.getView(R.id.image);
                ImageUtils.display(imageView, item.getAlbumArtSrc());

                viewHolder.setText(R.id.name, item.getAlbum());
                viewHolder.setText(R.id.text_play_count, item.getArtist() + "首");
            } else if (mType == MusicListActivity.MusicListType.recommendSheetSong) {
                // Recommend-sheet rows show the more button and fall back to a built-in drawable
                // when there is no cover source. Any other mType leaves this layout with only the
                // shared title and colour.
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }

                ImageView imageView = viewHolder.getView(R.id.image);
                if (!TextUtils.isEmpty(item.getAlbumArtSrc())) {
                    ImageUtils.display(imageView, item.getAlbumArtSrc());
                } else {
                    imageView.setImageDrawable(DrawableTintColor.getDrawable(R.drawable.app_icon_my));
                }

                viewHolder.setText(R.id.name,item.getTitle());
                viewHolder.setText(R.id.text_play_count, item.getAlbum());
                TextView playCount = viewHolder.getView(R.id.text_play_count);
                if (isPlayItem) {
                    playCount.setTextColor(DrawableTintColor.getColor(R.color.mainTitleBar));
                } else {
                    playCount.setTextColor(DrawableTintColor.getColor(R.color.text_thirdTitleColor));
                }
            }
        } else if (layoutType == R.layout.album_of_music_none_number_layout) {
            String albumName = item.getAlbum();
            // An empty album name clears the text, so a recycled view shows nothing from another
            // row.
            if (!TextUtils.isEmpty(albumName)) {
                viewHolder.setText(R.id.album, albumName);
            } else {
                viewHolder.setText(R.id.album, "");
            }
            // The album text follows the same playing or idle colours as the numbered layout.
            TextView textViewAlbum = viewHolder.getView(R.id.album);
            if (isPlayItem) {
                textViewAlbum.setTextColor(DrawableTintColor.getColor(R.color.mainTitleBar));
            } else {
                textViewAlbum.setTextColor(DrawableTintColor.getColor(R.color.text_thirdTitleColor));
            }
        }
    }
}
