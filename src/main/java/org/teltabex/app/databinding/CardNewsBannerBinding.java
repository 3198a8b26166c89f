package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

/**
 * A view binding class for the layout file {@code R.layout.card_news_banner}.
 * This class implements the {@link ViewBinding} interface, which provides a
 * safe way to access views from the inflated layout.
 */
@SuppressWarnings("unused")
public final class CardNewsBannerBinding implements ViewBinding {
    /**
     * The root is kept private and reached through getRoot, so callers get it typed as a
     * LinearLayout; bind casts the inflated view to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView aBannerPlanBackground;

    @NonNull
    public final TextView aBannerPlanSummary;

    @NonNull
    public final TextView aBannerPlanTitle;

    @NonNull
    public final RelativeLayout aTopCell;

    @NonNull
    public final RelativeLayout bTopCell;

    @NonNull
    public final ImageView bannerPlanBackground;

    @NonNull
    public final TextView bannerPlanSummary;

    @NonNull
    public final TextView bannerPlanTitle;


    /**
     * Only bind creates instances, after every required child has been found, so none of the final
     * view fields is ever null.
     */
    private CardNewsBannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView aBannerPlanBackground,
            @NonNull TextView aBannerPlanSummary, @NonNull TextView aBannerPlanTitle,
            @NonNull RelativeLayout aTopCell, @NonNull RelativeLayout bTopCell,
            @NonNull ImageView bannerPlanBackground, @NonNull TextView bannerPlanSummary,
            @NonNull TextView bannerPlanTitle) {
        this.rootView = rootView;
        this.aBannerPlanBackground = aBannerPlanBackground;
        this.aBannerPlanSummary = aBannerPlanSummary;
        this.aBannerPlanTitle = aBannerPlanTitle;
        this.aTopCell = aTopCell;
        this.bTopCell = bTopCell;
        this.bannerPlanBackground = bannerPlanBackground;
        this.bannerPlanSummary = bannerPlanSummary;
        this.bannerPlanTitle = bannerPlanTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout for the {@link CardNewsBannerBinding} and returns it as a new instance.
     *
     * @param inflater The inflater used to inflate the layout.
     * @return A new instance of {@link CardNewsBannerBinding}.
     */
    @NonNull
    public static CardNewsBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the root's layout parameters are not resolved against
        // any container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout for the {@link CardNewsBannerBinding} and returns it as a new instance.
     *
     * @param inflater   The LayoutInflater object to use for inflating the view.
     * @param parent     The parent ViewGroup to which the inflated view will be added.
     *                   If null, the view will be inflated without any parent.
     * @param attachToParent Whether to attach the inflated view to the parent.
     *                       If false, the view will be inflated but not attached to the parent.
     * @return A new instance of {@link CardNewsBannerBinding}.
     */
    @NonNull
    public static CardNewsBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is always inflated with attachToParent false and added by hand afterwards, so
        // the view passed to bind is always the layout's own root and not the parent.
        View root = inflater.inflate(R.layout.card_news_banner, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given {@link View} to this binding.
     *
     * @param rootView The {@link View} to bind.
     * @return The {@link CardNewsBannerBinding} instance.
     */
    @NonNull
    public static CardNewsBannerBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // The labelled block lets any failed lookup jump straight to the single error path, and id
        // still holds the identifier that failed.
        missingId: {
            id = R.id.a_banner_plan_background;
            ImageView aBannerPlanBackground = ViewBindings.findChildViewById(rootView, id);
            if (aBannerPlanBackground == null) {
                break missingId;
            }

            id = R.id.a_banner_plan_summary;
            TextView aBannerPlanSummary = ViewBindings.findChildViewById(rootView, id);
            if (aBannerPlanSummary == null) {
                break missingId;
            }

            id = R.id.a_banner_plan_title;
            TextView aBannerPlanTitle = ViewBindings.findChildViewById(rootView, id);
            if (aBannerPlanTitle == null) {
                break missingId;
            }

            id = R.id.a_top_cell;
            RelativeLayout aTopCell = ViewBindings.findChildViewById(rootView, id);
            if (aTopCell == null) {
                break missingId;
            }

            id = R.id.b_top_cell;
            RelativeLayout bTopCell = ViewBindings.findChildViewById(rootView, id);
            if (bTopCell == null) {
                break missingId;
            }

            id = R.id.banner_plan_background;
            ImageView bannerPlanBackground = ViewBindings.findChildViewById(rootView, id);
            if (bannerPlanBackground == null) {
                break missingId;
            }

            id = R.id.banner_plan_summary;
            TextView bannerPlanSummary = ViewBindings.findChildViewById(rootView, id);
            if (bannerPlanSummary == null) {
                break missingId;
            }

            id = R.id.banner_plan_title;
            TextView bannerPlanTitle = ViewBindings.findChildViewById(rootView, id);
            if (bannerPlanTitle == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a LinearLayout; any other root type
            // throws a ClassCastException here.
            return new CardNewsBannerBinding((LinearLayout) rootView, aBannerPlanBackground,
                    aBannerPlanSummary, aBannerPlanTitle, aTopCell, bTopCell, bannerPlanBackground,
                    bannerPlanSummary, bannerPlanTitle);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view fails at once with the view's name, instead of a later
        // NullPointerException at some field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
