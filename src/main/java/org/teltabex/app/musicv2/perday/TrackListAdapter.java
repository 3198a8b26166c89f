/*
 * Binds MusicItem rows for the track lists and supplies a holder for the pager pages that contain
 * those lists. A row's title colour comes from the globally playing item at the moment the row is
 * bound, so a row changes colour only when it is bound again.
 */
package org.teltabex.app.musicv2.perday;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.teltabex.app.AudioServiceWrap;
import org.teltabex.app.R;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.MusicItem;

/**
 * Track rows (recently updated, recently played): title, then album and artist; the playing track
 * is drawn in the accent colour.
 */
public class TrackListAdapter extends BaseQuickAdapter<MusicItem, BaseViewHolder> {

    public TrackListAdapter() {
        // Passing null starts the adapter with an empty list, and rows are supplied later.
        super(R.layout.recently_music_item_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicItem item) {
        // Both the row body and its more button are child clicks, so taps arrive through
        // OnItemChildClickListener and the view id tells them apart.
        helper.addOnClickListener(R.id.content, R.id.more_action);
        helper.setText(R.id.text_title, item.getTitle());
        // Album and artist are joined with a middle dot, and either one alone stands on its own.
        // For example, album "A" with no artist gives "A", and no album with artist "B" gives "B".
        String subTitle = item.getAlbum() == null ? "" : item.getAlbum();
        if (!TextUtils.isEmpty(item.getArtist())) {
            subTitle = TextUtils.isEmpty(subTitle) ? item.getArtist() : subTitle + " · " + item.getArtist();
        }
        helper.setText(R.id.album_count, subTitle);

        MusicItem playing = AudioServiceWrap.currentPlayitemMusic;
        // Rows are matched by track id. A playing item with a null id never highlights a row, and
        // every row holding that id is highlighted.
        boolean isPlaying = playing != null && playing.getTrackId() != null
                && playing.getTrackId().equals(item.getTrackId());
        helper.setTextColor(R.id.text_title, DrawableTintColor.getColor(isPlaying ? R.color.mainTitleBar : R.color.title_color));
    }

    /**
     * One page of a tab pager (recycler_view_layout) holding a track list, with the note shown
     * over it while it is empty.
     */
    public static class PageHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recyclerView;
        public final TextView emptyText;

        public PageHolder(@NonNull View itemView, String emptyNote) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            // Each page builds its own vertical layout manager, since one layout manager cannot
            // serve two RecyclerViews.
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
            // recycler_view_layout is a FrameLayout, so the empty note sits over the list.
            emptyText = new TextView(itemView.getContext());
            emptyText.setText(emptyNote);
            emptyText.setTextColor(DrawableTintColor.getColor(R.color.text_subTitleColor));
            // Hidden at first; the page's owner shows it when the list has no rows.
            emptyText.setVisibility(View.GONE);
            ((ViewGroup) itemView).addView(emptyText, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }
}
