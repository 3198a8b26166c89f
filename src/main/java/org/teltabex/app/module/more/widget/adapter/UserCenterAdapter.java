/*
 * Binds a multi-type user-center list where each HomeMoreItemModel's item type is itself a layout
 * resource id. convert branches on that type. The header loads a circular avatar. Label rows show
 * a title plus a right-hand value from filterUserInfoRightText and pick a background by position
 * in their group. Section titles show text. The logout row registers its two buttons for the
 * adapter's child-click listener. Values come from UserManager and the static
 * UserInfoJson.infoJson.
 */
package org.teltabex.app.module.more.widget.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import org.teltabex.app.R;
import org.teltabex.app.UserInfo;
import org.teltabex.app.UserInfoJson;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.module.more.widget.HomeMoreItemModel;
import org.teltabex.app.provider.UserManager;

public class UserCenterAdapter extends BaseMultiItemQuickAdapter<HomeMoreItemModel, BaseViewHolder>{

        public UserCenterAdapter(List<HomeMoreItemModel> data) {
            super(data);

            // Each type key equals its own layout id, so a model's getItemType must return one of
            // these four layout ids to be bound.
            addItemType(R.layout.user_center_header_layout, R.layout.user_center_header_layout);
            addItemType(R.layout.corner_label_text_layout, R.layout.corner_label_text_layout);
            addItemType(R.layout.logout_app_layout, R.layout.logout_app_layout);
            addItemType(R.layout.transform_label_title_layout, R.layout.transform_label_title_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeMoreItemModel item) {

            if(R.layout.user_center_header_layout == item.getItemType()){
                UserManager manager = UserManager.Companion.getInstance();
                ImageView avatar = helper.getView(R.id.user_icon);
                // A single circle-crop transformation list is applied to whichever image is loaded
                // below.
                List<Transformation> transformations = new ArrayList<Transformation>();
                transformations.add(new CropCircleTransformation());

                UserInfo userInfo = manager.getUserInfo();
                // The default icon is used when the user is not logged in, when there is no
                // UserInfo, or when the icon string is empty. Only a non-empty icon URL is loaded
                // from the network.
                if(!manager.isLogin() || (userInfo == null)){
                    Picasso.get().load(R.drawable.app_icon_my).transform(transformations).into(avatar);
                }else{
                    if(!TextUtils.isEmpty(userInfo.getIcon())) {
                        Picasso.get().load(userInfo.getIcon()).transform(transformations).into(avatar);
                    }else{
                        Picasso.get().load(R.drawable.app_icon_my).transform(transformations).into(avatar);
                    }
                }

            }else if(item.getItemType() == R.layout.corner_label_text_layout) {
                helper.setText(R.id.text, item.title);
                String text = filterUserInfoRightText(item);
                // For lookMemery and inviteMemery cells the computed text is not written, so
                // right_text keeps whatever it already holds.
                if(item.cellType != HomeMoreItemModel.MoreCellType.lookMemery && item.cellType != HomeMoreItemModel.MoreCellType.inviteMemery) {
                    helper.setText(R.id.right_text, text);
                }
                helper.getView(R.id.arrow).setVisibility(View.VISIBLE);

                final View rootView = helper.getView(R.id.cell);
                final View bottomLine = helper.getView(R.id.line);
                // The line is reset to visible on every bind because a recycled row may have
                // hidden it while it was the last item.
                bottomLine.setVisibility(View.VISIBLE);
                // isFirst is tested before isLastItem, so an item flagged as both gets the
                // first-row background and keeps its divider. First and last rows are marked
                // selected and middle rows are not.
                if (item.isFirst) {
                    rootView.setBackground(DrawableTintColor.getDrawable(R.drawable.group_cell_back_drawable));
                    rootView.setSelected(true);
                } else if (item.isLastItem) {
                    bottomLine.setVisibility(View.GONE);
                    rootView.setBackground(DrawableTintColor.getDrawable(R.drawable.group_bottom_drawable));
                    rootView.setSelected(true);
                } else {
                    rootView.setBackground(DrawableTintColor.getDrawable(R.drawable.group_cell_back_drawable));
                    rootView.setSelected(false);
                }
            }else if(item.getItemType() == R.layout.transform_label_title_layout) {
                helper.setText(R.id.text, item.title);
            }else if(item.getItemType() == R.layout.logout_app_layout){
                // addOnClickListener routes taps on these ids to the adapter's
                // OnItemChildClickListener, which is set elsewhere.
                helper.addOnClickListener(R.id.logout);
                helper.addOnClickListener(R.id.cancel);
            }
        }

    /**
     * Password cells always get an empty string. With no infoJson, every other cell gets "未填写".
     * Otherwise the field matching cellType is returned as stored, which may be null. An
     * organization cell with a null or empty list, or an unlisted cell type, falls through to
     * "未填写".
     */
    private String filterUserInfoRightText(HomeMoreItemModel itemModel) {
        if (itemModel.cellType == HomeMoreItemModel.MoreCellType.password) {
            return "";
        }
        UserInfoJson  userInfoJson = UserInfoJson.infoJson;
        if(userInfoJson == null){
            return "未填写";
        }

        if(itemModel.cellType == HomeMoreItemModel.MoreCellType.baptismalName){
            return userInfoJson.baptismalName;
        }else if(itemModel.cellType == HomeMoreItemModel.MoreCellType.phone){
            return userInfoJson.getPhoneForPassString();
        }else if(itemModel.cellType == HomeMoreItemModel.MoreCellType.birthday){
            return userInfoJson.birthday;
        }else if(itemModel.cellType == HomeMoreItemModel.MoreCellType.churchRole){
            return userInfoJson.churchRole;
        }else if(itemModel.cellType == HomeMoreItemModel.MoreCellType.organizationList){
            if(userInfoJson.organizationList != null && !userInfoJson.organizationList.isEmpty()){
                return userInfoJson.organizationList.get(0).name;
            }
        }else if(itemModel.cellType == HomeMoreItemModel.MoreCellType.gender){
            return userInfoJson.getGenderStringValue();
        }else if(itemModel.cellType == HomeMoreItemModel.MoreCellType.wechat){
            // Shows one of two fixed labels from the isBindWx flag, not a stored value.
            return userInfoJson.isBindWx ? "已绑定" : "未绑定";
        }else if(itemModel.cellType == HomeMoreItemModel.MoreCellType.nickname){
            return userInfoJson.nickname;
        }
        return "未填写";
    }
}
