package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

/**
 * The type Main card daily binding.
 */
public final class MainCardDailyBinding implements ViewBinding {
    /**
     * Top view of main_card_daily; the four Button fields are looked up under it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The Textview calendar.
     */
    @NonNull
    public final Button textviewCalendar;

    @NonNull
    /**
     * The Textview daily.
     */
    public final Button textviewDaily;

    @NonNull
    /**
     * The Textview lection.
     */
    public final Button textviewLection;

    @NonNull
    /**
     * The Textview pray.
     */
    public final Button textviewPray;

    private MainCardDailyBinding(@NonNull LinearLayout rootView, @NonNull Button textviewCalendar,
                                 @NonNull Button textviewDaily, @NonNull Button textviewLection,
                                 @NonNull Button textviewPray) {
        this.rootView = rootView;
        this.textviewCalendar = textviewCalendar;
        this.textviewDaily = textviewDaily;
        this.textviewLection = textviewLection;
        this.textviewPray = textviewPray;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate main card daily binding.
     *
     * @param inflater the inflater
     * @return the main card daily binding
     */
    @NonNull
    public static MainCardDailyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: no parent-derived layout params, and nothing is attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate main card daily binding.
     *
     * @param inflater  the inflater
     * @param parent    the parent
     * @param attachToRoot true to attach the view binding to the view hierarchy
     * @return the main card daily binding
     */
    @NonNull
    public static MainCardDailyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToRoot) {
        // attachToRoot false is passed even when attaching, so inflate returns the layout root
        // rather than parent.
        View root = inflater.inflate(R.layout.main_card_daily, parent, false);
        if (attachToRoot) {
            // attachToRoot with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind main card daily binding.
     *
     * @param rootView the root view
     * @return the main card daily binding
     */
    @NonNull
    public static MainCardDailyBinding bind(@NonNull View rootView) {


        int id;
        // Each lookup first stores its ID, so after break id names the first absent button in the
        // order calendar, daily, lection, pray.
        missingId:
        {
            id = R.id.textview_calendar;
            // Declared as Button; a view with this ID that is not a Button throws
            // ClassCastException here.
            Button textviewCalendar = ViewBindings.findChildViewById(rootView, id);
            if (textviewCalendar == null) {
                break missingId;
            }

            id = R.id.textview_daily;
            Button textviewDaily = ViewBindings.findChildViewById(rootView, id);
            if (textviewDaily == null) {
                break missingId;
            }

            id = R.id.textview_lection;
            Button textviewLection = ViewBindings.findChildViewById(rootView, id);
            if (textviewLection == null) {
                break missingId;
            }

            id = R.id.textview_pray;
            Button textviewPray = ViewBindings.findChildViewById(rootView, id);
            if (textviewPray == null) {
                break missingId;
            }

            // The LinearLayout cast runs only once all four buttons are found.
            return new MainCardDailyBinding((LinearLayout) rootView, textviewCalendar, textviewDaily,
                    textviewLection, textviewPray);
        }

        // A missing view surfaces as NullPointerException with the resource name of id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

    }
}
