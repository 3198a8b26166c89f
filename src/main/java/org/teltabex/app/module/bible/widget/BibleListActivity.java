/*
 * Lets the user pick a template and then a chapter across two ViewPager tabs, built once the
 * presenter reports a chapter count through onGetChaptersCount. A tap on the template tab moves to
 * the chapter tab and refills it with that template's chapter count. A tap on the chapter tab
 * either opens the reader at section 1 or, when launched for a result, hands template, chapter and
 * section back. In filter mode a template tap, or the menu's done item, ends the activity with
 * result code 11111 for the notes screen.
 */
package org.teltabex.app.module.bible.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.activity.AbsMusicControlActivity;
import org.teltabex.app.activity.BibleReadActivity;
import org.teltabex.app.adapter.BibleListPagerAdapter;
import org.teltabex.app.fragment.BibleListFragment;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.module.bible.presenter.BibleListPresenter;
import org.teltabex.app.module.bible.presenter.BibleListPresenterImpl;
import org.teltabex.app.module.bible.view.BibleListView;
import org.teltabex.app.provider.BibleManager;
import org.teltabex.app.utils.ThemeManager;

public class BibleListActivity extends AbsMusicControlActivity implements BibleListView, BibleListFragment.ClickListener {

    private static final String ATTR_TEMPLATE = "attr_template";
    private static final String ATTR_MODE = "attr_mode";
    /**
     * Set from the "filter" extra in onCreate; in this mode a template tap returns at once and the
     * options menu shows the done item.
     */
    private boolean isFilterType = false;

    private ViewPager mViewPager;
    private TabLayout mTabLayout;

    public static void startBibleListActivity(Context context) {
        BibleListActivity.startBibleListActivity(context, 0);
    }

    /**
     * Starts for a result with request code BibleNotesActivity.filterTypeInt, which that
     * activity's onActivityResult matches to apply the chosen template.
     */
    public static void startFilterListActivity(Activity context) {
        Intent intent = new Intent(context, BibleListActivity.class);
        intent.putExtra("filter", true);
        context.startActivityForResult(intent, BibleNotesActivity.filterTypeInt);
    }

    public static void startBibleListActivity(Context context, int template) {
        Intent intent = new Intent(context, BibleListActivity.class);
        // A template of 0 or less adds no extra, so loadData falls back to template 1; the
        // one-argument overload relies on this by passing 0.
        if (template > 0) {
            intent.putExtra(ATTR_TEMPLATE, template);
        }
        context.startActivity(intent);
    }

    public static Intent getBibleListActivityForResultIntent(Activity context, int template) {
        Intent intent = new Intent(context, BibleListActivity.class);
        // The mode extra is only set together with a positive template; with template 0 the intent
        // carries neither, and handleResult then opens the reader instead of returning a result.
        if (template > 0) {
            intent.putExtra(ATTR_TEMPLATE, template);
            intent.putExtra(ATTR_MODE, "forresult");
        }
        return intent;
    }

    private BibleListPresenter bibleListPresenter;

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFilterType = getIntent().getBooleanExtra("filter",false);
        setContentView(R.layout.activity_bible_list);
        this.setTitle(R.string.bible_content);
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.done ) {
            // Finishes without data, so BibleNotesActivity reads the template as -1 and drops its
            // template filter.
            this.setResult(11111);
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isFilterType) {
            getMenuInflater().inflate(R.menu.bible_edit_finished_done, menu);
            MenuItem menuItem = menu.findItem(R.id.done);
            // The done item exists only in filter mode and gets a fixed label in place of its menu
            // title.
            menuItem.setTitle("全部");
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void findView() {
        mViewPager = findViewById(R.id.view_pager);
        mTabLayout = findViewById(R.id.tabs);
        mTabLayout.setSelectedTabIndicatorColor(DrawableTintColor.getColor(ThemeManager.getThemeColor()));
    }

    private List<BibleListFragment> listFragment;

    @Override
    protected void loadData() {
        // Defaults to 1 when no template extra was passed.
        tKey = getIntent().getIntExtra(ATTR_TEMPLATE, 1);
        // bibleListPresenter is only assigned through setPresenter, so the next line needs that
        // call to have happened while the presenter was being constructed.
        new BibleListPresenterImpl(this);
        bibleListPresenter.subscribe();
        bibleListPresenter.getChaptersCountFromTemplate(tKey);
    }

    /**
     * Builds page 0 as the template list keyed by tKey and page 1 as the chapter list sized by
     * chaptersCount; both pages get this activity as their click listener, so taps come back to
     * clickChange.
     */
    @Override
    public void onGetChaptersCount(int chaptersCount) {
        listFragment = new ArrayList<>();
        BibleListFragment bibleListFragment = BibleListFragment.newInstance(0, this, tKey);
        listFragment.add(bibleListFragment);

        BibleListFragment Fragment2 = BibleListFragment.newInstance(1, this, chaptersCount);
        listFragment.add(Fragment2);
        List<String> pagerData = new ArrayList<>();
        pagerData.add(getResources().getString(R.string.bible_template));
        if (!isFilterType) {
            // filter mode only picks a template, so the chapter tab is left out
            pagerData.add(getResources().getString(R.string.bible_chapter));
        }
        BibleListPagerAdapter adapter = new BibleListPagerAdapter(getSupportFragmentManager(), pagerData, listFragment);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private int tKey;
    private int cKey;

    @Override
    public void clickChange(int pagePosition, int key) {
        // Taps that arrive before onGetChaptersCount has built the pages are ignored.
        if (listFragment==null) return;
        if (listFragment.get(pagePosition) == null) return;

        if (pagePosition == 0) {
            // The chapter page is fetched here so it can be refilled below with the newly chosen
            // template's chapter count.
            BibleListFragment fragment = listFragment.get(pagePosition + 1);
            mViewPager.setCurrentItem(1);
            tKey = key;

            if (isFilterType) {
                Intent intent = new Intent();
                intent.putExtra("template",tKey);
                setResult(11111, intent);
                finish();
                return;
            }

            // Example: picking a template with 50 chapters refills the chapter page with 50
            // entries while the pager has already moved to it.
            int size = BibleManager.getInstance().getTemplate(key).getChapters().size();
            fragment.updateData(size);
        } else if (pagePosition == 1) {
            cKey = key;
            // Chapter taps always land on section 1.
            handleResult(1);
        }

    }

    private void handleResult(int section) {

        // No mode extra means the normal flow of opening the reader at the chosen position;
        // otherwise the position goes back to the caller as RESULT_OK extras.
        if (TextUtils.isEmpty(getIntent().getStringExtra(ATTR_MODE))) {
            BibleReadActivity.startRead(this, tKey, cKey, section);
        } else {
            Intent intent = new Intent();
            intent.putExtra("template", tKey);
            intent.putExtra("chapter",cKey);
            intent.putExtra("section",section);

            setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }

    /**
     * Receives the presenter created by the constructor call in loadData.
     */
    @Override
    public void setPresenter(BibleListPresenter presenter) {
        bibleListPresenter = presenter;
    }
}
