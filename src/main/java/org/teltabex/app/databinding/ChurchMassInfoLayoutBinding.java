/*
 * Binds the church_mass_info_layout layout, a FrameLayout root holding a RecyclerView with ID
 * mass_info and a TextView with ID no_data_place. inflate creates and optionally attaches the
 * tree, then bind finds both children or throws, naming the first missing one.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

/**
 * A layout inflater and view binding class for the layout file
 * {@code R.layout.church_mass_info_layout}.
 */
@SuppressWarnings("unused")
public final class ChurchMassInfoLayoutBinding implements ViewBinding {
    /**
     * Unlike the LinearLayout roots elsewhere, this root is a FrameLayout, and getRoot's return
     * type narrows to match.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView massInfo;

    @NonNull
    public final TextView noDataPlace;


    private ChurchMassInfoLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView massInfo, @NonNull TextView noDataPlace) {
        this.rootView = rootView;
        this.massInfo = massInfo;
        this.noDataPlace = noDataPlace;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChurchMassInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChurchMassInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view; the parent only supplies layout params.
        View root = inflater.inflate(R.layout.church_mass_info_layout, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChurchMassInfoLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // If mass_info is missing, the no_data_place lookup never runs, and the message names
        // mass_info.
        missingId: {
            id = R.id.mass_info;
            RecyclerView massInfo = ViewBindings.findChildViewById(rootView, id);
            if (massInfo == null) {
                break missingId;
            }

            id = R.id.no_data_place;
            TextView noDataPlace = ViewBindings.findChildViewById(rootView, id);
            if (noDataPlace == null) {
                break missingId;
            }

            // The cast requires the root to be a FrameLayout; any other class throws
            // ClassCastException.
            return new ChurchMassInfoLayoutBinding((FrameLayout) rootView, massInfo, noDataPlace);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the failing ID into its package:id/entry form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
