/*
 * Runs the two password-reset API calls, for the verification code and for the reset itself, on
 * the io thread and delivers their results on the main thread. Both map the outcome the same way:
 * a result code of 200 calls success, any other code passes the server's message to failed, and a
 * thrown error passes its message or an empty string. The view model holds no state of its own
 * between calls.
 */
package org.teltabex.app.module.user

import androidx.lifecycle.ViewModel

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.teltabex.app.model.ForgetPasswordParam
import org.teltabex.app.model.api.ApiManager
import org.teltabex.app.module.bible.planModel.ResponseDataModel
import org.teltabex.app.utils.SettingsStoreUtils
import org.teltabex.easter.api.model.response.ResultModel

class FindPasswordViewModel: ViewModel() {

    fun forgetPassword(forgetPasswordParam: ForgetPasswordParam,
                       success: () -> Unit,
                       failed: (String) -> Unit){
        // If the service returns null, the safe calls skip the subscription and neither callback
        // is ever invoked.
        val observable = ApiManager.getInstence().getDataFullDataService().forgetPassword(forgetPasswordParam)

        observable?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
            object: Observer<ResultModel<ResponseDataModel>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: ResultModel<ResponseDataModel>) {
                    // Only code 200 counts as success; any other code is a failure even though the
                    // request itself went through.
                    if(t.code == 200){
                        success()
                    }else{
                        failed(t.message)
                    }
                }

                // Network errors pass their message to failed.
                override fun onError(e: Throwable) {
                    failed(e.message ?: "")
                }
            })
    }

    fun requestVerify(phoneNum: String, success: () -> Unit, failed: (String) -> Unit) {
        // The phone number sent includes the stored nation code, while the numeric flag below is
        // derived from that same stored nation.
        val fullPhoneNum = SettingsStoreUtils.photoAddCode(phoneNum)
        // 0 for +86 numbers, 1 for all other nation codes
        val code = if (SettingsStoreUtils.readCurrentNation().id == 86) 0 else 1
        val observable = ApiManager.getInstence().getDataFullDataService().pwdVerifyCode(fullPhoneNum, code)
        observable?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
            object: Observer<ResultModel<ResponseDataModel>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(s: ResultModel<ResponseDataModel>) {
                    if (s.code == 200) {
                        success()
                    }
                    else
                    {
                        failed(s.message)
                    }
                }

                override fun onError(e: Throwable) {
                    // A null error message becomes an empty string, so failed always receives a
                    // non-null value.
                    failed(e.message ?: "")
                }
            })
    }
}
