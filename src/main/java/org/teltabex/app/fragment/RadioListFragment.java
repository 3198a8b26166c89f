/*
 * Shows albums or song sheets in a two-column grid, with a header holding a horizontal banner of
 * top items and a row of page dots. The mode depends on how the fragment is set up. With
 * isOldLayout, get_music's album_list is requested by category. A currentJson, taken from
 * arguments or, for sheet lists, the first dataSource entry, selects the sheet list.
 * isRecommendAlbum selects recommended albums. loadData guards against overlapping requests and
 * records the page. Every response passes through updateByList, which replaces the grid on page 1,
 * appends on later pages and refills the banner. The public fields are read in onViewCreated, so
 * the host sets them before the view is created.
 */
package org.teltabex.app.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyworkspace.utils.DensityUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.adapter.RadioListAdapter;
import org.teltabex.app.minterface.ReturnTop;
import org.teltabex.app.model.AlbumCateList;
import org.teltabex.app.model.AlbumList;
import org.teltabex.app.model.newMusic.CombinationMusicJson;
import org.teltabex.app.model.newMusic.MoreSheetContentJson;
import org.teltabex.app.model.newMusic.NameIDJson;
import org.teltabex.app.model.newMusic.RecommendAlbumDataJson;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.module.music.MusicListActivity;
import org.teltabex.app.utils.AppUtils;
import org.teltabex.app.utils.HttpCachedCallback;
import org.teltabex.app.utils.HttpCachedRequest;
import org.teltabex.app.utils.ViewUtils;

/**
 * A simple {@link Fragment} subclass.
 */
public class RadioListFragment extends BaseFragment implements ReturnTop, OnButtonItemClickListener {
    /**
     * Argument key for the serialized album list passed by the first factory.
     */
    private static final String ARG_LIST = "List";
    //CATE_ID - 从音乐首页跳转到列表时候传递的参数，用于确定当前歌曲列表归属的分类id
    private static final String ARG_CATE_ID = "CateId";
    /**
     * Bundle key for saving and restoring mDataPage.
     */
    private static final String DATA_PAGE = "data_page";
    private static final String Json = "json";
    /**
     * Argument key for the recommend-album flag.
     */
    private static String albumKey = "albumKey";

    /**
     * In the old layout, a page with fewer entries than this ends load-more. The requests
     * themselves ask for 27 or 20 items.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * The page most recently requested, starting at 1. Each load-more request asks for this value
     * plus one, so after page 1 the next request is page 2.
     */
    public int mDataPage = 1;
    /**
     * Set by loadData and cleared by each callback. While it is true, further loadData calls are
     * dropped.
     */
    private boolean isLoading = false;
    private boolean isRecommendAlbum = false;

    private ArrayList<AlbumCateList.AlbumAndArtist> albumAndArtistArrayList;

    private RecyclerView recyclerView;
    private long mCateId;

    /**
     * In the old layout the banner header is not attached and the banner views are hidden. Clicks
     * then open albums by id.
     */
    public boolean isOldLayout = false;

    /**
     * Set by the hosts that list song sheets by category (before the fragment is added):
     * dataSource holds the categories, and the sheets of the first one are shown.
     */
    public boolean isSheetList = false;
    /**
     * Categories for the sheet list. Only the first entry is used, and only when no currentJson
     * came from the arguments.
     */
    public List<NameIDJson> dataSource;

    //顶部滚动的列表
    //old 为老样式
    private View topContentView;
    private RecyclerView bannerImages;
    private LinearLayout dotPointLayout;
    private BannerImageAdapter bannerImageAdapter;
    /**
     * Index of the one enabled dot. It starts at 0 and follows the banner page once scrolling
     * stops.
     */
    private int dotCurrentIndex;
    private RadioListAdapter mAdapter;
    private NameIDJson currentJson;//当前页面的id值
    private MoreSheetContentJson.ContentJson contentListJson;

