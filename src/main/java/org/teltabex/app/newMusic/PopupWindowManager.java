/*
 * Shows a full-screen PopupWindow anchored to the bottom of a given root view. The window lists
 * options from a PopAdapter in a vertical RecyclerView, with an optional title, an optional image
 * and a cancel control. The caller fills the adapter through updateSource or updateSourceByModels.
 * It also sets currentItem, itemModel, type and imageURL before showPopView, because those fields
 * are copied into the adapter only at show time; setPopTitle works before or after. Row clicks go
 * to the listener given to the constructor, while this class's own onClickItem only dismisses the
 * window.
 */
package org.teltabex.app.newMusic;

import android.content.Context;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.musicv2.collection.CollectionItemModel;
import org.teltabex.app.utils.ImageUtils;

public class PopupWindowManager implements OnButtonItemClickListener {
    Context activity;
    View contentView;
    public MusicItem currentItem;
    PopupWindow popupWindow;
    PopAdapter adapter;
    private TextView titleLabel;
    public int type = 2;
    public CollectionItemModel itemModel;

    public String imageURL;

    /**
     * root serves only as the anchor for showAtLocation. The window and the adapter are built once
     * here and reused by every showPopView call, so data set before one show is still there for
     * the next.
     */
    public PopupWindowManager(Context context, View root, OnButtonItemClickListener listener){
        super();
        activity = context;
        contentView = root;

        popupWindow = new PopupWindow();
        adapter = new PopAdapter();
        adapter.itemClickListener = listener;
    }

    public void updateSource(List<String> title) {
        adapter.updateDataSource(title);
    }

    public void updateSourceByModels(List<PopupItemModel> title) { adapter.updateDataSourceByModel(title);}

    public List<PopupItemModel> getDataSource() { return adapter.dataList; }

    public void showPopView() {
        // Setting both sizes to MATCH_PARENT makes the popup cover the whole window. Because it is
        // focusable, it takes key input while shown.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });

        // A fresh layout is inflated on every call, and the same adapter is attached to it each
        // time.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.recycle_only_layout, null,false);
        popupWindow.setContentView(rootView);

        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0,   0);

        // titleLabel is kept so that a later setPopTitle can change the visible title. A title
        // stored before the first show is applied here.
        titleLabel = rootView.findViewById(R.id.title);
        if (popTitle != null) {
            titleLabel.setText(popTitle);
        }

        ImageView image = rootView.findViewById(R.id.image);
        // With no imageURL, the image view is set to GONE, so it takes no space in the layout.
        if (imageURL != null) {
            image.setVisibility(View.VISIBLE);
            ImageUtils.display(image, imageURL);
        } else {
            image.setVisibility(View.GONE);
        }

        // Tapping the view with id empty also closes the popup.
        TextView empty = rootView.findViewById(R.id.empty);
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        RecyclerView recyclerView = rootView.findViewById(R.id.content);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        // These values are copied onto the adapter at this point. Changing the public fields
        // afterwards does not reach the adapter until the next showPopView. thisWindow gives the
        // adapter a reference back to this manager.
        adapter.currentItem = currentItem;
        adapter.itemModel = itemModel;
        adapter.thisWindow = this;
        adapter.type = type;
        recyclerView.setAdapter(adapter);

        View cancel = rootView.findViewById(R.id.cancel_action);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Holds the title until the next show. titleLabel stays null before the first showPopView, so
     * the title can only be stored here.
     */
    private String popTitle;
    public void setPopTitle(String title) {
        popTitle = title;
        if (titleLabel != null) {
            titleLabel.setText(title);
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public Boolean isShowing() { return popupWindow.isShowing(); }

    @Override
    public void onClickItem(RecyclerView.ViewHolder holder, Parcelable value, int position) {
        popupWindow.dismiss();
    }

    public enum PopType {
        playing(10000),
        cancelPlan(10001),
        ;

        public final int type;
        PopType(int type) {
            this.type = type;
        }
    }
}
