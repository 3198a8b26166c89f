/*
 * Outcome callbacks for EasterApiRequest: typed success data, a failure model or an unauthorized
 * model.
 */
package org.teltabex.app.utils;

import org.teltabex.easter.api.model.response.ResultModel;

public interface EasterApiCallback<T> {

    void onSuccess(T data);

    void onFailed(ResultModel result);

    void onUnAuthorization(ResultModel result);

}
