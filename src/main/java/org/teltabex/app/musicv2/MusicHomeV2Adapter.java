/*
 * Supplies the fixed four pages of the music home pager, each a MusicPageListFragment built for
 * its position and given the shared click listener.
 */
package org.teltabex.app.musicv2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import org.teltabex.app.module.bible.OnButtonItemClickListener;

public class MusicHomeV2Adapter extends FragmentStateAdapter {

  public OnButtonItemClickListener listener;
  public MusicHomeV2Adapter(FragmentActivity fragmentActivity) {
    super(fragmentActivity);
  }

  public MusicHomeV2Adapter(Fragment fragment) {
    super(fragment);
  }

  public MusicHomeV2Adapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
    super(fragmentManager, lifecycle);
  }

  @Override
  public Fragment createFragment(int position) {
    MusicPageListFragment fragment = new MusicPageListFragment(position);
    // The listener is copied when the page is created, so it must be set before the pager asks for
    // pages.
    fragment.listener = this.listener;
    return fragment;
  }

  @Override
  public int getItemCount() {
    // Four pages, matching the four tab labels in MusicHomeFragment.
    return 4;
  }
}
