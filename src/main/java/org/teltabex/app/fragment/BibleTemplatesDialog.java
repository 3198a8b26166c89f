/*
 * Shows a dialog with two tabs of Bible verse templates, one per testament, and hands the chosen
 * template to a listener. The starting template number, passed through the fragment arguments,
 * picks which tab opens first. Each tab is a PlaceholderFragment created by SectionsPagerAdapter
 * with the dialog as its grid click listener. Each page filters the templates from BibleManager by
 * comparing every template key with the Gospels category value. Tapping a template dismisses the
 * dialog and then calls onDismiss on the listener if one is set.
 */
package org.teltabex.app.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import org.teltabex.app.R;
import org.teltabex.app.adapter.TemplateNameAdapter;
import org.teltabex.app.model.BibleTemplate;
import org.teltabex.app.provider.BibleManager;
import org.teltabex.app.utils.ThemeManager;

/**
 * 经文模版
 */
public class BibleTemplatesDialog extends DialogFragment implements AdapterView.OnItemClickListener {
    /**
     * Argument key for the starting template number, read back in onCreate.
     */
    private static final String ARG_TEMPLATE = "template";
    private static final String ARG_PARAM2 = "param2";

    private SectionsPagerAdapter mItemsPagerAdapter = null;

    /**
     * Optional. When it is null, choosing a template only closes the dialog.
     */
    private DialogListener mListener = null;

    /**
     * Template number from the arguments, or 0 if none were given. It is used only to choose the
     * opening tab.
     */
    private int mTemplate;

    public BibleTemplatesDialog() {
        // Required empty public constructor
    }

