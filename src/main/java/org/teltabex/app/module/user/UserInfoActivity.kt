/*
 * Shows and edits the signed-in user's profile: nickname, avatar, password, WX binding and
 * sign-out. UserInfoViewModel.userInfo drives the screen. The WX binding label is also set by a
 * direct is-bind-wx request and by UserManager's isBindWxLiveData, so whichever result arrives
 * last decides the label. isWxBing caches the binding state for the bind row's click handler.
 * Sign-out and unbinding share one confirmation dialog chosen by a type code, and the avatar flow
 * comes back through onActivityResult with REQUEST_CODE.
 */
package org.teltabex.app.module.user

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import com.tencent.mm.opensdk.modelmsg.SendAuth
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import jp.wasabeef.picasso.transformations.CropCircleTransformation
import org.teltabex.app.AppContext
import org.teltabex.app.R
import org.teltabex.app.UserInfo
import org.teltabex.app.activity.BaseActivity
import org.teltabex.app.activity.PickPhotoActivity
import org.teltabex.app.databinding.ActivityUserInfoBinding
import org.teltabex.app.dialog.TakePhotoDialog
import org.teltabex.app.model.api.ApiManager
import org.teltabex.app.model.api.ApiObserver
import org.teltabex.app.module.userdata.UserDataKit
import org.teltabex.app.provider.UserManager
import org.teltabex.app.utils.AppUtils
import org.teltabex.app.utils.HttpCachedRequest
import org.teltabex.app.utils.SettingsStoreUtils
import org.teltabex.app.wxapi.AppRegister

class UserInfoActivity : BaseActivity() {
    private var userInfoViewModel: UserInfoViewModel? = null
    private var activityInfoBinding: ActivityUserInfoBinding? = null
    override fun loadData() {}
    /**
     * Has three states. It is null until the first userInfo or is-bind-wx result, then true or
     * false. While it is null, tapping the bind row does nothing after the install check.
     */
    private var isWxBing: Boolean? = null
    override fun showBackButton(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityUserInfoBinding>(this, R.layout.activity_user_info)
        binding.layoutNickname.setOnClickListener { v -> showUpdateNicknameDialog() }
        binding.userIcon.setOnClickListener { v ->
            val dialog = TakePhotoDialog()
            dialog.show(supportFragmentManager, "take_photo")
        }
        // Type 0 selects the sign-out variant of the shared dialog.
        binding.btnSignOut.setOnClickListener { v -> showSignOutDialog(0) }
        binding.userIcon.setOnClickListener { v ->
            val intent = Intent(this@UserInfoActivity, PickPhotoActivity::class.java)
            // The picked image comes back as the PIC_URI extra, which onActivityResult reads.
            startActivityForResult(intent, REQUEST_CODE)
        }
        //绑定微信
        binding.layoutBindWx.setOnClickListener(onclickListener)
        //修改密码
        binding.layoutModifyPassword.setOnClickListener(View.OnClickListener {
            startActivity(Intent(this@UserInfoActivity, ModifyPasswordActivity::class.java))
        })
        userInfoViewModel = ViewModelProviders.of(this).get(UserInfoViewModel::class.java)
        // Runs again whenever the view model publishes user info, including after notifyData in
        // onRestart. A null value leaves the views untouched.
        userInfoViewModel?.userInfo?.observe(this, Observer { userInfo ->
            if (userInfo != null) {
                binding.userNickname.text = userInfo.nickname
                if (userInfo.isBindWx) {
                    binding.textWxBindStatus.setText(R.string.had_binded)
                } else {
                    binding.textWxBindStatus.setText(R.string.click_bind)
                }
                isWxBing = userInfo.isBindWx
                if (TextUtils.isEmpty(userInfo.icon)) {
                    binding.userIcon.setImageResource(R.drawable.ic_def_user)
                } else {
                    // CropCircleTransformation draws the avatar as a circle; an empty icon shows
                    // the default drawable instead.
                    val transformations: MutableList<Transformation> = ArrayList()
                    transformations.add(CropCircleTransformation())
                    Picasso.get().load(userInfo.icon).transform(transformations).into(binding.userIcon)
                }
            }
        })
        // Kept so that listeners and request callbacks outside onCreate can reach the views.
        activityInfoBinding = binding
        // Observed with this activity as lifecycle owner, so updates stop once it is destroyed.
        UserManager.getInstance().isBindWxLiveData()?.observe(this, changeObserver)
        //是否绑定微信状态
        userIsBindingWX()
    }

