/*
 * Shows one row per label, and each row holds its own three-column grid of albums that it loads
 * page by page from the network. The adapter binds a label to a MusicItemHolder and resets it to
 * page 1 with the adapter's current sort. The holder then requests the albums for that label, or
 * the full album list when the label id is -1, and appends later pages through load-more. Each
 * response's total is stored in the static albumCountOfMap and, for the label the host activity
 * has selected, shown in its count label. Tapping an album child opens MusicListActivity.
 */
package org.teltabex.app.musicv2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.teltabex.app.R;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.model.api.ApiObserver;
import org.teltabex.app.model.newMusic.NameIDJson;
import org.teltabex.app.module.music.MusicListActivity;
import org.teltabex.app.musicv2.model.AlbumBaseItemJson;
import org.teltabex.app.musicv2.model.AlbumListJson;
import org.teltabex.app.musicv2.perday.RecommentAlbumListAdapter;
import org.teltabex.easter.api.model.response.ResultModel;

public class SegmentPageAdapter extends RecyclerView.Adapter<SegmentPageAdapter.MusicItemHolder> {
    private final List<NameIDJson> dataSource;
    private final Context mContext;
    /**
     * Album totals keyed by "pageType_labelId", for example "2_-1" for all albums of page type 2;
     * being static, the entries outlive any adapter.
     */
    public static Map<String, Integer> albumCountOfMap = new HashMap<>();
    /**
     * Sort value sent with every request; it overwrites the holder's own default of 2 on each
     * bind.
     */
    private int sortAction = 1;
    int pageType;
    SegmentPageAdapter(Context context, List<NameIDJson> albums, int pageType) {
        this.dataSource = albums;
        this.mContext = context;
        this.pageType = pageType;
    }

    /**
     * notifyDataSetChanged rebinds every row, which resets each row to page 1 and reloads it with
     * the new sort.
     */
    public void updateSortActionList(int sorted) {
        sortAction = sorted;
        notifyDataSetChanged();
    }

