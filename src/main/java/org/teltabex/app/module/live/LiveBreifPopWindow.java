/*
 * Shows a full-screen popup that describes one live track: an HTML block with its title, time span
 * and description, plus share, donate and a context action button. Taps on share, the action
 * button and donate go to the caller through BreifPopInterface with the matching PopWindowAction;
 * share and the action button dismiss the popup first, and donate does not. The caller must assign
 * anInterface after construction, because every callback checks it for null and does nothing
 * without it. The action button's label and visibility depend on whether the track is already
 * playing, is live right now, has a valid playback or already has a stored reminder.
 */
package org.teltabex.app.module.live;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cz.msebera.android.httpclient.util.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.teltabex.app.R;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.LiveEvent;
import org.teltabex.app.utils.CalendarReminderUtils;
import org.teltabex.app.utils.PublicFunction;
import org.teltabex.app.utils.TimeFormatter;
import org.teltabex.app.utils.WebViewUtils;
import org.teltabex.app.wxapi.PayConfigStateModel;

public class LiveBreifPopWindow extends PopupWindow {

    /**
     * Reference to the popup itself, used inside the anonymous listeners, where this would mean
     * the listener.
     */
    LiveBreifPopWindow thisContext= this;
    public enum PopWindowAction {
        share,
        play,
        pay,
    }

    public interface BreifPopInterface {
        void popViewAction(LiveBreifPopWindow window, PopWindowAction type);
    }

    Activity activity;
    TextView headerLabel;
    WebView liveInfoView;
    TextView otherAction;
    View shareAction;
    TrackItem currentItem;
    View segmentView;
    BreifPopInterface anInterface;
    View donateBtn;


    LiveBreifPopWindow(Activity context, TrackItem item, boolean isCurrentPlayer) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.currentItem = item;
        this.activity = context;
        View popupView = context.getLayoutInflater().inflate(R.layout.live_breif_pop_view_layout, null);
        this.setContentView(popupView);

        headerLabel = popupView.findViewById(R.id.title);
        liveInfoView = popupView.findViewById(R.id.webview_livem_desc);
        otherAction = popupView.findViewById(R.id.other);
        shareAction = popupView.findViewById(R.id.shareAction);
        segmentView = popupView.findViewById(R.id.segment);
        donateBtn = popupView.findViewById(R.id.donate);

        PayConfigStateModel model = PayConfigStateModel.PayConfigType.live.readItem();
        // A disabled live pay config hides the donate button; an enabled one replaces the button's
        // label with the configured text when that text is non-empty.
        if (!model.enabled) {
            donateBtn.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(model.text)) {
                TextView textview = donateBtn.findViewById(R.id.pay_text);
                textview.setText(model.text);
            }
        }
        View headerView = popupView.findViewById(R.id.header);
        headerView.setOnClickListener(v -> dismiss());
        View cell = popupView.findViewById(R.id.cell);
        cell.setOnClickListener(view -> dismiss());
        donateBtn.setOnClickListener(view -> {
            if (null != anInterface) {
                anInterface.popViewAction(thisContext, PopWindowAction.pay);
            }
        });

        WebViewUtils.initWebViewForOnlyDark(liveInfoView, this.activity, null, true);
        // An alpha of 1 out of 255 leaves the WebView background almost fully transparent.
        liveInfoView.setBackgroundColor(Color.argb(0x01, 0x17, 0x17, 0x17));
        updateUi(item);
        headerLabel.setText(item.getTitle());
        if (isCurrentPlayer) {
            segmentView.setVisibility(View.GONE);
            otherAction.setVisibility(View.GONE);
        } else {
            // When this track is not the current player: a track that is live now hides the
            // action; one with a valid playback gets the replay label and background; otherwise
            // the reserve label shows, unless a reminder for this track id is already stored, in
            // which case the action is hidden too.
            if (item.isLiving(new Date())) {
                segmentView.setVisibility(View.GONE);
                otherAction.setVisibility(View.GONE);
            } else {
                if (item.isPlaybackValid()) {
                    otherAction.setText("回放");
                    otherAction.setBackground(DrawableTintColor.getDrawable(R.drawable.live_lifo_back_color));
                } else {
                    String jsonKey = "" + item.getId();
                    if (!CalendarReminderUtils.haveLiveJsonId(jsonKey)) {
                        otherAction.setText("预约");
                    } else {
                        segmentView.setVisibility(View.GONE);
                        otherAction.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Whatever its label, the action button always reports PopWindowAction.play.
        otherAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (null != anInterface) {
                    anInterface.popViewAction(thisContext, PopWindowAction.play);
                }
            }
        });
        shareAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (null != anInterface) {
                    anInterface.popViewAction(thisContext, PopWindowAction.share);
                }
            }
        });
    }

    private void updateUi(TrackItem item) {
        LiveEvent live = item.getLive();
        // The fields are joined as HTML, so line breaks are br tags and spaces are nbsp entities.
        String title = "标题：&nbsp;" + item.getTitle() + "<br>";
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
        // Begin and end times are parsed as Beijing time and printed as month, day, hours and
        // minutes with a Chinese locale.
        String timeText = "时间：&nbsp;" + format.format(TimeFormatter.parseDateTimeBeijing(live.getBeginTime())) + " ~ " + format.format(TimeFormatter.parseDateTimeBeijing(live.getEndTime())) + "<br>";
        String content = title + timeText + live.getDescription();
        // The asset header is prepended to the generated HTML, which is then loaded with no base
        // URL.
        String header = PublicFunction.getTextFromAsset("news/header.html");
        content = header + content;
        liveInfoView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

}
