/*
 * Binds song sheet items into two row layouts keyed by item type: 0 for the recommended items
 * shown in the header pager and 1 for grid cells. Each bind sets the name and cover image, sizes
 * the cover frame from the screen width when the layout has one, and opens that sheet's music list
 * on tap.
 */
package org.teltabex.app.musicv2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.common.biblebookshow.textoperation.TextLayoutUtil;
import org.teltabex.app.module.music.MusicListActivity;
import org.teltabex.app.musicv2.model.DataItemForValueJsonType;
import org.teltabex.app.utils.ImageUtils;
import org.teltabex.app.utils.ScreenUtils;

public class AllSongSheetAdapter extends BaseMultiItemQuickAdapter<DataItemForValueJsonType, BaseViewHolder> {
  public AllSongSheetAdapter(List<DataItemForValueJsonType> data) {
    // Both types are registered here, so an item whose type is not 0 or 1 has no layout.
    super(data);
    // 0: header sheet item, 1: song sheet cell
    addItemType(0, R.layout.song_sheet_header_item_layout);
    addItemType(1, R.layout.song_sheet_item_layout);
  }

  @Override
  protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
    BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
    holder.itemView.getLayoutParams();
    return holder;
  }

  @Override protected void convert(BaseViewHolder helper, DataItemForValueJsonType item) {
    helper.setText(R.id.name, item.officialSheetItemJson.name);
    ImageView imageView = helper.getView(R.id.album_image);
    FrameLayout formatLayout = helper.getView(R.id.imgBack);
    if(formatLayout!=null){
      // The cover frame height is (screen width - 84dp) / 2; for example, a 1080px screen at
      // density 3 gives (1080 - 252) / 2 = 414px. Only layouts that contain imgBack are resized.
      int padding = TextLayoutUtil.dp2px(mContext, 42) * 2;
      ViewGroup.LayoutParams layoutParams = formatLayout.getLayoutParams();
      layoutParams.height = (ScreenUtils.getScreenWidth() - padding) / 2;
      formatLayout.setLayoutParams(layoutParams);
    }
    ImageUtils.display(imageView, item.officialSheetItemJson.imageUrl);
    helper.getView(R.id.cell).setOnClickListener(
        new View.OnClickListener() {
          @Override public void onClick(View v) {
            // The adapter must be created with an Activity context for this cast to hold.
            Activity activity = (Activity)mContext;
            MusicListActivity.start(activity, item.officialSheetItemJson.id, MusicListActivity.MusicListType.recommendSheetSong, false, false);
          }
        }
    );
  }
}
