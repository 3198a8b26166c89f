/*
 * Hosts a search box above a web view. A typed or picked keyword is turned into a search page URL
 * and added to the search history. The page is then loaded by the inherited loadTHMLContent, which
 * reads the URL back through getRequestUrl. doSearch builds a new server URL unless the web view
 * already shows an http page, in which case it rewrites that page's query. The history list,
 * filled from a stored JSON array, is visible while the keyword is empty and hidden while results
 * show.
 */
package org.teltabex.app.activity;

import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.utils.URIBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.adapter.SearchHistoryAdapter;
import org.teltabex.app.common.Constants;
import org.teltabex.app.realtime.RealTimeStyle;
import org.teltabex.app.utils.SearchHistoryManager;
import org.teltabex.app.utils.SettingsStoreUtils;
import org.teltabex.app.utils.StatusBarUtil;

public class GlobalSearchActivity extends WebViewActivity implements TextView.OnEditorActionListener {
    private String category;
    private ImageView btnCancel;
    private EditText editSearch;
    RecyclerView recyclerView;
    View searchBtn;
    SearchHistoryAdapter searchHistoryAdapter;

    @Override
    protected void findView() {
        super.findView();
        // The kind of results the opener asks for (the music tab asks for "track").
        category = getIntent().getStringExtra("category");
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        editSearch = findViewById(R.id.editSearch);
        btnCancel = findViewById(R.id.btn_cancel);
        searchBtn = findViewById(R.id.btn_search);
        // Empty input is ignored. Otherwise doSearch must run before loadTHMLContent, because it
        // sets the requestUrl that the load uses.
        searchBtn.setOnClickListener(view -> {
            String keyword = editSearch.getText().toString();
            if (TextUtils.isEmpty(keyword)) {
                return;
            }
            doSearch(keyword);
            loadTHMLContent();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(editSearch.getWindowToken(), 0);
            }
        });

        // An empty keyword only makes the history list visible; no URL is built.
        doSearch("");

        searchHistoryAdapter = new SearchHistoryAdapter(new ArrayList<>());
        recyclerView.setAdapter(searchHistoryAdapter);
        updateSearchHistoryAdapter();
        searchHistoryAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            String itemKeyword = searchHistoryAdapter.getItem(position);
            doSearch(itemKeyword);
            loadTHMLContent();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });

        GlobalSearchActivity self = this;
        searchHistoryAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            if (view.getId() == R.id.iv_clear) {
                String itemKeyword = searchHistoryAdapter.getItem(position);
                if (itemKeyword == null) {
                    return;
                }
                // The entry is removed both from stored history and from the adapter's data, and
                // only that row is animated out.
                SearchHistoryManager.INSTANCE.removeHistory(self, itemKeyword);
                baseQuickAdapter.getData().remove(position);
                baseQuickAdapter.notifyItemRemoved(position);
            }
        });

        StatusBarUtil.setLightMode(this);
        if (SettingsStoreUtils.isNightTheme(this)) {
            StatusBarUtil.setTranslucentImageHeader(this, 0, null);
        }
    }

    private void updateSearchHistoryAdapter() {
        String json = SettingsStoreUtils.getSearchHistory(this);
        // With no stored history, the adapter keeps the data it already has.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        List<String> itemList = new Gson().fromJson(json, type);
        searchHistoryAdapter.setNewData(itemList);
        searchHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    protected void setListener() {
        super.setListener();
        editSearch.setOnEditorActionListener(this);
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the box brings the history back, reloaded from storage so it includes
                // searches added since.
                if (editable.toString().isEmpty()) {
                    updateSearchHistoryAdapter();
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });

        btnCancel.setOnClickListener(view -> finish());
    }

    /**
     * Built by the last non-empty doSearch call and returned by getRequestUrl; null until then.
     */
    private String requestUrl = null;

    private void doSearch(String keyword) {
        if (keyword == null || keyword.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            return;
        }

        recyclerView.setVisibility(View.GONE);
        RealTimeStyle.customTypeId(1);
        // Setting the text fires the text watcher, which acts only on empty text.
        editSearch.setText(keyword);
        SearchHistoryManager.INSTANCE.addHistory(this, keyword);
        String originUrl = contentWebView().getOriginalUrl();
        // An empty original URL, or one that does not start with http in any case, means no search
        // page is loaded yet, so a new URL is built from the server base.
        if (TextUtils.isEmpty(originUrl) || !originUrl.toLowerCase().startsWith("http")) {
            requestUrl = Constants.EASTER_SERVER + "/hybrid/search/v1?keyword=" + Uri.encode(keyword);

            if (SettingsStoreUtils.isNightTheme(this)) {
                requestUrl += "&theme=night";
            }
            if (!TextUtils.isEmpty(category)) {
                requestUrl += "&type=" + category;
                // category is cleared once used, so only the first new URL carries the type
                // parameter.
                category = null;
            }
        } else {
            try {
                // 先把theme和keyword参数移除
                URIBuilder builder = new URIBuilder(originUrl);
                List<NameValuePair> pairs = builder.getQueryParams();
                Iterator<NameValuePair> iterator = pairs.iterator();
                while (iterator.hasNext()) {
                    NameValuePair nameValuePair = iterator.next();
                    if (nameValuePair.getName().equals("theme")) {
                        // The break right after the removal means the iterator is never advanced
                        // past the change, and only the first matching pair is removed.
                        pairs.remove(nameValuePair);
                        break;
                    }
                }

                iterator = pairs.iterator();
                while (iterator.hasNext()) {
                    NameValuePair nameValuePair = iterator.next();
                    if (nameValuePair.getName().equals("keyword")) {
                        pairs.remove(nameValuePair);
                        break;
                    }
                }

                if (SettingsStoreUtils.isNightTheme(this)) {
                    pairs.add(new NameValuePair() {
                        @Override
                        public String getName() {
                            return "theme";
                        }

                        @Override
                        public String getValue() {
                            return "night";
                        }
                    });
                }

                pairs.add(new NameValuePair() {
                    @Override
                    public String getName() {
                        return "keyword";
                    }

                    @Override
                    public String getValue() {
                        return keyword;
                    }
                });
                builder.removeQuery();
                builder.addParameters(pairs);
                requestUrl = builder.build().toString();
            } catch (Exception e) {
                // If the URL cannot be parsed or rebuilt, a new server URL is used, without the
                // type parameter.
                requestUrl = Constants.EASTER_SERVER + "/hybrid/search/v1?keyword=" + Uri.encode(keyword);
                if (SettingsStoreUtils.isNightTheme(this)) {
                    requestUrl += "&theme=night";
                }
            }
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    protected String getRequestUrl() {
        return requestUrl;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the search action triggers a search. Unlike the button, an empty keyword still
        // reaches loadTHMLContent, which then uses the previous requestUrl. Every action is
        // reported as handled.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = textView.getText().toString();
            doSearch(keyword);
            loadTHMLContent();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
            }
        }
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_global_search;
    }
}
