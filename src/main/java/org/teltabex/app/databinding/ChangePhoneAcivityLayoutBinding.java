/*
 * Holds typed references to the views of the change_phone_acivity_layout layout: a LinearLayout
 * root containing two EditText fields, a Toolbar, an ImageView and five TextViews. Either inflate
 * overload builds the view tree and passes it to bind. bind looks up each child by ID in a fixed
 * order and either builds the instance or throws, naming the first ID it could not find. Every
 * field is final and set once by the private constructor, so a binding always refers to the one
 * tree it was bound to.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

/**
 * A layout inflater and binding class for the layout file
 * {@code R.layout.change_phone_acivity_layout}.
 * <p>
 * This class contains a method to inflate the layout into a {@link View} object, as well as a
 * method to bind the view binding class to the inflated view.
 * <p>
 * It also contains a field for each view with an ID in the layout file.
 */
@SuppressWarnings("unused")
public final class ChangePhoneAcivityLayoutBinding implements ViewBinding {
    /**
     * This is the same object that was passed to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText bottomText;

    @NonNull
    public final TextView button;

    @NonNull
    public final TextView gotoPassword;

    @NonNull
    public final TextView inputTitle;

    @NonNull
    public final ImageView passwordToggle;

    @NonNull
    public final TextView sendCode;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final EditText topText;

    @NonNull
    public final TextView typeTitle;


    /**
     * The constructor is private, so instances come only from bind, which calls it after every
     * lookup has succeeded.
     */
    private ChangePhoneAcivityLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull EditText bottomText, @NonNull TextView button, @NonNull TextView gotoPassword,
            @NonNull TextView inputTitle, @NonNull ImageView passwordToggle,
            @NonNull TextView sendCode, @NonNull Toolbar toolbar, @NonNull EditText topText,
            @NonNull TextView typeTitle) {
        this.rootView = rootView;
        this.bottomText = bottomText;
        this.button = button;
        this.gotoPassword = gotoPassword;
        this.inputTitle = inputTitle;
        this.passwordToggle = passwordToggle;
        this.sendCode = sendCode;
        this.toolbar = toolbar;
        this.topText = topText;
        this.typeTitle = typeTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached anywhere and gets no layout params from
     * a parent.
     */
    @NonNull
    public static ChangePhoneAcivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChangePhoneAcivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is always done separately below, not by the inflater.
        View root = inflater.inflate(R.layout.change_phone_acivity_layout, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChangePhoneAcivityLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block and skips the return, so control reaches the
        // throw with id still holding the ID that failed.
        missingId: {
            // Lookups stop at the first miss, so if both bottom_text and top_text were absent,
            // only bottom_text would be reported.
            id = R.id.bottom_text;
            EditText bottomText = ViewBindings.findChildViewById(rootView, id);
            if (bottomText == null) {
                break missingId;
            }

            id = R.id.button;
            TextView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.goto_password;
            TextView gotoPassword = ViewBindings.findChildViewById(rootView, id);
            if (gotoPassword == null) {
                break missingId;
            }

            id = R.id.input_title;
            TextView inputTitle = ViewBindings.findChildViewById(rootView, id);
            if (inputTitle == null) {
                break missingId;
            }

            id = R.id.password_toggle;
            ImageView passwordToggle = ViewBindings.findChildViewById(rootView, id);
            if (passwordToggle == null) {
                break missingId;
            }

            id = R.id.send_code;
            TextView sendCode = ViewBindings.findChildViewById(rootView, id);
            if (sendCode == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.top_text;
            EditText topText = ViewBindings.findChildViewById(rootView, id);
            if (topText == null) {
                break missingId;
            }

            id = R.id.type_title;
            TextView typeTitle = ViewBindings.findChildViewById(rootView, id);
            if (typeTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout, even when
            // every child was found.
            return new ChangePhoneAcivityLayoutBinding((LinearLayout) rootView, bottomText, button,
                    gotoPassword, inputTitle, passwordToggle, sendCode, toolbar, topText, typeTitle
            );
        }
        // getResourceName turns the numeric ID into a readable package:type/entry name. For
        // example, if the password toggle were missing, the message would end in
        // id/password_toggle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
