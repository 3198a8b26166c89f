/*
 * Shows an HTML string in a WebView and links page scripts to native payment, pay-count and
 * track-playback actions. The HTML comes from newInstance, the two-argument constructor or the
 * saved arguments. onViewCreated finds the views, sets up the WebView, registers the "js" bridge
 * and posts the page load to the main-thread handler. When videoClient is set, onResume installs a
 * full-screen callback that moves video into a landscape dialog and undoes this on exit. Page
 * scripts call the bridge on a WebView background thread, so wxpay and updatePayInfo post their UI
 * work through the shared handler.
 */
package org.teltabex.app.fragment;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.teltabex.app.R;
import org.teltabex.app.dialog.FullScreenDialog;
import org.teltabex.app.dialog.WechatPayPopupWindow;
import org.teltabex.app.minterface.ReturnTop;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.model.PayConfig;
import org.teltabex.app.model.PayDetail;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.model.api.ApiObserver;
import org.teltabex.app.musicv2.model.MusicDetialJson;
import org.teltabex.app.newMusic.NewMusicPadActivity;
import org.teltabex.app.provider.EnumManager;
import org.teltabex.app.utils.CreateHtmlFile;
import org.teltabex.app.utils.CustomWebVideoClient;
import org.teltabex.app.utils.WebViewUtils;
import org.teltabex.easter.api.model.response.ResultModel;

public class WebViewFragment extends Fragment implements ReturnTop {
    private WebView mWebView;
    private ViewGroup mWebViewContainer;
    public CustomWebVideoClient videoClient;
    public FullScreenDialog fullScreenDialog;
    /**
     * Bound to the Looper of the thread that builds the fragment; page loading and bridge UI work
     * run there.
     */
    private final Handler handler = new Handler();
    /**
     * The page body; null means onViewCreated starts no load.
     */
    private String dataString;
    private BaseWebView.BaseScrollActionListener actionListener;
    private FramgentCreateViewAction createAction;
    /**
     * Filled lazily by wxpay and then reused; payTitle, payTextValue, newsId and orgId are
     * likewise set from outside before the page calls in.
     */
    public PayConfig payConfig;
    public String payTitle;
    public String payTextValue;
    public int newsId;
    public int orgId;

    private static final String ARG_HTML = "html";

    public static WebViewFragment newInstance(String html) {
        WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.dataString = html;
        // Kept in the arguments too, so a fragment the system recreates still shows its page.
        Bundle arguments = new Bundle();
        arguments.putString(ARG_HTML, html);
        webViewFragment.setArguments(arguments);
        return webViewFragment;
    }
    /**
     * With this constructor the HTML can only come from the arguments bundle, as when the system
     * recreates the fragment.
     */
    public WebViewFragment() {

    }

    /**
     * Only sets fields; unlike newInstance, it puts nothing into the arguments.
     */
    public WebViewFragment(BaseWebView.BaseScrollActionListener action, String html) {
        actionListener = action;
        dataString = html;
    }

