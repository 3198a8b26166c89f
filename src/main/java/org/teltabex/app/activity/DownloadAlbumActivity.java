/*
 * Shows the downloaded songs of one album and artist, read from a local download database, and
 * lets the user play or delete them. onCreate reads the two keys from the intent, and findView
 * attaches the song adapter. loadData queries the database, deletes rows whose audio file is gone
 * and hands the rest to the adapter. Each row's ViewHolder plays the list from the tapped song or,
 * after a confirmation dialog, deletes that song's row and file and calls loadData again to
 * refresh.
 */
package org.teltabex.app.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.adapter.AbsBaseAdapter;
import org.teltabex.app.database.MusicDownloadHelper;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.utils.SettingsStoreUtils;

public class DownloadAlbumActivity extends AbsMusicControlActivity {
    public static final String ALBUM_KEY = "AlbumKey";
    public static final String ARTIST_KEY = "ArtistKey";
    private SongListAdapter adapter;

    private long albumKey;
    private long artistKey;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Both keys default to -1 when the extra is absent, and are passed to the query as they
        // are.
        albumKey = intent.getLongExtra(ALBUM_KEY, -1);
        artistKey = intent.getLongExtra(ARTIST_KEY, -1);

        setContentView(R.layout.activity_download_album);
    }

    @Override
    protected void findView() {
        ListView listView = findViewById(R.id.song_list);

        adapter = new SongListAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // A new helper is opened for this pass and closed once the filter loop is done.
        MusicDownloadHelper downloadHelper = new MusicDownloadHelper(AppContext.getInstance(),
                "music_download.db",
                null,
                1);

        List<MusicItem> itemList = new ArrayList<>();
        // The artist key goes first and the album key second.
        List<MusicItem> songs = downloadHelper.getItemsByAlbumAndArtist(artistKey, albumKey);
        for (MusicItem item : songs) {
            File musicFile = item.getItemFile();
            if (musicFile.exists()) {
                itemList.add(item);
            } else {
                // Rows whose file no longer exists are deleted, so later loads no longer return
                // them.
                downloadHelper.removeItem(item.getTrackId());
            }
        }
        downloadHelper.close();

        adapter.setList(itemList);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    private class SongListAdapter extends AbsBaseAdapter<MusicItem> {
        public SongListAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Rows are inflated once and reused; the ViewHolder kept in the tag is rebound to
                // each new position.
                convertView = mInflater.inflate(R.layout.download_album_song, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final MusicItem item = data.get(position);
            holder.bindData(item);

            return convertView;
        }

        private class ViewHolder {
            private final TextView mTextViewTitle;
            /**
             * Song bound to this row; bindData replaces it when the row is reused, so both click
             * listeners act on the song shown at click time.
             */
            private MusicItem musicItem;

            public ViewHolder(View itemView) {
                mTextViewTitle = itemView.findViewById(R.id.textview_title);
                ImageButton mButtonDelete = itemView.findViewById(R.id.button_delete);

                itemView.setOnClickListener((View view) -> {
                    // A new list, so later edits to the adapter's own list object do not change
                    // what setSongList receives.
                    List<MusicItem> itemList = new ArrayList<>(adapter.getList());
                    // Position of the tapped song, found by uid; if no uid matches, it ends equal
                    // to the list size.
                    int index = 0;
                    Iterator<MusicItem> iterator = adapter.getList().iterator();
                    while(iterator.hasNext()) {
                        MusicItem item = iterator.next();
                        if (item.getUid().equals(musicItem.getUid())) {
                            break;
                        }
                        index++;
                    }

                    setSongList(itemList, index);
                });

                mButtonDelete.setOnClickListener((View view) -> {
                    // Both button labels get a colour span from new_title_color.
                    SpannableString string = new SpannableString(DownloadAlbumActivity.this.getString(R.string.agree));
                    string.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.new_title_color)), 0, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    SpannableString cancelString = new SpannableString(DownloadAlbumActivity.this.getString(android.R.string.cancel));

                    cancelString.setSpan(new ForegroundColorSpan(DownloadAlbumActivity.this.getColorById(R.color.new_title_color)), 0, cancelString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    AlertDialog dialog = new AlertDialog.Builder(DownloadAlbumActivity.this)
                            .setTitle(R.string.warning)
                            .setMessage(R.string.remove_download)
                            .setNegativeButton(cancelString, (dialogInterface, i) -> dialogInterface.cancel())
                            .setPositiveButton(string, (dialogInterface, i) -> {
                                MusicDownloadHelper downloadHelper = new MusicDownloadHelper(AppContext.getInstance(),
                                        "music_download.db",
                                        null,
                                        1);
                                // The database row goes first, then the file; loadData then
                                // rebuilds the list from the database.
                                downloadHelper.removeItem(musicItem.getTrackId());
                                downloadHelper.close();

                                File musicFile = musicItem.getItemFile();
                                if (musicFile.exists()) {
                                    musicFile.delete();
                                }

                                loadData();
                            })
                            .create();

                    // The buttons are looked up in onShow because AlertDialog creates them only
                    // when shown; on a non-night theme both are given the bg_black text colour.
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            Button btn;
                            btn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                            Button cancelBtn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

                            if (!SettingsStoreUtils.isNightTheme(AppContext.getInstance())) {
                                int blackColor = DownloadAlbumActivity.this.getColorById(R.color.bg_black);
                                btn.setTextColor(blackColor);
                                cancelBtn.setTextColor(blackColor);
                            }
                        }
                    });

                    dialog.show();
                });
            }

            public void bindData(MusicItem musicItem) {
                this.musicItem = musicItem;
                mTextViewTitle.setText(musicItem.getTitle());
            }
        }
    }
}
