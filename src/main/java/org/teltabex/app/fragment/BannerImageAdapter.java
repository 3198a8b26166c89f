/*
 * Shows a list of album images as banner items in a RecyclerView, loading each one from its image
 * URL. The list is supplied through reloadDataSource, which redraws everything, and a tap on an
 * image reports its position to the listener.
 */
package org.teltabex.app.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.model.newMusic.CombinationMusicJson;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.utils.ImageUtils;

class BannerImageAdapter extends RecyclerView.Adapter<BannerImageAdapter.BannerViewHolder> {

    /**
     * Receives taps with null for the first two arguments and only the position. It must be set
     * before the first tap, since each click calls it directly.
     */
    public OnButtonItemClickListener listener;

    public BannerImageAdapter(List<CombinationMusicJson.HotAlbumJson> data) {
    }

    /**
     * Stays null until reloadDataSource runs, and while it is null getItemCount reports 0.
     */
    public List<CombinationMusicJson.HotAlbumJson> topList;

    /**
     * Replaces the list reference and redraws every item.
     */
    public void reloadDataSource(List<CombinationMusicJson.HotAlbumJson> topList) {
        this.topList = topList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BannerViewHolder holder = new BannerImageAdapter.BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_music_image_layout, parent, false));
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than bind time, so a recycled holder reports the
                // position it currently shows.
                int position = holder.getLayoutPosition();
                CombinationMusicJson.HotAlbumJson album = topList.get(position);
                listener.onClickItem(null, null, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        CombinationMusicJson.HotAlbumJson album = topList.get(position);
        // Loads the album's imageUrl into the holder's image view.
        ImageUtils.display(holder.imageView, album.imageUrl);
    }

    @Override
    public int getItemCount() {
        return topList == null ? 0 : topList.size();
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
