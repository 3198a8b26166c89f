/*
 * Carries out registration requests for a RegisterView through the shared ApiManager data service.
 * Each method builds its request and runs the RxJava call on the io scheduler, then delivers the
 * result on the Android main thread. A response code of 200 counts as success, and any other code
 * or any error becomes a toast on the view. On a successful registration, the returned login
 * content is handed to UserManager before the view is told to continue. The view is bound in the
 * constructor, which also registers this presenter back on it.
 */
package org.teltabex.app.module.register.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.module.bible.planModel.ResponseDataModel;
import org.teltabex.app.module.register.view.RegisterView;
import org.teltabex.app.provider.UserManager;
import org.teltabex.app.utils.SettingsStoreUtils;
import org.teltabex.easter.api.model.request.Register;
import org.teltabex.easter.api.model.response.LoginResponse;
import org.teltabex.easter.api.model.response.ResultModel;

public class RegisterPresenterImpl implements RegisterPresenter {
    /**
     * Set once in the constructor; every result callback reports through it.
     */
    private RegisterView registerView;

    public RegisterPresenterImpl(RegisterView registerView) {
        this.registerView = registerView;
        // Hands this presenter to the view so the view's button handlers can call it, so the view
        // cannot use a presenter before this constructor has run.
        registerView.setPresenter(this);
    }

    @Override
    public void requestVerifyCode(String phoneNum) {
        String phoneNumber = SettingsStoreUtils.photoAddCode(phoneNum);
        // The service flag is 0 when the stored nation id is 86 and 1 for any other id, e.g. id 86
        // gives 0 and id 1 gives 1.
        int nationCode = 0;
        if (SettingsStoreUtils.readCurrentNation().id != 86)
            nationCode = 1;
        // Network work runs on the io scheduler while callbacks are observed on the main thread,
        // so the view can be updated from them.
        ApiManager.getInstence().getDataFullDataService().registerVerifyCode(phoneNumber, nationCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<ResponseDataModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultModel<ResponseDataModel> aModel) {
                        // Only code 200 is treated as sent; any other code shows the server's
                        // message instead.
                        if (aModel.getCode() == 200) {
                            registerView.showToast("发送成功，请查收短信");
                        } else {
                            registerView.showToast(aModel.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures reach the user only as the exception
                        // message; no retry is made.
                        registerView.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void register(final String phoneNum, String verificationCode, String nickname, final String psw, final String code) {
        Register register = new Register();
        // The phone is sent in the same SettingsStoreUtils.photoAddCode form used when the
        // verification code was requested.
        register.setPhone(SettingsStoreUtils.photoAddCode(phoneNum));
        register.setPassword(psw);
        register.setNickname(nickname);
        register.setVerifyCode(verificationCode);
        // The code passed in by the activity comes from its intent extras and may be empty or
        // null.
        register.setCode(code);
        ApiManager.getInstence().getDataFullDataService().register(register)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<LoginResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultModel<LoginResponse> aModel) {
                        // On 200 the returned LoginResponse is stored through UserManager before
                        // the view is told, so the user is already logged in when the view moves
                        // on.
                        if (aModel.getCode() == 200) {
                            //登录成功
                            UserManager.Companion.getInstance().onLogin(aModel.getContent());
                            registerView.onLoginSucceed();
                        } else {
                            registerView.showToast(aModel.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        registerView.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }
}