    public WebViewFragment(FramgentCreateViewAction action) {
        createAction = action;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A WebView left from an earlier view is destroyed before the new layout is inflated;
        // findView then replaces the reference.
        if (mWebView != null) {
            mWebView.destroy();
        }
        return inflater.inflate(R.layout.text_content, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        mWebView.onResume();
        super.onResume();
        // Runs on every resume, so a videoClient set after creation takes effect at the next
        // resume.
        configWebViewController();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // Detach the clients before removing and destroying the WebView
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);

            if (mWebViewContainer != null) {
                mWebViewContainer.removeView(mWebView);
            }

            mWebView.destroy();
            // Clearing the reference lets onCreateView and any queued updateGUI skip the destroyed
            // view.
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mWebView != null) {
            mWebView.saveState(outState);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findView(view);
        // The arguments are read only when no field value exists, so HTML given to a constructor
        // wins.
        if (dataString == null && getArguments() != null) {
            dataString = getArguments().getString(ARG_HTML);
        }
        if (dataString != null) {
            // The thread only posts doUpdateGUI, so the load runs on the main thread after this
            // method returns, once initWebView and the bridge below are in place.
            new Thread(null, doBackgroundThreadProcessing, "Background").start();
        }

        WebViewUtils.initWebView(mWebView, getContext());
        // Page scripts reach JSWXInterface as the global "js", e.g. js.wxpay().
        mWebView.addJavascriptInterface(new JSWXInterface(), "js");

        if (mWebView instanceof BaseWebView) {
            ((BaseWebView)mWebView).actionListener = actionListener;
        }
    }
    private FrameLayout fullScreenLayout = null;
    private WebChromeClient.CustomViewCallback customViewCallback = null;
    private void configWebViewController() {
        if (videoClient == null)
            return;

        // Assumes the host context is an Activity.
        Activity thisContext = (Activity)getContext();

        WebViewUtils.initWebView(mWebView, thisContext, new WebViewUtils.FullScreenCallback() {
            @Override
            public void onFullScreen(View view, WebChromeClient.CustomViewCallback callback) {
                // Only the first request while no dialog is showing takes effect; repeated
                // requests are ignored until onExit clears the dialog.
                if (fullScreenDialog == null) {
                    fullScreenDialog = new FullScreenDialog(thisContext);
                    View fullView = LayoutInflater.from(thisContext).inflate(R.layout.news_full_screen_video, null);
                    fullScreenDialog.setContentView(fullView);
                    fullScreenDialog.show();

                    FullScreenDialog.setPromptWin(fullScreenDialog, thisContext);
                    thisContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    fullScreenLayout = (FrameLayout)fullView.findViewById(R.id.fl_video);
                    fullScreenLayout.addView(view);
                    // Kept so that onExit can tell the WebChromeClient the custom view has been
                    // hidden.
                    customViewCallback = callback;
                }
            }

            @Override
            public void onExit() {
                // Without a shown dialog nothing happens; otherwise the steps undo onFullScreen:
                // remove the video view, dismiss, notify the callback, then release the landscape
                // lock.
                if (fullScreenDialog == null)
                    return;

                fullScreenLayout.removeAllViews();
                fullScreenLayout = null;

                fullScreenDialog.dismiss();
                fullScreenDialog = null;

                customViewCallback.onCustomViewHidden();
                customViewCallback = null;

                if (thisContext != null) {
                    // UNSPECIFIED lets the system pick the orientation; it does not restore the
                    // one from before.
                    thisContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }
        });
    }
    private void findView(View view) {
        mWebView = (WebView)view.findViewById(R.id.webview_content);
        mWebViewContainer = (ViewGroup)view.findViewById(R.id.webview_parent);

        // Called before onViewCreated runs WebViewUtils.initWebView on the same view.
        if (createAction != null) {
            createAction.createWebViewAction(mWebView);
        }
    }

    private final Runnable doBackgroundThreadProcessing = new Runnable() {
        public void run() {
            backgroundThreadProcessing();
        }
    };

    /**
     * Hands the HTML loading over to the main thread.
     */
    private void backgroundThreadProcessing() {
        handler.post(doUpdateGUI);
    }

    private final Runnable doUpdateGUI = new Runnable() {
        public void run() {
            updateGUI();
        }
    };

    private void updateGUI() {
        if (mWebView != null) {
            // Uses a null base URL; the page is built from dataString plus getHtmlHead(). The null
            // check skips loading once onDestroy has released the view.
            mWebView.loadDataWithBaseURL(null, CreateHtmlFile.getHtmlString(dataString, getHtmlHead()), "text/html", "utf-8", null);
        }
    }

    @Override
    public void returnTop() {
        mWebView.scrollTo(0,0);
    }

    public void setTextSize(EnumManager.FontSize fontSize) {
        if (mWebView != null) {
            // setTextZoom takes a percentage, so a value of 120 shows text at 120% and 100 at
            // normal size.
            mWebView.getSettings().setTextZoom(fontSize.getValue());
        }
    }

    /**
     * The JSON shape openTrack expects, e.g. {"trackid":"..."}; Gson ignores other keys.
     */
    public static class HTMLPlayerModel
    {
        public String trackid;
    }

    /**
     * An inner class, so its methods read and write the fragment's payment fields and WebView.
     */
    final class JSWXInterface {
        @JavascriptInterface
        public void wxpay() {
            handler.post(() -> {
                Activity context = ((Activity)getContext());
                // A fragment with no context, e.g. one already detached, shows no popup.
                if (context == null)
                    return;

                // Order: the existing payConfig, then createAction, then a default. Whichever is
                // found first is cached, so once it is set, later changes to payTitle have no
                // effect.
                if (payConfig == null && createAction != null) {
                    payConfig = createAction.createPayConfig();
                }

                if (payConfig == null) {
                    // The fallback uses payTitle and the logo_uri string resource.
                    payConfig = new PayConfig(1, 1L, "liturgy", payTitle, "",  context.getResources().getString(R.string.logo_uri));
                }
                // Anchored at the bottom centre of the WebView.
                new WechatPayPopupWindow(context, payConfig).showAtLocation(mWebView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            });
        }

        @JavascriptInterface
        public void updatePayInfo() {
            handler.post(() -> {
                if (mWebView != null) {
                    Log.v("", "payTextValue==>" + payTextValue);
                    // A null or empty label is replaced by a fixed default, and that default is
                    // stored back into payTextValue.
                    if (TextUtils.isEmpty(payTextValue))
                        payTextValue = "支持";
                    // Calls the page's setPayCount with a count of 1; payTextValue "X" gives
                    // setPayCount(1,'X'). The script result is ignored.
                    mWebView.evaluateJavascript("setPayCount(1,'" + payTextValue + "')", s -> {
                    });
                }
            });
        }
        void setCountPersonFunc() {

            ApiManager.getInstence().getDataService().payDetail("content", newsId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<PayDetail>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }
                        @Override
                        public void onSuccess(PayDetail payCountInfo) {
                            // A null result or an error (onError is empty) leaves the page
                            // unchanged.
                            if (payCountInfo == null) {
                                return;
                            }
                            PayDetail payDetail = payCountInfo;
                            if (mWebView != null) {
                                if (TextUtils.isEmpty(payTextValue))
                                    payTextValue = "支持";
                                // Uses the server count, e.g. a count of 5 with label "X" gives
                                // setPayCount(5,'X').
                                mWebView.evaluateJavascript("setPayCount("  + payDetail.getCount() + ",'" + payTextValue +"')", s -> {});
                            }
                        }
                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }

        @JavascriptInterface
        public void openTrack(String json) {
            // Parsing runs on the bridge thread, the request on an io thread, and the screen start
            // on the main thread.
            Gson gson = new Gson();

            HTMLPlayerModel playModel = gson.fromJson(json, HTMLPlayerModel.class);
            // A null parse result skips the request.
            if (playModel != null) {
                ApiManager.getInstence().getDataFullDataService().getMusicDetialInfo(playModel.trackid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiObserver<ResultModel<MusicDetialJson>>() {
                            @Override
                            public void onNext(ResultModel<MusicDetialJson> result) {
                                MusicDetialJson detailItem = result.getContent();
                                if (detailItem == null || getActivity() == null)
                                    return;
                                // Set before createMusicItem is called, so the conversion sees
                                // this fragment's orgId.
                                detailItem.orgId = orgId;

                                ArrayList<MusicItem> list = new ArrayList<>();
                                list.add(detailItem.createMusicItem());

                                // Starts playback at index 0 of that one-item list, unless the
                                // fragment was detached before the answer came.
                                NewMusicPadActivity.startActivity(getActivity(), list, 0);

                            }

                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                            }
                        });
            }
        }

    }

    /**
     * Passed to CreateHtmlFile.getHtmlString together with dataString; subclasses can override it
     * to supply head markup.
     */
    protected String getHtmlHead() {
        return null;
    }

    /**
     * createWebViewAction receives the WebView straight after findView looks it up;
     * createPayConfig is consulted by wxpay only while payConfig is still null.
     */
    public interface FramgentCreateViewAction {
        void createWebViewAction(WebView view);
        PayConfig createPayConfig();
    }
}
