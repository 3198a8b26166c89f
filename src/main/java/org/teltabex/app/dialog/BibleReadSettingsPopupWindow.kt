/*
 * Shows a full-width popup holding a two-page settings pager, with two tab labels kept in step
 * with it. Tapping a label restyles both labels and moves the pager. Swiping fires onPageSelected,
 * which restyles the labels the same way. The popup never calls changedListener itself; it only
 * passes it to BibleContentSetAdapter, whose pages report the changes.
 */
package org.teltabex.app.dialog

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import org.teltabex.app.R
import org.teltabex.app.model.DrawableTintColor

class BibleReadSettingsPopupWindow(activity: Activity, private val changedListener: SettingChangedListener?): PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
    var activity: Activity = activity

    private lateinit var baseLabel: TextView
    private lateinit var superLabel: TextView

    private lateinit var pageContent: ViewPager2

    init {
        val view = activity.layoutInflater.inflate(R.layout.layout_read_aa_set, null)
        contentView = view
        // 设置PopupWindow是否能响应外部点击事件
        isFocusable = true
        animationStyle = R.style.popup_song_list_anim

        configSubView(view)
    }

    private fun configSubView(rootView: View) {
        baseLabel = rootView.findViewById(R.id.basic_label)
        superLabel = rootView.findViewById(R.id.super_label)

        // These handlers read pageContent, which is only assigned further down; this works because
        // clicks can only arrive after configSubView has returned.
        baseLabel.setOnClickListener {
            configLabelState(0)
            pageContent.currentItem = 0
        }

        superLabel.setOnClickListener {
            configLabelState(1)
            pageContent.currentItem = 1
        }

        pageContent = rootView.findViewById(R.id.view_pager)
        // List order must match the label indices: position 0 belongs to baseLabel and position 1
        // to superLabel, as the click handlers and configLabelState assume.
        val pageSources = ArrayList<ContentSetType>()
        ContentSetType(0).also { pageSources.add(it) } //设置页
        ContentSetType(1).also { pageSources.add(it) } //版本

        pageContent.adapter = BibleContentSetAdapter(pageSources, changedListener)

        pageContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                configLabelState(position)
            }
        })

        // Matches the pager's starting item 0, so the base label starts selected before any page
        // callback fires.
        configLabelState(0)
    }

    /**
     * Any index other than 0 selects superLabel; for example, 1 makes superLabel bold in the title
     * color and baseLabel normal in the subtitle color. Colors and the bold typeface are built
     * again on every call.
     */
    private fun configLabelState(index: Int) {
        val selectedColor = DrawableTintColor.getColor(R.color.text_titleColor)
        val normalColor = DrawableTintColor.getColor(R.color.text_subTitleColor)
        val typefaceN = Typeface.DEFAULT
        val typefaceB = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        if (index == 0) {
            baseLabel.setTextColor(selectedColor)
            baseLabel.typeface = typefaceB

            superLabel.setTextColor(normalColor)
            superLabel.typeface = typefaceN
        } else {
            baseLabel.setTextColor(normalColor)
            baseLabel.typeface = typefaceN

            superLabel.setTextColor(selectedColor)
            superLabel.typeface = typefaceB
        }
    }

    /**
     * Callbacks for text size, content display type and Bible version; BibleVersionAdapter reports
     * a tapped version's code through onBibleVersion.
     */
    interface SettingChangedListener {
        fun onTextSize(textSize: Int)
        fun changeBibleContentSet(type: BibleItemSetType)
        fun onBibleVersion(version: String)
    }
}
