/*
 * One class serves several pages of the diocese screen, and the constructor chooses which. With no
 * arguments or index 0 it is the home page, with index 2 a paged album list, and with a NameIDJson
 * a paged article list for that channel. Each variant builds its DiocesePageAdapter once, in
 * onCreateView or on the first resume. The paged variants load 20 items at a time through
 * pageIndex, which their load-more listeners increment before each request. The home model and org
 * id come from the hosting DioceseMainActivity, and the home page reports its scroll offset back
 * to that activity to drive the navigation bar.
 */
package org.teltabex.app.diocese;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.diocese.adapter.DiocesePageAdapter;
import org.teltabex.app.diocese.model.ArtcleListModel;
import org.teltabex.app.diocese.model.ArticleEntityModel;
import org.teltabex.app.diocese.model.AudioEntivityModel;
import org.teltabex.app.diocese.model.BookEntityModel;
import org.teltabex.app.diocese.model.DioceseHomeModel;
import org.teltabex.app.diocese.model.DiocesePageModel;
import org.teltabex.app.diocese.model.OrgAlbumModel;
import org.teltabex.app.fragment.BaseFragment;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.model.newMusic.NameIDJson;
import org.teltabex.app.module.music.MusicListActivity;
import org.teltabex.app.module.news.widget.NewsDetailedActivity;
import org.teltabex.app.musicv2.model.AlbumBaseItemJson;
import org.teltabex.app.utils.SettingsStoreUtils;
import org.teltabex.easter.api.model.response.ResultModel;

public class DioceseMainFragment extends BaseFragment {

    RecyclerView tableView;
    DiocesePageAdapter pageAdapter;
    /**
     * A 1-based page number shared by both paged lists. A load-more increments it before the
     * request, and a failed article request rolls it back.
     */
    private int pageIndex = 1;
    /**
     * Cached home book list; once it is set, loadHomeBookList returns at once.
     */
    private List<BookEntityModel> bookList;
    /**
     * 0 selects the home layout and 2 the album list. It is ignored whenever idJson is set.
     */
    private int pafragmentType;
    /**
     * The channel whose articles this page lists. When non-null it takes priority over
     * pafragmentType.
     */
    private NameIDJson idJson;
    /**
     * Leaves pafragmentType at 0 and idJson null, which selects the home page, the same as index
     * 0.
     */
    public DioceseMainFragment() {
    }

    public DioceseMainFragment(int index) {
        this.pafragmentType = index;
    }

    public DioceseMainFragment(NameIDJson idjson) {
        this.idJson = idjson;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View contentView = inflater.inflate(R.layout.diocese_main_layout_fragment, container, false);
        // Only the home variant gets its adapter here; the paged variants create theirs in
        // onResume.
        configSubView(contentView);
        return contentView;
    }

    /**
     * Copies the activity's model only while this fragment's own copy is null, so a model assigned
     * directly to homeDataModel is kept. Outside DioceseMainActivity nothing is copied.
     */
    private void configActivityHomeDataAction() {
        FragmentActivity activity = this.requireActivity();
        if(activity instanceof  DioceseMainActivity) {
            DioceseMainActivity thisActivity = (DioceseMainActivity) activity;
            if(homeDataModel == null) {
                homeDataModel = thisActivity.homeDataModel;
            }
        }
    }

