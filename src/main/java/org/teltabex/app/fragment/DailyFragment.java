/*
 * Shows one day's content, fetched for a chosen date, as tabbed pages, and each page renders one
 * item's content as HTML in a web view. When the view is created, updateData sends a cached
 * request with the date as yyyy-MM-dd. Its callback stores the DayContent on the UI thread, and
 * updateUI then builds an ItemsPagerAdapter over the items and binds the tabs to it. The calendar
 * dialog replaces curDate through onDismiss, which loads again. The share action uses the page the
 * pager is showing, and returnTop goes to the page the adapter last marked as primary.
 */
package org.teltabex.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.loopj.android.http.RequestParams;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.teltabex.app.R;
import org.teltabex.app.minterface.ReturnTop;
import org.teltabex.app.model.DailyItem;
import org.teltabex.app.model.DayContent;
import org.teltabex.app.utils.AppUtils;
import org.teltabex.app.utils.CreateHtmlFile;
import org.teltabex.app.utils.HttpCachedCallback;
import org.teltabex.app.utils.HttpCachedRequest;
import org.teltabex.app.utils.SocialShare;
import org.teltabex.app.utils.ThemeManager;
import org.teltabex.app.utils.WebViewUtils;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link DailyFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DailyFragment extends BaseFragment implements CalendarDialog.CalendarDialogListener, ReturnTop {
    /**
     * Holds the last non-null response and is assigned only on the UI thread; updateUI does
     * nothing while it is still null.
     */
    private DayContent dayContent;

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private ViewPager mViewPager = null;
    private ItemsPagerAdapter mItemsPagerAdapter = null;
    /**
     * Both the request's "date" parameter and the title come from this value; it starts as the
     * current time and is replaced by onDismiss.
     */
    private Date curDate = new Date();
    /**
     * Formats the request parameter and the date the calendar dialog opens on.
     */
    private DateFormat fmtDate = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Used only for the title shown by updateUI.
     */
    private DateFormat fmtChineseDate = new SimpleDateFormat("yyyy年MM月dd日");

    public DailyFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DailyFragment.
     */
    public static DailyFragment newInstance(String param1, String param2) {
        DailyFragment fragment = new DailyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_daily, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The first load passes false as the refresh flag; the refresh menu item is the only
        // caller here that passes true.
        updateData(false);
    }

    @Override
    public boolean onActivityCreateOptionsMenu(MenuInflater menuInflater, Menu menu) {
        menuInflater.inflate(R.menu.main_daily, menu);

        return true;
    }

    @Override
    public boolean onActivityOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.main_actionbar_calendar:
                showCalendar();
                return true;
            case R.id.main_actionbar_share:
                if (mViewPager != null) {
                    // The pager position is checked against the item count before indexing, so no
                    // item is read when the two disagree.
                    int item_idx = mViewPager.getCurrentItem();
                    if (item_idx >= 0 && item_idx < dayContent.getItems().size()) {
                        DailyItem dailyItem = dayContent.getItems().get(item_idx);
                        if (dailyItem != null) {
                            // Combines the day's liturgic text with the current item's title,
                            // description and link, plus the logo URI string resource.
                            SocialShare.shareLiturgic(getActivity(), dayContent.getLiturgic(), dailyItem.getTitle(), dailyItem.getDesc(),
                                    dailyItem.getLink(), getString(R.string.logo_uri));
                        }
                    }
                }
                return true;
            case R.id.main_actionbar_update:
                updateData(true);
                return true;
        }
        return false;
    }

    public void updateData(final boolean refresh) {
        if (mActivity != null)
            mActivity.startWaitingProgress();
        RequestParams params = new RequestParams();
        params.put("date", fmtDate.format(curDate));

        // addRequest hands the request to the base class. The callback returns early when the
        // fragment is no longer attached to an activity.
        addRequest(HttpCachedRequest.getObject(AppUtils.getUrl("get_daily"), params, refresh, new HttpCachedCallback<DayContent>() {
            @Override
            public void onFinish(final DayContent obj) {
                Activity activity = getActivity();
                if (activity == null)
                    return;
                if (mActivity != null)
                    mActivity.stopWaitingProgress();
                // A null result leaves the previous dayContent and pages as they were.
                if (obj == null)
                    return;

                // updateUI touches views, so storing the result and rebuilding run on the UI
                // thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dayContent = obj;
                        updateUI();
                    }
                });
            }
        }));
    }

    /**
     * Builds a fresh adapter on every load instead of updating the old one. It looks views up
     * through getView(), so it needs the fragment's view to exist.
     */
    public void updateUI() {
        if (dayContent == null)
            return;
        setTitle(fmtChineseDate.format(curDate));

        mViewPager = getView().findViewById(R.id.container);
        mItemsPagerAdapter = new ItemsPagerAdapter(getChildFragmentManager(), dayContent.getItems());
        mViewPager.setAdapter(mItemsPagerAdapter);

        TabLayout tabs = getView().findViewById(R.id.tabs);
        tabs.setSelectedTabIndicatorColor(getResources().getColor(ThemeManager.getThemeColor()));
        // Creates the tabs from the adapter's getPageTitle values.
        tabs.setupWithViewPager(mViewPager);

        // After each load the first item is selected.
        mViewPager.setCurrentItem(0);
    }

    public void showCalendar() {
        // The dialog opens on the current date in yyyy-MM-dd form.
        CalendarDialog dialog = CalendarDialog.newInstance(fmtDate.format(curDate));
        dialog.setCalendarDialogListener(this);
        dialog.show(getChildFragmentManager(), "calendar");
    }

    @Override
    public void onDismiss(Date selDate) {
        curDate = selDate;
        updateData(false);
    }

    @Override
    public void returnTop() {
        // getCurrentFragment stays null until the pager has passed a page to setPrimaryItem, so
        // nothing happens before that.
        if (mItemsPagerAdapter != null && mItemsPagerAdapter.getCurrentFragment() != null) {
            mItemsPagerAdapter.getCurrentFragment().returnTop();
        }
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment implements ReturnTop {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Set by findViews in onCreateView. updateGUI and returnTop use it without a null check,
         * so they need the view to exist.
         */
        private WebView mWebView;

        /**
         * The raw content of one item, which CreateHtmlFile.getHtmlString turns into a page.
         * newInstance sets it directly instead of through arguments, so after recreation it comes
         * back only from the saved state.
         */
        private String dataString;
        /**
         * A no-argument Handler posts to the looper of the thread that constructs the fragment.
         */
        private Handler handler = new Handler();
        /**
         * The background thread does nothing but post doUpdateGUI, so the WebView load itself runs
         * on the handler's thread.
         */
        private Runnable doBackgroundThreadProcessing = new Runnable() {
            public void run() {
                backgroundThreadProcessing();
            }
        };
        private Runnable doUpdateGUI = new Runnable() {
            public void run() {
                updateGUI();
            }
        };

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);

            // Stored under the key that onCreateView reads back, so a recreated page can rebuild
            // its content.
            outState.putString("dataString", dataString);

            if (mWebView != null)
                mWebView.saveState(outState);
        }

        /**
         * Returns a new instance of this fragment showing the given data.
         */
        public static PlaceholderFragment newInstance(String data) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            fragment.dataString = data;

            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // A restored value replaces the field only when it is non-null.
            if (savedInstanceState != null) {
                String dataContent = savedInstanceState.getString("dataString");
                if (dataContent != null)
                    dataString = dataContent;
            }
            View rootView = inflater.inflate(R.layout.fragment_pray, container, false);
            findViews(rootView);
            if (dataString != null) {
                // Started after findViews, so mWebView is already set when the posted load runs.
                Thread thread = new Thread(null, doBackgroundThreadProcessing, "Background");
                thread.start();
            }
            WebViewUtils.initWebView(mWebView, getContext());
            return rootView;
        }

        /**
         * Replaces the content and starts the same post-to-handler load. The WebView must already
         * be found, because updateGUI dereferences it.
         */
        public void setData(String data) {
            dataString = data;
            if (dataString != null) {
                Thread thread = new Thread(null, doBackgroundThreadProcessing, "Background");
                thread.start();
            }
        }

        private void findViews(View view) {
            mWebView = (WebView) view.findViewById(R.id.webview_content);
        }

        private void backgroundThreadProcessing() {
            handler.post(doUpdateGUI);
        }

        private void updateGUI() {
            // A null base URL and history URL are passed. The HTML string is loaded as text/html
            // in utf-8.
            mWebView.loadDataWithBaseURL(null, CreateHtmlFile.getHtmlString(dataString),
                    "text/html",
                    "utf-8", null);
        }

        @Override
        public void returnTop() {
            mWebView.scrollTo(0, 0);
        }
    }

    /**
     * A non-static inner class, so it is tied to the enclosing DailyFragment. Each position maps
     * to one DailyItem in mTabItems.
     */
    public class ItemsPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * The page the pager last made primary. DailyFragment.returnTop uses it.
         */
        private PlaceholderFragment mCuttentFragment;
        private ArrayList<DailyItem> mTabItems;

        public ItemsPagerAdapter(FragmentManager fragmentManager, ArrayList<DailyItem> tabItems) {
            super(fragmentManager);
            mTabItems = tabItems;
        }

        /**
         * Replaces the list and notifies the pager. Because getItemPosition returns POSITION_NONE,
         * every page is recreated with the new content.
         */
        void setTabItems(ArrayList<DailyItem> tabItems) {
            mTabItems = tabItems;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int i) {
            // A position beyond the list gives a page with empty content instead of throwing.
            return PlaceholderFragment.newInstance((mTabItems != null && mTabItems.size() > i) ? mTabItems.get(i).getContent() : "");
        }

        @Override
        public int getCount() {
            if (mTabItems != null)
                return mTabItems.size();
            else
                return 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Out-of-range positions get an empty title.
            if (mTabItems != null && mTabItems.size() > position)
                return mTabItems.get(position).getTitle();
            else
                return "";
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The cast holds because getItem creates only PlaceholderFragment pages.
            mCuttentFragment = (PlaceholderFragment) object;
            super.setPrimaryItem(container, position, object);
        }

        public PlaceholderFragment getCurrentFragment() {
            return mCuttentFragment;
        }

        @Override
        public int getItemPosition (Object object) {
            // Reporting every page as gone makes the pager drop and rebuild its pages on
            // notifyDataSetChanged.
            return ItemsPagerAdapter.POSITION_NONE;
        }
    }
}
