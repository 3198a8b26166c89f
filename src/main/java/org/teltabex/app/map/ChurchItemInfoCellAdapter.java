/*
 * Binds each cell of the church detail list from one shared ChurchItemModel, choosing what to bind
 * by the cell's type value. The banner cell gets the cover image, diocese, name and a contact
 * line, and the navigation cell gets the address. The mass-info cell builds a nested list using a
 * new instance of this same adapter, fed by the model's getChurchTypeValue; those nested rows then
 * each bind one mass-time label and value. Every cell registers its content view for child clicks.
 */
package org.teltabex.app.map;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.utils.ImageUtils;
import org.teltabex.app.view.DividerItemDecoration;

class ChurchItemInfoCellAdapter extends BaseMultiItemQuickAdapter<ChurchTypeModel, BaseViewHolder> {
     /**
      * The church that every cell reads from; nested adapters get the same instance.
      */
     ChurchItemModel itemModel;

    public ChurchItemInfoCellAdapter(List<ChurchTypeModel> data, ChurchItemModel itemModel) {
        super(data);
        // Each registration maps a layout id to itself, so the view type and the inflated layout
        // are the same number.
        addItemType(R.layout.church_image_banner, R.layout.church_image_banner);
        addItemType(R.layout.mass_list_info_for_item_layout, R.layout.mass_list_info_for_item_layout);
        addItemType(R.layout.church_navigate_map_selector, R.layout.church_navigate_map_selector);
        addItemType(R.layout.church_map_vr_layout, R.layout.church_map_vr_layout);
        addItemType(R.layout.church_mass_info_layout, R.layout.church_mass_info_layout);
        this.itemModel = itemModel;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChurchTypeModel item) {
        if (item.churchTypeInt == ChurchType.image.getValue()) {
            ImageView imageView = helper.itemView.findViewById(R.id.banner_image);
            // Only values starting with "http" are loaded; otherwise the image view keeps whatever
            // the layout gives it.
            if(itemModel.coverImage != null && itemModel.coverImage.startsWith("http")) {
                ImageUtils.display(imageView, itemModel.coverImage);
            }
            if(itemModel.diocese != null) {
                helper.setText(R.id.location, itemModel.diocese.name);
            }
            TextView titleTV = helper.itemView.findViewById(R.id.title);
            String userShort = itemModel.name;
            // Falls back to shortName when name is null or empty.
            userShort = TextUtils.isEmpty(userShort) ? itemModel.shortName : userShort;

            titleTV.setText(userShort);


            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

            // A missing extend is treated the same as an empty telephone.
            if (itemModel.extend == null || TextUtils.isEmpty(itemModel.extend.telephone)) {
                stringBuilder.append("暂无联系方式");
            } else {
                stringBuilder.append("联系方式\n");
                // The prefix "联系方式\n" is five characters long, so start is 5 and both spans cover
                // only the phone number, sized at 16dp and tinted.
                int start = stringBuilder.length();
                stringBuilder.append(itemModel.extend.telephone);
                stringBuilder.setSpan(new AbsoluteSizeSpan(16,true), start, stringBuilder.length(), 0);
                stringBuilder.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.title_color)), start, stringBuilder.length(), 0);
            }
            helper.setText(R.id.contact, stringBuilder);

        } else if (item.getItemType() == R.layout.church_navigate_map_selector) {
            helper.setText(R.id.value, itemModel.address);
        } else if (item.churchTypeInt == ChurchType.massSunday.getValue()) {
            helper.setText(R.id.label,"主日弥撒");
            helper.setText(R.id.value, itemModel.extend.massSunday);
        } else if (item.churchTypeInt == ChurchType.massVigil.getValue()) {
            helper.setText(R.id.label, "主日前夕弥撒");
            helper.setText(R.id.value, itemModel.extend.massVigil);
        } else if (item.churchTypeInt == ChurchType.massWeekly.getValue()) {
            helper.setText(R.id.label, "平日弥撒");
            helper.setText(R.id.value, itemModel.extend.massWeekly);
        } else if (item.churchTypeInt == ChurchType.catechismClass.getValue()) {
            helper.setText(R.id.label, "慕道班时间");
            helper.setText(R.id.value, itemModel.extend.catechismClass);

        } else if (item.churchTypeInt == ChurchType.massInfoList.getValue()) {
            RecyclerView listView = helper.getView(R.id.mass_info);
            listView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            DividerItemDecoration decoration = new DividerItemDecoration(mContext, R.drawable.music_list_divider);
            decoration.setMargin(0,0);
            listView.addItemDecoration(decoration);

            TextView noDataTV = helper.getView(R.id.no_data_place);

            // An empty list shows the no-data placeholder and sets no adapter on the nested list.
            List<ChurchTypeModel> churchTypeModelList = itemModel.getChurchTypeValue();
            if (churchTypeModelList.isEmpty()) {
                noDataTV.setVisibility(View.VISIBLE);
            } else {
                ChurchItemInfoCellAdapter subAdapter = new ChurchItemInfoCellAdapter(churchTypeModelList, itemModel);
                listView.setAdapter(subAdapter);
            }
        }
        // Registered for every cell type, so a tap on any cell's content view reaches the
        // item-child click listener.
        helper.addOnClickListener(R.id.content);
    }
}
