/*
 * Provides typed references to the views of the random_sheet_layout_cell layout: a RelativeLayout
 * root with an album image and name, a change button and icon, an enter_sheet container, a frame,
 * a play action, a play count label and a top container. The inflate overloads create the view
 * tree and delegate to bind. bind resolves all nine children by id in a fixed order and fails fast
 * with a NullPointerException that names the first absent id. Callers can therefore use every
 * public field without null checks once they have a binding.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class RandomSheetLayoutCellBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView albumImage;

    @NonNull
    public final TextView albumName;

    @NonNull
    public final TextView changeBtn;

    @NonNull
    public final ImageView changeIcon;

    @NonNull
    public final RelativeLayout enterSheet;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ImageView playAction;

    @NonNull
    public final TextView textPlayCount;

    @NonNull
    public final LinearLayout top;

    private RandomSheetLayoutCellBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView albumImage, @NonNull TextView albumName,
            @NonNull TextView changeBtn, @NonNull ImageView changeIcon,
            @NonNull RelativeLayout enterSheet, @NonNull FrameLayout frame,
            @NonNull ImageView playAction, @NonNull TextView textPlayCount,
            @NonNull LinearLayout top) {
        this.rootView = rootView;
        this.albumImage = albumImage;
        this.albumName = albumName;
        this.changeBtn = changeBtn;
        this.changeIcon = changeIcon;
        this.enterSheet = enterSheet;
        this.frame = frame;
        this.playAction = playAction;
        this.textPlayCount = textPlayCount;
        this.top = top;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RandomSheetLayoutCellBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RandomSheetLayoutCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent with attachToRoot false lets it build layout params for the root
        // without adding the root. When attachToParent is true, parent must be non-null since
        // addView is called on it.
        View root = inflater.inflate(R.layout.random_sheet_layout_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RandomSheetLayoutCellBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing view; id then names it in the error.
        int id;
        // Lookup order is album_image, album_name, change_btn, change_icon, enter_sheet, frame,
        // play_action, text_play_count, top. For example, if both frame and top are absent, frame
        // is reported because it is checked first.
        missingId: {
            id = R.id.album_image;
            ImageView albumImage = ViewBindings.findChildViewById(rootView, id);
            if (albumImage == null) {
                break missingId;
            }

            id = R.id.album_name;
            TextView albumName = ViewBindings.findChildViewById(rootView, id);
            if (albumName == null) {
                break missingId;
            }

            id = R.id.change_btn;
            TextView changeBtn = ViewBindings.findChildViewById(rootView, id);
            if (changeBtn == null) {
                break missingId;
            }

            id = R.id.change_icon;
            ImageView changeIcon = ViewBindings.findChildViewById(rootView, id);
            if (changeIcon == null) {
                break missingId;
            }

            id = R.id.enter_sheet;
            // enter_sheet must be a RelativeLayout. A view of another type under this id throws
            // ClassCastException on assignment rather than counting as missing.
            RelativeLayout enterSheet = ViewBindings.findChildViewById(rootView, id);
            if (enterSheet == null) {
                break missingId;
            }

            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.play_action;
            ImageView playAction = ViewBindings.findChildViewById(rootView, id);
            if (playAction == null) {
                break missingId;
            }

            id = R.id.text_play_count;
            TextView textPlayCount = ViewBindings.findChildViewById(rootView, id);
            if (textPlayCount == null) {
                break missingId;
            }

            id = R.id.top;
            // top is checked last, so it is reported only when the eight earlier views are all
            // present.
            LinearLayout top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or the cast throws ClassCastException after all
            // lookups have succeeded.
            return new RandomSheetLayoutCellBinding((RelativeLayout) rootView, albumImage, albumName,
                    changeBtn, changeIcon, enterSheet, frame, playAction, textPlayCount, top);
        }
        // The id still held from the failed lookup is converted into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
