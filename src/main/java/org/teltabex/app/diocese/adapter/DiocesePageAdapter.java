/*
 * Renders the diocese home page and its article and audio lists as one multi-type RecyclerView
 * list. The constructor maps each item type key to a layout, and convert binds each row by its
 * type. The section rows (header, latest audio, latest articles, common books) fill themselves
 * through the public config methods, which find their row's holder in helpMap. Those methods can
 * be called again when homeDataModel or bookList arrive later, but they change nothing until the
 * matching row has been bound once. Article rows record read state in SettingsStoreUtils under
 * keys of the form orgId_articleId and turn grey once read.
 */
package org.teltabex.app.diocese.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.picasso.transformations.BlurTransformation;
import jp.wasabeef.picasso.transformations.gpu.BrightnessFilterTransformation;

import org.teltabex.app.R;
import org.teltabex.app.activity.AlbumInfoActivity;
import org.teltabex.app.diocese.DioceseMainActivity;
import org.teltabex.app.diocese.model.BookEntityModel;
import org.teltabex.app.diocese.model.DioceseHomeModel;
import org.teltabex.app.diocese.model.DioceseItemModel;
import org.teltabex.app.diocese.model.DiocesePageModel;
import org.teltabex.app.diocese.model.LatestNewsModel;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.module.news.widget.NewsDetailedActivity;
import org.teltabex.app.musicv2.layout.PerScrollHoritalAdapter;
import org.teltabex.app.musicv2.model.DataItemForValueJsonType;
import org.teltabex.app.musicv2.model.MusicDetialJson;
import org.teltabex.app.utils.ImageUtils;
import org.teltabex.app.utils.SettingsStoreUtils;

public class DiocesePageAdapter extends BaseMultiItemQuickAdapter<DiocesePageModel, BaseViewHolder> {
    public int orgId;

    /**
     * Holds the most recently bound holder for each item type key. A later bind of the same type
     * replaces it, so for a type used by several rows only the last-bound one is reachable.
     */
    private  final Map<Integer, BaseViewHolder> helpMap = new HashMap<>();
    public DiocesePageAdapter(List<DiocesePageModel> data) {
        super(data);
        // Section types use their own layout id as the type key, while types 1, 2 and 3 are small
        // keys. Type 1 reuses the new-article layout but is bound as a book grid.
        this.addItemType(R.layout.diocese_main_header_layout,R.layout.diocese_main_header_layout);
        this.addItemType(R.layout.diocese_main_new_article_cell_layout,R.layout.diocese_main_new_article_cell_layout);
        this.addItemType(R.layout.our_lisenter_book_layout_cell,R.layout.our_lisenter_book_layout_cell);
        this.addItemType(1,R.layout.diocese_main_new_article_cell_layout);
        this.addItemType(R.layout.diocese_home_article_cell_layout,R.layout.diocese_home_article_cell_layout);
        this.addItemType(2,R.layout.article_page_cell_layout);
        this.addItemType(3,R.layout.audio_page_cell_layout);
    }


    /**
     * The owner sets this field. The header, audio and news sections read it, and calling the
     * matching config method after a change refreshes that section.
     */
    public DioceseHomeModel homeDataModel;
    public List<BookEntityModel> bookList;

