/*
 * Binds each SingerMetaJson to a hot-singer row that shows a photo, a name and a count line. Each
 * row lets the user follow or unfollow that singer through CollectionDataManager. The follow label
 * is set from the stored collection on every bind and is flipped by the save button. The button
 * adds or removes a CollectionItemModel built from the same singer.
 */
package org.teltabex.app.newMusic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.musicv2.collection.CollectionDataManager;
import org.teltabex.app.musicv2.collection.CollectionItemModel;
import org.teltabex.app.musicv2.model.SingerMetaJson;
import org.teltabex.app.utils.ImageUtils;

class SingerHotListAdapter extends BaseQuickAdapter<SingerMetaJson, BaseViewHolder> {
    public SingerHotListAdapter(List<SingerMetaJson> data) {
        super(R.layout.new_hot_singer_item_cell, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingerMetaJson item) {
        ImageView imageView = helper.itemView.findViewById(R.id.image);
        ImageUtils.display(imageView, item.photoUrl);

        helper.setText(R.id.title, item.name);
        helper.setText(R.id.album, "歌曲：" + item.albumCount);
        // Makes R.id.content a child-click target, so taps on it arrive through the adapter's
        // item-child-click listener rather than being handled here.
        helper.addOnClickListener(R.id.content);

        TextView foucesBtn = helper.itemView.findViewById(R.id.fouces);
        // Rows whose layout lacks either the follow label or the save button stop here and get no
        // follow handling.
        if (foucesBtn == null) return;
        View saveButton = helper.itemView.findViewById(R.id.save_btn);
        if (saveButton == null) return;
        // The listener is set again on every bind because rows are recycled. It captures this
        // bind's item and label, so it acts on the singer shown now.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectionItemModel itemModel = new CollectionItemModel(item);
                boolean isSave = true;
                // This is a toggle. A singer already in the collection is removed and isSave
                // becomes false; otherwise the singer is added. The label and the toast then show
                // the new state.
                if (CollectionDataManager.containItem(itemModel)) {
                    CollectionDataManager.deleteItemModel(itemModel);
                    isSave = false;
                } else {
                    CollectionDataManager.addItemModel(itemModel);
                }
                configText(foucesBtn, isSave);
                Toast.makeText(mContext, isSave ? "已关注" : "已取消关注", Toast.LENGTH_SHORT).show();
            }
        });
        // The label is taken from the stored state, so a recycled row never shows the previous
        // singer's follow state.
        CollectionItemModel currentModel = new CollectionItemModel(item);
        configText(foucesBtn, CollectionDataManager.containItem(currentModel));
    }

    private void configText(TextView t, boolean isContained) {
        t.setText(isContained ? "已关注" : "+ 关注");
    }
}
