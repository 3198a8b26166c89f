/*
 * Home card that shows a randomly picked album group as a horizontal list, with a bold label title
 * and an album count. initData fetches the group through the full-data service on an IO thread and
 * keeps it in albumModel only when its album list is non-empty. configMusicViewCell then notifies
 * clickListener and fills the title, the count and a new HomeCardMusicAdapter. The change button
 * spins its icon and refetches, and the header opens the segment screen for the current group.
 */
package org.teltabex.app.fragment.maincard;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.teltabex.app.R;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.musicv2.SegmentScrollActivity;
import org.teltabex.app.realtime.RealTimeStyle;
import org.teltabex.app.utils.ImageUtils;
import org.teltabex.easter.api.model.response.ResultModel;

public class MusicCard extends AbsCardView {

    @BindView(R.id.recyclerview)
    RecyclerView mLayoutContent;
    /**
     * Null until the first non-empty result arrives; the header click reads it.
     */
    public HomeRandomAlbumModel albumModel;
    public OnButtonItemClickListener clickListener;
    private TextView titleLabel;
    private TextView countLabel;
    private ImageView changeImg;


    public MusicCard(Context context) {
        super(context);
    }

    @Override
    protected void initView(View view) {
        countLabel = view.findViewById(R.id.album_btn);
        titleLabel = view.findViewById(R.id.title);

        mLayoutContent.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        view.findViewById(R.id.header_label).setOnClickListener(v -> {
            // Casts the view's context to MainActivity, so the card must be inflated inside it.
            MainActivity activity = (MainActivity) view.getContext();
            if (activity != null) {
                RealTimeStyle.customTypeId(71);
                // Falls back to type 1 when the group has no type; label must be present.
                SegmentScrollActivity.startActivity(activity, albumModel.type != null ? albumModel.type.type : 1, albumModel.label.id);
            }
        });
        changeImg = (ImageView) view.findViewById(R.id.change_icon);
        view.findViewById(R.id.change_btn).setOnClickListener(v -> {
            ImageUtils util = new ImageUtils();
            // Spins the icon and starts a new fetch at once; a result with no albums leaves the
            // old content showing.
            util.configRotateAlbumImage(changeImg, true);
            initData();
        });
    }

    @Override
    protected void initData() {
        ApiManager.getInstence().getDataFullDataService().getHomeMusicList(3).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultModel<HomeRandomAlbumModel>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultModel<HomeRandomAlbumModel> aModel) {
                if (aModel == null || aModel.getContent() == null) {
                    return;
                }

                HomeRandomAlbumModel albumModel = aModel.getContent();
                if (albumModel == null || albumModel.worklist == null || albumModel.worklist.isEmpty()) {
                    return;
                }

                // MusicCard.this is needed because the local albumModel shadows the field.
                MusicCard.this.albumModel = albumModel;
                configMusicViewCell();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void configMusicViewCell() {
        if (albumModel == null) {
            return;
        }
        // clickListener is called without a null check, so it must be assigned before data
        // arrives.
        clickListener.onClickItem(null, null, 0);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(albumModel.label.name);
        builder.append(" | ");
        // The bold span covers only the label name and separator, so the type name appended
        // afterwards stays regular: label "A" and type "B" give a bold "A | " followed by "B".
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), 0);
        // The type name is appended only when albumModel.type is present.
        if (albumModel.type != null) {
            builder.append(albumModel.type.name);
        }
        titleLabel.setText(builder);

        // e.g. albumCount 12 gives "共12张".
        countLabel.setText("共" + albumModel.albumCount + "张");

        // A new adapter for each result replaces the old list.
        mLayoutContent.setAdapter(new HomeCardMusicAdapter(albumModel.worklist));
    }

    @Override
    protected int contentView() {
        return R.layout.main_card_music;
    }

    @Override
    protected int title() {
        return R.string.radio_tab_title;
    }
}
