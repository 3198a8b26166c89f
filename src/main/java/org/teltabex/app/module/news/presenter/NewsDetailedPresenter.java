/*
 * Contract for the news detail presenter: reload content, share it, toggle a favorite and report
 * the outcome through Callback, and open a WeChat pay popup anchored to a view.
 */
package org.teltabex.app.module.news.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import org.teltabex.app.module.base.BasePresenter;

public interface NewsDetailedPresenter extends BasePresenter {
    void reloadData();
    void share(Context context);
    void favorite(Context context, Callback callback);
    void wxpay(Activity activity, View parent);

    public interface Callback{
        void onFinish(boolean result);
    }

}
