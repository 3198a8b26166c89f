/*
 * Binds a list of Bible versions and highlights, in bold and the title-bar color, the row whose
 * code equals BibleManager.BibleVersion.currentVersion().code. Tapping a row reports that code
 * through onBibleVersion and then calls notifyDataSetChanged, so every row binds again and works
 * out its highlight anew. The highlight moves only if the listener has changed the current version
 * by then.
 */
package org.teltabex.app.dialog

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import org.teltabex.app.R
import org.teltabex.app.model.DrawableTintColor
import org.teltabex.app.provider.BibleManager

class BibleVersionAdapter(data: List<BibleManager.BibleVersion>, private val changedListener: BibleReadSettingsPopupWindow.SettingChangedListener) : BaseQuickAdapter<BibleManager.BibleVersion, BaseViewHolder>(R.layout.bible_version_set_label_layout, data){
    override fun convert(helper: BaseViewHolder, item: BibleManager.BibleVersion?) {
        helper.setText(R.id.text, item?.stitleValue)
        val textView = helper.getView<TextView>(R.id.text)

        val selectedColor = DrawableTintColor.getColor(R.color.mainTitleBar)
        val normalColor = DrawableTintColor.getColor(R.color.text_subTitleColor)

        if (BibleManager.BibleVersion.currentVersion().code == item?.code) {
            textView.setTextColor(selectedColor)
            textView.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
        else {
            textView.setTextColor(normalColor)
            textView.typeface = Typeface.DEFAULT
        }

        helper.itemView.findViewById<View>(R.id.content).setOnClickListener {
            // When the item is null, a fixed default code is reported instead.
            val behavior = item?.code ?: "sigao"
            changedListener.onBibleVersion(behavior)
            notifyDataSetChanged()
        }
    }
}
