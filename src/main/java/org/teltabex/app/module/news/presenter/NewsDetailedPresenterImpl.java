/*
 * Loads one content item by id and renders it through NewsDetailedView. loadData chooses between a
 * diocese book chapter, a diocese article and an app news article. Requests run on the RxJava io
 * scheduler and deliver results on the Android main thread. Each loader stores the article
 * metadata in mNewsMeta, sets its share link, passes the view HTML built from header and footer
 * templates, and reports the item to RealTimeStyle. share, favorite and wxpay all read mNewsMeta,
 * so they do nothing or report false until a load has succeeded.
 */
package org.teltabex.app.module.news.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.loopj.android.http.RequestHandle;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.teltabex.app.R;
import org.teltabex.app.dialog.WechatPayPopupWindow;
import org.teltabex.app.diocese.model.ArticleEntityModel;
import org.teltabex.app.diocese.model.HTMLArticleModel;
import org.teltabex.app.diocese.model.HTMLBookContentModel;
import org.teltabex.app.model.PayConfig;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.module.more.widget.filemanger.HistoryRecoderManager;
import org.teltabex.app.module.news.view.NewsDetailedView;
import org.teltabex.app.musicv2.collection.CollectionDataManager;
import org.teltabex.app.musicv2.collection.CollectionItemModel;
import org.teltabex.app.realtime.RealTimeStyle;
import org.teltabex.app.utils.CreateHtmlFile;
import org.teltabex.app.utils.SocialShare;
import org.teltabex.app.wxapi.PayConfigStateModel;
import org.teltabex.easter.api.model.response.ResultModel;

public class NewsDetailedPresenterImpl implements NewsDetailedPresenter {
    private final NewsDetailedView newsDetailedView;
    /**
     * Sent to the API cast to int, so ids above Integer.MAX_VALUE wrap around; wxpay passes it
     * uncast.
     */
    private long mNewsId;
    private final int typeInt;
    private final int bookId;
    private final int orgId;
    /**
     * Null until a loader's onNext succeeds. The article loaders set it to null when the response
     * has no news, which disables the actions again.
     */
    private ArticleEntityModel mNewsMeta;
    private RequestHandle mRequestHandle;

    public NewsDetailedPresenterImpl(long newsId, NewsDetailedView view, int type, int book_id , int org_id){
        mNewsId = newsId;
        typeInt = type;
        bookId = book_id;
        orgId = org_id;
        newsDetailedView = view;
        // Registering here lets the view call subscribe and reloadData as soon as it holds the
        // presenter.
        newsDetailedView.setPresenter(this);
    }

    @Override
    public void subscribe() {
        loadData(false);

    }

    @Override
    public void unsubscribe() {
        if(mRequestHandle!=null)
            mRequestHandle.cancel(true); // 取消网络请求
    }

