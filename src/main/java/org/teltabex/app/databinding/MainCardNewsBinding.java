package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import org.teltabex.app.R;

/**
 * The type Main card news binding.
 */
public final class MainCardNewsBinding implements ViewBinding {
    /**
     * Top view of main_card_news; the header, dot row and pager are looked up under it.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The Header label.
     */
    @NonNull
    public final LinearLayout headerLabel;

    @NonNull
    /**
     * The Llayout dot.
     */
    public final LinearLayout llayoutDot;

    @NonNull
    /**
     * The View pager banner.
     */
    public final ViewPager viewPagerBanner;

    private MainCardNewsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout headerLabel,
                                @NonNull LinearLayout llayoutDot, @NonNull ViewPager viewPagerBanner) {
        this.rootView = rootView;
        this.headerLabel = headerLabel;
        this.llayoutDot = llayoutDot;
        this.viewPagerBanner = viewPagerBanner;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate main card news binding.
     *
     * @param inflater the inflater
     * @return the main card news binding
     */
    @NonNull
    public static MainCardNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate main card news binding.
     *
     * @param inflater  the inflater
     * @param parent    the parent
     * @param attachToRoot true to attach the view binding to the view hierarchy
     * @return the main card news binding
     */
    @NonNull
    public static MainCardNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToRoot) {
        // Always inflated unattached so the returned view is the layout root; parent only gives
        // layout params.
        View root = inflater.inflate(R.layout.main_card_news, parent, false);
        if (attachToRoot) {
            // With attachToRoot true, a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind main card news binding.
     *
     * @param rootView the root view
     * @return the main card news binding
     */
    @NonNull
    public static MainCardNewsBinding bind(@NonNull View rootView) {


        int id;
        // id is assigned before each of the three lookups, so on break it names the first one that
        // returned null.
        missingId:
        {
            id = R.id.header_label;
            LinearLayout headerLabel = ViewBindings.findChildViewById(rootView, id);
            if (headerLabel == null) {
                break missingId;
            }

            id = R.id.llayout_dot;
            LinearLayout llayoutDot = ViewBindings.findChildViewById(rootView, id);
            if (llayoutDot == null) {
                break missingId;
            }

            id = R.id.view_pager_banner;
            // A view with this ID that is not a ViewPager throws ClassCastException here instead
            // of the missing-view error.
            ViewPager viewPagerBanner = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerBanner == null) {
                break missingId;
            }

            // Root must be a RelativeLayout; the cast is checked only after all three children are
            // found.
            return new MainCardNewsBinding((RelativeLayout) rootView, headerLabel, llayoutDot, viewPagerBanner);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

    }
}
