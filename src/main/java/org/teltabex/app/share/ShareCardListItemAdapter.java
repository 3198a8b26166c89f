/*
 * Binds share-card list items to views, picking one of twelve registered layouts by item type.
 * Types 10, 11 and 12 fill plan-detail, finished-plan and group-invite cards from the public model
 * fields, which the caller must assign before items of those types are bound. Every other type
 * reads the static ShareCardActivity.shareModel, and binding stops when that is null. The
 * signed-in user from UserManager supplies the nickname and avatar shown on the cards. Tapping a
 * user image goes through openGallery to start PickPhotoActivity for a result, with the request
 * code chosen by the shared model's content type.
 */
package org.teltabex.app.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import org.teltabex.app.R;
import org.teltabex.app.UserInfo;
import org.teltabex.app.activity.PickPhotoActivity;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.module.bible.bibleplan.UserPlanMapModel;
import org.teltabex.app.module.bible.bibleplan.UserSuccessInfoGridAdapter;
import org.teltabex.app.module.bible.planModel.JoinGroupModel;
import org.teltabex.app.module.bible.planModel.MyReadingPlanMetaModel;
import org.teltabex.app.module.bible.planModel.PlanBaseItemModel;
import org.teltabex.app.provider.UserManager;
import org.teltabex.app.utils.ImageUtils;
import org.teltabex.app.utils.QRCodeUtils;

class ShareCardListItemAdapter extends BaseMultiItemQuickAdapter<ShareTemplateModel, BaseViewHolder> {

    /**
     * Data sources for item types 10, 11 and 12 in that order; each is read directly in its branch
     * of convert, so it has to be set before an item of that type is bound.
     */
    public PlanBaseItemModel planBaseItemModel;
    public JoinGroupModel joinGroupModel;
    public MyReadingPlanMetaModel myReadingPlanMetaModel;

    /**
     * Maps each item type to a layout; types 3 and 5 share one layout, as do 4 and 6, and convert
     * tells each pair apart by type to choose which blocks to show.
     */
    public ShareCardListItemAdapter(List<ShareTemplateModel> data) {
        super(data);
        addItemType(1, R.layout.share_card_item_content_top_layout);
        addItemType(2, R.layout.share_card_item_msg_bottom_user_layout);
        addItemType(3, R.layout.share_card_item_content_bottom_user_layout);
        addItemType(4, R.layout.share_card_item_msg_image_layout);
        addItemType(5, R.layout.share_card_item_content_bottom_user_layout);
        addItemType(6, R.layout.share_card_item_msg_image_layout);
        addItemType(7, R.layout.share_card_item_long_image_layout);
        addItemType(8, R.layout.share_card_item_msg_title_qr_image_layout);
        addItemType(9, R.layout.app_name_layout);
        addItemType(10, R.layout.bible_plan_detial_share_card_layout);
        addItemType(11, R.layout.share_finished_plan_layout);
        addItemType(12, R.layout.join_group_inviate_layout);
    }

