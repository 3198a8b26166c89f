/*
 * Searches the text of every section of every template from BibleManager and shows the matches in
 * an expandable list split into two tabs, tag 1 and tag 2. searchText posts the query to a
 * WorkHandler running on a HandlerThread that loadData starts. The handler builds new result maps
 * and hands them to the UI thread, which stores them and calls onClick for the current tab.
 * onClick totals the match counts for both tab labels, reloads the adapter with the chosen tab's
 * lists and expands every group. The scroll listener keeps the header showing the entry at the top
 * of the list.
 */
package org.teltabex.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.teltabex.app.R;
import org.teltabex.app.model.BibleChapter;
import org.teltabex.app.model.BibleSearchItem;
import org.teltabex.app.model.BibleSection;
import org.teltabex.app.model.BibleTemplate;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.provider.BibleManager;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
    private EditText searchBar;
    private TextView headerText;

    private TextView newYue, oldYue;
    /**
     * Which tab is shown; after each search the worker's UI callback reopens this same tab.
     */
    private boolean isNewYue = true;

    private ExpandableListView mSearchLisView;
    private BibleSearchListAdapter mSearchAdapter;
    /**
     * Started in initThread from loadData and quit in onDestroy; searchText relies on loadData
     * having run first.
     */
    private HandlerThread mHandlerThread;

    private WorkHandler workHandler;

    /**
     * Both maps are keyed by tag: 1 for new-yue, 2 for old-yue. The worker thread builds new maps
     * and the UI thread swaps them in and reads them.
     */
    private Map<Integer, List<BibleSearchItem>> cachesMap;
    private Map<Integer, List<BibleSearchKey>> cachesKeyMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        headerText = findViewById(R.id.textview_title);

        newYue = findViewById(R.id.new_yue);
        oldYue = findViewById(R.id.old_yue);
        newYue.setOnClickListener(this);
        oldYue.setOnClickListener(this);

        searchBar = findViewById(R.id.editSearch);

        ImageView cancel = findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(v -> finish());

        TextView search = findViewById(R.id.btn_search);
        search.setOnClickListener(v -> searchText(searchBar.getText().toString()));

        // Returning false lets the editor's default action handling run after the search is
        // posted.
        searchBar.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchText(v.getText().toString());
            }
            return false;
        });
    }

    @Override
    protected void findView() {
        mSearchLisView = findViewById(R.id.search_bible_key);
        // Returning false leaves group clicks to the list's default expand and collapse.
        mSearchLisView.setOnGroupClickListener((parent, v, groupPosition, id) -> false);
        mSearchLisView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            if (mSearchAdapter == null) {
                return false;
            }
            Object object = mSearchAdapter.getChild(groupPosition, childPosition);
            BibleSearchItem item = (BibleSearchItem) object;
            // Children are BibleSearchItem entries, and the reader opens at that item's template,
            // chapter and section keys.
            BibleReadActivity.startRead(SearchActivity.this, item.getTemplate().getKey(), item.getChapter().getKey(), item.getSection().getKey());
            return true;
        });

        mSearchAdapter = new BibleSearchListAdapter();
        mSearchLisView.setAdapter(mSearchAdapter);

        mSearchLisView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mSearchAdapter == null) {
                    return;
                }

                // Skips callbacks whose first visible position lies past the last item, which
                // includes the empty list.
                if (totalItemCount <= firstVisibleItem) {
                    return;
                }
                Object object = mSearchAdapter.getItemAtIndex(firstVisibleItem);
                if (object == null) {
                    return;
                }

                // Assumes the entry at the first visible flat position is a group key; its title
                // with the match count becomes the header.
                SearchActivity.BibleSearchKey item = (SearchActivity.BibleSearchKey) object;
                headerText.setText(item.getTitleText());
            }
        });
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void loadData() {
        initThread();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // quit stops the looper, and a search still queued there is dropped.
        mHandlerThread.quit();
    }

    private void initThread() {
        mHandlerThread = new HandlerThread("thread");
        mHandlerThread.start();
        // Bound to the background looper, so handleMessage runs off the UI thread.
        workHandler = new WorkHandler(mHandlerThread.getLooper());
    }

    protected void searchText(final String searchText) {
        // An empty query is ignored before the progress indicator starts, so no spinner is left
        // running.
        if (TextUtils.isEmpty(searchText)) {
            return;
        }

        startWaitingProgress();

        // Drops a queued search that has not started, so only the newest waits. A search already
        // running still posts its results, but the thread handles one message at a time, so the
        // newest results land last.
        workHandler.removeMessages(0);

        Message message = new Message();
        message.what = 0;
        message.obj = searchText;
        workHandler.sendMessage(message);
    }

    @Override
    public void onClick(View v) {
        // Before the first search completes, tab clicks do nothing.
        if (cachesKeyMap == null) {
            return;
        }

        headerText.setText("");

        List<BibleSearchKey> newKeys = cachesKeyMap.get(1);
        List<BibleSearchKey> oldKeys = cachesKeyMap.get(2);

        // Each tab label shows the sum of lineCount over its keys; for example, keys with counts 3
        // and 5 give 8.
        int newY = 0, oldY = 0;
        if (newKeys != null) {
            for (BibleSearchKey key : newKeys) {
                newY += key.lineCount;
            }
        }

        if (oldKeys != null) {
            for (BibleSearchKey key : oldKeys) {
                oldY += key.lineCount;
            }
        }

        newYue.setText("新约（" + newY + "）");
        oldYue.setText("旧约（" + oldY + "）");

        if (v.getId() == R.id.new_yue) {
            newYue.setTextColor(DrawableTintColor.getColor(R.color.mainTitleBar));
            oldYue.setTextColor(DrawableTintColor.getColor(R.color.secondaryLabel));
        } else if (v.getId() == R.id.old_yue) {
            newYue.setTextColor(DrawableTintColor.getColor(R.color.secondaryLabel));
            oldYue.setTextColor(DrawableTintColor.getColor(R.color.mainTitleBar));
        }

        // Any view other than new_yue selects tag 2; only the two tab views have this listener.
        isNewYue = v.getId() == R.id.new_yue;

        int tag = isNewYue ? 1 : 2;
        List<BibleSearchItem> items = cachesMap.get(tag);
        List<BibleSearchKey> keys = cachesKeyMap.get(tag);

        // The worker's result always arrives through this method, so this is where the waiting
        // indicator of each search ends.
        this.stopWaitingProgress();
        this.mSearchAdapter.reloadData(items, keys);

        // Keys are null when the tab had no matches; the adapter was still reloaded with the null
        // lists, which clears the old results.
        if (keys == null) {
            return;
        }

        if (!keys.isEmpty()) {
            for (int i = 0; i < keys.size(); i++) {
                mSearchLisView.expandGroup(i);
            }
        }
    }

    /**
     * Per-template summary of one search: the template key, its title and the number of matching
     * sections. getTitleText appends the count, so a title with lineCount 4 becomes title +
     * "（共4条）".
     */
    public static class BibleSearchKey {
        public int tempId = 0;
        public String title;
        public int lineCount;

        @Override
        public String toString() {
            return "BibleSearchKey{" +
                    "tempId=" + tempId +
                    ", title='" + title + '\'' +
                    ", lineCount=" + lineCount +
                    '}';
        }

        public String getTitleText() {
            String countStr = "（共" + lineCount + "条）";
            return title + countStr;
        }
    }

    /**
     * Runs on the HandlerThread's looper; message 0 carries the query string and triggers a full
     * search.
     */
    class WorkHandler extends Handler {

        public WorkHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {

                String searchText = (String) msg.obj;

                // Each search builds fresh local maps instead of clearing the old ones. The old
                // results stay readable until the new maps are assigned on the UI thread, and
                // cachesKeyMap remains null during the search only on the very first run.
                final Map<Integer, List<BibleSearchItem>> cachesMap = new HashMap<>();
                final Map<Integer, List<BibleSearchKey>> cachesKeyMap = new HashMap<>();

                List<BibleTemplate> templates = BibleManager.getInstance().getTemplates();
                for (BibleTemplate template : templates) {
                    // Load runs on the worker thread for every template on every search, before
                    // its chapters are read.
                    template.Load();

                    BibleSearchKey keys = new BibleSearchKey();
                    // Templates with a key above 46 go to tag 1, the rest to tag 2; for example,
                    // key 47 goes to tag 1 and key 46 to tag 2.
                    int index = (template.getKey() > 46) ? 1 : 2;

                    for (BibleChapter chapter : template.getChapters()) {
                        // Chapters without sections are skipped, and so are sections whose key is
                        // below 1.
                        if (chapter.getSections() == null) {
                            continue;
                        }

                        for (BibleSection section : chapter.getSections()) {
                            if (section.getKey() < 1) {
                                continue;
                            }

                            // String.contains makes this a plain, case-sensitive substring match
                            // on the section's search text.
                            if (section.toSearchString().contains(searchText)) {

                                BibleSearchItem item = new BibleSearchItem();
                                item.setTemplate(template);
                                item.setChapter(chapter);
                                item.setSection(section);
                                item.configBuilder(searchText);

                                // Key data is filled at the first match, so a template with no
                                // match keeps a null title and adds no key below.
                                if (keys.title == null) {
                                    keys.tempId = template.getKey();
                                    keys.title = template.getTitle();
                                }

                                keys.lineCount++;

                                List<BibleSearchItem> items = cachesMap.get(index);
                                if (items == null) {
                                    items = new ArrayList<>();
                                    cachesMap.put(index, items);
                                }
                                items.add(item);
                            }
                        }
                    }

                    if (keys.title != null) {
                        List<BibleSearchKey> keyList = cachesKeyMap.get(index);
                        if (keyList == null) {
                            keyList = new ArrayList<>();
                            cachesKeyMap.put(index, keyList);
                        }
                        keyList.add(keys);
                    }
                }

                // Both maps are swapped in within one UI-thread runnable, and onClick for the
                // current tab then stops the progress indicator and refreshes the list.
                runOnUiThread(() -> {
                    SearchActivity.this.cachesMap = cachesMap;
                    SearchActivity.this.cachesKeyMap = cachesKeyMap;
                    if (isNewYue) {
                        onClick(newYue);
                    } else {
                        onClick(oldYue);
                    }
                });
            }
        }
    }
}
