package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

/**
 * A layout binding class for the {@code church_map_vr_layout} layout.
 * This class provides a type-safe way to bind the layout to a view.
 */
@SuppressWarnings("unused")
public final class ChurchMapVrLayoutBinding implements ViewBinding {
    /**
     * The root type here is RelativeLayout, unlike the LinearLayout roots of the other bindings.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * content is the root view itself, so it is the same object that getRoot returns.
     */
    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final CardView icon;

    @NonNull
    public final TextView title;


    /**
     * Only bind creates instances, after icon and title are found.
     */
    private ChurchMapVrLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout content, @NonNull CardView icon, @NonNull TextView title) {
        this.rootView = rootView;
        this.content = content;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and binds it to this class.
     *
     * @param inflater The LayoutInflater object to use for inflating the view.
     * @return The initialized binding object.
     */
    @NonNull
    public static ChurchMapVrLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it to this class.
     *
     * @param inflater The LayoutInflater object to use for inflating the view.
     * @param parent   The parent ViewGroup to which the inflated view will be added.
     * @param attachToParent Whether to add the inflated view to the parent.
     * @return The initialized binding object.
     */
    @NonNull
    public static ChurchMapVrLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so bind receives this layout's root and not
        // the parent.
        View root = inflater.inflate(R.layout.church_map_vr_layout, parent, false);
        // parent must be non-null when attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the layout to this class.
     *
     * @param rootView The view to bind to this class.
     * @return The initialized binding object.
     */
    @NonNull
    public static ChurchMapVrLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a RelativeLayout throws a
            // ClassCastException rather than the missing-view error.
            RelativeLayout content = (RelativeLayout) rootView;
            // icon is typed as a CardView, so the view with this id must be a CardView.
            id = R.id.icon;
            CardView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The same root is passed as both rootView and content.
            return new ChurchMapVrLayoutBinding((RelativeLayout) rootView, content, icon, title);
        }
        // The failing id is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
