/*
 * Runs the change-password screen. The commit button checks the three text fields in order
 * (current, new, confirmation) and stops at the first problem by putting an error on that field's
 * input layout. Only then does it show a progress indicator and hand the old and new passwords to
 * ModifyPasswordViewModel. The view model answers through two callbacks on the main thread: on
 * success the user is logged out locally and sent to the login screen, and on failure the message
 * is shown. One shared TextWatcher overwrites all three error slots whenever any field is edited.
 */
package org.teltabex.app.module.user

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import org.teltabex.app.R
import org.teltabex.app.activity.BaseActivity
import org.teltabex.app.activity.MainActivity
import org.teltabex.app.databinding.ActivityModifyPasswordBinding
import org.teltabex.app.model.ModifyPasswordParam
import org.teltabex.app.module.login.LoginActivity
import org.teltabex.app.provider.UserManager

class ModifyPasswordActivity : BaseActivity() {

    /**
     * Stays null until onCreate fills it in. The commit handler calls through it with ?., so if it
     * were null the request would be skipped without any message.
     */
    private var modifyPasswordViewModel: ModifyPasswordViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: ActivityModifyPasswordBinding = DataBindingUtil.setContentView(this, R.layout.activity_modify_password)

        modifyPasswordViewModel = ViewModelProviders.of(this).get(ModifyPasswordViewModel::class.java)

        binding.buttonCommit.setOnClickListener {
            val originPsw = binding.originPsw.text.toString()
            val newPsw = binding.newPsw.text.toString()
            val confirmPsw = binding.confirmPsw.text.toString()

            if (TextUtils.isEmpty(originPsw)) {
                binding.inputOriginPsw.setError(getString(R.string.input_origin_password))
                return@setOnClickListener
            } else if (originPsw.length > 20 || originPsw.length < 6) {
                binding.inputOriginPsw.setError(getString(R.string.password_length))
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(newPsw)) {
                binding.inputNewPsw.setError(getString(R.string.input_new_password))
                return@setOnClickListener
            } else if (newPsw.length > 20 || newPsw.length < 6) {
                binding.inputNewPsw.setError(getString(R.string.password_length))
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(confirmPsw)) {
                binding.inputConfirmPsw.setError(getString(R.string.input_confirm_password))
                return@setOnClickListener
            } else if (!TextUtils.equals(newPsw, confirmPsw)) {
                val errMsg = getString(R.string.input_password_error)
                binding.inputConfirmPsw.setError(errMsg)
                // A mismatch marks both the new and the confirmation fields, since either one
                // could hold the typo.
                binding.inputNewPsw.setError(errMsg)
                return@setOnClickListener
            }

            startWaitingProgress()
            modifyPasswordViewModel?.modifyPassword(ModifyPasswordParam(originPsw, newPsw),
                    {
                        stopWaitingProgress()
                        showToast(getString(R.string.reset_password_success))
                        // The local user data is cleared before any screen opens. Then
                        // MainActivity and LoginActivity are started in that order, and this
                        // screen finishes.
                        UserManager.getInstance().onLogout()
                        MainActivity.open(this, "")
                        var intent = Intent(this,LoginActivity::class.java)
                        startActivity(intent)
                        finish()

                    },
                    {
                        // msg may be null when the failure carries no message, and the progress
                        // indicator is hidden only after the toast.
                        msg -> showToast(msg)
                        stopWaitingProgress()
                    })
        }

        var watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.inputOriginPsw.setError("")
                binding.inputNewPsw.setError("")
                binding.inputConfirmPsw.setError("")
            }
        }

        binding.originPsw.addTextChangedListener(watcher)
        binding.newPsw.addTextChangedListener(watcher)
        binding.confirmPsw.addTextChangedListener(watcher)

    }


    override fun loadData() {
    }

    override fun showBackButton(): Boolean {
        return true
    }


}
