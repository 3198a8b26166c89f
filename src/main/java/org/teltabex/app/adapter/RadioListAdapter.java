/*
 * Shows hot albums in a two-column grid. Each row gets its name, singer and a shortened play count
 * at once, while the cover loads on a background thread. The loaded bitmap is set on the main
 * thread and then fed to Palette, whose light muted swatch colours the label area and texts. The
 * album stored in the row's tag ties each async result to the binding that started it, so late
 * results for recycled rows are dropped.
 */
package org.teltabex.app.adapter;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyworkspace.utils.DensityUtils;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.model.newMusic.CombinationMusicJson;
import org.teltabex.app.utils.ImageUtils;
import org.teltabex.app.utils.ScreenUtils;

public class RadioListAdapter extends BaseQuickAdapter<CombinationMusicJson.HotAlbumJson, BaseViewHolder> {

    private ImageUtils.DisplayConfig mDisplayConfig = new ImageUtils.DisplayConfig();

    public RadioListAdapter(List<CombinationMusicJson.HotAlbumJson> data) {
        super(R.layout.music_album_item, data);
        // The cell side is the screen width less three 10dp gaps (left, middle, right), halved. On
        // a 1080px screen at 3x density that is (1080 - 90) / 2 = 495px.
        int width = (ScreenUtils.getScreenWidth()  - (DensityUtils.dp2px(AppContext.getInstance(), 10) * 3)) / 2;
        mDisplayConfig.setTargetHeight(width);
        mDisplayConfig.setTargetWidth(width);
        mDisplayConfig.setDisplayType(1);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CombinationMusicJson.HotAlbumJson albumAndArtist) {
        // The row is tagged before the load starts, so later checks can see whether it was rebound
        // in the meantime.
        baseViewHolder.itemView.setTag(R.id.imageView_icon, albumAndArtist);
        Observable.create((ObservableEmitter<Bitmap> emitter) -> {
            // Picasso's get() loads synchronously, which is why this runs on the io scheduler. The
            // bitmap is cropped to the square cell size.
            emitter.onNext(Picasso.get().load(albumAndArtist.imageUrl).centerCrop().resize(mDisplayConfig.getTargetWidth(), mDisplayConfig.getTargetHeight()).get());
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        // A row recycled before loading finishes is bound to another album, so
                        // the result is dropped.
                        if (baseViewHolder.itemView.getTag(R.id.imageView_icon) != albumAndArtist) {
                            return;
                        }
                        baseViewHolder.setImageBitmap(R.id.imageView_icon, bitmap);
                        // Palette also works asynchronously, so the tag is checked again before
                        // colouring. A null swatch leaves the current colours.
                        Palette.from(bitmap).generate(p -> {
                            Palette.Swatch swatch = p.getLightMutedSwatch();
                            if (swatch != null && baseViewHolder.itemView.getTag(R.id.imageView_icon) == albumAndArtist) {
                                baseViewHolder.setBackgroundColor(R.id.layout_music_label, swatch.getRgb());
                                baseViewHolder.setTextColor(R.id.text_album_name, swatch.getBodyTextColor());
                                baseViewHolder.setTextColor(R.id.text_artist_name, swatch.getTitleTextColor());
                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        baseViewHolder.setText(R.id.text_album_name, albumAndArtist.name);
        baseViewHolder.setText(R.id.text_artist_name, albumAndArtist.singerName);
        baseViewHolder.setText(R.id.text_play_count, getPlayCount(albumAndArtist.playCount));
    }

    /**
     * Counts below 10000 are shown whole. Larger ones are divided by 10000 with integer division
     * and get the 万 suffix, so 9999 gives "9999" and 25800 gives "2万".
     */
    private static String getPlayCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        } else {
            return String.valueOf(count / 10000) + "万";
        }

    }
}
