/*
 * Binds the proxy_notification_view layout: a CardView root with title, message and action text
 * views. inflate creates the tree and hands it to bind. bind finds the three text views by id and
 * throws if any is missing. The root card is exposed twice, as getRoot and as
 * proxyNotificationView, and both refer to the same object.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class ProxyNotificationViewBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView actionBtn;

    @NonNull
    public final TextView alertMessage;

    @NonNull
    public final TextView alertTitle;

    @NonNull
    public final CardView proxyNotificationView;

    private ProxyNotificationViewBinding(@NonNull CardView rootView, @NonNull TextView actionBtn,
            @NonNull TextView alertMessage, @NonNull TextView alertTitle,
            @NonNull CardView proxyNotificationView) {
        this.rootView = rootView;
        this.actionBtn = actionBtn;
        this.alertMessage = alertMessage;
        this.alertTitle = alertTitle;
        this.proxyNotificationView = proxyNotificationView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ProxyNotificationViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProxyNotificationViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. When attachToParent is true it must be
        // non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.proxy_notification_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProxyNotificationViewBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing view; id then names it in the error.
        int id;
        // The lookups go action button, then message, then title. Only these three can be reported
        // as missing.
        missingId: {
            id = R.id.action_btn;
            TextView actionBtn = ViewBindings.findChildViewById(rootView, id);
            if (actionBtn == null) {
                break missingId;
            }

            id = R.id.alert_message;
            TextView alertMessage = ViewBindings.findChildViewById(rootView, id);
            if (alertMessage == null) {
                break missingId;
            }

            id = R.id.alert_title;
            TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
            if (alertTitle == null) {
                break missingId;
            }

            // The root itself serves as proxyNotificationView, so it needs no lookup and can never
            // be the missing id. A root that is not a CardView throws ClassCastException here.
            CardView proxyNotificationView = (CardView) rootView;

            return new ProxyNotificationViewBinding((CardView) rootView, actionBtn, alertMessage,
                    alertTitle, proxyNotificationView);
        }
        // getResourceName converts the last id tried into the readable name put in the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
