/*
 * Lets DiffUtil compare two lists of strings by equality alone.
 */
package org.teltabex.app.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

/**
 * Diffs the plain strings of PhotoListAdapter. A string is its own identity, so two items are the
 * same item exactly when their text is equal, and then their contents are equal too.
 */
public class PhotoDiffCallback extends DiffUtil.ItemCallback<String> {

    @Override
    public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
        // DiffUtil reaches this only for pairs already judged the same item, so it returns true
        // for all of them.
        return oldItem.equals(newItem);
    }
}
