/*
 * Hosts a WebViewFragment and shows either HTML text or a URL in the WebView that the fragment
 * creates. The fragment calls createWebViewAction once its WebView exists, and that method stores
 * the view and runs loadTHMLContent. Text is not loaded directly but posted to a main-thread
 * Handler, whose updateGUI wraps it with an optional head and loads it. Subclasses change the
 * text, head, URL and layout by overriding the protected getters, and the activity also answers
 * the fragment's font, pay-config and fullscreen-video callbacks.
 */
package org.teltabex.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Objects;

import org.teltabex.app.R;
import org.teltabex.app.fragment.WebViewFragment;
import org.teltabex.app.minterface.ReturnTop;
import org.teltabex.app.model.PayConfig;
import org.teltabex.app.provider.EnumManager;
import org.teltabex.app.utils.BibleSetProgressBar;
import org.teltabex.app.utils.CreateHtmlFile;
import org.teltabex.app.utils.CustomWebVideoClient;
import org.teltabex.app.utils.SettingsStoreUtils;
import org.teltabex.app.utils.TextViewUtils;

public class WebViewActivity extends AbsMusicControlActivity implements ReturnTop, BibleSetProgressBar.ProgressChangeListener, WebViewFragment.FramgentCreateViewAction, CustomWebVideoClient {

    protected View programShare;

    public WebView mWebView;

    private String dataString;
    private Handler handler;
    public WebViewFragment mWebViewFragment;
    public PayConfig currentPayConfig;

    public int businessId;

    /**
     * Replaces the text and, once onCreate has made the handler, posts a redraw. Before that point
     * the text is only stored, and a later loadTHMLContent overwrites it with the intent's
     * content.
     */
    public void setContent(String dataString) {
        this.dataString = dataString;
        if (this.handler != null) {
            this.handler.sendEmptyMessage(0);
        }
    }

    public void setOrgId(int orgId) {
        // Needs the fragment created in onCreate; calling this earlier throws
        // NullPointerException.
        this.mWebViewFragment.orgId = orgId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Message 0 carries no data; any message only makes updateGUI run later on this looper.
        this.handler = new Handler(Objects.requireNonNull(Looper.myLooper()), message -> {
            updateGUI();
            return true;
        });
        setContentView(getContentView());

        this.programShare = findViewById(R.id.program_button);
        if (this.programShare != null) {
            this.programShare.setVisibility(View.GONE);
        }

        // Attach as fragment.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment gets this activity as its view-created callback and its video client, so it
        // invokes createWebViewAction and the custom-view methods below. payTextValue is read only
        // once, at this point.
        mWebViewFragment = new WebViewFragment(this);
        mWebViewFragment.videoClient = this;
        mWebViewFragment.payTextValue = this.getPayTextValueString();
        fragmentTransaction.add(R.id.fragment_container, mWebViewFragment);
        fragmentTransaction.commit();

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        String titleValue = bundle.getString("title");
        if (!TextUtils.isEmpty(titleValue)) {
            setTitle(titleValue);
        }
    }

    public void loadTHMLContent() {

        // Intent text takes priority over the url. The url is used only when the content extra is
        // null or empty, and nothing loads if both are empty.
        this.dataString = getTextContent();
        if (!TextUtils.isEmpty(this.dataString)) {
            this.handler.sendEmptyMessage(0);
        } else {
            String url = getRequestUrl();
            if (!TextUtils.isEmpty(url)) {
                mWebView.loadUrl(url);
            }
        }
    }

