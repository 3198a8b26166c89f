/*
 * Shows a live event's title, time range and description in a WebView and lets the user send a
 * short text message about that event. setLiveInfo stores the event and calls updateUi, which
 * builds HTML, wraps it through CreateHtmlFile with a header template and loads it, skipping the
 * load when the description has not changed. The keyboard's send-type actions and the send button
 * both hide the keyboard and pass the text to sendMessage. sendMessage checks the length and posts
 * a LiveFeedback through ApiManager, subscribing on the io scheduler and observing on the main
 * thread. The WebView is paused, resumed and destroyed along with the fragment.
 */
package org.teltabex.app.module.live

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale
import org.teltabex.app.R
import org.teltabex.app.model.LiveEvent
import org.teltabex.app.model.LiveFeedback
import org.teltabex.app.model.api.ApiManager
import org.teltabex.app.model.api.ApiObserver
import org.teltabex.app.utils.CreateHtmlFile
import org.teltabex.app.utils.TimeFormatter
import org.teltabex.app.utils.WebViewUtils

class LiveInfoFragment : Fragment() {
    /**
     * Assigned in onCreateView; the lifecycle methods below use it after that.
     */
    lateinit var descWebView: WebView
    lateinit var thoughtsEditText: EditText
    private var liveInfo: LiveEvent? = null
    /**
     * Formats times as month, day, hour and minute.
     */
    private val timeFormat = SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA)
    /**
     * The description most recently loaded, which updateUi compares against to avoid reloading the
     * same page.
     */
    private var oldDesc = ""

    fun setLiveInfo(info: LiveEvent?) {
        liveInfo = info
        // May be called repeatedly as event data changes; updateUi reloads only when the
        // description differs.
        updateUi()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_live_info, container, false)

        // 查找视图
        descWebView = view.findViewById(R.id.webview_live_desc)
        thoughtsEditText = view.findViewById(R.id.text_thought_send)
        val sendButton = view.findViewById<Button>(R.id.button_send)
        // The WebView is set up before any content is loaded into it.
        WebViewUtils.initWebView(descWebView, context)

        // 设置键盘监听器以响应输入法的"发送"按钮
        thoughtsEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            public override fun onEditorAction(
                v: TextView?,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                // Send, search and done all count as sending; any other action returns false so
                // the default handling still runs.
                val handled = (EditorInfo.IME_ACTION_SEND == actionId
                        || EditorInfo.IME_ACTION_SEARCH == actionId
                        || EditorInfo.IME_ACTION_DONE == actionId)
                if (handled) {
                    //Hide the keyboard
                    //收起键盘
                    val imm =
                        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v?.windowToken, 0)
                    //Obtain data when clicking Enter
                    //点击回车时获取数据
                    if (v != null) {
                        v.text?.let { sendMessage(it) };
                    }
                }
                // Returning true consumes the action.
                return handled
            }
        });

        sendButton.setOnClickListener(View.OnClickListener { //Hide the keyboard
            //收起键盘
            val imm =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(thoughtsEditText.windowToken, 0)
            // Goes through the same checks as the keyboard path.
            sendMessage(thoughtsEditText.text)
        });

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Covers an event set before the view existed, which updateUi could not render yet.
        updateUi()
    }

    override fun onResume() {
        super.onResume()
        descWebView.onResume()
        updateUi()
    }

    override fun onPause() {
        super.onPause()
        descWebView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The chrome client is detached before the WebView is destroyed.
        descWebView.webChromeClient = null
        descWebView.destroy()
    }

    private fun updateUi() {
        if (liveInfo == null) {
            return
        }
        // Only the description is compared, so a new title or time with the same description is
        // not reloaded.
        if (oldDesc == liveInfo!!.description) {
            return
        }

        // 设置直播标题和时间
        var descHtml = "标题：&nbsp;" + liveInfo!!.title + "<br>"
        // Begin and end are parsed as Beijing time and joined with " ~ ", for example "…10:00 ~
        // …12:00".
        descHtml += "时间：&nbsp;" + timeFormat.format(TimeFormatter.parseDateTimeBeijing(liveInfo!!.beginTime)) + " ~ " +
                timeFormat.format(TimeFormatter.parseDateTimeBeijing(liveInfo!!.endTime)) + "<br>"
        descHtml += liveInfo!!.description
        descWebView.loadDataWithBaseURL(
            null,
            CreateHtmlFile.getHtmlString(descHtml, "live/header.html"),
            "text/html",
            "utf-8",
            null
        )
        // Stores the description just loaded; a null description is stored as the text "null".
        oldDesc = liveInfo?.description.toString()
    }

    private fun sendMessage(msg: CharSequence) {
        if (liveInfo == null) {
            return
        }
        // Accepted length is 3 to 300 characters inclusive: 2 characters shows a toast and
        // returns, 300 is sent.
        if (msg.length < 3) {
            Toast.makeText(context, R.string.live_send_min, Toast.LENGTH_SHORT).show()
            return
        }
        if (msg.length > 300) {
            Toast.makeText(context, "最多不能超过300个字", Toast.LENGTH_SHORT).show()
            return
        }
        // The network call runs on the io scheduler, and the callbacks run on the main thread so
        // they can show toasts and edit the text field.
        ApiManager.getInstence().getDataService()
            .sendLiveMsg(LiveFeedback(liveInfo?.id, msg.toString()))
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : ApiObserver<Any>() {
                // Only completion and error act; the emitted value in onNext is ignored.
                override fun onComplete() {
                    Toast.makeText(context, R.string.live_send_success, Toast.LENGTH_SHORT).show()
                    thoughtsEditText.setText("") // 清空输入框
                }

                override fun onError(e: Throwable) {
                    Toast.makeText(context, R.string.live_send_success, Toast.LENGTH_SHORT).show()
                    thoughtsEditText.setText("") // 清空输入框
                }

                override fun onNext(t: Any) {

                }

                override fun onSubscribe(d: Disposable) {
                }
            })
    }
}
