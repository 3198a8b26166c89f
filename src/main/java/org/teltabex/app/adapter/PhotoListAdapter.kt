/*
 * Shows a list of strings as data-bound rows. The constructor list is submitted once, at
 * construction, and diffed with PhotoDiffCallback. Each bound row gets the shared click listener,
 * its text, and its position as a string through the binding's tag variable.
 */
package org.teltabex.app.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.teltabex.app.databinding.PhotoListItemBinding

class PhotoListAdapter(val activity: Activity, val list : ArrayList<String>, private val clickListener: View.OnClickListener) :
    androidx.recyclerview.widget.ListAdapter<String, PhotoListAdapter.ViewHolder>(
        PhotoDiffCallback()
    ) {

    init {
        submitList(list)
    }

    class ViewHolder(private val binding: PhotoListItemBinding):
        RecyclerView.ViewHolder(binding.root){

        /**
         * Sets all three variables, then flushes them at once, so a recycled row shows the new
         * text and tag straight away.
         */
        fun bind(listener: View.OnClickListener, text:String, postion:Int){
            binding.clickListener = listener
            binding.title = text
            binding.tag = postion.toString()
            binding.executePendingBindings()     // ViewDataBinding中的方法、立即更新
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PhotoListItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val daybyday = getItem(position)
        holder.bind(clickListener, daybyday, position)

    }
}
