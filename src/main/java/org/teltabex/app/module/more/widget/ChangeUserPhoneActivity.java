/*
 * Walks the user through a small state machine: an identity check by SMS or by password, then the
 * new number. The step field records where the user is. showStep resets the widgets for that step,
 * and sendVerifyCode and commit both branch on it. Every server call goes through request, which
 * runs it off the main thread, collects its Disposable, and calls a step's success action only on
 * code 200. A successful password check leaves checkedPassword set. That makes the final change
 * use the by-password endpoint and send the password again. The SMS path clears it. onDestroy
 * stops the countdown and drops pending requests.
 */
package org.teltabex.app.module.more.widget;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.teltabex.app.R;
import org.teltabex.app.UserInfoJson;
import org.teltabex.app.activity.BaseActivity;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.module.bible.planModel.ResponseDataModel;
import org.teltabex.app.utils.AppUtils;
import org.teltabex.app.utils.SettingsStoreUtils;
import org.teltabex.easter.api.model.response.ResultModel;

/**
 * Changes the account's phone number in two steps. First the user proves who they are, with a
 * code sent to the current number (sms/verification, then sms/verification/validate) or, through
 * the link below the button, with the password (user/password/check). Then a code is sent to the
 * new number and the change is made with it: user/change/phone after the SMS check,
 * user/change/phone/by_password after the password check.
 */
public class ChangeUserPhoneActivity extends BaseActivity {

    /**
     * The first two values are the identity checks and NEW_PHONE is the final step. The link
     * switches only between the first two.
     */
    private enum Step {
        VERIFY_BY_SMS,
        VERIFY_BY_PASSWORD,
        NEW_PHONE
    }

    private TextView typeTitle;
    private TextView inputTitle;
    private EditText topText;
    private ImageView passwordToggle;
    private EditText bottomText;
    private TextView sendCode;
    private TextView button;
    private TextView gotoPassword;

