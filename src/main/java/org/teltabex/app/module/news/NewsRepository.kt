/*
 * Turns the callback-based HttpCachedRequest fetch of one news page into an RxJava Observable for
 * NewsListModel.
 */
package org.teltabex.app.module.news

import com.loopj.android.http.RequestParams
import io.reactivex.Observable
import org.teltabex.app.model.ListNewsMeta
import org.teltabex.app.utils.AppUtils
import org.teltabex.app.utils.HttpCachedCallback
import org.teltabex.app.utils.HttpCachedRequest

class NewsRepository {

    fun getNewsList(newsCateId: Long, page: Int): Observable<ListNewsMeta> {
        // Query parameters: m selects the getnewslist action, cate is the category id and page is
        // passed through unchanged.
        val params = RequestParams()
        params.put("m", "getnewslist")
        params.put("cate", newsCateId)
        params.put("page", page)
        // Observable.create runs this block on each subscription, so every subscribe starts its
        // own request. A null result emits nothing, and neither onComplete nor onError is ever
        // sent.
        return Observable.create { emitter ->
            HttpCachedRequest.getObject(AppUtils.getUrl("get_news"), params, true, object : HttpCachedCallback<ListNewsMeta> {
                override fun onFinish(obj: ListNewsMeta?) {
                    if (obj == null) return
                    emitter.onNext(obj)
                }
            })
        }
    }
}