    @Override
    public MusicItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_view_layout, parent, false);
        MusicItemHolder holder = new MusicItemHolder(view);
        // The holder uses pageType for its requests and the context for the count label and for
        // opening MusicListActivity.
        holder.pageType = pageType;
        holder.mContext = mContext;
        return holder;
    }

    public void onBindViewHolder(@NonNull MusicItemHolder holder, int position) {
        NameIDJson json = dataSource.get(position);
        // Each bind starts again at page 1, so a recycled holder replaces its old grid instead of
        // appending to it.
        holder.page = 1;
        holder.sortAction = sortAction;
        holder.loadLabelForAlbumList(json);
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }


    public static class MusicItemHolder extends RecyclerView.ViewHolder {
        private final RecommentAlbumListAdapter albumListAdapter;
        public Context mContext;
        public int page = 1;
        public int pageType = 2;
        private NameIDJson idJson;
        int sortAction = 2;
        private Disposable request;
        public MusicItemHolder(@NonNull View itemView) {
            super(itemView);

            RecyclerView recyclerView = itemView.findViewById(R.id.recycler_view);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(),3);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
            // Starts with no data; handlResultList fills it.
            albumListAdapter = new RecommentAlbumListAdapter(R.layout.album_music_item_layout, null);
            recyclerView.setAdapter(albumListAdapter);
            // A load-more request moves to the next page and reuses the label of the last bind.
            // The page counter is raised before the request is sent and lowered again if it fails.
            albumListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    page ++;
                    loadLabelForAlbumList(idJson);
                }
            }, recyclerView);

            // A child click reads the album at that position and opens its list; the cast requires
            // mContext to be an Activity.
            recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    AlbumBaseItemJson baseItemJson = (AlbumBaseItemJson) adapter.getData().get(position);
                    MusicListActivity.start((Activity) mContext, baseItemJson.albumMetaItemJson().id, MusicListActivity.MusicListType.recommendAlbum, false, false);
                }
            });
        }



        void loadLabelForAlbumList(NameIDJson render) {
            idJson = render;
            // Disposing the previous request keeps a late response for an earlier label or page
            // out of this grid.
            if (request != null) {
                request.dispose();
            }
            // An id of -1 selects all albums of the page type instead of one label.
            if (render.id == -1) {
                loadMusicTypeListById();
                return;
            }
            // Asks for page number `page` with 20 items; 20 is also the size handlResultList uses
            // to spot the last page.
            ApiManager.getInstence()
                    .getDataFullDataService()
                    .getLabelsForAlbumLabelBase(pageType, render.id, page, 20, sortAction)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<ResultModel<AlbumListJson>>() {
                        @Override
                        public void onNext(ResultModel<AlbumListJson> json) {
                            AlbumListJson albumListJson = json.getContent();
                            if (albumListJson == null || albumListJson.worklist == null) {
                                handlResultList(null);
                                return;
                            }

                            handlResultList(albumListJson.worklist);
                            SegmentScrollActivity activity = (SegmentScrollActivity) mContext;
                            // For page type 2 and label 15 the total is stored under "2_15".
                            albumCountOfMap.put(pageType + "_" + render.id, albumListJson.pageInfo.total);
                            // Only the label the activity currently has selected updates the count
                            // text; other rows just record their total.
                            if (activity != null && (render.id == activity.currentSelectedID)) {
                                activity.countLabel.setText("共" + albumListJson.pageInfo.total + "张专辑");
                            }
                        }

                        public void onError(Throwable e) {
                            // Undoes the load-more increment, never going below page 1, so the
                            // next load-more asks for the same page again.
                            if (page > 1) page--;
                            albumListAdapter.loadMoreFail();
                        }

                        public void onComplete() {
                        }

                        public void onSubscribe(Disposable d) {
                            // Kept so that the next loadLabelForAlbumList call can cancel this
                            // request.
                            request = d;
                        }
                    });
        }

        private void loadMusicTypeListById() {
            ApiManager.getInstence()
                    .getDataFullDataService()
                    .getAlbumListBase(pageType, page, 20, sortAction)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<ResultModel<AlbumListJson>>() {
                        @Override
                        public void onNext(ResultModel<AlbumListJson> json) {
                            AlbumListJson albumListJson = json.getContent();
                            if (albumListJson == null || albumListJson.worklist == null) {
                                handlResultList(null);
                                return;
                            }

                            handlResultList(albumListJson.worklist);
                            SegmentScrollActivity activity = (SegmentScrollActivity) mContext;
                            // Stored under the fixed key pageType_-1, the key used for the
                            // all-albums row.
                            albumCountOfMap.put(pageType + "_-1", albumListJson.pageInfo.total);
                            if (activity.currentSelectedID == -1) {
                                activity.countLabel.setText("共" + albumListJson.pageInfo.total + "张专辑");
                            }
                        }

                        public void onError(Throwable e) {
                            if (page > 1) page--;
                            albumListAdapter.loadMoreFail();
                        }

                        public void onComplete() {
                        }

                        public void onSubscribe(Disposable d) {
                            request = d;
                        }
                    });
        }

        /**
         * Ends the current load-more first and marks the end on a short or null page; page 1
         * replaces the grid data and later pages append. For example, page 3 returning 12 items
         * appends them and stops further loading, and a null list on page 1 empties the grid.
         */
        void handlResultList(List<AlbumBaseItemJson> list) {
            albumListAdapter.loadMoreComplete();
            // a page shorter than the page size (20) is the last one
            if (list == null || list.size() < 20) {
                albumListAdapter.loadMoreEnd();
            }
            if (page == 1) {
                albumListAdapter.setNewData(list);
            } else {
                if (list != null) {
                    albumListAdapter.addData(list);
                }
            }
            albumListAdapter.notifyDataSetChanged();
        }
    }
}
