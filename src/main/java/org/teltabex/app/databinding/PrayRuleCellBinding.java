/*
 * Holds typed references to the views of the pray_rule_cell layout: a LinearLayout root, the
 * content and title text views, and an icon image. Both inflate overloads build the view tree and
 * hand its root to bind. bind looks up each child by id and throws if one is absent, so a returned
 * binding always holds all three views.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class PrayRuleCellBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    private PrayRuleCellBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
            @NonNull ImageView icon, @NonNull TextView title) {
        this.rootView = rootView;
        this.content = content;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrayRuleCellBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrayRuleCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false still lets it supply layout params, while the
        // returned view stays the cell's own root. If attachToParent is true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.pray_rule_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrayRuleCellBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing view; id then names it in the error.
        int id;
        // The lookups run in the order content, icon, title. A view found under the right id but
        // of another type throws ClassCastException when it is assigned.
        missingId: {
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new PrayRuleCellBinding((LinearLayout) rootView, content, icon, title);
        }
        // getResourceName turns the id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
