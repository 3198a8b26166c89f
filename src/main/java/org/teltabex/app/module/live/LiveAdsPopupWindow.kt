/*
 * Shows a full-width popup that lists live advertisements. The init block inflates the layout,
 * makes the popup focusable, sets its animation, creates the adapter and then binds the list and
 * close button. setAds replaces the adapter's contents. Tapping a row reads the ad from the row's
 * ViewHolder tag. If AppUtils.parseWebUrl returns a non-empty URL, the link opens in
 * TransportActivity; otherwise it goes to the system through an ACTION_VIEW intent on the raw
 * link.
 */
package org.teltabex.app.module.live

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView.OnItemClickListener
import android.widget.BaseAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import org.teltabex.app.R
import org.teltabex.app.model.LiveAdvertisement
import org.teltabex.app.module.transport.widget.TransportActivity
import org.teltabex.app.utils.AppUtils
import org.teltabex.app.utils.ImageUtils

class LiveAdsPopupWindow(var activity: Activity) : PopupWindow(
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {
    /**
     * Assigned in bindControl, which init calls, so it is set once construction finishes.
     */
    private lateinit var listView: ListView
    /**
     * Assigned in the init block before bindControl runs; bindControl attaches it to the list, so
     * the two steps must stay in that order.
     */
    private val listAdapter: AdvertisementListAdapter
    fun setAds(ads: List<LiveAdvertisement>) {
        listAdapter.setItems(ads)
    }

    /**
     * Stays true until setAds receives a non-empty list.
     */
    val isEmpty: Boolean
        get() = listAdapter.ads.isEmpty()

    private fun bindControl(rootView: View) {
        listView = rootView.findViewById<View>(R.id.list_ads_info) as ListView
        listView.adapter = listAdapter
        listView.onItemClickListener = OnItemClickListener { _, view, _, _ ->
            val holder = view.tag as AdvertisementListAdapter.ViewHolder
            val url: String? = AppUtils.parseWebUrl(holder.ad.link)
            // For example, a non-empty parsed URL stays inside the app, and an empty result hands
            // the original link to an external viewer.
            if (url!!.isNotEmpty()) {
                TransportActivity.open(activity, url)
            } else {
                val intentView = Intent(Intent.ACTION_VIEW, Uri.parse(holder.ad.link))
                activity.startActivity(intentView)
            }
        }
        val btnClose: ImageButton = rootView.findViewById(R.id.btn_close)
        // Dismissing only hides the popup; the adapter keeps its ads for the next show.
        btnClose.setOnClickListener { dismiss() }
    }

    private class AdvertisementListAdapter(var context: Context) : BaseAdapter() {
        /**
         * setItems clears this list and refills it, so it keeps its own list of entries rather
         * than the caller's list object.
         */
        var ads = ArrayList<LiveAdvertisement>()
        fun setItems(adList: List<LiveAdvertisement>) {
            ads.clear()
            ads.addAll(adList)
            notifyDataSetChanged()
        }

        override fun getItem(i: Int): Any? {
            // An index at or past the size gives null rather than an exception; getView casts the
            // result, so it expects in-range positions.
            return if (ads.size > i) {
                ads[i]
            } else null
        }

        override fun getItemId(i: Int): Long {
            return i.toLong()
        }

        override fun getCount(): Int {
            return ads.size
        }

        override fun getView(i: Int, view: View?, viewGroup: ViewGroup?): View {
            val advertisement = getItem(i) as LiveAdvertisement
            var view = view
            var holder: ViewHolder
            if (view == null) {
                // The row is inflated without a parent, and its holder is built once here and then
                // reused whenever the view is recycled.
                view = LayoutInflater.from(context).inflate(R.layout.item_live_advertisement, null)
                holder = ViewHolder(
                    advertisement,
                    view.findViewById(R.id.ad_thumb),
                    view.findViewById<View>(R.id.ad_title) as TextView,
                    view.findViewById(R.id.ad_desc)
                )
                view.tag = holder
            } else {
                holder = view.tag as ViewHolder
            }
            // A recycled view still holds the ad it showed before, so the holder is rebound on
            // every call; without this, a click would open the previous row's link.
            holder.ad = advertisement
            ImageUtils.display(holder.adThumbnail, advertisement.poster)
            holder.adTitle.text = advertisement.title
            holder.adDesc.text = advertisement.description
            return view
        }

        /**
         * The fields are vars so that one holder can be rebound to a different ad on reuse.
         */
        class ViewHolder(
            var ad: LiveAdvertisement,
            var adThumbnail: ImageView,
            var adTitle: TextView,
            var adDesc: TextView
        )

    }

    init {
        val inflater = activity.layoutInflater
        // 加载布局文件
        val popView = inflater.inflate(R.layout.popup_live_ads_window, null)
        // 设置视图
        contentView = popView
        // 设置有焦点
        isFocusable = true
        //动画效果
        animationStyle = R.style.popup_song_list_anim
        // Must come before bindControl, which hands this adapter to the ListView.
        listAdapter = AdvertisementListAdapter(activity)
        bindControl(popView)
    }
}
