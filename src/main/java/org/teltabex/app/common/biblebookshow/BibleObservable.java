/*
 * Keeps an ordered list of verse observers with no nulls or repeats, and pushes one data object to
 * each of them in turn, passing itself as the source. Callers add observers first and then call
 * notifyObservers; getObservers hands out the live list, so any change made to it shows up in
 * later notifications.
 */
package org.teltabex.app.common.biblebookshow;

import java.util.ArrayList;

/**
 * 被观察者：保存每一节经文的观察者，按加入的顺序。
 * Observers keep the order they were added in, which callers use as the verse order.
 */
public class BibleObservable {

    private final ArrayList<BibleObserver> observers = new ArrayList<>();

    /**
     * Null and an observer already present are ignored, so each one is told of a change once.
     */
    public void addObserver(BibleObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /**
     * The live list, not a copy.
     */
    public ArrayList<BibleObserver> getObservers() {
        return observers;
    }

    /**
     * Pushes data to every observer, in order. A copy is walked, so an observer may add others
     * while it is being told.
     */
    public void notifyObservers(Object data) {
        // The copy is made once, before the loop, so an observer added during this call is first
        // told on the next notification.
        for (BibleObserver observer : new ArrayList<>(observers)) {
            observer.update(this, data);
        }
    }
}
