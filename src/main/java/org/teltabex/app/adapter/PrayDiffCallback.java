/*
 * Tells DiffUtil which prayers in two lists match by id, and whether a matched row must be bound
 * again.
 */
package org.teltabex.app.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import org.teltabex.app.model.PrayContent;

import java.util.Objects;

/**
 * Diffs the prayers of PrayListAdapter. A prayer is identified by its server id; its row needs
 * redrawing when anything pray_list_item shows (nickname, text, time) or the avatar changed.
 */
public class PrayDiffCallback extends DiffUtil.ItemCallback<PrayContent> {

    @Override
    public boolean areItemsTheSame(@NonNull PrayContent oldItem, @NonNull PrayContent newItem) {
        // The id alone decides identity, so an edited prayer is updated in place rather than
        // removed and inserted.
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(@NonNull PrayContent oldItem, @NonNull PrayContent newItem) {
        // TextUtils.equals treats two nulls as equal, so a missing avatar on both sides counts as
        // unchanged; the time goes through Objects.equals, which follows the same null rule.
        return TextUtils.equals(oldItem.getNickname(), newItem.getNickname())
                && TextUtils.equals(oldItem.getContent(), newItem.getContent())
                && TextUtils.equals(oldItem.getHeadimgurl(), newItem.getHeadimgurl())
                && Objects.equals(oldItem.getCreateTime(), newItem.getCreateTime());
    }
}
