/*
 * Shows one tab of the music home screen as a vertical list of cells, filled from the network and
 * from the local play history. onCreateView picks the cell layout from pageType and builds the
 * adapter. Every onResume then calls loadDataFormNet, which binds each block from a static cache
 * or requests it, and ends with searchCollectionList for the collection and recently played cells.
 * The caches are static, keyed by pageType plus one recommend model, so all instances share them;
 * only a response with non-null content fills them. Item clicks reported by the adapter are passed
 * on to the public listener.
 */
package org.teltabex.app.musicv2;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.teltabex.app.R;
import org.teltabex.app.database.entity.HistoryEntity;
import org.teltabex.app.fragment.BaseFragment;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.model.api.ApiObserver;
import org.teltabex.app.model.newMusic.NameIDJson;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.module.history.HistoryRepository;
import org.teltabex.app.musicv2.model.HandpickClassJson;
import org.teltabex.app.musicv2.model.MusicPageModelJson;
import org.teltabex.app.musicv2.model.OfficialSheetItemJson;
import org.teltabex.app.musicv2.model.RecommentPageModelJson;
import org.teltabex.easter.api.model.response.ResultModel;

public class MusicPageListFragment extends BaseFragment implements OnButtonItemClickListener {
    // 0: recommend, 1: songs, 2: share, 3: book
    private int pageType;
    private static final String ARG_PAGE_TYPE = "page_type";
    /**
     * Receives the item clicks that the adapter reports to this fragment; it may stay null, and
     * then clicks go nowhere.
     */
    public OnButtonItemClickListener listener;
    /**
     * Created in onCreateView; loadDataFormNet and every network callback write into it, so they
     * depend on the view having been created first.
     */
    private MusicPageListAdapter pageAdater;
    private MusicPageModelJson musicPageModelJson;
    private OfficialSheetItemJson randomSheetJson;
    /**
     * Label lists for page types 1 to 3, built from getAlbumLabelsList; a type gets an entry only
     * after a response with non-null content, and later instances of that page bind the entry
     * without a request.
     */
    private static final Map<Integer, List<HandpickClassJson>> classListMap = new HashMap<>();
    /**
     * Song, share and book page models by page type; a missing entry means the next onResume sends
     * the request again.
     */
    private static final Map<Integer, MusicPageModelJson> pageModelJsonMap = new HashMap<>();
    /**
     * Recommend model for page 0, shared by all instances in the same way; it stays null until a
     * request returns content.
     */
    private static RecommentPageModelJson recommentPageJson;

