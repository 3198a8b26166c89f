/*
 * Shows one paged list of albums, selected by a RecomentType passed through the intent. loadData
 * starts at page 1, and the adapter's load-more callback raises page before each further request.
 * Both request paths end in updateAlbumList, with the server's total or -1. On page 1 that method
 * also sets the blurred header from the first album's cover. A failed request goes to
 * onLoadFailed, which steps page back. The title row is a header view of the list and shows the
 * total when one is known.
 */
package org.teltabex.app.musicv2.perday;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;
import jp.wasabeef.picasso.transformations.gpu.BrightnessFilterTransformation;

import org.teltabex.app.R;
import org.teltabex.app.activity.AbsMusicControlActivity;
import org.teltabex.app.common.biblebookshow.textoperation.TextLayoutUtil;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.model.api.ApiObserver;
import org.teltabex.app.model.api.RetrofitService;
import org.teltabex.app.module.music.MusicListActivity;
import org.teltabex.app.musicv2.model.AlbumBaseItemJson;
import org.teltabex.app.musicv2.model.AlbumListJson;
import org.teltabex.easter.api.model.response.ResultModel;

/**
 * Paged album list behind the "more" buttons of the music home: the daily picks, what everyone is
 * listening to, and the recommended music albums. The first album's cover, blurred, is the header
 * image; a tap on an album opens its track list.
 */
public class RecommentAlbumListActivity extends AbsMusicControlActivity {

    private static final String RECOMENT_TYPE_KEY = "recoment_type";
    /**
     * Both the page size asked for and the threshold below which the list is treated as ended.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Which list the screen shows. per and oneLook are read from v2/album/{path}/listen, allAlbum
     * pages through random music albums (type 1, as the home cell shows).
     */
    public enum RecomentType {
        per("每日推荐", "everyday"),
        oneLook("我们在听", "everyone"),
        /**
         * A null listenPath sends loadAlbumList to the random-album request instead.
         */
        allAlbum("专辑推荐", null);

        public final String title;
        /**
         * Path segment of v2/album/{type}/listen; null for the list that is not read from there.
         */
        public final String listenPath;

        RecomentType(String title, String listenPath) {
            this.title = title;
            this.listenPath = listenPath;
        }
    }

    public static void startIntent(Context context, RecomentType type) {
        Intent intent = new Intent(context, RecommentAlbumListActivity.class);
        intent.putExtra(RECOMENT_TYPE_KEY, type);
        context.startActivity(intent);
    }

