/*
 * Runs Bible plan day queries and writes against the database DAO on the RxJava io scheduler, with
 * results delivered on the Android main thread. The two query methods wrap one DAO call each in an
 * Observable and subscribe the caller's Observer. That Observer gets one list via onNext and then
 * onComplete. The insert, delete and update methods subscribe with no observer and return the
 * Disposable, which the caller can dispose to drop the subscription.
 */
package org.teltabex.app.module.bible.repository;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.teltabex.app.database.DbManager;
import org.teltabex.app.database.entity.BiblePlanDayEntity;

public class BiblePlanRepository {

    // region Query Methods
    public static void getBiblePlanDaysByIdAndDay(long id, int day, Observer<List<BiblePlanDayEntity>> items){
        // The DAO call sits inside the create lambda so it runs on the io thread that subscribeOn
        // picks, not on the calling thread.
        Observable.create((ObservableOnSubscribe<List<BiblePlanDayEntity>>) observableEmitter -> {
            // Emits the whole list in one onNext; an empty result still reaches the Observer as an
            // empty list, followed by onComplete.
            observableEmitter.onNext(DbManager.getInstance().getBiblePlanDayEntityDao().getBiblePlanDaysByIdAndDay(id, day));
            observableEmitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items);
    }

    /**
     * Same flow as the query above, with position as a third filter passed to the DAO.
     */
    public static void getBiblePlanDaysByIdDayPosition(long id, int day, int position, Observer<List<BiblePlanDayEntity>> items){
        Observable.create((ObservableOnSubscribe<List<BiblePlanDayEntity>>) observableEmitter -> {
            observableEmitter.onNext(DbManager.getInstance().getBiblePlanDayEntityDao().getBiblePlanDaysByIdDayPosition(id, day, position));
            observableEmitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items);
    }
    // endregion

    // region Insert, delete, update methods
    public static Disposable addBiblePlanDay(BiblePlanDayEntity biblePlanDayEntity){
        // The emitter is left unused: the lambda only calls insert, so subscribers receive no
        // items and no completion signal.
        return Observable.create((ObservableOnSubscribe<Object>) observableEmitter -> DbManager.getInstance().getBiblePlanDayEntityDao().insert(biblePlanDayEntity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    public static Disposable removeBiblePlanDay(BiblePlanDayEntity biblePlanDayEntity){
        // Same pattern as addBiblePlanDay, but calls the DAO's delete.
        return Observable.create((ObservableOnSubscribe<Object>) observableEmitter -> DbManager.getInstance().getBiblePlanDayEntityDao().delete(biblePlanDayEntity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    public static Disposable updateBiblePlanDay(BiblePlanDayEntity biblePlanDayEntity){
        // Same pattern as addBiblePlanDay, but calls the DAO's update.
        return Observable.create((ObservableOnSubscribe<Object>) observableEmitter -> DbManager.getInstance().getBiblePlanDayEntityDao().update(biblePlanDayEntity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }
    // endregion
}