    private fun userIsBindingWX() {
        // The response body is compared with the exact text "true", and any other reply counts as
        // not bound. The result sets both isWxBing and the label.
        addRequest(HttpCachedRequest.getText(AppUtils.getTestUrl("user/is-bind-wx"), null, false) { text ->
            isWxBing = text.toString() == "true"
            if (isWxBing == true) {
                activityInfoBinding?.textWxBindStatus?.setText(R.string.had_binded)
            } else {
                activityInfoBinding?.textWxBindStatus?.setText((R.string.click_bind))
            }
        })
    }

    /**
     * The bind row first checks that the WX client is installed. A bound account then opens the
     * unbind confirmation (type 1), and an unbound one sends an authorization request with scope
     * snsapi_userinfo.
     */
    private val onclickListener = View.OnClickListener { v ->
        val iwxapi = AppRegister.regToWx(this@UserInfoActivity)
        if (!iwxapi.isWXAppInstalled) {
            Toast.makeText(applicationContext, "您还未安装微信客户端！", Toast.LENGTH_SHORT).show()
        } else {
            if (isWxBing == true) {
                showSignOutDialog(1)
            } else if (isWxBing == false) {
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                iwxapi.sendReq(req)
            }
        }
    }
    /**
     * Updates only the label text; isWxBing keeps its last value from userInfo or is-bind-wx.
     */
    private val changeObserver = Observer<Boolean> { ischange ->
        if (ischange) {
            activityInfoBinding?.textWxBindStatus?.setText(R.string.had_binded)
        } else {
            activityInfoBinding?.textWxBindStatus?.setText(R.string.click_bind)
        }
    }

