/*
 * Builds one of three pick lists, hands it to OrganizationListAdapter as groups, and records the
 * tapped entry before closing. onCreate chooses the list from the type passed by start. It then
 * either fills the adapter straight from the static tables, or fetches the dioceses on an io
 * thread and fills the adapter on the main thread. The groups field and the adapter always hold
 * the same list, because the child click listener looks up the picked entry in groups by the
 * positions the adapter reports. onPick is the only exit that keeps a result: it writes to the
 * settings or to the shared UserInfoJson.infoJson, then finishes.
 */
package org.teltabex.app.module.more.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.UserInfoJson;
import org.teltabex.app.UserInfoJson.UserGenderType;
import org.teltabex.app.activity.BaseActivity;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.model.newMusic.NameIDJson;
import org.teltabex.app.module.more.widget.adapter.OrganizationListAdapter;
import org.teltabex.app.module.more.widget.model.BaptismalNameModel;
import org.teltabex.app.module.more.widget.model.OrgnaizationItemJson;
import org.teltabex.app.utils.SettingsStoreUtils;
import org.teltabex.easter.api.model.response.ResultModel;

/**
 * Picks one entry from an alphabetical list (grouped by the pinyin initial) and closes: the nation
 * whose dialling code goes before phone numbers, the user's diocese (org/list), or the baptismal
 * name, offered for the user's gender. The diocese and name go into UserInfoJson.infoJson, which
 * the user centre uploads when it closes; the nation is saved in the settings.
 */
public class OrganizationActivity extends BaseActivity {

    /**
     * The constant's name travels through the intent extra, so renaming a constant changes which
     * names valueOf accepts.
     */
    public enum ListViewType {
        nationCodeList,
        orgList,
        holyName
    }

    private static final String EXTRA_LIST_TYPE = "list_type";
    /**
     * org/list type of the dioceses.
     */
    private static final int ORG_TYPE_DIOCESE = 1;

    /**
     * Nations and regions with their dialling codes; the code is the id.
     */
    private static final Object[][] NATION_CODES = {
            {"中国大陆", 86}, {"中国香港", 852}, {"中国澳门", 853}, {"中国台湾", 886},
            {"美国", 1}, {"加拿大", 1}, {"墨西哥", 52}, {"巴西", 55}, {"阿根廷", 54}, {"智利", 56},
            {"英国", 44}, {"爱尔兰", 353}, {"法国", 33}, {"德国", 49}, {"意大利", 39}, {"梵蒂冈", 379},
            {"西班牙", 34}, {"葡萄牙", 351}, {"荷兰", 31}, {"比利时", 32}, {"瑞士", 41}, {"奥地利", 43},
            {"瑞典", 46}, {"挪威", 47}, {"丹麦", 45}, {"芬兰", 358}, {"波兰", 48}, {"俄罗斯", 7},
            {"日本", 81}, {"韩国", 82}, {"新加坡", 65}, {"马来西亚", 60}, {"泰国", 66}, {"越南", 84},
            {"菲律宾", 63}, {"印度尼西亚", 62}, {"缅甸", 95}, {"柬埔寨", 855}, {"印度", 91},
            {"以色列", 972}, {"阿联酋", 971}, {"埃及", 20}, {"南非", 27}, {"尼日利亚", 234}, {"肯尼亚", 254},
            {"澳大利亚", 61}, {"新西兰", 64}
    };

    /**
     * Common baptismal names as the Chinese Church writes them.
     */
    private static final String[] MALE_NAMES = {
            "若瑟", "伯多禄", "保禄", "若望", "雅各伯", "安德肋", "斐理伯", "多默", "玛窦", "马尔谷",
            "路加", "巴尔多禄茂", "西满", "达陡", "玛弟亚", "斯德望", "弥额尔", "加俾额尔", "辣法厄尔",
            "方济各", "方济各沙勿略", "多明我", "依纳爵", "奥斯定", "本笃", "安多尼", "味增爵", "类思",
            "良", "额我略", "亚巴郎", "达味", "达尼尔", "若亚敬"
    };
    /**
     * baptismalNames adds these after MALE_NAMES, which holds 34 names with ids 0 to 33, so these
     * names take ids from 34 upward.
     */
    private static final String[] FEMALE_NAMES = {
            "玛利亚", "亚纳", "德肋撒", "小德肋撒", "玛尔大", "玛利亚玛达肋纳", "依撒伯尔", "路济亚",
            "加大利纳", "则济利亚", "亚加大", "依搦斯", "莫尼加", "加辣", "玛加利大", "罗撒", "伯尔纳德",
            "芳济加", "斐乐敏纳", "赫肋纳", "巴尔巴拉", "亚纳斯大西亚", "撒辣", "路得", "友弟德", "艾斯德尔"
    };

    private ListViewType listType;
    private OrganizationListAdapter listAdapter;
    /**
     * Starts empty so a child lookup always has a list; showList replaces it rather than filling
     * it.
     */
    private List<OrgnaizationItemJson> groups = new ArrayList<>();
    /**
     * Holds the diocese request so onDestroy can drop it; it stays null for the two local lists.
     */
    private Disposable disposable;

