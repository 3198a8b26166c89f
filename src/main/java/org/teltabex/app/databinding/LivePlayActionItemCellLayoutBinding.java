/*
 * Inflates or wraps the live_play_action_item_cell_layout tree and exposes its single title text
 * view. inflate hands the new root to bind, which either finds the title or throws naming its id.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class LivePlayActionItemCellLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    private LivePlayActionItemCellLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LivePlayActionItemCellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LivePlayActionItemCellLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; it is attached below and only
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.live_play_action_item_cell_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LivePlayActionItemCellLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.title;
            // findChildViewById returns whatever type the assignment asks for, so a view with this
            // id that is not a TextView fails here with ClassCastException rather than returning
            // null.
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout; any other root type throws
            // ClassCastException at this cast, after the child lookup has already passed.
            return new LivePlayActionItemCellLayoutBinding((LinearLayout) rootView, title);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message
        // reads as a resource name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
