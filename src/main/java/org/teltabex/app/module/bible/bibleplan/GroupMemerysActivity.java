/*
 * Shows a paged list of one plan group, in one of two modes chosen by the "type" extra: 1 lists
 * members with their join dates, and 2 lists each member's reading state for one day (itemIndex)
 * of the plan, with previous, next and pick-a-day controls. onCreate reads the extras, builds the
 * list and its load-more listener, then requests the group info; once it arrives, groupModel
 * supplies the plan's unit text and item count, and the viewer's role decides whether member rows
 * show the more-action view and whether tapping a member opens management options. page and
 * itemIndex are shared by all loaders, and each day change or successful edit resets page to 1 so
 * the next result replaces the rows instead of appending. Requests ask for 20 rows, and a shorter
 * page ends load-more.
 */
package org.teltabex.app.module.bible.bibleplan;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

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

import org.teltabex.app.R;
import org.teltabex.app.activity.AbsMusicControlActivity;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.module.bible.planModel.ChangeGroupInfoModel;
import org.teltabex.app.module.bible.planModel.GroupForMemeryModel;
import org.teltabex.app.module.bible.planModel.GroupMemeryAdapterModel;
import org.teltabex.app.module.bible.planModel.GroupMemeryReadDetialModel;
import org.teltabex.app.module.bible.planModel.JoinGroupModel;
import org.teltabex.app.module.bible.planModel.ResponseDataModel;
import org.teltabex.app.module.bible.planModel.WorkListDataModel;
import org.teltabex.app.module.calendar.widget.DateItemJson;
import org.teltabex.app.module.calendar.widget.DateListAdapter;
import org.teltabex.app.newMusic.PopupItemModel;
import org.teltabex.app.newMusic.PopupWindowManager;
import org.teltabex.app.utils.AlertActionListener;
import org.teltabex.app.utils.PopAlertActionView;
import org.teltabex.easter.api.model.response.ResultModel;

public class GroupMemerysActivity extends AbsMusicControlActivity {

    private RecyclerView tableView;
    /**
     * Group id from the "groupId" extra, 0 when absent; sent with every request.
     */
    private int groupId;
    private GroupMemeryInfoAdatpter infoAdatpter;

    /**
     * 1 selects the member list and 2 the reading-progress list; any other value makes loadData
     * request nothing.
     */
    private int pageType=1;
    /**
     * One-based page number sent to the server; raised by load-more and reset to 1 whenever the
     * list must be replaced.
     */
    private int page=1;
    //当前的天次，从0开始
    private int itemIndex= 1;
    /**
     * Null until getGroupDeitalInfo succeeds; day controls and member taps check it before using
     * planBase or the viewer's role.
     */
    private JoinGroupModel groupModel;
    /**
     * The three day-bar labels are assigned only in showChangeDayBar, so they stay null in mode 1.
     */
    private TextView currentDay;
    private TextView nextDayLabel;
    private TextView preDayLabel;

