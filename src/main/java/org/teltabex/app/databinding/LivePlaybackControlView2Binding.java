/*
 * Binds the live_playback_control_view2 layout, whose root is a FrameLayout, to 29 typed child
 * fields: buttons, labels, image views, a list, a time bar and nested layouts. The inflate
 * overloads create the tree and pass its root to bind. bind looks up each id in a fixed order and
 * stops at the first absent one, reporting it by resource name in a NullPointerException.
 * Otherwise it hands all 29 views to the private constructor, so every field is non-null and final
 * for the life of a binding.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import org.teltabex.app.R;

public final class LivePlaybackControlView2Binding implements ViewBinding {
    /**
     * Exposed only through getRoot; bind casts the root to FrameLayout, so the layout's outer
     * element must be a FrameLayout or a subclass.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton btnCast;

    @NonNull
    public final ImageButton btnGoBack;

    @NonNull
    public final ImageButton btnRotate;

    @NonNull
    public final ImageButton btnShareLive;

    @NonNull
    public final LinearLayout changeOrientation;

    @NonNull
    public final TextView changeStream;

    @NonNull
    public final RelativeLayout definitionLayout;

    @NonNull
    public final ImageButton exoFfwd;

    @NonNull
    public final ImageButton exoPause;

    @NonNull
    public final ImageButton exoPlay;

    @NonNull
    public final TextView exoPosition;

    /**
     * Typed as the ExoPlayer UI DefaultTimeBar, so the view carrying exo_progress must be that
     * class or a subclass, or bind throws ClassCastException at its lookup.
     */
    @NonNull
    public final DefaultTimeBar exoProgress;

    @NonNull
    public final ImageButton exoRew;

    @NonNull
    public final TextView fit;

    @NonNull
    public final ImageView img;

    @NonNull
    public final ImageView infoV;

    @NonNull
    public final TextView inputV;

    /**
     * Declared as plain View, so a widget of any type with the invisible_view id satisfies the
     * lookup.
     */
    @NonNull
    public final View invisibleView;

    @NonNull
    public final TextView jiemu;

    @NonNull
    public final RelativeLayout layoutControlPort;

    /**
     * Unlike every other field, this one is found through the platform id android.R.id.list, not
     * an app id, so the layout must use that framework id for its list.
     */
    @NonNull
    public final ListView list;

    @NonNull
    public final TextView playTitleC;

    @NonNull
    public final LinearLayout playToolBarLamb;

    @NonNull
    public final TextView rate;

    @NonNull
    public final ImageView shangV;

    @NonNull
    public final ImageView shareV;

    /**
     * LinearLayoutCompat is the AppCompat class and does not extend LinearLayout, so a plain
     * LinearLayout under super_tool would fail the cast in bind.
     */
    @NonNull
    public final LinearLayoutCompat superTool;

    @NonNull
    public final TextView timeProgressLabel;

    @NonNull
    public final TextView title;

    /**
     * bind passes the views in field declaration order; adding a view means changing the field,
     * this parameter list, the assignments and the bind call together, or arguments of the same
     * type can silently land in the wrong field.
     */
    private LivePlaybackControlView2Binding(@NonNull FrameLayout rootView,
            @NonNull ImageButton btnCast, @NonNull ImageButton btnGoBack,
            @NonNull ImageButton btnRotate, @NonNull ImageButton btnShareLive,
            @NonNull LinearLayout changeOrientation, @NonNull TextView changeStream,
            @NonNull RelativeLayout definitionLayout, @NonNull ImageButton exoFfwd,
            @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay,
            @NonNull TextView exoPosition, @NonNull DefaultTimeBar exoProgress,
            @NonNull ImageButton exoRew, @NonNull TextView fit, @NonNull ImageView img,
            @NonNull ImageView infoV, @NonNull TextView inputV, @NonNull View invisibleView,
            @NonNull TextView jiemu, @NonNull RelativeLayout layoutControlPort, @NonNull ListView list,
            @NonNull TextView playTitleC, @NonNull LinearLayout playToolBarLamb, @NonNull TextView rate,
            @NonNull ImageView shangV, @NonNull ImageView shareV, @NonNull LinearLayoutCompat superTool,
            @NonNull TextView timeProgressLabel, @NonNull TextView title) {
        this.rootView = rootView;
        this.btnCast = btnCast;
        this.btnGoBack = btnGoBack;
        this.btnRotate = btnRotate;
        this.btnShareLive = btnShareLive;
        this.changeOrientation = changeOrientation;
        this.changeStream = changeStream;
        this.definitionLayout = definitionLayout;
        this.exoFfwd = exoFfwd;
        this.exoPause = exoPause;
        this.exoPlay = exoPlay;
        this.exoPosition = exoPosition;
        this.exoProgress = exoProgress;
        this.exoRew = exoRew;
        this.fit = fit;
        this.img = img;
        this.infoV = infoV;
        this.inputV = inputV;
        this.invisibleView = invisibleView;
        this.jiemu = jiemu;
        this.layoutControlPort = layoutControlPort;
        this.list = list;
        this.playTitleC = playTitleC;
        this.playToolBarLamb = playToolBarLamb;
        this.rate = rate;
        this.shangV = shangV;
        this.shareV = shareV;
        this.superTool = superTool;
        this.timeProgressLabel = timeProgressLabel;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // The override narrows ViewBinding's View return type to FrameLayout, so callers can use
        // FrameLayout methods on the root without casting.
        return rootView;
    }

    @NonNull
    public static LivePlaybackControlView2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout params from the root's layout_ attributes are not
        // applied and the view is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LivePlaybackControlView2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with false so it can supply layout params while inflate still
        // returns this layout's own root; attaching happens in the next step.
        View root = inflater.inflate(R.layout.live_playback_control_view2, parent, false);
        // attachToParent true requires a non-null parent, otherwise addView is invoked on null and
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if an id is missing the root is already attached to the
        // parent when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static LivePlaybackControlView2Binding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each break leaves this block with id still holding the id that failed, because id is
        // declared outside it. The lookups run in a fixed order, so if btn_cast and title were
        // both absent the message would name btn_cast, the first one checked.
        missingId: {
            id = R.id.btn_cast;
            ImageButton btnCast = ViewBindings.findChildViewById(rootView, id);
            if (btnCast == null) {
                break missingId;
            }

            id = R.id.btn_go_back;
            ImageButton btnGoBack = ViewBindings.findChildViewById(rootView, id);
            if (btnGoBack == null) {
                break missingId;
            }

            id = R.id.btn_rotate;
            ImageButton btnRotate = ViewBindings.findChildViewById(rootView, id);
            if (btnRotate == null) {
                break missingId;
            }

            id = R.id.btn_share_live;
            ImageButton btnShareLive = ViewBindings.findChildViewById(rootView, id);
            if (btnShareLive == null) {
                break missingId;
            }

            id = R.id.change_orientation;
            LinearLayout changeOrientation = ViewBindings.findChildViewById(rootView, id);
            if (changeOrientation == null) {
                break missingId;
            }

            id = R.id.change_stream;
            TextView changeStream = ViewBindings.findChildViewById(rootView, id);
            if (changeStream == null) {
                break missingId;
            }

            id = R.id.definition_layout;
            RelativeLayout definitionLayout = ViewBindings.findChildViewById(rootView, id);
            if (definitionLayout == null) {
                break missingId;
            }

            id = R.id.exo_ffwd;
            ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, id);
            if (exoFfwd == null) {
                break missingId;
            }

            id = R.id.exo_pause;
            ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
            if (exoPause == null) {
                break missingId;
            }

            id = R.id.exo_play;
            ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
            if (exoPlay == null) {
                break missingId;
            }

            id = R.id.exo_position;
            TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
            if (exoPosition == null) {
                break missingId;
            }

            id = R.id.exo_progress;
            // The assignment's type decides the cast inside findChildViewById; a view of another
            // class under exo_progress throws ClassCastException here instead of taking the
            // missing-view path.
            DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
            if (exoProgress == null) {
                break missingId;
            }

            id = R.id.exo_rew;
            ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
            if (exoRew == null) {
                break missingId;
            }

            id = R.id.fit;
            TextView fit = ViewBindings.findChildViewById(rootView, id);
            if (fit == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.info_v;
            ImageView infoV = ViewBindings.findChildViewById(rootView, id);
            if (infoV == null) {
                break missingId;
            }

            id = R.id.input_v;
            TextView inputV = ViewBindings.findChildViewById(rootView, id);
            if (inputV == null) {
                break missingId;
            }

            id = R.id.invisible_view;
            View invisibleView = ViewBindings.findChildViewById(rootView, id);
            if (invisibleView == null) {
                break missingId;
            }

            id = R.id.jiemu;
            TextView jiemu = ViewBindings.findChildViewById(rootView, id);
            if (jiemu == null) {
                break missingId;
            }

            id = R.id.layout_control_port;
            RelativeLayout layoutControlPort = ViewBindings.findChildViewById(rootView, id);
            if (layoutControlPort == null) {
                break missingId;
            }

            // The framework id, so the list must be declared with android's own list id in the
            // layout; an app-defined id named list would not match.
            id = android.R.id.list;
            ListView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.play_title_c;
            TextView playTitleC = ViewBindings.findChildViewById(rootView, id);
            if (playTitleC == null) {
                break missingId;
            }

            id = R.id.play_tool_bar_lamb;
            LinearLayout playToolBarLamb = ViewBindings.findChildViewById(rootView, id);
            if (playToolBarLamb == null) {
                break missingId;
            }

            id = R.id.rate;
            TextView rate = ViewBindings.findChildViewById(rootView, id);
            if (rate == null) {
                break missingId;
            }

            id = R.id.shang_v;
            ImageView shangV = ViewBindings.findChildViewById(rootView, id);
            if (shangV == null) {
                break missingId;
            }

            id = R.id.share_v;
            ImageView shareV = ViewBindings.findChildViewById(rootView, id);
            if (shareV == null) {
                break missingId;
            }

            id = R.id.super_tool;
            LinearLayoutCompat superTool = ViewBindings.findChildViewById(rootView, id);
            if (superTool == null) {
                break missingId;
            }

            id = R.id.time_progress_label;
            TextView timeProgressLabel = ViewBindings.findChildViewById(rootView, id);
            if (timeProgressLabel == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all 29 lookups succeeded. The root cast comes last, so a root of
            // the wrong type surfaces as ClassCastException only after every child was found.
            return new LivePlaybackControlView2Binding((FrameLayout) rootView, btnCast, btnGoBack,
                    btnRotate, btnShareLive, changeOrientation, changeStream, definitionLayout,
                    exoFfwd, exoPause, exoPlay, exoPosition, exoProgress, exoRew, fit, img, infoV,
                    inputV, invisibleView, jiemu, layoutControlPort, list, playTitleC,
                    playToolBarLamb, rate, shangV, shareV, superTool, timeProgressLabel, title);
        }
        // The label and this local share the name missingId, which Java allows because labels and
        // variables live in separate namespaces. getResourceName turns the saved id into its
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here rather than returning null means a caller never holds a binding with an
        // absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
