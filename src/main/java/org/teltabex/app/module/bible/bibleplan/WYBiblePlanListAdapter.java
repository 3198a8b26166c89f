/*
 * Binds a reading plan's preview page, with rows for the header, counts, description, list title,
 * day items and a footer, each selected by getItemViewType in convert. Every branch except the
 * list title and day item rows reads the public detailed field, so it must be set before rows
 * bind. The header and description open the plan's info screen through enterInfoAction. The footer
 * starts the full-list screen after handing it data through static fields, and can open a payment
 * popup. mContext is cast to Activity in these actions, so the adapter must be created with an
 * Activity context.
 */
package org.teltabex.app.module.bible.bibleplan;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.activity.AlbumInfoActivity;
import org.teltabex.app.dialog.WechatPayPopupWindow;
import org.teltabex.app.model.PayConfig;
import org.teltabex.app.module.bible.planModel.PlanBaseItemModel;
import org.teltabex.app.utils.ImageUtils;
import org.teltabex.app.wxapi.PayConfigStateModel;

public class WYBiblePlanListAdapter extends BaseMultiItemQuickAdapter<BiblePlanDetialPageModel, BaseViewHolder> {
    public WYBiblePlanListAdapter(List<BiblePlanDetialPageModel> data) {
        super(data);
        // These numbers must match the getItemViewType values tested in convert.
        addItemType(0, R.layout.bible_plan_detial_header_layout);
        addItemType(1, R.layout.home_more_data_count_layout);
        addItemType(2, R.layout.bible_detial_description_layout);
        addItemType(3, R.layout.bible_plan_detial_list_title_layout);
        addItemType(4, R.layout.bible_plan_item_cell);
        addItemType(5, R.layout.plan_look_all_list_shan_layout);
    }

    public PlanBaseItemModel detailed;
    @Override
    protected void convert(BaseViewHolder helper, BiblePlanDetialPageModel item) {
        if (helper.getItemViewType() == 0){
            ImageView image = helper.getView(R.id.big_image);
            ImageUtils.display(image,detailed.imageUrl);
            helper.setText(R.id.title,detailed.name);
            helper.getView(R.id.cell).setOnClickListener((v)->{
                enterInfoAction();
            });
        } else if (helper.getItemViewType() == 1){
            // This page shows only three stats, so the fourth cell of the shared layout is hidden.
            helper.getView(R.id.d_cell).setVisibility(View.GONE);
            helper.setText(R.id.aLabel,"周期");
            helper.setText(R.id.bLabel,"章数");
            helper.setText(R.id.cLabel,"已读");
            helper.setText(R.id.aCount,detailed.itemCount + detailed.unitValue());
            helper.setText(R.id.bCount,detailed.chapterCount+"章");
            helper.setText(R.id.cCount,detailed.readCount+"人");
        } else if (helper.getItemViewType() == 2){
            helper.setText(R.id.des,detailed.description);
            ((TextView)helper.getView(R.id.des)).setOnClickListener((v)->{
                enterInfoAction();
            });
        } else if (helper.getItemViewType() == 3){
            helper.getView(R.id.cell).setSelected(true);
        } else if (helper.getItemViewType() == 4){
            helper.setText(R.id.day_index,item.planItem.title);
            // Shows the first plan's full title, and the count of plans in the item as the state
            // label; for example, 3 plans give "共3章".
            helper.setText(R.id.chapter_info,item.planItem.plans.get(0).getFullTitle());
            helper.setText(R.id.state_label,"共".concat("" + item.planItem.plans.size()).concat("章"));
        } else if (helper.getItemViewType() == 5){
            View view = helper.getView(R.id.all_btn);
            view.setOnClickListener((v)->{
                // The full item list and plan name go to the list screen through its static
                // fields, not through the Intent, and are assigned before it starts.
                BibleAllPlanListActivity.loocDataList = detailed.items;
                BibleAllPlanListActivity.currentPlanName = detailed.name;
                Intent intent = new Intent(mContext,BibleAllPlanListActivity.class);
                mContext.startActivity(intent);
            });
            TextView zanButton = helper.getView(R.id.zan);
            PayConfigStateModel payInfo = PayConfigStateModel.PayConfigType.bible.readItem();
            // The button is hidden when the bible pay config is disabled, and the config text
            // replaces the layout's default label only when it is non-empty.
            if (!payInfo.enabled){
                zanButton.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(payInfo.text)){
                zanButton.setText(payInfo.text);
            }
            zanButton.setOnClickListener((v) -> {
                String title = detailed.name;
                // The payment settings are built from the plan name and the logo_uri string
                // resource, and the popup is anchored to the bottom centre of the activity's
                // window.
                PayConfig payConfig = new PayConfig(1, (long)1, "bible", title, "",this.mContext.getResources().getString(R.string.logo_uri));
                WechatPayPopupWindow wechatPopupWindow = new WechatPayPopupWindow((Activity) mContext, payConfig);
                wechatPopupWindow.showAtLocation(((Activity)mContext).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            });
        }
    }
    /**
     * Opens the info screen with the plan's image, name and description, with an empty string in
     * the second position.
     */
    private void enterInfoAction(){
        AlbumInfoActivity.open((Activity) mContext,detailed.imageUrl,"",detailed.name,detailed.description);
    }
}
