/*
 * Binds reading-plan entries into rows that show the plan's image, name, reader count, read state
 * and description, and sends taps to the plan screens. A readingStatus of 1 marks a plan as being
 * read: its row shows the reading label, tints the arrow with the title-bar colour and sends the
 * read button to the detail screen. Any other status hides the label and sends that button to the
 * preview screen.
 */
package org.teltabex.app.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.module.bible.bibleplan.WYBiblePlanDetialActivity;
import org.teltabex.app.module.bible.bibleplan.WYBiblePlanLookActivity;
import org.teltabex.app.module.bible.planModel.ListPlanForItemModel;
import org.teltabex.app.utils.ImageUtils;

public class BiblePlanListAdapter extends BaseQuickAdapter<ListPlanForItemModel, BaseViewHolder> {
    public BiblePlanListAdapter(List<ListPlanForItemModel> data) {
        super(R.layout.new_bible_read_plan_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListPlanForItemModel model) {

        ImageUtils.display(helper.getView(R.id.image),model.planBase.imageUrl);

        helper.setText(R.id.title,model.planBase.name);
        helper.setText(R.id.read_count,model.planBase.readCount+"人已读");
        helper.setText(R.id.read_info,model.planBase.getPlanItemReadState(model.readingStatus == 1,"去读"));
        helper.setText(R.id.des,model.planBase.description);

        final TextView readingState = helper.getView(R.id.reading_state);
        final ImageView arrow = helper.getView(R.id.arrow);

        if(model.readingStatus == 1){
            readingState.setVisibility(View.VISIBLE);
            arrow.setImageDrawable(DrawableTintColor.drawColor(R.drawable.ic_mine_arrow,R.color.mainTitleBar));
        }else{
            readingState.setVisibility(View.GONE);
            arrow.setImageDrawable(DrawableTintColor.drawColor(R.drawable.ic_mine_arrow,R.color.title_color));
        }

        // Listeners are set again on every bind so they capture this row's model after recycling.
        // mContext must be an Activity, or the cast throws ClassCastException.
        helper.getView(R.id.goto_read).setOnClickListener(v -> {
            if (model.readingStatus == 1) {
                WYBiblePlanDetialActivity.start((Activity) mContext, model.planBase.id);
            }else{
                WYBiblePlanLookActivity.start((Activity) mContext, model.planBase.id,false);
            }
        });

        // The whole cell opens the preview screen whatever the reading status is.
        helper.getView(R.id.cell).setOnClickListener(v -> WYBiblePlanLookActivity.start((Activity)mContext,model.planBase.id,false));

    }

}
