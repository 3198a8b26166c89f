/*
 * Callback for a click on a list item that receives its view holder, a Parcelable payload and its
 * position.
 */
package org.teltabex.app.module.bible;

import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;

public interface OnButtonItemClickListener {
    void onClickItem(RecyclerView.ViewHolder viewHolder, Parcelable object, int position);
}