    /**
     * The list affects only whether load-more ends at once, which happens when it holds fewer than
     * PAGE_SIZE items.
     */
    public static RadioListFragment newInstance(long cateId, ArrayList<AlbumCateList.AlbumAndArtist> albumAndArtistArrayList) {
        RadioListFragment fragment = new RadioListFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_CATE_ID, cateId);
        args.putSerializable(ARG_LIST, albumAndArtistArrayList);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Stores the album id as a long under the category key and sets the recommend flag, so
     * loadData uses the recommended-album request.
     */
    public static RadioListFragment newInstance(int albumId) {
        RadioListFragment fragment = new RadioListFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_CATE_ID, albumId);
        args.putBoolean(albumKey, true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A fragment with no arguments; the host sets isSheetList and dataSource (and isOldLayout)
     * before adding it.
     */
    public static RadioListFragment newInstance() {
        return new RadioListFragment();
    }

    /**
     * Passing a NameIDJson as currentJson selects the sheet-list request for that id.
     */
    public static RadioListFragment newNameIdInstance(NameIDJson json) {
        RadioListFragment fragment = new RadioListFragment();
        Bundle args = new Bundle();
        args.putParcelable(Json, json);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing arguments fall back to Bundle defaults: 0 for the id, null for the list and
            // json, false for the flag.
            mCateId = getArguments().getLong(ARG_CATE_ID);
            albumAndArtistArrayList = (ArrayList<AlbumCateList.AlbumAndArtist>) getArguments().getSerializable(ARG_LIST);
            //Only used in new layout style
            currentJson = getArguments().getParcelable(Json);
            isRecommendAlbum = getArguments().getBoolean(albumKey);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_radio_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState != null) {
            mDataPage = savedInstanceState.getInt(DATA_PAGE, 1);
        }

        // Starts empty; updateByList fills it.
        mAdapter = new RadioListAdapter(new ArrayList<CombinationMusicJson.HotAlbumJson>());
        //Init top imageData view list
        topContentView = LayoutInflater.from(getContext()).inflate(R.layout.singer_album_banner_layout, null, false);
        if (!isOldLayout) {
            // The banner and dots show only in the new layout, as the adapter's header.
            mAdapter.setHeaderView(topContentView);
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        // A two-column grid.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        // A list shorter than one page means there is nothing more to load.
        if (albumAndArtistArrayList != null && albumAndArtistArrayList.size() < PAGE_SIZE)
            mAdapter.loadMoreEnd();

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the next page. If a request is already running, loadData ignores this
                // call.
                loadData(mDataPage + 1);
            }
        }, recyclerView);
        //get item click
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CombinationMusicJson.HotAlbumJson item = mAdapter.getItem(position);
                // Old-layout and recommended items open the album's music list by id. Other items
                // open as song sheets.
                if (isOldLayout || isRecommendAlbum) {
                    MusicListActivity.start(getActivity(), item.id, MusicListActivity.MusicListType.recommendAlbum, false, false);
                } else {
                    //Only used in new layout style
                    MusicListActivity.startSheetItem(getActivity(), item);
                }
            }
        });
        //Init the top Images
        bannerImages = (RecyclerView) topContentView.findViewById(R.id.banner_images);

        LinearLayoutManager layout = new LinearLayoutManager(getContext());
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        bannerImages.setLayoutManager(layout);
        bannerImages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // PagerSnapHelper leaves the offset at whole banner widths when scrolling
                    // stops, so dividing gives the page. For example, a width of 1080 and an
                    // offset of 2160 give page 2.
                    int index = recyclerView.computeHorizontalScrollOffset() / recyclerView.getWidth();
                    if (index == dotCurrentIndex) {
                        return;
                    }
                    // Moves the enabled state from the old dot to the new one. This needs
                    // reloadDotCount to have created at least index+1 dots.
                    dotPointLayout.getChildAt(dotCurrentIndex).setEnabled(false);
                    dotPointLayout.getChildAt(index).setEnabled(true);
                    dotCurrentIndex = index;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Snaps the banner to one item per swipe, which keeps the page calculation above whole.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(bannerImages);

        dotPointLayout = topContentView.findViewById(R.id.llayout_dot);
        // A sheet-list host passes categories instead of arguments, so the first category becomes
        // the one shown.
        if (isSheetList && currentJson == null && dataSource != null && !dataSource.isEmpty()) {
            currentJson = dataSource.get(0);
        }
        // The initial load always requests page 1.
        loadData(1);
    }

    /**
     * Set dot point count
     * @param count
     */
    private void reloadDotCount(int count) {
        // Rebuilds the dots from nothing. Only the dot at dotCurrentIndex is enabled.
        dotPointLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            View dotView = new View(getContext());
            dotView.setBackgroundResource(R.drawable.point_background);
            //params: 圆点尺寸为 8dp x 8dp。
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(getContext(), 8), DensityUtils.dp2px(getContext(), 8));
            //params: 圆点之间保持一定距离。 10 是左边距，单位是像素。
            params.leftMargin = 10;
            dotView.setLayoutParams(params);

            dotView.setEnabled(i == dotCurrentIndex);

            dotPointLayout.addView(dotView);
        }
    }

    //Load other new data
    public void loadRecommendAlbumData(int type) {
        // Always sends size 27 and type 1, along with the current page and the given list_type,
        // and passes true as the refresh flag.
        RequestParams params = new RequestParams();
        params.put("size", "27");
        params.put("page", mDataPage);
        params.put("type", 1);
        params.put("list_type", type);
        addRequest(HttpCachedRequest.getObject(AppUtils.getTestUrl("music/album/recommend"), params, true, new HttpCachedCallback<RecommendAlbumDataJson>() {
            @Override
            public void onFinish(final RecommendAlbumDataJson dataJson) {
                // Cleared before the result is checked, so a failed response still allows another
                // load. A null response only completes load-more.
                isLoading = false;
                if (mAdapter != null) {
                    mAdapter.loadMoreComplete();
                }
                if (dataJson == null)
                    return;
                //Load new Style recommendAlbum
                updateByList(dataJson.content.list, dataJson.content.topList);
            }
        }));
    }

    private void loadData(int page) {
        // Drops the call while another request is running. Otherwise it records page as mDataPage
        // before a request reads it.
        if (isLoading)
            return;
        isLoading = true;
        mDataPage = page;

        //Load data for old style
        if (isOldLayout) {
            // The old layout hides the banner views and requests albums by category.
            bannerImages.setVisibility(View.GONE);
            dotPointLayout.setVisibility(View.GONE);
            loadOldViewLayout();
        } else {
            // A set currentJson takes priority over the recommend flag.
            if (currentJson != null) {
                newLoadMusicSheetList();
            } else {
                if (isRecommendAlbum) {
                    loadRecommendAlbumData(1);
                }
            }
        }


    }

    private void loadOldViewLayout() {
        RequestParams params = new RequestParams();
        params.put("m", "album_list");
        // cate_id comes from currentJson when one is set, otherwise from the category id.
        if (currentJson != null)
            params.put("cate_id", currentJson.id);
        else
            params.put("cate_id", mCateId);
        params.put("page", mDataPage);
        params.put("size", "27");
        addRequest(HttpCachedRequest.getObject(AppUtils.getUrl("get_music"), params, true, new HttpCachedCallback<AlbumList>() {
            @Override
            public void onFinish(final AlbumList albumList) {
                // An empty or failed response ends load-more and clears isLoading, so a later
                // loadData call can send a request.
                if (albumList == null || albumList.getHotAlbums() == null || albumList.getHotAlbums().size() == 0) {
                    // loadMoreEnd is called after loadMoreComplete, so the adapter stops asking
                    // for pages.
                    isLoading = false;
                    mAdapter.loadMoreComplete();
                    mAdapter.loadMoreEnd();
                    return;
                }
                updateByList(albumList.getHotAlbums(), null);
                mAdapter.loadMoreComplete();
                // Load-more ends when the response's album list holds fewer than PAGE_SIZE
                // entries, for example 15.
                if (albumList == null || albumList.getAlbums().size() < PAGE_SIZE)
                    mAdapter.loadMoreEnd();

                isLoading = false;
            }
        }));
    }

    //Load single album recommend data for new style
    private void newLoadMusicSheetList() {
        RequestParams params = new RequestParams();
        params.put("size", "20");
        params.put("page", mDataPage);
        // The sheets belong to the category that currentJson identifies. Each page asks for 20.
        params.put("category_id", currentJson.id);
        addRequest(HttpCachedRequest.getObject(AppUtils.getTestUrl("music/song/sheet/list"), params, true, new HttpCachedCallback<MoreSheetContentJson>() {
            @Override
            public void onFinish(final MoreSheetContentJson contentJson) {
                // Cleared on every response. A null response completes load-more without adding
                // data.
                isLoading = false;
                if (contentJson == null) {
                    if (mAdapter != null) {
                        mAdapter.loadMoreComplete();
                    }
                    return;
                }
                //Load new Style recommendAlbum
                updateByList(contentJson.content.list, contentJson.content.topList);
            }
        }));

    }

    /**
     * Merges one page into the grid. An empty list ends load-more. The banner adapter is created
     * once, with this fragment as its click listener. A non-null topList replaces the banner data
     * and rebuilds the dots. Page 1 or lower replaces the grid data, and later pages append: with
     * mDataPage 2, the 20 new items go after the first page's.
     */
    void updateByList(List<CombinationMusicJson.HotAlbumJson> list, List<CombinationMusicJson.HotAlbumJson> topList) {
        if (mAdapter == null)
            return;
        if (list == null || list.size() == 0) {
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd();
            return;
        }

        if (bannerImageAdapter == null) {
            bannerImageAdapter = new BannerImageAdapter(null);
            bannerImageAdapter.listener = this;
            bannerImages.setAdapter(bannerImageAdapter);
        }

        if (topList != null) {
            bannerImageAdapter.reloadDataSource(topList);
            reloadDotCount(topList.size());
        }

        if (mDataPage <= 1)
            mAdapter.setNewData(list);
        else
            mAdapter.addData(list);
        mAdapter.loadMoreComplete();

    }

    @Override
    public void returnTop() {
        // Scrolls the grid back to its first row.
        ViewUtils.scrollToTop(recyclerView);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved so the page number outlives recreation.
        outState.putInt(DATA_PAGE, mDataPage);
    }

    //Onclick banner images and jump album detail page.
    @Override
    public void onClickItem(RecyclerView.ViewHolder view, Parcelable model, int position) {
        // The position is checked against the banner's current list before it is read, so a click
        // on an outdated position is ignored.
        List<CombinationMusicJson.HotAlbumJson> bannerResult = bannerImageAdapter.topList;
        if (bannerResult == null || bannerResult.size() <= position) {
            return;
        }
        CombinationMusicJson.HotAlbumJson jsonAlbum = bannerResult.get(position);
        // The same rule as grid clicks: album id for the old layout or recommended albums, sheet
        // item otherwise.
        if (isOldLayout || isRecommendAlbum) {
            MusicListActivity.start(getActivity(), jsonAlbum.id, MusicListActivity.MusicListType.recommendAlbum, false, false);
        } else {
            //Only used in new layout style
            MusicListActivity.startSheetItem(getActivity(), jsonAlbum);
        }
    }

}