    void configSubView(View contentView) {
        tableView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        tableView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        if(this.pafragmentType == 0 && this.idJson == null) {
            // Rows are added in a fixed order: the header first, then latest news and latest
            // tracks only when those lists are non-empty. The book row is inserted later at index
            // 1, once the book list arrives.
            List<DiocesePageModel> models = new ArrayList<>();
            models.add(new DiocesePageModel(R.layout.diocese_main_header_layout));
            // Must run before the checks below, because homeDataModel is normally filled only from
            // the activity.
            this.configActivityHomeDataAction();
            if (homeDataModel != null) {
                if(homeDataModel.latestNews != null && !homeDataModel.latestNews.isEmpty()) {
                    models.add(new DiocesePageModel(R.layout.diocese_main_new_article_cell_layout));
                }
                if (homeDataModel.latestTracks != null && !homeDataModel.latestTracks.isEmpty()) {
                    models.add(new DiocesePageModel(R.layout.our_lisenter_book_layout_cell));
                }
            }
            pageAdapter = new DiocesePageAdapter(models);
            tableView.setAdapter(pageAdapter);
            // Every scroll passes the list's computed vertical offset to the activity, which
            // switches the bar at 100dp.
            tableView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    DioceseMainActivity activity = (DioceseMainActivity)DioceseMainFragment.this.requireActivity();
                    activity.configBarOffset(tableView.computeVerticalScrollOffset());
                }
            });
            // The model is assigned before the three config calls so that they can read it.
            pageAdapter.homeDataModel = homeDataModel;
            pageAdapter.configHomeAuidoListData();
            pageAdapter.configHomeNewsList();
            pageAdapter.configHeaderView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.loadCurrentPageData();
        // On resume the bar is re-synced to this list's current offset, since another page may
        // have changed it in the meantime.
        if(this.pafragmentType == 0 && this.idJson == null) {
            DioceseMainActivity thisActivity = (DioceseMainActivity)this.requireActivity();
            thisActivity.configBarOffset(this.tableView.computeVerticalScrollOffset());
        }
    }

    public DioceseHomeModel homeDataModel;
    private void loadCurrentPageData() {
        // Each paged branch builds its adapter once, and later resumes return early on the
        // non-null pageAdapter. The home branch only checks whether books were loaded.
        if(this.idJson != null) {
            if(pageAdapter != null) {
                return;
            }
            // Null data starts the adapter empty; the first page then replaces it through
            // setNewData.
            this.pageAdapter = new DiocesePageAdapter(null);
            this.tableView.setAdapter(this.pageAdapter);
            // The listener bumps pageIndex before requesting, so the request after page 1 asks for
            // page 2.
            this.pageAdapter.setOnLoadMoreListener(()-> {
                this.pageIndex += 1;
                this.loadChannleForArticleList(idJson.id);
            }, this.tableView);
            this.loadChannleForArticleList(idJson.id);
            this.pageAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                DiocesePageModel pageModel = pageAdapter.getData().get(i);
                int orgId = homeDataModel.orgMeta.id;
                // The read-state key joins the org id and article id with an underscore; for
                // example, org 5 and article 120 give "5_120". The row is refreshed so its read
                // styling updates before the article opens.
                String key = orgId + "_" + pageModel.articleModel.id;
                SettingsStoreUtils.setReadNewForItemkey(key);
                pageAdapter.notifyItemChanged(i);
                NewsDetailedActivity.openDioceseArticle(this.requireContext(), pageModel.articleModel.id, orgId, pageModel.articleModel.title);
            });
        } else {
            if (this.pafragmentType == 0) {
                // On the home page, pageAdapter was already built in onCreateView, so only the
                // book list is loaded here.
                if(this.pageAdapter.bookList == null) {
                    this.loadHomeBookList();
                }
            } else if (this.pafragmentType == 2) {
                if(this.pageAdapter != null) {
                    return;
                }
                this.pageAdapter = new DiocesePageAdapter(null);
                this.tableView.setAdapter(this.pageAdapter);
                this.pageAdapter.setOnLoadMoreListener(()-> {
                    this.pageIndex += 1;
                    this.loadHomeMusicList();
                }, this.tableView);
                this.pageAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                    DiocesePageModel pageModel = pageAdapter.getData().get(i);
                    int orgId = homeDataModel.orgMeta.id;
                    MusicListActivity.startDiocese(this.requireActivity(), pageModel.auidoModel.id, orgId);
                });
                this.loadHomeMusicList();
            }
        }
    }

    /**
     * getActivity returns null while the fragment is detached, which loadHomeBookList checks for.
     */
    private DioceseMainActivity thisActivity() {
        return (DioceseMainActivity)this.getActivity();
    }

    private void loadHomeBookList() {
        if(bookList != null) {
            return;
        }
        DioceseMainActivity activity = this.thisActivity();
        if(activity == null) {
            return;
        }
        // Always asks for page 1 with 20 books; pageIndex is not used here.
        ApiManager.getInstence().getDataFullDataService().getOrgForBookList(activity.orgIdValue, 1, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<ArtcleListModel<BookEntityModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultModel<ArtcleListModel<BookEntityModel>> json) {
                        // A missing or empty list adds no row, and bookList stays null, so a later
                        // resume tries again.
                        if(json.getContent() == null || json.getContent().list == null || json.getContent().list.isEmpty()){
                            return;
                        }
                        // Inserted at index 1, directly after the header row, as a model built
                        // with the value 1. This shifts the news and tracks rows down by one.
                        pageAdapter.getData().add(1, new DiocesePageModel(1));
                        pageAdapter.notifyItemInserted(1);
                        bookList = json.getContent().list;
                        configHomeBookListData(bookList);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
        });
    }

    private void configHomeBookListData(List<BookEntityModel> aList) {
        if(aList == null) {
            return;
        }
        pageAdapter.bookList = aList;
        pageAdapter.configBookListAction();
    }

    private void loadHomeMusicList() {
        this.configActivityHomeDataAction();
        if(this.homeDataModel == null) {
            return;
        }
        // Uses the shared pageIndex with a page size of 20, the same size configAuidoListData
        // checks against.
        ApiManager.getInstence().getDataFullDataService().getOrgForMuiscList(homeDataModel.orgMeta.id, pageIndex, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<OrgAlbumModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultModel<OrgAlbumModel> json) {
                        pageAdapter.loadMoreComplete();
                        // A null response or null content ends paging.
                        if(json == null || json.getContent() == null){
                            pageAdapter.loadMoreEnd();
                            return;
                        }
                        // Each album entry is flattened into an AudioEntivityModel from its album
                        // meta and singer meta. A null worklist yields an empty list, which ends
                        // paging in configAuidoListData.
                        List<AlbumBaseItemJson> worklist = json.getContent().worklist;
                        List<AudioEntivityModel> entivityModels = new ArrayList<>();
                        if(worklist != null) {
                            for (AlbumBaseItemJson baseItemJson : worklist) {
                                AudioEntivityModel entivityModel = new AudioEntivityModel();
                                entivityModel.id = baseItemJson.albumMetaItemJson().id;
                                entivityModel.imageUrl = baseItemJson.albumMetaItemJson().imageUrl;
                                entivityModel.name = baseItemJson.albumMetaItemJson().name;
                                entivityModel.singerName = baseItemJson.singerMetaJson().name;
                                entivityModel.playCount = baseItemJson.albumMetaItemJson().viewCount;
                                entivityModel.publishTime = baseItemJson.albumMetaItemJson().updateTime;
                                entivityModel.description = baseItemJson.albumMetaItemJson().description;
                                entivityModels.add(entivityModel);
                            }
                        }
                        DioceseMainFragment.this.configAuidoListData(entivityModels);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure ends paging rather than allowing a retry, and pageIndex keeps
                        // its incremented value.
                        pageAdapter.loadMoreComplete();
                        pageAdapter.loadMoreEnd();
                    }

                    @Override
                    public void onComplete() {

                    }
        });
    }

    /**
     * A page shorter than 20 items marks the end. For example, 13 items are shown and load-more
     * stops, while exactly 20 leaves load-more active. Page 1 replaces the adapter data and later
     * pages append to it.
     */
    void configAuidoListData(List<AudioEntivityModel> aList) {
        if(aList == null) {
            return;
        }
        this.pageAdapter.loadMoreComplete();
        if(aList.size() < 20) {
            this.pageAdapter.loadMoreEnd();
        }
        List<DiocesePageModel> models = new ArrayList<>();
        for (AudioEntivityModel model: aList) {
            // Album rows are built with the value 3; the click handler reads auidoModel from them.
            DiocesePageModel pageModel = new DiocesePageModel(3);
            pageModel.auidoModel = model;
            models.add(pageModel);
        }
        if(this.pageIndex == 1) {
            this.pageAdapter.setNewData(models);
        } else {
            this.pageAdapter.addData(models);
        }
    }

    /**
     * Sends a request only once the home model is available, since it supplies the org id.
     * Otherwise it returns without requesting or changing the load-more state.
     */
    void loadChannleForArticleList(int id) {
        this.configActivityHomeDataAction();
        if(this.homeDataModel == null) {
            return;
        }
        ApiManager.getInstence().getDataFullDataService().getChannleForList(homeDataModel.orgMeta.id, id, pageIndex, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<List<ArticleEntityModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultModel<List<ArticleEntityModel>> json) {
                        // A null response leaves the load-more state as it was.
                        if(json == null) {
                            return;
                        }
                        List<ArticleEntityModel> articleModels = json.getContent();
                        reloadArticleDataTable(articleModels);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the increment from the load-more listener, so a retry asks for
                        // the same page. Page 1 is never lowered.
                        if(pageIndex > 1) {
                            pageIndex -= 1;
                        }
                        pageAdapter.loadMoreFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Follows the same paging rule as the album list: fewer than 20 rows ends loading, page 1
     * replaces the data and later pages append. A null list returns before loadMoreComplete is
     * called.
     */
    void reloadArticleDataTable(List<ArticleEntityModel> aList) {
        if(aList == null) {
            return;
        }
        this.pageAdapter.loadMoreComplete();
        if(aList.size() < 20) {
            this.pageAdapter.loadMoreEnd();
        }
        List<DiocesePageModel> models = new ArrayList<>();
        for (ArticleEntityModel model: aList) {
            // Article rows are built with the value 2; the click handler reads articleModel from
            // them.
            DiocesePageModel pageModel = new DiocesePageModel(2);
            pageModel.articleModel = model;
            models.add(pageModel);
        }
        if(this.pageIndex == 1) {
            this.pageAdapter.setNewData(models);
        } else {
            this.pageAdapter.addData(models);
        }
    }
}
