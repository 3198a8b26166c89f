/*
 * Backs one horizontal strip of a music page with one of three lists, chosen by the CellType given
 * to the constructor: title uses the song-sheet list, image uses the album list and singers uses
 * the singer list. Callers fill the matching list through its config method, which also rebinds
 * the rows. onCreateViewHolder picks the layout, onBindViewHolder reads the item at the row's
 * index, and getItemCount sizes the strip from the same list. Row taps go to itemClickListener
 * together with this adapter's cell type.
 */
package org.teltabex.app.newMusic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.model.newMusic.CombinationMusicJson;
import org.teltabex.app.module.bible.OnButtonItemClickListener;

/// 标题分区
class TitleSegmentViewCell extends RecyclerView.Adapter<NewMusicPadAdapter.MusicViewHolder> {
    List<CombinationMusicJson.RecommendSongSheetJson> songSheetJsons;
    public OnButtonItemClickListener itemClickListener;
    /**
     * Decides the layout, the bound data and the item count; the constructor replaces this
     * default.
     */
    public CellType cellType = CellType.title;
    /**
     * The title row whose index equals this value is bound as selected; assigning it does not
     * rebind rows, so a notify call must follow.
     */
    public int selectedTitleIndex = 0;
    List<CombinationMusicJson.HotAlbumJson> imagesArray;
    List<CombinationMusicJson.HotSingerHotJson> hotSingerHot;

    TitleSegmentViewCell(CellType type) {
        super();
        this.cellType = type;
    }


    public void configTitlesList (List<CombinationMusicJson.RecommendSongSheetJson> titles) {
        // A null input becomes an empty list, so the strip is cleared to zero rows.
        if (titles == null) {
            titles = new ArrayList<>();
        }
        this.songSheetJsons = titles;
        notifyDataSetChanged();
    }

    public void configImagesList(List<CombinationMusicJson.HotAlbumJson> images) {
        if (images == null) {
            images = new ArrayList<>();
        }
        this.imagesArray = images;
        notifyDataSetChanged();
    }

    public void configSingerList(List<CombinationMusicJson.HotSingerHotJson> images) {
        if (images == null) {
            images = new ArrayList<>();
        }
        this.hotSingerHot = images;
        notifyDataSetChanged();
    }


    @Override
    public NewMusicPadAdapter.MusicViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int layoutId = -1;
        if (this.cellType == CellType.title) {
            layoutId = R.layout.new_comment_titles_item_cell;
        } else if (this.cellType == CellType.image || this.cellType == CellType.singers) {
            layoutId = R.layout.new_comment_image_item_cell;
        } else {
            return null;
        }

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        NewMusicPadAdapter.MusicViewHolder holder = new NewMusicPadAdapter.MusicViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at creation, because
                // recycled holders move between rows; it can be RecyclerView.NO_POSITION and is
                // forwarded unchanged.
                int position = holder.getAdapterPosition();
                if (itemClickListener != null) {
                    itemClickListener.onClickItem(holder, cellType, position);
                }

            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(NewMusicPadAdapter.MusicViewHolder musicViewHolder, int i) {

        if (this.cellType == CellType.title) {
            CombinationMusicJson.RecommendSongSheetJson titleModel = this.songSheetJsons.get(i);
            // The second argument is true only for the selected index, e.g. selectedTitleIndex 0
            // highlights only the first title.
            musicViewHolder.setTitleJson(titleModel, this.selectedTitleIndex == i);
        } else if (this.cellType == CellType.image){
            CombinationMusicJson.HotAlbumJson model = this.imagesArray.get(i);
            musicViewHolder.setImageJson(model);
            musicViewHolder.setPlayCount(model);
        }
        else if (this.cellType == CellType.singers) {
            CombinationMusicJson.HotSingerHotJson model = this.hotSingerHot.get(i);
            musicViewHolder.setSingerItemJson(model);
        }
    }

    @Override
    public int getItemCount() {
        if (this.cellType == CellType.title) {
            return this.songSheetJsons != null? this.songSheetJsons.size() : 0;
        }
        if (this.cellType == CellType.singers) {
            return this.hotSingerHot != null ? this.hotSingerHot.size() : 0;
        }
        // Image cells and any other type fall through to the album list.
        return this.imagesArray != null? this.imagesArray.size() : 0;

    }


}
