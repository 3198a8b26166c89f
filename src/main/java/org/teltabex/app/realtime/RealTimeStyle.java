/*
 * Sends a click-count report for a business item, described by a numeric type code and an id, to
 * the data service. Each static entry point builds an instance and passes it to realTimeItem,
 * which subscribes on the IO scheduler and discards the result. Any error is swallowed, so callers
 * get no feedback either way.
 */
package org.teltabex.app.realtime;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

import org.teltabex.app.model.api.ApiManager;

public class RealTimeStyle implements Serializable {

    public static void customTypeId(int id) {
        realTimeItem(new RealTimeStyle(CountStyle.Custom, id));
    }

    /**
     * e.g. realTimeCountStyle(Track, 42) reports businessType 5 and businessId 42.
     */
    public static void realTimeCountStyle(CountStyle type, int id) {
        realTimeItem(new RealTimeStyle(type, id));
    }

    public static void realTimeItem(RealTimeStyle style) {
        // onErrorResumeNext(Observable.empty()) turns any failure into a silent completion, and
        // subscribe() with no consumer ignores emitted values.
        ApiManager.getInstence().getDataService().realtimeOnClik(style)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.empty())
                .subscribe();
    }

    public enum CountStyle {
        Unknown(0),
        Content(1),
        Singer(2),
        Album(3),
        Sheet(4),
        Track(5),
        ShortUrl(6),
        Church(7),
        Saint(8),
        Book(9),
        /**
         * Custom is 32 rather than continuing the 0 to 9 sequence; customTypeId sends this code.
         */
        Custom(32);

        int value;

        CountStyle(int value) {
            this.value = value;
        }
    }

    /**
     * Stores the enum's numeric value, not the enum itself, so the serialized form carries plain
     * integers.
     */
    int businessType;
    int businessId;

    public RealTimeStyle(CountStyle type, int id) {
        businessType = type.value;
        businessId = id;
    }

    @Override
    public String toString() {
        return "RealTimeStyle{" +
                "businessType=" + businessType +
                ", businessId=" + businessId +
                '}';
    }
}
