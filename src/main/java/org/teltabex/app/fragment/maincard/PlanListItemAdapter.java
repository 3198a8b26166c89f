/*
 * Adapter for the home reading-plan list with two row kinds. Type 4 is a header that opens the
 * finished-plan list for logged-in users and the login screen otherwise. Type 5 is one plan,
 * showing its image, name and description, a progress line built from todayIndex, todayIsRead and
 * haveUnReadText, and a group tag. Both row kinds cast mContext to Activity, so the adapter has to
 * be used with an Activity context.
 */
package org.teltabex.app.fragment.maincard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.module.bible.bibleplan.WYBiblePlanDetialActivity;
import org.teltabex.app.module.bible.bibleplan.WYFinishedListActivity;
import org.teltabex.app.module.bible.newbible.BibleHomeTypeModel;
import org.teltabex.app.module.bible.planModel.MyReadingPlanMetaModel;
import org.teltabex.app.module.bible.planModel.PlanBaseItemModel;
import org.teltabex.app.module.bible.planModel.ReadingRecoderItemModel;
import org.teltabex.app.module.login.LoginActivity;
import org.teltabex.app.provider.UserManager;
import org.teltabex.app.utils.ImageUtils;

class PlanListItemAdapter extends BaseMultiItemQuickAdapter<BibleHomeTypeModel, BaseViewHolder> {
    public PlanListItemAdapter(List<BibleHomeTypeModel> data) {
        super(data);
        // These numbers must match the getItemType values of BibleHomeTypeModel; no layout is
        // registered here for any other type.
        addItemType(4, R.layout.home_bible_plan_for_header_layout);
        addItemType(5,R.layout.home_bible_plan_for_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, BibleHomeTypeModel item) {
        if (item.getItemType() == 4) {
            View v = helper.itemView.findViewById(R.id.cell);
            v.setSelected(true);
            v.setOnClickListener(v1 -> {
                if (UserManager.Companion.getInstance().isLogin()) {
                    // Started for a result with request code 10002, so the hosting Activity's
                    // onActivityResult sees the return from this screen.
                    Intent intent = new Intent(mContext, WYFinishedListActivity.class);
                    ((Activity) mContext).startActivityForResult(intent, 10002);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            });
        } else if (item.getItemType() == 5) {

            View cell = helper.getView(R.id.cell);
            cell.setOnClickListener(v -> {
                // Opens the plan's detail screen using the id of its plan base.
                WYBiblePlanDetialActivity.start((Activity) mContext, item.planModel.getPlanBase().id);
            });

            MyReadingPlanMetaModel itemData = item.planModel;
            ImageUtils.display((ImageView) helper.getView(R.id.image), itemData.getPlanBase().imageUrl);

            helper.setText(R.id.title, itemData.getPlanBase().name);


            int targetIndex = item.planModel.todayIndex();
            // For a negative todayIndex the progress line falls back to the record's
            // homeDateString() instead of an ordinal.
            if (targetIndex < 0) {
                helper.setText(R.id.read_info, item.planModel.getRecordBaseData().homeDateString());
            } else {
                String unitStr = item.planModel.getPlanBase().unitValue();
                // The ordinal is 1-based: targetIndex 2 gives 第3 followed by the unit text.
                SpannableStringBuilder builderStr = new SpannableStringBuilder("第" + (targetIndex + 1) + unitStr);
                // index marks where the appended status begins, and the spans start at index + 1,
                // so the first appended character stays plain. Example: with a one-character unit
                // the prefix has length 3, and after appending ·去读 the bold colored span covers
                // positions 4 to 6, the two characters after the dot.
                int index = builderStr.length();

                if (item.planModel.todayIsRead()) {
                    // When today is read and haveUnReadText returns text, that text is shown
                    // emphasized; only without it does a plain read label appear, chosen by
                    // whether the plan unit is day or week.
                    if (item.planModel.haveUnReadText() != null) {
                        builderStr = builderStr.append(item.planModel.haveUnReadText());
                        StyleSpan styleSpan2 = new StyleSpan(Typeface.BOLD);
                        builderStr.setSpan(styleSpan2, index + 1, builderStr.length(), 0);
                        builderStr.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.mainTitleBar)), index + 1, builderStr.length(), 0);
                    } else {
                        if (item.planModel.getPlanBase().planUnit() == PlanBaseItemModel.PlanUnit.day) {
                            builderStr = builderStr.append("·今日已读");
                        } else {
                            builderStr = builderStr.append("·本周已读");
                        }
                    }
                } else {
                    builderStr = builderStr.append("·去读");
                    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                    builderStr.setSpan(styleSpan, index + 1, builderStr.length(), 0);
                    builderStr.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.mainTitleBar)), index + 1, builderStr.length(), 0);
                }

                helper.setText(R.id.read_info, builderStr);

            }


            helper.setText(R.id.des, itemData.getPlanBase().description);

            TextView groupTag = helper.getView(R.id.group_state);
            ReadingRecoderItemModel readingRecordModel = itemData.getRecordBaseData();
            // The tag shows only for a record with readingGroupId above 0. A missing record or an
            // id of 0 or less hides it; each branch sets visibility because rows are recycled.
            if (readingRecordModel != null) {
                if (readingRecordModel.readingGroupId > 0) {
                    groupTag.setVisibility(View.VISIBLE);
                } else {
                    groupTag.setVisibility(View.GONE);
                }
            } else {
                groupTag.setVisibility(View.GONE);
            }
        }
    }
}
