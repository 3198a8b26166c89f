/*
 * Shows the stored history in one ExpandableListView. Two tabs choose between article and audio
 * records. loadCurrentData reads the per-day map from HistoryRecoderManager and sorts the days
 * newest first. It stores the groups in currentList and hands the same list to the adapter.
 * playMusic relies on currentList matching the rows on screen, so it can turn a tapped child into
 * a playlist for NewMusicPadActivity. The screen opens on the article tab.
 */
package org.teltabex.app.module.more.widget;

import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.teltabex.app.R;
import org.teltabex.app.activity.AbsMusicControlActivity;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.module.more.widget.adapter.HistoryRecodAdapter;
import org.teltabex.app.module.more.widget.filemanger.ExpandTableModel;
import org.teltabex.app.module.more.widget.filemanger.HistoryDataProtocol;
import org.teltabex.app.module.more.widget.filemanger.HistoryRecoderManager;
import org.teltabex.app.musicv2.model.MusicDetialJson;
import org.teltabex.app.newMusic.NewMusicPadActivity;

/**
 * Reading and listening history kept by HistoryRecoderManager, one tab for articles and one for
 * audio, grouped by day with the latest day first. Articles open on a tap; audio plays from the
 * tapped track through the rest of that day's list.
 */
public class HistoryRecoderActivity extends AbsMusicControlActivity {

    /**
     * loadCurrentData type of the audio history.
     */
    public static final int TYPE_MUSIC = 0;
    /**
     * loadCurrentData type of the article history.
     */
    public static final int TYPE_ARTICLE = 1;

    private TextView articleTab;
    private TextView playTab;
    private ExpandableListView expandableListView;
    private HistoryRecodAdapter historyAdapter;
    /**
     * Holds the same groups as the adapter, so the group and child positions of a click index into
     * it directly.
     */
    private List<ExpandTableModel> currentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_recoder_activity);
        setTitle("历史记录");
        loadCurrentData(TYPE_ARTICLE);
    }

    @Override
    protected void findView() {
        super.findView();
        articleTab = findViewById(R.id.article);
        playTab = findViewById(R.id.play);
        expandableListView = findViewById(R.id.expandlist);
        // The adapter is given the list view itself, which it uses to expand its groups.
        historyAdapter = new HistoryRecodAdapter(expandableListView);
        expandableListView.setAdapter(historyAdapter);
        // Groups are expanded by the adapter and always stay open.
        expandableListView.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
        expandableListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) ->
                playMusic(groupPosition, childPosition));
    }

    @Override
    protected void setListener() {
        super.setListener();
        articleTab.setOnClickListener(v -> loadCurrentData(TYPE_ARTICLE));
        playTab.setOnClickListener(v -> loadCurrentData(TYPE_MUSIC));
    }

    /**
     * Nothing to load here; both tabs load through loadCurrentData.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    /**
     * Shows the article history (TYPE_ARTICLE) or the audio history (TYPE_MUSIC), one group per
     * day, newest first; empty days are left out.
     */
    public void loadCurrentData(int type) {
        boolean article = type == TYPE_ARTICLE;
        // The selected tab gets the title colour and the other gets the third-level colour.
        articleTab.setTextColor(getColorById(article ? R.color.text_titleColor : R.color.text_thirdTitleColor));
        playTab.setTextColor(getColorById(article ? R.color.text_thirdTitleColor : R.color.text_titleColor));

        Map<String, ? extends List<? extends HistoryDataProtocol>> history = article
                ? HistoryRecoderManager.readHistoryAritcleData()
                : HistoryRecoderManager.readHistoryMusicData();
        List<String> days = new ArrayList<>(history.keySet());
        // Keys are "yyyy-MM-dd", so the string order is the date order.
        Collections.sort(days, Collections.reverseOrder());
        List<ExpandTableModel> list = new ArrayList<>();
        for (String day : days) {
            List<? extends HistoryDataProtocol> records = history.get(day);
            if (records == null || records.isEmpty()) {
                continue;
            }
            ExpandTableModel model = new ExpandTableModel();
            model.key = day;
            // Copied into a new list so the group holds records as the common HistoryDataProtocol
            // type.
            model.list = new ArrayList<>(records);
            list.add(model);
        }
        // Replaced together with the adapter data, so playMusic always indexes the groups that are
        // shown.
        currentList = list;
        historyAdapter.reloadDataList(list);
        if (list.isEmpty()) {
            showToast(article ? "还没有阅读记录" : "还没有收听记录");
        }
    }

    /**
     * Plays the day's audio from the tapped track; article rows handle their own taps.
     */
    private boolean playMusic(int groupPosition, int childPosition) {
        // Out-of-range positions and non-audio rows return false, so the click is not consumed and
        // the row can handle it.
        if (groupPosition >= currentList.size()) {
            return false;
        }
        List<HistoryDataProtocol> records = currentList.get(groupPosition).list;
        if (childPosition >= records.size() || !(records.get(childPosition) instanceof MusicDetialJson)) {
            return false;
        }
        ArrayList<MusicItem> musicItems = new ArrayList<>();
        int index = 0;
        // Only audio records go into the playlist, and index follows the tapped one. Example: with
        // records [A audio, X other, B audio], a tap on child 2 gives the playlist [A, B] and
        // index 1.
        for (int i = 0; i < records.size(); i++) {
            HistoryDataProtocol record = records.get(i);
            if (record instanceof MusicDetialJson) {
                if (i == childPosition) {
                    index = musicItems.size();
                }
                musicItems.add(((MusicDetialJson) record).createMusicItem());
            }
        }
        NewMusicPadActivity.startActivity(this, musicItems, index);
        return true;
    }
}