    /**
     * Stores the template in the arguments so that it survives the system recreating the fragment.
     */
    public static BibleTemplatesDialog newInstance(int template) {
        BibleTemplatesDialog fragment = new BibleTemplatesDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_TEMPLATE, template);
        fragment.setArguments(args);
        return fragment;
    }

    public void setDialogListener(DialogListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mTemplate = getArguments().getInt(ARG_TEMPLATE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the dialog title bar. It is requested here because window features must be set
        // before the dialog's content is added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bible_templates_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set up the ViewPager with the sections adapter.
        ViewPager mViewPager = view.findViewById(R.id.tempaltes_container);

        // The tab order is fixed: position 0 is Law and position 1 is Gospels. The tab selection
        // below relies on this order.
        ArrayList<BibleManager.BibleCategory> list = new ArrayList<>();
        list.add(BibleManager.BibleCategory.Law);
        list.add(BibleManager.BibleCategory.Gospels);

        // The child fragment manager keeps the tab pages owned by this dialog rather than by the
        // activity.
        mItemsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager(), list);
        // Every page created from here reports grid taps to this dialog's onItemClick.
        mItemsPagerAdapter.setItemClickListener(this);
        mViewPager.setAdapter(mItemsPagerAdapter);


        TabLayout tabLayout = getView().findViewById(R.id.tabs);
        // Colors the tab indicator with the current theme color.
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(ThemeManager.getThemeColor()));
        tabLayout.setupWithViewPager(mViewPager);

        // Numbers above 46 open the second tab and all others open the first. For example, 47
        // opens page 1 and 46 opens page 0.
        if (mTemplate > 46) {
            mViewPager.setCurrentItem(1);
        } else {
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Takes the template from the tapped page's grid adapter, so the position matches that
        // page's filtered list.
        BibleTemplate template = (BibleTemplate) parent.getAdapter().getItem(position);
        if (template != null) {
            // The dialog is dismissed first, and then the listener receives the template.
            dismiss();
            if (mListener != null) {
                mListener.onDismiss(template);
            }
        }
    }


    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";
        /**
         * Set by SectionsPagerAdapter.getItem when the page is created, and handed to the grid in
         * onViewCreated. It is not stored in the arguments.
         */
        private AdapterView.OnItemClickListener itemClickListener;
        private GridView mGridView;

        /**
         * Also kept in the fragment arguments, so a page restored by the system gets it back in
         * onCreate.
         */
        private BibleManager.BibleCategory category;

        public void setItemClickListener(AdapterView.OnItemClickListener listener) {
            itemClickListener = listener;
        }

        @Override
        public void onSaveInstanceState(@NonNull Bundle outState) {
            super.onSaveInstanceState(outState);
        }

        public PlaceholderFragment() {
        }

        /**
         * Returns a new instance of this fragment for the given category.
         */
        public static PlaceholderFragment newInstance(BibleManager.BibleCategory category) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            fragment.category = category;
            Bundle args = new Bundle();
            args.putSerializable(ARG_SECTION_NUMBER, category);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Restores the category from the arguments, which also covers a page recreated without
            // newInstance.
            if (getArguments() != null) {
                category = (BibleManager.BibleCategory) getArguments().getSerializable(ARG_SECTION_NUMBER);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            return inflater.inflate(R.layout.fragment_bible_templates_content, container, false);
        }


        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            mGridView = view.findViewById(R.id.grid_templates);
            // The adapter receives the category, and its list is filled below with the filtered
            // templates.
            TemplateNameAdapter adapter = new TemplateNameAdapter(getContext(), this.category);
            ArrayList<BibleTemplate> flag_list = new ArrayList<>();
           // Pages whose category value is below Gospels get templates keyed below the Gospels
           // value, and the other pages get the rest. With a Gospels value of g, a template keyed
           // g-1 lands on the first kind of page and one keyed g lands on the second.
           if(this.category.value() < BibleManager.BibleCategory.Gospels.value()){
                for (BibleTemplate temp : BibleManager.getInstance().getTemplates()) {
                    if (temp.getKey() < BibleManager.BibleCategory.Gospels.value()){
                        flag_list.add(temp);
                    }
                }
            } else {
                for (BibleTemplate temp : BibleManager.getInstance().getTemplates()) {
                    if (temp.getKey() >= BibleManager.BibleCategory.Gospels.value()){
                        flag_list.add(temp);
                    }
                }
            }
            // The list is set before the adapter is attached, so the grid shows it on its first
            // layout.
            adapter.setList(flag_list);
            mGridView.setAdapter(adapter);
            // A null listener leaves grid taps unhandled.
            mGridView.setOnItemClickListener(itemClickListener);

        }
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        /**
         * Categories in tab order, with one page per entry.
         */
        private ArrayList<BibleManager.BibleCategory> mTabItems;

        public SectionsPagerAdapter(FragmentManager fm, ArrayList<BibleManager.BibleCategory> mTabItems) {
            super(fm);
            this.mTabItems = mTabItems;
        }

        private AdapterView.OnItemClickListener itemClickListener = null;

        public void setItemClickListener(AdapterView.OnItemClickListener listener) {
            this.itemClickListener = listener;
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            // Return a PlaceholderFragment (defined as a static inner class).

            BibleManager.BibleCategory category = BibleManager.BibleCategory.Law;
            // A null list or a position past its end falls back to the Law category.
            if (mTabItems != null && mTabItems.size() > position) {
                category = mTabItems.get(position);
            }
            PlaceholderFragment fragment = PlaceholderFragment.newInstance(category);
            // The listener is passed to each page at creation time.
            fragment.setItemClickListener(this.itemClickListener);
            return fragment;
        }

        @Override
        public int getCount() {
            if (mTabItems != null) {
                return mTabItems.size();
            }
            return 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Falls back to the general Bible title when the position is outside the list.
            int resId = R.string.bible;
            if (mTabItems != null && mTabItems.size() > position) {
                // Uses the same split as the page's template filter, so the title matches the
                // templates shown.
                if (mTabItems.get(position).value() < BibleManager.BibleCategory.Gospels.value()) {
                    resId = R.string.old_testament;
                } else {
                    resId = R.string.new_testament;
                }
            }
            // Uses the enclosing dialog's context, because this adapter is an inner class of the
            // dialog.
            return getContext().getString(resId);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop and recreate its pages whenever a data
            // change is notified.
            return POSITION_NONE;
        }
    }

    /**
     * Receives the template picked in the grid, after the dialog has been dismissed.
     */
    public interface DialogListener {
        void onDismiss(BibleTemplate template);
    }
}
