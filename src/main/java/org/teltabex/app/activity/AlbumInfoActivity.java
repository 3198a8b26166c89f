package org.teltabex.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.newMusic.NameIDJson;
import org.teltabex.app.musicv2.SegmentScrollActivity;
import org.teltabex.app.musicv2.model.AlbumBaseItemJson;
import org.teltabex.app.musicv2.model.AlbumMetaItemJson;
import org.teltabex.app.utils.ImageUtils;

/**
 * Full description of an album, sheet, singer, plan or diocese: cover, name, subtitle and the whole
 * text, which the list pages only show cut short. An album also lists its labels; a tap on one
 * browses the albums of that label.
 */
public class AlbumInfoActivity extends BaseActivity {

    private static final String IMAGE_KEY = "image_url";
    private static final String NAME_KEY = "name";
    private static final String SUB_TITLE_KEY = "sub_title";
    private static final String DESCRIPTION_KEY = "description";
    private static final String TITLE_KEY = "title";
    private static final String LABELS_KEY = "labels";
    private static final String ALBUM_TYPE_KEY = "album_type";

    /**
     * Opens the page with a cover image, a name, a subtitle and the description; empty texts are
     * left out.
     */
    public static void open(Activity activity, String imageUrl, String name, String subTitle, String description) {
        Intent intent = createIntent(activity, "详情", imageUrl, name, subTitle, description);
        activity.startActivity(intent);
    }

    /**
     * The page for a singer: photo, name and the singer's introduction.
     */
    public static void openSinger(Activity activity, String photoUrl, String name, String subTitle, String description) {
        Intent intent = createIntent(activity, "歌手介绍", photoUrl, name, subTitle, description);
        activity.startActivity(intent);
    }

    /**
     * The page for an album: cover, name, singer, description and the album's labels.
     */
    public static void openAlbum(Activity activity, AlbumBaseItemJson album) {
        if (album == null || album.albumMetaItemJson() == null) {
            return;
        }
        AlbumMetaItemJson albumMeta = album.albumMetaItemJson();
        String singerName = album.singerMetaJson() == null ? "" : album.singerMetaJson().name;
        Intent intent = createIntent(activity, "专辑介绍", albumMeta.imageUrl, albumMeta.name, singerName, albumMeta.description);
        if (album.labelList != null && !album.labelList.isEmpty()) {
            intent.putParcelableArrayListExtra(LABELS_KEY, new ArrayList<>(album.labelList));
            intent.putExtra(ALBUM_TYPE_KEY, albumMeta.type);
        }
        activity.startActivity(intent);
    }

    private static Intent createIntent(Activity activity, String title, String imageUrl, String name,
                                       String subTitle, String description) {
        Intent intent = new Intent(activity, AlbumInfoActivity.class);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(IMAGE_KEY, imageUrl);
        intent.putExtra(NAME_KEY, name);
        intent.putExtra(SUB_TITLE_KEY, subTitle);
        intent.putExtra(DESCRIPTION_KEY, description);
        return intent;
    }

    private ImageView logoImage;
    private TextView nameText;
    private TextView subTitleText;
    private TextView descriptionText;
    private RecyclerView labelList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_info);
        String title = getIntent().getStringExtra(TITLE_KEY);
        setTitle(TextUtils.isEmpty(title) ? "详情" : title);
    }

    @Override
    protected void findView() {
        logoImage = findViewById(R.id.imageview_album_logo);
        nameText = findViewById(R.id.textview_album_name);
        subTitleText = findViewById(R.id.textview_artist_name);
        descriptionText = findViewById(R.id.textview_description);
        descriptionText.setMovementMethod(new ScrollingMovementMethod());
        labelList = findViewById(R.id.label_list);
        labelList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        String imageUrl = intent.getStringExtra(IMAGE_KEY);
        if (TextUtils.isEmpty(imageUrl)) {
            logoImage.setImageDrawable(DrawableTintColor.getDrawable(R.drawable.app_icon_my));
        } else {
            ImageUtils.display(logoImage, imageUrl);
        }
        showText(nameText, intent.getStringExtra(NAME_KEY));
        showText(subTitleText, intent.getStringExtra(SUB_TITLE_KEY));
        String description = intent.getStringExtra(DESCRIPTION_KEY);
        descriptionText.setText(TextUtils.isEmpty(description) ? "暂无介绍" : description);

        List<NameIDJson> labels = intent.getParcelableArrayListExtra(LABELS_KEY);
        if (labels == null || labels.isEmpty()) {
            labelList.setVisibility(View.GONE);
            return;
        }
        int albumType = intent.getIntExtra(ALBUM_TYPE_KEY, 1);
        LabelAdapter labelAdapter = new LabelAdapter(labels);
        labelAdapter.setOnItemClickListener((adapter, view, position) -> {
            NameIDJson label = labelAdapter.getItem(position);
            if (label != null) {
                SegmentScrollActivity.startActivity(this, albumType, label.id);
            }
        });
        labelList.setVisibility(View.VISIBLE);
        labelList.setAdapter(labelAdapter);
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    private static void showText(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    private static class LabelAdapter extends BaseQuickAdapter<NameIDJson, BaseViewHolder> {

        LabelAdapter(List<NameIDJson> data) {
            super(R.layout.segment_title_label_view_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NameIDJson item) {
            helper.setText(R.id.name, "#" + item.name);
            helper.setTextColor(R.id.name, DrawableTintColor.getColor(R.color.mainTitleBar));
        }
    }
}
