/*
 * Binds the church_info_page_view_layout layout. Its LinearLayout root holds a nested
 * LinearLayout, two TextViews, a Material TabLayout, a Toolbar, a FrameLayout and a ViewPager2.
 * inflate creates the tree, optionally attaches it to a parent, and passes it to bind. bind
 * resolves the seven children by ID in a fixed order and either constructs the binding or throws
 * on the first missing one.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.teltabex.app.R;

/**
 * A view binding class for the layout file {@code R.layout.church_info_page_view_layout}.
 * This class implements the {@link ViewBinding} interface to provide a safe way to access
 * the views in the layout.
 */
@SuppressWarnings("unused")
public final class ChurchInfoPageViewLayoutBinding implements ViewBinding {
    /**
     * This is the view given to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView donateUs;

    @NonNull
    public final TabLayout radioTabs;

    @NonNull
    public final TextView share;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final FrameLayout video;

    @NonNull
    public final ViewPager2 viewPager;


    /**
     * The constructor is private, so a binding exists only once bind has found every view.
     */
    private ChurchInfoPageViewLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout, @NonNull TextView donateUs,
            @NonNull TabLayout radioTabs, @NonNull TextView share, @NonNull Toolbar toolbar,
            @NonNull FrameLayout video, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.donateUs = donateUs;
        this.radioTabs = radioTabs;
        this.share = share;
        this.toolbar = toolbar;
        this.video = video;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChurchInfoPageViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is neither given parent layout params nor
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChurchInfoPageViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view itself; the parent argument here only shapes the
        // root's layout params.
        View root = inflater.inflate(R.layout.church_info_page_view_layout, parent, false);
        // With attachToParent true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChurchInfoPageViewLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // A break skips the constructor call and falls through to the throw, with id left as the
        // last ID tried.
        missingId: {
            // content_layout is searched for among the root's descendants, so it has to be a
            // separate LinearLayout inside the root rather than the root itself.
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.donate_us;
            TextView donateUs = ViewBindings.findChildViewById(rootView, id);
            if (donateUs == null) {
                break missingId;
            }

            id = R.id.radio_tabs;
            TabLayout radioTabs = ViewBindings.findChildViewById(rootView, id);
            if (radioTabs == null) {
                break missingId;
            }

            id = R.id.share;
            TextView share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            // The toolbar ID is searched for only within this root, so another layout using the
            // same ID does not affect this lookup.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.video;
            FrameLayout video = ViewBindings.findChildViewById(rootView, id);
            if (video == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a LinearLayout.
            return new ChurchInfoPageViewLayoutBinding((LinearLayout) rootView, contentLayout,
                    donateUs, radioTabs, share, toolbar, video, viewPager);
        }
        // For example, a missing view_pager leaves id as R.id.view_pager, and the message carries
        // its package:id/view_pager name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
