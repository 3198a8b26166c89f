/*
 * Hosts the screen for posting a prayer intention. Three fixed rule pages sit in a ViewPager2,
 * with a row of three dots that PageChange keeps in step with the current page. A booking line can
 * add three daily calendar events and then shows itself as booked. The commit button checks login,
 * text length and nickname before sending the text through ApiManager and closing the screen. On
 * resume, a full-screen rules popup may appear, and a Timer-driven countdown keeps its close
 * button disabled for several seconds.
 */
package org.teltabex.app.module.pray

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.get
import androidx.viewpager2.widget.ViewPager2

import com.flyworkspace.utils.DensityUtils

import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimerTask

import org.teltabex.app.R
import org.teltabex.app.activity.BaseActivity
import org.teltabex.app.fragment.maincard.LiveHomeModeJson
import org.teltabex.app.model.DrawableTintColor
import org.teltabex.app.model.PrayContent
import org.teltabex.app.model.PrayWithoutLogin
import org.teltabex.app.model.api.ApiManager
import org.teltabex.app.model.api.ApiObserver
import org.teltabex.app.module.login.LoginActivity
import org.teltabex.app.provider.UserManager
import org.teltabex.app.realtime.RealTimeStyle
import org.teltabex.app.utils.CalendarReminderUtils
import org.teltabex.app.utils.DateUtils
import org.teltabex.app.utils.PublicFunction
import org.teltabex.app.utils.SettingsStoreUtils
import org.teltabex.app.wxapi.PayConfigStateModel

class AddPrayActivity : BaseActivity() {
    private lateinit var mainView:View
    private lateinit var recyclerview: ViewPager2
    private lateinit var mLayoutBannerPlanPagerPoint: LinearLayout
    /**
     * Set only in showPopAlertAction, so runMainThreadUI and its close listener depend on the
     * popup having been shown first.
     */
    private lateinit var popAlerTipAction: PopupWindow
    private lateinit var countBtn:TextView
    /**
     * Seconds left on the popup countdown, which runMainThreadUI decrements once per timer tick.
     */
    private var timeCount = 6
    private lateinit var timer:Timer
    private var createNotification:TextView ?= null
    private var buttonCommit:View ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "发布代祷意向"
        RealTimeStyle.customTypeId(15)
        setContentView(R.layout.activity_add_pray)
        mainView = findViewById(R.id.mainview)
        recyclerview = findViewById(R.id.recyclerview)
        configRecycleView()