    public static void start(Context context, ListViewType type) {
        Intent intent = new Intent(context, OrganizationActivity.class);
        // Passes the constant's name, which onCreate turns back with valueOf.
        intent.putExtra(EXTRA_LIST_TYPE, type.name());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra(EXTRA_LIST_TYPE);
        // A missing extra means the nation list. listType is set before the layout is built
        // because findView copies it into the adapter.
        listType = type == null ? ListViewType.nationCodeList : ListViewType.valueOf(type);
        setContentView(R.layout.organization_list_activity);
        switch (listType) {
            case orgList:
                setTitle("选择教区");
                loadOrganizations();
                break;
            case holyName:
                setTitle("选择圣名");
                // Local lists show at once; showList needs listAdapter, which findView creates
                // once the layout is set.
                showList(baptismalNames());
                break;
            default:
                setTitle("选择国家/地区");
                showList(nationCodes());
                break;
        }
    }

    @Override
    protected void findView() {
        ExpandableListView listView = findViewById(R.id.expandlist);
        listAdapter = new OrganizationListAdapter(listView);
        listAdapter.listType = listType;
        listView.setAdapter(listAdapter);
        // Every group stays open.
        listView.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
        listView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            // groupPosition and childPosition index the same groups list the adapter shows;
            // returning true consumes the tap.
            onPick(groups.get(groupPosition).list.get(childPosition));
            return true;
        });
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    private void showList(List<NameIDJson> items) {
        List<OrgnaizationItemJson> list = OrgnaizationItemJson.createItemJsonList(items);
        // createItemJsonList may return null; an empty list keeps both the child lookup and the
        // adapter non-null.
        groups = list == null ? new ArrayList<>() : list;
        listAdapter.setDataSourceList(groups);
    }

    private void onPick(NameIDJson item) {
        switch (listType) {
            case nationCodeList:
                SettingsStoreUtils.saveCurrentUserNation(item);
                break;
            case orgList:
                // Without a loaded infoJson the pick is dropped, yet the screen still finishes.
                if (UserInfoJson.infoJson != null) {
                    List<NameIDJson> organizations = new ArrayList<>();
                    organizations.add(item);
                    // A fresh one-item list replaces any earlier dioceses, so the user ends with
                    // exactly the picked one.
                    UserInfoJson.infoJson.organizationList = organizations;
                }
                break;
            case holyName:
                if (UserInfoJson.infoJson != null) {
                    // Only the name is kept; the id from baptismalNames is not stored.
                    UserInfoJson.infoJson.baptismalName = item.name;
                }
                break;
        }
        finish();
    }

    private static List<NameIDJson> nationCodes() {
        List<NameIDJson> list = new ArrayList<>();
        for (Object[] nation : NATION_CODES) {
            // Each row must be {String, Integer} or the casts fail. Two rows share code 1, so the
            // id alone does not single out one nation.
            list.add(new NameIDJson((String) nation[0], (Integer) nation[1]));
        }
        return list;
    }

    /**
     * The names for the user's gender; all of them when it is not told.
     */
    private static List<NameIDJson> baptismalNames() {
        List<BaptismalNameModel> models = new ArrayList<>();
        // Ids are positions in this combined male-then-female list, so they stay the same whether
        // or not the gender filter applies. For example, the first female name is 34 in both
        // cases.
        addNames(models, MALE_NAMES, UserGenderType.male.getTypeInt());
        addNames(models, FEMALE_NAMES, UserGenderType.female.getTypeInt());
        // No infoJson counts as secret, and any value other than male or female turns the filter
        // off, so every name is shown.
        int gender = UserInfoJson.infoJson == null ? UserGenderType.secret.getTypeInt() : UserInfoJson.infoJson.getGender();
        boolean filter = gender == UserGenderType.male.getTypeInt() || gender == UserGenderType.female.getTypeInt();
        List<NameIDJson> list = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            BaptismalNameModel model = models.get(i);
            if (!filter || model.gender == gender) {
                list.add(new NameIDJson(model.name, i));
            }
        }
        return list;
    }

    private static void addNames(List<BaptismalNameModel> models, String[] names, int gender) {
        for (String name : names) {
            BaptismalNameModel model = new BaptismalNameModel();
            model.name = name;
            model.gender = gender;
            models.add(model);
        }
    }

    private void loadOrganizations() {
        // The spinner is stopped in onNext and onError; onComplete does nothing.
        startWaitingProgress();
        ApiManager.getInstence().getDataFullDataService().getOrgAllList(ORG_TYPE_DIOCESE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<List<NameIDJson>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can cut off an answer that arrives after the screen
                        // closes.
                        disposable = d;
                    }

                    @Override
                    public void onNext(ResultModel<List<NameIDJson>> result) {
                        stopWaitingProgress();
                        // A null result, null content or an empty list all end with a toast and an
                        // empty list, so nothing can be picked.
                        List<NameIDJson> list = result == null ? null : result.getContent();
                        if (list == null || list.isEmpty()) {
                            showToast("暂无可选的教区");
                            showList(Collections.emptyList());
                            return;
                        }
                        showList(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list keeps what it showed, which is empty because nothing
                        // else fills it on this path.
                        stopWaitingProgress();
                        showToast("加载失败，请稍后再试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Only set for the diocese list, hence the null check.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
