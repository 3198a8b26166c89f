/*
 * Shows the signed-in user's profile as a fixed list of rows and lets the user edit it. onCreate
 * builds the rows, attaches the adapter and sends each row tap to an editor chosen by the row's
 * cellType. Most editors (nickname, gender, birthday, church role) only change the shared static
 * UserInfoJson.infoJson and redraw one row; onDestroy then sends the whole profile to the server
 * if the user is still logged in. The avatar goes through PickPhotoActivity and a multipart
 * upload, and WeChat binding state is kept in infoJson.isBindWx. That flag is set by a server
 * query, by a broadcast or by an unbind request.
 */
package org.teltabex.app.module.more.widget;

import android.Manifest;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import okhttp3.MultipartBody;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.UpdateUserInfo;
import org.teltabex.app.UserInfo;
import org.teltabex.app.UserInfoJson;
import org.teltabex.app.UserInfoJson.UserGenderType;
import org.teltabex.app.activity.AbsMusicControlActivity;
import org.teltabex.app.activity.PickPhotoActivity;
import org.teltabex.app.common.biblebookshow.textoperation.TextLayoutUtil;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.model.api.ApiObserver;
import org.teltabex.app.model.newMusic.NameIDJson;
import org.teltabex.app.module.bible.planModel.ResponseDataModel;
import org.teltabex.app.module.more.widget.HomeMoreItemModel.MoreCellType;
import org.teltabex.app.module.more.widget.adapter.GenderRoleAdapter;
import org.teltabex.app.module.more.widget.adapter.UserCenterAdapter;
import org.teltabex.app.module.user.ModifyPasswordActivity;
import org.teltabex.app.module.userdata.UserDataKit;
import org.teltabex.app.provider.UserManager;
import org.teltabex.app.utils.AppUtils;
import org.teltabex.app.utils.HttpCachedRequest;
import org.teltabex.app.utils.SettingsStoreUtils;
import org.teltabex.app.wxapi.AppRegister;
import org.teltabex.easter.api.model.response.ResultModel;

