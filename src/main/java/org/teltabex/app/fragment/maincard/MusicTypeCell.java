/*
 * Home-screen card that shows a horizontal strip of audio categories. initView restyles the shared
 * scroll layout: side margins are zeroed, the header text is fixed and the all_btn view is hidden.
 * It also keeps the RecyclerView with a horizontal LinearLayoutManager. initData fetches the
 * category list and, once a non-null reply arrives, installs a MusicTypeCellListAdapter over it;
 * until then the strip has no adapter.
 */
package org.teltabex.app.fragment.maincard;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.easter.api.model.response.ResultModel;

/**
 * @decription 音频入口
 */
public class MusicTypeCell extends AbsCardView {
    /**
     * Written in initView and used by the network callback in initData, so initView has to have
     * run before the reply is delivered.
     */
    private RecyclerView contentView;

    public MusicTypeCell(Context context) {
        super(context);
    }

    @Override
    protected int contentView() {
        return R.layout.home_live_scroll_layout;
    }

    @Override
    protected int title() {
        // Returns 0 rather than a string resource id; the visible header text is set directly on
        // title_label in initView instead.
        return 0;
    }

    @Override
    protected void initView(View view) {
        LinearLayout cell = view.findViewById(R.id.cell);
        // Edits the existing LinearLayout params so only the start and end margins change and
        // every other layout setting of the cell is kept.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cell.getLayoutParams();
        params.setMarginEnd(0);
        params.setMarginStart(0);
        cell.setLayoutParams(params);
        cell.setBackground(new BitmapDrawable(null, ""));

        TextView titleLabel = view.findViewById(R.id.title_label);
        titleLabel.setText("心灵的音频｜分类收听");

        contentView = view.findViewById(R.id.recycler_view);
        contentView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        view.findViewById(R.id.all_btn).setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The request runs on the io scheduler and the result is observed on the Android main
        // thread, which setAdapter needs. onSubscribe, onError and onComplete do nothing, so a
        // failed request leaves the strip without an adapter.
        ApiManager.getInstence().getDataFullDataService().getHomeAuidoSoul().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultModel<List<HomeSoulJson>>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResultModel<List<HomeSoulJson>> json) {
                // A null wrapper or null content is ignored; an empty list still gets an adapter
                // and simply shows no rows.
                if (json == null || json.getContent() == null) {
                    return;
                }
                contentView.setAdapter(new MusicTypeCellListAdapter(json.getContent()));
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * One audio category from getHomeAuidoSoul: the adapter shows name, description and imageUrl,
     * and passes type to SegmentScrollActivity when the row is tapped.
     */
    public static class HomeSoulJson {
        public String name;
        public String imageUrl;
        public String description;
        public int type;

        public HomeSoulJson() {
        }
    }
}
