/*
 * Binds each feedback row: its content, its state and time/type texts, a response indicator, and
 * either the selected text or a horizontal strip of the item's photos. The adapter is itself the
 * click listener for the state text and the response image; both carry the item's response as
 * their tag, and `onClick` shows that text in an annotation window at the bottom of the screen.
 * Tapping a photo opens the photo scroller at that photo's index.
 */
package org.teltabex.app.feedback;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.dialog.BibleAnnotationWindow;
import org.teltabex.app.lookPhoto.PhotoScrollActivity;
import org.teltabex.app.model.BibleText;

class FeedBackListAdapter extends BaseQuickAdapter<FeedBackJson, BaseViewHolder> implements View.OnClickListener {

    public FeedBackListAdapter(List<FeedBackJson> data) {
        super(R.layout.feed_back_list_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedBackJson item) {

        helper.setText(R.id.content, item.getContent());
        helper.setText(R.id.state, item.getStateValue());
        helper.setText(R.id.type, item.getTimeAndTypeString());

        // Registers these views as child clicks, which the activity's item-child listener
        // receives.
        helper.addOnClickListener(R.id.content, R.id.selectedText);

        ImageView imageView = helper.getView(R.id.respose);
        TextView pop = helper.getView(R.id.state);
        pop.setOnClickListener(this);

        imageView.setOnClickListener(this);
        // The tag carries the response to the shared `onClick`; a null tag, as on an unanswered
        // item, makes a tap do nothing.
        imageView.setTag(item.getResponse());
        pop.setTag(item.getResponse());

        // The response image shows only when the item has a response.
        if (item.getResponse() == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }

        final TextView selectText = helper.getView(R.id.selectedText);
        final RecyclerView select = helper.getView(R.id.photo);
        // Selected text takes priority: if an item has both text and images, only the text is
        // shown; with neither, both views are hidden.
        if (item.getSelectText() != null) {
            selectText.setVisibility(View.VISIBLE);
            select.setVisibility(View.GONE);
            helper.setText(R.id.selectedText, item.getSelectText());

        } else if (item.getImages() != null) {
            selectText.setVisibility(View.GONE);
            select.setVisibility(View.VISIBLE);

            // `urls` is copied into a list and captured by the photo listener below, so a tap
            // passes this item's URLs with the tapped index.
            final ArrayList<String> urls = new ArrayList<>(Arrays.asList(item.getImages()));

            // A new layout manager and adapter are set on every bind because a recycled row may
            // still show another item's photos.
            select.setLayoutManager(new LinearLayoutManager(select.getContext(), LinearLayoutManager.HORIZONTAL, false));
            PhotoRecycleAdapter photoRecycleAdapter = new PhotoRecycleAdapter(urls);
            select.setAdapter(photoRecycleAdapter);

            // Views are recycled, so the touch listener from an earlier bind is removed before
            // the new one is added to the same inner RecyclerView.
            RecyclerView.OnItemTouchListener oldListener = (RecyclerView.OnItemTouchListener) select.getTag(R.id.photo);
            if (oldListener != null) {
                select.removeOnItemTouchListener(oldListener);
            }
            RecyclerView.OnItemTouchListener photoListener = new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    PhotoScrollActivity.startActivity(helper.itemView.getContext(), urls, position, "");
                }
            };
            select.addOnItemTouchListener(photoListener);
            select.setTag(R.id.photo, photoListener);
        } else {
            selectText.setVisibility(View.GONE);
            select.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // A null tag means the item has no response to show.
        if (v.getTag() == null) {return;}

        // The annotation is built from the response text and anchored to the bottom of the tapped
        // view's root view.
        BibleText selectedText = BibleText.createAnnotation("", v.getTag().toString());
        BibleAnnotationWindow bibleAnnotationWindow = new BibleAnnotationWindow((Activity) v.getContext(), "回复", selectedText);
        bibleAnnotationWindow.isOpenURL = true;
        bibleAnnotationWindow.showAtLocation(v.getRootView(), Gravity.BOTTOM, 0, 0);
    }
}
