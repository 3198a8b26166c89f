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

/**
 * A view binding class for the layout file {@code R.layout.church_image_banner}.
 * This class provides a safe and convenient way to access the views in the layout.
 */
@SuppressWarnings("unused")
public final class ChurchImageBannerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final TextView contact;

    /**
     * content is the root view itself, so it and getRoot return the same object.
     */
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView location;

    @NonNull
    public final TextView title;


    /**
     * Only bind creates instances, after all lookups succeed.
     */
    private ChurchImageBannerBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView bannerImage, @NonNull TextView contact,
            @NonNull LinearLayout content, @NonNull TextView location, @NonNull TextView title) {
        this.rootView = rootView;
        this.bannerImage = bannerImage;
        this.contact = contact;
        this.content = content;
        this.location = location;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout for the {@link ChurchImageBannerBinding} with the given inflater.
     *
     * @param inflater The layout inflater.
     * @return A new instance of {@link ChurchImageBannerBinding}.
     */
    @NonNull
    public static ChurchImageBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout for the {@link ChurchImageBannerBinding} with the given inflater and parent.
     *
     * @param inflater The layout inflater.
     * @param parent The parent view group.
     * @param attachToParent Whether to add the inflated view to the parent.
     * @return A new instance of {@link ChurchImageBannerBinding}.
     */
    @NonNull
    public static ChurchImageBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, so bind receives the layout's own root.
        View root = inflater.inflate(R.layout.church_image_banner, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given view to this binding.
     *
     * @param rootView The root view.
     * @return A new instance of {@link ChurchImageBannerBinding}.
     */
    @NonNull
    public static ChurchImageBannerBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // The first missing child breaks out with its id kept in id for the error message.
        missingId: {
            id = R.id.banner_image;
            ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
            if (bannerImage == null) {
                break missingId;
            }

            id = R.id.contact;
            TextView contact = ViewBindings.findChildViewById(rootView, id);
            if (contact == null) {
                break missingId;
            }

            // content is taken from the root with a cast, not looked up by id, so no missing-view
            // check applies to it.
            LinearLayout content = (LinearLayout) rootView;

            id = R.id.location;
            TextView location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The same root object is passed as both rootView and content.
            return new ChurchImageBannerBinding((LinearLayout) rootView, bannerImage, contact,
                    content, location, title);
        }
        // Builds the readable name of the missing id for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
