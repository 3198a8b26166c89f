/*
 * Supplies the pages of a ViewPager that shows singers, cycling through the list by taking each
 * page position modulo the list size. instantiateItem inflates either a built-in
 * recommended-singer layout or a layout the caller passes in, and whether layoutId is zero decides
 * which of two binding branches runs. The default branch shows description, name, album count and
 * photo, plus a follow toggle that reads and writes singer entries through CollectionDataManager.
 * The custom branch shows name, photo and a blurred, darkened background loaded with Picasso.
 * destroyItem removes the view that instantiateItem returned as the page key.
 */
package org.teltabex.app.musicv2.layout;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;
import jp.wasabeef.picasso.transformations.gpu.BrightnessFilterTransformation;

import org.teltabex.app.R;
import org.teltabex.app.common.biblebookshow.textoperation.TextLayoutUtil;
import org.teltabex.app.module.music.MusicListActivity;
import org.teltabex.app.musicv2.collection.CollectionDataManager;
import org.teltabex.app.musicv2.collection.CollectionItemModel;
import org.teltabex.app.musicv2.collection.CollectionType;
import org.teltabex.app.musicv2.model.SingerMetaJson;
import org.teltabex.app.utils.ImageUtils;

public class HomeSingerPageAdapter extends PagerAdapter {

    private final Context mContext;
    private final List<SingerMetaJson> dataSource;
    /**
     * Zero selects the default layout and its full binding branch; any other value is inflated as
     * given and bound by the alternate branch.
     */
    private int layoutId = 0;

    public HomeSingerPageAdapter(Context context, List<SingerMetaJson> dataSource) {
        this.mContext = context;
        this.dataSource = dataSource;
    }

    public HomeSingerPageAdapter(Context context, List<SingerMetaJson> dataSource, int layoutId) {
        this.mContext = context;
        this.dataSource = dataSource;
        this.layoutId = layoutId;
    }

    // Effectively endless paging; positions wrap around the data source
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    // container - ViewPager - ViewGroup container
    // position是资源的位置
    // 向ViewPager容器里添加内容
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // A local copy is used so the field stays zero and can still pick the default binding
        // branch below.
        int layoutId = this.layoutId;
        if (layoutId == 0) {
            layoutId = R.layout.recomment_singer_item_layout;
        }
        View view = LayoutInflater.from(mContext).inflate(layoutId, container, false);

        // Returning here avoids the modulo below, which would throw ArithmeticException on a size
        // of zero.
        if (dataSource == null || dataSource.isEmpty()) {
            return view;
        }

        container.addView(view);
        // With 5 singers, position 12 gives 12 % 5 = 2, so the third singer is shown.
        int realPosition = position % dataSource.size();
        final SingerMetaJson singerJson = dataSource.get(realPosition);

        // This tests the field, not the local, because the local was already replaced by the
        // default layout id.
        if (this.layoutId == 0) {
            view.findViewById(R.id.cell).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MusicListActivity.start((Activity) mContext, singerJson.id,
                            MusicListActivity.MusicListType.singerHome, false, false);
                }
            });

            ((TextView) view.findViewById(R.id.info)).setText(singerJson.description);
            ((TextView) view.findViewById(R.id.name)).setText(singerJson.name);
            ((TextView) view.findViewById(R.id.album_count))
                    .setText(TextLayoutUtil.getPlayCount(singerJson.albumCount) + "张专辑");

            ImageUtils.display((ImageView) view.findViewById(R.id.album_image), singerJson.photoUrl);
            final TextView fourceBtn = view.findViewById(R.id.fouces);
            // The starting label depends on whether the singer's id, as a string key, is already
            // in the singer collection.
            if (CollectionDataManager.containItem(CollectionType.singer, singerJson.id + "") == null) {
                fourceBtn.setText("+ 关注");
            } else {
                fourceBtn.setText("已关注");
            }

            fourceBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The collection is queried again at click time rather than reusing the result
                    // from binding, so the toggle acts on the current stored state.
                    CollectionItemModel itemModel = CollectionDataManager.containItem(CollectionType.singer,
                            singerJson.id + "");
                    String meg = "已取消关注";
                    if (itemModel == null) {
                        fourceBtn.setText("已关注");
                        itemModel = new CollectionItemModel(singerJson);
                        CollectionDataManager.addItemModel(itemModel);
                        meg = "已关注";
                    } else {
                        fourceBtn.setText("+ 关注");
                        CollectionDataManager.deleteItemModel(itemModel);
                    }
                    Toast.makeText(mContext, meg, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            (((TextView) view.findViewById(R.id.name))).setText(singerJson.name);

            ImageUtils.display((ImageView) view.findViewById(R.id.imageview_album), singerJson.photoUrl);
            ImageView iv_back = view.findViewById(R.id.album_back);

            List<Transformation> transformations = new ArrayList<>();
            // Picasso applies the list in order, so the photo is blurred first and then darkened.
            transformations.add(new BlurTransformation(mContext, 25, 1));
            transformations.add(new BrightnessFilterTransformation(mContext, -0.2f));
            Picasso.get().load(singerJson.photoUrl).transform(transformations).into(iv_back);

            (((TextView) view.findViewById(R.id.text_play_count))).setText(singerJson.description);
            // The whole page is the click target here, and it opens the music list as
            // recommendAlbum rather than singerHome.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MusicListActivity.start((Activity) mContext, singerJson.id,
                            MusicListActivity.MusicListType.recommendAlbum, false, false);
                }
            });

        }

        return view;
    }

    // 删除对应position位置上的object.
    // container - ViewPager
    // position - 要删除对像的位置index
    // object - 要删除的对像
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }

}
