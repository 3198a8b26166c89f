/*
 * Shows the live tracks that have stored reminders, split into two tabs: entries without a
 * playback and entries with one. Each tab tap sets selectedIndex, restyles the two labels and
 * rebuilds the list from the stored calendar files, sorted by begin time, into the hosted
 * LiveListFragment. Picking a playable track, or the play action in the info popup, stores that
 * track in the static playTrackItem and finishes the activity. Share and pay actions from the
 * popup are handled here through SocialShare and a pay popup.
 */
package org.teltabex.app.module.live;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import org.teltabex.app.R;
import org.teltabex.app.activity.BaseActivity;
import org.teltabex.app.dialog.WechatPayPopupWindow;
import org.teltabex.app.fragment.maincard.LiveHomeModeJson;
import org.teltabex.app.model.LiveEvent;
import org.teltabex.app.model.LiveTrack;
import org.teltabex.app.model.PayConfig;
import org.teltabex.app.utils.CalendarEventJson;
import org.teltabex.app.utils.CalendarReminderUtils;
import org.teltabex.app.utils.SettingsStoreUtils;
import org.teltabex.app.utils.SocialShare;
import org.teltabex.app.utils.StatusBarUtil;

public class MySubscribLiveActivity extends BaseActivity implements AdapterView.OnItemClickListener, LiveBreifPopWindow.BreifPopInterface {

    LiveListFragment listFragment;
    /**
     * Set just before finish() to the track chosen for playback; because it is static, it is still
     * readable after this activity instance is gone.
     */
    public static TrackItem playTrackItem = null;
    TextView leftLabel;
    TextView rightLabel;
    /**
     * 0 selects the left tab, entries without a playback; 1 selects the right tab, entries with a
     * playback.
     */
    int selectedIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_live_subscrib_list_layout);
        this.leftLabel = (TextView) findViewById(R.id.left_item);
        this.rightLabel = (TextView) findViewById(R.id.right_item);
        leftLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedIndex = 0;
                configSegmentTitleLabelState();
            }
        });
        getWindow().setNavigationBarColor(Color.parseColor("#0D0D0D"));
        // Outside the night theme, the status bar switches to dark mode, the content is padded
        // below it and the window background is set to the same near-black as the navigation bar.
        if (!SettingsStoreUtils.isNightTheme(this)) {
            StatusBarUtil.setDarkMode(this);
            StatusBarUtil.setPaddingWithStatusbar(getWindow().getDecorView());
            getWindow().getDecorView().setBackgroundColor(Color.parseColor("#0D0D0D"));
        }
        setTooBarColor(R.color.colorWhite);
        rightLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedIndex = 1;
                configSegmentTitleLabelState();
            }
        });
        ImageView btn = findViewById(R.id.btn_go_back);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // In onCreate the field is still null, so a new fragment is created and added to
        // content_frame each time.
        if (listFragment == null) {
            listFragment = new LiveListFragment();
        }
        getSupportFragmentManager().beginTransaction().add(R.id.content_frame, listFragment).commit();
        // Styles the labels for tab 0 and performs the first data load.
        configSegmentTitleLabelState();
        listFragment.setTrackSelectedListener(new LiveListFragment.OnTrackSelectedListener() {
            @Override
            public void onSelected(TrackItem track) {
                listFragment.showLiveInfoWindow(track, false, getWindow().getDecorView());
            }

            @Override
            public void clickButtonState(TrackItem track) {
                // Only a track with a playback closes the screen; any other track leaves the list
                // as it is.
                if (track != null && track.getPlayback() != null) {
                    playTrackItem = track;
                    finish();
                }
            }
        });
    }

    void configSegmentTitleLabelState() {
        int textColor1 = Color.parseColor("#7A7A7A");
        int textColor2 = Color.parseColor("#C7C7C7");
        // The selected label gets the lighter color and bold type, the other label the darker
        // color and normal type; every call ends with a full reload from storage.
        if (selectedIndex == 0) {
            leftLabel.setTextColor(textColor2);
            rightLabel.setTextColor(textColor1);
            leftLabel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            rightLabel.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            leftLabel.setTextColor(textColor1);
            rightLabel.setTextColor(textColor2);
            rightLabel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            leftLabel.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        reloadLocaionData();
    }

    void reloadLocaionData() {
        List<CalendarEventJson> calendarList = CalendarReminderUtils.searchLocationFileList();
        List<LiveEvent> eventList = new ArrayList<>();
        for (CalendarEventJson item : calendarList) {
            LiveHomeModeJson json = item.liveJson();
            if (selectedIndex == 0) { //预约阶段
                // Tab 0 skips entries that have a playback, and tab 1 skips entries that lack one.
                if (json.playback != null) {
                    continue;
                }
            } else { //回放
                if (json.playback == null) {
                    continue;
                }
            }
            List<LiveTrack> trackList = new ArrayList<>();
            // liveId must be a decimal number; otherwise Long.parseLong throws
            // NumberFormatException and the reload fails.
            long jsonId = Long.parseLong(item.liveId);
            LiveTrack liveTrack = new LiveTrack(jsonId, json.title, json.beginTime, json.durationTime, json.imageUrl, json.playback, json.reversCount);
            trackList.add(liveTrack);
            // Each stored entry becomes one LiveEvent holding exactly one LiveTrack built from the
            // same JSON.
            LiveEvent live = new LiveEvent(json.eventId, json.title, json.imageUrl, json.beginTime, json.endTime, json.content, null, trackList);
            eventList.add(live);
        }
        Collections.sort(eventList, new Comparator<LiveEvent>() {
            @Override
            public int compare(LiveEvent liveEvent, LiveEvent t1) {
                // Sorts in ascending order of begin time; a null begin time on a compared event
                // makes requireNonNull throw NullPointerException.
                return Objects.requireNonNull(liveEvent.getBeginTime()).compareTo(Objects.requireNonNull(t1.getBeginTime()));
            }
        });
        listFragment.setData(eventList);
        View contentView = this.findViewById(R.id.content_frame);
        TextView textViewNodata = findViewById(R.id.no_date);
        // An empty result hides the fragment container and shows the no_date text in its place.
        if (eventList.isEmpty()) {
            contentView.setVisibility(View.GONE);
            textViewNodata.setVisibility(View.VISIBLE);
        } else {
            textViewNodata.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        List<CalendarEventJson> calendarList = CalendarReminderUtils.searchLocationFileList();
        if (calendarList.size() <= position) {
            return;
        }
        CalendarEventJson json = calendarList.get(position);
    }

    @Override
    public void popViewAction(LiveBreifPopWindow window, LiveBreifPopWindow.PopWindowAction action) {
        TrackItem currentItem = window.currentItem;
        if (action == LiveBreifPopWindow.PopWindowAction.share) {
            // Share closes the popup first; play only finishes, because the popup's action button
            // has already dismissed the popup before calling back.
            window.dismiss();
            SocialShare.shareLive(this, currentItem, false);
        } else if (action == LiveBreifPopWindow.PopWindowAction.play) {
            playTrackItem = window.currentItem;
            finish();
        } else if (action == LiveBreifPopWindow.PopWindowAction.pay) {
            window.dismiss();
            // The pay popup is built from the track's live id, title and poster, and opens at the
            // bottom center of the window.
            PayConfig payConfig = new PayConfig(1, currentItem.getLive().getId(), "live", currentItem.getTitle(), "", currentItem.getPoster());
            WechatPayPopupWindow wechatPayPopupWindow;
            wechatPayPopupWindow = new WechatPayPopupWindow(this, payConfig, true);
            wechatPayPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
