/*
 * Starts from one of three open methods, which pack an id and an optional type, book id, org id
 * and title into the intent. onCreate hands these to NewsDetailedPresenterImpl, which calls back
 * through the NewsDetailedView methods. loadNewsModel keeps the article and resets the menu and
 * pay config, while loadToWebView supplies the page. The favourite item and the share button only
 * appear once the model is in, and the pay button builds its PayConfig from the same model.
 */
package org.teltabex.app.module.news.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import org.teltabex.app.R;
import org.teltabex.app.activity.WebViewActivity;
import org.teltabex.app.diocese.model.ArticleEntityModel;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.PayConfig;
import org.teltabex.app.module.news.presenter.NewsDetailedPresenter;
import org.teltabex.app.module.news.presenter.NewsDetailedPresenterImpl;
import org.teltabex.app.module.news.view.NewsDetailedView;
import org.teltabex.app.musicv2.collection.CollectionDataManager;
import org.teltabex.app.musicv2.collection.CollectionItemModel;
import org.teltabex.app.wxapi.PayConfigStateModel;

/**
 * Reads one article: an app news item (news/content), a diocese article (org/news/content, with
 * an org id) or a chapter of a diocese book (org/book/content, type 11). The presenter loads it and
 * hands over the finished page; the menu changes the font, shares it and adds it to the favourites.
 */
public class NewsDetailedActivity extends WebViewActivity implements NewsDetailedView {

    /**
     * Extras read in onCreate; absent int extras read as 0 and are passed on to the presenter as
     * 0.
     */
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_BOOK_ID = "book_id";
    private static final String EXTRA_ORG_ID = "org_id";
    /**
     * Type of a diocese book chapter, as NewsDetailedPresenterImpl reads it.
     */
    private static final int TYPE_BOOK = 11;
    /**
     * Id of the favourite item added in code; it must differ from the ids in menu_activity_daily.
     */
    private static final int MENU_FAVORITE = 1001;

    private NewsDetailedPresenter mPresenter;
    /**
     * Null until loadNewsModel runs; the menu and the pay config fall back while it is null.
     */
    private ArticleEntityModel mNewsModel;
    /**
     * The last page from the presenter, kept for getTextContent while the WebView does not exist
     * yet.
     */
    private String mPendingHtml;
    /**
     * Positive for any screen that stays open; onCreate finishes on 0 or less.
     */
    private long mNewsId;

    public static void open(Context context, long newsId) {
        // With no title, the loaded article's title is shown.
        open(context, newsId, null);
    }

    /**
     * The int form, for callers holding an int id.
     */
    public static void open(Context context, int newsId) {
        open(context, (long) newsId, null);
    }

    public static void open(Context context, long newsId, String title) {
        Intent intent = new Intent(context, NewsDetailedActivity.class);
        intent.putExtra(EXTRA_ID, newsId);
        // A non-empty title here keeps loadNewsModel from replacing it.
        intent.putExtra(EXTRA_TITLE, title);
        startWithContext(context, intent);
    }

    public static void openDioceseArticle(Context context, int newsId, int orgId, String title) {
        Intent intent = new Intent(context, NewsDetailedActivity.class);
        intent.putExtra(EXTRA_ID, (long) newsId);
        intent.putExtra(EXTRA_TITLE, title);
        // A positive orgId is what marks the page as a diocese article.
        intent.putExtra(EXTRA_ORG_ID, orgId);
        startWithContext(context, intent);
    }

    public static void openBookDiocese(Context context, int contentId, int bookId, int orgId) {
        Intent intent = new Intent(context, NewsDetailedActivity.class);
        intent.putExtra(EXTRA_ID, (long) contentId);
        // No title extra, so the chapter's own title is used.
        intent.putExtra(EXTRA_TYPE, TYPE_BOOK);
        intent.putExtra(EXTRA_BOOK_ID, bookId);
        intent.putExtra(EXTRA_ORG_ID, orgId);
        startWithContext(context, intent);
    }

