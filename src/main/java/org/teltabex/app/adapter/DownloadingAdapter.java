/*
 * Shows the current music downloads as a list, one row per download with cover art, title, artist
 * and a progress bar. The list lives only in this adapter, and rows are matched by the uid of each
 * download's music item. Callers push changes through the add, remove and update methods, which
 * call getItemPosition and then fire the matching RecyclerView notification. Each row's cancel
 * button opens a confirmation dialog. Confirming it sends the row's music item to
 * MusicDownloadService with the action "addDownloaded".
 */
package org.teltabex.app.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.MusicDownloadItem;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.music.MusicDownloadService;
import org.teltabex.app.utils.ImageUtils;
import org.teltabex.app.utils.SettingsStoreUtils;

public class DownloadingAdapter extends RecyclerView.Adapter<DownloadingAdapter.DownloadingViewHolder> {

    /**
     * Holds the shown rows in display order. Each entry's position here is its adapter position,
     * and no two entries share a music item uid while items enter only through
     * addDownloadingItems.
     */
    private final ArrayList<MusicDownloadItem> downloadingItems = new ArrayList<>();

    /**
     * Appends only items whose uid is not yet listed, then sends one range insert for all of them.
     * A duplicate inside newItems is also skipped, because the first copy is already in the list
     * when the second is checked. For example, with 3 rows and 2 new items plus 1 already listed,
     * the call inserts the range (3, 2).
     */
    public void addDownloadingItems(List<MusicDownloadItem> newItems) {
        int beforeCount = downloadingItems.size();
        for (MusicDownloadItem item : newItems) {
            int pos = getItemPosition(item);
            if (pos < 0) {
                downloadingItems.add(item);
            }
        }
        // Nothing is sent when every item was already present.
        if (downloadingItems.size() > beforeCount) {
            notifyItemRangeInserted(beforeCount, downloadingItems.size() - beforeCount);
        }
    }

    /**
     * Each item is located and removed in turn, and each removal is notified at once. Later
     * lookups therefore see the list already shifted and report indices that match what the view
     * has been told.
     */
    public void removeDownloadingItem(List<MusicDownloadItem> removeItems) {
        for (MusicDownloadItem item : removeItems) {
            int index = getItemPosition(item);
            if (index > -1) {
                downloadingItems.remove(index);
                notifyItemRemoved(index);
            }
        }
    }

    /**
     * Only tells the view to redraw the matching rows and does not replace the stored entries. The
     * redraw shows the data of the instance already in the list.
     */
    public void updateDownloadingItem(List<MusicDownloadItem> updateItems) {
        for (MusicDownloadItem item : updateItems) {
            int index = getItemPosition(item);
            if (index > -1) {
                notifyItemChanged(index);
            }
        }
    }

    /**
     * Linear search by music item uid that returns the first matching index, or -1 when nothing
     * matches or the list is empty.
     */
    public int getItemPosition(MusicDownloadItem aItem) {
        int curIndex = 0;
        int findIndex = -1;
        for (MusicDownloadItem item : downloadingItems) {
            if (item.getItem().getUid().equals(aItem.getItem().getUid())) {
                findIndex = curIndex;
                break;
            }
            curIndex++;
        }
        return findIndex;
    }

    @NonNull
    @Override
    public DownloadingAdapter.DownloadingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated without a parent, so its root layout params are not applied. The
        // next line sets full width and wrapped height explicitly.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.download_list_item, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new DownloadingAdapter.DownloadingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadingAdapter.DownloadingViewHolder holder, int position) {
        MusicDownloadItem item = downloadingItems.get(position);
        if (item != null) {
            holder.bindData(item);
        }
    }

    @Override
    public int getItemCount() {
        return downloadingItems != null ? downloadingItems.size() : 0;
    }

    class DownloadingViewHolder extends RecyclerView.ViewHolder {
        public View viewRoot;
        public ImageView imageViewDownloadIcon;
        public TextView textViewTitle;
        public TextView textViewArtist;
        public ProgressBar progressBar;
        private MusicItem musicItem;

        /**
         * Looks up the row views once. A layout without the cancel button simply gets no click
         * handler.
         */
        public DownloadingViewHolder(@NonNull View itemView) {
            super(itemView);
            viewRoot = itemView.findViewById(R.id.cardview);
            imageViewDownloadIcon = itemView.findViewById(R.id.download_icon);
            textViewTitle = itemView.findViewById(R.id.download_title);
            textViewArtist = itemView.findViewById(R.id.text_download_artist);
            progressBar = itemView.findViewById(R.id.download_progress);
            ImageButton imageButton = itemView.findViewById(R.id.button_cancel);
            if (imageButton != null)
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both button labels get a colour span. In the day theme the button text
                        // colour is also set after the dialog is shown.
                        Context context = viewRoot.getContext();
                        SpannableString positiveButtonSpan = new SpannableString(context.getString(R.string.agree));
                        positiveButtonSpan.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.new_title_color)), 0, positiveButtonSpan.length(), 0);
                        SpannableString neutralButtonSpan = new SpannableString(context.getString(android.R.string.cancel));
                        neutralButtonSpan.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.new_title_color)), 0, neutralButtonSpan.length(), 0);
                        AlertDialog alertDialog = new AlertDialog.Builder(context)
                                .setTitle(R.string.warning)
                                .setMessage(R.string.remove_download)
                                .setNegativeButton(positiveButtonSpan, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                })
                                .setPositiveButton(neutralButtonSpan, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Acts on musicItem as last set by bindData, meaning
                                        // whatever row this holder currently shows.
                                        Intent removeIntent = new Intent(AppContext.getInstance(), MusicDownloadService.class);
                                        removeIntent.setAction("addDownloaded");
                                        ArrayList<MusicItem> items = new ArrayList<>();
                                        items.add(musicItem);
                                        removeIntent.putParcelableArrayListExtra("item",items);
                                        AppContext.getInstance().startService(removeIntent);
                                    }
                                })
                                .create();
                        // The dialog's buttons can only be fetched once it is showing, so
                        // recolouring them waits for the show callback.
                        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                Button btnNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                                if (!SettingsStoreUtils.isNightTheme(AppContext.getInstance())) {
                                    btnPositive.setTextColor(DrawableTintColor.getColor(R.color.bg_black));
                                    btnNegative.setTextColor(DrawableTintColor.getColor(R.color.bg_black));
                                }
                            }
                        });
                        alertDialog.show();
                    }
                });
        }

        /**
         * Stores the music item for the cancel handler, then fills the row. If the item is null,
         * the row keeps the views from its previous binding.
         */
        public void bindData(MusicDownloadItem downloadItem) {
            musicItem = downloadItem.getItem();
            if (musicItem == null) return;
            ImageUtils.display(imageViewDownloadIcon,musicItem.getAlbumArtSrc());
            textViewTitle.setText(musicItem.getTitle());
            textViewArtist.setText(musicItem.getArtist());
            // Scales the fraction to a whole number by truncation. For example, 0.426 gives 42 and
            // 0.999 gives 99.
            progressBar.setProgress((int) (downloadItem.getPercent() * 100.0));
        }
    }
}
