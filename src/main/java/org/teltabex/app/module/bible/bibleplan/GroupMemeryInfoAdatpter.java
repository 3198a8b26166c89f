/*
 * Binds one list row for either of two row kinds carried by a GroupMemeryAdapterModel: a
 * reading-progress entry (detialModel) or a group member entry (memeryModel). detialModel is
 * checked first, so a model holding both is shown as progress, and a model holding neither changes
 * no views at all. Two public fields set by the owning screen shape the output: timeValue supplies
 * the unit text after the read count, and isHiddenMoreAction decides whether member rows show the
 * more-action view.
 */
package org.teltabex.app.module.bible.bibleplan;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.module.bible.planModel.GroupForMemeryModel;
import org.teltabex.app.module.bible.planModel.GroupMemeryAdapterModel;
import org.teltabex.app.utils.ImageUtils;

public class GroupMemeryInfoAdatpter extends BaseQuickAdapter<GroupMemeryAdapterModel, BaseViewHolder> {

    /**
     * Unit appended after the read count on progress rows; if it is still null when such a row is
     * bound, it is set to a default day unit and keeps that value until the screen assigns
     * another.
     */
    public String timeValue = null;
    /**
     * Read only in the member branch, where true hides the more-action view; progress rows hide it
     * regardless of this flag.
     */
    public boolean isHiddenMoreAction = false;

    public GroupMemeryInfoAdatpter(List<GroupMemeryAdapterModel> data) {
        super(R.layout.fource_singer_item_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemeryAdapterModel item) {
        ImageView imageButton= helper.getView( R.id.imageview_thumb);
        View moreAction= helper.getView( R.id.more_action);

        // Each branch sets the role and read_back visibility itself because rows are recycled, and
        // a view last used for the other row kind would otherwise keep its old state.
        if (item.detialModel != null) {
            moreAction.setVisibility(View.GONE);
            View roleView= helper.getView( R.id.role);
            roleView.setVisibility(View.GONE);
            View stateView= helper.getView( R.id.read_back);
            stateView.setVisibility(View.VISIBLE);
            TextView readText= stateView.findViewById(R.id.read_state_text);
            ImageView markImage= stateView.findViewById(R.id.read_flag);
            // Read entries get the read label in the title color with the flag icon shown; unread
            // entries get the unread label in red with the icon hidden.
            if (item.detialModel.alreadyRead) {
                readText.setText("已读");
                readText.setTextColor(DrawableTintColor.getColor(R.color.title_color));
                markImage.setVisibility(View.VISIBLE);
            } else {
                readText.setText("未读");
                readText.setTextColor(DrawableTintColor.getColor(R.color.red));
                markImage.setVisibility(View.GONE);
            }

            ImageUtils.display(imageButton, item.detialModel.member.headImgUrl);
            helper.setText( R.id.tv_title, item.detialModel.member.nickname);
            if (timeValue == null) {
                timeValue = "天";
            }

            // The content text is the read label, the count and the unit; for example readCount 3
            // with the default unit gives the label followed by "3天".
            helper.setText( R.id.tv_content, "已读" + item.detialModel.readCount + timeValue);
        } else if (item.memeryModel != null) {
            View readBackView= helper.getView( R.id.read_back);
            readBackView.setVisibility(View.GONE);
            TextView roleType= helper.getView( R.id.role);
            roleType.setText(item.memeryModel.roleType().getName());
            // Normal members show no badge, masters get one color pair, and every other non-normal
            // role gets the orange pair.
            if (item.memeryModel.roleType() == GroupForMemeryModel.RoleType.normal) {
                roleType.setVisibility(View.GONE);
            } else {
                roleType.setVisibility(View.VISIBLE);
                if (item.memeryModel.roleType() == GroupForMemeryModel.RoleType.master) {
                    roleType.setTextColor(DrawableTintColor.getColor(R.color.mainTitleBar));
                    roleType.setBackground(new ColorDrawable( DrawableTintColor.getColor(R.color.live_back_share)));
                } else {
                    roleType.setTextColor(DrawableTintColor.getColor(R.color.orangeColor));
                    roleType.setBackground(new ColorDrawable(DrawableTintColor.getColor(R.color.live_back_play_back)));
                }
            }

            ImageUtils.display(imageButton, item.memeryModel.headImgUrl);
            helper.setText( R.id.tv_title, item.memeryModel.nickname);
            helper.setText(R.id.tv_content, item.memeryModel.joinDateTime());

            if (isHiddenMoreAction) {
                moreAction.setVisibility(View.GONE);
            } else {
                moreAction.setVisibility(View.VISIBLE);
            }
        }

    }
}
