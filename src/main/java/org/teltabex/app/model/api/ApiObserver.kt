/*
 * Gives RxJava observers a shared error handler: an ApiException with code 299 logs the user out
 * and opens the login screen, and other errors are ignored here.
 */
package org.teltabex.app.model.api

import android.content.Intent

import io.reactivex.Observer

import org.teltabex.app.AppContext
import org.teltabex.app.module.login.LoginActivity
import org.teltabex.app.provider.UserManager

/**
 * Api请求结果抽象类， 当出现299错误时，将用户登出并把用户带回登录页面
 */
abstract class ApiObserver<T> : Observer<T> {

    override fun onError(e: Throwable) {
        if ((e as? ApiException)?.code == 299) {
            UserManager.getInstance().onLogout()
            AppContext.getInstance().apply {
                val intent = Intent(this, LoginActivity::class.java)
                // The start is made from the application context, not an activity, so Android
                // requires the new-task flag.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }
    }
}
