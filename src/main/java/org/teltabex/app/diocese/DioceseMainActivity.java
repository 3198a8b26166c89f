/*
 * Hosts one diocese's home screen. It reads the org id from the launching Intent, fetches that
 * diocese's home data and hands it to a ViewPager2 whose page is picked by a three-column segment
 * bar. homeDataModel and orgIdValue are public so the page fragments can read them through the
 * activity. The fragments call configBarOffset back to switch the navigation bar as the first page
 * scrolls. Sharing builds its link from the org id and the loaded home data, so it does nothing
 * until that data has arrived.
 */
package org.teltabex.app.diocese;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.teltabex.app.R;
import org.teltabex.app.activity.AbsMusicControlActivity;
import org.teltabex.app.common.biblebookshow.textoperation.TextLayoutUtil;
import org.teltabex.app.diocese.adapter.DioceseMainFragmentAdapter;
import org.teltabex.app.diocese.adapter.MainHomeSegmentBarAdapter;
import org.teltabex.app.diocese.model.DioceseHomeModel;
import org.teltabex.app.diocese.model.SegmentItemModel;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.realtime.RealTimeStyle;
import org.teltabex.app.utils.SettingsStoreUtils;
import org.teltabex.app.utils.SocialShare;
import org.teltabex.app.utils.StatusBarUtil;
import org.teltabex.easter.api.model.response.ResultModel;

public class DioceseMainActivity extends AbsMusicControlActivity {
    @Override
    protected void loadData() {}

    /**
     * Stores the org id under the "id" extra, the key onCreate reads back. A missing extra gives 0
     * there.
     */
    public static void startAction(Context context, int orgId) {
        Intent intent = new Intent(context, DioceseMainActivity.class);
        intent.putExtra("id", orgId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diocese_main_layout_activity);
        this.contentPage = (ViewPager2) findViewById(R.id.page_content);
        this.headerView = findViewById(R.id.header);
        // Starts hidden because page 0 is shown first. The segment handler switches it between
        // GONE and INVISIBLE on page changes.
        this.headerView.setVisibility(View.GONE);
        this.navigateBar = findViewById(R.id.navigate_bar);
        this.orgIdValue = this.getIntent().getIntExtra("id", 0);
        this.titleLabel = (TextView)findViewById(R.id.title);
        this.setTitle("");

        RealTimeStyle.customTypeId(79);
        StatusBarUtil.setLightMode(this);
        if(SettingsStoreUtils.isNightTheme(this)) {
            StatusBarUtil.setTranslucentImageHeader(this,0, null);
        }
        shareBttn = (LinearLayout) findViewById(R.id.program_button);
        // The selected state mirrors whether page 0 is shown; the segment handler keeps it in
        // step.
        shareBttn.setSelected(true);
        findViewById(R.id.program_share).setOnClickListener((v)-> {
            // Read into a local so the null check and the orgMeta reads below see the same model.
            DioceseHomeModel models = homeDataModel;
            if(models == null)
                return;

            String path1 = "m=org&org_id=" + orgIdValue;
            String linkTap = SocialShare.createShareLink(path1);
            SocialShare.umShareWebLink(this, models.orgMeta.name, models.orgMeta.logo,
                    models.orgMeta.summary, linkTap, models.orgMeta.summary);
        });

        findViewById(R.id.program_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DioceseMainActivity.this.finish();
            }
        });
        // Pages change only through the segment bar, so swiping is turned off to keep the pager
        // and the bar's highlighted index in step.
        this.contentPage.setUserInputEnabled(false);
        RecyclerView tableView = findViewById(R.id.recyclerview);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        tableView.setLayoutManager(layoutManager);

        this.barAdapter = new MainHomeSegmentBarAdapter(SegmentItemModel.createSegmentItems());
        tableView.setAdapter(this.barAdapter);
        tableView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Page 0 hides the header with GONE, so it takes no space. Other pages use
                // INVISIBLE, which hides it but keeps its space reserved.
                if(position == 0) {
                    DioceseMainActivity.this.headerView.setVisibility(View.GONE);
                } else{
                    DioceseMainActivity.this.headerView.setVisibility(View.INVISIBLE);
                }
                DioceseMainActivity.this.shareBttn.setSelected(position == 0);
                DioceseMainActivity.this.contentPage.setCurrentItem(position);
                DioceseMainActivity.this.barAdapter.changeCurrentIndex(position);
                // This runs after setCurrentItem because configBarOffset reads the pager's current
                // item. On any page but 0 it ignores the 0 offset and shows an opaque bar with the
                // title. Page 0 instead relies on its fragment's scroll callbacks.
                if(position != 0) {
                    DioceseMainActivity.this.configBarOffset(0);
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // super receives a new empty Bundle instead of outState, so nothing the base classes write
        // during this call ends up in outState.
        super.onSaveInstanceState(new Bundle());
    }


    /**
     * Read by the page fragments through the activity, for example as the org id of the book list
     * request.
     */
    public int orgIdValue;

    /**
     * 配置偏移位置，有了偏移位置，就使用这个偏移位置
     * @param offsetY
     */
    public void configBarOffset(int offsetY) {
        // On page 0, a scroll offset below 100dp gives a transparent bar with the title hidden. At
        // or past 100dp, or on any other page, the bar gets the main background colour and the
        // title shows. For example, 50dp of scroll on page 0 keeps the bar clear, while 120dp
        // makes it opaque.
        TextView label = navigateBar.findViewById(R.id.title);
        if(contentPage.getCurrentItem() == 0) {
            if(offsetY < TextLayoutUtil.dp2px(this, 100)) {
                navigateBar.setBackgroundColor(this.getColorById(R.color.transparent));
                label.setVisibility(View.INVISIBLE);
            } else{
                navigateBar.setBackgroundColor(this.getColorById(R.color.back_mainBackColor));
                label.setVisibility(View.VISIBLE);
            }
        } else{
            navigateBar.setBackgroundColor(this.getColorById(R.color.back_mainBackColor));
            label.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, but the request only goes out while homeDataModel is still
        // null.
        this.loadHomePageData();
    }

    DioceseMainFragmentAdapter contentAdapter;
    public DioceseHomeModel homeDataModel;
    private TextView titleLabel;
    private View headerView;

    private void loadHomePageData() {
        if(this.homeDataModel != null){
            return;
        }
        DioceseMainActivity thisContext = this;
        ApiManager.getInstence().getDataFullDataService().getOrgForHomeData(orgIdValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<DioceseHomeModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultModel<DioceseHomeModel> json) {
                        // The field is assigned before the null check, so null content leaves it
                        // null and the next resume asks again.
                        homeDataModel = json.getContent();
                        if(homeDataModel == null) {
                            return;
                        }
                        // The pager adapter is created only after the model exists. Its fragments
                        // can therefore copy homeDataModel from this activity when they build
                        // their views.
                        contentAdapter = new DioceseMainFragmentAdapter(thisContext);
                        contentAdapter.pageAction = 0;
                        contentAdapter.homeModel = homeDataModel;
                        contentPage.setAdapter(contentAdapter);
                        // The title text is set only once the diocese name is known, which is why
                        // onCreate clears the title first.
                        DioceseMainActivity.this.titleLabel.setText(DioceseMainActivity.this.homeDataModel.orgMeta.name);
                        contentAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
        });
    }

    private ViewPager2 contentPage;
    private View navigateBar;
    MainHomeSegmentBarAdapter barAdapter;
    private LinearLayout shareBttn;
}
