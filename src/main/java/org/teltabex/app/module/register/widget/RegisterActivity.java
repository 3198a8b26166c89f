/*
 * Registration screen that collects a phone number, verification code and password, checks them
 * locally and passes them to a RegisterPresenterImpl, which reports back through the RegisterView
 * methods. Requesting a code starts a 60-second countdown on the code button. Registering needs
 * the privacy agreement toggled on, or the user's consent in an alert. The nation row opens a
 * nation list, and the chosen nation is read back from SettingsStoreUtils on each resume. A
 * successful login opens MainActivity and closes this screen.
 */
package org.teltabex.app.module.register.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.teltabex.app.R;
import org.teltabex.app.activity.BaseActivity;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.common.Constants;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.module.login.LoginActivity;
import org.teltabex.app.module.more.widget.OrganizationActivity;
import org.teltabex.app.module.register.presenter.RegisterPresenter;
import org.teltabex.app.module.register.presenter.RegisterPresenterImpl;
import org.teltabex.app.module.register.view.RegisterView;
import org.teltabex.app.module.userdata.UserDataKit;
import org.teltabex.app.utils.AlertActionListener;
import org.teltabex.app.utils.AppUtils;
import org.teltabex.app.utils.DateUtils;
import org.teltabex.app.utils.PopAlertActionView;
import org.teltabex.app.utils.SettingsStoreUtils;

public class RegisterActivity extends BaseActivity implements RegisterView, View.OnClickListener {