    HomeArticleCellAdapter cellAdapter;
    @Override
    protected void convert(BaseViewHolder helper, DiocesePageModel item) {
        // Registered before branching so the config methods called further down can look up this
        // holder.
        helpMap.put(item.getItemType(),helper);
        // getView returns null when the layout has no all_btn, hence the check; where the button
        // exists it is always hidden.
        View buttonAll = helper.getView(R.id.all_btn);
        if (buttonAll != null)
            buttonAll.setVisibility(View.GONE);
        if(item.getItemType() == R.layout.diocese_main_header_layout){
            // 教区信息展示cell
            helper.getView(R.id.cell).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (homeDataModel != null && homeDataModel.orgMeta != null){
                        DioceseItemModel orgMeta = homeDataModel.orgMeta;
                        // The cast requires mContext to be an Activity.
                        AlbumInfoActivity.open((Activity)mContext,orgMeta.logo,orgMeta.name,"",orgMeta.summary);
                    }
                }
            });
            configHeaderView();
        } else if (item.getItemType() == R.layout.our_lisenter_book_layout_cell){
            //音频系列
            BaseViewHolder cellHoler  = helper;
            helper.setText(R.id.title,"最新音频");
            RecyclerView rv = cellHoler.getView(R.id.recycler_view);
            // Two spans with horizontal orientation give two rows of tracks that scroll sideways.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this.mContext, 2);
            gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv.setLayoutManager(gridLayoutManager);//改变为横向显示
            configHomeAuidoListData();
        } else if (item.getItemType() == R.layout.diocese_main_new_article_cell_layout){
            // 最新文章
            BaseViewHolder cellHoler  = helper;
            helper.setText(R.id.title,"最新文章");
            RecyclerView rv = cellHoler.getView(R.id.recycler_view);
            LinearLayoutManager manager = new LinearLayoutManager(this.mContext, LinearLayoutManager.VERTICAL, false);
            rv.setLayoutManager(manager);
            configHomeNewsList();
        }else if (item.getItemType() ==  1){
            // 常用书籍
            BaseViewHolder cellHoler  = helper;
            helper.setText(R.id.title,"常用书籍");
            RecyclerView rv = cellHoler.getView(R.id.recycler_view);
            // Three columns that scroll vertically form the common-books grid.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this.mContext, 3);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv.setLayoutManager(gridLayoutManager);
            configBookListAction();
        } else if (item.getItemType() ==  2){
            // 文章cell
            ImageView logo = helper.getView(R.id.imageview_thumb);
            if(item.articleModel != null){
                ImageUtils.display(logo, item.articleModel.thumbnail);
                helper.setText(R.id.tv_title,item.articleModel.title);
                helper.setText(R.id.tv_content,item.articleModel.getModelTimer());
                ImageView img= helper.getView(R.id.html_video);
                img.setVisibility(item.articleModel.hasVideo ? View.VISIBLE : View.GONE);

                Context mc = this.mContext;
                // Falls back to 0 when the adapter is not hosted in DioceseMainActivity, so read
                // keys then start with "0_".
                int dioId = 0;
                if (mc instanceof  DioceseMainActivity) {
                    DioceseMainActivity dio = (DioceseMainActivity) mc;
                    dioId = dio.orgIdValue;
                }
                // Read key, for example orgIdValue 12 and article id 345 give "12_345"; it has the
                // same form as the key stored by setReadNewForItemkey.
                String oid = dioId+"_"+item.articleModel.id;
                TextView title = helper.getView(R.id.tv_title);
                TextView zhaiYao = helper.getView(R.id.tv_content);
                // Read articles get the third-title grey. The else branch resets the colours
                // because a recycled holder keeps whatever colours it was last given.
                if (SettingsStoreUtils.isHaveReadItemForKey(oid)){
                    title.setTextColor(DrawableTintColor.getColor(R.color.text_thirdTitleColor)); // 灰色
                    zhaiYao.setTextColor(DrawableTintColor.getColor(R.color.text_thirdTitleColor));
                } else{
                    title.setTextColor(DrawableTintColor.getColor(R.color.title_color));
                    zhaiYao.setTextColor(DrawableTintColor.getColor(R.color.title_color));
                }
            }
        }
        else if (item.getItemType() ==  3){
            // 音频cell
            if (item.auidoModel == null)return;
            ImageView logo = helper.getView(R.id.imageview_thumb);
            // A null or empty image URL shows the app icon placeholder instead of loading an
            // image.
            if(TextUtils.isEmpty(item.auidoModel.imageUrl)) {
                logo.setImageDrawable(DrawableTintColor.getDrawable(R.drawable.app_icon_my));
            }else {
                ImageUtils.display(logo, item.auidoModel.imageUrl);
            }
            helper.setText(R.id.tv_title,item.auidoModel.name);
            helper.setText(R.id.tv_content,item.auidoModel.description);
            helper.setText(R.id.tv_count,item.auidoModel.getPlayCountAndTimer());
        } else if(item.getItemType() == R.layout.diocese_home_article_cell_layout){
            // 文章显示cell
            ImageView logo = helper.getView(R.id.imageview_thumb);
            View backView = helper.getView(R.id.backview);
            // This cast requires mContext to be DioceseMainActivity, unlike the instanceof check
            // in the type 2 branch; the null check only covers a null context.
            DioceseMainActivity dio = (DioceseMainActivity)this.mContext;

            int dioId;
            if (dio != null){
                dioId = dio.orgIdValue;
            } else {
                dioId = 0;
            }

            // Final so the click listener can capture it; it uses the same orgId_articleId form as
            // type 2 rows.
            final String s = dioId+"_"+item.newsModel.newsBase.id;
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the article read before opening it, then rebinds this row so the grey
                    // read colours apply.
                    SettingsStoreUtils.setReadNewForItemkey(s);
                    NewsDetailedActivity.openDioceseArticle(mContext,item.newsModel.newsBase.id,dioId,item.newsModel.newsBase.title);
                    notifyItemChanged(helper.getAbsoluteAdapterPosition());
                }
            });
            if (item.newsModel != null){
                ImageUtils.display(logo, item.newsModel.newsBase.thumbnail);
                helper.setText(R.id.tv_title,item.newsModel.newsBase.title);
                helper.setText(R.id.tv_content,item.newsModel.getHomeSubText());

                ImageView img= helper.getView(R.id.html_video);
                img.setVisibility(item.newsModel.newsBase.hasVideo ? View.VISIBLE : View.GONE);

                TextView title = helper.getView(R.id.tv_title); // 标题
                TextView simpleView = helper.getView(R.id.tv_content);// 摘要

                if (SettingsStoreUtils.isHaveReadItemForKey(s)){
                    title.setTextColor(DrawableTintColor.getColor(R.color.text_thirdTitleColor)); // 灰色
                    simpleView.setTextColor(DrawableTintColor.getColor(R.color.text_thirdTitleColor));
                } else{
                    title.setTextColor(DrawableTintColor.getColor(R.color.title_color));
                    simpleView.setTextColor(DrawableTintColor.getColor(R.color.title_color));
                }
            }
        }
    }

    public void configHeaderView(){
        // Needs the header row already bound and orgMeta present; otherwise nothing changes.
        BaseViewHolder cellHoler = helpMap.get(R.layout.diocese_main_header_layout);
        if (cellHoler != null){
            if (homeDataModel != null && homeDataModel.orgMeta != null){

                cellHoler.setText(R.id.name,homeDataModel.orgMeta.name);
                cellHoler.setText(R.id.des,homeDataModel.orgMeta.summary);
                ImageUtils.display((ImageView) cellHoler.getView(R.id.logo),homeDataModel.orgMeta.logo);


                ImageView imageView3 = cellHoler.getView(R.id.back_image);
                List<Transformation> list = new ArrayList<>();
                // Blur radius 25 with sampling 20, followed by brightness -0.2, turns the same
                // logo into a darkened, blurred backdrop behind the header text.
                list.add(new BlurTransformation(this.mContext, 25,20));
                list.add(new BrightnessFilterTransformation(this.mContext, -0.2f));
                Picasso.get().load(homeDataModel.orgMeta.logo).transform(list).into(imageView3);
            }
        }
    }

    /**
     * Wraps each latest track as a type-7 DataItemForValueJsonType for the horizontal audio
     * adapter, and stamps the diocese id on every track and on the adapter. orgMeta must be
     * non-null whenever latestTracks is, because it is read without a check.
     */
    public void configHomeAuidoListData(){
        BaseViewHolder cellHoler = helpMap.get(R.layout.our_lisenter_book_layout_cell);

        if (cellHoler !=null && homeDataModel != null && homeDataModel.latestTracks != null){
            RecyclerView rv = cellHoler.getView(R.id.recycler_view);
            if (rv == null) return;
            List<DataItemForValueJsonType> typeList = new ArrayList<>();

            for (MusicDetialJson detialJson: homeDataModel.latestTracks){
                DataItemForValueJsonType type = new DataItemForValueJsonType(7);
                detialJson.orgId = homeDataModel.orgMeta.id;
                type.detialJson = detialJson;
                typeList.add(type);
            }
            // A new adapter is created on each call and replaces whatever the nested list showed
            // before.
            PerScrollHoritalAdapter perAdapter = new PerScrollHoritalAdapter(typeList);
            perAdapter.orgId = homeDataModel.orgMeta.id;
            rv.setAdapter(perAdapter);
        }
    }

    /**
     * Builds a nested DiocesePageAdapter of home-article rows from latestNews, for the
     * latest-articles section.
     */
    public void configHomeNewsList(){
        BaseViewHolder cellHoler = helpMap.get(R.layout.diocese_main_new_article_cell_layout);
        if (cellHoler !=null && homeDataModel != null && homeDataModel.latestNews != null){
            RecyclerView rv = cellHoler.getView(R.id.recycler_view);
            List<DiocesePageModel> pageModelList = new ArrayList<>();
            for (LatestNewsModel model: homeDataModel.latestNews){
                DiocesePageModel pageModel = new DiocesePageModel(R.layout.diocese_home_article_cell_layout);
                pageModel.newsModel = model;
                pageModelList.add(pageModel);
                // Stops after the third entry: once the list holds 3 items, 3 > 2 breaks, so at
                // most three articles show.
                if (pageModelList.size() > 2) break;
            }

            // The nested adapter gets no homeDataModel; its home-article rows need only each
            // item's newsModel and the hosting DioceseMainActivity.
            DiocesePageAdapter pageAdapter = new DiocesePageAdapter(pageModelList);
            rv.setAdapter(pageAdapter);
        }
    }

    public void configBookListAction(){
        // Type key 1 is the common-books row registered in the constructor.
        BaseViewHolder cellHoler = helpMap.get(1);
        // homeDataModel and its orgMeta must be set whenever bookList is, because the id is read
        // without a check and then passed to BookPathActivity on book taps.
        if (bookList != null && cellHoler != null){
            RecyclerView rv = cellHoler.getView(R.id.recycler_view);
            // Uses the book-cell layout so HomeArticleCellAdapter binds titles, covers and taps.
            cellAdapter = new HomeArticleCellAdapter(R.layout.home_book_cell_layout, bookList);
            cellAdapter.orgId = homeDataModel.orgMeta.id;
            rv.setAdapter(cellAdapter);
        }
    }

}
