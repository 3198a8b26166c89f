/*
 * Binds the christmast_share_content_layout layout. Its LinearLayout root contains an ImageView
 * cancel, a TextView cancelAction, a FrameLayout imageBac, a RecyclerView and two more ImageViews.
 * inflate builds the tree without letting the inflater attach it, adds it to the parent only on
 * request, and hands it to bind. bind looks up the six children in a fixed order and either
 * constructs the binding or throws NullPointerException naming the first absent ID.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

/**
 * A ViewBinding class for the {@code christmast_share_content_layout} layout.
 * This class provides a type-safe way to access views in the layout, as well as
 * to inflate the layout and bind views to it.
 */
@SuppressWarnings("unused")
public final class ChristmastShareContentLayoutBinding implements ViewBinding {
    /**
     * This is the root passed to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView cancel;

    @NonNull
    public final TextView cancelAction;

    @NonNull
    public final FrameLayout imageBac;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView shareBtn;

    @NonNull
    public final ImageView shareImage;


    /**
     * The constructor is reached only from bind, after all six lookups have returned non-null
     * views.
     */
    private ChristmastShareContentLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView cancel, @NonNull TextView cancelAction,
            @NonNull FrameLayout imageBac, @NonNull RecyclerView recyclerView,
            @NonNull ImageView shareBtn, @NonNull ImageView shareImage) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.cancelAction = cancelAction;
        this.imageBac = imageBac;
        this.recyclerView = recyclerView;
        this.shareBtn = shareBtn;
        this.shareImage = shareImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChristmastShareContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChristmastShareContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the root, but the false flag keeps the inflater
        // from attaching the view itself.
        View root = inflater.inflate(R.layout.christmast_share_content_layout, parent, false);
        // Attaching here requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChristmastShareContentLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // Each miss breaks to the code after this block, and id holds whichever ID was being
        // looked up at that moment.
        missingId: {
            id = R.id.cancel;
            ImageView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.cancel_action;
            TextView cancelAction = ViewBindings.findChildViewById(rootView, id);
            if (cancelAction == null) {
                break missingId;
            }

            id = R.id.image_bac;
            FrameLayout imageBac = ViewBindings.findChildViewById(rootView, id);
            if (imageBac == null) {
                break missingId;
            }

            // The result is assigned to an androidx RecyclerView, so a view with this ID of
            // another class would fail here with ClassCastException.
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.share_btn;
            ImageView shareBtn = ViewBindings.findChildViewById(rootView, id);
            if (shareBtn == null) {
                break missingId;
            }

            id = R.id.share_image;
            ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
            if (shareImage == null) {
                break missingId;
            }

            // The cast requires the root itself to be a LinearLayout; the children have already
            // been checked by this point.
            return new ChristmastShareContentLayoutBinding((LinearLayout) rootView, cancel,
                    cancelAction, imageBac, recyclerView, shareBtn, shareImage);
        }
        // For example, if share_image were the only missing view, all earlier lookups pass, id
        // ends as R.id.share_image, and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
