/*
 * Exposes the current user from UserManager as observable data for the UI. Every change path
 * (sign-out, manual refresh, nickname update) first changes UserManager and then republishes its
 * userInfo, so observers see what UserManager holds.
 */
package org.teltabex.app.module.user

import android.net.Uri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.teltabex.app.UserInfo
import org.teltabex.app.model.api.ApiManager
import org.teltabex.app.model.api.ApiObserver
import org.teltabex.app.provider.UserManager
import org.teltabex.easter.api.model.response.ResultModel

class UserInfoViewModel : ViewModel() {

    val userInfo : MediatorLiveData<UserInfo>

    get() = mUserInfoLiveData

    private val mUserInfoLiveData : MediatorLiveData<UserInfo> = MediatorLiveData()


    /**
     * This must run after mUserInfoLiveData is initialized, because Kotlin runs property
     * initializers and init blocks in source order. Moved above that declaration, it would hit a
     * null field at runtime.
     */
    init {
        mUserInfoLiveData.value = UserManager.getInstance().userInfo
    }

    fun signOut(){
        UserManager.getInstance().onLogout()
        // The value is read again after logout because onLogout swaps in a new UserInfo object.
        mUserInfoLiveData.value = UserManager.getInstance().userInfo
    }


    fun notifyData(){
        mUserInfoLiveData.value = UserManager.getInstance().userInfo
    }

    fun modifyNickname(nickname: String) {
        val params: MutableMap<String, String> = HashMap()
        params["nickname"] = nickname
        ApiManager.getInstence().dataFullDataService.modifyNickname(params)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object :
                ApiObserver<ResultModel<String>>() {
            override fun onSubscribe(d: Disposable) {
            }

            // The nickname is saved locally only when the server took it (code 200).
            override fun onNext(t: ResultModel<String>) {
                if (t.code == 200) {
                    UserManager.getInstance().onUpdateNickName(nickname)
                }
            }

            // This republishes even when the code was not 200. The same UserInfo object is set
            // again after being changed in place, and LiveData still notifies its observers.
            override fun onComplete() {
                mUserInfoLiveData.value = UserManager.getInstance().userInfo
            }
        })
    }

    fun modifyUserIcon(uri: Uri) {
    }
}
