/*
 * Binds the read_finished_item_layout: a RelativeLayout root that is also exposed as cell, holding
 * plan image and card, chapter info, reading state, read time, finish date and icon, title and an
 * arrow. inflate creates the tree and hands the root to bind. bind casts the root first, then
 * resolves ten children by id in a fixed order and throws at the first absent one. A returned
 * binding therefore has all eleven view fields non-null.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class ReadFinishedItemLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Refers to the same object as rootView, because bind takes it from the root instead of
     * looking it up by id.
     */
    @NonNull
    public final RelativeLayout cell;

    @NonNull
    public final TextView chapterInfo;

    @NonNull
    public final LinearLayout chapterInfoContent;

    @NonNull
    public final ImageView icMineArrow;

    @NonNull
    public final CardView leftImage;

    @NonNull
    public final ImageView planImage;

    @NonNull
    public final TextView readFinishedDate;

    @NonNull
    public final ImageView readFinishedIcon;

    @NonNull
    public final TextView readTime;

    @NonNull
    public final TextView readingState;

    @NonNull
    public final TextView titleLabel;

    private ReadFinishedItemLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout cell, @NonNull TextView chapterInfo,
            @NonNull LinearLayout chapterInfoContent, @NonNull ImageView icMineArrow,
            @NonNull CardView leftImage, @NonNull ImageView planImage,
            @NonNull TextView readFinishedDate, @NonNull ImageView readFinishedIcon,
            @NonNull TextView readTime, @NonNull TextView readingState,
            @NonNull TextView titleLabel) {
        this.rootView = rootView;
        this.cell = cell;
        this.chapterInfo = chapterInfo;
        this.chapterInfoContent = chapterInfoContent;
        this.icMineArrow = icMineArrow;
        this.leftImage = leftImage;
        this.planImage = planImage;
        this.readFinishedDate = readFinishedDate;
        this.readFinishedIcon = readFinishedIcon;
        this.readTime = readTime;
        this.readingState = readingState;
        this.titleLabel = titleLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReadFinishedItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container layout params apply and the root stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadFinishedItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. If attachToParent is true, parent must be
        // non-null because addView is then called on it.
        View root = inflater.inflate(R.layout.read_finished_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReadFinishedItemLayoutBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing view; id then names it in the error.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a RelativeLayout throws
            // ClassCastException before any child is checked. The cell view therefore can never be
            // reported as missing.
            RelativeLayout cell = (RelativeLayout) rootView;

            // Lookups go chapter_info, chapter_info_content, ic_mine_arrow, left_image,
            // plan_image, read_finished_date, read_finished_icon, read_time, reading_state,
            // title_label. For example, if read_time and title_label are both absent, read_time is
            // named.
            id = R.id.chapter_info;
            TextView chapterInfo = ViewBindings.findChildViewById(rootView, id);
            if (chapterInfo == null) {
                break missingId;
            }

            id = R.id.chapter_info_content;
            LinearLayout chapterInfoContent = ViewBindings.findChildViewById(rootView, id);
            if (chapterInfoContent == null) {
                break missingId;
            }

            id = R.id.ic_mine_arrow;
            ImageView icMineArrow = ViewBindings.findChildViewById(rootView, id);
            if (icMineArrow == null) {
                break missingId;
            }

            id = R.id.left_image;
            // left_image must be a CardView, and plan_image below must be an ImageView. A view of
            // another type under either id throws ClassCastException on assignment.
            CardView leftImage = ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            id = R.id.plan_image;
            ImageView planImage = ViewBindings.findChildViewById(rootView, id);
            if (planImage == null) {
                break missingId;
            }

            id = R.id.read_finished_date;
            TextView readFinishedDate = ViewBindings.findChildViewById(rootView, id);
            if (readFinishedDate == null) {
                break missingId;
            }

            id = R.id.read_finished_icon;
            ImageView readFinishedIcon = ViewBindings.findChildViewById(rootView, id);
            if (readFinishedIcon == null) {
                break missingId;
            }

            id = R.id.read_time;
            TextView readTime = ViewBindings.findChildViewById(rootView, id);
            if (readTime == null) {
                break missingId;
            }

            id = R.id.reading_state;
            TextView readingState = ViewBindings.findChildViewById(rootView, id);
            if (readingState == null) {
                break missingId;
            }

            id = R.id.title_label;
            TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            // rootView and cell receive the same object, so changes made through either one affect
            // the same view.
            return new ReadFinishedItemLayoutBinding((RelativeLayout) rootView, cell, chapterInfo,
                    chapterInfoContent, icMineArrow, leftImage, planImage, readFinishedDate,
                    readFinishedIcon, readTime, readingState, titleLabel);
        }
        // getResourceName converts the id of the failed lookup into the readable name used in the
        // exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
