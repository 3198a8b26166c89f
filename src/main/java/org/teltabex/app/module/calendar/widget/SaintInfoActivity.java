/*
 * Fetches one saint's record by the id in the launching intent and shows it through the inherited
 * web view. onCreate checks the id, stores it in businessId and starts the request. The reply
 * lands on the main thread, updates the title and passes the text to showContent, which keeps it
 * in saintContent for getTextContent. The subscription is kept in disposable so that onDestroy can
 * cancel a request that is still running.
 */
package org.teltabex.app.module.calendar.widget;

import android.os.Bundle;
import android.text.TextUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.teltabex.app.activity.WebViewActivity;
import org.teltabex.app.model.SaintInfo;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.wxapi.PayConfigStateModel;

/**
 * Life of a saint or the note on a feast, opened from the calendar, the Bible card and
 * teltabex://saint/{id}. Extras: "title" (shown until the page arrives) and "saint_id". The text
 * comes from saint/{id} and is shown under the pay header, with "saint" as the pay business.
 */
public class SaintInfoActivity extends WebViewActivity {

    private String saintContent;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0, so an absent id and a non-positive id both close the screen
        // before any request is made.
        int saintId = getIntent().getIntExtra("saint_id", 0);
        if (saintId <= 0) {
            finish();
            return;
        }
        businessId = saintId;
        loadSaintInfo(saintId);
    }

    private void loadSaintInfo(int saintId) {
        startWaitingProgress();
        ApiManager.getInstence().getDataService().saint(saintId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SaintInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can dispose the request if the screen closes before
                        // the reply arrives.
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(SaintInfo saintInfo) {
                        stopWaitingProgress();
                        // An empty or null name leaves the current title unchanged.
                        if (!TextUtils.isEmpty(saintInfo.getName())) {
                            setTitle(saintInfo.getName());
                        }
                        // A null content becomes an empty string, so this path never hands null to
                        // the web view or to getTextContent.
                        showContent(saintInfo.getContent() == null ? "" : saintInfo.getContent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopWaitingProgress();
                        // On failure only the progress stops and a toast appears; saintContent
                        // stays null and no retry is made.
                        showToast("加载失败，请稍后再试");
                    }
                });
    }

    /**
     * The WebView arrives from the fragment some time after onCreate; until then the text waits
     * in saintContent, which getTextContent hands over when the WebView is ready.
     */
    private void showContent(String content) {
        saintContent = content;
        if (mWebView != null) {
            setContent(content);
        }
    }

    @Override
    protected String getTextContent() {
        return saintContent;
    }

    @Override
    protected String getHtmlHead() {
        return "news/header-with-wxpay.html";
    }

    @Override
    public String getPayTextValueString() {
        return PayConfigStateModel.PayConfigType.saint.readItem().text;
    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
