/*
 * Gives typed access to the views of the pray_together_item layout: a FrameLayout root holding a
 * CardView and three text views for content, time and user. inflate builds the tree and passes its
 * root to bind. bind resolves each view by id in a fixed order and stops at the first absent one
 * with a NullPointerException. The four public fields are therefore non-null whenever a binding is
 * returned.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class PrayTogetherItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CardView cardview;

    @NonNull
    public final TextView textviewContent;

    @NonNull
    public final TextView textviewTime;

    @NonNull
    public final TextView textviewUser;

    private PrayTogetherItemBinding(@NonNull FrameLayout rootView, @NonNull CardView cardview,
            @NonNull TextView textviewContent, @NonNull TextView textviewTime,
            @NonNull TextView textviewUser) {
        this.rootView = rootView;
        this.cardview = cardview;
        this.textviewContent = textviewContent;
        this.textviewTime = textviewTime;
        this.textviewUser = textviewUser;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrayTogetherItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout params apply and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrayTogetherItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params. Attaching is a separate step, and it needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.pray_together_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrayTogetherItemBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing view; id then names it in the error.
        int id;
        // Views are resolved in the order cardview, content, time, user. Each one is assigned to a
        // typed local, so a view of the wrong type throws ClassCastException rather than being
        // reported as missing.
        missingId: {
            id = R.id.cardview;
            CardView cardview = ViewBindings.findChildViewById(rootView, id);
            if (cardview == null) {
                break missingId;
            }

            id = R.id.textview_content;
            TextView textviewContent = ViewBindings.findChildViewById(rootView, id);
            if (textviewContent == null) {
                break missingId;
            }

            id = R.id.textview_time;
            TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
            if (textviewTime == null) {
                break missingId;
            }

            id = R.id.textview_user;
            TextView textviewUser = ViewBindings.findChildViewById(rootView, id);
            if (textviewUser == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or the cast throws ClassCastException.
            return new PrayTogetherItemBinding((FrameLayout) rootView, cardview, textviewContent,
                    textviewTime, textviewUser);
        }
        // The id left over from the failed lookup is turned into its resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
