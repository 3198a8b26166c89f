/*
 * Sends a password change request through the shared API service on the IO scheduler and delivers
 * the result on the Android main thread, so both callbacks may touch views directly. A response
 * with code 200 counts as success. Any other code, or an error in the stream, goes to failed with
 * the message that came with it.
 */
package org.teltabex.app.module.user

import androidx.lifecycle.ViewModel
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.teltabex.app.model.ModifyPasswordParam
import org.teltabex.app.model.api.ApiManager
import org.teltabex.app.module.bible.planModel.ResponseDataModel
import org.teltabex.easter.api.model.response.ResultModel

class ModifyPasswordViewModel : ViewModel() {

    fun modifyPassword(modifyPasswordParam : ModifyPasswordParam, success:()->Unit, failed:(String?)->Unit){
        // If the service returns null, the ?. chain ends here and neither callback runs.
        ApiManager.getInstence().getDataFullDataService().modifyPassword(modifyPasswordParam)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : Observer<ResultModel<ResponseDataModel>> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: ResultModel<ResponseDataModel>) {
                        if (t.code == 200) {
                            success()
                        } else {
                            failed(t.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        failed(e.message)
                    }
                })
    }
}
