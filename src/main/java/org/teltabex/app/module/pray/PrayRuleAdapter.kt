/*
 * Binds each PrayContent to a pray_rule_cell row, putting its content in the content view and its
 * nickname in the title view.
 */
package org.teltabex.app.module.pray

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import org.teltabex.app.R
import org.teltabex.app.model.PrayContent

class PrayRuleAdapter(val list: List<PrayContent>): BaseQuickAdapter<PrayContent, BaseViewHolder>(R.layout.pray_rule_cell, list) {
    override fun convert(helper: BaseViewHolder, item: PrayContent?) {
        helper.setText(R.id.content, item?.content)
        helper.setText(R.id.title, item?.nickname)
    }
}
