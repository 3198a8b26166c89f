/*
 * Builds the screen for the "more" tab: a vertical RecyclerView of HomeMoreItemModel rows, built
 * once in onCreateView, plus a settings button. Each onResume checks login state. While logged out
 * it clears the static userinfo and StuffCountModel.countModel.prayerCount. It then fetches the
 * user profile if it is missing and the stuff counts if prayerCount is not positive. Both requests
 * run on the io scheduler and deliver on the main thread, where they update shared state and
 * notify the adapter. Taps on items are routed by cellType in clickItemModel to activities, to app
 * sharing or to a login prompt dialog.
 */
package org.teltabex.app.module.more.widget;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.flyworkspace.utils.PackageUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.UserInfo;
import org.teltabex.app.UserInfoJson;
import org.teltabex.app.activity.SettingsActivity;
import org.teltabex.app.feedback.FeedBackListActivity;
import org.teltabex.app.fragment.BaseFragment;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.model.api.ApiObserver;
import org.teltabex.app.module.about.AboutActivity;
import org.teltabex.app.module.login.LoginActivity;
import org.teltabex.app.module.more.widget.model.StuffCountModel;
import org.teltabex.app.module.news.widget.NewsListActivity;
import org.teltabex.app.provider.UserManager;
import org.teltabex.app.utils.SettingsStoreUtils;
import org.teltabex.app.utils.SocialShare;
import org.teltabex.app.utils.StatusBarUtil;
import org.teltabex.easter.api.model.response.ResultModel;

/**
 * More fragment
 */
public class HomeMoreFragment extends BaseFragment {

    /**
     * Static, so the fetched profile is shared by every instance of this fragment and outlives any
     * one of them. onResume treats null as "not loaded yet" and resets it to null whenever the
     * user is not logged in.
     */
    public static UserInfoJson userinfo;

