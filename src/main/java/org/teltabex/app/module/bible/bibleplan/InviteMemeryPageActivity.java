/*
 * Shows an invitation page for a reading-plan group, where the user either shares the invite or
 * joins the group, depending on pageType. startActivty passes groupId and pageType as extras, and
 * onCreate reads them back. findView sets the labels and the commit button from pageType. loadData
 * fetches the group by groupId, stores it in groupModel, and fills the header and list through
 * configCurrentPageData. Joining goes through joinCurrentGroup, which asks for a display name and
 * hands a JoinReadPlanModel to joinCurrentPlanItemDetial; that call may resend itself once with
 * forceJoin set after the user confirms.
 */
package org.teltabex.app.module.bible.bibleplan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.UserInfo;
import org.teltabex.app.activity.AbsMusicControlActivity;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.module.bible.model.PlanGroupModel;
import org.teltabex.app.module.bible.planModel.JoinGroupModel;
import org.teltabex.app.module.bible.planModel.JoinReadPlanModel;
import org.teltabex.app.module.bible.planModel.ResponseDataModel;
import org.teltabex.app.provider.UserManager;
import org.teltabex.app.realtime.RealTimeStyle;
import org.teltabex.app.share.ShareCardActivity;
import org.teltabex.app.share.ShareContentJson;
import org.teltabex.app.utils.AlertActionListener;
import org.teltabex.app.utils.ImageUtils;
import org.teltabex.app.utils.PopAlertActionView;
import org.teltabex.app.view.DividerItemDecoration;
import org.teltabex.easter.api.model.response.ResultModel;

public class InviteMemeryPageActivity extends AbsMusicControlActivity {
    /**
     * Read from the intent and defaults to 0 when the extra is missing. Value 1 gives the sharing
     * page and 2 gives the joining page.
     */
    int pageType;
    private RecyclerView tableList;
    private TextView userNameLabel;
    private TextView limitedLabel;
    private ImageView userIcon;
    /**
     * Defaults to 0 when the extra is absent and is sent unchanged in both the info request and
     * the join request.
     */
    private int groupId;
    /**
     * Stays null until the group info response arrives, and joinCurrentGroup does nothing before
     * then.
     */
    private JoinGroupModel groupModel;


    public static void startActivty(Context context,int groupId,int pageType){
        Intent intent = new Intent(context, InviteMemeryPageActivity.class);
        intent.putExtra("pageType",pageType);
        intent.putExtra("groupId",groupId);
        context.startActivity(intent) ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageType = getIntent().getIntExtra("pageType",0);
        groupId = getIntent().getIntExtra("groupId",0);
        setContentView(R.layout.invite_memery_page_layout);
    }

