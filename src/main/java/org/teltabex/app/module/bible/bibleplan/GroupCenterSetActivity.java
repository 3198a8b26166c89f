/*
 * Group settings screen. startAction passes the group name, group id, plan id and master flag as
 * extras. It lists two rows, view members and invite members, and offers a bottom action that
 * dissolves the group for the master or leaves it for a member. That action runs only after the
 * user retypes a six-digit code shown in a dialog. On a 200 response the screen broadcasts
 * "ExitActivity" and finishes.
 */
package org.teltabex.app.module.bible.bibleplan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.teltabex.app.R;
import org.teltabex.app.activity.AbsMusicControlActivity;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.module.bible.planModel.CancelMyPlanModel;
import org.teltabex.app.module.bible.planModel.ResponseDataModel;
import org.teltabex.app.module.more.widget.HomeMoreItemModel;
import org.teltabex.app.module.more.widget.adapter.UserCenterAdapter;
import org.teltabex.app.utils.AlertActionListener;
import org.teltabex.app.utils.PopAlertActionView;
import org.teltabex.easter.api.model.response.ResultModel;

public class GroupCenterSetActivity extends AbsMusicControlActivity {
    private RecyclerView tableView;
    private UserCenterAdapter userAdapter;
    private List<HomeMoreItemModel> dataSourceList;
    private String groupName;
    private int groupId;
    private int planId;
    private boolean isMaster;

    /**
     * The extra keys here must match the ones onCreate reads.
     */
    public static void startAction(Context context, String groupName, int groupId, int planId, boolean isMaster) {
        Intent intent = new Intent(context, GroupCenterSetActivity.class);
        intent.putExtra("groupName", groupName);
        intent.putExtra("groupId", groupId);
        intent.putExtra("planId", planId);
        intent.putExtra("isMaster", isMaster);
        context.startActivity(intent);
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras fall back to 0 or false; a missing name shows as "小组：null" in the title.
        groupId = getIntent().getIntExtra("groupId", 0);
        planId = getIntent().getIntExtra("planId", 0);
        isMaster = getIntent().getBooleanExtra("isMaster", false);
        groupName = getIntent().getStringExtra("groupName");
        setTitle("小组：" + groupName);
        setContentView(R.layout.user_center_activity_layout);
        TextView operationTitle = findViewById(R.id.plan_operation);
        operationTitle.setVisibility(View.VISIBLE);
        // The master sees "dissolve group" (解散读经小组); anyone else sees "leave group" (退出读经小组).
        if (isMaster) {
            operationTitle.setText("解散读经小组");
        }
        else {
            operationTitle.setText("退出读经小组");
        }
        operationTitle.setOnClickListener(v -> showAlertCancelView());

        tableView = findViewById(R.id.recyclerview);
        tableView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Kept as a local because `this` inside the anonymous listener refers to the listener, not
        // the activity.
        GroupCenterSetActivity activity = this;
        tableView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Position 0 is the members row and any other position is the invite row; this
                // relies on the row order built in configTableAdapter.
                if (position == 0) {
                    GroupMemerysActivity.startAction(activity, groupId, 1, 0);
                }
                else {
                    InviteMemeryPageActivity.startActivty(activity, groupId, 1);
                }
            }
        });
        // Must run before userAdapter is used on the next line, because this call creates it.
        configTableAdapter();
        userAdapter.setOnItemChildClickListener((adapter, view, position) -> {

        });
    }

    /**
     * Builds a six-digit confirmation code. nextInt(9) gives 0 to 8 for each digit; for example,
     * draws 3, 0, 8, 1, 1, 5 give "308115".
     */
    private void showAlertCancelView() {
        final Random rand = new Random();
        final StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i ++) {
            int randNum = rand.nextInt(9);
            code.append(randNum);
        }
        // The code appears in the dialog title, and the user must type it back into the text
        // field.
        PopAlertActionView.showTextFieldAlert(this,
                "验证码：" + code,
                "请输入验证码",
                "",
                "请输入验证码",
                "确定",
                "取消",
                new AlertActionListener() {
                    @Override
                    public void textFieldValue(String value) {
                        // The input must match exactly; a mismatch shows "请输入正确的验证码" (enter the
                        // correct code) and sends no request.
                        if (value.equals(code.toString())) {
                            operationByGroup();
                        }
                        else {
                            showToast("请输入正确的验证码");
                        }
                    }
                });
    }

    private void operationByGroup() {
        // The master dissolves the whole group by groupId and leaves the plan id null; a member
        // cancels their own plan by planId and leaves the group id null.
        if (isMaster) {
            ApiManager.getInstence()
                    .getDataFullDataService()
                    .destoryGroupByMySelf(new CancelMyPlanModel(groupId, null))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResultModel<ResponseDataModel>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull ResultModel<ResponseDataModel> responseBody) {
                            // Only code 200 counts as success. The "ExitActivity" broadcast lets
                            // listening screens close, then this one finishes; any other code
                            // shows the server's message.
                            if (responseBody.getCode() == 200) {
                                Intent intent = new Intent("ExitActivity");
                                sendBroadcast(intent);
                                finish();
                            }
                            else {
                                showToast(responseBody.getMessage());
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
        else {
            ApiManager.getInstence()
                    .getDataFullDataService()
                    .cancelMyPlanId(new CancelMyPlanModel(null, planId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResultModel<ResponseDataModel>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull ResultModel<ResponseDataModel> responseBody) {
                            // Same success handling as the master path: broadcast, then finish;
                            // otherwise toast the server message.
                            if (responseBody.getCode() == 200) {
                                Intent intent = new Intent("ExitActivity");
                                sendBroadcast(intent);
                                finish();
                            }
                            else {
                                showToast(responseBody.getMessage());
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


    /**
     * Builds the two rows in click order: members first, then invite. isFirst and isLastItem mark
     * the two ends of the list for UserCenterAdapter.
     */
    private void configTableAdapter() {
        dataSourceList = new ArrayList<>();

        HomeMoreItemModel item = new HomeMoreItemModel(R.layout.corner_label_text_layout);
        item.title = "查看小组成员";
        item.cellType = HomeMoreItemModel.MoreCellType.lookMemery;
        item.isFirst = true;
        dataSourceList.add(item);

        item = new HomeMoreItemModel(R.layout.corner_label_text_layout);
        item.title = "邀请成员加入";
        item.isLastItem = true;
        item.cellType = HomeMoreItemModel.MoreCellType.inviteMemery;
        dataSourceList.add(item);

        userAdapter = new UserCenterAdapter(dataSourceList);
        tableView.setAdapter(userAdapter);
    }

    @Override
    protected void loadData() {

    }

}
