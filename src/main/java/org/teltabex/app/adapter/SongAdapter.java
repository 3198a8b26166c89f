/*
 * Binds song rows with a two-digit index, the name and the album, and lets the public actionType
 * decide how much of the row shows. getItems returns a slice of the current data for callers that
 * page through it.
 */
package org.teltabex.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.model.SongMeta;

public class SongAdapter extends BaseQuickAdapter<SongMeta , BaseViewHolder> {
   public int actionType = 1;


    public SongAdapter(List<SongMeta> data) {
        super(R.layout.new_music_list_item_layout, null);
    }

    public SongAdapter(List<SongMeta> data,int layout) {
        super(layout, null);
    }

    /**
     * Collects up to num songs starting at index and stops at the end of the data. With 10 songs,
     * index 8 and num 5 it returns songs 8 and 9; num 0 gives an empty list.
     */
    public ArrayList<SongMeta> getItems(int  index, int num) {
        ArrayList<SongMeta> songList = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            if (index < getData().size()) {
                songList.add(getData().get(index));
              index+=1;
            } else {
                break;
            }
        }
        return songList;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, SongMeta songMeta) {
        baseViewHolder.setText(R.id.name, songMeta.getName());
        TextView albumTextview =   baseViewHolder.itemView.findViewById(R.id.album);
        int position = baseViewHolder.getAdapterPosition();
        // Positions 0 to 9 get a leading zero, so 3 shows as "03" while 12 stays "12".
        baseViewHolder.setText(R.id.number,  (position>9)?position+"":"0"+position);
        // Both views report through the base adapter's item-child click callback.
        baseViewHolder.addOnClickListener(R.id.more_action, R.id.content);

        // The album text is only set when it is not empty; otherwise it is cleared.
        if (songMeta.album!=null && !songMeta.album.isEmpty()){
            baseViewHolder.setText(R.id.album, songMeta.album);
        } else {
            baseViewHolder.setText(R.id.album, null);
        }

        // actionType 5 hides only the number. Other values above 2 also hide the album and shrink
        // the row. Values 1 and 2 show everything.
        if (this.actionType ==  5    ){
            TextView numberLabel =   baseViewHolder.itemView.findViewById(R.id.number);
            numberLabel.setVisibility(View.GONE);
            numberLabel.setText(null);
        }else   if (this.actionType>2){
            albumTextview.setText(null);
            albumTextview.setVisibility(View.GONE);

            TextView numberLabel =   baseViewHolder.itemView.findViewById(R.id.number);
            numberLabel.setVisibility(View.GONE);
            numberLabel.setText(null);
            LinearLayout   contentView =   baseViewHolder.itemView.findViewById(R.id.content);
            // The cast needs content to be the row's root view, since only direct children of the
            // RecyclerView carry RecyclerView.LayoutParams. The height of 120 is in pixels.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)contentView.getLayoutParams();
            layoutParams.height = 120;
            contentView.setLayoutParams(layoutParams);
        }

    }
}