    private EditText mEditPhoneNum;
    private EditText mEditPassword;
    private TextView mButtonVerifyCode;
    private Button mButtonRegister;
    private EditText mEditVarifyCode;
    /**
     * At most one countdown exists at a time; it is replaced on each new request and cancelled on
     * destroy.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Assigned by setPresenter when loadData builds the presenter; the click handlers assume it
     * has been set.
     */
    private RegisterPresenter loginPresenter;
    /**
     * Optional extra named code from the launching intent, forwarded unchanged to register; it
     * stays null when the intent carried no extras.
     */
    private String code;
    /**
     * Flipped by the agreement image's click; while false, the register button asks for consent
     * first.
     */
    private Boolean isSelectedPrivacy = false;
    private TextView nationCodel, nationLabel;
    private ImageView privacyImageBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Defaults to an empty string when extras exist but lack the key.
            code = bundle.getString("code", "");
        }
    }

    @Override
    protected void findView() {
        //获取输入框对象1
        mEditPhoneNum = (EditText) findViewById(R.id.edit_user_name);
        mEditVarifyCode = (EditText) findViewById(R.id.edit_phone_verify_code);
        View layout = findViewById(R.id.nation_code_layout);
        nationCodel = layout.findViewById(R.id.nation_code_label);
        nationLabel = layout.findViewById(R.id.nation_label);
        // Opens the nation list; whatever nation is stored is shown again in onResume.
        layout.setOnClickListener(v -> OrganizationActivity.start(this, OrganizationActivity.ListViewType.nationCodeList));
        //获取输入框对象2
        mEditPassword = (EditText) findViewById(R.id.edit_psw);
        //获取按钮控件对象
        mButtonVerifyCode = (TextView) findViewById(R.id.button_verify_code);
        mButtonRegister = (Button) findViewById(R.id.button_register);
        TextView privacy = findViewById(R.id.privacy_agreement);
        privacyImageBtn = findViewById(R.id.selected_btn);


        View content = findViewById(R.id.content);
        // Tapping the background hides the soft keyboard.
        content.setOnClickListener(v -> ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0));

        // The activity itself is the click listener for the agreement image; see onClick.
        privacyImageBtn.setOnClickListener(this);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(DrawableTintColor.getColor(R.color.mainTitleBar));
        SpannableStringBuilder agreementBuilder = new SpannableStringBuilder();
        agreementBuilder.append("我已阅读《隐私协议》和《使用条款》");
        // In the 17-character text, range 4 to 10 covers 《隐私协议》 and range 11 to 17 covers 《使用条款》,
        // leaving the 和 at index 10 outside both; each range gets a clickable span and the title
        // bar colour.
        agreementBuilder.setSpan(new RegisterPrivacy(1), 4, 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        agreementBuilder.setSpan(colorSpan, 4, 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        agreementBuilder.setSpan(new RegisterPrivacy(2), 11, 17, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        agreementBuilder.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.mainTitleBar)), 11, 17, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        privacy.setText(agreementBuilder);
        // Without LinkMovementMethod the clickable spans would not receive taps.
        privacy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        nationLabel.setText(SettingsStoreUtils.readNationName());
        // Shows the stored nation id as a dialling prefix, e.g. id 86 is shown as +86.
        nationCodel.setText("+" + SettingsStoreUtils.readCurrentNation().id);
    }

    @Override
    protected void setListener() {
        //获取验证码按钮响应事件
        mButtonVerifyCode.setOnClickListener(view -> {
            String phoneNum = mEditPhoneNum.getText().toString();
            if (TextUtils.isEmpty(phoneNum)) {
                Toast.makeText(RegisterActivity.this, R.string.phone_num_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            // The countdown starts before the request is sent and runs whatever the server
            // answers.
            if (AppUtils.isMobileNO(phoneNum)) {
                startDownCount();
                loginPresenter.requestVerifyCode(phoneNum);
            } else {
                Toast.makeText(RegisterActivity.this, R.string.phone_num_error, Toast.LENGTH_SHORT).show();
            }
        });

        mButtonRegister.setOnClickListener(view -> {
            final String phoneNum = mEditPhoneNum.getText().toString();
            final String verificationCode = mEditVarifyCode.getText().toString();
            // The nickname is generated rather than typed: a fixed prefix followed by the
            // DateUtils output for the pattern yyyyMMdd.
            final String nickName = "用户" + DateUtils.getDateFormatter(null, "yyyyMMdd");
            final String psw = mEditPassword.getText().toString();
            if (TextUtils.isEmpty(phoneNum)) {
                Toast.makeText(RegisterActivity.this, R.string.phone_num_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(verificationCode)) {
                Toast.makeText(RegisterActivity.this, R.string.verify_code_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(nickName)) {
                Toast.makeText(RegisterActivity.this, R.string.nickname_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(psw)) {
                Toast.makeText(RegisterActivity.this, R.string.password_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            // Accepted lengths are 6 to 20 inclusive, so 5 or 21 characters are rejected.
            if (psw.length() > 20 || psw.length() < 6) {
                Toast.makeText(RegisterActivity.this, R.string.password_length, Toast.LENGTH_SHORT).show();
                return;
            }
            // With the agreement toggled on, the form is sent at once; otherwise an alert asks for
            // consent, and confirming it sends the same values without changing the toggle.
            if (isSelectedPrivacy) {
                loginPresenter.register(phoneNum, verificationCode, nickName, psw, code);
            } else {
                PopAlertActionView.alertAction(RegisterActivity.this, "是否同意以下条款", "《隐私协议》和《使用条款》", "同意并继续", "取消", new AlertActionListener() {
                    @Override
                    public void okActionClick() {
                        loginPresenter.register(phoneNum, verificationCode, nickName, psw, code);
                    }
                });
            }

        });
    }

    /**
     * 启动倒计时
     */
    private void startDownCount() {
        // Cancelling an earlier timer stops two timers from writing to the same button.
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
        // Runs 60 seconds with one tick per second; each tick keeps the button disabled and shows
        // whole seconds left, e.g. 59500 ms shows 59.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mButtonVerifyCode.setEnabled(false);
                mButtonVerifyCode.setText(getString(R.string.time_down_count, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Re-enables the button with a retry label once time runs out.
                mCountDownTimer.cancel();
                mButtonVerifyCode.setEnabled(true);
                mButtonVerifyCode.setText("重新获取");
            }
        };
        mCountDownTimer.start();
    }

    @Override
    protected void loadData() {
        // The presenter's constructor calls setPresenter, which is what fills loginPresenter; the
        // new object is reachable only through that field.
        new RegisterPresenterImpl(this);
    }

    @Override
    public void setPresenter(RegisterPresenter presenter) {
        loginPresenter = presenter;
    }

    @Override
    public void requestVerifyCodeSuccess() {
        Toast.makeText(RegisterActivity.this, "正在发送验证码，请注意查收", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void registerSuccess() {
        Toast.makeText(RegisterActivity.this, "注册成功，正在登录...", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoginSucceed() {
        // Called by the presenter after UserManager has stored the login; runs the first-login
        // step, opens MainActivity and finishes so that back does not return here.
        UserDataKit.firstLoginAppOperation();
        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
        //登录成功
        launchMain();
        finish();
    }

    private void launchMain() {
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void launchLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void showToast(String content) {
        super.showToast(content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates the views of a destroyed activity.
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
    }

    /**
     * Clickable span for the agreement text: index 1 opens the agreement page with the service
     * parameter, and any other index opens the about page for android, both through an ACTION_VIEW
     * intent.
     */
    class RegisterPrivacy extends ClickableSpan {
        int indexValue = 0;

        RegisterPrivacy(int i) {
            indexValue = i;
        }

        @Override
        public void onClick(View view) {
            if (indexValue == 1) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(Constants.SERVER + "/index.php?m=goto&t=agreement&agreement=service");
                intent.setData(content_url);
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(Constants.SERVER + "/index.php?m=goto&t=about&device=android");
                intent.setData(content_url);
                startActivity(intent);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Toggles the agreement state and swaps the image to match; only the agreement image is
        // wired to this listener.
        isSelectedPrivacy = !isSelectedPrivacy;
        int resourceId = R.drawable.unselected_xiyi;
        if (isSelectedPrivacy) {
            resourceId = R.drawable.selected_xiyi;
        }
        privacyImageBtn.setImageResource(resourceId);
    }
}
