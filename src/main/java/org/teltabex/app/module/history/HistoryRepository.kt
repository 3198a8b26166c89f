/*
 * Wraps the history DAO calls in RxJava observables that run the database work on the IO scheduler
 * and deliver the results on the Android main thread. Reading and clearing push their results to
 * an Observer supplied by the caller. Adding and deleting subscribe internally and return the
 * Disposable, so the caller can cancel them. Every method fetches the DAO from the DbManager
 * singleton inside the subscription instead of keeping a reference.
 */
package org.teltabex.app.module.history

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.teltabex.app.database.DbManager
import org.teltabex.app.database.entity.HistoryEntity

class HistoryRepository {

    /**
     * 按 type 获取历史记录
     * 先在IO线程查询数据，然后回调到UI线程，并订阅给定的Observer
     * @param type 历史记录的类型
     * @param s 观察者
     */
    fun getHistoryByType(type: Int, s: Observer<List<HistoryEntity>>) {
        Observable.create(ObservableOnSubscribe<List<HistoryEntity>> {
            // The query sits inside the create lambda, so it runs only on subscription, and
            // subscribeOn puts it on an IO thread.
            val result = DbManager.getInstance().historyDao.getHistoryByType(type)
            it.onNext(result)
            it.onComplete()
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(s)
    }

    /**
     * 往数据库添加一条历史记录，先清理原来的重复记录
     */
    fun add(historyEntity: HistoryEntity): Disposable {
       return Observable.create(ObservableOnSubscribe<Any?> {
            val historyDao = DbManager.getInstance().historyDao
            // Removing any row with the same contentId and type first keeps one entry per content,
            // and the re-inserted entry carries the new time.
            historyDao.deleteByContentId(historyEntity.contentId, historyEntity.type)
            // The timestamp is taken on the IO thread just before the insert, and it overwrites
            // whatever addTime the caller set.
            historyEntity.addTime = System.currentTimeMillis()
            historyDao.insert(historyEntity)
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * 在IO线程删除contentId为特定值的历史纪录
     */
    fun deleteByContentId(
        contentId: String,
        type: Int
    ): Disposable {
        return Observable.create(ObservableOnSubscribe<Any?> {
                DbManager.getInstance().historyDao.deleteByContentId(contentId, type)
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * 清除历史记录，并订阅给定的Observer
     */
    fun clearAll(s: Observer<Boolean>) {
        Observable.create<Boolean>{
            DbManager.getInstance().historyDao.clearAll()
            // True is emitted only after clearAll returns; an exception thrown inside create
            // reaches the Observer's onError instead.
            it.onNext(true)
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(s)
    }

}
