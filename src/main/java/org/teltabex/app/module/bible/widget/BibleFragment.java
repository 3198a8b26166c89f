/*
 * Shows a Bible reading screen as a swipeable pager of chapter pages with tabs, a bottom action
 * bar and an auto-read dialog. The pages are either every chapter of one book or the items of a
 * reading plan. onViewCreated reads the arguments written by newInstance, creates the presenter
 * and subscribes it, and showBible builds a fresh BiblePagerAdapter for a reading and a start
 * position. The adapter tracks the page currently shown, and playing, sharing, menus, note state,
 * bottom-bar clicks and auto read are all forwarded to that page. Setting changes are stored
 * through SettingsStoreUtils and applied with notifyDataSetChanged, which rebuilds every page
 * because getItemPosition returns POSITION_NONE.
 */
package org.teltabex.app.module.bible.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.teltabex.app.R;
import org.teltabex.app.activity.BibleReadActivity;
import org.teltabex.app.dialog.BibleItemSetType;
import org.teltabex.app.dialog.BibleReadSettingsPopupWindow;
import org.teltabex.app.fragment.BaseFragment;
import org.teltabex.app.listener.BibleBottomListener;
import org.teltabex.app.minterface.ReturnTop;
import org.teltabex.app.model.AbsBibleReadingInfo;
import org.teltabex.app.model.BiblePlanReadingInfo;
import org.teltabex.app.model.BibleReadingInfo;
import org.teltabex.app.model.BibleTemplate;
import org.teltabex.app.model.bible.ReadingItemManager;
import org.teltabex.app.module.bible.BibleContentPV;
import org.teltabex.app.module.bible.BibleContentPresenterImpl;
import org.teltabex.app.provider.BibleManager;
import org.teltabex.app.realtime.RealTimeStyle;
import org.teltabex.app.utils.SettingsStoreUtils;

public class BibleFragment extends BaseFragment implements ReturnTop, BibleContentPV.BibleContentView {

    public static final String ARG_BIBLE_POSITION = "biblePosition";
    public static final String ARG_BIBLE_INFO = "bibleInfo";
    public static final String ARG_TEMPLATE = "template";
    public static final String ARG_CHAPTER = "chapter";
    public static final String ARG_SECTION = "section";
    private ViewPager mViewPager;
    private AbsBibleReadingInfo mBibleReadingInfo;
    private TabLayout mTabLayout;
    private BiblePagerAdapter mPagerAdapter;
    private BibleContentPV.BibleContentPresenter bibleContentPresenter;
    /**
     * When false, updatePlanReadingState returns at once, so no plan item is marked read. It is
     * read from the "isRemark" argument.
     */
    private boolean isNeedReadMark = false;

