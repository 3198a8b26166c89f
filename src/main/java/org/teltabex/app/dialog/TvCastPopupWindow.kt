/*
 * Shows a popup that lists casting receivers found by the Lelink SDK's device browse, plays
 * mediaUrl on whichever receiver the user taps, and offers volume and close buttons. The init
 * block inflates the layout, wires the controls, registers the popup as the browse listener and
 * starts browsing. Browsing continues until the dismiss listener unregisters and stops it. Each
 * onBrowse callback is moved onto the UI thread and replaces the adapter's whole device list, so
 * the list reflects the latest browse result.
 */
package org.teltabex.app.dialog

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.BaseAdapter
import android.widget.ImageButton
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import com.hpplay.sdk.source.api.LelinkPlayerInfo
import com.hpplay.sdk.source.api.LelinkSourceSDK
import com.hpplay.sdk.source.browse.api.IBrowseListener
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo

import org.teltabex.app.R

class TvCastPopupWindow(var activity: Activity, var mediaUrl: String): PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT),
    IBrowseListener {
    /**
     * Assigned in bindControl during init, so it is set before any listener can fire.
     */
    private lateinit var listView: ListView
    private var listAdapter: DeviceListAdapter? = null

    init {
        val contentView = activity.layoutInflater.inflate(R.layout.popup_tvcast_window, null)
        // Makes the inflated layout the PopupWindow's content, so bindControl looks up controls in
        // the same view tree that is displayed.
        contentView.also { this.contentView = it }
        setFocusable(true)
        setBackgroundDrawable(BitmapDrawable())
        animationStyle = R.style.popup_song_list_anim
        bindControl(contentView)

        // The listener is registered before startBrowse so that no early browse result arrives
        // with nobody listening.
        LelinkSourceSDK.getInstance().setBrowseResultListener(this)
        LelinkSourceSDK.getInstance().startBrowse()

        // Clearing the listener first stops further onBrowse calls into a dismissed popup, then
        // browsing itself is halted.
        setOnDismissListener(){
            LelinkSourceSDK.getInstance().setBrowseResultListener(null)
            LelinkSourceSDK.getInstance().stopBrowse()
        }
    }

    private fun bindControl(rootView: View) {
        listView = rootView.findViewById(R.id.list_device_info)
        listAdapter = DeviceListAdapter(activity)
        listView.adapter = listAdapter
        // The position i indexes the adapter's current device list, so the chosen receiver is
        // whichever device was shown in that row at tap time.
        listView.setOnItemClickListener { adapterView, view, i, l ->
            val lelinkPlayerInfo = LelinkPlayerInfo()
            lelinkPlayerInfo.url = mediaUrl
            // 102: video media type
            lelinkPlayerInfo.type = 102
            // The position comes from a visible row, so it is below the device count and getItem
            // returns a device.
            lelinkPlayerInfo.lelinkServiceInfo = listAdapter?.getItem(i) as LelinkServiceInfo
            LelinkSourceSDK.getInstance().startPlayMedia(lelinkPlayerInfo)
        }
        // The volume buttons only forward to the SDK and keep no volume state here.
        val btnVolumeUp = rootView.findViewById<ImageButton>(R.id.btn_volume_up)
        btnVolumeUp.setOnClickListener {
            LelinkSourceSDK.getInstance().addVolume()
        }
        val btnVolumeDown = rootView.findViewById<ImageButton>(R.id.btn_volume_down)
        btnVolumeDown.setOnClickListener {
            LelinkSourceSDK.getInstance().subVolume()
        }
        val btnClose = rootView.findViewById<ImageButton>(R.id.btn_close)
        btnClose.setOnClickListener {
            dismiss()
        }
    }


    /**
     * The list can be null, in which case the adapter keeps its current devices. toList copies the
     * SDK's list, so later changes to that list do not reach the adapter.
     */
    override fun onBrowse(resultCode: Int, list: MutableList<LelinkServiceInfo>?) {
        // Adapter changes and notifyDataSetChanged must run on the UI thread, and the browse
        // callback is not assumed to be on it.
        activity.runOnUiThread {
            list?.let { listAdapter?.setItems(it.toList()) }
        }
    }

    /**
     * Backs the device ListView with an in-memory list of browse results and shows each device's
     * name in a recycled row view.
     */
    private class DeviceListAdapter(var context : Context) : BaseAdapter(){
        class ViewHolder(var textView: TextView)

        var devices = ArrayList<LelinkServiceInfo>()

        /**
         * Replaces the contents instead of appending. For example, a browse that reports three
         * devices and then two leaves two rows.
         */
        fun setItems(list: List<LelinkServiceInfo>) {
            devices.clear()
            devices.addAll(list)
            notifyDataSetChanged()
        }

        /**
         * Appends without checking for duplicates, so a device reported twice appears in two rows.
         */
        fun addItems(list: List<LelinkServiceInfo>){
            devices.addAll(list)
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return devices.size
        }

        /**
         * Returns null for a position at or past the end rather than throwing.
         */
        override fun getItem(position: Int): Any? {
            if (devices.size > position) return devices[position]
            return null
        }

        /**
         * The row id is just the position, so ids do not follow a device when the list is
         * replaced.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val deviceInfo = getItem(position) as LelinkServiceInfo

            var deviceItemView: View
            val holder: ViewHolder
            // A fresh row is inflated only when there is no recycled view. Its ViewHolder is
            // stored in the tag, so recycled rows skip findViewById.
            if (convertView == null) {
                deviceItemView =
                    LayoutInflater.from(context).inflate(R.layout.item_tvcast_device, null)
                val textView = deviceItemView.findViewById<TextView>(R.id.text_device_name)
                holder = ViewHolder(textView)
                deviceItemView.tag = holder
            } else {
                deviceItemView = convertView
                holder = deviceItemView.tag as ViewHolder
            }
            holder.textView.text = deviceInfo.name

            return deviceItemView
        }

    }
}
