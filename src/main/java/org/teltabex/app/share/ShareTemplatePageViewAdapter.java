/*
 * Supplies a ViewPager with prebuilt share-card pages, each a vertical RecyclerView of template
 * sections. The constructor used decides the mode. Without a plan, reading-plan or group model,
 * pages come from the shared ShareCardActivity.shareModel; with one of those models, a single page
 * renders it. Pages are built in refresCurrentRecycleView and kept in mViewList, while
 * instantiateItem and destroyItem only attach and detach them.
 */
package org.teltabex.app.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.module.bible.planModel.JoinGroupModel;
import org.teltabex.app.module.bible.planModel.MyReadingPlanMetaModel;
import org.teltabex.app.module.bible.planModel.PlanBaseItemModel;

public class ShareTemplatePageViewAdapter extends PagerAdapter {
    private final Context mContext;
    /**
     * Holds every page view for the adapter's lifetime, and the pager position is the index into
     * this list.
     */
    private final List<View> mViewList = new ArrayList<>();

    private PlanBaseItemModel planBaseItemModel;
    private MyReadingPlanMetaModel myReadingPlanMetaModel;
    private JoinGroupModel joinGroupModel;


    /**
     * Leaves all three models null, so the refresh below takes the shared-content path.
     */
    public ShareTemplatePageViewAdapter(Context context){
        this.mContext = context;
        this.refresCurrentRecycleView(false);
    }

    /**
     * The model field is set before the refresh because the refresh reads it to choose the
     * single-page path. The same order holds in the other model constructors.
     */
    public ShareTemplatePageViewAdapter(Context context, JoinGroupModel joinGroupModel){
        this.mContext = context;
        this.joinGroupModel = joinGroupModel;
        this.refresCurrentRecycleView(false);
    }

    public ShareTemplatePageViewAdapter(Context context, MyReadingPlanMetaModel myReadingPlanMetaModel){
        this.mContext = context;
        this.myReadingPlanMetaModel = myReadingPlanMetaModel;
        this.refresCurrentRecycleView(false);
    }

    public ShareTemplatePageViewAdapter(Context context, PlanBaseItemModel planBaseItemModel){
        this.mContext = context;
        this.planBaseItemModel = planBaseItemModel;
        this.refresCurrentRecycleView(false);
    }

    public void setViewAtListIndex(int position, boolean selected) {

    }

    /**
     * On the shared-content path, the first call builds the pages and later calls only rebind row
     * 0 of each page. On the model path, each call inflates and appends one more page.
     */
    public void refresCurrentRecycleView(boolean isShareJoinGroup) {
        //分享的不是计划活动：已有页面时刷新，否则初始化加载；
        if (this.planBaseItemModel == null && this.myReadingPlanMetaModel == null && this.joinGroupModel == null) {
            // Pages already exist, so only the first section of each list is rebound instead of
            // rebuilding the pages.
            if (!mViewList.isEmpty()) {
                for (View view : mViewList) {
                    RecyclerView recyclerview = view.findViewById(R.id.recyclerview);
                    ShareCardListItemAdapter shareCardListItemAdapter = (ShareCardListItemAdapter) recyclerview.getAdapter();
                    if (shareCardListItemAdapter != null) {
                        shareCardListItemAdapter.notifyItemChanged(0);
                    }
                }
            } else {
                //这里进行初始化加载
                ShareContentJson shareContentJson = ShareCardActivity.shareModel;
                // Without shared content no page is built and getCount stays 0.
                if (shareContentJson == null) return;
                for (int i = 0; i < 4; i++) {
                    // The loop index doubles as the template type. Bible content gets four pages
                    // with types 0 to 3, home content gets only the type 3 long-image page, and
                    // any other content type gets none.
                    if( (shareContentJson.contentType == ShareContentJson.ShareContentType.home && i == 3) ||
                            shareContentJson.contentType == ShareContentJson.ShareContentType.bible) {
                        @SuppressLint("InflateParams") View view = View.inflate(mContext, R.layout.share_card_item_layout, null);
                        RecyclerView recyclerview = view.findViewById(R.id.recyclerview);
                        view.setBackgroundColor(DrawableTintColor.getColor(R.color.colorWhite));
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
                        recyclerview.setLayoutManager(linearLayoutManager);
                        ShareCardListItemAdapter shareCardListItemAdapter = new ShareCardListItemAdapter(ShareTemplateModel.getTemplateList(i));

                        recyclerview.setAdapter(shareCardListItemAdapter);
                        mViewList.add(view);
                    }
                }
            }
        }
        else{
            //这里进行活动的绘制；
            View view = View.inflate(mContext, R.layout.share_card_item_layout, null);
            ImageView imageView = view.findViewById(R.id.share_back_image);
            imageView.setVisibility(View.VISIBLE);
            RecyclerView recyclerview = view.findViewById(R.id.recyclerview);
            view.setBackgroundColor(DrawableTintColor.getColor(R.color.colorWhite));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
            recyclerview.setLayoutManager(linearLayoutManager);
            // Precedence is reading-plan meta first, then the group model. biblePlanDeital is used
            // only when just planBaseItemModel is set.
            ShareTemplateModel.TemplateModel templateModel = ShareTemplateModel.TemplateModel.biblePlanDeital;
            if(this.myReadingPlanMetaModel != null){
                templateModel = ShareTemplateModel.TemplateModel.finishedDayPlan;
            }
            else if(this.joinGroupModel != null){
                templateModel = ShareTemplateModel.TemplateModel.share_group;
            }
            ShareTemplateModel shareTemplateModel = new ShareTemplateModel(templateModel);
            List<ShareTemplateModel> list = new ArrayList<ShareTemplateModel>();
            list.add(shareTemplateModel);
            ShareCardListItemAdapter shareCardListItemAdapter = new ShareCardListItemAdapter(list);
            // All three models are passed to the list adapter, nulls included, so it can draw
            // whichever section was picked.
            shareCardListItemAdapter.planBaseItemModel = planBaseItemModel;
            shareCardListItemAdapter.myReadingPlanMetaModel = myReadingPlanMetaModel;
            shareCardListItemAdapter.joinGroupModel = joinGroupModel;
            recyclerview.setAdapter(shareCardListItemAdapter);
            mViewList.add(view);
        }
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A position past the end of the list returns null and adds nothing to the container.
        if( mViewList.size() > position ) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }
        else {
            return null;
        }
    }

    public View getContentViewAt(int position) {
        if( mViewList.size() > position ) {
            return mViewList.get(position);
        }
        else {
            return null;
        }
    }

    /**
     * Only detaches the view; it stays in mViewList so instantiateItem can attach the same
     * instance again.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if( mViewList.size() > position ) {
            container.removeView(mViewList.get(position));
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as gone after notifyDataSetChanged, so it
        // destroys and re-instantiates them from mViewList.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the very view it added.
        return view == object;
    }
}
