package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

/**
 * The type Main card binding.
 */
public final class MainCardBinding implements ViewBinding {
    /**
     * Same object as cardTitle; both come from the root passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The Card title.
     */
    @NonNull
    public final LinearLayout cardTitle;

    @NonNull
    /**
     * The Fragment container.
     */
    public final FrameLayout fragmentContainer;

    @NonNull
    /**
     * The Layout title.
     */
    public final RelativeLayout layoutTitle;

    @NonNull
    /**
     * The Text more.
     */
    public final TextView textMore;

    @NonNull
    /**
     * The Text title.
     */
    public final TextView textTitle;

    private MainCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardTitle,
                            @NonNull FrameLayout fragmentContainer, @NonNull RelativeLayout layoutTitle,
                            @NonNull TextView textMore, @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.cardTitle = cardTitle;
        this.fragmentContainer = fragmentContainer;
        this.layoutTitle = layoutTitle;
        this.textMore = textMore;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate main card binding.
     *
     * @param inflater the inflater
     * @return the main card binding
     */
    @NonNull
    public static MainCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate main card binding.
     *
     * @param inflater  the inflater
     * @param parent    the parent
     * @param attachToRoot true to attach the view binding to the view hierarchy
     * @return the main card binding
     */
    @NonNull
    public static MainCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToRoot) {
        // Inflated unattached so the returned root is the layout's top view, with layout params
        // from parent when given.
        View root = inflater.inflate(R.layout.main_card, parent, false);
        if (attachToRoot) {
            // Needs a non-null parent whenever attachToRoot is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind main card binding.
     *
     * @param rootView the root view
     * @return the main card binding
     */
    @NonNull
    public static MainCardBinding bind(@NonNull View rootView) {


        // cardTitle is the root itself, not a looked-up child; a root that is not a LinearLayout
        // throws ClassCastException before any lookup.
        LinearLayout cardTitle = (LinearLayout) rootView;

        int id;
        // On break, id still holds the ID whose lookup returned null; lookup order is
        // fragment_container, layout_title, text_more, text_title.
        missingId:
        {
            id = R.id.fragment_container;
            // A matching ID on a view of a different type throws ClassCastException on this
            // assignment.
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.layout_title;
            RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.text_more;
            TextView textMore = ViewBindings.findChildViewById(rootView, id);
            if (textMore == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            return new MainCardBinding((LinearLayout) rootView, cardTitle, fragmentContainer, layoutTitle,
                    textMore, textTitle);
        }

        // Only reached when a required child is missing; the message names its resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

    }
}
