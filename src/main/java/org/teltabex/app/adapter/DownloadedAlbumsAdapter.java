/*
 * Lists downloaded music albums as cards and reports card taps through OnRecyclerViewListener. The
 * constructor loads the album list once from the music download database. addDownloadedItem later
 * appends finished downloads whose album is not yet listed, checking each one against the same
 * database. Albums are matched by artist key plus album key, and each card shows cover art at a
 * 160dp target size with the album and artist names.
 */
package org.teltabex.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyworkspace.utils.DensityUtils;

import java.util.List;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.database.MusicDownloadHelper;
import org.teltabex.app.model.MusicDownloadItem;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.utils.ImageUtils;

public class DownloadedAlbumsAdapter extends RecyclerView.Adapter<DownloadedAlbumsAdapter.DownloadingViewHolder> {

    /**
     * The constructor fills this from the database, and the shown code only appends to it
     * afterwards, so existing rows keep their positions.
     */
    private List<MusicItem> albumItems = null;
    private ImageUtils.DisplayConfig mDisplayConfig = new ImageUtils.DisplayConfig();

    public interface OnRecyclerViewListener {
        void onItemClick(MusicItem item);
    }

    private OnRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public DownloadedAlbumsAdapter() {
        super();

        // The helper is opened and closed within the call, and the query runs on the calling
        // thread.
        MusicDownloadHelper downloadHelper = new MusicDownloadHelper(AppContext.getInstance(), "music_download.db", null, 1);
        albumItems = downloadHelper.getAllAlbums();
        downloadHelper.close();

        mDisplayConfig.setTargetHeight(DensityUtils.dp2px(AppContext.getInstance(), 160));
        mDisplayConfig.setTargetWidth(DensityUtils.dp2px(AppContext.getInstance(), 160));
    }

    public void addDownloadedItem(List<MusicDownloadItem> items) {
        int formerSize = albumItems.size();
        MusicDownloadHelper downloadHelper = new MusicDownloadHelper(AppContext.getInstance(), "music_download.db", null, 1);

        // Duplicates are checked against the growing list, so two downloads from the same album in
        // one batch add only the first. An item is added only when its track id is found in the
        // database, and the list stores the download's own MusicItem.
        for (MusicDownloadItem item : items) {
            if (getItemPosition(item.getItem()) < 0) {
                MusicItem musicItem = downloadHelper.getItemByTrackId(item.getItem().getTrackId());
                if (musicItem != null) {
                    albumItems.add(item.getItem());
                }
            }
        }

        downloadHelper.close();

        if (albumItems.size() > formerSize) {
            // Only the appended tail is announced; for example, 3 rows before and 2 added gives
            // notifyItemRangeInserted(3, 2).
            notifyItemRangeInserted(formerSize, albumItems.size() - formerSize);
        }
    }

    /**
     * A linear scan that returns the index of the first album with the same artist key and album
     * key, or -1 when none matches.
     */
    public int getItemPosition(MusicItem item) {
        int position = 0;
        for (MusicItem albumItem : albumItems) {
            if (albumItem.getArtistKey() == item.getArtistKey() && albumItem.getAlbumKey() == item.getAlbumKey()) {
                return position;
            }
            position++;
        }
        return -1;
    }

    @Override
    public DownloadingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout's own root layout params, so the full
        // width and wrapped height are set explicitly below.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_album_item, null);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        root.setLayoutParams(params);

        return new DownloadingViewHolder(root);
    }

    @Override
    public void onBindViewHolder(DownloadingViewHolder holder, int position) {

        MusicItem item = albumItems.get(position);
        // A null entry leaves the holder showing whatever it was bound to before.
        if (item == null) {
            return;
        }

        holder.bindData(item);
    }

    @Override
    public int getItemCount() {
        if (albumItems != null) {
            return albumItems.size();
        }

        return 0;
    }

    /**
     * The class is not static, so it can reach the adapter's listener and display config.
     */
    class DownloadingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private MusicItem musicItem;

        private final ImageView imageViewIcon;
        private final TextView textViewAlbumName;
        private final TextView textViewArtistName;

        public DownloadingViewHolder(View itemView) {
            super(itemView);

            View cardview = itemView.findViewById(R.id.cardview);
            imageViewIcon = itemView.findViewById(R.id.imageView_icon);
            textViewAlbumName = itemView.findViewById(R.id.text_album_name);
            textViewArtistName = itemView.findViewById(R.id.text_artist_name);

            cardview.setOnClickListener(this);
            cardview.setOnLongClickListener(this);

            ImageView playButton = itemView.findViewById(R.id.play_icon);
            playButton.setVisibility(View.GONE);
        }

        public void bindData(MusicItem item) {
            if (item == null) {
                return;
            }
            musicItem = item;

            ImageUtils.display(imageViewIcon, musicItem.getAlbumArtSrc(), mDisplayConfig);
            textViewAlbumName.setText(musicItem.getAlbum());
            textViewArtistName.setText(musicItem.getArtist());
        }

        @Override
        public void onClick(View view) {
            if (null != onRecyclerViewListener) {
                onRecyclerViewListener.onItemClick(musicItem);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // Returning false leaves the long press unconsumed.
            return false;
        }
    }
}
