/*
 * Wraps the views of the read_bible_plan_header_layout: a LinearLayout root holding a description,
 * an enter-time text, a plan image and a title. Both inflate overloads create the tree and pass
 * its root to bind. bind finds each child by id and throws on the first absent one, so every
 * public field of a returned binding is set.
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

public final class ReadBiblePlanHeaderLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView des;

    @NonNull
    public final TextView enterTime;

    @NonNull
    public final ImageView planImage;

    @NonNull
    public final TextView title;

    private ReadBiblePlanHeaderLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView des,
            @NonNull TextView enterTime, @NonNull ImageView planImage, @NonNull TextView title) {
        this.rootView = rootView;
        this.des = des;
        this.enterTime = enterTime;
        this.planImage = planImage;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReadBiblePlanHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadBiblePlanHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only. Adding the root is a separate step, and it
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.read_bible_plan_header_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReadBiblePlanHeaderLayoutBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing view; id then names it in the error.
        int id;
        // Lookup order is des, enter_time, plan_image, title. A view of the wrong type under one
        // of these ids throws ClassCastException rather than being reported as missing.
        missingId: {
            id = R.id.des;
            TextView des = ViewBindings.findChildViewById(rootView, id);
            if (des == null) {
                break missingId;
            }

            id = R.id.enter_time;
            TextView enterTime = ViewBindings.findChildViewById(rootView, id);
            if (enterTime == null) {
                break missingId;
            }

            id = R.id.plan_image;
            ImageView planImage = ViewBindings.findChildViewById(rootView, id);
            if (planImage == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new ReadBiblePlanHeaderLayoutBinding((LinearLayout) rootView, des, enterTime,
                    planImage, title);
        }
        // The id of the failed lookup is turned into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
