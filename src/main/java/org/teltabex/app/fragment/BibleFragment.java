/*
 * Shows the chapters of one Bible template in a ViewPager, one page per chapter. onCreate picks
 * the template, chapter and section from the arguments, or from the "bible" SharedPreferences when
 * any of them is -1. onViewCreated then calls showBible, which loads the template on a worker
 * thread and moves the pager on the UI thread. Page changes keep mChapter in step, and onPause
 * saves the template, the chapter and the current page's section back to preferences. The inner
 * adapter gives the requested section only to the first page it builds at the target position;
 * other pages open at section 1.
 */
package org.teltabex.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.ArraySet;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.Set;

import org.teltabex.app.R;
import org.teltabex.app.minterface.ReturnTop;
import org.teltabex.app.model.Bible;
import org.teltabex.app.model.BibleChapter;
import org.teltabex.app.model.BibleTemplate;
import org.teltabex.app.module.bible.widget.BibleChapterNewFragment;

/**
 * 圣经阅读。由参数崔处理相关阅读内容。参数之一表示指定模版；
 */
public class BibleFragment extends BaseFragment implements ReturnTop {

    /**
     * Preference file name. The three ARG keys are also used as preference keys in onCreate and
     * applyConfig.
     */
    public static final String PREFS_NAME = "bible";
    public static final String ARG_TEMPLATE = "template";
    public static final String ARG_CHAPTER = "chapter";
    public static final String ARG_SECTION = "section";

    private BibleTemplate mTemplate = null;
    private BibleChapter mChapter = null;
    /**
     * -1 means no section has been chosen. onCreate treats -1 in any argument as a cue to fall
     * back to the saved preferences.
     */
    private int mSection = -1;

    private MenuItem mMenuTemplate = null;
    private MenuItem mMenuChapter = null;

    private BiblePagerAdapter mPagerAdapter;
    private ViewPager mViewPager;