    private fun unbudingWx() {
        // When unBindWx returns null, no request is made.
        val listObservable = ApiManager.getInstence().dataService.unBindWx()
        if (listObservable != null) {
            // The network call runs on the io scheduler and results arrive on the main thread, so
            // onNext can touch views.
            listObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiObserver<Any>() {
                    public override fun onNext(responseBody: Any) {
                        // The binding status is fetched again instead of assuming the account is
                        // now unbound, which refreshes both the label and isWxBing.
                        userIsBindingWX()
                    }

                    // Errors are dropped, leaving the label and isWxBing unchanged.
                    public override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                    override fun onSubscribe(d: Disposable) {}
                })
        }
    }

    /**
     * Returning to this screen refreshes the user info while still signed in, and closes the
     * screen if the user has signed out.
     */
    override fun onRestart() {
        super.onRestart()
        if (UserManager.getInstance().isLogin()) {
            userInfoViewModel?.notifyData()
        } else {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three checks must pass, so a cancelled pick or a result for another request code is
        // ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE && data != null) {
            val picUri = data.getParcelableExtra<Uri>("PIC_URI")
            if (picUri != null) userInfoViewModel?.modifyUserIcon(picUri)
        }
    }

    /**
     * type 0 means sign out and 1 means unbind. Example: type 0 shows logout_tip, and both of its
     * buttons sign out and finish, with the positive one also clearing UserDataKit data. Type 1
     * shows unbing_wx, and only its positive button calls unbudingWx.
     */
    private fun showSignOutDialog(type: Int) {
        val operationStr: SpannableString
        var cancelStr: SpannableString
        if (type != 1) {
            operationStr = SpannableString("清空并退出")
            cancelStr = SpannableString("保留并退出")
        } else {
            operationStr = SpannableString("确认")
            cancelStr = SpannableString("取消")
        }
        operationStr.setSpan(ForegroundColorSpan(resources.getColor(R.color.new_title_color)), 0, operationStr.length, 0)
        cancelStr.setSpan(ForegroundColorSpan(resources.getColor(R.color.new_title_color)), 0, cancelStr.length, 0)
        val builder = AlertDialog.Builder(this)
        // Any type other than 0 gets the unbind message.
        val res = if (type == 0) R.string.logout_tip else R.string.unbing_wx
        builder.setTitle("温馨提示")
            .setMessage(res)
            .setPositiveButton(operationStr) { dialogInterface: DialogInterface?, i: Int ->
                when (type) {
                    1 -> unbudingWx()
                    0 -> {
                        userInfoViewModel?.signOut()
                        // Only the positive sign-out button clears local user data; the negative
                        // one signs out but keeps that data.
                        UserDataKit.clearData()
                        finish()
                    }
                }
            }
            .setNegativeButton(cancelStr) { dialogInterface: DialogInterface, i: Int ->
                if (type == 0) {
                    userInfoViewModel?.signOut()
                    finish()
                }
                dialogInterface.cancel()
            }
        val dialog = builder.create()
        dialog.setCancelable(true)
        // The dialog buttons exist only once it is shown, so their color is set in OnShowListener.
        // In night theme they keep the theme's color.
        dialog.setOnShowListener(DialogInterface.OnShowListener {
            val okBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            val cancelBtn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            if (!SettingsStoreUtils.isNightTheme(AppContext.getInstance())) {
                okBtn.setTextColor(resources.getColor(R.color.bg_black))
                cancelBtn.setTextColor(resources.getColor(R.color.bg_black))
            }
        })
        dialog.show()
    }

    private fun showUpdateNicknameDialog() {
        val okStr = SpannableString(resources.getString(android.R.string.ok))
        okStr.setSpan(ForegroundColorSpan(resources.getColor(R.color.new_title_color)), 0, okStr.length, 0)
        val cancelStr = SpannableString(resources.getString(android.R.string.cancel))
        cancelStr.setSpan(ForegroundColorSpan(resources.getColor(R.color.new_title_color)), 0, cancelStr.length, 0)
        // Inflated with a null parent because the dialog supplies its own container.
        val rootView = LayoutInflater.from(this).inflate(R.layout.dialog_edit_nickname, null)
        val nicknameView = rootView.findViewById<EditText>(R.id.edit_nickname)
        val userInfo = UserManager.getInstance().userInfo
        // Prefilled with the current nickname, or left empty when UserManager has no user info.
        // The text is selected on focus, so typing replaces it.
        nicknameView.setText(userInfo?.nickname)
        nicknameView.setSelectAllOnFocus(true)
        AlertDialog.Builder(this)
            .setView(rootView)
            .setTitle("修改昵称")
            .setPositiveButton(okStr) { dialogInterface: DialogInterface?, i: Int -> userInfoViewModel?.modifyNickname(nicknameView.text.toString()) }
            .setNegativeButton(cancelStr) { dialogInterface: DialogInterface, i: Int -> dialogInterface.cancel() }
            .show()
    }

    /**
     * Requests the phone-state and storage-write permissions under request code 0. The permission
     * state is stored as 1 and initAfterPermission runs before the user answers, whatever the
     * outcome.
     */
    fun photoPermissionSystem() {
        val perms: MutableList<String> = ArrayList()
        perms.add(Manifest.permission.READ_PHONE_STATE)
        perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        SettingsStoreUtils.setPermissionState(this, 1)
        AppContext.getInstance().initAfterPermission()
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, perms.toTypedArray(), 0)
        } else {
            ActivityCompat.requestPermissions(this, perms.toTypedArray(), 0)
        }
    }

    companion object {
        /**
         * Links the PickPhotoActivity launch to its result in onActivityResult.
         */
        private const val REQUEST_CODE = 100
    }
}
