/*
 * Resets a password by phone: the user requests a verification code, then submits that code
 * together with a new password. onCreate wires the bound buttons to FindPasswordViewModel, which
 * makes the network calls and reports back through success and failure lambdas that show toasts; a
 * successful reset closes the screen. Requesting a code starts a 60-second countdown that keeps
 * the button disabled, and onDestroy cancels it. The nation row opens a picker, and onResume
 * re-reads the stored nation so that a new choice shows when the user returns.
 */
package org.teltabex.app.module.user

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders

import org.teltabex.app.R
import org.teltabex.app.activity.BaseActivity
import org.teltabex.app.databinding.ActivityFindPasswordBinding
import org.teltabex.app.model.ForgetPasswordParam
import org.teltabex.app.module.more.widget.OrganizationActivity
import org.teltabex.app.utils.AppUtils
import org.teltabex.app.utils.SettingsStoreUtils

class FindPasswordActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = "重置密码"

        val binding = DataBindingUtil.setContentView<ActivityFindPasswordBinding>(
            this,
            R.layout.activity_find_password
        )
        // ViewModelProviders scopes the view model to this activity, so it outlives configuration
        // changes such as rotation.
        findPasswordViewModel = ViewModelProviders.of(this).get(FindPasswordViewModel::class.java)

        // Tapping the content area hides the soft keyboard, using the tapped view's window token.
        binding.content.setOnClickListener { v ->
            (getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
                v.windowToken,
                InputMethodManager.RESULT_UNCHANGED_SHOWN
            )
        }

        binding.buttonVerifyCode.setOnClickListener {
            // checkPhoneNum shows its own toast on failure. The countdown starts before the
            // request, so the button stays locked even if sending fails.
            if (checkPhoneNum(binding.editUserName.text.toString())) {
                startDownCount()
                findPasswordViewModel?.requestVerify(
                        binding.editUserName.text.toString(),
                        {
                            showToast(getString(R.string.request_verify_success))
                        },
                        {
                            showToast(it)
                        })
            }
        }

        val nationLayout: View = findViewById(R.id.nation_code_layout)
        // Kept in fields so onResume can refresh them after the nation picker returns.
        codeLabel = nationLayout.findViewById(R.id.nation_code_label)
        nationLabel = nationLayout.findViewById(R.id.nation_label)
        nationLayout.setOnClickListener {
            OrganizationActivity.start(this, OrganizationActivity.ListViewType.nationCodeList)
        }
        binding.buttonCommit.setOnClickListener {
            val phoneNum = binding.editUserName.text.toString()
            val verifyCodeVal = binding.editVerifyCode.text.toString()
            val passwordVal = binding.editPsw.text.toString()
            // checkParam stops at the first failed rule and shows only that rule's toast.
            if (checkParam(phoneNum, verifyCodeVal, passwordVal)) {
                // Arguments follow ForgetPasswordParam's order: the password, then the phone with
                // the stored nation code added by photoAddCode, then the code.
                findPasswordViewModel?.forgetPassword(ForgetPasswordParam(passwordVal, SettingsStoreUtils.photoAddCode(phoneNum), verifyCodeVal), {
                    showToast(getString(R.string.reset_password_success))
                    finish()
                }, {
                    showToast(it)
                })
            }
        }
        // The countdown callbacks reach the verify button through this field, so it must be set
        // before a timer can run.
        viewBinding = binding
    }

    private var nationLabel: TextView? = null
    private var codeLabel: TextView? = null

    private var countDownTimer: CountDownTimer? = null
    /**
     * Left empty; nothing is fetched up front on this screen.
     */
    override fun loadData() {

    }

    private var viewBinding: ActivityFindPasswordBinding? = null
    private var findPasswordViewModel: FindPasswordViewModel? = null

    override fun showBackButton(): Boolean {
        return true
    }

    /**
     * Checks the raw input without the nation code; an empty value is caught first so it gets its
     * own message before AppUtils.isMobileNO judges the format.
     */
    private fun checkPhoneNum(phoneNum: String): Boolean {
        if (TextUtils.isEmpty(phoneNum)) {
            Toast.makeText(this, R.string.phone_num_empty, Toast.LENGTH_SHORT).show()
            return false
        }
        if (!AppUtils.isMobileNO(phoneNum)) {
            Toast.makeText(this, R.string.phone_num_error, Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    private fun checkParam(phoneNum: String, verifyCode: String, password : String):Boolean{

        if(!checkPhoneNum(phoneNum)){
            return false
        }
        if(TextUtils.isEmpty(verifyCode)){
            Toast.makeText(this, R.string.verify_code_empty, Toast.LENGTH_SHORT).show()
            return false
        }
        if(TextUtils.isEmpty(password)){
            Toast.makeText(this, R.string.password_empty, Toast.LENGTH_SHORT).show()
            return false
        }
        // The allowed length is 6 to 20 inclusive: 5 or 21 characters are rejected, while 6 or 20
        // pass.
        if(password.length > 20 || password.length < 6){
            Toast.makeText(this, R.string.password_length, Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }


    private fun startDownCount(){

        // Cancelling the old timer keeps two timers from writing to the button after repeated
        // taps.
        if(countDownTimer != null){
            countDownTimer?.cancel()
        }

        // 60,000 ms in total with a tick every 1,000 ms.
        countDownTimer = object :CountDownTimer(60 * 1000, 1000){
            override fun onFinish() {
                cancel()
                // When the countdown ends, the button is enabled again and shows the retry text.
                if(viewBinding != null){
                    viewBinding?.buttonVerifyCode?.let {
                        it.isEnabled = true
                        it.text = "重新获取"
                    }
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                if(viewBinding != null){
                    viewBinding?.buttonVerifyCode?.let {
                        it.isEnabled = false
                        // Integer division truncates, so 59,400 ms remaining shows as 59.
                        val t = getString(R.string.time_down_count, millisUntilFinished / 1000)
                        it.text = t
                    }
                }
            }
        }
        countDownTimer?.apply {
            start()
        }
    }

    override fun onResume() {
        super.onResume()
        // The stored nation id gets a "+" prefix; for example, id 86 shows as "+86".
        codeLabel?.text = "+" + SettingsStoreUtils.readCurrentNation().id
        nationLabel?.text = SettingsStoreUtils.readNationName()
    }

    override fun onDestroy() {
        // Cancelled before super so that no tick touches the button after the activity is gone.
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
