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
 * The type Logout app layout binding.
 */
public final class LogoutAppLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The Cancel.
     */
    @NonNull
    public final TextView cancel;

    @NonNull
    /**
     * The Logout.
     */
    public final TextView logout;

    private LogoutAppLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
                                   @NonNull TextView logout) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.logout = logout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate logout app layout binding.
     *
     * @param inflater the inflater
     * @return the logout app layout binding
     */
    @NonNull
    public static LogoutAppLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate logout app layout binding.
     *
     * @param inflater  the inflater
     * @param parent    the parent
     * @param attachToRoot true to attach the view binding to the view hierarchy
     * @return the logout app layout binding
     */
    @NonNull
    public static LogoutAppLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Always inflated unattached so root is the layout's own top view; parent only gives
        // layout params.
        View root = inflater.inflate(R.layout.logout_app_layout, parent, false);
        if (attachToRoot) {
            // Throws NullPointerException if attachToRoot is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind logout app layout binding.
     *
     * @param rootView the root view
     * @return the logout app layout binding
     */
    @NonNull
    public static LogoutAppLayoutBinding bind(@NonNull View rootView) {


        int id;
        // Lookups run in field order; id tracks the current one so the exception names the first
        // view not found.
        missingId:
        {
            id = R.id.cancel;
            // A view found with this ID but of another type throws ClassCastException here, not
            // the missing-view error.
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.logout;
            TextView logout = ViewBindings.findChildViewById(rootView, id);
            if (logout == null) {
                break missingId;
            }

            // The root must be a LinearLayout; otherwise this throws ClassCastException, only
            // after both children are found.
            return new LogoutAppLayoutBinding((LinearLayout) rootView, cancel, logout);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

    }
}
