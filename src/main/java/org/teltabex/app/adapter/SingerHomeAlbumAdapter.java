/*
 * Binds a singer's albums to rows showing a rounded cover, the name and the track count. A tap on
 * the row's content view is reported to the public listener with an OnButtonClickType carrying
 * R.id.content and the adapter position. The album itself is not passed, so the receiver looks it
 * up by position.
 */
package org.teltabex.app.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.model.newMusic.CombinationMusicJson;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.myplaylist.OnButtonClickType;
import org.teltabex.app.newMusic.RoundImageView;
import org.teltabex.app.utils.ImageUtils;

public class SingerHomeAlbumAdapter extends BaseQuickAdapter<CombinationMusicJson.HotTrackListJson, BaseViewHolder> {

    public SingerHomeAlbumAdapter(List<CombinationMusicJson.HotTrackListJson> data) {
        super(R.layout.singer_home_album_layout, data);
    }

    public OnButtonItemClickListener listener;

    @Override
    protected void convert(BaseViewHolder helper, CombinationMusicJson.HotTrackListJson item) {
        RoundImageView image = helper.itemView.findViewById(R.id.image);
        // Sets the corner radius for the rounded cover on every bind.
        image.randius = 20f;
        ImageUtils.display(image, item.imageUrl);
        helper.setText(R.id.name, item.name);
        helper.setText(R.id.text_play_count, item.trackNum + "首");
        // Each bind replaces the previous click listener. The position is read at click time, so
        // it stays correct after items move.
        helper.itemView.findViewById(R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is a public field that may be left unset, so clicks are ignored until
                // it is assigned.
                if (listener!=null){
                    int position = helper.getAdapterPosition();

                    OnButtonClickType model = new OnButtonClickType(R.id.content);
                    listener.onClickItem(null, model, position);
                }
            }
        });
    }
}
