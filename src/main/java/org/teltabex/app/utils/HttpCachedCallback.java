/*
 * Single-method callback through which the cached request helpers deliver their results.
 */
package org.teltabex.app.utils;

public interface HttpCachedCallback<T> {
    void onFinish(T resultObj);
}
