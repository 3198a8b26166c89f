/*
 * Inflates or wraps the live_input_text_bar_layout view tree and keeps typed references to its
 * five child views, so callers reach them without repeated lookups. Both inflate overloads hand
 * the new root to bind. bind resolves every id in a fixed order and either builds the binding or
 * throws, naming the first id it could not find. Instances come only from bind, so once one exists
 * every public field is non-null and never changes.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class LiveInputTextBarLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView buttonSend;

    @NonNull
    public final TextView cell;

    @NonNull
    public final RelativeLayout inputBack;

    @NonNull
    public final EditText inputText;

    @NonNull
    public final TextView tiplabel;

    /**
     * Private so that bind is the only caller, and it passes views that have already been checked
     * for null.
     */
    private LiveInputTextBarLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonSend,
            @NonNull TextView cell, @NonNull RelativeLayout inputBack, @NonNull EditText inputText,
            @NonNull TextView tiplabel) {
        this.rootView = rootView;
        this.buttonSend = buttonSend;
        this.cell = cell;
        this.inputBack = inputBack;
        this.inputText = inputText;
        this.tiplabel = tiplabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveInputTextBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root
        // element's layout_ attributes are not applied, and the result is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveInputTextBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the parent generate layout params for the root while
        // inflate still returns the layout's own root, which is what bind needs; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.live_input_text_bar_layout, parent, false);
        // A true attachToParent requires a non-null parent; with null, addView is called on null
        // and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveInputTextBarLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.button_send;
            TextView buttonSend = ViewBindings.findChildViewById(rootView, id);
            if (buttonSend == null) {
                break missingId;
            }

            id = R.id.cell;
            TextView cell = ViewBindings.findChildViewById(rootView, id);
            if (cell == null) {
                break missingId;
            }

            id = R.id.input_back;
            RelativeLayout inputBack = ViewBindings.findChildViewById(rootView, id);
            if (inputBack == null) {
                break missingId;
            }

            id = R.id.input_text;
            EditText inputText = ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }

            id = R.id.tiplabel;
            TextView tiplabel = ViewBindings.findChildViewById(rootView, id);
            if (tiplabel == null) {
                break missingId;
            }

            return new LiveInputTextBarLayoutBinding((LinearLayout) rootView, buttonSend, cell,
                    inputBack, inputText, tiplabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
