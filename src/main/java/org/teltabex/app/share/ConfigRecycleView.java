/*
 * Sets up a given RecyclerView as a horizontal list of share cards. It fills the list with either
 * the template set or the regular share list, depending on isTemplate. All of the setup happens in
 * the constructor.
 */
package org.teltabex.app.share;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class ConfigRecycleView {
    RecyclerView recyclerView;

    ConfigRecycleView(RecyclerView recyclerView, Context context, boolean isTemplate) {
        this.recyclerView = recyclerView;

        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLayoutManager);

        if (isTemplate) {
            recyclerView.setAdapter(new ShareCardAdapter(ShareModel.createTemplate()));
        } else {
            recyclerView.setAdapter(new ShareCardAdapter(ShareModel.createList(true, false)));
        }
    }
}
