package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

/**
 * The type Main card day binding.
 */
public final class MainCardDayBinding implements ViewBinding {
    /**
     * Top view of main_card_day; all seven TextViews are looked up under it and are non-null once
     * built.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The Text china date.
     */
    @NonNull
    public final TextView textChinaDate;

    @NonNull
    /**
     * The Text color.
     */
    public final TextView textColor;

    @NonNull
    /**
     * The Text date.
     */
    public final TextView textDate;

    @NonNull
    /**
     * The Text festival.
     */
    public final TextView textFestival;

    @NonNull
    /**
     * The Text holiday.
     */
    public final TextView textHoliday;

    @NonNull
    /**
     * The Text solar terms.
     */
    public final TextView textSolarTerms;

    @NonNull
    /**
     * The Text week.
     */
    public final TextView textWeek;

    /**
     * Private; instances come only from bind, which supplies every argument non-null.
     */
    private MainCardDayBinding(@NonNull RelativeLayout rootView, @NonNull TextView textChinaDate,
                               @NonNull TextView textColor, @NonNull TextView textDate,
                               @NonNull TextView textFestival, @NonNull TextView textHoliday,
                               @NonNull TextView textSolarTerms, @NonNull TextView textWeek) {
        this.rootView = rootView;
        this.textChinaDate = textChinaDate;
        this.textColor = textColor;
        this.textDate = textDate;
        this.textFestival = textFestival;
        this.textHoliday = textHoliday;
        this.textSolarTerms = textSolarTerms;
        this.textWeek = textWeek;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate main card day binding.
     *
     * @param inflater the inflater
     * @return the main card day binding
     */
    @NonNull
    public static MainCardDayBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: no parent-derived layout params and nothing attached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate main card day binding.
     *
     * @param inflater  the inflater
     * @param parent    the parent
     * @param attachToRoot true to attach the view binding to the view hierarchy
     * @return the main card day binding
     */
    @NonNull
    public static MainCardDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToRoot) {
        // Always inflated unattached so the returned view is the layout root; attachment, if
        // asked, is done below.
        View root = inflater.inflate(R.layout.main_card_day, parent, false);
        if (attachToRoot) {
            // A null parent with attachToRoot true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind main card day binding.
     *
     * @param rootView the root view
     * @return the main card day binding
     */
    @NonNull
    public static MainCardDayBinding bind(@NonNull View rootView) {


        int id;
        // Seven lookups in field order; id tracks the current one so the exception reports only
        // the first missing view, even if later ones are missing too.
        missingId:
        {
            id = R.id.text_china_date;
            // A view with this ID that is not a TextView throws ClassCastException here rather
            // than the missing-view error.
            TextView textChinaDate = ViewBindings.findChildViewById(rootView, id);
            if (textChinaDate == null) {
                break missingId;
            }

            id = R.id.text_color;
            TextView textColor = ViewBindings.findChildViewById(rootView, id);
            if (textColor == null) {
                break missingId;
            }

            id = R.id.text_date;
            TextView textDate = ViewBindings.findChildViewById(rootView, id);
            if (textDate == null) {
                break missingId;
            }

            id = R.id.text_festival;
            TextView textFestival = ViewBindings.findChildViewById(rootView, id);
            if (textFestival == null) {
                break missingId;
            }

            id = R.id.text_holiday;
            TextView textHoliday = ViewBindings.findChildViewById(rootView, id);
            if (textHoliday == null) {
                break missingId;
            }

            id = R.id.text_solar_terms;
            TextView textSolarTerms = ViewBindings.findChildViewById(rootView, id);
            if (textSolarTerms == null) {
                break missingId;
            }

            id = R.id.text_week;
            TextView textWeek = ViewBindings.findChildViewById(rootView, id);
            if (textWeek == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; a mismatch throws ClassCastException only after
            // all seven lookups succeed.
            return new MainCardDayBinding((RelativeLayout) rootView, textChinaDate, textColor, textDate,
                    textFestival, textHoliday, textSolarTerms, textWeek);
        }

        // Reached only by break; the message is the fixed prefix plus the resource name of id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

    }
}
