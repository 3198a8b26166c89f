/*
 * Binds the live_playback_control_view layout, rooted in a FrameLayout, to thirteen typed
 * children, several of which come in pairs such as btnCast and btnCastLand. inflate creates the
 * tree and passes its root to bind. bind checks each id in turn and throws a NullPointerException
 * naming the first absent id; otherwise it passes every view to the private constructor, so all
 * fields are non-null once a binding exists.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class LivePlaybackControlViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton btnCast;

    @NonNull
    public final ImageButton btnCastLand;

    @NonNull
    public final ImageButton btnPayVote;

    @NonNull
    public final ImageButton btnPayVoteLand;

    @NonNull
    public final ImageButton btnRotate;

    @NonNull
    public final ImageButton btnRotateLand;

    @NonNull
    public final ImageButton btnShoppingCart;

    @NonNull
    public final ImageButton btnShoppingCartLand;

    @NonNull
    public final RelativeLayout definitionLayout;

    /**
     * layoutControlLand is a LinearLayout while layoutControlPort below is a RelativeLayout. If
     * the layout swapped those two element types, both casts in bind would fail with
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout layoutControlLand;

    @NonNull
    public final RelativeLayout layoutControlPort;

    /**
     * Located through the platform id android.R.id.list rather than an app id, so the layout must
     * declare its list with that framework id.
     */
    @NonNull
    public final ListView list;

    @NonNull
    public final EditText textThoughtSendLand;

    /**
     * Only bind calls this, passing views already checked for null. Eight of the parameters share
     * the ImageButton type, so a wrong argument order would compile and bind the wrong buttons.
     */
    private LivePlaybackControlViewBinding(@NonNull FrameLayout rootView,
            @NonNull ImageButton btnCast, @NonNull ImageButton btnCastLand,
            @NonNull ImageButton btnPayVote, @NonNull ImageButton btnPayVoteLand,
            @NonNull ImageButton btnRotate, @NonNull ImageButton btnRotateLand,
            @NonNull ImageButton btnShoppingCart, @NonNull ImageButton btnShoppingCartLand,
            @NonNull RelativeLayout definitionLayout, @NonNull LinearLayout layoutControlLand,
            @NonNull RelativeLayout layoutControlPort, @NonNull ListView list,
            @NonNull EditText textThoughtSendLand) {
        this.rootView = rootView;
        this.btnCast = btnCast;
        this.btnCastLand = btnCastLand;
        this.btnPayVote = btnPayVote;
        this.btnPayVoteLand = btnPayVoteLand;
        this.btnRotate = btnRotate;
        this.btnRotateLand = btnRotateLand;
        this.btnShoppingCart = btnShoppingCart;
        this.btnShoppingCartLand = btnShoppingCartLand;
        this.definitionLayout = definitionLayout;
        this.layoutControlLand = layoutControlLand;
        this.layoutControlPort = layoutControlPort;
        this.list = list;
        this.textThoughtSendLand = textThoughtSendLand;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LivePlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's layout_ attributes cannot become layout params, and the view
        // is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LivePlaybackControlViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false gives the root layout params from that parent while
        // inflate still returns the layout's own root, which bind needs.
        View root = inflater.inflate(R.layout.live_playback_control_view, parent, false);
        // A true attachToParent needs a non-null parent; with null, addView throws
        // NullPointerException, and on success the root is attached before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LivePlaybackControlViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A break carries id out of the block still holding the id that failed. Order matters: if
        // btn_pay_vote and list were both absent, btn_pay_vote is checked first and is the one
        // named.
        missingId: {
            id = R.id.btn_cast;
            ImageButton btnCast = ViewBindings.findChildViewById(rootView, id);
            if (btnCast == null) {
                break missingId;
            }

            id = R.id.btn_cast_land;
            // A view under this id of a type other than ImageButton fails with ClassCastException
            // here rather than being reported as missing.
            ImageButton btnCastLand = ViewBindings.findChildViewById(rootView, id);
            if (btnCastLand == null) {
                break missingId;
            }

            id = R.id.btn_pay_vote;
            ImageButton btnPayVote = ViewBindings.findChildViewById(rootView, id);
            if (btnPayVote == null) {
                break missingId;
            }

            id = R.id.btn_pay_vote_land;
            ImageButton btnPayVoteLand = ViewBindings.findChildViewById(rootView, id);
            if (btnPayVoteLand == null) {
                break missingId;
            }

            id = R.id.btn_rotate;
            ImageButton btnRotate = ViewBindings.findChildViewById(rootView, id);
            if (btnRotate == null) {
                break missingId;
            }

            id = R.id.btn_rotate_land;
            ImageButton btnRotateLand = ViewBindings.findChildViewById(rootView, id);
            if (btnRotateLand == null) {
                break missingId;
            }

            id = R.id.btn_shopping_cart;
            ImageButton btnShoppingCart = ViewBindings.findChildViewById(rootView, id);
            if (btnShoppingCart == null) {
                break missingId;
            }

            id = R.id.btn_shopping_cart_land;
            ImageButton btnShoppingCartLand = ViewBindings.findChildViewById(rootView, id);
            if (btnShoppingCartLand == null) {
                break missingId;
            }

            id = R.id.definition_layout;
            RelativeLayout definitionLayout = ViewBindings.findChildViewById(rootView, id);
            if (definitionLayout == null) {
                break missingId;
            }

            id = R.id.layout_control_land;
            LinearLayout layoutControlLand = ViewBindings.findChildViewById(rootView, id);
            if (layoutControlLand == null) {
                break missingId;
            }

            id = R.id.layout_control_port;
            RelativeLayout layoutControlPort = ViewBindings.findChildViewById(rootView, id);
            if (layoutControlPort == null) {
                break missingId;
            }

            // The one platform id in this bind; every other lookup uses the app's own R class.
            id = android.R.id.list;
            ListView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.text_thought_send_land;
            EditText textThoughtSendLand = ViewBindings.findChildViewById(rootView, id);
            if (textThoughtSendLand == null) {
                break missingId;
            }

            // Only reached once all thirteen lookups found a view. A root that is not a
            // FrameLayout throws ClassCastException at this cast.
            return new LivePlaybackControlViewBinding((FrameLayout) rootView, btnCast, btnCastLand,
                    btnPayVote, btnPayVoteLand, btnRotate, btnRotateLand, btnShoppingCart,
                    btnShoppingCartLand, definitionLayout, layoutControlLand, layoutControlPort,
                    list, textThoughtSendLand);
        }
        // The message ends in the failing id's resource name; for btn_cast it would finish with
        // :id/btn_cast after the app package.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
