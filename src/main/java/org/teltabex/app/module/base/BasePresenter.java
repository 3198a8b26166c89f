/*
 * Lifecycle contract every presenter keeps: subscribe starts its work, and unsubscribe stops it.
 */
package org.teltabex.app.module.base;

/**
 * The presenter half of a screen's MVP contract: subscribe when the view is ready, unsubscribe when
 * it goes away.
 */
public interface BasePresenter {

    void subscribe();

    void unsubscribe();
}
