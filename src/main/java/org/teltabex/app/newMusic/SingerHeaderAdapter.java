/*
 * Fills the horizontal recent-singers strip inside SingerLayoutAdapter's header row, reusing
 * SingerLayoutAdapter.SingerViewHolder with a small item cell. Clicks go to itemClickListener with
 * a null second argument and the position inside this strip.
 */
package org.teltabex.app.newMusic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.model.newMusic.CombinationMusicJson;
import org.teltabex.app.module.bible.OnButtonItemClickListener;

class SingerHeaderAdapter extends RecyclerView.Adapter<SingerLayoutAdapter.SingerViewHolder> {

    private List<CombinationMusicJson.HotSingerHotJson> recentList;
    /**
     * Keeps the given list reference and redraws every row.
     */
    public void addRecentList(List<CombinationMusicJson.HotSingerHotJson> jsonList){
        recentList = jsonList;
        notifyDataSetChanged();
    }
    /**
     * Must be set before any row is clicked; clicks call it without a null check.
     */
    public OnButtonItemClickListener itemClickListener;
    @Override
    public SingerLayoutAdapter.SingerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int id = R.layout.recent_singer_list_for_item_cell;
        View view = LayoutInflater.from(parent.getContext()).inflate(id, parent, false);
        SingerLayoutAdapter.SingerViewHolder holder = new SingerLayoutAdapter.SingerViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it follows later moves; it can be
                // RecyclerView.NO_POSITION while the row is being removed, and is passed on
                // unchanged.
                int pos = holder.getAdapterPosition();
                itemClickListener.onClickItem(holder, null, pos);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(SingerLayoutAdapter.SingerViewHolder holder, int position) {
        holder.setCurrentJson(recentList.get(position));

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return recentList == null ? 0: recentList.size();
    }


}
