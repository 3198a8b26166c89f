/*
 * Logs in with a phone number and password through the API service and reports the outcome through
 * loginResult for the UI to observe.
 */
package org.teltabex.app.module.login

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.teltabex.app.model.api.ApiManager
import org.teltabex.app.provider.UserManager
import org.teltabex.app.utils.SettingsStoreUtils
import org.teltabex.easter.api.model.request.UserAuthorization
import org.teltabex.easter.api.model.response.LoginResponse

class LoginModel : ViewModel() {
    private val mLoginResult = MediatorLiveData<String>()

    val loginResult: MediatorLiveData<String>
        get() = mLoginResult

    /**
     * The request runs on the io scheduler and its callbacks run on the main thread; if the
     * service returns null, the safe calls skip the subscription and loginResult never changes.
     */
    fun login(phoneNum: String, psw: String) {
        val authorization = UserAuthorization()
        authorization.password = psw
        authorization.username = SettingsStoreUtils.photoAddCode(phoneNum)
        ApiManager.getInstence().dataService.login(authorization)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : Observer<LoginResponse> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(responseBody: LoginResponse) {
                    // onLogin runs before the result is posted, so it has finished by the time
                    // observers hear of success.
                    UserManager.getInstance().onLogin(responseBody)
                    // Success posts an empty string and failure posts the exception message, which
                    // may be null, so observers tell the two apart by content.
                    mLoginResult.postValue("")
                }

                override fun onError(e: Throwable) {
                    mLoginResult.postValue(e.message)
                }

                override fun onComplete() {}
            })
    }

    fun loginWechat(code: String) {

    }

    companion object {
        private const val TAG = "LoginModel"
    }
}