    /**
     * Book responses carry no ArticleEntityModel, so one is built from the content's title, id and
     * thumbnail. Example: with orgId 5, bookMeta.id 12 and content.id 30, the share uri is
     * "m=org&module=book&org_id=5&id=12&content_id=30".
     */
    private void loadDioceseBookContent(){
        ApiManager.getInstence().getDataFullDataService()
                .getBookContent(bookId,(int)mNewsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<HTMLBookContentModel>>(){
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultModel<HTMLBookContentModel> s) {

                        if(s==null)
                            return;
                        HTMLBookContentModel model = s.getContent();
                        mNewsMeta = new ArticleEntityModel();
                        mNewsMeta.title = model.content.title;
                        mNewsMeta.id = model.content.id;
                        mNewsMeta.thumbnail = model.content.thumbnail;
                        String uri = "m=org&module=book&org_id="+orgId+"&id="+model.bookMeta.id+"&content_id="+model.content.id;
                        mNewsMeta.shareLink = SocialShare.createShareLink(uri);
                        newsDetailedView.setTitleText(model.content.title);
                        newsDetailedView.loadNewsModel(mNewsMeta);

                        String footer = "";
                        // The pay footer is added only when the content pay config says to show
                        // it; otherwise an empty footer path is passed.
                        if(PayConfigStateModel.PayConfigType.content.showImage()){
                            footer = "news/footer-with-wxpay_no_count.html";
                        }
                        String html = CreateHtmlFile.getHtmlString(model.content.content,"news/header-with-wxpay.html",footer);
                        newsDetailedView.loadToWebView(html);

                        // Counted under the Book style, whereas both article loaders use Content.
                        RealTimeStyle.realTimeItem(new RealTimeStyle(RealTimeStyle.CountStyle.Book,model.content.id));
                    }

                    // Failures are dropped: mNewsMeta keeps its previous value and the view
                    // receives no callback.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uses the news entity from the response directly and passes orgId into createNewsContent to
     * build the body.
     */
    private void loadDioceseArticleContent(){
        ApiManager.getInstence().getDataFullDataService()
                .getArticleContent(orgId,(int)mNewsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<HTMLArticleModel>>(){
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultModel<HTMLArticleModel> s) {
                        if(s==null)
                            return;
                        mNewsMeta = s.getContent().news;
                        if(mNewsMeta ==null)
                            return;
                        // The view receives the model before shareLink is assigned; because it is
                        // the same object, the link is visible only if the view reads it later.
                        newsDetailedView.loadNewsModel(mNewsMeta);
                        String footer = "";
                        if(PayConfigStateModel.PayConfigType.content.showImage()){
                            footer = "news/footer-with-wxpay_no_count.html";
                        }
                        // Example: with orgId 5 and id 42, the uri is
                        // "m=org&module=news&org_id=5&id=42".
                        mNewsMeta.shareLink = SocialShare.createShareLink("m=org&module=news&org_id="+orgId+"&id="+ mNewsMeta.id);
                        String html = CreateHtmlFile.getHtmlString(s.getContent().createNewsContent(orgId),"news/header-with-wxpay.html",footer);
                        newsDetailedView.loadToWebView(html);
                        RealTimeStyle.realTimeItem(new RealTimeStyle(RealTimeStyle.CountStyle.Content,mNewsMeta.id));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The only loader that records browsing history.
     */
    private void loadAppNewsHTML(){
        ApiManager.getInstence().getDataFullDataService()
                .getAppArticleContent((int) mNewsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<HTMLArticleModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultModel<HTMLArticleModel> s) {

                        if(s==null)
                            return;
                        mNewsMeta = s.getContent().news;
                        if(mNewsMeta ==null)
                            return;
                        newsDetailedView.loadNewsModel(mNewsMeta);
                        // Example: id 42 gives "m=news&a=content&id=42".
                        mNewsMeta.shareLink = SocialShare.createShareLink("m=news&a=content&id="+ mNewsMeta.id);
                        String footer = "";
                        if(PayConfigStateModel.PayConfigType.content.showImage()){
                            footer = "news/footer-with-wxpay_no_count.html";
                        }
                        String html = CreateHtmlFile.getHtmlString(s.getContent().createAppNewsContent(),"news/header-with-wxpay.html",footer);
                        newsDetailedView.loadToWebView(html);
                        RealTimeStyle.realTimeItem(new RealTimeStyle(RealTimeStyle.CountStyle.Content,mNewsMeta.id));

                        // The history manager removes any same-day entry with this id, prepends
                        // this one and writes the article history file, all on the main thread.
                        HistoryRecoderManager.addHistoryItemModel(mNewsMeta); // 记录浏览历史
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * typeInt 11 takes priority over orgId. For example, type 11 with orgId 5 loads a book
     * chapter, type 3 with orgId 5 loads a diocese article, and orgId 0 loads app news.
     */
    private void loadData(boolean isRefresh){
        /**
         * 获取 新闻内容
         */
        if(typeInt==11){
            // 加载教区书籍
            loadDioceseBookContent();
        }else if(orgId>0){
            /**
             * 加载教区新闻内容
             */
            loadDioceseArticleContent();
        }else{
            /**
             *  加载App新闻内容
             */
            loadAppNewsHTML();
        }


    }


    @Override
    public void reloadData() {
        // Goes through the same dispatch as subscribe, so the view is refreshed by the same loader
        // callbacks.
        loadData(true);
    }

    @Override
    public void share(Context context) {
        if(mNewsMeta!=null){
            SocialShare.shareArticle(context,mNewsMeta);
        }
    }

    /**
     * Toggles the collection state. The callback gets true only when the item is now saved: false
     * after a deletion and false before any content has loaded. callback must not be null.
     */
    @Override
    public void favorite(Context context, Callback callback) {
        if(mNewsMeta==null){
            callback.onFinish(false);
            return;
        }
        CollectionItemModel model = new CollectionItemModel(mNewsMeta);
        if(CollectionDataManager.containItem(model)){
            CollectionDataManager.deleteItemModel(model);
            callback.onFinish(false);
        }else{
            CollectionDataManager.addItemModel(model);
            callback.onFinish(true);
        }
    }

    @Override
    public void wxpay(Activity activity, View parent) {
        if(mNewsMeta==null)
            return;
        String uri = activity.getResources().getString(R.string.logo_uri);
        // Falls back to the logo_uri string resource when the article has no thumbnail.
        String url = mNewsMeta.thumbnail!=null?mNewsMeta.thumbnail:uri;
        PayConfig config = new PayConfig(1,mNewsId,"content",mNewsMeta.title,"",url);
        WechatPayPopupWindow pw = new WechatPayPopupWindow(activity,config);
        // Shows the popup in parent's window at the bottom center with no offset.
        pw.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
