/*
 * Lets a view receive the presenter of type T that drives it.
 */
package org.teltabex.app.module.base;

/**
 * The view half of a screen's MVP contract; the presenter hands itself in on creation.
 */
public interface BaseView<T> {

    void setPresenter(T presenter);
}
