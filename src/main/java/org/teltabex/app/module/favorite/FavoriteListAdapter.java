/*
 * Binds each collected item into a shared row layout and reports taps back through a single
 * listener. convert fills the title, summary and picture, and hides the row parts that collections
 * do not use. It shows the video mark only for articles whose metadata says so, and wires both
 * click targets to notifyListener. Every optional view is null-checked, so the same code works
 * with layouts that lack some of them.
 */
package org.teltabex.app.module.favorite;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.musicv2.collection.CollectionItemModel;
import org.teltabex.app.musicv2.collection.CollectionType;
import org.teltabex.app.myplaylist.OnButtonClickType;
import org.teltabex.app.utils.DateUtils;
import org.teltabex.app.utils.ImageUtils;

/**
 * Rows of collected albums, tracks, sheets, articles or followed singers: picture, title and
 * summary. A tap on the row reaches the listener as OnButtonClickType TYPE_OPEN, a tap on the more
 * button as TYPE_MORE, each with the row's adapter position (header included).
 */
public class FavoriteListAdapter extends BaseQuickAdapter<CollectionItemModel, BaseViewHolder> {

    /**
     * The row itself was tapped: open or play the item.
     */
    public static final int TYPE_OPEN = 4;
    /**
     * The more button was tapped: show the item's actions.
     */
    public static final int TYPE_MORE = 3;

    /**
     * May be null; taps are then ignored.
     */
    public OnButtonItemClickListener listener;

    public FavoriteListAdapter(List<CollectionItemModel> data) {
        this(R.layout.history_list_item, data);
    }

    /**
     * Lets a caller use another row layout; convert skips any optional view that layout lacks.
     */
    public FavoriteListAdapter(int layoutResId, List<CollectionItemModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CollectionItemModel item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, summaryOf(item));
        View thumb = helper.getView(R.id.imageview_thumb);
        if (thumb != null) {
            ImageUtils.display(thumb, item.getIcon());
        }

        // Parts of the shared row layouts that collections do not use.
        hide(helper.getView(R.id.big_layout));
        hide(helper.getView(R.id.role));
        hide(helper.getView(R.id.read_back));
        View video = helper.getView(R.id.html_video);
        if (video != null) {
            // All checks must hold: a typed article whose newsMeta reports a video. Any null along
            // the way hides the mark.
            boolean hasVideo = item.userType != null && item.userType.type == CollectionType.typeNew.type
                    && item.newsMeta() != null && item.newsMeta().hasVideo;
            video.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        }

        // Listeners are set on every bind, which replaces those from the row's previous item. They
        // read the position at tap time instead of capturing it.
        helper.itemView.setOnClickListener(v -> notifyListener(helper, TYPE_OPEN));
        View more = helper.getView(R.id.more_action);
        if (more != null) {
            if (more instanceof ImageView) {
                ((ImageView) more).setImageResource(android.R.drawable.ic_menu_more);
            }
            more.setOnClickListener(v -> notifyListener(helper, TYPE_MORE));
        }
    }

    /**
     * The item's own summary; articles, which have none, show the day they were collected.
     */
    private static String summaryOf(CollectionItemModel item) {
        String summary = item.getSummary();
        if (!TextUtils.isEmpty(summary)) {
            return summary;
        }
        // When dateAndTime cannot be turned into a date, the row shows an empty summary instead.
        Date date = DateUtils.convertDateStringFormatter(item.dateAndTime, null);
        return date == null ? "" : DateUtils.getDateFormatter(date, "yyyy/MM/dd") + " 收藏";
    }

    private static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    private void notifyListener(BaseViewHolder helper, int type) {
        int position = helper.getAdapterPosition();
        // NO_POSITION means the row is being removed or is not yet laid out, so the tap is
        // dropped.
        if (listener == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        listener.onClickItem(helper, new OnButtonClickType(type), position);
    }
}
