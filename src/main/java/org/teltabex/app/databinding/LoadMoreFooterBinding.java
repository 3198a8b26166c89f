package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

/**
 * The type Load more footer binding.
 */
public final class LoadMoreFooterBinding implements ViewBinding {
    /**
     * Same object as loadMoreFooter; getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The Load more footer.
     */
    @NonNull
    public final RelativeLayout loadMoreFooter;

    @NonNull
    /**
     * The Load more progress bar.
     */
    public final ProgressBar loadMoreProgressBar;

    @NonNull
    /**
     * The No more text view.
     */
    public final TextView noMoreTextView;

    private LoadMoreFooterBinding(@NonNull RelativeLayout rootView,
                                  @NonNull RelativeLayout loadMoreFooter, @NonNull ProgressBar loadMoreProgressBar,
                                  @NonNull TextView noMoreTextView) {
        this.rootView = rootView;
        this.loadMoreFooter = loadMoreFooter;
        this.loadMoreProgressBar = loadMoreProgressBar;
        this.noMoreTextView = noMoreTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate load more footer binding.
     *
     * @param inflater the inflater
     * @return the load more footer binding
     */
    @NonNull
    public static LoadMoreFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate load more footer binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent  the attached to parent
     * @return the load more footer binding
     */
    @NonNull
    public static LoadMoreFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the layout root; parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.load_more_footer, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind load more footer binding.
     *
     * @param rootView the root view
     * @return the load more footer binding
     */
    @NonNull
    public static LoadMoreFooterBinding bind(@NonNull View rootView) {


        // The root is the footer itself; a root that is not a RelativeLayout throws
        // ClassCastException before any lookup.
        RelativeLayout loadMoreFooter = (RelativeLayout) rootView;

        int id;
        // id is set before each lookup, so on break it still holds the ID of the first missing
        // view.
        missingId:
        {
            id = R.id.load_more_progressBar;
            ProgressBar loadMoreProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (loadMoreProgressBar == null) {
                break missingId;
            }

            id = R.id.no_more_textView;
            TextView noMoreTextView = ViewBindings.findChildViewById(rootView, id);
            if (noMoreTextView == null) {
                break missingId;
            }

            return new LoadMoreFooterBinding((RelativeLayout) rootView, loadMoreFooter, loadMoreProgressBar,
                    noMoreTextView);
        }

        // Reached only on break; the message carries that ID's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

    }
}
