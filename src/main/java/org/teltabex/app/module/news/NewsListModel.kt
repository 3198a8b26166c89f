/*
 * Loads one category's news pages from NewsRepository and publishes them through three LiveData
 * streams. request fills the banner and main list for a fresh load, and requestMore fills a
 * separate stream for appended pages, so observers read the stream that matches the kind of load
 * they started.
 */
package org.teltabex.app.module.news

import androidx.lifecycle.MediatorLiveData
import org.teltabex.app.activity.ListModel
import org.teltabex.app.model.NewsMeta

class NewsListModel(private val newsRepository: NewsRepository, private val newsCateId: Long) : ListModel<NewsMeta>() {

    private val mBannerNewsList = MediatorLiveData<List<NewsMeta>>()
    private val mNewsList = MediatorLiveData<List<NewsMeta>>()
    private val mMoreNewsList = MediatorLiveData<List<NewsMeta>>()
    val bannerNewsList: MediatorLiveData<List<NewsMeta>>
        get() = mBannerNewsList
    val newsList: MediatorLiveData<List<NewsMeta>>
        get() = mNewsList
    val moreNewsList: MediatorLiveData<List<NewsMeta>>
        get() = mMoreNewsList


    /**
     * postValue works from any thread, so the subscription sets no scheduler. The banner and the
     * list are posted as two separate updates.
     */
    fun request(page: Int) {
        val listNewsMetaObservable = newsRepository.getNewsList(newsCateId, page)
        listNewsMetaObservable.subscribe { listNewsMeta ->
            mBannerNewsList.postValue(listNewsMeta.newsMetaBanerList)
            mNewsList.postValue(listNewsMeta.newsMetaList)
        }
    }

    /**
     * Banner data in a later page is dropped; only newsMetaList reaches moreNewsList.
     */
    fun requestMore(page: Int) {
        val listNewsMetaObservable = newsRepository.getNewsList(newsCateId, page)
        listNewsMetaObservable.subscribe { listNewsMeta -> mMoreNewsList.postValue(listNewsMeta.newsMetaList) }
    }

}