    public static BibleFragment newInstance(AbsBibleReadingInfo bibleInfo, int bibleIndex, boolean needReadMark) {
        BibleFragment fragment = new BibleFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_BIBLE_INFO, bibleInfo);
        args.putInt(ARG_BIBLE_POSITION, bibleIndex);
        // The key is a literal rather than a constant, and onViewCreated must read back the same
        // string.
        args.putBoolean("isRemark", needReadMark);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_bible_view, container, false);
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager_bible);
        mTabLayout = (TabLayout) view.findViewById(R.id.tabs);
        mTabLayout.setupWithViewPager(mViewPager);
        scaleImage = (ImageView) view.findViewById(R.id.scale_image);
        // The floating image shows only while auto read is enabled in settings. Tapping it reopens
        // the auto-read dialog, and the dialog's minimise button shows it again.
        scaleImage.setVisibility(SettingsStoreUtils.isOpenBibleAutoRead() ? View.VISIBLE : View.GONE);
        scaleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAutoReadAlert();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int i, float v, int i1) {
                // isFirst is a field that nothing resets, so this forwards the first scroll
                // position to onPageSelected only once per fragment instance.
                if(isFirst) {
                    isFirst = false;
                    onPageSelected(i);
                }
            }

            public void onPageSelected(int currentItem) {
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
        // This must be found before setBottomClick returns, because bibleBottomListener reads it
        // as soon as any page calls it.
        llBookReadBottom = (LinearLayout) view.findViewById(R.id.llBookReadBottom);
        setBottomClick(view);
        return view;
    }

    public void updatePlanReadingState() {
        if(!isNeedReadMark) return;
        // The pager position is used both as the index into the plan's reading list and as the tab
        // index, so the two must stay in the same order.
        final int currentChapter = mViewPager.getCurrentItem();
        if (mBibleReadingInfo instanceof BiblePlanReadingInfo) {
            BibleReadingInfo info = ((BiblePlanReadingInfo) mBibleReadingInfo).getBibleReadingInfos()
                    .get(currentChapter);
            info.setHadRead(true);
            // The read indexes are kept in a static map shared under one key, so they outlive this
            // fragment. An index already in the list is not added again.
            List<Integer> readedList = ReadingItemManager.readingCacehsList.get(ReadingItemManager.onlyKey);
            if (readedList == null) {
                readedList = new ArrayList<>();
            }
            if (!readedList.contains(currentChapter)) {
                readedList.add(currentChapter);
            }
            ReadingItemManager.readingCacehsList.put(ReadingItemManager.onlyKey, readedList);
            // The tab title is rebuilt in the same way as getPageTitle, but the check mark is
            // always appended because the item was just marked read.
            if (null != mTabLayout && mTabLayout.getTabCount() > currentChapter) {
                StringBuilder builder = new StringBuilder();
                builder.append(BibleManager.getInstance().getTemplate(info.getTemplate()).getStitle()).append(":");
                // Chapter 0 gets a fixed label instead of a number.
                if (info.getChapter() == 0) {
                    builder.append("引言");
                } else {
                    builder.append(info.getChapter());
                }
                builder.append(" √");
                TabLayout.Tab tab = mTabLayout.getTabAt(currentChapter);
                if (tab != null) {
                    tab.setText(builder);
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // API 33 added the typed getParcelable overload. Older releases fall back to the
            // untyped call.
            if (Build.VERSION.SDK_INT >= 33) {
                mBibleReadingInfo = getArguments().getParcelable(ARG_BIBLE_INFO, AbsBibleReadingInfo.class);
            } else {
                mBibleReadingInfo = getArguments().getParcelable(ARG_BIBLE_INFO);
            }
            isNeedReadMark = getArguments().getBoolean("isRemark");
            // The new object is not kept here. bibleContentPresenter is assigned only in
            // setPresenter, so the next line relies on that having run during construction.
            new BibleContentPresenterImpl(this, mBibleReadingInfo);
            bibleContentPresenter.subscribe();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The progress of the page showing when the fragment pauses is saved as a template,
        // chapter and section key. Nothing is saved before the adapter exists or a primary page
        // has been set.
        if (null != mPagerAdapter) {
            BibleChapterNewFragment currentFragment = mPagerAdapter.getCurrentFragment();
            if (null != currentFragment) {
                bibleContentPresenter.saveProgress(currentFragment.getCurrentTemplate(), currentFragment.getCurrentChapter(), currentFragment.getCurrentSectionKey());
            }
        }
    }

    public void playCurrentChapter() {
        RealTimeStyle.customTypeId(9);
        // This expects a page to be showing already, since getCurrentFragment stays null until
        // setPrimaryItem first runs.
        mPagerAdapter.getCurrentFragment().playBible();
    }

    public void stopMusic() {
        mPagerAdapter.getCurrentFragment().stopMusic();
    }

    public void shareCurrentChapter() {
        mPagerAdapter.getCurrentFragment().shareCurrentChapter();
    }

    public boolean onActivityCreateOptionsMenu(MenuInflater menuInflater, Menu menu) {
        // The menu is delegated to the current page. setPrimaryItem invalidates the menu on each
        // page change so that this runs again for the new page.
        if (null != mPagerAdapter && null != mPagerAdapter.getCurrentFragment()) {
            mPagerAdapter.getCurrentFragment().onActivityCreateOptionsMenu(menuInflater, menu);
        }
        return true;
    }

    public boolean onActivityOptionsItemSelected(MenuItem item) {
        mPagerAdapter.getCurrentFragment().onActivityOptionsItemSelected(item);
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Missing extras default to template 1, chapter 1, section 1. The result is applied
            // only when that template has that chapter.
            int template = data.getIntExtra(ARG_TEMPLATE, 1);
            int chapter = data.getIntExtra(ARG_CHAPTER, 1);
            int section = data.getIntExtra(ARG_SECTION, 1);
            BibleTemplate bibleTemplate = BibleManager.getInstance().getTemplate(template);
            if (bibleTemplate != null && bibleTemplate.getChapter(chapter) != null) {
                mBibleReadingInfo = new BibleReadingInfo();
                ((BibleReadingInfo) mBibleReadingInfo).setTemplate(template);
                ((BibleReadingInfo) mBibleReadingInfo).setChapter(chapter);
                ((BibleReadingInfo) mBibleReadingInfo).setCurrentSection(section);
                // In single-book mode a pager position equals a chapter number, so the chapter is
                // passed as the start position. Example: chapter 3 opens page 3 with section 5
                // kept.
                showBible(mBibleReadingInfo, chapter);
            }
        }
    }

    private void setBottomClick(View view) {
        BottomClick bottomClick = new BottomClick();
        view.findViewById(R.id.tvBookMark).setOnClickListener(bottomClick);
        view.findViewById(R.id.mulu).setOnClickListener(bottomClick);
        view.findViewById(R.id.tvBookReadSettings).setOnClickListener(bottomClick);
        view.findViewById(R.id.note_list).setOnClickListener(bottomClick);
    }

    @Override
    public void returnTop() {
        if (null != mPagerAdapter)
            mPagerAdapter.getCurrentFragment().returnTop();
    }

    @Override
    public void setPresenter(BibleContentPV.BibleContentPresenter presenter) {
        bibleContentPresenter = presenter;
    }


    public void showBible(AbsBibleReadingInfo absBibleReadingInfo) {
        // The start position comes from the ARG_BIBLE_POSITION argument given to newInstance.
        showBible(absBibleReadingInfo, getArguments().getInt(ARG_BIBLE_POSITION));
    }

    private void showBible(AbsBibleReadingInfo absBibleReadingInfo, int position) {
        // The adapter needs getChildFragmentManager, which is only usable while the fragment is
        // attached, so a late call is ignored.
        if (!isAdded()) {
            return;
        }
        // A new adapter replaces the old one, resetting the tracked current page and the set of
        // live pages.
        mPagerAdapter = new BiblePagerAdapter(getChildFragmentManager(), absBibleReadingInfo, position);
        mViewPager.setAdapter(mPagerAdapter);
        mPagerAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(position);
        // Tabs are hidden for a single book, where the title would only be a chapter number, and
        // shown for plan readings. The check uses the fragment's mBibleReadingInfo field.
        mTabLayout.setVisibility(mBibleReadingInfo instanceof BibleReadingInfo ? View.GONE : View.VISIBLE);
    }

    public void reloadBibleVersion() {
        BibleManager.getInstance().reload();
        // The template data is reloaded first. notifyDataSetChanged then rebuilds every page
        // against the new version.
        mPagerAdapter.notifyDataSetChanged();
    }

    public void changeNoteState() {
        if (null != mPagerAdapter)
            mPagerAdapter.getCurrentFragment().changeNoteState();
    }

    /**
     * mType 0 means one book, with one page per chapter of its template. mType 1 means a reading
     * plan, with one page per plan item.
     */
    private class BiblePagerAdapter extends FragmentStatePagerAdapter {
        private final AbsBibleReadingInfo mBibleReadingInfo;
        private final int mType;
        private BibleChapterNewFragment mCurrentFragment;
        /**
         * This holds the page fragments this adapter created and has not yet destroyed.
         */
        private final Set<BibleChapterNewFragment> mFragmentSet = new ArraySet<>();
        /**
         * This is the start position. Only the page at this position keeps the saved section.
         */
        private int mSelectChepter = -1;

        public BiblePagerAdapter(FragmentManager fm, AbsBibleReadingInfo bibleInfo, int position) {
            super(fm);
                mBibleReadingInfo = bibleInfo;
                mType = mBibleReadingInfo instanceof BibleReadingInfo ? 0 : 1;
            mSelectChepter = position;
        }

        @Override
        public Fragment getItem(int position) {
            BibleChapterNewFragment fragment = null;
            if (mType == 0) {
                BibleReadingInfo myBibleReadingInfo = null;
                try {
                    // Each page gets its own clone, so setting the chapter and section here never
                    // changes the shared reading info.
                    myBibleReadingInfo = (BibleReadingInfo) ((BibleReadingInfo) mBibleReadingInfo).clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                myBibleReadingInfo.setChapter(position);
                // The saved section applies only to the page first opened. Example: opened at
                // chapter 3, section 5, page 3 keeps section 5 while page 4 gets -1.
                if(mSelectChepter != myBibleReadingInfo.getChapter()) {
                    myBibleReadingInfo.setCurrentSection(-1);
                }
                fragment = BibleChapterNewFragment.newInstance(myBibleReadingInfo);
            } else {
                BibleReadingInfo info = ((BiblePlanReadingInfo) mBibleReadingInfo).getBibleReadingInfos()
                        .get(position);
                fragment = BibleChapterNewFragment.newInstance(info);
                // A plan page is flagged for plan reading only while its item is not yet marked
                // read.
                fragment.isPlanRead = !info.isHadRead();
            }
            fragment.setBibleBottomListener(bibleBottomListener);
            // Keeps the pages the adapter made, so startUpdate can find them again (the pager adds
            // them without a tag). destroyItem removes a page once it goes.
            mFragmentSet.add(fragment);
            return fragment;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            Fragment fragment = (Fragment) object;
            mFragmentSet.remove(fragment);
            super.destroyItem(container, position, object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            super.startUpdate(container);
            if (!isAdded()) {
                return;
            }
            // Every update pass, such as one triggered by notifyDataSetChanged, asks each live
            // attached page to refresh. Pages not yet attached are skipped.
            for (BibleChapterNewFragment fragment : mFragmentSet) {
                if (fragment.isAdded()) {

                    fragment.update();
                }
            }
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            try {
                // Any failure while restoring saved page state is swallowed, leaving the pager to
                // create pages fresh through getItem.
                super.restoreState(state, loader);
            } catch (Exception ignore) {
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (mType == 0) {
                // Single-book titles are just the position, which is also the chapter number.
                return String.valueOf(position);
            } else {
                BibleReadingInfo bibleReadingInfo = ((BiblePlanReadingInfo) mBibleReadingInfo).getBibleReadingInfos()
                        .get(position);
                StringBuilder builder = new StringBuilder();
                builder.append(BibleManager.getInstance().getTemplate(bibleReadingInfo.getTemplate()).getStitle()).append(":");
                if (bibleReadingInfo.getChapter() == 0) {
                    builder.append("引言");
                } else {
                    builder.append(bibleReadingInfo.getChapter());
                }
                // The check mark reflects the item's read flag at the time the title is built.
                if(bibleReadingInfo.isHadRead()) {
                    builder.append(" √");
                }
                return builder.toString();
            }
        }

        @Override
        public int getCount() {
            if (mType == 0) {
                BibleTemplate template = BibleManager.getInstance().getTemplate((((BibleReadingInfo) mBibleReadingInfo).getTemplate()));
                // The page count is the chapter count of the book's template, looked up again on
                // each call.
                return template.getChapters().size();
            } else {
                return ((BiblePlanReadingInfo) mBibleReadingInfo).getBibleReadingInfos().size();
            }
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The tracked page is the one every forwarded action goes to. The options menu is
            // invalidated so it is rebuilt for this page.
            mCurrentFragment = (BibleChapterNewFragment) object;
            super.setPrimaryItem(container, position, object);
            requireActivity().invalidateOptionsMenu();
        }

        public BibleChapterNewFragment getCurrentFragment() {
            return mCurrentFragment;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager destroy and recreate every page on each
            // notifyDataSetChanged, which is how font size and version changes reach the pages.
            return POSITION_NONE;
        }
    }

    private void showSettingPopupWindow() {
        BibleReadSettingsPopupWindow window = new BibleReadSettingsPopupWindow(
                requireActivity(), new BibleReadSettingsPopupWindow.SettingChangedListener() {
            @Override
            public void changeBibleContentSet(BibleItemSetType setType) {
                // Changing the auto-read option restarts the current page's auto scroll with
                // false, then opens the auto-read dialog if the option is now enabled. Every other
                // set type reloads the text.
                if (setType == BibleItemSetType.AutoRead) {
                    if(mPagerAdapter != null && mPagerAdapter.getCurrentFragment() != null) {
                        mPagerAdapter.getCurrentFragment().beginAutoScrollPage(false);
                    }
                    if(SettingsStoreUtils.isOpenBibleAutoRead()) {
                        showAutoReadAlert();
                    }
                } else {
                    reloadBibleVersion();
                }
            }

            @Override
            public void onBibleVersion(String version) {
                // The version is stored before the reload so the reloaded templates use it.
                SettingsStoreUtils.setBibleVersion(getContext(), version);
                reloadBibleVersion();
            }

            @Override
            public void onTextSize(int postion) {
                SettingsStoreUtils.setBibleFontSize(getContext(), postion);
                // The font size is stored, then every page is rebuilt through POSITION_NONE.
                mPagerAdapter.notifyDataSetChanged();
            }
        });
        window.showAtLocation(mViewPager, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    boolean isFirst = true;
    private LinearLayout llBookReadBottom;
    private ImageView scaleImage;

    private class BottomClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // This may be null before the first page is set, but only the two notes buttons use
            // it.
            BibleChapterNewFragment fragment = mPagerAdapter.getCurrentFragment();
            switch (v.getId()) {
                case R.id.tvBookMark: // 圣经书签
                    Intent intent = new Intent(getContext(), BibleNotesActivity.class);
                    intent.putExtra("index", fragment.getCurrentTemplate());
                    // The bookmark button opens the same notes screen with "type" set to false.
                    // The notes-list button omits that extra.
                    intent.putExtra("type", false);
                    requireContext().startActivity(intent);
                    break;
                case R.id.mulu: // 目录
                    BibleListActivity.startBibleListActivity(getActivity());
                    break;
                case R.id.tvBookReadSettings: // 设置
                    showSettingPopupWindow();
                    break;
                case R.id.note_list: // 笔记列表
                    Intent noteIntent = new Intent(getContext(), BibleNotesActivity.class);
                    noteIntent.putExtra("index", fragment.getCurrentTemplate());
                    requireContext().startActivity(noteIntent);
                    break;
            }
        }
    }

    private final BibleBottomListener bibleBottomListener = new BibleBottomListener() {
        @Override
        public void autoUpdate() {
            // This toggles the bar. When it is gone, hide() makes it visible, and otherwise show()
            // removes it.
            if(llBookReadBottom.getVisibility() == View.GONE) {
                hide();
            } else {
                show();
            }
        }

        @Override
        public void show() {
            // Despite its name, this fades the bottom bar out, makes it unclickable, and tells the
            // host to hide its play action.
            if (llBookReadBottom.getVisibility() != View.GONE) {
                llBookReadBottom.setClickable(false);
                Animation animation = AnimationUtils.loadAnimation(getActivity(),
                        android.R.anim.fade_out);
                llBookReadBottom.startAnimation(animation);
                llBookReadBottom.setVisibility(View.GONE);
            }
            ((BibleReadActivity)getContext()).showPlayAction(false);
        }

        @Override
        public void hide() {
            Log.v("", "00000=====隐藏");
            // This fades the bottom bar in, makes it clickable again, and tells the host to show
            // its play action.
            if (llBookReadBottom.getVisibility() != View.VISIBLE) {
                Animation animation = AnimationUtils.loadAnimation(getActivity(),
                        android.R.anim.fade_in);
                llBookReadBottom.startAnimation(animation);
                llBookReadBottom.setVisibility(View.VISIBLE);
                llBookReadBottom.setClickable(true);
            }
            ((BibleReadActivity)getContext()).showPlayAction(true);
        }
    };

    void showAutoReadAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.bible_set_auto_read_layout, null, false);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.show();
        ImageView close = dialogView.findViewById(R.id.close);
        ImageView change_min = dialogView.findViewById(R.id.change_min);
        SeekBar seekBar = dialogView.findViewById(R.id.seekbar);
        Switch is_auto_read = dialogView.findViewById(R.id.is_auto_read);
        // The switch reflects the stored setting and writes each change straight back to it.
        is_auto_read.setChecked(SettingsStoreUtils.isOpenBibleAutoRead());
        is_auto_read.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SettingsStoreUtils.setBibleAutoRead(isChecked);
        });
        close.setOnClickListener(v -> {
            // Closing turns auto read off, hides the floating image and stops auto reading on the
            // current page.
            SettingsStoreUtils.setBibleAutoRead(false);
            dialog.dismiss();
            scaleImage.setVisibility(View.GONE);
            mPagerAdapter.getCurrentFragment().stopAutoRead();
        });
        change_min.setOnClickListener(v -> {
            // Minimising keeps auto read as it is and shows the floating image, which can reopen
            // this dialog.
            dialog.dismiss();
            scaleImage.setVisibility(View.VISIBLE);
        });
        // Turns the stored timer into a bar position over the span 8 - 2 = 6. For example, a timer
        // of 5 gives (8 - 5) / 6 * 100 = 50.
        seekBar.setProgress((int)((8f - SettingsStoreUtils.getAutoReadTimer()) / (8f - 2f) * 100));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // This inverts the mapping used for setProgress, giving timers from 8 at progress
                // 0 to 2 at progress 100. The cast truncates, so progress 50 gives 8 - 3 = 5,
                // while progress 49 gives 8 - 2 = 6.
                int timer = 8 - (int) (seekBar.getProgress() / 100f * (8f - 2f));
                SettingsStoreUtils.setAutoReadTimer(timer);
                // The current page is asked to start a delayed scroll with 1 after the new timer
                // is stored.
                mPagerAdapter.getCurrentFragment().firstDelayScrollView(1);
            }
        });
    }
}
