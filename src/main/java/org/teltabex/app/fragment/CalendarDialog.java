/*
 * Shows one day's liturgical details in a dialog and hands that date back to a listener when the
 * user confirms. newInstance stores a "yyyy-MM-dd" string in the fragment arguments. onCreate
 * parses it into selDate, which otherwise stays at the current time set by the constructor.
 * onCreateDialog inflates the layout, fills it from LiturgicHelper.getDayContent and builds the
 * OK/Cancel AlertDialog. Pressing OK sets mDayClicked, and onDismiss then calls the listener with
 * selDate.
 */
package org.teltabex.app.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.database.LiturgicHelper;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.utils.SettingsStoreUtils;

public class CalendarDialog extends DialogFragment {
    public static final String ARG_DATE = "date";
    /**
     * Pattern shared by the string given to newInstance and the parse in onCreate, for example
     * "2024-03-31" becomes midnight of that day in the default time zone.
     */
    public static final DateFormat FORMATTER = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Starts as the construction time and is replaced only when the argument parses; the detail
     * text and the listener callback both read it.
     */
    private Date selDate;
    private TextView mTextDetail;
    /**
     * Plain field set through setCalendarDialogListener; it is not stored in the arguments Bundle.
     */
    private CalendarDialogListener mListener = null;
    /// set when the OK button is pressed; the listener is notified when the dialog is dismissed.
    private boolean mDayClicked = false;

    public CalendarDialog() {
        // Required empty public constructor
        this.selDate = new Date();
    }

    /**
     * Use this factory method to create a new instance of this dialog.
     * @param dateStr : a string in the format "yyyy-MM-dd"
     * @return A new instance of fragment
     */
    public static CalendarDialog newInstance(String dateStr) {
        CalendarDialog fragment = new CalendarDialog();
        Bundle args = new Bundle();
        args.putString(ARG_DATE, dateStr);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCalendarDialogListener(CalendarDialogListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            String dateStr = getArguments().getString(ARG_DATE);
            // If parsing throws, the exception is swallowed and selDate keeps the time set by the
            // constructor.
            if (dateStr != "") {
                try {
                    selDate = FORMATTER.parse(dateStr);
                }catch (Exception e){}
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with no parent because the AlertDialog attaches the view itself through
        // setView.
        final View view = inflater.inflate(R.layout.activity_calendar, null);

        mTextDetail = view.findViewById(R.id.text_detail);
        // Runs after mTextDetail is assigned, so the text is filled before the dialog is shown;
        // updateDetailText also checks both values for null.
        updateDetailText();

        // Colors the whole label, from index 0 to its length, with the title color; the flags
        // argument is 0.
        SpannableString korean_ok = new SpannableString(getString(R.string.alert_dialog_ok));
        korean_ok.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.new_title_color)),0,korean_ok.length(),0);
        SpannableString korean_cancel = new SpannableString(getString(android.R.string.cancel));
        korean_cancel.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.new_title_color)),0,korean_cancel.length(),0);

        final AlertDialog dialog =  new AlertDialog.Builder(requireContext())
                // Add action buttons
                .setView(view)
                .setPositiveButton(korean_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The flag must be set before dismiss(), because dismissing runs
                        // onDismiss, which reads it to decide whether to notify.
                        mDayClicked = true;
                        dismiss();
                    }
                })
                .setNegativeButton(korean_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Cancel leaves mDayClicked false, so the later onDismiss does not call
                        // the listener.
                        onCancel(dialog);
                    }
                })
                .create();

        // The dialog buttons can only be fetched once the dialog is showing, so the color override
        // waits for onShow. In the day theme both labels turn black; in the night theme they keep
        // the span color.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
               Button positive =  dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button negative =  dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (!SettingsStoreUtils.isNightTheme(AppContext.getInstance())){
                    positive.setTextColor(DrawableTintColor.getColor(R.color.bg_black));
                    negative.setTextColor(DrawableTintColor.getColor(R.color.bg_black));
                }

            }
        });
        return dialog;
    }

    private void updateDetailText() {
        // When no day info exists for selDate, the view keeps its layout text.
        LiturgicHelper.DayInfo dayInfo = LiturgicHelper.getDayContent(selDate);
        if (dayInfo != null && mTextDetail != null)
            mTextDetail.setText(Html.fromHtml(dayInfo.toHtml()));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only the OK path reaches this call; mListener is used without a null check here.
        if (mDayClicked)
            mListener.onDismiss(selDate);
        super.onDismiss(dialog);
    }

    /**
     * Receives the confirmed date; it is called from the dialog's dismiss, not from the button
     * click itself.
     */
    public interface CalendarDialogListener {
        void onDismiss(Date newDate);
    }
}