    /**
     * The page type is kept in the arguments too, so a no-argument recreation by the system reads
     * it back in onCreateView; without arguments it falls back to page 1.
     */
    public MusicPageListFragment(int pType) {
        pageType = pType;
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_PAGE_TYPE, pType);
        setArguments(arguments);
    }

    /**
     * No arguments are set here, so onCreateView keeps this value unless the framework restores
     * the bundle written by the int constructor.
     */
    public MusicPageListFragment() {
        pageType = 1;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_music_list_page_layout, container, false);
        if (getArguments() != null) {
            // A stored argument wins over the field; the field only matters when the key is
            // absent.
            pageType = getArguments().getInt(ARG_PAGE_TYPE, pageType);
        }
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Cell order is fixed per page: 0 gets types 1 to 7, 1 gets 8, 9, 5, 6, 11, 12, 7, and 2
        // and 3 use the page-1 order without 9; any other pageType leaves the list empty.
        List<HomeMusicCellType> list = new ArrayList<>();
        if (pageType == 0) {
            list.add(new HomeMusicCellType(1));
            list.add(new HomeMusicCellType(2));
            list.add(new HomeMusicCellType(3));
            list.add(new HomeMusicCellType(4));
            list.add(new HomeMusicCellType(5));
            list.add(new HomeMusicCellType(6));
            list.add(new HomeMusicCellType(7));
        } else if (pageType == 1) {
            list.add(new HomeMusicCellType(8));
            list.add(new HomeMusicCellType(9));
            list.add(new HomeMusicCellType(5));
            list.add(new HomeMusicCellType(6));
            list.add(new HomeMusicCellType(11));
            list.add(new HomeMusicCellType(12));
            list.add(new HomeMusicCellType(7));
        } else if (pageType == 2 || pageType == 3) {
            list.add(new HomeMusicCellType(8));
            list.add(new HomeMusicCellType(5));
            list.add(new HomeMusicCellType(6));
            list.add(new HomeMusicCellType(11));
            list.add(new HomeMusicCellType(12));
            list.add(new HomeMusicCellType(7));
        }
        // The adapter gets pageType as well, and it sends its clicks back through this fragment's
        // onClickItem.
        pageAdater = new MusicPageListAdapter(list, pageType);
        pageAdater.clickListener = this;
        recyclerView.setAdapter(pageAdater);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so cached blocks are rebound and the history and collection cells
        // refresh each time the tab comes back.
        loadDataFormNet();
    }

    void loadDataFormNet() {
        //加载网络数据
        if (pageType == 0) {
            // Requests only when no earlier instance has cached the recommend model; otherwise it
            // binds the cached one at once.
            if (recommentPageJson == null) {
                loadRecommedPageData();
            } else {
                pageAdater.configRecommentPageData(recommentPageJson);
            }

            HistoryRepository historyRepository = new HistoryRepository();
            // History entries of type 1 feed the per-day cell of page 0; each entry's content is
            // parsed from JSON into a MusicItem, and a null or empty result leaves the cell as it
            // was.
            historyRepository.getHistoryByType(1, new Observer<List<HistoryEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(List<HistoryEntity> historyEntities) {
                    if (historyEntities != null && !historyEntities.isEmpty()) {
                        List<MusicItem> list = new ArrayList<>();
                        Gson gson = new Gson();
                        for (HistoryEntity item : historyEntities) {
                            MusicItem musicItem = gson.fromJson(item.content, MusicItem.class);
                            list.add(musicItem);
                        }
                        pageAdater.configPerDayStateCell(list);
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });

        } else if (pageType == 1) {
            // Pages 1 to 3 each load two blocks: the label list, cached by page type, and a page
            // model from a page-specific request (songs here).
            List<HandpickClassJson> list = classListMap.get(pageType);
            if (list == null) {
                loadForTypeLabelsList();
            } else {
                pageAdater.configEditMusicListPage(list);
            }

            MusicPageModelJson pageModelJson = pageModelJsonMap.get(pageType);
            if (pageModelJson == null) {
                loadMusicPageData();
            } else {
                pageAdater.configMusicSongPageData(pageModelJson);
            }

        } else if (pageType == 2) {
            // Same cache-or-request pattern as page 1, but the page model comes from
            // loadSharePageData.
            List<HandpickClassJson> list = classListMap.get(pageType);
            if (list == null) {
                loadForTypeLabelsList();
            } else {
                pageAdater.configEditMusicListPage(list);
            }

            MusicPageModelJson pageModelJson = pageModelJsonMap.get(pageType);
            if (pageModelJson == null) {
                loadSharePageData();
            } else {
                pageAdater.configMusicSongPageData(pageModelJson);
            }
        } else if (pageType == 3) {
            // Same pattern again, with the page model from loadBookPageData.
            List<HandpickClassJson> list = classListMap.get(pageType);
            if (list == null) {
                loadForTypeLabelsList();
            } else {
                pageAdater.configEditMusicListPage(list);
            }

            MusicPageModelJson pageModelJson = pageModelJsonMap.get(pageType);
            if (pageModelJson == null) {
                loadBookPageData();
            } else {
                pageAdater.configMusicSongPageData(pageModelJson);
            }
        }

        // The requests above have only been started, so this does not wait for them; the
        // collection and history cells update on their own.
        searchCollectionList();
    }

    void searchCollectionList() {
        //查询我的收藏歌单
        if (pageType == 0) {
            pageAdater.configMyCollection();

            //查询最近播放 本地数据库
            pageAdater.configRecentlyPlay();
        } else {
            pageAdater.updateShareAndListenForCollection();

            //查询最近播放 本地数据库
            HistoryRepository historyRepository = new HistoryRepository();
            // Keeps only history items whose type value equals pageType, so each tab lists its own
            // kind. Items sharing an album key are dropped after the first one seen: entries A
            // (key 7), B (key 7) and C (key 9) give [A, C]. Entries whose content parses to null
            // are skipped.
            historyRepository.getHistoryByType(1, new Observer<List<HistoryEntity>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(List<HistoryEntity> historyEntities) {
                    if (historyEntities != null && !historyEntities.isEmpty()) {
                        List<MusicItem> list = new ArrayList<>();
                        for (HistoryEntity item : historyEntities) {
                            Gson gson = new Gson();
                            MusicItem musicItem = gson.fromJson(item.content, MusicItem.class);
                            if (musicItem != null && musicItem.getType().getValue() == pageType) {
                                boolean bHave = haveItem(list, musicItem);
                                if (!bHave)
                                    list.add(musicItem);
                            }
                        }
                        // The adapter's list is replaced only when the history is non-empty; an
                        // empty result keeps what the adapter already held.
                        pageAdater.playHistoryList = list;
                        pageAdater.updateRecentlyPlayHistory();
                    }
                }

                // A linear scan per item, so deduplication grows quadratically with the number of
                // history entries.
                private boolean haveItem(List<MusicItem> aList, MusicItem musicItem) {
                    for (MusicItem item : aList) {
                        if (item.getAlbumKey() == musicItem.getAlbumKey()) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    private void loadBookPageData() {
        // onError does nothing, so a failed request leaves the cells untouched and the missing
        // cache entry makes the next onResume retry.
        ApiManager.getInstence().getDataFullDataService()
                .getHomeBookIndexData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResultModel<MusicPageModelJson>>() {
                    @Override
                    public void onNext(ResultModel<MusicPageModelJson> resultModel) {
                        MusicPageModelJson pageModelJson = resultModel.getContent();
                        if (pageModelJson == null) {
                            return;
                        }

                        // Cached under the current pageType (3 for the book page), so a later
                        // instance of the same page binds it without a request.
                        pageModelJsonMap.put(pageType, pageModelJson);
                        pageAdater.configMusicSongPageData(pageModelJson);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Reached from onComplete only; a request that ends in onError does not
                        // call it.
                        stopWaitingProgress();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    private void loadSharePageData() {
        // Share page model; caching and binding follow the book loader, under pageType 2.
        ApiManager.getInstence().getDataFullDataService()
                .getHomeShareIndexData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResultModel<MusicPageModelJson>>() {
                    @Override
                    public void onNext(ResultModel<MusicPageModelJson> resultModel) {
                        MusicPageModelJson pageModelJson = resultModel.getContent();
                        if (pageModelJson == null) {
                            return;
                        }

                        pageModelJsonMap.put(pageType, pageModelJson);
                        pageAdater.configMusicSongPageData(pageModelJson);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        stopWaitingProgress();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    private void loadForTypeLabelsList() {
        // The labels for pageType arrive as id/name pairs and are converted one to one, in order,
        // into HandpickClassJson entries.
        ApiManager.getInstence().getDataFullDataService()
                .getAlbumLabelsList(pageType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResultModel<List<NameIDJson>>>() {
                    @Override
                    public void onNext(ResultModel<List<NameIDJson>> musicPageResultModel) {
                        List<NameIDJson> pageData = musicPageResultModel.getContent();
                        if (pageData == null) {
                            return;
                        }

                        List<HandpickClassJson> list = new ArrayList<>();
                        for (NameIDJson item : pageData) {
                            HandpickClassJson classJson = new HandpickClassJson(item.id, item.name);
                            list.add(classJson);
                        }

                        // An empty label list is cached too, so a page whose response had no
                        // labels does not request them again.
                        classListMap.put(pageType, list);
                        pageAdater.configEditMusicListPage(list);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        stopWaitingProgress();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });

    }

    private void loadMusicPageData() {

        // Song page model for page 1, cached and bound like the book and share models.
        ApiManager.getInstence().getDataFullDataService()
                .getMusicSongData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResultModel<MusicPageModelJson>>() {
                    @Override
                    public void onNext(ResultModel<MusicPageModelJson> resultModel) {
                        MusicPageModelJson pageModelJson = resultModel.getContent();
                        if (pageModelJson == null) {
                            return;
                        }

                        pageModelJsonMap.put(pageType, pageModelJson);
                        pageAdater.configMusicSongPageData(pageModelJson);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        stopWaitingProgress();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    private void loadRecommedPageData() {
        // Recommend model for page 0; it is stored in the static field rather than in the
        // page-model map.
        ApiManager.getInstence().getDataFullDataService()
                .getMusicRecommendData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ResultModel<RecommentPageModelJson>>() {
                    @Override
                    public void onNext(ResultModel<RecommentPageModelJson> musicPageResultModel) {
                        RecommentPageModelJson pageModelJson = musicPageResultModel.getContent();
                        if (pageModelJson == null) {
                            return;
                        }

                        // Every later page-0 instance finds this and binds it without a request.
                        recommentPageJson = pageModelJson;
                        pageAdater.configRecommentPageData(pageModelJson);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        stopWaitingProgress();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    @Override
    public void onClickItem(@NonNull RecyclerView.ViewHolder view, Parcelable model, int position) {
        // Without a listener the click is dropped.
        if (listener != null) {
            listener.onClickItem(view, model, position);
        }
    }
}
