/*
 * Binds the create-group and invite-group pages from PlanGroupModel rows. It registers layouts for
 * types 0, 1, 3 and 4. Invite-page rows show read-only values, plan details (type 3) and a QR code
 * for the group (type 4). Other rows become an editable form that writes input back into each
 * item's aValue. The owner must set groupId, planModel and beginReadingDate before binding,
 * because convert reads them on every bind.
 */
package org.teltabex.app.module.bible.bibleplan;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.common.biblebookshow.textoperation.TextLayoutUtil;
import org.teltabex.app.module.bible.model.PlanGroupModel;
import org.teltabex.app.module.bible.planModel.PlanBaseItemModel;
import org.teltabex.app.module.calendar.widget.CalendarTableActivity;
import org.teltabex.app.utils.DateUtils;
import org.teltabex.app.utils.ImageUtils;
import org.teltabex.app.utils.QRCodeUtils;

public class CreateGroupPlanAdapter extends BaseMultiItemQuickAdapter<PlanGroupModel, BaseViewHolder> {
    /**
     * Goes into the QR link on type 4 invite rows.
     */
    public int groupId;
    public PlanBaseItemModel planModel;
    /**
     * Formatted into the date picker text each time an editable row is bound.
     */
    public Date beginReadingDate;

    public CreateGroupPlanAdapter(List<PlanGroupModel> data) {
        super(data);
        addItemType(0, R.layout.group_plan_title_input_layout);
        addItemType(1, R.layout.create_group_plan_validate_layout);
        addItemType(3, R.layout.invite_plan_detial_layout);
        addItemType(4, R.layout.group_descripe_qr_image_layout);
    }
    @Override
    protected void convert(BaseViewHolder helper, PlanGroupModel item) {
        helper.setText(R.id.title, item.title);
        // Each item type uses a different layout, so some of these views can be missing and come
        // back null; this is why they are checked before use.
        EditText editText = helper.getView(R.id.input_text);
        TextView value = helper.getView(R.id.value);
        if (value != null) {
            value.setText(item.aValue);
        }
        if (item.isInvitePage) {
            if (value != null) {
                value.setVisibility(View.VISIBLE);
            }
            if (editText != null) {
                editText.setVisibility(View.GONE);
            }
            // Plan name, icon and share chapter text are filled only after planModel is set; until
            // then the row keeps its layout defaults.
            if (item.getItemType() == 3 && planModel != null) {
                helper.setText(R.id.plan_title, planModel.name);
                ImageUtils.display((ImageView) helper.getView(R.id.icon), planModel.imageUrl);
                helper.setText(R.id.chapter_info, planModel.chapterForShareInfo());
            }
            if (item.getItemType() == 4) {
                helper.setText(R.id.link, "该读经小组即将开始，请尽快加入～");
                if (planModel != null) {
                    // The link ends with the current groupId, so groupId must be set before the
                    // row binds; for example, groupId 57 gives a link ending in "id=57".
                    Bitmap bitmap = QRCodeUtils.createQRCode("https://www.reading-groups.example/index.php?m=group&id=" + groupId, 142, 0);
                    helper.setImageBitmap(R.id.qrImage, bitmap);
                }
            }
        }
        else {
            configGroupInvitePopLayout(helper, item);
        }
    }

    /**
     * Configures an editable form row: title tap, date picker, text field size and a watcher that
     * keeps item.aValue in step with what is typed.
     */
    private void configGroupInvitePopLayout(BaseViewHolder helper, PlanGroupModel item) {
        final EditText editText = helper.getView(R.id.input_text);
        // The tag stores the watcher added at the end of the previous bind of this EditText.
        Object oldWatcher = editText.getTag(R.id.input_text);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        editText.setText(item.aValue);
        TextView title = helper.getView(R.id.title);
        if (title != null) {
            // Tapping the title hides the soft keyboard; 2 is InputMethodManager.HIDE_NOT_ALWAYS.
            title.setOnClickListener(v -> {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 2);
            });
        }
        TextView date = helper.getView(R.id.date_picker);
        // The pattern writes the year, month and day, each followed by its Chinese unit character.
        date.setText(DateUtils.getDateFormatter(beginReadingDate, "yyyy年MM月dd日"));
        date.setOnClickListener(view -> CalendarTableActivity.createGroupPlanStartAction(mContext, true, null, 2));
        // The row with index 1 is the start-date row, so it shows the date picker in place of the
        // text field; all other rows show the text field.
        if (item.index == 1) {
            date.setVisibility(View.VISIBLE);
            if (editText != null) {
                editText.setVisibility(View.GONE);
            }
        }
        else {
            date.setVisibility(View.GONE);
            if (editText != null) {
                editText.setVisibility(View.VISIBLE);
            }
        }
        if (editText != null) {
            // Every row is reset to a 40dp single line first, because a recycled view may still
            // have the taller index 3 settings.
            ViewGroup.LayoutParams lp = editText.getLayoutParams();
            lp.height = TextLayoutUtil.dp2px(mContext, 40.0f);
            editText.setLayoutParams(lp);
            editText.setMaxLines(1);

            editText.setText(item.aValue);
            editText.setGravity(Gravity.CENTER_VERTICAL);
            editText.setHint(item.placeText);
            // The previous bind's watcher is removed at the top, so a recycled EditText writes only
            // into the item it now shows.
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Typing updates the bound item directly, so the data list always holds the
                    // current form values.
                    item.aValue = s.toString();
                }
            };
            editText.addTextChangedListener(watcher);
            editText.setTag(R.id.input_text, watcher);
        }
        // The row with index 3 becomes a 90dp multi-line field of up to 20 lines with its text
        // aligned to the top.
        if (item.index == 3 && editText != null) {
            ViewGroup.LayoutParams lp = editText.getLayoutParams();
            lp.height = TextLayoutUtil.dp2px(mContext, 90.0f);
            editText.setLayoutParams(lp);
            editText.setMaxLines(20);
            editText.setGravity(Gravity.TOP);
        }
    }
}
