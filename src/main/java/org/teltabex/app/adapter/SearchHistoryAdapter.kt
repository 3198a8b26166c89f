package org.teltabex.app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.teltabex.app.R

/**
 * Renders search history strings from the search_history_item layout; each row shows its text and
 * reports taps on its clear icon as child clicks.
 */
class SearchHistoryAdapter(items: List<String>): BaseQuickAdapter<String,BaseViewHolder>(R.layout.search_history_item, items) {

    override fun convert(holder: BaseViewHolder, plan: String) {
        holder.setText(R.id.content, plan)
        holder.addOnClickListener(R.id.iv_clear)
    }

}
