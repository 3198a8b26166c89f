/*
 * Binds live-broadcast entries into horizontal cells that show a title, an image, a short start
 * time and one action button whose look and tap behaviour depend on timing. convert first hides
 * the live badge, then picks one of three states: live now, starting within five minutes, or
 * later. The later state splits again on whether a calendar reminder already exists. Live and
 * near-start items share their link, while later items add a calendar event when permission is
 * granted. Tapping the cell body opens the live screen for the item's id.
 */
package org.teltabex.app.fragment.maincard;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.module.live.LiveV2Activity;
import org.teltabex.app.realtime.RealTimeStyle;
import org.teltabex.app.utils.CalendarReminderUtils;
import org.teltabex.app.utils.ImageUtils;
import org.teltabex.app.utils.SocialShare;
import org.teltabex.app.utils.TimeFormatter;
import org.teltabex.app.view.MusicStatusView;

class HomeLiveScrollAdapter extends BaseQuickAdapter<LiveHomeModeJson, BaseViewHolder> {
    public HomeLiveScrollAdapter(List<LiveHomeModeJson> data) {
        super(R.layout.home_live_item_cell_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveHomeModeJson item) {
        helper.setText(R.id.title, item.title);
        ImageView imageView = helper.getView(R.id.image);

        ImageUtils.display(imageView, item.imageUrl);
        helper.setText(R.id.time, item.getDateForShort());
        TextView anAction = helper.getView(R.id.shareAction);
        View live = helper.getView(R.id.live_playing_flag);
        MusicStatusView playingStatusView = helper.getView(R.id.playing);
        playingStatusView.setmLineColor(DrawableTintColor.getColor(R.color.colorWhite));
        // Hidden first because cells are recycled; only the live branch shows it again.
        live.setVisibility(View.GONE);

        // True when the start is less than five minutes ahead or already past. For a 10:00 start,
        // now 9:56 gives −240000 > −300000, so true; now 9:50 gives −600000, so false. It is
        // computed once per bind and captured by the click listener below.
        boolean isLessThan5Min = ((TimeFormatter.convertDateBeijing(new Date()).getTime() - item.liveDateTime().getTime()) > -1000 * 60 * 5);

        // The live check takes precedence over the five-minute check, and both take precedence
        // over the reminder states.
        if (item.isLive())
        {
            live.setVisibility(View.VISIBLE);
            playingStatusView.startAnimation();
            anAction.setBackground(DrawableTintColor.getDrawable(R.drawable.share_live_back));
            anAction.setText("分享");
            anAction.setTextColor(DrawableTintColor.getColor(R.color.mainTitleBar));
        }else if (isLessThan5Min){
            anAction.setBackground(DrawableTintColor.getDrawable(R.drawable.share_live_back));
            anAction.setText("分享");
            anAction.setTextColor(DrawableTintColor.getColor(R.color.mainTitleBar));
        }else
        {
            // Reminder state comes from the CalendarReminderUtils lookup by item id, so it
            // reflects events added earlier, including those added by the click below.
            if (item.isHaveSubscribe())
            {
                anAction.setBackground(DrawableTintColor.getDrawable(R.drawable.subscrib_live_back));
                anAction.setText("已预约");
                anAction.setTextColor(DrawableTintColor.getColor(R.color.live_text_did_revers));
            }else
            {
                anAction.setBackground(DrawableTintColor.getDrawable(R.drawable.subscrib_live_back));
                anAction.setText("预约");
                anAction.setTextColor(DrawableTintColor.getColor(R.color.blue));
            }
        }

        anAction.setOnClickListener(view -> {
            // Uses the same conditions as the bind, so the tap matches the label shown.
            if (item.isLive() || isLessThan5Min) {
                SocialShare.umShareWebLink(mContext, item.title, item.imageUrl, item.getContent(), item.configShareUrl(), "");
            } else if (CalendarReminderUtils.isPermission((Activity) mContext)) {
                // Already-reserved items ignore the tap; otherwise only the text changes here, and
                // the background and colour keep the unreserved look until the next bind.
                if (!item.isHaveSubscribe()) {
                    anAction.setText("已预约");
                    CalendarReminderUtils.addCalendarEvent(AppContext.getInstance(), item);
                }
            }
        });

        helper.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveV2Activity.Companion.open(helper.itemView.getContext(), item.id);
                RealTimeStyle.customTypeId(12);
            }
        });
    }
}