        mLayoutBannerPlanPagerPoint = findViewById(R.id.llayout_dot)
        recyclerview.registerOnPageChangeCallback(PageChange(mLayoutBannerPlanPagerPoint))
        // Makes exactly three 8dp dots to match the three pages added in configRecycleView;
        // PageChange indexes children 0..2, so both counts must change together.
        for (i in 0..2) {
            val view = View(this)
            view.background = DrawableTintColor.getDrawable(R.drawable.point_background)
            val sdw = DensityUtils.dp2px(this, 8f)
            val sdh = DensityUtils.dp2px(this, 8f)
            val params = LinearLayout.LayoutParams(sdw, sdh)
            params.leftMargin = 0
            view.layoutParams = params
            view.isEnabled = false
            mLayoutBannerPlanPagerPoint.addView(view)
        }
        // Starts with only the first dot enabled, matching page 0 before any page callback fires.
        mLayoutBannerPlanPagerPoint.get(0).isEnabled = true
        createNotification = findViewById(R.id.createnotification)
        // The booking line is hidden unless the live pay config's showImage() returns true.
        if (!PayConfigStateModel.PayConfigType.live.showImage()) {
            createNotification?.visibility = View.GONE
        }
        buttonCommit = findViewById(R.id.button_commit)
        val edit_pray = findViewById<EditText>(R.id.edit_pray)
        var isLiveAtLast = SettingsStoreUtils.getIsSubLiveAtLast(this@AddPrayActivity)
        // Sets the booking text to its booked or unbooked form from the stored flag before any
        // tap.
        judgeIsCreateNotification(isLiveAtLast)
        createNotification?.setOnClickListener {
            // isLiveAtLast is read in onCreate and set after a booking, so a second tap in the
            // same screen stops here.
            if (isLiveAtLast) {
                return@setOnClickListener
            }
            // Without calendar permission, no events are written; instead a dialog is shown whose
            // action opens the system permission screen.
            if (CalendarReminderUtils.isPermission(this)) {
                // The flag is stored and the text updated before the events are added, so the line
                // reads as booked even if adding an event does not succeed.
                SettingsStoreUtils.setLiveAtLast(this)
                isLiveAtLast = true
                judgeIsCreateNotification(true)
                val calendar = Calendar.getInstance()
                calendar.time = Date()
                // Each event starts at 14:25:00. Today is added first, then the same Calendar is
                // moved ahead by one day twice, giving three consecutive days.
                calendar[Calendar.HOUR_OF_DAY] = 14
                calendar[Calendar.MINUTE] = 25
                calendar[Calendar.SECOND] = 0
                var date = calendar.time
                CalendarReminderUtils.addCalendarEvent(this, createLocationCalendarData(date))
                calendar.add(Calendar.DATE, 1)
                date = calendar.time
                CalendarReminderUtils.addCalendarEvent(this, createLocationCalendarData(date))
                calendar.add(Calendar.DATE, 1)
                date = calendar.time
                CalendarReminderUtils.addCalendarEvent(this, createLocationCalendarData(date))
                showToast("预约成功")
            } else {
                CalendarReminderUtils.alertActionView(this) { _, _, _ ->
                    SettingsStoreUtils.openSystemPermissionActivity(this)
                }
            }
        }
        // The checks run in order: login, then empty text, then length, then nickname. The first
        // one that fails shows its message and stops, and only input that passes all of them
        // reaches the request.
        buttonCommit?.setOnClickListener { view: View? ->
            if (!UserManager.getInstance().isLogin()) {
                val intent = Intent(this@AddPrayActivity, LoginActivity::class.java)
                // Opens login with the "back" extra set to false and leaves the typed text in
                // place for a later tap.
                intent.putExtra("back", false)
                startActivity(intent)
                return@setOnClickListener
            }
            val pray = edit_pray.text.toString().trim()
            if (pray == "") {
                Toast.makeText(this@AddPrayActivity, R.string.pray_empty, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The length is counted after trimming, so a 9-character text padded with spaces is
            // still rejected.
            if (pray.length < 10) {
                Toast.makeText(this@AddPrayActivity, R.string.pray_min, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val nickName = UserManager.getInstance().userInfo?.nickname
            if (nickName == null || nickName == "") {
                Toast.makeText(this@AddPrayActivity, R.string.pray_nick_empty, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The request runs on the io scheduler, and its callbacks are delivered on the main
            // thread, so the UI calls inside them are made on that thread.
            ApiManager.getInstence().dataService.putPrayV2(PrayWithoutLogin(pray, nickName))
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : ApiObserver<String>() {
                        // The screen closes only on completion, after the waiting indicator stops.
                        override fun onComplete() {
                            stopWaitingProgress()
                            finish()
                        }

                        override fun onSubscribe(d: Disposable) {
                            startWaitingProgress()
                        }

                        // A non-empty server reply is shown as a toast, and an empty reply is
                        // shown as nothing.
                        override fun onNext(response: String) {
                            if (response != "") {
                                Toast.makeText(this@AddPrayActivity, response, Toast.LENGTH_SHORT).show()
                            }
                        }

                        // On failure the error toast is shown and the screen still closes, so the
                        // typed text is not kept.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            Toast.makeText(this@AddPrayActivity, R.string.add_pray_error, Toast.LENGTH_SHORT).show()
                            finish()
                        }
                    })
        }
    }

    /**
     * Builds a one-hour event from the given start. For example, a start of 14:25:00 gives an end
     * of 15:25:00, since 3600 * 1000 ms is added. The passed Date is mutated, so callers must not
     * reuse it as the start afterwards.
     */
    private fun createLocationCalendarData(date:Date): LiveHomeModeJson {
        val data = LiveHomeModeJson()
        data.eventId = -1
        data.id = -1
        data.content = "打开直播开始祈祷一起吧"
        data.title = "“慈悲串经”直播开始了"
        // Both times are formatted as "yyyy-MM-dd HH:mm:ss" strings.
        data.beginTime = DateUtils.getDateFormatter(date, "yyyy-MM-dd HH:mm:ss")
        date.time = date.time + 3600 * 1000
        data.endTime = DateUtils.getDateFormatter(date, "yyyy-MM-dd HH:mm:ss")
        return data
    }

    /**
     * Fills the pager with three static PrayContent pages, ids 0 to 2, each with a heading and a
     * body text shown through PrayRuleAdapter.
     */
    private fun configRecycleView() {
        val mDataList: MutableList<PrayContent> = ArrayList()
        mDataList.add(PrayContent(0, 0,0 , "", "为谁祈祷", "为自己或他人代祷，包括家人、朋友、神职人员、已故亲人、陌生人等，还可为社会、政府等群体代祷。", Date()))
        mDataList.add(PrayContent(1, 0,0 , "", "祈祷主题", "生活的各方面，如健康、事业、学业、情感、信仰、炼狱灵魂等，还可为教宗的意向、和平、环境、慈善事业等方面代祷。", Date()))
        mDataList.add(PrayContent(2, 0,0 , "", "向谁祈祷", "直接向圣父、圣子或圣神，亦或总称为天主祈祷。也可以请求圣母、天使、圣人、圣女或他人转祷。", Date()))
        val mPlanItem2Adapter = PrayRuleAdapter(mDataList)
        recyclerview.adapter = mPlanItem2Adapter
    }



    class PageChange(private val mLayoutBannerPlanPagerPoint: LinearLayout) : ViewPager2.OnPageChangeCallback() {
        /**
         * Enables only the dot whose index equals the selected page, and disables the other two.
         */
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            for (i in 0..2) {
                mLayoutBannerPlanPagerPoint.get(i).isEnabled = i == position
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val currentVersionCode = PublicFunction.getVerCode(this)
        val versionCode = SettingsStoreUtils.getVersionCode(this)
        val nickname = UserManager.getInstance().userInfo?.nickname
        // Show the writing rules once per app version (always for this nickname)
        if (currentVersionCode != versionCode||nickname.equals("sample_user")) {
            SettingsStoreUtils.setVersionCode(this, currentVersionCode)
            val handler = Handler(Looper.getMainLooper())
            // The 300 ms delay posts the popup after resume, which is when mainView can serve as
            // its anchor.
            handler.postDelayed({ showPopAlertAction() }, 300)
        }
    }

    /**
     * Shows a full-screen popup anchored at the bottom of mainView, with the two section headings
     * bolded, and starts the one-second countdown that unlocks its button.
     */
    private fun showPopAlertAction() {
        popAlerTipAction = PopupWindow(this)
        popAlerTipAction.width = FrameLayout.LayoutParams.MATCH_PARENT
        popAlerTipAction.height = FrameLayout.LayoutParams.MATCH_PARENT
        val view = LayoutInflater.from(this).inflate(R.layout.pray_alert_tip_layout, null, false)
        popAlerTipAction.contentView = view
        popAlerTipAction.showAtLocation(mainView, Gravity.BOTTOM, 0, 0)
        countBtn = view.findViewById(R.id.ok)
        countBtn.isSelected = true
        val tv_content = view.findViewById<TextView>(R.id.content)
        val content = resources.getString(R.string.pray_rule_text)
        val contentBuilder = SpannableStringBuilder(content)
        // Each heading is found with indexOf in the rules text, and the bold span covers exactly
        // that heading's length.
        var index_bold = content.indexOf("· 书写规范")
        contentBuilder.setSpan(StyleSpan(Typeface.BOLD), index_bold, index_bold + "· 书写规范".length, 0)
        index_bold = content.indexOf("· 符合教会训导")
        contentBuilder.setSpan(StyleSpan(Typeface.BOLD), index_bold, index_bold + "· 符合教会训导".length, 0)
        tv_content.text = contentBuilder
        timer = Timer()
        val timerTask: TimerTask = object : TimerTask() {
            override fun run() {
                runOnUiThread { runMainThreadUI() }
            }
        }
        // The first tick comes after 1 s and the rest come every 1 s after that. run() hands each
        // tick to runOnUiThread, because the Timer thread cannot touch views.
        timer.schedule(timerTask, 1000, 1000)
    }

    override fun loadData() {

    }
    /**
     * Starting from 6, ticks at 1 to 6 s show the counts 6 down to 1 with the disabled style. At 7
     * s the count is 0, so the button switches to the enabled style, gets its dismiss listener,
     * and the timer is cancelled. Until then tapping does nothing.
     */
    fun runMainThreadUI() {
        if(timeCount<=0){
            countBtn.setOnClickListener {popAlerTipAction.dismiss() }
            countBtn.text = "我知道了"
            countBtn.setTextColor(Color.parseColor("#ffffff"))
            countBtn.background = DrawableTintColor.getDrawable(R.drawable.church_corner_text)
            timer.cancel()
        }else{
            countBtn.text = "我知道了（$timeCount）"
            countBtn.setTextColor(Color.parseColor("#EBEBEB"))
            countBtn.background = DrawableTintColor.getDrawable(R.drawable.pray_disable_drawable)
            timeCount--
        }
    }

    override fun showBackButton(): Boolean {
        return true
    }

    /**
     * The full text is the fixed prefix plus a suffix that depends on isCheck. count marks where
     * the prefix ends, so the prefix is coloured with the third-title colour and only the appended
     * suffix is blue.
     */
    fun judgeIsCreateNotification(isCheck:Boolean){
        val spanBuilder = SpannableStringBuilder("每天下午三点直播，一起诵念“慈悲串经”。")
        val count:Int = spanBuilder.length
        if(isCheck) {
            spanBuilder.append("已预约近3天的直播")
        }else{
            spanBuilder.append("预约直播")
        }
        spanBuilder.setSpan(ForegroundColorSpan(getColorById(R.color.text_thirdTitleColor)),0,count,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanBuilder.setSpan(
                ForegroundColorSpan(getColorById(R.color.blueColor)), count, spanBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        createNotification?.text = spanBuilder
    }

}