    /**
     * aIndex becomes itemIndex, which only the reading-progress mode sends to the server.
     */
    public static void startAction(Context context, int aGroupId, int aPageType, int aIndex) {
        Intent intent = new Intent(context, GroupMemerysActivity.class);
        intent.putExtra("type",aPageType);
        intent.putExtra("groupId", aGroupId);
        intent.putExtra("day_index", aIndex);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getIntent().getIntExtra("groupId",0);
        pageType= getIntent().getIntExtra("type",1);
        itemIndex= getIntent().getIntExtra("day_index",1);

        setContentView(R.layout.user_center_activity_layout);

        // The day bar exists only in mode 2; updateTitleAction checks nextDayLabel for null to
        // cope with mode 1.
        if (pageType == 2) {
            showChangeDayBar();
        }
        tableView= findViewById(R.id.recyclerview);
        tableView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        tableView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Progress rows carry no memeryModel, so taps on them fall through without any
                // action.
                GroupMemeryAdapterModel resultContent= infoAdatpter.getItem(position);
                if (resultContent != null && resultContent.memeryModel != null) {
                    // groupModel is filled in asynchronously, so a tap before the group info
                    // arrives finds it unset and gets no popup. Normal members get no management
                    // popup.
                    if (groupModel == null || groupModel.user.roleType() == GroupForMemeryModel.RoleType.normal) {
                        return;
                    }
                    popWindownAlertManger(resultContent.memeryModel);
                }
            }
        });

        setTitle("读经进度");

        infoAdatpter = new GroupMemeryInfoAdatpter(new ArrayList<>());
        // Starts hidden and is switched on by handleGroupDetialModel once the viewer is known not
        // to be a normal member.
        infoAdatpter.isHiddenMoreAction= true;
        tableView.setAdapter(infoAdatpter);

        infoAdatpter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fewer than 20 rows means only one short page has ever loaded, so load-more ends;
                // otherwise the next page is requested and appended.
                if (infoAdatpter.getData().size() < 20) {
                    infoAdatpter.loadMoreEnd();
                } else {
                    page++;
                    loadData();
                }
            }
        },tableView);

        // Only the group info is requested here; list rows arrive through loadData.
        getGroupDeitalInfo();

    }

    private void showChangeDayBar(){
        View changeBar = findViewById(R.id.change_item_bar);
        changeBar.setVisibility(View.VISIBLE);
        preDayLabel= changeBar.findViewById(R.id.day_pre);
        nextDayLabel= changeBar.findViewById(R.id.day_next);
        currentDay= changeBar.findViewById(R.id.show_date);
        preDayLabel.setOnClickListener(v -> {
            // Ignored until the group info has loaded, and stops at index 0, the first day.
            if (groupModel != null && groupModel.planBase != null && itemIndex > 0) {
                itemIndex--;
                updateOperationButtomBarState();
                page = 1;
                loadData();
            }
        });

        nextDayLabel.setOnClickListener(v -> {
            // The upper bound is itemCount - 1; for example itemCount 30 allows indices 0 to 29.
            if (groupModel != null && groupModel.planBase != null && itemIndex < groupModel.planBase.itemCount-1) {
                itemIndex++;
                updateOperationButtomBarState();
                page = 1;
                loadData();
            }
        });

        currentDay.setOnClickListener(v -> showSelectedCurrentDaysIndex());
    }

    /**
     * Builds one title per plan day, numbered from 1 with the plan's unit, so list position i
     * matches itemIndex i; for example position 0 is titled "第1" plus the unit.
     */
    private void showSelectedCurrentDaysIndex() {
        if (groupModel == null || groupModel.planBase == null) {
            return;
        }
        List<DateItemJson> dateItemJsons= new ArrayList<>();
        for (int i = 1; i <= groupModel.planBase.itemCount; i++) {
            String title= "第" + i +groupModel.planBase.unitValue();

            DateItemJson json= new DateItemJson(title, null);
            dateItemJsons.add(json);
        }

        PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        View popUpView = getLayoutInflater().inflate(R.layout.popup_music_list, null);
        ListView listView = popUpView.findViewById(android.R.id.list);
        DateListAdapter dateListAdapter = new DateListAdapter(this);
        // The current day is passed in for highlighting and, through setSelection below, scrolled
        // into view.
        dateListAdapter.selectedIndex = itemIndex;
        dateListAdapter.setList(dateItemJsons);
        listView.setAdapter(dateListAdapter);

        popUpView.findViewById(R.id.dismiss_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        listView.setSelection(itemIndex);
        // Choosing a day sets itemIndex to the list position, resets paging, refreshes the bar,
        // reloads and closes the picker.
        listView.setOnItemClickListener((adapterView, view, i, l) -> {

            itemIndex = i;
            page = 1;
            updateOperationButtomBarState();
            loadData();
            popupWindow.dismiss();
        });
        TextView listTitle = popUpView.findViewById(R.id.textview_list_title);
        listTitle.setText("选择查看时间");
        listTitle.setGravity(Gravity.CENTER);
        popUpView.findViewById(R.id.textview_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button dismisses only when the popup is showing, while dismiss_action
                // dismisses unconditionally.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow.setContentView(popUpView);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        popupWindow.setAnimationStyle(R.style.popup_song_list_anim);
        popupWindow.showAtLocation(tableView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }

    //更新底部按钮
    private void updateOperationButtomBarState() {
        // Both arrows are first reset to the active color, then at most one is dimmed: previous at
        // index 0, else next at the last index. Uses groupModel.planBase without a check, so
        // callers only reach it after testing groupModel and planBase.
        preDayLabel.setTextColor(getColorById(R.color.mainTitleBar));
        preDayLabel.setCompoundDrawablesWithIntrinsicBounds(DrawableTintColor.drawColor(R.drawable.day_pre,R.color.mainTitleBar), null,null,null);

        nextDayLabel.setTextColor(getColorById(R.color.mainTitleBar));
        nextDayLabel.setCompoundDrawablesWithIntrinsicBounds(null, null,  DrawableTintColor.drawColor(R.drawable.day_next,R.color.mainTitleBar),null);

        if (itemIndex < 1) {
            preDayLabel.setTextColor(getColorById(R.color.mainTitleBar_mask));
            preDayLabel.setCompoundDrawablesWithIntrinsicBounds(DrawableTintColor.drawColor(R.drawable.day_pre,R.color.mainTitleBar_mask),
                    null,
                    null,
                    null);
        } else if (itemIndex >= groupModel.planBase.itemCount - 1) {
            nextDayLabel.setTextColor(getColorById(R.color.mainTitleBar_mask));
            nextDayLabel.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    DrawableTintColor.drawColor(R.drawable.day_next,R.color.mainTitleBar_mask),
                    null);
        }
        // Labels are one-based; itemIndex 0 shows "第1" plus the unit.
        currentDay.setText("第" + (itemIndex + 1)+groupModel.planBase.unitValue());
        setTitle("第" + (itemIndex + 1) + groupModel.planBase.unitValue() + "读经");
    }


    private void getGroupDeitalInfo() {
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // onNext can touch views and adapter fields.
        ApiManager.getInstence()
                .getDataFullDataService()
                .getPlanGroupInfo(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<JoinGroupModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultModel<JoinGroupModel> responseBody) {
                        groupModel= responseBody.getContent();
                        // Replaces the default unit the adapter sets when a progress row is bound
                        // before this response; rows already on screen keep their old text until
                        // they are bound again.
                        infoAdatpter.timeValue= groupModel.planBase.unitValue();
                        handleGroupDetialModel();
                        updateTitleAction();
                    }

                    // Errors are dropped, so groupModel stays null and the day controls and member
                    // taps stay inactive.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void handleGroupDetialModel() {
        // For a viewer who is not a normal member, more-action is shown and notifyDataSetChanged
        // rebinds rows already on screen.
        if (groupModel.user.roleType() != GroupForMemeryModel.RoleType.normal) {
            infoAdatpter.isHiddenMoreAction = false;
            infoAdatpter.notifyDataSetChanged();
        }
    }

    private void popWindownAlertManger(GroupForMemeryModel memeryModel) {
        // The options depend on both the viewer's role and the tapped member's role; the click
        // position below indexes this same list, so the popup must keep its order.
        List<PopupItemModel> operaions= PopupItemModel.createGroupOperation(groupModel.user.roleType(),memeryModel.roleType());
        GroupMemerysActivity activity = this;
        PopupWindowManager popupWindowManager = new PopupWindowManager(this, tableView, new OnButtonItemClickListener() {
            @Override
            public void onClickItem(RecyclerView.ViewHolder view, Parcelable model, int postion) {
                PopupItemModel popupModel= operaions.get(postion);
                ChangeGroupInfoModel changeAction= new ChangeGroupInfoModel();
                // Each operation fills only the list it needs on the shared change model; the
                // group id is set for all of them.
                changeAction.groupId = groupId;
                if (popupModel.type == PopupItemModel.PopupItemType.removeMemery) {
                    // Removal waits for confirmation, and only then is the member's userId added
                    // and the change sent.
                    PopAlertActionView.alertAction(activity, "移除【" + memeryModel.nickname + "】",
                            "移除小组后，TA还可以继续自己读", "确认", "取消", new AlertActionListener() {
                                @Override
                                public void okActionClick() {
                                    changeAction.removeMembers= new ArrayList<>();
                                    changeAction.removeMembers.add(memeryModel.userId);
                                    removeMemeryForList(changeAction);
                                }
                            });
                } else if (popupModel.type == PopupItemModel.PopupItemType.setManger) {
                    // Acts as a toggle: an existing manager is put in removeCoLeaderUsers, any
                    // other member in addCoLeaderUsers, and both are sent through
                    // removeMemeryForList.
                    if (memeryModel.roleType() == GroupForMemeryModel.RoleType.manager) {
                        changeAction.removeCoLeaderUsers= new ArrayList<>();
                        changeAction.removeCoLeaderUsers.add(memeryModel.userId);
                    } else {
                        changeAction.addCoLeaderUsers= new ArrayList<>();
                        changeAction.addCoLeaderUsers.add(memeryModel.userId);
                    }
                    removeMemeryForList(changeAction);
                } else if (popupModel.type == PopupItemModel.PopupItemType.changeName) {
                    showChangeUserNameAlert(memeryModel);
                }
            }
        });
        popupWindowManager.setPopTitle(memeryModel.nickname);
        popupWindowManager.imageURL = memeryModel.headImgUrl;
        popupWindowManager.type= PopupWindowManager.PopType.cancelPlan.type;
        popupWindowManager.updateSourceByModels(operaions);
        // showPopView is called only when the popup is not already showing.
        if (!popupWindowManager.isShowing()) {
            popupWindowManager.showPopView();
        }
    }

    private void showChangeUserNameAlert(GroupForMemeryModel aModel) {
        // The entered text is passed straight on with the member's userId; this method adds no
        // check on it.
        PopAlertActionView.showTextFieldAlert(this, "请输入新的名称","","确定","取消", new AlertActionListener() {
            @Override
            public void textFieldValue(String diyValue) {
                updateGroupMemeryName(diyValue, aModel.userId);
            }
        });
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    /**
     * Dispatches by mode; both loaders read the current page, and the progress loader also reads
     * itemIndex.
     */
    @Override
    protected void loadData() {
        if (pageType == 1) {
            loadMemeryForList();
        } else if (pageType == 2) {
            loadMemeryReadingStateList();
        }
    }

    /**
     * Sends the new nickname for one user in this group; code 200 reloads from page 1, any other
     * code shows the server's message, and network errors are dropped.
     */
    private void updateGroupMemeryName(String aString, int userId) {
        ChangeGroupInfoModel changeAction= new ChangeGroupInfoModel();
        changeAction.userId = userId;
        changeAction.nickname = aString;
        ApiManager.getInstence()
                .getDataFullDataService()
                .updateMemeryForNicname(groupId, changeAction)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<ResponseDataModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultModel<ResponseDataModel> responseBody) {
                        if (responseBody.getCode() == 200) {
                            page= 1;
                            loadData();
                        } else {
                            showToast(responseBody.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Sends whatever change the model carries, whether a removal or a co-leader change, to the
     * group endpoint; success reloads from page 1, failure codes show the server's message, and a
     * network error ends load-more.
     */
    private void removeMemeryForList(ChangeGroupInfoModel infoModel){
        Log.v("", "changeAction=>" + infoModel + "");
        ApiManager.getInstence()
                .getDataFullDataService()
                .updateGroupInfoAction(infoModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<ResponseDataModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultModel<ResponseDataModel> responseBody) {
                        if (responseBody.getCode() == 200) {
                            page= 1;
                            loadData();
                        } else {
                            showToast(responseBody.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        infoAdatpter.loadMoreEnd();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sets the title for the current day, then returns before touching the labels when the day bar
     * was never set up.
     */
    private void updateTitleAction(){
        if (groupModel == null) {
            return;
        }
        setTitle("第" + (itemIndex + 1) + groupModel.planBase.unitValue() + "读经");
        if (nextDayLabel == null) {
            return;
        }
        nextDayLabel.setText("后一"+ groupModel.planBase.unitValue());
        preDayLabel.setText("前一"+ groupModel.planBase.unitValue());
        currentDay.setText("第" + (itemIndex + 1) + groupModel.planBase.unitValue());
    }

    private void loadMemeryReadingStateList(){
        // itemIndex is sent as counted here, from 0, with the current page and a page size of 20.
        ApiManager.getInstence()
                .getDataFullDataService()
                .getPlanGroupState(groupId,itemIndex,page,20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<WorkListDataModel<GroupMemeryReadDetialModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultModel<WorkListDataModel<GroupMemeryReadDetialModel>> responseBody) {
                        // Load-more is marked complete before the null check so the loading footer
                        // stops even when no content comes back.
                        infoAdatpter.loadMoreComplete();
                        WorkListDataModel<GroupMemeryReadDetialModel> resultContent= responseBody.getContent();
                        if (resultContent == null) {
                            return;
                        }
                        List<GroupMemeryReadDetialModel> aList= resultContent.getWorkListData();
                        handleResultModelMemerState(aList);
                        // Refreshes the title and labels, which only happens once groupModel has
                        // arrived.
                        updateTitleAction();
                    }

                    @Override
                    public void onError(Throwable e) {
                        infoAdatpter.loadMoreEnd();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void loadMemeryForList() {
        // Requests one page of 20 members for the group.
        ApiManager.getInstence()
                .getDataFullDataService()
                .getGroupMemeryList(groupId,page,20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<WorkListDataModel<GroupForMemeryModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultModel<WorkListDataModel<GroupForMemeryModel>> responseBody) {
                        infoAdatpter.loadMoreComplete();
                        WorkListDataModel<GroupForMemeryModel> resultContent= responseBody.getContent();
                        if (resultContent == null) {
                            return;
                        }
                        // The title shows the server's total member count from pageInfo, not the
                        // number of rows loaded.
                        setTitle("成员列表（"+ resultContent.pageInfo.total +"）");
                        List<GroupForMemeryModel> aList= resultContent.getWorkListData();
                        handleResultModel(aList);
                    }

                    // Errors here are dropped without ending load-more.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //读经进度排名
    private void handleResultModelMemerState(List<GroupMemeryReadDetialModel> aList) {
        // An empty or missing page ends load-more and returns without changing the rows already
        // shown.
        if (aList == null || aList.isEmpty()) {
            infoAdatpter.loadMoreEnd();
            return;
        }
        // A short page is still shown but ends load-more; for example pages of 20 then 7 show 27
        // rows and stop.
        if (aList.size() < 20) {
            infoAdatpter.loadMoreEnd();
        }

        List<GroupMemeryAdapterModel> newList= new ArrayList<>();
        for (GroupMemeryReadDetialModel deitial : aList) {
            GroupMemeryAdapterModel model= new GroupMemeryAdapterModel();
            model.detialModel = deitial;
            newList.add(model);
        }
        // Places unread entries ahead of read ones, only within this page; earlier pages already
        // added keep their order.
        newList.sort((model1, model2) -> {
            if (model1.detialModel.alreadyRead) {
                return 1;
            }
            if (model2.detialModel.alreadyRead) {
                return -1;
            }
            return 0;
        });

        // Page 1 replaces all rows, for example after a day change or an edit, while later pages
        // are appended.
        if (page == 1) {
            infoAdatpter.setNewData(newList);
        } else {
            infoAdatpter.addData(newList);
        }
    }

    /**
     * Follows the same paging rules as the progress list but keeps the server's order with no
     * sorting.
     */
    private void handleResultModel(List<GroupForMemeryModel> aList) {
        if (aList == null || aList.isEmpty()) {
            infoAdatpter.loadMoreEnd();
            return;
        }
        if (aList.size() < 20) {
            infoAdatpter.loadMoreEnd();
        }

        List<GroupMemeryAdapterModel> newList= new ArrayList<>();
        for (GroupForMemeryModel deitial : aList) {
            GroupMemeryAdapterModel model= new GroupMemeryAdapterModel();
            model.memeryModel = deitial;
            newList.add(model);
        }

        if (page == 1) {
            infoAdatpter.setNewData(newList);
        } else {
            infoAdatpter.addData(newList);
        }

    }
}
