package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * The type Main card music binding.
 */
public final class MainCardMusicBinding implements ViewBinding {
    /**
     * Top view of main_card_music; changeBtn and headerLabel are separate LinearLayouts looked up
     * under it, not the root.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The Album btn.
     */
    @NonNull
    public final TextView albumBtn;

    @NonNull
    /**
     * The Change btn.
     */
    public final LinearLayout changeBtn;

    @NonNull
    /**
     * The Change icon.
     */
    public final ImageView changeIcon;

    @NonNull
    /**
     * The Header label.
     */
    public final LinearLayout headerLabel;

    @NonNull
    /**
     * The Recyclerview.
     */
    public final RecyclerView recyclerview;

    @NonNull
    /**
     * The Title.
     */
    public final TextView title;

    private MainCardMusicBinding(@NonNull LinearLayout rootView, @NonNull TextView albumBtn,
                                 @NonNull LinearLayout changeBtn, @NonNull ImageView changeIcon,
                                 @NonNull LinearLayout headerLabel, @NonNull RecyclerView recyclerview,
                                 @NonNull TextView title) {
        this.rootView = rootView;
        this.albumBtn = albumBtn;
        this.changeBtn = changeBtn;
        this.changeIcon = changeIcon;
        this.headerLabel = headerLabel;
        this.recyclerview = recyclerview;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate main card music binding.
     *
     * @param inflater the inflater
     * @return the main card music binding
     */
    @NonNull
    public static MainCardMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate main card music binding.
     *
     * @param inflater  the inflater
     * @param parent    the parent
     * @param attachToRoot true to attach the view binding to the view hierarchy
     * @return the main card music binding
     */
    @NonNull
    public static MainCardMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToRoot) {
        // Inflated unattached so the returned view is the layout root; parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.main_card_music, parent, false);
        if (attachToRoot) {
            // Requires a non-null parent when attachToRoot is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind main card music binding.
     *
     * @param rootView the root view
     * @return the main card music binding
     */
    @NonNull
    public static MainCardMusicBinding bind(@NonNull View rootView) {


        int id;
        // Lookups go album_btn, change_btn, change_icon, header_label, recyclerview, title; id
        // holds the current one so the exception names the first missing view in that order.
        missingId:
        {
            id = R.id.album_btn;
            TextView albumBtn = ViewBindings.findChildViewById(rootView, id);
            if (albumBtn == null) {
                break missingId;
            }

            id = R.id.change_btn;
            // The type is not checked inside the lookup; a view with this ID that is not a
            // LinearLayout throws ClassCastException on assignment.
            LinearLayout changeBtn = ViewBindings.findChildViewById(rootView, id);
            if (changeBtn == null) {
                break missingId;
            }

            id = R.id.change_icon;
            ImageView changeIcon = ViewBindings.findChildViewById(rootView, id);
            if (changeIcon == null) {
                break missingId;
            }

            id = R.id.header_label;
            LinearLayout headerLabel = ViewBindings.findChildViewById(rootView, id);
            if (headerLabel == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            // Only the view is bound here; no adapter or layout manager is set in this class.
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Root must be a LinearLayout; this is checked only after all six children are found.
            return new MainCardMusicBinding((LinearLayout) rootView, albumBtn, changeBtn, changeIcon,
                    headerLabel, recyclerview, title);
        }

        // Reached only by break; reports a missing view as NullPointerException with its resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

    }
}