    /**
     * Checks the three model-driven types first; every other type falls through to the
     * shared-model branch at the end.
     */
    @Override
    protected void convert(BaseViewHolder helper, ShareTemplateModel item) {
        if(item.getItemType() == 12) {
            helper.setText(R.id.title, joinGroupModel.group.name);
            if(TextUtils.isEmpty(joinGroupModel.group.description)) {
                // An empty or null group description is replaced by a fixed invitation sentence so
                // the chapter line is never blank.
                helper.setText(R.id.chapter_info, "加入读经小组一起读圣经吧，让圣言伴随我们一起生活！");
            }else {
                helper.setText(R.id.chapter_info, joinGroupModel.group.description);
            }
            helper.setText(R.id.read_count, joinGroupModel.planBase.readCount + "人已读");

            ImageView imageView = helper.getView(R.id.image_icon);
            // The QR bitmap is built by the group model itself, unlike the shared-model cards,
            // which encode shareURL through QRCodeUtils.
            imageView.setImageBitmap(joinGroupModel.group.createQRImage());

            ImageView planImageView = helper.getView(R.id.share_plan_image);
            ImageUtils.loadImageURlForRound(joinGroupModel.planBase.imageUrl, planImageView);
            ((TextView)helper.getView(R.id.share_plan_title)).setText(joinGroupModel.planBase.name);
            ((TextView)helper.getView(R.id.share_plan_chapter_info)).setText(joinGroupModel.planBase.chapterForShareInfo());

            TextView userNameView = helper.getView(R.id.share_user_name);
            UserInfo userInfo = UserManager.Companion.getInstance().getUserInfo();
            if (userInfo != null) {
                // Nickname gets a fixed suffix, and the avatar is loaded asynchronously by Picasso
                // and cropped to a circle; with no signed-in user both views keep their layout
                // defaults.
                userNameView.setText(userInfo.getNickname() +" 邀请");
                ImageView imageViewUser = helper.getView(R.id.share_user_image);
                Picasso.get().load(userInfo.getIcon())
                        .transform(new CropCircleTransformation())
                        .into(imageViewUser);
            }
        }else if(item.getItemType() == 11) {
            ImageView imageView = helper.getView(R.id.share_qr_image);
            imageView.setImageBitmap(myReadingPlanMetaModel.getPlanBase().createQRImage());

            ImageView readFinishedAction = helper.getView(R.id.read_finished_action);
            // The finished badge is shown only when the reading record reports its item finished;
            // it is explicitly hidden otherwise, so the view never keeps a previous state.
            if(myReadingPlanMetaModel.getRecordBaseData().isFinishedItem()) {
                readFinishedAction.setVisibility(View.VISIBLE);
            }else {
                readFinishedAction.setVisibility(View.GONE);
            }

            ImageView planImageView = helper.getView(R.id.share_plan_image);
            ImageUtils.loadImageURlForRound(myReadingPlanMetaModel.getPlanBase().imageUrl, planImageView);
            ((TextView)helper.getView(R.id.share_plan_title)).setText(myReadingPlanMetaModel.getPlanBase().name);
            ((TextView)helper.getView(R.id.share_plan_chapter_info)).setText(myReadingPlanMetaModel.getPlanBase().chapterForShareInfo());

            TextView userNameView = helper.getView(R.id.share_user_name);
            UserInfo userInfo = UserManager.Companion.getInstance().getUserInfo();
            if (userInfo != null) {
                userNameView.setText(userInfo.getNickname() +" 分享");
                ImageView imageViewUser = helper.getView(R.id.share_user_image);
                Picasso.get().load(userInfo.getIcon())
                        .transform(new CropCircleTransformation())
                        .into(imageViewUser);
            }

            // A fresh grid adapter is built on every bind and filled with the three statistics
            // from createSuccessList.
            GridView gridView = helper.getView(R.id.grid_view);
            UserSuccessInfoGridAdapter gridAdapter = new UserSuccessInfoGridAdapter(mContext);

            if(myReadingPlanMetaModel != null){
                String dayName = "读经天数";
                // The first statistic is labelled as a week count for any plan unit other than
                // day.
                if(myReadingPlanMetaModel.getPlanBase().planUnit() != PlanBaseItemModel.PlanUnit.day) {
                    dayName = "读经周数";
                }
                gridAdapter.setList( createSuccessList(dayName));
            }
            gridView.setAdapter(gridAdapter);
        }else if(item.getItemType() == 10) {
            helper.setText(R.id.title, planBaseItemModel.name);
            ImageView imageView = helper.getView(R.id.image_icon);
            ImageUtils.loadImageURlForRound(planBaseItemModel.imageUrl, imageView);

            helper.setText(R.id.chapter_info, planBaseItemModel.chapterForShareInfo());
            helper.setText(R.id.read_count, planBaseItemModel.readCount + "人已读");
            helper.setText(R.id.des, planBaseItemModel.description);
            helper.setImageBitmap(R.id.share_qr_image, planBaseItemModel.createQRImage());

            UserInfo userInfo = UserManager.Companion.getInstance().getUserInfo();

            View subViewLayour = helper.getView(R.id.share_user_name_info_layout);
            // Name and avatar appear only for a signed-in user whose id is above 1; for anyone
            // else the whole name row is hidden.
            if (userInfo != null && userInfo.getId()>1) {
                helper.setText(R.id.share_user_name,userInfo.getNickname() +" 分享");

                ImageView imageViewUser = helper.getView(R.id.share_user_image);
                Picasso.get().load(userInfo.getIcon())
                        .transform(new CropCircleTransformation())
                        .into(imageViewUser);
            }else {
                subViewLayour.setVisibility(View.GONE);
            }

            View imageBackGroundView = helper.getView(R.id.share_back_image_icon);
            View imageQRAndName = helper.getView(R.id.share_qr_image_name_layout);
            // stretch the background image down to the bottom of the QR/name block once laid out
            imageQRAndName.post(() -> {
                ViewGroup.LayoutParams params = imageBackGroundView.getLayoutParams();
                // The runnable is posted, so it runs after layout when height and Y are measured;
                // a block at Y 600 px with height 200 px gives the background a height of 800 px.
                params.height = (int)(imageQRAndName.getHeight() + imageQRAndName.getY());
                imageBackGroundView.setLayoutParams(params);
            });
        }else {
            // Types 1 to 9 all read this static model shared with ShareCardActivity; when it is
            // null the item is left unbound.
            ShareContentJson shareModel = ShareCardActivity.shareModel;
            if(shareModel == null) {
                return;
            }
            // These layouts differ in which views they contain, so each optional view is looked up
            // and only touched when present.
            if (helper.getView(R.id.content) != null) {
                helper.setText(R.id.content, shareModel.content);
                helper.setText(R.id.title, shareModel.title);
            }
            ImageView mImageView = helper.getView(R.id.user_image);
            if(mImageView != null) {
                // The click both opens the photo picker and records in the shared model which item
                // type asked for the photo.
                mImageView.setOnClickListener( v -> {
                    openGallery((Activity) v.getContext(), item.getItemType());
                    ShareCardActivity.shareModel.imageType = item.getItemType();
                });
            }

            TextView timeView = helper.getView(R.id.time);
            if(timeView != null) {
                // Today's date is formatted as year-month-day with the default locale and appended
                // after a fixed prefix.
                timeView.setText("分享于" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            }
            View image_content = helper.getView(R.id.image_content);
            View user_content = helper.getView(R.id.user_content);
            // Type 3 shows the user block and hides the image block; type 5 does the reverse and
            // uses the rectangular picked image; every other type uses the normal picked image.
            if(item.getItemType() == 3) {
                image_content.setVisibility(View.GONE);
                user_content.setVisibility(View.VISIBLE);
            }else if(item.getItemType() == 5) {
                image_content.setVisibility(View.VISIBLE);
                user_content.setVisibility(View.GONE);
                if(mImageView != null) {
                    // For type 5 a picked rectangular image wins; without one the item's template
                    // drawable is shown through DrawableTintColor.
                    if(shareModel.rectImageUri != null) {
                        mImageView.setImageURI(shareModel.rectImageUri);
                    }else if(mImageView != null){
                        mImageView.setImageDrawable(DrawableTintColor.getDrawable(item.drawable));
                    }
                }
            }else {
                if(mImageView != null) {
                    // Image priority is: locally picked image, then remote share image URL, then
                    // the item's template drawable.
                    if(shareModel.imageUri != null) {
                        mImageView.setImageURI(shareModel.imageUri);
                    }else if(shareModel.shareImageURL != null){
                        ImageUtils.display(mImageView, shareModel.shareImageURL);
                    }else {
                        mImageView.setImageDrawable(DrawableTintColor.getDrawable(item.drawable));
                    }
                }
            }
            ImageView qrView = helper.getView(R.id.qrImage);
            if(qrView != null) {
                // The QR code encodes the shared model's shareURL.
                helper.setImageBitmap(R.id.qrImage, QRCodeUtils.createQRCode(shareModel.shareURL, 142, 0));
            }
            UserInfo userInfo = UserManager.Companion.getInstance().getUserInfo();
            TextView userName = helper.getView(R.id.user_nickname);
            if(userName != null) {
                if (userInfo != null) {
                    helper.setText(R.id.user_nickname, userInfo.getNickname());
                } else {
                    // Set to empty rather than skipped, because a reused holder would otherwise
                    // still show an earlier nickname.
                    helper.setText(R.id.user_nickname, "");
                }
            }

            if(item.getItemType() == 8) {
                String title = ShareCardActivity.shareModel.homeBibleShare;
                // Only a title longer than two characters replaces the layout's default text; a
                // two-character title such as "ab" leaves the default in place.
                if(!TextUtils.isEmpty(title) && title.length() > 2) {
                    helper.setText(R.id.look_text, title);
                }
            }
        }
    }

    /**
     * Builds the three statistics for the finished-plan grid: day or week count, styled progress
     * and accumulated time, in that order.
     */
    private List<UserPlanMapModel> createSuccessList(String dayName) {
        List<UserPlanMapModel> maps = new ArrayList<>();
        UserPlanMapModel successDay = new UserPlanMapModel(dayName);
        // The plan base converts the number of read items into the count shown under the day or
        // week label.
        successDay.value = myReadingPlanMetaModel.getPlanBase().getDaysCount(myReadingPlanMetaModel.getRecordBaseData().readItems.size());
        maps.add(successDay);

        UserPlanMapModel planSuccessRate = new UserPlanMapModel("读经进度");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(myReadingPlanMetaModel.getRecordBaseData().getPlanProgress(myReadingPlanMetaModel.getPlanBase().itemCount));
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(28, true);
        // Both spans cover every character except the last, so the final character keeps the
        // default size and weight while the rest is 28 dip and bold.
        builder.setSpan(span, 0, builder.length()-1, 0);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        builder.setSpan(styleSpan, 0, builder.length()-1, 0);
        planSuccessRate.value = builder;
        maps.add(planSuccessRate);

        UserPlanMapModel sucessInto = new UserPlanMapModel("累计用时");
        sucessInto.value = myReadingPlanMetaModel.getRecordBaseData().getSucessBuilder();
        maps.add(sucessInto);
        return maps;
    }

    /**
     * Starts the photo picker for a result; the result arrives in the calling activity's
     * onActivityResult under the chosen request code.
     */
    private void openGallery(final Activity context, int type) {
        Intent intent = new Intent(context, PickPhotoActivity.class);
        // A random integer suffix gives each pick request a different name extra.
        intent.putExtra("name", "name_" + new Random().nextInt());
        // Request code 101 is used when the shared content type is bible and 100 for every other
        // type.
        int intentType = ShareCardActivity.shareModel.contentType == ShareContentJson.ShareContentType.bible ? 101 : 100;
        // Only item type 7, the long-image layout, asks the picker for a long image.
        if(type == 7) {
            intent.putExtra("longImage", true);
        }
        context.startActivityForResult(intent, intentType);
    }
}
