/*
 * Wraps the live_top_empty_header layout, whose ConstraintLayout root exposes no child views, so
 * the binding carries only the root. bind needs no lookups: it rejects a null root with
 * NullPointerException and otherwise casts it.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.teltabex.app.R;

public final class LiveTopEmptyHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private LiveTopEmptyHeaderBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveTopEmptyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveTopEmptyHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // As in the other bindings, the parent here only supplies layout params; attaching needs
        // attachToParent true and a non-null parent.
        View root = inflater.inflate(R.layout.live_top_empty_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveTopEmptyHeaderBinding bind(@NonNull View rootView) {
        // With no child lookups, this is the only check before the cast, so a null root is
        // reported with the message rootView instead of surfacing later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ConstraintLayout throws ClassCastException here.
        return new LiveTopEmptyHeaderBinding((ConstraintLayout) rootView);
    }
}
