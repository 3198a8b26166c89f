/*
 * Binds the chapter_select_item layout, a LinearLayout root holding one TextView with ID
 * chapter_name. inflate creates the tree, and bind checks for that single child, throwing with its
 * resource name if it is absent.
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

/**
 * A ViewBinding class for the {@code chapter_select_item} layout.
 * This class provides a safe way to access views in the layout.
 */
@SuppressWarnings("unused")
public final class ChapterSelectItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView chapterName;


    private ChapterSelectItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView chapterName) {
        this.rootView = rootView;
        this.chapterName = chapterName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChapterSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChapterSelectItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached. When attachToParent is true, parent must be non-null,
        // because addView is called on it.
        View root = inflater.inflate(R.layout.chapter_select_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChapterSelectItemBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // With only one lookup, a break here always leaves id set to chapter_name, so the error
        // can only ever name that view.
        missingId: {
            id = R.id.chapter_name;
            TextView chapterName = ViewBindings.findChildViewById(rootView, id);
            if (chapterName == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so binding a view of another class fails with
            // ClassCastException after the child lookup has succeeded.
            return new ChapterSelectItemBinding((LinearLayout) rootView, chapterName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
