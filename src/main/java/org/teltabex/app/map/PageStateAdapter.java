/*
 * Supplies the two pages of a church detail pager: position 0 shows ChurchInfoFragment for the
 * model, and every other position shows a web page with the church's introduction.
 */
package org.teltabex.app.map;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import org.teltabex.app.fragment.WebViewFragment;
import org.teltabex.app.utils.CustomWebVideoClient;

class PageStateAdapter extends FragmentStateAdapter {
    private final ChurchItemModel itemModel;
    /**
     * This is copied into each web fragment when the fragment is created, so it must be set before
     * the pager builds page 1.
     */
    public CustomWebVideoClient activity;

    public PageStateAdapter(@NonNull FragmentManager fragmentManager,@NonNull  Lifecycle lifecycle, ChurchItemModel model) {
        super(fragmentManager, lifecycle);
        itemModel = model;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if(position == 0){
            return new ChurchInfoFragment(itemModel);
        }else {
            // Falls back to "还没有介绍" when either extend or its introduce text is null.
            String string = itemModel.extend == null ? null : itemModel.extend.introduce ;
            if (string == null) string = "还没有介绍";
            WebViewFragment fragment = WebViewFragment.newInstance(string);
            fragment.videoClient = activity;
            return fragment;
        }
    }

    @Override
    public int getItemCount() {
        return 2;
    }

}
