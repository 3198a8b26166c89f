/*
 * Pairs page titles with fragments by index for a view pager. The page count is the length of the
 * shorter list, so any titles or fragments beyond it are left out.
 */
package org.teltabex.app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 目录页的分页：书卷、章。
 * One page per title; a fragment without a title (the chapter page in filter mode) is not shown.
 */
public class BibleListPagerAdapter extends FragmentPagerAdapter {

    private final List<String> mTitles;
    private final List<? extends Fragment> mFragments;

    public BibleListPagerAdapter(FragmentManager fm, List<String> titles, List<? extends Fragment> fragments) {
        // Pages that are off screen stay started, but only the current one is resumed.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mTitles = titles;
        this.mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The pager keeps positions below getCount, so both lists are long enough at this index.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        if (mTitles == null || mFragments == null) {
            return 0;
        }
        return Math.min(mTitles.size(), mFragments.size());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
