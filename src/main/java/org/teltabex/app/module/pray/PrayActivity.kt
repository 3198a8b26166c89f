/*
 * Shows a paged list of PrayContent entries: either the user's own or everyone's, depending on the
 * "isMine" intent extra. onCreate reads that flag and then loads page 1. loadListData picks the
 * matching endpoint, requests pages of 20 on the io thread and handles the result on the main
 * thread. The first response creates and attaches the adapter; later responses replace the data
 * for page 0 or 1 and append it for any other page. The send button opens AddPrayActivity, and the
 * menu item reopens this activity with isMine set to true.
 */
package org.teltabex.app.module.pray

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.teltabex.app.R
import org.teltabex.app.activity.AbsRecyclerViewActivity
import org.teltabex.app.adapter.PrayListAdapter
import org.teltabex.app.model.PrayContent
import org.teltabex.app.model.api.ApiManager
import org.teltabex.app.wxapi.PayConfigStateModel

class PrayActivity: AbsRecyclerViewActivity() {
    /**
     * Null until the first onNext creates it, which is how later responses know whether to build
     * the adapter or update it.
     */
    private var adapter: PrayListAdapter? = null
    /**
     * Defaults to false when the extra is absent; it chooses the endpoint, the title in onResume
     * and whether the options menu is built.
     */
    private var isMine = false
    private lateinit var prayTipLabel: LinearLayout
    private lateinit var pray_noti_text: TextView
    private var buttonSend: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prayTipLabel = findViewById(R.id.pray_tip_text)
        // Must be read before loadListData(1) below, because the request chooses its endpoint from
        // this flag.
        isMine = intent.getBooleanExtra("isMine", false)
        // The tip is made visible only for the all-entries list and only when the live pay
        // config's showImage() is true; otherwise the layout's own visibility stays.
        if (!isMine && PayConfigStateModel.PayConfigType.live.showImage()) {
            prayTipLabel.visibility = View.VISIBLE
        }
        // The first load uses page 1, which onNext treats like a refresh once the adapter exists.
        loadListData(1)
        pray_noti_text = findViewById(R.id.pray_noti_text)
        pray_noti_text.setSelected(true)
        pray_noti_text.requestFocus()
        buttonSend = findViewById(R.id.button_send)
        buttonSend?.visibility = View.VISIBLE
        buttonSend?.setOnClickListener {
            startActivity(Intent(this, AddPrayActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // Set in onResume rather than onCreate, so the title is applied again each time the screen
        // returns to the foreground.
        title = if (isMine)
        {
            "我的代祷"
        }
        else
        {
            "代祷本"
        }
    }

    @SuppressLint("CheckResult")
    override fun loadListData(page: Int) {
        super.loadListData(page)
        // Both endpoints take the same page size of 20, which onNext uses to detect the last page.
        val observable = if (isMine) {
            ApiManager.getInstence().dataService.getMyPraysV2(page, 20)
        } else {
            ApiManager.getInstence().dataService.getPraysV2(page, 20)
        }
        // If the service returns null, the safe calls skip the subscription, so no callback runs
        // and refreshing is not cleared here.
        observable?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
            object: Observer<List<PrayContent>> {
                override fun onComplete() {
                    setRefreshing(false)
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: List<PrayContent>) {
                    // Fewer than 20 items marks the last page: 20 items keep paging open, while 7
                    // items or none end it.
                    setLastPage(t.isNullOrEmpty() || t.size < 20)
                    if (adapter == null) {
                        // The response is copied into a mutable list for the adapter, and the item
                        // callback is empty, so it does nothing here.
                        adapter = PrayListAdapter(t.toMutableList()) {

                        }
                        // The adapter is attached to the list only here, on the first response,
                        // whatever page that response was for.
                        adapter?.let { setListViewAdapter(it) }
                    }
                    else
                    {
                        // Page 0 or 1 replaces the whole list, as on a pull-to-refresh; any higher
                        // page appends to the end.
                        when (page) {
                            0, 1 -> {
                                adapter?.setData(t.toMutableList())
                            }
                            else -> {
                                adapter?.addData(t)
                            }
                        }
                    }
                }

                // onComplete is not called after onError, so refreshing is cleared here as well.
                override fun onError(e: Throwable) {
                    setRefreshing(false)
                    showToast("加载失败，请稍后再试")
                }
            })
    }

    /**
     * 修改列表样式
     * @return
     */
    override fun getLayoutManager(): RecyclerView.LayoutManager {
        // One vertical column, so items stack as a single list while keeping their own heights.
        return StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is inflated only for the all-entries list; the own-entries list gets no items,
        // though true is still returned.
        if (!isMine) {
            menuInflater.inflate(R.menu.main_pray, menu)
            val item = menu.findItem(R.id.menu_add)
            val title = SpannableStringBuilder(resources.getString(R.string.menu_add))
            title.apply {
                // Colors the whole title from 0 to its length; INCLUSIVE_INCLUSIVE also covers
                // text inserted at either end.
                setSpan(ForegroundColorSpan(getColorById(R.color.text_titleColor)), 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
            item.setTitle(title)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The selection is still passed to the superclass, and its result is returned, so default
        // handling such as the back button keeps working.
        if (item.itemId == R.id.menu_add) {
            val intent = Intent(this, PrayActivity::class.java)
            intent.putExtra("isMine", true)
            startActivity(intent)
        }
        return super.onOptionsItemSelected(item)
    }

}