    private static void startWithContext(Context context, Intent intent) {
        // Starting an activity from a context that is not an Activity, such as the application,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNewsId = getIntent().getLongExtra(EXTRA_ID, 0L);
        int type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        int bookId = getIntent().getIntExtra(EXTRA_BOOK_ID, 0);
        int orgId = getIntent().getIntExtra(EXTRA_ORG_ID, 0);
        // A missing id reads as 0. Returning here leaves mPresenter null, which onDestroy checks
        // for.
        if (mNewsId <= 0) {
            finish();
            return;
        }
        // Tracks opened from a diocese page are played as that diocese's, and the page's pay count
        // is asked for this article.
        setOrgId(orgId);
        // Narrowed to int; ids from the int-based open methods always fit.
        mWebViewFragment.newsId = (int) mNewsId;
        // The constructor's result is dropped. mPresenter is set only through setPresenter, so the
        // next line relies on the presenter passing itself back there.
        new NewsDetailedPresenterImpl(mNewsId, this, type, bookId, orgId);
        mPresenter.subscribe();
    }

    @Override
    public void setPresenter(NewsDetailedPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void loadNewsModel(ArticleEntityModel newsModel) {
        mNewsModel = newsModel;
        if (TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_TITLE)) && !TextUtils.isEmpty(newsModel.title)) {
            setTitle(newsModel.title);
        }
        // Dropping the cached config makes createPayConfig rebuild it with this article's title
        // and thumbnail.
        currentPayConfig = null;
        // Rebuilds the menu so the favourite item and the share button show now that mNewsModel is
        // set.
        invalidateOptionsMenu();
    }

    /**
     * The WebView comes from the fragment after onCreate; a page that arrives first waits in
     * mPendingHtml for getTextContent.
     */
    @Override
    public void loadToWebView(String html) {
        mPendingHtml = html;
        if (mWebView != null) {
            setContent(html);
        }
    }

    @Override
    public void setTitleText(String title) {
        setTitle(title);
    }

    @Override
    protected String getTextContent() {
        // Null until the presenter sends a page.
        return mPendingHtml;
    }

    @Override
    public String getPayTextValueString() {
        // The pay button's text comes from the stored content pay config.
        return PayConfigStateModel.PayConfigType.content.readItem().text;
    }

    /**
     * The page's pay button supports this article, as the "content" business.
     */
    @Override
    public PayConfig createPayConfig() {
        // Built once per article and then cached. With no model yet, the title comes from the
        // activity title and the thumbnail from the logo_uri string.
        if (currentPayConfig == null) {
            String logo = getResources().getString(R.string.logo_uri);
            String title = mNewsModel != null && mNewsModel.title != null ? mNewsModel.title : String.valueOf(getTitle());
            String thumbnail = mNewsModel != null && mNewsModel.thumbnail != null ? mNewsModel.thumbnail : logo;
            currentPayConfig = new PayConfig(1, mNewsId, "content", title, "", thumbnail);
        }
        return currentPayConfig;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_daily, menu);
        menu.findItem(R.id.fontset).setIcon(DrawableTintColor.drawColor(R.drawable.font_size, R.color.new_title_color));
        menu.findItem(R.id.menu_share).setIcon(DrawableTintColor.shareItem());
        // Favourites and sharing need the loaded article.
        if (mNewsModel != null) {
            // The label and icon reflect whether the favourites already hold this article.
            boolean favorite = CollectionDataManager.containItem(new CollectionItemModel(mNewsModel));
            MenuItem item = menu.add(Menu.NONE, MENU_FAVORITE, Menu.NONE, favorite ? "取消收藏" : "收藏");
            item.setIcon(DrawableTintColor.drawColor(favorite ? R.drawable.collection_flag_did : R.drawable.collection_item_flag,
                    R.color.new_title_color));
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            // There is nothing to share without the article.
            menu.findItem(R.id.menu_share).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.fontset) {
            showHtmlFontSetPad();
            return true;
        } else if (itemId == R.id.menu_share) {
            mPresenter.share(this);
            return true;
        } else if (itemId == MENU_FAVORITE) {
            // result is true when the article is now a favourite; rebuilding the menu flips the
            // item's label and icon.
            mPresenter.favorite(this, result -> {
                showToast(result ? "已收藏" : getString(R.string.favorite_delete_success));
                invalidateOptionsMenu();
            });
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate finished early on a bad id.
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        super.onDestroy();
    }
}
