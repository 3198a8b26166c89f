/*
 * Shows each queued song as one line of text: the title, followed by " - " and the artist when
 * there is one. The song given to setCurrentSong is drawn in current_play_color and all others in
 * text_titleColor, and changing that song redraws the list.
 */
package org.teltabex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.teltabex.app.R;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.MusicItem;

/**
 * The play queue in a list (song_list_adapter rows): each song's title and artist, the current
 * song in the playing colour.
 */
public class SongListAdapter extends AbsBaseAdapter<MusicItem> {

    /**
     * May be null, in which case no row is highlighted.
     */
    private MusicItem currentSong;

    public SongListAdapter(Context context) {
        super(context);
    }

    /**
     * Marks the song being played; rows are matched by uid.
     */
    public void setCurrentSong(MusicItem currentSong) {
        this.currentSong = currentSong;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.song_list_adapter, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // data is read directly, because getCount keeps getView from being called while data is
        // null.
        holder.bindData(data.get(position));
        return convertView;
    }

    private class ViewHolder {
        private final TextView mTextViewTitle;

        ViewHolder(View itemView) {
            mTextViewTitle = itemView.findViewById(R.id.textview_title);
        }

        void bindData(MusicItem item) {
            String artist = item.getArtist();
            // An empty artist gives just the title, with no dangling dash.
            mTextViewTitle.setText(artist.isEmpty() ? item.getTitle() : item.getTitle() + " - " + artist);
            // Every row sets its colour, since a recycled row keeps the colour of the row it was.
            boolean isCurrent = currentSong != null && currentSong.getUid().equals(item.getUid());
            // Matching by uid highlights the song even when the queue holds a different object for
            // it.
            mTextViewTitle.setTextColor(DrawableTintColor.getColor(isCurrent ? R.color.current_play_color : R.color.text_titleColor));
        }
    }
}