    /**
     * Packs the three keys into the arguments. Passing -1 for any of them makes onCreate use the
     * last saved position instead.
     */
    public static BibleFragment newInstance(int template, int chapter, int section) {
        BibleFragment fragment = new BibleFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TEMPLATE, template);
        args.putInt(ARG_CHAPTER, chapter);
        args.putInt(ARG_SECTION, section);
        fragment.setArguments(args);
        return fragment;
    }

    public BibleFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These defaults are used when there are no arguments. mSection then stays at its initial
        // -1, so the check below reads preferences as well.
        int tKey = 1;
        int cKey = 0;
        if (getArguments() != null) {
            tKey = getArguments().getInt(ARG_TEMPLATE);
            cKey = getArguments().getInt(ARG_CHAPTER);
            mSection = getArguments().getInt(ARG_SECTION);
        }
        // A single -1 discards all three arguments, so template, chapter and section come together
        // from one source. The preference defaults are template 1, chapter 0 and section 1.
        if (tKey == -1 || cKey == -1 || mSection == -1) {
            SharedPreferences setting = getActivity().getSharedPreferences(PREFS_NAME, 0);
            tKey = setting.getInt(ARG_TEMPLATE, 1);
            cKey = setting.getInt(ARG_CHAPTER, 0);
            mSection = setting.getInt(ARG_SECTION, 1);
        }
        // A null template leaves mChapter null, and onViewCreated then skips showBible.
        mTemplate = Bible.getInstance().getTemplate( tKey );
        if( mTemplate != null ){
            mChapter = mTemplate.getChapter(cKey);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bible_view, container, false);
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager_bible);
        // The adapter starts without a template, so getCount returns 0 until showBible supplies
        // one.
        mPagerAdapter = new BiblePagerAdapter(getFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps mChapter matched to the page the user swipes to, so applyConfig saves the
                // chapter that is actually on screen.
                updateCurrentChapter(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mTemplate != null) {
            showBible(mTemplate, mChapter, mSection);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Takes the section from the page on screen before saving. If no page has become primary
        // yet, the last known mSection is kept.
        BibleChapterNewFragment fragment = mPagerAdapter.getCurrentFragment();
        if (fragment != null) {
            mSection = fragment.getCurrentSectionKey();
        }
        applyConfig();
    }


    /**
     * Forwards menu creation to the current chapter page. setPrimaryItem invalidates the menu on
     * each page change, so this runs again for the new page.
     */
    public boolean onActivityCreateOptionsMenu(android.view.MenuInflater menuInflater, android.view.Menu menu) {
        if( mPagerAdapter != null && mPagerAdapter.getCurrentFragment() != null )
            mPagerAdapter.getCurrentFragment().onActivityCreateOptionsMenu(menuInflater, menu);
        return true;
    }

    public boolean onActivityOptionsItemSelected(android.view.MenuItem item) {
        mPagerAdapter.getCurrentFragment().onActivityOptionsItemSelected(item);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if( resultCode == Activity.RESULT_OK ){
            // The template extra is read by the literal key "template", which equals ARG_TEMPLATE.
            // Missing extras default to 1.
            int tKey = data.getIntExtra("template", 1);
            int cKey = data.getIntExtra(ARG_CHAPTER, 1);
            int sKey = data.getIntExtra(ARG_SECTION, 1);
            BibleTemplate template = Bible.getInstance().getTemplate( tKey );
            if( template != null ){
                BibleChapter chapter = template.getChapter(cKey);
                // A result that names an unknown template or chapter is ignored.
                if( chapter != null ) {
                    showBible(template, chapter, sKey);
                }
            }
        }
    }

    private void updateCurrentChapter( int position ) {
        if ( mTemplate != null ) {
            if( mMenuTemplate != null)
                mMenuTemplate.setTitle( mTemplate.getStitle() );

            // The position indexes the template's chapter list directly, and the adapter pages
            // through the same list.
            mChapter = mTemplate.getChapters().get(position);
            if( mMenuChapter != null && mChapter != null)
                mMenuChapter.setTitle( mChapter.getShortTitle() );
        }
    }

    private void applyConfig() {
        // Nothing is written until both a template and a chapter are known, so a failed lookup in
        // onCreate does not overwrite the stored position.
        if (mTemplate != null && mChapter != null) {
            SharedPreferences setting = getActivity().getSharedPreferences(PREFS_NAME, 0);
            SharedPreferences.Editor editor = setting.edit();
            editor.putInt(ARG_TEMPLATE, mTemplate.getKey());
            editor.putInt(ARG_CHAPTER, mChapter.getKey());
            editor.putInt(ARG_SECTION, mSection);
            // apply commits the edit in the background, so onPause does not wait for the disk
            // write.
            editor.apply();
        }
    }

    /**
     * Chains two dialogs. Picking a template opens the chapter dialog for that template, and
     * picking a chapter there shows it at section 1.
     */
    private void showTemplates() {
        final BibleTemplatesDialog dlg = BibleTemplatesDialog.newInstance(mTemplate.getKey());
        dlg.show(getFragmentManager(), "BibleTemplates");
        dlg.setDialogListener( new BibleTemplatesDialog.DialogListener() {
            @Override
            public void onDismiss(BibleTemplate template) {
                showChapters(template);
            }
        });
    }

    public void showChapters(final BibleTemplate template) {
        final BibleChaptersDialog dlg = BibleChaptersDialog.newInstance(String.valueOf(template.getKey()), "1");
        dlg.show(getFragmentManager(), "BibleChapters");
        dlg.setDialogListener( new BibleChaptersDialog.DialogListener() {
            @Override
            public void onDismiss(BibleChapter chapter) {
                showBible(template, chapter, 1);
            }
        });
    }

    public void showBible(final BibleTemplate template, final BibleChapter chapter, final int section) {
        // mTemplate and mChapter are set at once, so onPause can save them even before loading
        // finishes.
        if( template == null || chapter == null)    return;
        mTemplate = template;
        mChapter = chapter;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The template loads off the UI thread. All adapter and pager changes wait for the
                // posted Runnable, because views may only be touched on the UI thread.
                template.Load();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPagerAdapter.setTemplate( template );
                        // The chapter's index in the template decides two things: the page to
                        // select, and which page receives the requested section.
                        int pos = template.getChapterPosition(chapter);
                        mPagerAdapter.setPosition( pos, section );
                        // Because getItemPosition returns POSITION_NONE, this call rebuilds every
                        // live page from the new template.
                        mPagerAdapter.notifyDataSetChanged();
                        mViewPager.setCurrentItem( pos);
                        // Called directly because ViewPager does not dispatch onPageSelected when
                        // pos is already the current item, for example on the first load at page
                        // 0.
                        updateCurrentChapter(pos);
                    }
                });
            }
        }).start();
    }


    @Override
    public void returnTop() {
        if (mPagerAdapter != null) {
            BibleChapterNewFragment fragment = mPagerAdapter.getCurrentFragment();
            if (fragment != null) {
                fragment.returnTop();
            }
        }
    }

    /**
     * Builds one BibleChapterNewFragment per chapter of mTemplate. mPosition and mSection hold a
     * one-shot target: the page built at mPosition opens at mSection, then mPosition resets to -1.
     */
    private class BiblePagerAdapter extends FragmentStatePagerAdapter
    {
        /**
         * These shadow the outer fields of the same names and are set only through setTemplate and
         * setPosition.
         */
        private BibleTemplate mTemplate = null;
        private int mPosition = -1;
        private int mSection = -1;

        private BibleChapterNewFragment mCurrentFragment;

        private Activity mActivity = null;

        // 保存已创建的Fragment的Tag值
        private Set<String> framgmentTagSet = new ArraySet<>();

        @Override
        public void startUpdate(ViewGroup container) {
            super.startUpdate(container);

            // 更新所有Fragment中的数据
            for(String tag:framgmentTagSet){
                BibleChapterNewFragment fragment = (BibleChapterNewFragment) getFragmentManager().findFragmentByTag(tag);
                if(fragment!=null){
                    fragment.update();
                }
            }
        }

        public BiblePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setTemplate(BibleTemplate template) {
            mTemplate = template;
        }

        public void setPosition(int position, int section) {
            mPosition = position;
            mSection = section;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            if( mTemplate != null && mTemplate.getChapters() != null ) {
                BibleChapter chapter = mTemplate.getChapters().get(position);
                int section = 1;
                // For example, showBible for the chapter at position 4 with section 7 sets
                // mPosition to 4. The first getItem(4) uses section 7 and clears mPosition, so a
                // later rebuild of page 4 opens at section 1.
                if (position == mPosition) {
                    section = mSection;
                    mPosition = -1;
                }
                fragment = BibleChapterNewFragment.newInstance(mTemplate.getKey(), chapter.getKey(), section);
                framgmentTagSet.add(fragment.getTag());
            }else{
                Log.e("BibleFragment", "getItem error!!!!!!!!!!" );
                fragment = null;
            }
            return fragment;
        }

        /**
         *  销毁项时，从标签列表中删除其中的Fragment的Tag值
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The tag is dropped first, so startUpdate stops refreshing a page that is being torn
            // down.
            framgmentTagSet.remove(((Fragment)object).getTag());
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // There are zero pages until setTemplate has been called with a template.
            return mTemplate != null ? mTemplate.getChapters().size() : 0;
        }


        @Override
        public int getItemPosition(Object object) {
            // Every page is reported as stale on notifyDataSetChanged, which forces a full rebuild
            // whenever the template or the target position changes.
            return POSITION_NONE;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Records the visible page for onPause, returnTop and the menu callbacks.
            // invalidateOptionsMenu then rebuilds the activity menu for this page.
            mCurrentFragment = (BibleChapterNewFragment) object;
            super.setPrimaryItem(container, position, object);
            getActivity().invalidateOptionsMenu();
        }

        public BibleChapterNewFragment getCurrentFragment(){
            return mCurrentFragment;
        }
    }


}
