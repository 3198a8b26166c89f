/*
 * Reads and changes stored favorites by running each DAO call inside an RxJava Observable on the
 * io scheduler and delivering results on the main thread. favorite and isExist both go through
 * getByContentId and report their outcome through Callback, so results arrive later and not on
 * return. A lookup that finds no row is treated as "not favorited" through the onError path, and
 * favorite toggles the row based on the lookup result.
 */
package org.teltabex.app.module.favorite

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.teltabex.app.database.DbManager
import org.teltabex.app.database.entity.FavoriteEntity

class FavoriteRepository {
    /**
     * Toggles the favorite: an existing row is deleted and reports false, while a missing one is
     * added and reports true.
     */
    fun favorite(entity: FavoriteEntity, callback: Callback<FavoriteEntity>) {
        getByContentId(entity.contentId, entity.type, object : Observer<FavoriteEntity> {
            override fun onSubscribe(d: Disposable) {
            }

            // A row was found, so the favorite is removed.
            override fun onNext(favoriteEntity: FavoriteEntity) {
                // has favorite
                deleteByContentId(entity.contentId, entity.type)
                callback.onFinish(false)
            }

            // A null lookup result makes RxJava 2 signal onError, which is taken here to mean the
            // entity is not saved yet.
            override fun onError(e: Throwable) {
                add(entity)
                callback.onFinish(true)
            }

            override fun onComplete() {

            }

        })
    }

    /**
     * Reports true when a row exists for the id and type, and false when the lookup errors,
     * including when no row was found.
     */
    fun isExist(contentId: String, type: Int, callback: Callback<FavoriteEntity>) {
        getByContentId(contentId, type, object : Observer<FavoriteEntity> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(favoriteEntity: FavoriteEntity) {
                callback.onFinish(true)
            }

            override fun onError(e: Throwable) {
                callback.onFinish(false)
            }

            override fun onComplete() {

            }

        })
    }

    /**
     * Emits the DAO list once and then completes, all on the main thread for the given observer.
     */
    fun getFavoriteByType(type: Int, s: Observer<List<FavoriteEntity>>) {
        Observable.create<List<FavoriteEntity>> {
            it.onNext(DbManager.getInstance().favoriteDao.getFavoriteByType(type))
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(s)
    }

    private fun getByContentId(contentId: String, type: Int, entity: Observer<FavoriteEntity>) {
        Observable.create<FavoriteEntity> {
            it.onNext(DbManager.getInstance().favoriteDao.getByContentId(contentId, type))
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(entity)
    }

    /**
     * Fire-and-forget delete whose returned Disposable lets the caller cancel it.
     */
    fun deleteByContentId(contentId: String, type: Int): Disposable {
        return Observable.create<Any> {
            DbManager.getInstance().favoriteDao.deleteByContentId(contentId, type)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * Emits true after the delete runs; a failing DAO call reaches the observer's onError.
     */
    fun deleteByContentId(contentId: String, type: Int, s: Observer<Boolean>) {
        Observable.create<Boolean> {
            DbManager.getInstance().favoriteDao.deleteByContentId(contentId, type)
            it.onNext(true)
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(s)
    }

    /**
     * Deleting before inserting keeps at most one row per content id and type, so re-adding
     * replaces the old entry.
     */
    fun add(favoriteEntity: FavoriteEntity): Disposable {
        return Observable.create<Any> {
            val favoriteDao = DbManager.getInstance().favoriteDao
            favoriteDao.deleteByContentId(
                favoriteEntity.contentId,
                favoriteEntity.type
            )
            // Sets the add time on the passed entity itself just before it is saved.
            favoriteEntity.addTime = System.currentTimeMillis()
            favoriteDao.insert(favoriteEntity)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * success carries the outcome, whose meaning depends on the method; the type parameter is not
     * used by onFinish.
     */
    interface Callback<T> {
        fun onFinish(success: Boolean)
    }
}
