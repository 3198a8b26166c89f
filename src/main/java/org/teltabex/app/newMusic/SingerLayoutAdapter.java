/*
 * Feeds a vertical singer list laid out as an optional recent-singers header, a title row, then
 * one row per hot singer. Row positions are shifted by one or two header rows, and counting,
 * typing and binding all use the same offset. Each singer row has a favourite button backed by
 * FavoriteRepository: binding reads the stored state into the label, and tapping stores the singer
 * and updates the label. addRecentList must run before dataList is set, since counting and typing
 * call size() on recentList.
 */
package org.teltabex.app.newMusic;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.database.entity.FavoriteEntity;
import org.teltabex.app.model.newMusic.CombinationMusicJson;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.module.favorite.FavoriteRepository;
import org.teltabex.app.utils.ImageUtils;

class SingerLayoutAdapter extends RecyclerView.Adapter<SingerLayoutAdapter.SingerViewHolder> {

    /**
     * Null until the first addMoreDataList call; while null the list shows no rows.
     */
    private List<CombinationMusicJson.HotSingerHotJson> dataList;
    /**
     * Read with size() in getItemCount, getItemViewType and binding, so it must be set through
     * addRecentList before any rows exist.
     */
    private List<CombinationMusicJson.HotSingerHotJson> recentList;

    private FavoriteRepository favoriteRepository = new FavoriteRepository();
    /**
     * The first call, or a null argument, replaces the list and redraws everything; later calls
     * append into the list first passed, so that list must accept addAll.
     */
    public void addMoreDataList(List<CombinationMusicJson.HotSingerHotJson> jsonList){
        if(dataList == null || jsonList == null){
            this.dataList = jsonList;
            notifyDataSetChanged();
            return;
        }

        // Captured before addAll so the offset counts only old rows: 10 old rows, recent singers
        // present, 5 new gives an insert at 12 of 5 rows.
        int len = dataList.size();
        dataList.addAll(jsonList);

        // The new rows are inserted after the old ones, with the header rows in front of them.
        notifyItemRangeInserted(len + (recentList.size() == 0 ? 1 : 2), jsonList.size());
    }

