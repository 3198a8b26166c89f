/*
 * Lists PrayContent items as data-bound rows that share one click listener. The constructor list
 * is submitted once, at construction. After that, addData and setData change that same list in
 * place and call notifyDataSetChanged. This skips PrayDiffCallback's diffing and rebinds every
 * visible row.
 */
package org.teltabex.app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.teltabex.app.databinding.PrayListItemBinding
import org.teltabex.app.model.PrayContent

class PrayListAdapter(val list : MutableList<PrayContent>, private val clickListener: View.OnClickListener) :
    androidx.recyclerview.widget.ListAdapter<PrayContent, PrayListAdapter.ViewHolder>(
        PrayDiffCallback()
    ) {

    init {
        submitList(list)
    }

    class ViewHolder(private val binding: PrayListItemBinding):
        RecyclerView.ViewHolder(binding.root){

        /**
         * Both variables are set before the flush, so the row shows this content right away.
         */
        fun bind(listener: View.OnClickListener, content:PrayContent){
            binding.clickListener = listener
            binding.prayContent = content
            binding.executePendingBindings()     // ViewDataBinding中的方法、立即更新
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PrayListItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Appends to the end; an empty newList still triggers a full refresh.
     */
    fun addData(newList: List<PrayContent>) {
        list.apply {
            addAll(newList)
        }
        notifyDataSetChanged()
    }
    //刷新数据
    fun setData(newList: MutableList<PrayContent>) {
        //使用 apply{}来得到自身的this(自身对象中的值)
        list.apply {
            // Clear, then addAll, replaces every item; an empty newList leaves the list empty.
            clear()
            addAll(newList)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val daybyday = getItem(position)
        holder.bind(clickListener, daybyday)

    }
}