    private RecyclerView tableList;
    /**
     * Assigned only in createHomeMoreModels, which runs from onCreateView. onResume and
     * loadUserInfoJson use it without a null check, so they rely on the view having been created
     * first.
     */
    private MoreTableAdapter moreAdater;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.home_more_acvitity_layout, container, false);
        StatusBarUtil.setMargin(contentView, 0);
        contentView.findViewById(R.id.settings).setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), SettingsActivity.class));
        });
        //recycleview列表
        tableList = contentView.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        tableList.setLayoutManager(layoutManager);

        // Fires for clicks on child views inside rows. Position i indexes the adapter's data list,
        // whose entries are all HomeMoreItemModel objects from createHomeMoreModels, so the cast
        // holds.
        tableList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                HomeMoreItemModel model = (HomeMoreItemModel) baseQuickAdapter.getData().get(i);
                clickItemModel(model);
            }
        });

        // With the night theme the status bar is made translucent; otherwise it is switched to
        // light mode.
        if (SettingsStoreUtils.isNightTheme(requireContext())) {
            StatusBarUtil.setTranslucentNoFull(requireActivity(), 0, null);
        } else {
            StatusBarUtil.setLightMode(requireActivity());
        }

        // The list and adapter must exist before onResume, which calls
        // moreAdater.notifyDataSetChanged unguarded.
        createHomeMoreModels();
        return contentView;
    }

    /**
     * Fetches the profile and, when the content is non-null, caches it statically and persists it
     * with saveUserInfoJson. It also copies the avatar URL and nickname into UserManager's current
     * UserInfo, if there is one, and refreshes row 0.
     */
    private void loadUserInfoJson() {
        ApiManager.getInstence().getDataFullDataService()
                .getUserInfoJson()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResultModel<UserInfoJson>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultModel<UserInfoJson> model) {
                        stopWaitingProgress();

                        userinfo = model.getContent();
                        UserInfo userInfo = UserManager.Companion.getInstance().getUserInfo();
                        // A null content leaves userinfo null, so the next onResume while logged
                        // in requests it again.
                        if (userinfo != null) {
                            userinfo.saveUserInfoJson();
                            if (userInfo != null) {
                                userInfo.setIcon(userinfo.headimgurl);
                                userInfo.setNickname(userinfo.nickname);
                                // Besides setting the fields on the UserInfo object, the new
                                // nickname and icon are also passed to UserManager's update
                                // methods.
                                UserManager.Companion.getInstance().onUpdateNickName(userinfo.nickname);
                                UserManager.Companion.getInstance().onUpdateIcon(userinfo.headimgurl);
                            }
                            // Position 0 is the userinfo row, because createHomeMoreModels adds it
                            // first.
                            moreAdater.notifyItemChanged(0);
                        }
                    }

                    // Errors are ignored. userinfo stays null, so a later onResume while logged in
                    // retries the request.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        stopWaitingProgress();
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        //已退出
        if (!UserManager.Companion.getInstance().isLogin()) {
            StuffCountModel.countModel.prayerCount = 0;
            userinfo = null;
        }
        // Example: the user returns from LoginActivity after logging in, so isLogin is true and
        // userinfo is still null, and the profile is loaded here.
        if (userinfo == null && UserManager.Companion.getInstance().isLogin()) {//没有userinfo
            loadUserInfoJson();
        }

        // Called on every resume, but it returns at once while the cached prayerCount is positive.
        loadDataCountValue();
        // Rebinds all rows on each resume, so rows reflect the current login state even when no
        // request is made.
        moreAdater.notifyDataSetChanged();
    }

    //退出后回来重新下载数据
    private void loadDataCountValue() {
        // The cached count doubles as the "already loaded" flag. 0, the value onResume sets while
        // logged out, triggers a fetch, and any positive value skips it. If the response yields a
        // count of 0, the fetch repeats on the next resume.
        if (StuffCountModel.countModel.prayerCount > 0) {
            return;
        }
        ApiManager
                .getInstence()
                .getDataFullDataService()
                .getStuffJson()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResultModel<StuffCountModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultModel<StuffCountModel> stuffCountModelResultModel) {
                        StuffCountModel scm = stuffCountModelResultModel.getContent();
                        // The adapter is only notified here, so it presumably reads counts from
                        // the shared StuffCountModel.countModel. If getContent returns null,
                        // nothing is saved.
                        if (scm != null) {
                            scm.saveAction();
                        }
                        // The response arrives asynchronously, so the adapter is checked before
                        // use.
                        if (moreAdater != null) {
                            moreAdater.notifyDataSetChanged();
                        }
                    }

                    // Errors are ignored. The count keeps its previous value, so a zero count
                    // leads to a retry on a later resume.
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
     * Dispatches on the row's cellType. Types not listed, such as hisotry, actionList,
     * myCollection, mySheet and divider, do nothing here. A row with a null cellType would throw
     * NullPointerException, because switching on a null enum does.
     */
    void clickItemModel(@NonNull HomeMoreItemModel model) {
        switch (model.cellType) {
            case userinfo:
                // A logged-in user goes to UserCenterActivity; everyone else is sent to
                // LoginActivity instead.
                if (UserManager.Companion.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), UserCenterActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                break;
            case help:
                NewsListActivity.openTag(getActivity(), 7642L);
                break;
            case share:
                SocialShare.shareApp(requireActivity());
                break;
            case about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case feedback:
                if (UserManager.Companion.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), FeedBackListActivity.class));
                } else {
                    //创建一个SpannableString对象，包含您自定义的文本
                    SpannableString positiveLabel = new SpannableString("\u767b\u5f55");
                    //设置字体颜色
                    positiveLabel.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.new_title_color)), 0, positiveLabel.length(), 0);

                    //创建一个SpannableString对象，包含您自定义的文本
                    SpannableString negativeLabel = new SpannableString(getString(android.R.string.cancel));
                    //设置字体颜色
                    negativeLabel.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.new_title_color)), 0, negativeLabel.length(), 0);

                    // The dialog is created instead of being shown straight from the builder, so
                    // that an OnShowListener can be attached before it appears.
                    final androidx.appcompat.app.AlertDialog dialog = new AlertDialog.Builder(requireContext())
                            .setTitle("\u63d0\u793a")
                            .setMessage("\u4e3a\u65b9\u4fbf\u60a8\u53ca\u65f6\u63a5\u6536\u53cd\u9988\u8fdb\u5ea6\uff0c\u8bf7\u767b\u5f55\u8d26\u53f7\u3002")
                            .setCancelable(true)
                            .setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                    // Login is started first, then the prompt is dismissed.
                                    dialogInterface.cancel();
                                }
                            })
                            .setNegativeButton(negativeLabel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.cancel();
                                }
                            })
                            .create();
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface d) {
                            // Done in onShow because the dialog's buttons are only available once
                            // the dialog has been shown.
                            Button positiveButton = dialog.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE);
                            Button negativeButton = dialog.getButton(androidx.appcompat.app.AlertDialog.BUTTON_NEGATIVE);

                            // 日间模式下的文字颜色
                            if (!SettingsStoreUtils.isNightTheme(AppContext.getInstance())) {
                                positiveButton.setTextColor(DrawableTintColor.getColor(R.color.bg_black));
                                negativeButton.setTextColor(DrawableTintColor.getColor(R.color.bg_black));
                            }
                        }
                    });
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    //==================列表设置============================

    void createHomeMoreModels() {
        // Order matters: the userinfo row must stay at index 0, because loadUserInfoJson refreshes
        // position 0.
        List<HomeMoreItemModel> list = new ArrayList<>();
        list.add(new HomeMoreItemModel(HomeMoreItemModel.MoreCellType.userinfo));//用户基础信息

        //关注/下载/历史记录
        HomeMoreItemModel guanzhuxiazai = new HomeMoreItemModel(HomeMoreItemModel.MoreCellType.hisotry);
        guanzhuxiazai.title = "\u5173\u6ce8/\u4e0b\u8f7d/\u5386\u53f2\u8bb0\u5f55";
        list.add(guanzhuxiazai);

        //常用经文，快搜教堂
        HomeMoreItemModel commonLongness = new HomeMoreItemModel(HomeMoreItemModel.MoreCellType.actionList);
        commonLongness.title = "\u5e38\u7528\u7ecf\u6587/\u5feb\u641c\u6559\u5802";
        list.add(commonLongness);

        //我的收藏
        HomeMoreItemModel myFavorite = new HomeMoreItemModel(HomeMoreItemModel.MoreCellType.myCollection);
        myFavorite.title = "\u6211\u7684\u6536\u85cf";
        list.add(myFavorite);

        //我的歌单
        HomeMoreItemModel mySheetList = new HomeMoreItemModel(HomeMoreItemModel.MoreCellType.mySheet);
        mySheetList.title = "\u6211\u7684\u6b4c\u5355";
        list.add(mySheetList);

        //分割栏1
        HomeMoreItemModel sp1 = new HomeMoreItemModel(HomeMoreItemModel.MoreCellType.divider);
        sp1.title = "\u5206\u5272\u680f1";
        list.add(sp1);

        //帮助说明
        HomeMoreItemModel itemHelp = new HomeMoreItemModel(R.layout.corner_label_text_layout);
        itemHelp.cellType = HomeMoreItemModel.MoreCellType.help;
        itemHelp.title = "\u5e2e\u52a9\u8bf4\u660e";
        // isFirst and isLastItem mark the first and last rows of each group of corner-label rows
        // between dividers: help and feedback, then share and about.
        itemHelp.isFirst = true;
        list.add(itemHelp);

        //用户反馈
        HomeMoreItemModel itemCloudHanks = new HomeMoreItemModel(R.layout.corner_label_text_layout);
        itemCloudHanks.title = "\u7528\u6237\u53cd\u9988";
        itemCloudHanks.cellType = HomeMoreItemModel.MoreCellType.feedback;
        itemCloudHanks.isLastItem = true;
        list.add(itemCloudHanks);

        //分割栏2
        HomeMoreItemModel sp2 = new HomeMoreItemModel(HomeMoreItemModel.MoreCellType.divider);
        sp2.title = "\u5206\u5272\u680f2";
        // sp1 keeps isHeader false, while sp2 and sp3 set it to true.
        sp2.isHeader = true;
        list.add(sp2);

        //分享好友
        HomeMoreItemModel itemShare = new HomeMoreItemModel(R.layout.corner_label_text_layout);
        itemShare.cellType = HomeMoreItemModel.MoreCellType.share;
        itemShare.title = "\u5206\u4eab\u597d\u53cb";
        itemShare.isFirst = true;
        list.add(itemShare);

        //关于万有真原
        HomeMoreItemModel itemAbout = new HomeMoreItemModel(R.layout.corner_label_text_layout);
        itemAbout.title = "\u5173\u4e8e\u4e07\u6709\u771f\u539f";
        itemAbout.isLastItem = true;
        itemAbout.cellType = HomeMoreItemModel.MoreCellType.about;
        // Right-hand text ends with PackageUtils' version name followed by the version code in
        // parentheses.
        itemAbout.rightText = "\u5f53\u524d\u7248\u672c\uff1a" + PackageUtils.getVersionName(getContext()) + "(" + PackageUtils.getVersionCode(getContext()) + ")";
        list.add(itemAbout);

        //分割栏1
        HomeMoreItemModel sp3 = new HomeMoreItemModel(HomeMoreItemModel.MoreCellType.divider);
        sp3.title = "\u5206\u5272\u680f1";
        sp3.isHeader = true;
        list.add(sp3);

        // Each onCreateView builds a new list and adapter, replacing whatever moreAdater held
        // before.
        moreAdater = new MoreTableAdapter(list);
        tableList.setAdapter(moreAdater);
    }
}
