/*
 * Feeds a RecyclerView one image row per URL in list order, loading each page through ImageUtils
 * when bound.
 */
package org.teltabex.app.newMusic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.utils.ImageUtils;

/**
 * The pages of a song's score as images, one below the other, each at the list's width and its
 * own height. songName names the pages for screen readers.
 */
public class MutableImageForSongAdapter extends RecyclerView.Adapter<MutableImageForSongAdapter.ImageHolder> {

    /**
     * Kept as given; null shows no pages.
     */
    private final List<String> imageUrls;

    /**
     * The song whose score is shown.
     */
    public String songName;

    /**
     * The list is used by position, so its order is the page order.
     */
    public MutableImageForSongAdapter(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_view_layout, parent, false);
        return new ImageHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        // Page numbers start at 1, e.g. "Song 2/3".
        holder.image.setContentDescription((songName == null ? "" : songName) + " " + (position + 1) + "/" + getItemCount());
        // A recycled row would show its old page until the new one loads.
        holder.image.setImageDrawable(null);
        // Page position indexes the URL list directly.
        ImageUtils.display(holder.image, imageUrls.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero pages.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ImageHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}