public class UserCenterActivity extends AbsMusicControlActivity {
    private RecyclerView tableView;
    private List<HomeMoreItemModel> dataSourceList;
    private UserCenterAdapter userAdapter;
    /**
     * Row index to redraw when a child screen returns; -1 means nothing is pending. It is set
     * before starting OrganizationActivity and cleared in onResume after the redraw.
     */
    private int refreshRow = -1;
    /**
     * Must be registered during onCreate, before the activity reaches STARTED, as the Activity
     * Result API requires; openPhotoActivity launches through it.
     */
    private ActivityResultLauncher<Intent> launcher;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets a "bing_wx_action" broadcast reach the receiver field below; unregisterReceiver in
        // onDestroy is the matching call.
        IntentFilter filter = new IntentFilter("bing_wx_action");
        this.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);

        // The list must exist before configTableAdapter, which hands this same list to the
        // adapter; click positions later index it directly.
        configTableDataSourceList();

        setContentView(R.layout.user_center_activity_layout);
        tableView = (RecyclerView) findViewById(R.id.recyclerview);
        tableView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Needs both tableView and dataSourceList already set; the listeners and callbacks below
        // all use userAdapter.
        configTableAdapter();


        // getData() is null when the picker returns without data; searchImageURL turns that into a
        // cancel message.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Intent intent = result.getData();
                    searchImageURL(intent);
                });

        // Runs after the adapter exists because its response callback calls
        // userAdapter.notifyDataSetChanged().
        bingWeChat();

        // Child views inside the logout row: the cancel view opens the account-deletion dialog
        // (type 2), the logout view opens the logout dialog (type 0).
        userAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.cancel) {
                showSignOutDialog(2);
            } else if (view.getId() == R.id.logout) {
                // 退出登录
                showSignOutDialog(0);
            }
        });

        UserCenterActivity activity = this;
        tableView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Every editor reads or writes infoJson, so taps are ignored until
                // loadUserInfoJson has produced a profile.
                if (UserInfoJson.infoJson == null) {
                    return;
                }
                HomeMoreItemModel model = dataSourceList.get(position);
                if (model.cellType== MoreCellType.phone) {
                    Intent intent = new Intent(activity, ChangeUserPhoneActivity.class);
                    startActivity(intent);
                } else if (model.getItemType() == R.layout.user_center_header_layout) {
                    openPhotoActivity();
                } else if (model.cellType == MoreCellType.wechat) {
                    IWXAPI iwxapi = AppRegister.regToWx(activity);
                    if (iwxapi.isWXAppInstalled() == false) {
                        UserCenterActivity.this.showToast("您还未安装微信客户端！");
                        return;
                    }
                    // Acts as a toggle: if already bound, ask to unbind; otherwise send an auth
                    // request. The flag becomes true only when the receiver gets a
                    // "bing_wx_action" broadcast.
                    if (UserInfoJson.infoJson.isBindWx) {
                        // 注销 微信绑定
                        UserCenterActivity.this.showSignOutDialog(1);
                    } else {
                        final SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        iwxapi.sendReq(req);
                    }
                } else if (model.cellType == MoreCellType.password) {
                    Intent intent = new Intent(activity, ModifyPasswordActivity.class);
                    startActivity(intent);
                } else if (model.cellType == MoreCellType.birthday) {
                    showDatePickerView(position);
                }  else if ((model.cellType == MoreCellType.gender) || (model.cellType == MoreCellType.churchRole)) {
                    showSelectorRoleView(model, position);
                } else if (model.cellType == MoreCellType.organizationList) {
                    // Remembered so onResume redraws this row once the organization screen returns
                    // with a new value.
                    refreshRow = position;
                    OrganizationActivity.start(activity, OrganizationActivity.ListViewType.orgList);
                } else if (model.cellType == MoreCellType.baptismalName) {
                    refreshRow = position;
                    OrganizationActivity.start(activity, OrganizationActivity.ListViewType.holyName);
                } else if (model.cellType == MoreCellType.nickname) {
                    changeUserNickname(position);
                }
            }
        });
    }

    /**
     * Chooses the read permission by SDK level: 34 and up asks for
     * READ_MEDIA_VISUAL_USER_SELECTED, lower levels ask for READ_EXTERNAL_STORAGE. If granted it
     * opens the picker at once. Otherwise the request uses code 100, which
     * onRequestPermissionsResult handles.
     */
    private void xiaoMiAlertAiew() {
        if (Build.VERSION.SDK_INT >= 34) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) ==
                    PackageManager.PERMISSION_GRANTED) {
                openPhotoActivity();
            } else {
                ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED}, 100);
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED) {
                openPhotoActivity();
            } else {
                ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
            }
        }
    }

    private void changeUserNickname(int position) {
        // Both button labels are colored through spans, so the dialog does not need a custom
        // style.
        SpannableString okText = new SpannableString(getResources().getString(android.R.string.ok));
        okText.setSpan(new ForegroundColorSpan(getColorById(R.color.new_title_color)), 0, okText.length(), 0);
        SpannableString cancelText = new SpannableString(getResources().getString(android.R.string.cancel));
        cancelText.setSpan(new ForegroundColorSpan(getColorById(R.color.new_title_color)), 0, cancelText.length(), 0);

        View customView = LayoutInflater.from(this).inflate(R.layout.dialog_edit_nickname, null);
        EditText editText = customView.findViewById(R.id.edit_nickname);
        // Prefilled with the current nickname; select-all-on-focus lets the first keystroke
        // replace it.
        editText.setText(UserInfoJson.infoJson.nickname);
        editText.setSelectAllOnFocus(true);

        new AlertDialog.Builder(this)
                .setView(customView)
                .setTitle("修改昵称")
                .setPositiveButton(okText, (dialogInterface, i) -> {
                    // Changes only the local profile, and any text, including empty, is accepted.
                    // The server sees it when onDestroy calls updateUserInfoJson.
                    UserInfoJson.infoJson.nickname = editText.getText().toString();
                    userAdapter.notifyItemChanged(position);
                    dialogInterface.cancel();
                }).setNegativeButton(cancelText, (dialogInterface, i) -> {
                    dialogInterface.cancel();
                }).show();
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches only when infoJson is null, so coming back from child screens does not refetch.
        loadUserInfoJson();
        // The child screen may have changed the row's value, so only that one row is redrawn and
        // the marker is reset.
        if (refreshRow != -1) {
            userAdapter.notifyItemChanged(refreshRow);
            refreshRow = -1;
        }
    }
    /**
     * Opens a full-screen bottom popup listing choices for the gender or church-role row and
     * highlights the current value. A pick writes infoJson, redraws the tapped row and closes the
     * popup.
     */
    private void showSelectorRoleView(HomeMoreItemModel model, final int postionIndex) {
        List<NameIDJson> list = getNameIDJsons(model);
        String selectedName = UserInfoJson.infoJson.churchRole;

        PopupWindow window = new PopupWindow(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        View view = getLayoutInflater().inflate(R.layout.popup_music_list, null);
        ListView listView = view.findViewById(android.R.id.list);

        // The gender list has three entries, so the list is shortened to 170dp, and the
        // highlighted value becomes the gender text instead of churchRole.
        if (model.cellType == MoreCellType.gender) {
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = TextLayoutUtil.dp2px(this, 170);
            listView.setLayoutParams(params);
            selectedName = UserInfoJson.infoJson.getGenderStringValue();
        }

        GenderRoleAdapter adapter = new GenderRoleAdapter(this);
        adapter.selectedName = selectedName;
        adapter.setList(list);
        listView.setAdapter(adapter);

        view.findViewById(R.id.dismiss_action).setOnClickListener( view1->{
            window.dismiss();
        });
        // i indexes the same list given to the adapter, so list.get(i) is the tapped entry.
        listView.setOnItemClickListener((adapterView, view1, i, l) -> {
            NameIDJson info = list.get(i);
            // Church role is stored by name and its ids are never read; gender is stored by id.
            // For example, picking the third gender entry calls setGender(9).
            if (model.cellType== MoreCellType.churchRole) {
                UserInfoJson.infoJson.churchRole = info.name;
            } else {
                UserInfoJson.infoJson.setGender(info.id);
            }
            userAdapter.notifyItemChanged(postionIndex);
            window.dismiss();
        });

        TextView textView = view.findViewById(R.id.textview_list_title);
        textView.setText(model.title);
        textView.setGravity(Gravity.CENTER);
        TextView closeAction = view.findViewById(R.id.textview_close);
        closeAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (window.isShowing()) {
                    window.dismiss();
                }
            }
        });

        window.setContentView(view);
        window.setFocusable(true);
        window.setBackgroundDrawable(new BitmapDrawable(null, ""));
        window.setAnimationStyle(R.style.popup_song_list_anim);
        // tableView is only the anchor for the window token; the popup fills the screen and its
        // content sits at the bottom.
        window.showAtLocation(tableView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Builds the choices for the selector popup. For churchRole, the middle entries depend on the
     * current gender: a female value adds one entry, a male value adds the other, and any other
     * value adds both. For gender, the ids are 1, 0 and 9 in display order.
     */
    private static @NonNull List<NameIDJson> getNameIDJsons(HomeMoreItemModel model) {
        List<NameIDJson> list = new ArrayList<>();

        if (model.cellType==MoreCellType.churchRole) {
            list.add(new NameIDJson("神职人员", 1));
            if (UserInfoJson.infoJson.getGender() == UserGenderType.female.getTypeInt()) {
                list.add(new NameIDJson("修女", 2));
            } else if (UserInfoJson.infoJson.getGender() == UserGenderType.male.getTypeInt()) {
                list.add(new NameIDJson("修生", 0));
            } else {
                list.add(new NameIDJson("修生", 0));
                list.add(new NameIDJson("修女", 0));
            }
            list.add(new NameIDJson("平信徒", 0));
            list.add(new NameIDJson("慕道者", 0));
            list.add(new NameIDJson("教外人士", 0));
            list.add(new NameIDJson("其他", 0));
        } else {
            list.add(new NameIDJson("男", 1));
            list.add(new NameIDJson("女", 0));
            list.add(new NameIDJson("保密", 9));
        }
        return list;
    }

    /**
     * Asks the server whether the account is bound. A body of exactly "true" sets isBindWx, any
     * other non-empty body clears it, and an empty body leaves it as is. The list is redrawn in
     * every case. It returns early when no profile is loaded yet.
     */
    private void bingWeChat() {
        if (UserInfoJson.infoJson == null) {
            return;
        }

        String requestURL = AppUtils.getTestUrl("user/is-bind-wx");
        addRequest(HttpCachedRequest.getText(requestURL, null, false, response -> {
            // infoJson is checked again because the profile can be cleared while the request is in
            // flight.
            if (!TextUtils.isEmpty(response) && UserInfoJson.infoJson != null) {
                UserInfoJson.infoJson.isBindWx = response.equals("true");
            }
            userAdapter.notifyDataSetChanged();
        }));
    }



    /**
     * Launches the picker through launcher so the result arrives in searchImageURL. A new random
     * int goes in the "name" extra on each call, and EditPhotoKey is passed as false.
     */
    private void openPhotoActivity() {
        Intent intent = new Intent(this, PickPhotoActivity.class);
        int requestID = new Random().nextInt();
        intent.putExtra("name", requestID);
        intent.putExtra(PickPhotoActivity.EditPhotoKey, false);
        launcher.launch(intent);
    }



    /**
     * The add order is the display order, 13 rows in total: header, three personal rows, a section
     * title, three faith rows, a section title, three account rows, and the logout row. In each
     * group, isFirst marks the first row and isLastItem the last. For example, birthday sits at
     * index 3.
     */
    private void configTableDataSourceList() {
        dataSourceList = new ArrayList<>();
        HomeMoreItemModel header = new HomeMoreItemModel(R.layout.user_center_header_layout);
        dataSourceList.add(header);



        HomeMoreItemModel nickname = new HomeMoreItemModel(R.layout.corner_label_text_layout);
        nickname.title = "昵称";
        nickname.cellType = MoreCellType.nickname;
        nickname.isFirst = true;
        dataSourceList.add(nickname);

        HomeMoreItemModel genderItem = new HomeMoreItemModel(R.layout.corner_label_text_layout);
        genderItem.title = "性别";
        genderItem.cellType = MoreCellType.gender;
        dataSourceList.add(genderItem);

        HomeMoreItemModel birthdayItem = new HomeMoreItemModel(R.layout.corner_label_text_layout);
        birthdayItem.title = "生日";
        birthdayItem.isLastItem = true;
        birthdayItem.cellType = MoreCellType.birthday;
        dataSourceList.add(birthdayItem);

        HomeMoreItemModel sectionTwo = new HomeMoreItemModel(R.layout.transform_label_title_layout);
        sectionTwo.title = "信仰信息";
        dataSourceList.add(sectionTwo);

        HomeMoreItemModel roleItem = new HomeMoreItemModel(R.layout.corner_label_text_layout);
        roleItem.title = "身份";
        roleItem.isFirst = true;
        roleItem.cellType = MoreCellType.churchRole;
        dataSourceList.add(roleItem);

        HomeMoreItemModel dioceseItem = new HomeMoreItemModel(R.layout.corner_label_text_layout);
        dioceseItem.title = "教区";
        dioceseItem.cellType = MoreCellType.organizationList;
        dataSourceList.add(dioceseItem);

        HomeMoreItemModel baptismalNameItem = new HomeMoreItemModel(R.layout.corner_label_text_layout);
        baptismalNameItem.title = "圣名";
        baptismalNameItem.cellType = MoreCellType.baptismalName;
        baptismalNameItem.isLastItem = true;
        dataSourceList.add(baptismalNameItem);

        HomeMoreItemModel sectionThree = new HomeMoreItemModel(R.layout.transform_label_title_layout);
        sectionThree.title = "账号设置";
        dataSourceList.add(sectionThree);

        HomeMoreItemModel passwordItem = new HomeMoreItemModel(R.layout.corner_label_text_layout);
        passwordItem.title = "密码";
        passwordItem.isFirst = true;
        passwordItem.cellType = MoreCellType.password;
        dataSourceList.add(passwordItem);

        HomeMoreItemModel phoneItem = new HomeMoreItemModel(R.layout.corner_label_text_layout);
        phoneItem.title = "手机";
        phoneItem.cellType = MoreCellType.phone;
        dataSourceList.add(phoneItem);

        HomeMoreItemModel wechatItem = new HomeMoreItemModel(R.layout.corner_label_text_layout);
        wechatItem.title = "微信";
        wechatItem.isLastItem = true;
        wechatItem.cellType = MoreCellType.wechat;
        dataSourceList.add(wechatItem);

        // This row holds the cancel and logout child views handled in onCreate.
        HomeMoreItemModel logout = new HomeMoreItemModel(R.layout.logout_app_layout);
        dataSourceList.add(logout);
    }

    /**
     * The adapter is given dataSourceList itself, so row positions from clicks match list indexes.
     */
    private void configTableAdapter() {
        userAdapter = new UserCenterAdapter(dataSourceList);
        tableView.setAdapter(userAdapter);
    }

    /**
     * Unbinds WeChat on the server. The local flag is cleared only after a successful response. On
     * error, onComplete never runs, so onError stops the progress indicator and shows the error.
     */
    private void logoutWxApp() {
        // The progress indicator is stopped in onError or onComplete.
        startWaitingProgress();
        ApiManager.getInstence().getDataFullDataService().unBindWx().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResultModel<ResponseDataModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultModel<ResponseDataModel> responseDataModelResultModel) {
                        // infoJson may have been cleared while the request ran, so the flag and
                        // the redraw are skipped then.
                        if (UserInfoJson.infoJson != null) {
                            UserInfoJson.infoJson.isBindWx = false;
                            userAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(e.toString());
                        stopWaitingProgress();
                    }

                    @Override
                    public void onComplete() {
                        stopWaitingProgress();
                    }
                });
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    /**
     * Copies the edited profile into an UpdateUserInfo and sends it; the response and any error
     * are ignored. It is called from onDestroy, so nothing here updates the list.
     */
    private void updateUserInfoJson() {
        if (UserInfoJson.infoJson == null) {
            return;
        }

        UpdateUserInfo info = UserInfoJson.infoJson.updateUserInfo();
        // Gives HomeMoreFragment the same edited object, so it sees the changes without a reload.
        HomeMoreFragment.userinfo = UserInfoJson.infoJson;
        ApiManager.getInstence().getDataFullDataService().updateUserInfo(info).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResultModel<UserInfoJson>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultModel<UserInfoJson> userInfoJsonResultModel) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        stopWaitingProgress();
                    }
                });
    }

    /**
     * Loads the profile from the server only when none is cached. A non-null result is handed to
     * saveUserInfoJson and all rows are redrawn. Errors are shown as a toast.
     */
    private void loadUserInfoJson() {
        if (UserInfoJson.infoJson != null) {
            return;
        }
        startWaitingProgress();
        ApiManager.getInstence().getDataFullDataService().getUserInfoJson().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResultModel<UserInfoJson>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultModel<UserInfoJson> userInfoJsonResultModel) {
                        // Progress is stopped here and again in onComplete, so the indicator also
                        // clears when onNext runs without a later onComplete.
                        stopWaitingProgress();
                        UserInfoJson userInfo = userInfoJsonResultModel.getContent();
                        if (userInfo != null) {
                            userInfo.saveUserInfoJson();

                            // The callback can arrive before or after the adapter exists, so the
                            // refresh is guarded.
                            if (userAdapter != null) {
                                userAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(e.toString());
                        stopWaitingProgress();
                    }

                    @Override
                    public void onComplete() {
                        stopWaitingProgress();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After a logout the cached profile is discarded, so the next login does not show the
        // previous user's data; otherwise pending local edits are sent.
        if (UserManager.Companion.getInstance().isLogin()) {
            updateUserInfoJson();
        } else {
            UserInfoJson.infoJson = null;
        }
        // Matches registerReceiver in onCreate.
        unregisterReceiver(receiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker's result reaches searchImageURL through launcher, which super dispatches to.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 is the request code used by xiaoMiAlertAiew for both permission variants.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openPhotoActivity();
            } else {
                // On denial or an empty result the user is sent to the system permission screen
                // instead of being asked again.
                SettingsStoreUtils.openSystemPermissionActivity(this);
            }
        }
    }

    /**
     * The picker puts its chosen image under "PIC_URI". A null intent means the picker was
     * cancelled, and an intent without that extra means no image was chosen.
     */
    private void searchImageURL(Intent data) {
        if (data != null) {
            Uri path = data.getParcelableExtra("PIC_URI");
            if (path != null) {
                this.updateUserImageURL(path);
            } else {
                showToast("未选中图片");
            }
        } else {
            showToast("已经取消");
        }
    }

    /**
     * Turns the picked Uri into a File via java.net.URI and uploads it as the multipart part
     * "file". If the string does not parse as a URI, it returns quietly before any progress is
     * shown.
     */
    private void updateUserImageURL(Uri filePath) {
        URI fileURI = null;
        try {
            fileURI = new URI(filePath.toString());
        } catch (Exception e) {
            return;
        }

        startWaitingProgress();

        MultipartBody.Part body1 = ApiManager.prepareFilePart("file", new File(fileURI));

        ApiManager.getInstence().getDataService().modifyUserIcon(body1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(e.toString());
                        stopWaitingProgress();
                    }

                    @Override
                    public void onNext(String resultModel) {
                        // The response string becomes the new icon on the logged-in user and is
                        // passed to onUpdateIcon; the list is redrawn so the header shows it. With
                        // no logged-in user only the progress stops.
                        UserInfo userInfo = UserManager.Companion.getInstance().getUserInfo();
                        if (userInfo != null) {
                            userInfo.setIcon(resultModel);
                            UserManager.Companion.getInstance().onUpdateIcon(resultModel);
                            if (userAdapter != null) {
                                userAdapter.notifyDataSetChanged();
                            }
                        }
                        stopWaitingProgress();
                    }

                    @Override
                    public void onComplete() {
                        stopWaitingProgress();
                    }
                });
    }


    /**
     * Opens a mail chooser with the subject and body filled in for an account-deletion request.
     * Both include the nickname, and the body also has the logged-in user's id.
     */
    private void actionOpenEmal() {
        Uri uri = Uri.parse("mailto:feedback@mail.example");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.setData(uri);

        String title = "申请注销账号：" + UserInfoJson.infoJson.nickname;
        String body = "申请注销账号：" + UserInfoJson.infoJson.nickname + "\n" + "账号唯一标识：" + UserManager.Companion.getInstance().getUserInfo().getId() + "\n" +
                "1.后台客服审核通过后将会注销账号\n2.注销账号后将不能再被使用\n3.该账号下的所有信息将会被删除掉";
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(intent, "请选择邮件应用"));
    }

    /**
     * One dialog for three actions chosen by type. Type 0 is logout, where the positive button
     * also clears stored user data. Type 1 unbinds WeChat, and type 2 starts the account-deletion
     * mail. For example, type 2 uses the register_app message and its positive button calls
     * actionOpenEmal.
     */
    private void showSignOutDialog(int type) {
        SpannableString positiveText = new SpannableString("清空并退出");
        SpannableString negativeText = new SpannableString("保留并退出");
        if (type == 1) {
            positiveText = new SpannableString("确认");
            negativeText = new SpannableString("取消");
        } else if (type == 2) {
            positiveText = new SpannableString("继续注销");
            negativeText = new SpannableString("取消");
        }

        positiveText.setSpan(new ForegroundColorSpan(getColorById(R.color.new_title_color)), 0, positiveText.length(), 0);
        negativeText.setSpan(new ForegroundColorSpan(getColorById(R.color.new_title_color)), 0, negativeText.length(), 0);

        // Starts from the unbind message, which is what type 1 keeps; types 2 and 0 replace it.
        int message = R.string.unbing_wx;
        if (type == 2) {
            message = R.string.register_app;
        } else if (type == 0) {
            message = R.string.logout_tip;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("温馨提示").setMessage(message)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                        if (type == 2) {
                            UserCenterActivity.this.actionOpenEmal();
                        } else if (type == 0) {
                            UserManager.Companion.getInstance().onLogout();
                            UserDataKit.clearData();
                            UserCenterActivity.this.finish();
                        } else if (type == 1) {
                            UserCenterActivity.this.logoutWxApp();
                        }
                    }
                }).setNegativeButton(negativeText, (DialogInterface dialogInterface, int i) -> {
                    dialogInterface.cancel();

                    //keep user data and finish user center activity
                    if (type == 0) {
                        UserManager.Companion.getInstance().onLogout();
                        finish();
                    }
                }).setCancelable(true);

        AlertDialog dialog = builder.create();
        // Button colors are set in the show listener because AlertDialog buttons exist only once
        // the dialog is shown; in night theme they are left unchanged.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (!SettingsStoreUtils.isNightTheme(AppContext.getInstance())) {
                    positive.setTextColor(getColorById(R.color.bg_black));
                    negative.setTextColor(getColorById(R.color.bg_black));
                }
            }
        });
        dialog.show();
    }

    /**
     * Opens a full-screen bottom popup with a date picker that starts 20 years before today's
     * date. Tapping the background or cancel closes it without saving. OK writes the date into
     * infoJson.birthday and redraws the row at postion.
     */
    public void showDatePickerView(int postion) {
        PopupWindow popupWindow = new PopupWindow(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(this).inflate(R.layout.date_picker_layout, null, false);
        popupWindow.setContentView(view);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        view.setOnClickListener((view1) -> {
            popupWindow.dismiss();
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override    public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        DatePicker datePicker = view.findViewById(R.id.date_picker);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        int yearV = year - 20;
        long currentDate = System.currentTimeMillis();

        // selectable range: between about 70 and 10 years ago
        datePicker.setMaxDate(currentDate - 315360000000L);
        datePicker.setMinDate(currentDate - 2207520000000L);
        // The change listener is empty; the value is read from the picker only when OK is tapped.
        datePicker.init(yearV, month, day, (datePicker1, i, i1, i2) -> {
        });

        view.findViewById(R.id.ok).setOnClickListener((view1) -> {
            popupWindow.dismiss();
            int yearV2 = datePicker.getYear();
            // DatePicker months count from 0, so 1 is added. The parts are joined without zero
            // padding: 5 March 2000 becomes "2000-3-5".
            int monthV2 = datePicker.getMonth() + 1;
            int dayV2 = datePicker.getDayOfMonth();
            String dateString = yearV2 + "-" + monthV2 + "-" + dayV2;
            UserInfoJson.infoJson.birthday = dateString;
            userAdapter.notifyItemChanged(postion);
        });
    }

    /**
     * Set by any "bing_wx_action" broadcast while the activity is registered. It marks the account
     * as bound and redraws every row, including the WeChat row.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UserInfoJson.infoJson.isBindWx = true;
            userAdapter.notifyDataSetChanged();
        }
    };


}
