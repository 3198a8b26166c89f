/*
 * Binds church search results into list rows and gives each row two actions: tapping the row
 * content opens the church summary screen, and tapping its navigate bar shows a popup of four map
 * apps. The index chosen in the popup is passed to the matching OpenSystemAppMap launcher. Cover
 * images load from the network only when the URL field contains "http"; otherwise a bundled
 * placeholder is shown.
 */
package org.teltabex.app.map;

import android.app.Activity;
import android.os.Parcelable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.newMusic.PopupWindowManager;
import org.teltabex.app.utils.ImageUtils;

public class ChurchTableAdapter extends BaseQuickAdapter<ChurchItemModel, BaseViewHolder> {
    public ChurchTableAdapter(List<ChurchItemModel> data) {
        super(R.layout.search_church_item_layout, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ChurchItemModel item) {
        helper.setText(R.id.name, item.name);
        helper.setText(R.id.address, item.address);
        // Listeners are reset on every bind, so a recycled row always acts on the item it
        // currently shows, not the one it was first bound to.
        helper.getView(R.id.content).setOnClickListener(v->{
            ChurchSummaryActivity.startIntent(mContext,item);
        });
        helper.getView(R.id.navigate_bar).setOnClickListener(v->{
            showMapNaviateSelector(item);
        });
        if (item.coverImage != null && item.coverImage.contains("http")) {
            ImageView view = helper.itemView.findViewById(R.id.image);
            ImageUtils.display(view, item.coverImage);
        }else{
            helper.setImageResource(R.id.image, R.drawable.defult_ch);
        }
        helper.setText(R.id.distence,item.convertDistenceValue());
    }

    private void showMapNaviateSelector(ChurchItemModel churchModel) {
        List<String> list = new ArrayList<>();
        // The order of these four labels must match the position checks below: index 0 goes to
        // openGaoDe, 1 to openBaiDu, 2 to openTenXun and 3 to openGuGe. Reordering one side
        // without the other opens the wrong app.
        list.add("高德地图");
        list.add("百度地图");
        list.add("腾讯地图");
        list.add("谷歌地图");
        // mContext is cast to Activity to anchor the popup on its decor view, so the adapter must
        // be created with an Activity context.
        PopupWindowManager manager = new PopupWindowManager(mContext, ((Activity)mContext).getWindow().getDecorView(), new OnButtonItemClickListener() {
            @Override
            public void onClickItem(RecyclerView.ViewHolder view, Parcelable model, int position) {
                // Coordinates are parsed only when an entry is chosen. A null latitude or
                // longitude makes parseDouble throw a NullPointerException, and non-numeric text
                // throws a NumberFormatException.
                double d_lat = Double.parseDouble(churchModel.latitude);
                double d_lon = Double.parseDouble(churchModel.longitude);
                String name = churchModel.name;
                if (position == 0) {
                    OpenSystemAppMap.openGaoDe(mContext, d_lat, d_lon, name);
                } else if (position == 1) {
                    OpenSystemAppMap.openBaiDu(mContext, d_lat, d_lon, name);
                } else if (position == 2) {
                    OpenSystemAppMap.openTenXun(mContext, d_lat, d_lon, name);
                } else if (position == 3) {
                    OpenSystemAppMap.openGuGe(mContext, d_lat, d_lon, name);
                }
            }
        });
        manager.updateSource(list);
        manager.setPopTitle("选择导航地图");
        manager.showPopView();
    }

}
