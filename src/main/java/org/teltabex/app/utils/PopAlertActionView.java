/*
 * Builds AlertDialogs whose buttons and dismiss listener turn the user's action into exactly one
 * callback on the listener. Both alerts share a pattern: the positive button sets a one-element
 * flag before calling back, and the dismiss listener, which runs however the dialog closes
 * (including after OK), reports a cancel only while that flag is still unset. This order is what
 * keeps OK from also producing cancelActionClick. A null listener is allowed and receives nothing.
 */
package org.teltabex.app.utils;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

/**
 * Confirmation and text-input alerts that report the user's choice to an AlertActionListener.
 */
public class PopAlertActionView {

    /**
     * Shows a title and a message with an OK and a cancel button; OK calls okActionClick and
     * cancel (or dismissing the alert) calls cancelActionClick. An empty cancel title leaves out the
     * cancel button.
     */
    public static void alertAction(Context context, String title, String message, String okTitle,
                                   String cancelTitle, AlertActionListener listener) {
        // A one-element array is used because the lambdas can only capture effectively final
        // locals, yet they must write the flag.
        final boolean[] answered = {false};
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okTitle, (dialog, which) -> {
                    answered[0] = true;
                    if (listener != null) {
                        listener.okActionClick();
                    }
                });
        if (!TextUtils.isEmpty(cancelTitle)) {
            // A null click handler is enough here: the dialog closes itself, and the dismiss
            // listener then reports the cancel.
            builder.setNegativeButton(cancelTitle, null);
        }
        builder.setOnDismissListener(dialog -> {
            if (!answered[0] && listener != null) {
                listener.cancelActionClick();
            }
        });
        // show returns at once; the callbacks run later on the main thread when the user acts.
        builder.show();
    }

    /**
     * Asks for a line of text; OK passes the text to textFieldValue.
     */
    public static void showTextFieldAlert(Context context, String title, String message, String okTitle,
                                          String cancelTitle, AlertActionListener listener) {
        // This passes the message as the hint and an empty starting text. The overload below then
        // leaves the message out of the dialog because it equals the hint, so the prompt appears
        // only inside the empty field.
        showTextFieldAlert(context, title, message, "", message, okTitle, cancelTitle, listener);
    }

    /**
     * Asks for a line of text, starting from text and showing hint while it is empty; OK passes the
     * trimmed text to textFieldValue, cancel (or dismissing the alert) calls cancelActionClick.
     */
    public static void showTextFieldAlert(Context context, String title, String message, String text,
                                          String hint, String okTitle, String cancelTitle,
                                          AlertActionListener listener) {
        EditText editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setHint(hint);
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
            // Places the cursor after the prefilled text, so typing continues from its end.
            editText.setSelection(text.length());
        }
        // Converts 20 dp to pixels for the current density; for example, density 3 gives 60 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
        // The field is wrapped in a container so the side padding applies around it inside the
        // dialog.
        FrameLayout container = new FrameLayout(context);
        container.setPadding(padding, 0, padding, 0);
        container.addView(editText);

        final boolean[] answered = {false};
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(container)
                .setPositiveButton(okTitle, (dialog, which) -> {
                    answered[0] = true;
                    if (listener != null) {
                        // The text is read when OK is clicked, so it holds what the user typed.
                        // Trimming means whitespace-only input arrives as "".
                        listener.textFieldValue(editText.getText().toString().trim());
                    }
                });
        if (!TextUtils.isEmpty(message) && !TextUtils.equals(message, hint)) {
            builder.setMessage(message);
        }
        if (!TextUtils.isEmpty(cancelTitle)) {
            builder.setNegativeButton(cancelTitle, null);
        }
        builder.setOnDismissListener(dialog -> {
            if (!answered[0] && listener != null) {
                listener.cancelActionClick();
            }
        });
        builder.show();
    }
}