    /**
     * A null list is turned into an empty one, which hides the header and keeps the size() calls
     * working.
     */
    public void addRecentList(List<CombinationMusicJson.HotSingerHotJson> jsonList){
        if(jsonList == null){
            recentList = new ArrayList<>();
        }else {
            recentList = jsonList;
        }
        notifyDataSetChanged();
    }
    /**
     * Shared with the nested header adapter; clicks call it without a null check.
     */
    public OnButtonItemClickListener itemClickListener;
    @Override
    public SingerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int id = R.layout.new_hot_singer_item_cell;
        if(viewType == 1){
            id = R.layout.only_title_label_cell;
        }else if(viewType == 0){
            id = R.layout.recent_singer_list_layout;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(id, parent, false);
        SingerViewHolder holder = new SingerViewHolder(view);
        // Stored on the holder because onBindViewHolder branches on holder.viewType, not on
        // getItemViewType.
        holder.viewType = viewType;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is passed unadjusted: with a recent header the first singer arrives
                // as 2, without one as 1.
                int pos = holder.getAdapterPosition();
                itemClickListener.onClickItem(holder, null, pos);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(SingerViewHolder holder, int position) {
        // The title row (type 1) shows only its layout's text.
        if(holder.viewType == 0){
            // A new nested layout manager and adapter are built on each bind of the header row.
            holder.configRecentHeader(recentList, itemClickListener);
        }else if(holder.viewType == 2){
            // Removes the header rows: with recent singers position 2 maps to index 0, without
            // them position 1 maps to index 0.
            int pos = position - (recentList.size() == 0 ? 1:2);
            CombinationMusicJson.HotSingerHotJson json = dataList.get(pos);
            holder.setCurrentJson(json);
            TextView foucesBtn = holder.itemView.findViewById(R.id.fouces);
            // Rows whose layout lacks the button skip the favourite wiring.
            if(foucesBtn == null) return;

            // The listener is reset on every bind so it captures this row's json rather than that
            // of a recycled row.
            foucesBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored under the singer id as a string, with the json serialized by Gson and
                    // the singer type; the label is updated from the result.
                    favoriteRepository.favorite(new FavoriteEntity(""+json.id, new Gson().toJson(json), FavoriteEntity.TYPE_SINGER), (isSuccess)->{
                        configText(foucesBtn, isSuccess);
                    });
                }
            });
            // Sets the label from the stored favourite state each time the row is bound.
            favoriteRepository.isExist(""+json.id, FavoriteEntity.TYPE_SINGER, (isSuccess)->{
                configText(foucesBtn, isSuccess);
            });
        }
    }

    /**
     * A favourite shows "已收藏" in mainTitleBar on gray; otherwise "收藏" in gray on mainTitleBar. The
     * background must be a GradientDrawable or null for the cast.
     */
    private void configText(TextView textView, boolean isFav){
        textView.setText(isFav ? "已收藏" : "收藏");
        textView.setTextColor(textView.getContext().getResources().getColor(isFav ? R.color.mainTitleBar:R.color.gray));
        int backgroundColor = textView.getContext().getResources().getColor(isFav ? R.color.gray:R.color.mainTitleBar);
        GradientDrawable gDrawable = (GradientDrawable) textView.getBackground();
        if(gDrawable != null){
            gDrawable.setColor(backgroundColor);}
    }
    @Override
    public int getItemCount() {
        // With 3 recent singers and 10 singers this gives 1 + 10 + 1 = 12; with no recent singers
        // 11; with dataList null 0 even when recent singers exist.
        return dataList == null ? 0: ((recentList.size() == 0 ? 0:1) + dataList.size() + 1);
    }

    /**
     * 0 for the recent-singers header (only when there are recent singers), 1 for the title row,
     * 2 for the data rows after them.
     */
    @Override
    public int getItemViewType(int position) {
        int headerRows = recentList.size() == 0 ? 1 : 2;
        if (position >= headerRows) {
            return 2;
        }
        return position == headerRows - 1 ? 1 : 0;
    }


    /**
     * Used by both singer adapters; lookups for ids missing from a layout leave those fields null.
     */
    public static class SingerViewHolder extends RecyclerView.ViewHolder {
        RoundImageView leftImage;
        TextView titleLabel;
        TextView albumLabel;
        TextView foucesLabel;
        /**
         * Set only in configRecentHeader.
         */
        RecyclerView recyclerView;

        public CombinationMusicJson.HotSingerHotJson currentJson;
        /**
         * Set by SingerLayoutAdapter.onCreateViewHolder; SingerHeaderAdapter leaves it at 0 and
         * does not read it.
         */
        public int viewType = 0;
        public SingerViewHolder(View itemView) {
            super(itemView);
            leftImage = itemView.findViewById(R.id.image);
            titleLabel = itemView.findViewById(R.id.title);
            albumLabel = itemView.findViewById(R.id.album);
            foucesLabel = itemView.findViewById(R.id.fouces);
        }

        /**
         * Needs a layout with image, title and album views; sets leftImage.randius to 300 before
         * loading photoUrl through ImageUtils.display, and shows trackNum after "歌曲：".
         */
        public void setCurrentJson(CombinationMusicJson.HotSingerHotJson currentJson) {
            this.currentJson = currentJson;
            this.leftImage.randius = 300;
            ImageUtils.display(leftImage, currentJson.photoUrl);
            this.titleLabel.setText(currentJson.name);
            albumLabel.setText("歌曲：" + currentJson.trackNum);
        }

        /**
         * The strip's clicks go to the same listener as the outer list, with positions counted
         * inside the strip, so only the holder tells the two apart.
         */
        public void configRecentHeader(List<CombinationMusicJson.HotSingerHotJson> dataList, OnButtonItemClickListener itemClickListener){
            recyclerView = itemView.findViewById(R.id.recycler_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            SingerHeaderAdapter adapter = new SingerHeaderAdapter();
            adapter.addRecentList(dataList);
            adapter.itemClickListener = itemClickListener;
            recyclerView.setAdapter(adapter);
        }
    }
}
