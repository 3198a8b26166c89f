/*
 * Signs the user in with a phone number and password, with a WeChat auth request as another way
 * in. login checks the form and the privacy consent, then requestLogin shows a progress indicator
 * and calls LoginModel. The model reports back through its LiveData to onLoginResult, which stops
 * the progress and either finishes or shows the error. The nation shown next to the phone field is
 * read from SettingsStoreUtils on every resume, so a choice made in OrganizationActivity appears
 * on return. The consent line is built as spanned text whose two titles open the agreement pages
 * in a browser.
 */
package org.teltabex.app.module.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.teltabex.app.R;
import org.teltabex.app.activity.BaseActivity;
import org.teltabex.app.activity.MainActivity;
import org.teltabex.app.common.Constants;
import org.teltabex.app.databinding.ActivityLoginBinding;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.module.more.widget.OrganizationActivity;
import org.teltabex.app.module.register.widget.RegisterActivity;
import org.teltabex.app.module.user.FindPasswordActivity;
import org.teltabex.app.module.userdata.UserDataKit;
import org.teltabex.app.utils.AlertActionListener;
import org.teltabex.app.utils.PopAlertActionView;
import org.teltabex.app.utils.SettingsStoreUtils;
import org.teltabex.app.wxapi.AppRegister;

/**
 * Login with phone number (with its nation code) and password through LoginModel (user/login).
 * On success the user's cloud data is merged and the screen closes with result code 200; with the
 * extra "back" true (the default) the main screen is brought to the front, with false the caller
 * stays on top.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Result code a caller started for result gets after a successful login.
     */
    public static final int RESULT_LOGIN = 200;

    private ActivityLoginBinding binding;
    private LoginModel loginModel;
    /**
     * Consent state. The checkbox image and the dialog's accept action are the only things that
     * set it.
     */
    private boolean isSelectedPrivacy = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        loginModel = ViewModelProviders.of(this).get(LoginModel.class);
        // Each login attempt is answered here. An empty string means success; anything else is an
        // error.
        loginModel.getLoginResult().observe(this, this::onLoginResult);

        binding.imageIcon.setImageResource(R.mipmap.ic_launcher);
        binding.btnWechat.setImageResource(R.drawable.plantform_weichat);
        binding.selectedBtn.setImageResource(R.drawable.unselected_xiyi);
        configPrivacyText();

        // Tapping the form background hides the soft keyboard.
        binding.emailLoginForm.setOnClickListener(v -> ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(v.getWindowToken(), 0));
        // The nation picked in the list is read back in onResume.
        binding.nation.nationCodeLayout.setOnClickListener(v ->
                OrganizationActivity.start(this, OrganizationActivity.ListViewType.nationCodeList));
        binding.selectedBtn.setOnClickListener(v -> {
            isSelectedPrivacy = !isSelectedPrivacy;
            binding.selectedBtn.setImageResource(isSelectedPrivacy ? R.drawable.selected_xiyi : R.drawable.unselected_xiyi);
        });
        binding.btnLogin.setOnClickListener(v -> login());
        binding.btnNewUser.setOnClickListener(v -> startActivity(new Intent(this, RegisterActivity.class)));
        binding.btnForgotPsw.setOnClickListener(v -> startActivity(new Intent(this, FindPasswordActivity.class)));
        binding.btnWechat.setOnClickListener(v -> loginWechat());
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read in onResume rather than onCreate, so the nation picked in OrganizationActivity
        // shows up when the user comes back.
        binding.nation.nationLabel.setText(SettingsStoreUtils.readNationName());
        binding.nation.nationCodeLabel.setText("+" + SettingsStoreUtils.readCurrentNation().id);
    }

    /**
     * Checks run in order: phone, password, its length; the first failing one shows its toast.
     * Without the consent box ticked, the login runs once the user accepts the terms in a dialog.
     */
    private void login() {
        // The phone number is trimmed but the password is not, so spaces count toward its length.
        final String phoneNum = binding.editUserName.getText().toString().trim();
        final String psw = binding.editPsw.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            showToast(getString(R.string.phone_num_empty));
            return;
        }
        if (TextUtils.isEmpty(psw)) {
            showToast(getString(R.string.password_empty));
            return;
        }
        // Lengths from 6 to 20 inclusive pass. For example, 5 or 21 characters show the length
        // toast.
        if (psw.length() > 20 || psw.length() < 6) {
            showToast(getString(R.string.password_length));
            return;
        }
        if (isSelectedPrivacy) {
            requestLogin(phoneNum, psw);
        } else {
            // Only the accept button has an action. Cancel leaves the consent unticked and nothing
            // is sent.
            PopAlertActionView.alertAction(this, "是否同意以下条款", "《隐私协议》和《使用条款》", "同意并继续", "取消", new AlertActionListener() {
                @Override
                public void okActionClick() {
                    // Accepting in the dialog ticks the consent box as well, so the next attempt
                    // skips the dialog.
                    isSelectedPrivacy = true;
                    binding.selectedBtn.setImageResource(R.drawable.selected_xiyi);
                    requestLogin(phoneNum, psw);
                }
            });
        }
    }

    private void requestLogin(String phoneNum, String psw) {
        // The progress indicator is stopped in onLoginResult, whatever the outcome.
        startWaitingProgress();
        loginModel.login(phoneNum, psw);
    }

    /**
     * An empty message is a successful login; anything else is the error to show.
     */
    private void onLoginResult(String message) {
        stopWaitingProgress();
        // A null message counts as a failure, and the default failure text is shown.
        if (message != null && message.isEmpty()) {
            UserDataKit.firstLoginAppOperation();
            showToast("登录成功");
            // The result is set before finish so that a caller which started this screen for a
            // result receives RESULT_LOGIN.
            setResult(RESULT_LOGIN);
            if (getIntent().getBooleanExtra("back", true)) {
                MainActivity.open(this, "");
            }
            finish();
        } else {
            showToast(TextUtils.isEmpty(message) ? "登录失败，请检查手机号和密码" : message);
        }
    }

    /**
     * Asks WeChat for an auth code; the account is then signed in from the WeChat callback.
     */
    private void loginWechat() {
        IWXAPI api = AppRegister.regToWx(this);
        // When WeChat is not installed, only the toast is shown and no request is sent.
        if (!api.isWXAppInstalled()) {
            showToast("您还未安装微信客户端！");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The "login" state travels with the request and comes back in the WeChat callback.
        req.state = "login";
        api.sendReq(req);
    }

    /**
     * "我已阅读《隐私协议》和《使用条款》" with the two titles as links to the server's pages.
     */
    private void configPrivacyText() {
        SpannableStringBuilder builder = new SpannableStringBuilder("我已阅读《隐私协议》和《使用条款》");
        // The offsets fit this exact text. Index 4 to 10 (end excluded) is 《隐私协议》 and 11 to 17 is
        // 《使用条款》. Any change to the wording needs new offsets.
        builder.setSpan(new AgreementSpan("privacy"), 4, 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.mainTitleBar)), 4, 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new AgreementSpan("service"), 11, 17, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.mainTitleBar)), 11, 17, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.privacyAgreement.setText(builder);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so the
        // links would not respond.
        binding.privacyAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * An inner, non-static class, so onClick can call the activity's startActivity.
     */
    private class AgreementSpan extends ClickableSpan {
        private final String agreement;

        AgreementSpan(String agreement) {
            this.agreement = agreement;
        }

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(Constants.SERVER + "/index.php?m=goto&t=agreement&agreement=" + agreement));
            startActivity(intent);
        }
    }
}
