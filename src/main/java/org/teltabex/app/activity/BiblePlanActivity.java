/*
 * Shows one reading plan chosen by id: the id arrives in the launching Intent, loadData fetches
 * the plan through the API service, and updateBiblePlan fills a blurred banner header and then
 * downloads the plan's item list as JSON for the adapter. The RecyclerView holds a header view
 * above the plan rows, so adapter row positions sit one above the item indexes. Tapping a row with
 * a section opens the reader at its start and marks it checked, while tapping a row's CheckBox
 * toggles its checked flag.
 */
package org.teltabex.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;
import jp.wasabeef.picasso.transformations.gpu.BrightnessFilterTransformation;

import org.teltabex.app.R;
import org.teltabex.app.adapter.BiblePlanAdapter;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.model.api.ApiObserver;
import org.teltabex.app.model.bible.BiblePlanItem;
import org.teltabex.app.model.bible.BiblePlanSection;
import org.teltabex.app.utils.EasterApiCallback;
import org.teltabex.app.utils.EasterApiRequest;
import org.teltabex.easter.api.model.response.BiblePlan;
import org.teltabex.easter.api.model.response.ResultModel;

public class BiblePlanActivity extends AbsMusicControlActivity  {

    /**
     * Stays -1 when the launching Intent carries no id, and that value is still sent to the API by
     * loadData.
     */
    private long planId = -1;

    private static final String INTENT_BIBLE_PLAN_ID = "bible_plan_id";

    private RecyclerView mRecyclerView;

    private BiblePlanAdapter mAdapter;

    private View mHeadView;

    private ImageView mImageViewItemBg;
    /**
     * Last non-null plan passed to updateBiblePlan; its src locates the JSON that holds the plan
     * items.
     */
    private BiblePlan biblePlan;
    /**
     * One shared Gson instance parses every downloaded plan.
     */
    private static final Gson gson = new Gson();

    public static void start(Activity context, BiblePlan plan) {
        final Intent intent = new Intent(context, BiblePlanActivity.class);
        // Stored as a long so that getLongExtra in onCreate finds it; an int extra would be missed
        // and the -1 default returned.
        intent.putExtra(INTENT_BIBLE_PLAN_ID, (long) plan.getId());
        ActivityCompat.startActivity(context, intent, ActivityOptionsCompat.makeBasic().toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent starter = getIntent();
        planId = starter.getLongExtra(INTENT_BIBLE_PLAN_ID, -1);

        mAdapter = new BiblePlanAdapter(R.layout.bible_plan_cell);
        // The header is built before the layout is set so the banner ImageView exists before any
        // plan arrives.
        mHeadView = initHeadView();
        mAdapter.addHeaderView(mHeadView);

        setContentView(R.layout.activity_bible_plan);

        // set up the RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // mRecyclerView is assigned only in findView, so this relies on findView having already
        // run.
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view,  int position) {
                BiblePlanSection section = mAdapter.getItem(position).getSection();
                if (section != null){
                    // begin must hold at least three colon-separated integers, e.g. "1:2:3" gives
                    // 1, 2 and 3 in that order; fewer parts or non-numbers throw here.
                    String[] begin = section.getBegin().split(":");
                    BibleReadActivity.startRead(getBaseContext(),  Integer.valueOf(begin[0]), Integer.valueOf(begin[1]), Integer.valueOf(begin[2]));
                    mAdapter.getItem(position).setChecked(true);
                    // The +1 skips the header row, which takes the first adapter position ahead of
                    // item 0.
                    mAdapter.notifyItemChanged(position + 1);
                }
            }
        });

        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only CheckBox children toggle the flag; clicks on other child views are ignored.
                if (CheckBox.class.isInstance(view)) {
                    BiblePlanAdapter.Item item = mAdapter.getItem(position);
                    item.setChecked(!item.isChecked());
                    mAdapter.notifyItemChanged(position + 1);
                }
            }
        });
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void findView() {
        // Attaches mAdapter, so onCreate must have created it first or a null adapter would be
        // set.
        mRecyclerView = findViewById(R.id.recyclerview);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        startWaitingProgress();
        // Runs the request on the IO scheduler and delivers results on the main thread, where the
        // views are touched.
        ApiManager.getInstence().getDataService().getBiblePlan(planId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BiblePlan>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BiblePlan biblePlan) {
                        updateBiblePlan(biblePlan);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(BiblePlanActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                        // Progress is stopped on both the error and the completion paths, so the
                        // spinner never stays up after the request ends.
                        mAdapter.setEnableLoadMore(false);

                        stopWaitingProgress();
                    }

                    @Override
                    public void onComplete() {
                        stopWaitingProgress();
                    }
                });
    }

    protected void updateBiblePlan(BiblePlan plan) {
        // A null plan leaves the screen and the stored plan as they were.
        if (plan == null) return;
        biblePlan = plan;

        setTitle(plan.getName());
        getToolbar().setBackgroundColor(Color.TRANSPARENT);

        // Applied in order: the banner is blurred first, then darkened by a brightness shift of
        // -0.2.
        List<Transformation> transformations = new ArrayList<Transformation>();
        transformations.add(new BlurTransformation(this));
        transformations.add(new BrightnessFilterTransformation(this, -0.2f));
        Picasso.get().load(plan.getBanner()).transform(transformations).into(mImageViewItemBg);

        // Failure and unauthorized callbacks are empty, so the list simply stays empty when the
        // download fails.
        EasterApiRequest.getText(biblePlan.getSrc(), null, false, new EasterApiCallback<String>() {
            @Override
            public void onFailed(ResultModel error) {
            }

            @Override
            public void onUnAuthorization(ResultModel error) {
            }

            @Override
            public void onSuccess(String json) {
                try {
                    JsonObject planObj = gson.fromJson(json, JsonObject.class);
                    Type type = new TypeToken<ArrayList<BiblePlanItem>>(){}.getType();
                    // The JSON must be an object with an "items" array; any parse error is caught
                    // below and only printed, leaving the adapter unchanged.
                    List<BiblePlanItem> planItemList = gson.fromJson(planObj.get("items"), type);
                    mAdapter.setPlanItems(planItemList);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });

    }

    private View initHeadView() {
        // Inflated with no parent because the adapter attaches the header itself.
        View view = LayoutInflater.from(this).inflate(R.layout.header_for_bible_plan_activity, null);
        mImageViewItemBg = (ImageView) view.findViewById(R.id.img_item_bg);
        return view;
    }
}
