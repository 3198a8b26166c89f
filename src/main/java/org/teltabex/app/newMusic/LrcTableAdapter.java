/*
 * Shows lyric sentences as rows and highlights the one being played. The constructor parses the
 * text into dataSource; if fewer than two sentences result, one row shows the raw text, or a
 * fallback text when the input is null or shorter than two characters. setPlayIndex moves the
 * highlight, selectedText marks rows with a flag, and a tap goes to listener with the row's
 * position.
 */
package org.teltabex.app.newMusic;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.newMusic.LyricSetenceJson;
import org.teltabex.app.module.bible.OnButtonItemClickListener;

class LrcTableAdapter extends RecyclerView.Adapter<LrcTableAdapter.LryViewHolder> {

    /**
     * Highlighted row; starts at 0, so the first sentence is highlighted until setPlayIndex is
     * called.
     */
    private int oldIndex = 0;
    public List<LyricSetenceJson> dataSource;
    public String textLyr;
    public boolean isTxtLyric;
    public List<Integer> selectedText;
    public OnButtonItemClickListener listener;

    public LrcTableAdapter(String aLyr) {
        dataSource = LyricSetenceJson.parseLyrics(aLyr);
        if(aLyr != null && aLyr.length() >= 2)
        {
            textLyr = aLyr;
        }else{
            textLyr = "\u6682\u65f6\u6ca1\u6709\u6b4c\u8bcd";
        }
    }

    public void setPlayIndex(int playIndex) {
        // Only the previously and newly played rows are rebound; they read oldIndex when bound, so
        // it is updated right after.
        if (oldIndex == playIndex) return;
        notifyItemChanged(oldIndex);
        notifyItemChanged(playIndex);
        oldIndex = playIndex;
    }

    @NonNull
    @Override
    public LryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.new_lry_item_cell, viewGroup, false);

        return new LrcTableAdapter.LryViewHolder(view);

    }
    @Override
    public void onBindViewHolder(@NonNull LrcTableAdapter.LryViewHolder lryViewHolder, int i) {
        // In single-row mode the raw or fallback text is shown without highlight styling.
        if (dataSource == null || dataSource.size() < 2) {
            lryViewHolder.lrcTextView.setText(textLyr.trim());
        } else {
            LyricSetenceJson model = dataSource.get(i);
            lryViewHolder.lrcTextView.setText(model.lyric.trim());
            int colorId = (i == oldIndex) ? R.color.mainTitleBar : R.color.colorWhite;
            lryViewHolder.lrcTextView.setTextColor(DrawableTintColor.getColor(colorId));
            int size = (i == oldIndex) ? 20 : 16;
            lryViewHolder.lrcTextView.setTextSize(size);
            lryViewHolder.lrcTextView.setTypeface(Typeface.defaultFromStyle((i == oldIndex) ? 1 : 0));
        }

        // The flag is hidden first and shown only for indexes listed in selectedText.
        lryViewHolder.selectedFlag.setVisibility(View.GONE);
        if(selectedText != null && selectedText.contains(i)){
            lryViewHolder.selectedFlag.setVisibility(View.VISIBLE);
        }

        lryViewHolder.itemView.setOnClickListener((vv)->{

            // listener must be set before any tap; it receives the holder, a null view and the
            // row's current layout position.
            listener.onClickItem(lryViewHolder,null, lryViewHolder.getLayoutPosition());
        });
    }

    @Override
    public int getItemCount() {
        // Returns 1 in single-row mode so the raw or fallback text still appears.
        if (dataSource == null || dataSource.size() < 2)
            return 1;
        else
            return dataSource.size();

    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a row's view is never reused at another position.
        return position;
    }


    static class LryViewHolder extends RecyclerView.ViewHolder {

        public TextView lrcTextView;
        public ImageView selectedFlag;

        public LryViewHolder(@NonNull View itemView) {
            super(itemView);
            lrcTextView = itemView.findViewById(R.id.title);
            selectedFlag = itemView.findViewById(R.id.selected);
        }
    }
}
