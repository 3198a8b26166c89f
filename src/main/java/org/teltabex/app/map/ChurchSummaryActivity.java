/*
 * Shows a church detail screen with two tabs, basic info and introduction, plus donate and share
 * buttons. It is started either with a full ChurchItemModel or with just a church id. In both
 * cases loadData fetches the church from the API on an I/O thread, then on the main thread stores
 * the result and builds the pager through updateCurrentUI. Donate and share read the stored model
 * and do nothing while it is null. As a web video client, it hides the content layout while a
 * full-screen video plays in the video container.
 */
package org.teltabex.app.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.teltabex.app.R;
import org.teltabex.app.activity.AbsMusicControlActivity;
import org.teltabex.app.dialog.WechatPayPopupWindow;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.PayConfig;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.model.api.ApiObserver;
import org.teltabex.app.share.ShareCardActivity;
import org.teltabex.app.share.ShareContentJson;
import org.teltabex.app.utils.CustomWebVideoClient;
import org.teltabex.app.utils.ImageUtils;
import org.teltabex.app.wxapi.PayConfigStateModel;

public class ChurchSummaryActivity extends AbsMusicControlActivity implements CustomWebVideoClient {

    /**
     * The same extra key carries either a serialized model or an int id; onCreate tells them apart
     * by reading the int with -1 as the default.
     */
    private static final String modelKey = "modelKey";
    View videoContent;
    View contentLayout;
    private ChurchItemModel itemModel;
    private int churchId;
    private ViewPager2 mViewPager;
    private TabLayout mTabLayout;

    /**
     * The context must be an Activity because of the cast; the result is requested with code 1.
     */
    public static void startIntent(@NonNull Context context, ChurchItemModel itemModel) {
        Intent intent = new Intent(context , ChurchSummaryActivity.class);
        intent.putExtra(modelKey, itemModel);
        ((Activity)context).startActivityForResult(intent, 1);
    }

    public static void startIntent(@NonNull Context context, int cid) {
        Intent intent = new Intent(context , ChurchSummaryActivity.class);
        intent.putExtra(modelKey, cid);
        ((Activity)context).startActivityForResult(intent, 1);
    }

    @Override
    protected void loadData() {
        // When the screen was started with a model, its id is used; when it was started with an
        // id, churchId already holds it from onCreate.
        if (itemModel != null) {
            churchId = itemModel.id;
        }

        ApiManager.getInstence().getDataService().getChurchInfo(churchId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ChurchItemModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        showToast(throwable.toString());
                    }

                    @Override
                    public void onNext(@NonNull ChurchItemModel model) {
                        if (model == null) return;
                        // The fetched model replaces any model passed in, so the tabs show the
                        // fetched data.
                        itemModel = model;
                        updateCurrentUI();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }


    /**
     * Scales the bitmap to 250x250 and fills a web-type share with the church name, address, link
     * and a program path keyed by the church id. The content is handed over through a static field
     * on ShareCardActivity, which is set before the popup is created.
     */
    private void shareBitMapAction(Bitmap bitmap) {
        Bitmap temp = ImageUtils.createRect(bitmap, 250, 250, 0);
        ShareContentJson json = new ShareContentJson();
        json.title = itemModel.name;
        json.content = itemModel.address;
        json.shareURL = itemModel.getShareURL();
        json.isProgram = true;
        json.path = "pages/church/detail?id=" + itemModel.id;
        json.shareImage = temp;
        json.contentType = ShareContentJson.ShareContentType.web;

        ShareCardActivity.shareModel = json;
        new ShareCardActivity(this).sharePopWindown();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A result of -1 means the int extra was absent, so the intent carried a model instead.
        churchId = getIntent().getIntExtra(modelKey, -1);
        if (churchId == -1) {
            itemModel = (ChurchItemModel)getIntent().getSerializableExtra(modelKey);
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.church_info_page_view_layout);

        videoContent = findViewById(R.id.video);
        contentLayout = findViewById(R.id.content_layout);


        mViewPager = (ViewPager2)findViewById(R.id.view_pager);
        mTabLayout = (TabLayout)findViewById(R.id.radio_tabs);
        mTabLayout.setSelectedTabIndicatorColor(getColorById(R.color.transparent));
        mViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        TextView donateBtn = findViewById(R.id.donate_us);
        // The donate button's visibility and label come from the stored church pay config: it is
        // hidden when disabled, and its label is replaced only by non-empty text.
        PayConfigStateModel model = PayConfigStateModel.PayConfigType.church.readItem();
        if (!model.enabled) {
            donateBtn.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(model.text)) {
            donateBtn.setText(model.text);
        }

        donateBtn.setSelected(true);
        donateBtn.setOnClickListener(v -> {
            if (itemModel == null) return;
            PayConfig payConfig = new PayConfig(1, itemModel.id, "church", itemModel.name, itemModel.name, getResources().getString(R.string.logo_uri));
            WechatPayPopupWindow window = new WechatPayPopupWindow(this, payConfig);
            window.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        });

        View share = findViewById(R.id.share);
        share.setOnClickListener(v -> {
            if (itemModel == null) return;
            // Without a cover URL, a bundled default drawable is shared; otherwise the image is
            // loaded and shared through the callback.
            if (TextUtils.isEmpty(itemModel.coverImage)) {
                Bitmap bitmap = DrawableTintColor.convertBitMap(R.drawable.defult_ch,  -1);
                shareBitMapAction(bitmap);
            } else {
                ImageUtils.loadImageURlBitMap(itemModel.coverImage, this::shareBitMapAction);
            }
        });
    }

    /**
     * Each time data arrives, builds a fresh pager adapter for the current model and attaches tab
     * titles: position 0 is basic info, and any other position is the introduction.
     */
    private void updateCurrentUI() {
        setTitle(itemModel.shortName);
        PageStateAdapter adapter = new PageStateAdapter(getSupportFragmentManager(),
                getLifecycle(), itemModel);
        adapter.activity = this;
        mViewPager.setAdapter(adapter);
        new TabLayoutMediator(mTabLayout, mViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(position == 0 ? "基本信息" : "教堂简介");
            }
        }).attach();
    }

    @Override
    public FrameLayout getCurrentLayout() {
        // The video container that the web video client uses for full-screen playback.
        return findViewById(R.id.video);
    }

    @Override
    public void onHideCustomView() {
        // The main content is shown again when the full-screen view closes and hidden while it is
        // open.
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowCustomView() {
        contentLayout.setVisibility(View.GONE);
    }
}