    public void showHtmlFontSetPad() {
        PopupWindow popupWindow = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        View view = getLayoutInflater().inflate(R.layout.html_font_set_layout, null);
        popupWindow.setContentView(view);
        BibleSetProgressBar seekview = view.findViewById(R.id.seekbarFontSize);
        seekview.thumbImage = view.findViewById(R.id.seekbarFontSize_thumb);
        seekview.changeListener = this;
        seekview.progressValue = SettingsStoreUtils.getHTMLFontProgress();
        // The seek bar takes the stored progress times 100; for example, 0.5 gives 50.
        seekview.setProgress((int) (SettingsStoreUtils.getHTMLFontProgress() * 100f));
        view.findViewById(R.id.close).setOnClickListener(v -> popupWindow.dismiss());
        view.findViewById(R.id.backview).setOnClickListener(v -> popupWindow.dismiss());
        popupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    protected WebView contentWebView(){
        return mWebView;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops pending redraw messages so updateGUI cannot run against the WebView after the
            // activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void findView() {
        super.findView();
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    public void setTextSize(EnumManager.FontSize fontSize) {
        // This is ignored until the fragment has supplied the WebView. The zoom is the enum's
        // value taken as a percentage of normal text size.
        if (mWebView != null) {
            WebSettings settings = mWebView.getSettings();
            settings.setTextZoom(fontSize.getValue());
        }
    }

    private void updateGUI() {
        // GlobalSearchActivity instances skip this redraw, so setContent and text content show
        // nothing there.
        if (this instanceof GlobalSearchActivity ) {
            return;
        }
        String html = getHtmlHead();
        // Without a head the text is loaded unchanged; otherwise CreateHtmlFile merges the two.
        // The null base URL means relative links in the text resolve against no site.
        String theHtml = getHtmlHead() == null ? dataString : CreateHtmlFile.getHtmlString(dataString, html);
        mWebView.loadDataWithBaseURL(null, theHtml, "text/html", "utf-8", null);
    }

    protected String getTextContent(){
        return getIntent().getStringExtra("content");
    }

    protected String getHtmlHead() {
        return null;
    }

    protected String getRequestUrl() {
        // Requires extras on the intent; with none, requireNonNull throws NullPointerException.
        return Objects.requireNonNull(getIntent().getExtras()).getString("url");
    }

    protected int getContentView() {
        return R.layout.html_web_view_layout;
    }

    @Override
    public void onActionBarDoubleClick(View view) {
        returnTop();
    }

    @Override
    public void returnTop() {
        mWebView.scrollTo(0, 0);
    }

    // pay page
    public String getPayTextValueString() {
        return "支持";
    }

    @Override
    public PayConfig createPayConfig() {
        // The config is built once and cached, so later changes to the title or businessId are not
        // reflected. A businessId below 1, such as 0 or -3, is raised to 1 first.
        if (this.currentPayConfig == null) {
            if (businessId < 1) {
                businessId = 1;
            }
            String title = getTitle().toString();
            this.currentPayConfig = new PayConfig(1, businessId, "saint", title, "", getResources().getString(R.string.logo_uri));
        }
        return this.currentPayConfig;
    }

    /**
     * change font
     *
     * @param progressBar BibleSetProgressBar
     */
    @Override
    public void changeProgressState(BibleSetProgressBar progressBar, BibleSetProgressBar.ChangeState changeState) {
        // Only the end of a drag is acted on, so intermediate moves store nothing.
        if (changeState != BibleSetProgressBar.ChangeState.end) {
            return;
        }
        float progressValue = progressBar.progressValue;
        SettingsStoreUtils.setHTMLFontProgress(progressValue);
        // Maps the progress to a stored size: 0.5 gives (int)(7 + 16) - 17 = 6, 0 gives -1 and 1
        // gives 13.
        int progress = (int) (progressValue * 14.0f + 16.0f) - 17;
        SettingsStoreUtils.setHTMLFontSize(progress);
        WebSettings settings = mWebView.getSettings();
        // The zoom comes from TextViewUtils rather than from the size just computed. This line
        // needs mWebView, so it works only after createWebViewAction has run.
        settings.setTextZoom(TextViewUtils.GetSystemTextZoom(this));
    }

    @Override
    public void createWebViewAction(WebView webView) {
        // The fragment calls this once its WebView exists; it is what first sets mWebView and
        // starts loading.
        this.mWebView = webView;
        this.loadTHMLContent();
    }

    @Override
    public FrameLayout getCurrentLayout() {
        return findViewById(R.id.fragment_container);
    }

    @Override
    public void onHideCustomView() {
        // requireView throws if the fragment's view has not been created. Showing the custom view
        // hides the page, and hiding the custom view shows the page again.
        mWebViewFragment.requireView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowCustomView() {
        mWebViewFragment.requireView().setVisibility(View.GONE);
    }
}