    private Step step;
    /**
     * The password that passed the check, sent again with the change.
     */
    private String checkedPassword;
    private boolean passwordVisible = false;
    private CountDownTimer countDownTimer;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_phone_acivity_layout);
        setTitle("更换手机号");
        // showStep uses the views bound in findView, so they must exist before this call.
        if (UserInfoJson.infoJson == null || TextUtils.isEmpty(UserInfoJson.infoJson.phone)) {
            // Without a known number only the password can prove the account.
            showStep(Step.VERIFY_BY_PASSWORD);
        } else {
            showStep(Step.VERIFY_BY_SMS);
        }
    }

    @Override
    protected void findView() {
        typeTitle = findViewById(R.id.type_title);
        inputTitle = findViewById(R.id.input_title);
        topText = findViewById(R.id.top_text);
        passwordToggle = findViewById(R.id.password_toggle);
        bottomText = findViewById(R.id.bottom_text);
        sendCode = findViewById(R.id.send_code);
        button = findViewById(R.id.button);
        gotoPassword = findViewById(R.id.goto_password);
        passwordToggle.setImageResource(android.R.drawable.ic_menu_view);
    }

    @Override
    protected void setListener() {
        passwordToggle.setOnClickListener(v -> {
            passwordVisible = !passwordVisible;
            applyPasswordInputType();
        });
        // The link is hidden in NEW_PHONE, so it only ever toggles between the two identity
        // checks.
        gotoPassword.setOnClickListener(v -> showStep(step == Step.VERIFY_BY_SMS ? Step.VERIFY_BY_PASSWORD : Step.VERIFY_BY_SMS));
        sendCode.setOnClickListener(v -> sendVerifyCode());
        button.setOnClickListener(v -> commit());
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    /**
     * Stops any running countdown and empties both inputs, so a code or password from one step is
     * not carried into the next.
     */
    private void showStep(Step newStep) {
        step = newStep;
        cancelCountDown();
        topText.setText("");
        bottomText.setText("");
        switch (newStep) {
            case VERIFY_BY_SMS:
                typeTitle.setText("验证身份");
                // The SMS step is reached only when a phone number is known, either from onCreate
                // or through the link, which the password step shows only then. That is why
                // infoJson is used here without a null check.
                inputTitle.setText("验证码将发送到当前手机号：" + UserInfoJson.infoJson.getPhoneForPassString());
                topText.setVisibility(View.GONE);
                passwordToggle.setVisibility(View.GONE);
                bottomText.setHint("请输入验证码");
                bottomText.setInputType(InputType.TYPE_CLASS_NUMBER);
                setCodeRowVisible(true);
                button.setText("下一步");
                gotoPassword.setVisibility(View.VISIBLE);
                gotoPassword.setText("使用密码验证");
                break;
            case VERIFY_BY_PASSWORD:
                typeTitle.setText("验证身份");
                inputTitle.setText("请输入当前账号的登录密码");
                topText.setVisibility(View.VISIBLE);
                topText.setHint("登录密码");
                // The password starts hidden every time this step is shown.
                passwordVisible = false;
                applyPasswordInputType();
                passwordToggle.setVisibility(View.VISIBLE);
                setCodeRowVisible(false);
                button.setText("下一步");
                boolean canUseSms = UserInfoJson.infoJson != null && !TextUtils.isEmpty(UserInfoJson.infoJson.phone);
                gotoPassword.setVisibility(canUseSms ? View.VISIBLE : View.GONE);
                gotoPassword.setText("使用短信验证");
                break;
            case NEW_PHONE:
                typeTitle.setText("绑定新手机号");
                inputTitle.setText(SettingsStoreUtils.readNationName() + "  +" + SettingsStoreUtils.readCurrentNation().id);
                topText.setVisibility(View.VISIBLE);
                topText.setHint("请输入新手机号");
                topText.setInputType(InputType.TYPE_CLASS_PHONE);
                passwordToggle.setVisibility(View.GONE);
                bottomText.setHint("请输入验证码");
                bottomText.setInputType(InputType.TYPE_CLASS_NUMBER);
                setCodeRowVisible(true);
                button.setText("确定");
                gotoPassword.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Hides the whole parent container of the code field, not just the field itself.
     */
    private void setCodeRowVisible(boolean visible) {
        ((View) bottomText.getParent()).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void applyPasswordInputType() {
        topText.setInputType(InputType.TYPE_CLASS_TEXT | (passwordVisible
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        // Changing the input type can move the cursor, so it is put back after the last character.
        topText.setSelection(topText.getText().length());
    }

    /**
     * 0 for a +86 number, 1 for the other nations.
     */
    private static int nationType() {
        // Example: nation id 86 gives 0; any other id, such as 1, gives 1.
        return SettingsStoreUtils.readCurrentNation().id == 86 ? 0 : 1;
    }

    private void sendVerifyCode() {
        ChangePhoneModel model = new ChangePhoneModel();
        if (step == Step.VERIFY_BY_SMS) {
            // The stored number already carries its nation prefix.
            model.phone = UserInfoJson.infoJson.phone;
            // A stored number beginning with "00" is treated as a non-+86 number (type 1); any
            // other as +86 (type 0).
            model.type = model.phone.startsWith("00") ? 1 : 0;
        } else {
            // Any step other than the SMS check reads the new number from the top field. It must
            // pass checkPhone before the nation prefix is added.
            String phone = topText.getText().toString().trim();
            if (!checkPhone(phone)) {
                return;
            }
            model.phone = SettingsStoreUtils.photoAddCode(phone);
            model.type = nationType();
        }
        // The countdown starts with the request, so a second tap cannot send another code at once.
        startDownCount();
        request(ApiManager.getInstence().getDataFullDataService().sendMessageCode(model),
                () -> showToast(getString(R.string.request_verify_success)));
    }

    private void commit() {
        switch (step) {
            case VERIFY_BY_SMS: {
                String code = bottomText.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast(getString(R.string.verify_code_empty));
                    return;
                }
                ChangePhoneModel model = new ChangePhoneModel();
                model.phone = UserInfoJson.infoJson.phone;
                model.type = model.phone.startsWith("00") ? 1 : 0;
                model.verifyCode = code;
                request(ApiManager.getInstence().getDataFullDataService().validPhoneNumber(model), () -> {
                    // Clearing the password means an earlier password check does not make the
                    // final change use the by-password endpoint after an SMS check.
                    checkedPassword = null;
                    showStep(Step.NEW_PHONE);
                });
                break;
            }
            case VERIFY_BY_PASSWORD: {
                // The password is not trimmed here, matching the login form.
                String password = topText.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    showToast(getString(R.string.password_empty));
                    return;
                }
                if (password.length() > 20 || password.length() < 6) {
                    showToast(getString(R.string.password_length));
                    return;
                }
                ChangePhoneModel model = new ChangePhoneModel();
                model.password = password;
                request(ApiManager.getInstence().getDataFullDataService().configPasswordForChangePhone(model), () -> {
                    // Kept so that the change request in NEW_PHONE can send it again.
                    checkedPassword = password;
                    showStep(Step.NEW_PHONE);
                });
                break;
            }
            case NEW_PHONE: {
                String phone = topText.getText().toString().trim();
                String code = bottomText.getText().toString().trim();
                if (!checkPhone(phone)) {
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showToast(getString(R.string.verify_code_empty));
                    return;
                }
                ChangePhoneModel model = new ChangePhoneModel();
                // The code was sent to the number in this same prefixed form, so the server sees
                // the same phone for both calls.
                model.phone = SettingsStoreUtils.photoAddCode(phone);
                model.type = nationType();
                model.verifyCode = code;
                model.password = checkedPassword;
                // A password that passed the check selects the by-password endpoint. Otherwise the
                // request after the SMS check is used.
                Observable<ResultModel<ResponseDataModel>> change = checkedPassword != null
                        ? ApiManager.getInstence().getDataFullDataService().changePhoneByPassword(model)
                        : ApiManager.getInstence().getDataFullDataService().changePhoneRequest(model);
                request(change, () -> {
                    if (UserInfoJson.infoJson != null) {
                        // The cached account data takes the prefixed number. A later SMS check
                        // then sends it back as it is and reads its nation from the "00" prefix.
                        UserInfoJson.infoJson.phone = model.phone;
                    }
                    showToast("手机号已更换");
                    finish();
                });
                break;
            }
        }
    }

    /**
     * An empty number and one rejected by AppUtils.isMobileNO each show their own toast and return
     * false.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.phone_num_empty));
            return false;
        }
        if (!AppUtils.isMobileNO(phone)) {
            showToast(getString(R.string.phone_num_error));
            return false;
        }
        return true;
    }

    /**
     * Runs one step's request; only code 200 counts as passed, any other code shows the server's
     * message.
     */
    private void request(Observable<ResultModel<ResponseDataModel>> observable, Runnable onSuccess) {
        startWaitingProgress();
        // Work runs on the io scheduler and results come back on the main thread, so the callbacks
        // can change views and show toasts.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultModel<ResponseDataModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Collected so that onDestroy can clear pending requests before their
                        // callbacks reach a destroyed screen.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultModel<ResponseDataModel> result) {
                        stopWaitingProgress();
                        if (result != null && result.getCode() == 200) {
                            onSuccess.run();
                        } else {
                            // A null result, or one with an empty message, gets the generic
                            // failure text.
                            showToast(result == null || TextUtils.isEmpty(result.getMessage()) ? "操作失败，请稍后再试" : result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopWaitingProgress();
                        // Network or parsing errors stop the progress too, and the user sees the
                        // exception message or the generic text.
                        showToast(TextUtils.isEmpty(e.getMessage()) ? "操作失败，请稍后再试" : e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void startDownCount() {
        cancelCountDown();
        // 60 seconds with a tick each second. The label shows the remaining whole seconds, since
        // millisUntilFinished / 1000 drops the fraction.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCode.setEnabled(false);
                sendCode.setText(getString(R.string.time_down_count, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // When the time runs out, the button can send a code again.
                sendCode.setEnabled(true);
                sendCode.setText("重新获取");
            }
        };
        countDownTimer.start();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Each step therefore starts with an enabled send button and its first-time label.
        sendCode.setEnabled(true);
        sendCode.setText("获取验证码");
    }

    @Override
    protected void onDestroy() {
        cancelCountDown();
        // Disposes pending requests so their success actions never run after the screen is gone.
        disposables.clear();
        super.onDestroy();
    }
}
