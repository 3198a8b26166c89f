package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

/**
 * A layout binding class for the {@code chapter_select} layout.
 * This class provides a type-safe way to access views in the layout,
 * as well as for inflating the layout itself.
 */
@SuppressWarnings("unused")
public final class ChapterSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The only required child; bind throws if the layout has no view with this id.
     */
    @NonNull
    public final GridView grid;


    private ChapterSelectBinding(@NonNull LinearLayout rootView, @NonNull GridView grid) {
        this.rootView = rootView;
        this.grid = grid;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChapterSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChapterSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.chapter_select, parent, false);
        // A true attachToParent with a null parent throws from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChapterSelectBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // If the single lookup fails, control leaves the block with id still set to the grid id.
        missingId: {
            id = R.id.grid;
            GridView grid = ViewBindings.findChildViewById(rootView, id);
            if (grid == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout.
            return new ChapterSelectBinding((LinearLayout) rootView, grid);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
