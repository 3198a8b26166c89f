package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

/**
 * The type Main card bible binding.
 */
public final class MainCardBibleBinding implements ViewBinding {
    /**
     * Top view of main_card_bible; getRoot returns it. rCell is a separate child, not the root.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The Bible share.
     */
    @NonNull
    public final Button bibleShare;

    @NonNull
    /**
     * The Image bible.
     */
    public final ImageView imageBible;

    @NonNull
    /**
     * The R cell.
     */
    public final CardView rCell;

    @NonNull
    /**
     * The Text bible.
     */
    public final TextView textBible;

    @NonNull
    /**
     * The Text day.
     */
    public final TextView textDay;

    private MainCardBibleBinding(@NonNull RelativeLayout rootView, @NonNull Button bibleShare,
                                 @NonNull ImageView imageBible, @NonNull CardView rCell,
                                 @NonNull TextView textBible, @NonNull TextView textDay) {
        this.rootView = rootView;
        this.bibleShare = bibleShare;
        this.imageBible = imageBible;
        this.rCell = rCell;
        this.textBible = textBible;
        this.textDay = textDay;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate main card bible binding.
     *
     * @param inflater the inflater
     * @return the main card bible binding
     */
    @NonNull
    public static MainCardBibleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate main card bible binding.
     *
     * @param inflater  the inflater
     * @param parent    the parent
     * @param attachToRoot true to attach the view binding to the view hierarchy
     * @return the main card bible binding
     */
    @NonNull
    public static MainCardBibleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToRoot) {
        // Inflated unattached so the returned view is the layout root; parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.main_card_bible, parent, false);
        if (attachToRoot) {
            // A null parent with attachToRoot true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind main card bible binding.
     *
     * @param rootView the root view
     * @return the main card bible binding
     */
    @NonNull
    public static MainCardBibleBinding bind(@NonNull View rootView) {


        int id;
        // Five lookups in order bible_share, image_bible, r_cell, text_bible, text_day; id holds
        // the current one, so the exception names the first missing ID in that order.
        missingId:
        {
            id = R.id.bible_share;
            Button bibleShare = ViewBindings.findChildViewById(rootView, id);
            if (bibleShare == null) {
                break missingId;
            }

            id = R.id.image_bible;
            ImageView imageBible = ViewBindings.findChildViewById(rootView, id);
            if (imageBible == null) {
                break missingId;
            }

            id = R.id.r_cell;
            // The type is not checked inside the lookup; a view with this ID that is not a
            // CardView throws ClassCastException on assignment.
            CardView rCell = ViewBindings.findChildViewById(rootView, id);
            if (rCell == null) {
                break missingId;
            }

            id = R.id.text_bible;
            TextView textBible = ViewBindings.findChildViewById(rootView, id);
            if (textBible == null) {
                break missingId;
            }

            id = R.id.text_day;
            TextView textDay = ViewBindings.findChildViewById(rootView, id);
            if (textDay == null) {
                break missingId;
            }

            // Root must be a RelativeLayout; this is checked only after all five children are
            // found.
            return new MainCardBibleBinding((RelativeLayout) rootView,
                    bibleShare, imageBible, rCell, textBible, textDay);
        }

        // Reached only by break; getResourceName turns the numeric ID into its resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

    }
}
