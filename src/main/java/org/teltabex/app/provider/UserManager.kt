/*
 * Keeps the signed-in user as one in-memory UserInfo, shared through a lazily created singleton.
 * Each update method changes one field and then writes the whole object back through
 * SettingsStoreUtils, as a string made by ParcelUtils. This way the stored copy follows every
 * change.
 */
package org.teltabex.app.provider

import androidx.lifecycle.MutableLiveData
import org.teltabex.app.AppContext
import org.teltabex.app.UserInfo
import org.teltabex.app.utils.ParcelUtils
import org.teltabex.app.utils.SettingsStoreUtils
import org.teltabex.easter.api.model.response.LoginResponse

class UserManager {

    private var mUserInfo: UserInfo = UserInfo()

    private val isBindWx = MutableLiveData<Boolean>()

    companion object {
        private var mUserManager : UserManager? = null

        fun getInstance():UserManager{
            if(mUserManager == null){
                mUserManager = UserManager()
            }
            return mUserManager!!
        }
    }

    fun isLogin():Boolean{
        // The user counts as logged in whenever the held id is anything other than 0.
        return mUserInfo!!.id != 0
    }

    /**
     * Null assignments are ignored, so the getter never returns null even though the type allows
     * it.
     */
    var userInfo : UserInfo?

        get() = this.mUserInfo!!

        set(value) {value?.let { mUserInfo = it }}

    fun onLogin(loginResponse: LoginResponse){
        // Throws if the response has no id, before any field or the stored copy has changed.
        this.mUserInfo.id = loginResponse.id!!
        this.mUserInfo.nickname = loginResponse.nickname
        this.mUserInfo.icon = loginResponse.headimgurl
        this.mUserInfo.token = loginResponse.token
        SettingsStoreUtils.setUserInfo(AppContext.getInstance(), ParcelUtils.objectToString(mUserInfo))
    }

    fun onUpdateNickName(nickname :String){
        this.mUserInfo.nickname = nickname
        SettingsStoreUtils.setUserInfo(AppContext.getInstance(), ParcelUtils.objectToString(mUserInfo))
    }

    fun onUpdateIcon(iconUrl: String) {
        this.mUserInfo.icon = iconUrl
        SettingsStoreUtils.setUserInfo(AppContext.getInstance(), ParcelUtils.objectToString(mUserInfo))

    }

    fun onUpdateWxbind(isBind: Boolean) {
        this.mUserInfo.isBindWx = isBind
        // Also pushes the flag to the LiveData returned by isBindWxLiveData. MutableLiveData's
        // value setter must be called on the main thread.
        isBindWx?.value = isBind
        SettingsStoreUtils.setUserInfo(AppContext.getInstance(), ParcelUtils.objectToString(mUserInfo))
    }

    fun onLogout()
    {
        // Replaces the object instead of clearing its fields, so callers still holding the old
        // UserInfo keep its old values.
        mUserInfo = UserInfo()
        SettingsStoreUtils.setUserInfo(AppContext.getInstance(), "")
    }

    fun isBindWxLiveData(): MutableLiveData<Boolean>? {
        return isBindWx
    }

}