    /**
     * Stays per when the intent carries no type.
     */
    private RecomentType recomentType = RecomentType.per;
    private ImageView headerImage;
    private RecyclerView listView;
    private TextView titleLabel;
    private RecommentAlbumListAdapter albumAdapter;
    /**
     * 1-based; page 1 replaces the list and later pages are appended.
     */
    private int page = 1;
    /**
     * URL of the header image last loaded, so reloading page 1 with the same first album does not
     * fetch the image again.
     */
    private String headerImageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The enum travels as a Serializable extra; when it is null, the default per is kept.
        RecomentType type = (RecomentType) getIntent().getSerializableExtra(RECOMENT_TYPE_KEY);
        if (type != null) {
            recomentType = type;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recomment_music_list_layout);
        setTitle(recomentType.title);
    }

    @Override
    protected void findView() {
        super.findView();
        headerImage = findViewById(R.id.image);
        listView = findViewById(R.id.scrollView);

        ImageView backButton = findViewById(R.id.btn_go_back);
        // This back button is drawn white and simply finishes the activity.
        backButton.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        backButton.setColorFilter(getColorById(R.color.colorWhite));
        backButton.setOnClickListener(v -> finish());

        listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Starts with no data; setNewData fills it on the first answer.
        albumAdapter = new RecommentAlbumListAdapter(R.layout.recomment_album_item_cell_layout, null);

        // The title row scrolls with the list, under the header image.
        titleLabel = new TextView(this);
        // 12 dp of padding on the left, top and right, and half that (6 dp) at the bottom.
        int padding = TextLayoutUtil.dp2px(this, 12);
        titleLabel.setPadding(padding, padding, padding, padding / 2);
        titleLabel.setTextSize(18);
        titleLabel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleLabel.setTextColor(DrawableTintColor.getColor(R.color.title_color));
        titleLabel.setText(recomentType.title);
        // Added before the adapter is set on the list, so the title row sits above the first
        // album.
        albumAdapter.addHeaderView(titleLabel);

        listView.setAdapter(albumAdapter);
        albumAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request; onLoadFailed lowers it again on failure.
                page++;
                loadAlbumList();
            }
        }, listView);
        albumAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumBaseItemJson item = albumAdapter.getItem(position);
                // Rows without an album or album meta open nothing.
                if (item == null || item.albumMetaItemJson() == null) {
                    return;
                }
                // Opens the album's tracks by its id, with the recommendAlbum list type and both
                // flags false.
                MusicListActivity.start(RecommentAlbumListActivity.this, item.albumMetaItemJson().id,
                        MusicListActivity.MusicListType.recommendAlbum, false, false);
            }
        });
    }

    @Override
    protected void loadData() {
        // Resets to the first page, so the answer replaces the list instead of being appended.
        page = 1;
        loadAlbumList();
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    private void loadAlbumList() {
        RetrofitService service = ApiManager.getInstence().getDataFullDataService();
        // per and oneLook have a path and use the listen request; allAlbum goes to the random
        // list.
        if (recomentType.listenPath != null) {
            service.getEveryDayListen(recomentType.listenPath, page, PAGE_SIZE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<ResultModel<AlbumListJson>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull ResultModel<AlbumListJson> resultModel) {
                            AlbumListJson listJson = resultModel.getContent();
                            if (listJson == null) {
                                // An answer without content is handled like an empty list: the
                                // list is cleared on page 1, loading ends, and the title is
                                // unchanged.
                                updateAlbumList(null, -1);
                                return;
                            }
                            // A missing pageInfo passes -1, so the title keeps its current text.
                            updateAlbumList(listJson.worklist, listJson.pageInfo == null ? -1 : listJson.pageInfo.total);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            super.onError(e);
                            onLoadFailed();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // The first argument, 1, asks for music albums.
            Observable<ResultModel<List<AlbumBaseItemJson>>> observable = service.getRandomAlbumList(1, page, PAGE_SIZE);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<ResultModel<List<AlbumBaseItemJson>>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull ResultModel<List<AlbumBaseItemJson>> resultModel) {
                            // The random list carries no total, so the title never shows a count
                            // for allAlbum.
                            updateAlbumList(resultModel.getContent(), -1);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            super.onError(e);
                            onLoadFailed();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * The failed page is asked again the next time the list end is reached.
     */
    private void onLoadFailed() {
        // Page 1 is never lowered; only later pages step back for a retry.
        if (page > 1) {
            page--;
        }
        // Re-arms load-more, so reaching the list end again asks once more.
        albumAdapter.loadMoreComplete();
        showToast("加载失败，请稍后再试");
    }

    /**
     * A null list or one shorter than a page ends loading more. total is the server's count, or -1
     * when the answer carries none.
     */
    private void updateAlbumList(List<AlbumBaseItemJson> list, int total) {
        if (page == 1) {
            albumAdapter.setNewData(list == null ? new ArrayList<>() : list);
            // Only page 1 sets the header, taken from its first album, when that album has meta.
            if (list != null && !list.isEmpty() && list.get(0).albumMetaItemJson() != null) {
                initHeaderImage(list.get(0).albumMetaItemJson().imageUrl);
            }
        } else if (list != null) {
            albumAdapter.addData(list);
        }
        albumAdapter.loadMoreComplete();
        // A full page of 20 leaves load-more on; a short page of 13, or no list at all, ends it.
        if (list == null || list.size() < PAGE_SIZE) {
            albumAdapter.loadMoreEnd();
        }
        albumAdapter.notifyDataSetChanged();

        // Any total of 0 or more is shown, including 0; -1 leaves the title as it was.
        if (total >= 0) {
            titleLabel.setText(recomentType.title + "（共" + total + "张）");
        }
    }

    private void initHeaderImage(String imageUrl) {
        // Skips empty URLs and the URL already shown.
        if (TextUtils.isEmpty(imageUrl) || imageUrl.equals(headerImageUrl)) {
            return;
        }
        headerImageUrl = imageUrl;
        List<Transformation> transformations = new ArrayList<>();
        // The cover is blurred with radius 25 and sampling 1, then darkened by a brightness of
        // -0.2; Picasso applies the transformations in list order.
        transformations.add(new BlurTransformation(this, 25, 1));
        transformations.add(new BrightnessFilterTransformation(this, -0.2f));
        Picasso.get().load(imageUrl).transform(transformations).into(headerImage);
    }
}
