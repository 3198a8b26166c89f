/*
 * Adapts one of the two option lists from BarActionItemJson, display mode for type 0 and speed for
 * type 1, and highlights the entry that matches selectedItem. resetData swaps the list and
 * refreshes it. The highlight is computed in getView, so a new selectedItem shows only when the
 * rows are drawn again.
 */
package org.teltabex.app.module.live

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import org.teltabex.app.R

class PlayingBarActionAapter(var context: Context, type: Int, selectedItem: BarActionItemJson) : BaseAdapter() {

    var selectedItem: BarActionItemJson = selectedItem
    /**
     * Only types 0 and 1 assign this list; any other type at construction leaves it uninitialised,
     * and getCount would then throw.
     */
    private lateinit var dataSourceList: List<BarActionItemJson>

    init {
        when (type) {
            0 -> {
                dataSourceList = BarActionItemJson.createPlayModel()
            }
            1 -> {
                dataSourceList = BarActionItemJson.createPlayRate()
            }
        }
    }

    /**
     * An unknown type keeps the current list but still triggers a refresh.
     */
    fun resetData(type: Int) {
        when (type) {
            0 -> {
                dataSourceList = BarActionItemJson.createPlayModel()
            }
            1 -> {
                dataSourceList = BarActionItemJson.createPlayRate()
            }
        }
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return dataSourceList.size
    }

    override fun getItem(position: Int): Any? {
        // Does no bounds check, so it relies on position being below getCount.
        return dataSourceList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var cellView = convertView
        // A recycled cell may still carry the old highlight, so both branches below set the colour
        // and the typeface.
        if (null == cellView) {
            val inflater = LayoutInflater.from(context)
            cellView = inflater.inflate(R.layout.live_play_action_item_cell_layout, null, false)
        }
        val title = cellView?.findViewById<TextView>(R.id.title)
        val selectCellSourceItem = dataSourceList[position]
        // Matches on type and value together. For example, a selectedItem of type 1 with value "1"
        // highlights only the second speed row.
        if (selectedItem.type == selectCellSourceItem.type &&
            (selectedItem.value == selectCellSourceItem.value)
        ) {
            // The selected row is green and bold; every other row is grey and regular.
            title?.setTextColor(Color.parseColor("#4CB050"))
            title?.typeface = Typeface.DEFAULT_BOLD
        } else {
            title?.typeface = Typeface.DEFAULT
            title?.setTextColor(Color.parseColor("#C7C7C7"))
        }
        title?.text = selectCellSourceItem.name
        return cellView!!
    }

}
