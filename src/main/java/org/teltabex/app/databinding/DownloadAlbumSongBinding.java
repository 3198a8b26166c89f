/*
 * Holds typed references to the views in the download_album_song resource, whose root is a
 * RelativeLayout with a delete button and a title text view. inflate creates the view tree, and
 * bind looks up both children. A binding is returned only when both are found; otherwise bind
 * throws a NullPointerException naming the first missing id.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class DownloadAlbumSongBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * bind only creates a binding after this view and textviewTitle have both been found, so both
     * fields always hold the looked-up views.
     */
    public final ImageButton buttonDelete;

    public final TextView textviewTitle;

    private DownloadAlbumSongBinding(@NonNull RelativeLayout rootView,
                                     @NonNull ImageButton buttonDelete,
                                     @NonNull TextView textviewTitle) {
        this.rootView = rootView;
        this.buttonDelete = buttonDelete;
        this.textviewTitle = textviewTitle;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadAlbumSongBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadAlbumSongBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The root is always inflated detached and added by hand, so the method returns the root.
        // A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.download_album_song, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadAlbumSongBinding bind(@NonNull View rootView) {
        // id holds the view being looked up; a failed lookup breaks out to report it.
        int id;
        // If button_delete is missing, id stays R.id.button_delete and the title lookup is never
        // tried.
        missingId:
        {
            id = R.id.button_delete;
            ImageButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
            if (buttonDelete == null) {
                break missingId;
            }
            id = R.id.textview_title;
            TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
            if (textviewTitle == null) {
                break missingId;
            }
            return new DownloadAlbumSongBinding((RelativeLayout) rootView, buttonDelete,
                    textviewTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