    @Override
    protected void findView() {
        super.findView();
        limitedLabel = findViewById(R.id.limited);
        userNameLabel = findViewById(R.id.name);
        userIcon = findViewById(R.id.user_icon);
        // Only pageType 1 hides this label; on page 2 it later shows the member count.
        if(this.pageType == 1){
            limitedLabel.setVisibility(View.GONE);
        }else{
            limitedLabel.setVisibility(View.VISIBLE);
        }

        this.tableList = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        tableList.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, R.drawable.music_list_divider);
        itemDecoration.hiddenIndex = 3;
        int margin = (int) getResources().getDimension(R.dimen.card_content_left_right_padding);
        itemDecoration.setMargin(margin, margin);
        this.tableList.addItemDecoration(itemDecoration);
        TextView commit = findViewById(R.id.commit);
        // Any value other than 1, including the default 0, gets the join wording and the title
        // change.
        if(this.pageType == 1){
            commit.setText("邀请成员");
        }else {
            commit.setText("加入小组");
            this.setTitle("邀请加入");
        }
        // The tap is routed by pageType 2 alone, so a page opened with 0 shows the join label but
        // takes the sharing branch.
        commit.setOnClickListener(view -> {
            if(this.pageType == 2){
                joinCurrentGroup();
            }else{
                RealTimeStyle.customTypeId(85);
                // A fresh ShareContentJson replaces the static shareModel before the popup is
                // built. The current groupModel is handed over, and it is still null if the load
                // has not finished.
                ShareCardActivity.shareModel = new ShareContentJson();
                ShareCardActivity activity = new ShareCardActivity(this);
                activity.joinGroupModel = this.groupModel;
                activity.sharePopWindown();
            }
        });
    }

    private void joinCurrentGroup(){
        // The checks run in order: logged in, group loaded, then not already a member. Each
        // failure stops before any dialog opens.
        UserInfo model = UserManager.Companion.getInstance().getUserInfo();
        if(model == null){
            showToast("请先登录");
            return;
        }
        if(this.groupModel == null){
            return;
        }
        // With no user in the response the id becomes -3, so the comparison only matches a
        // logged-in id of -3, and membership then rests on isMasterUser.
        int currentUserId = this.groupModel.user != null ? this.groupModel.user.userId : -3;
        if(this.groupModel.group.isMasterUser() || currentUserId == model.getId()){
            showToast("你已经加入该小组");
            return;
        }

        // The name field is prefilled with the account nickname. The confirmed text becomes the
        // display name in a join request that starts with forceJoin false.
        PopAlertActionView.showTextFieldAlert(this, "输入姓名", "在小组显示的姓名", model.getNickname(),"请输入姓名", "确定", "取消", new AlertActionListener() {
            @Override
            public void textFieldValue(String value) {
                JoinReadPlanModel aModel = new JoinReadPlanModel(groupModel.planBase.id,false,groupId,value);
                joinCurrentPlanItemDetial(aModel);
            }
        });
    }

    /**
     * Sends the join request and reacts to the reply code. The same model object is reused on
     * retry, so its forceJoin flag carries over between calls.
     */
    private void joinCurrentPlanItemDetial(JoinReadPlanModel aModel){
        InviteMemeryPageActivity activity = this;
        ApiManager.getInstence().getDataFullDataService().joinReadPlanItem(aModel).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultModel<ResponseDataModel>>() {
            @Override
            public void onComplete() {
            }
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onNext(ResultModel<ResponseDataModel> responseBody) {
                // A 311 reply prompts only while forceJoin is false; confirming sets the flag on
                // the same model and resends. Example: the first send returns 311, the user
                // confirms, and the request is resent with forceJoin true. If 311 comes back
                // again, the prompt is skipped, the code is not 200, and the server message is
                // toasted.
                if(responseBody.getCode() == 311 && (aModel.forceJoin == false)){
                    PopAlertActionView.alertAction(activity,"温馨提示","该读经计划已经在读，是否清空已读进度，并加入读经小组。","确定","取消",new AlertActionListener() {
                        @Override
                        public void okActionClick() {
                            aModel.forceJoin = true;
                            joinCurrentPlanItemDetial(aModel);
                        }
                    });
                    return;
                }
                // On success the detail page for the group's plan opens and this page closes, so
                // going back does not return to the invitation.
                if(responseBody.getCode() == 200){
                    WYBiblePlanDetialActivity.start(activity,groupModel.planBase.id);
                    finish();
                }else{
                    showToast(responseBody.getMessage());
                }
            }
        });
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    /**
     * Needs a non-null groupModel with leaderUser and group set. It is called only from loadData,
     * after that method's null check.
     */
    private void configCurrentPageData(){
        ImageUtils.display(userIcon,groupModel.leaderUser.headImgUrl);
        userNameLabel.setText(groupModel.leaderUser.nickname);
        // The member count replaces the label text only on the joining page.
        if(this.pageType == 2){
            limitedLabel.setText("已有" + groupModel.group.userCount + "人加入");
        }

        // The list rows are built from the whole group model, and the adapter additionally
        // receives groupId and the plan base.
        List<PlanGroupModel> value = PlanGroupModel.createInviteShowList(this.groupModel);
        CreateGroupPlanAdapter adapter = new CreateGroupPlanAdapter(value);
        adapter.groupId = this.groupId;
        adapter.planModel = this.groupModel.planBase;
        tableList.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        ApiManager.getInstence().getDataFullDataService().getPlanGroupInfo(groupId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultModel<JoinGroupModel>>() {
            @Override
            public void onComplete() {
            }
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onNext(ResultModel<JoinGroupModel> responseBody) {
                // A null content leaves the page unfilled. An empty description is replaced by a
                // default invitation sentence before rendering.
                groupModel = responseBody.getContent();
                if(groupModel != null){
                    if(TextUtils.isEmpty(groupModel.group.description)){
                        groupModel.group.description = "加入读经小组一起读圣经吧，让圣言伴随我们一起生活！";
                    }
                    configCurrentPageData();
                }
            }
        });
    }


}
