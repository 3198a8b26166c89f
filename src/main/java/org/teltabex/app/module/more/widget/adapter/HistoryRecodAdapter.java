/*
 * Feeds an ExpandableListView with history groups. Each group is an ExpandTableModel whose key
 * becomes a header and whose list holds music tracks or articles. reloadDataList swaps in new data
 * and expands every group. Tapping a track's more button, or long-pressing an article, stores that
 * row's group and child positions in didClickItemIndex and opens a popup. Choosing delete calls
 * deleteAction, which removes the entry through HistoryRecoderManager and asks the hosting
 * HistoryRecoderActivity to reload, passing 0 from the track popup and 1 from the article menu.
 */
package org.teltabex.app.module.more.widget.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.diocese.model.ArticleEntityModel;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.module.more.widget.HistoryRecoderActivity;
import org.teltabex.app.module.more.widget.filemanger.ExpandTableModel;
import org.teltabex.app.module.more.widget.filemanger.HistoryDataProtocol;
import org.teltabex.app.module.more.widget.filemanger.HistoryRecoderManager;
import org.teltabex.app.module.news.widget.NewsDetailedActivity;
import org.teltabex.app.musicv2.model.MusicDetialJson;
import org.teltabex.app.newMusic.PopupItemModel;
import org.teltabex.app.newMusic.PopupWindowManager;
import org.teltabex.app.utils.DateUtils;
import org.teltabex.app.utils.ImageUtils;

/**
 * Implements OnButtonItemClickListener so that the PopupWindowManager built in
 * popWindownAlertManger can report the chosen option back through onClickItem.
 */
public class HistoryRecodAdapter extends BaseExpandableListAdapter implements OnButtonItemClickListener {

    private List<ExpandTableModel> dataSource;

    /**
     * Holds [groupPosition, childPosition] of the row whose menu was opened last. It is rebuilt
     * before each popup is shown, and deleteAction reads index 0 as the group and index 1 as the
     * child, so it must be set before any delete runs.
     */
    private List<Integer> didClickItemIndex;
    final private ExpandableListView listView;

    public HistoryRecodAdapter(ExpandableListView listView) {
        this.listView = listView;
    }

    @Override
    public int getGroupCount() {

        if (dataSource == null) {
            return 0;
        }
        return dataSource.size();
    }

    /**
     * aList must not be null, because the loop reads its size. notifyDataSetChanged runs before
     * the loop so that the list knows about the new groups before each one is expanded.
     */
    public void reloadDataList(List<ExpandTableModel> aList) {
        dataSource = aList;
        this.notifyDataSetChanged();
        for (int i = 0; i < dataSource.size(); ++i) {
            listView.expandGroup(i);
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        if (dataSource == null) {
            return 0;
        }
        // Each group's list must be non-null here, since its size is read without a check.
        return dataSource.get(groupPosition).list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (dataSource == null) {
            return null;
        }
        return dataSource.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (dataSource == null) {
            return null;
        }
        return dataSource.get(groupPosition).list.get(childPosition);
    }

    /**
     * IDs are plain positions, and hasStableIds returns false, so the list does not rely on them
     * across data changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The check only stops groupPosition greater than the size; groupPosition equal to the
        // size still reaches get and throws.
        if (dataSource == null || dataSource.size() < groupPosition) {
            return null;
        }

        final ExpandTableModel model = this.dataSource.get(groupPosition);
        // convertView is ignored and a fresh header is inflated on every call, so no text is
        // carried over from a recycled row.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rootView = inflater.inflate(R.layout.jingwen_item_title, parent, false);
        final TextView textviewtitle = rootView.findViewById(R.id.textview_title);
        String text = DateUtils.getTimerForPushblishTimer(model.key);

        // The header text is the formatted key plus a count, and the first entry alone decides the
        // wording. For example, a group of 3 tracks gets the date text plus "聆听3条音频", and 2
        // articles get "阅读2篇内容". An empty or null list leaves the title as the layout sets it.
        List<HistoryDataProtocol> models = model.list;
        if (models != null && !models.isEmpty()) {
            HistoryDataProtocol msModel = models.get(0);
            if (msModel instanceof MusicDetialJson) {
                text += "聆听" + model.list.size() + "条音频";
            } else {
                text += "阅读" + model.list.size() + "篇内容";
            }
            textviewtitle.setText(text);
        }
        return rootView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (dataSource == null || dataSource.size() < groupPosition) {
            return null;
        }
        // Rows that are neither MusicDetialJson nor ArticleEntityModel fall through to the final
        // return null.
        HistoryDataProtocol model = this.dataSource.get(groupPosition).list.get(childPosition);
        if (model instanceof MusicDetialJson) {
            final MusicDetialJson music = (MusicDetialJson) model;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View rootView = inflater.inflate(R.layout.history_music_item_layout, parent, false);
            final TextView textviewtitle = rootView.findViewById(R.id.name);
            textviewtitle.setText(music.trackMetaJson().name);
            final TextView album = rootView.findViewById(R.id.album);
            album.setText(music.historySubName());
            final ImageView imageview_album = rootView.findViewById(R.id.imageview_album);
            ImageUtils.display(imageview_album, music.albumMetaItemJson().imageUrl);
            final View more_action = rootView.findViewById(R.id.more_action);
            more_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A new list is built on each tap, in the group-then-child order that
                    // deleteAction reads it back.
                    didClickItemIndex = new ArrayList<>();
                    didClickItemIndex.add(groupPosition);
                    didClickItemIndex.add(childPosition);
                    popWindownAlertManger(music.createMusicItem());
                }
            });

            return rootView;
        } else if (model instanceof ArticleEntityModel) {
            final ArticleEntityModel aModel = (ArticleEntityModel) model;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            final View rootView = inflater.inflate(R.layout.news_list_item, parent, false);
            final TextView textviewtitle = rootView.findViewById(R.id.tv_title);
            textviewtitle.setText(aModel.title);
            final ImageView html_video = rootView.findViewById(R.id.html_video);
            html_video.setVisibility(aModel.hasVideo ? View.VISIBLE : View.GONE);

            final TextView desc = rootView.findViewById(R.id.tv_content);
            desc.setText(aModel.getModelTimer());

            ImageView icon = rootView.findViewById(R.id.imageview_thumb);
            ImageUtils.display(icon, aModel.thumbnail);
            // Article rows are driven by a GestureDetector instead of click listeners. A single
            // tap opens the news detail page for the article's id and title. A long press records
            // the row position and shows the delete menu anchored to the row.
            rootView.setOnTouchListener(new View.OnTouchListener() {
                final GestureDetector gestureDetector = new GestureDetector(listView.getContext(), new GestureDetector.OnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent motionEvent) {
                        return false;
                    }

                    @Override
                    public void onShowPress(MotionEvent motionEvent) {

                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent motionEvent) {
                        NewsDetailedActivity.open(listView.getContext(), aModel.id, aModel.title);
                        return false;
                    }

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        return false;
                    }

                    @Override
                    public void onLongPress(MotionEvent motionEvent) {
                        // This mirrors the music branch so that deleteAction finds the same
                        // [group, child] layout whichever popup led to it.
                        didClickItemIndex = new ArrayList<>();
                        didClickItemIndex.add(groupPosition);
                        didClickItemIndex.add(childPosition);
                        showEditMenuAction(rootView);

                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        return false;
                    }
                });

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gestureDetector.onTouchEvent(event);

                }
            });
            // Setting any long-click listener makes the row long-clickable. Returning false leaves
            // the long press unconsumed.
            rootView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return false;
                }
            });
            return rootView;
        }
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Builds a new PopupWindowManager anchored on the list with this adapter as its listener. It
     * fills in the current item, title, artwork URL and the recently-played options (the second
     * argument is false), then shows it. The chosen option comes back through onClickItem.
     */
    private void popWindownAlertManger(MusicItem musicItem) {
        final Context context = listView.getContext();
        final PopupWindowManager popupWindowManager = new PopupWindowManager(context, listView, this);
        popupWindowManager.currentItem = musicItem;
        List<PopupItemModel> source = PopupItemModel.createRecentlyMusicOperation(musicItem, false);
        popupWindowManager.setPopTitle(musicItem.getTitle());
        popupWindowManager.imageURL = musicItem.getAlbumArtSrc();
        popupWindowManager.updateSourceByModels(source);
        popupWindowManager.showPopView();
    }

    /**
     * Inflates the shared edit/delete menu and hides the edit entry, so only delete is offered.
     * Delete passes 1 to deleteAction.
     */
    private void showEditMenuAction(View rootView) {
        PopupMenu popup = new PopupMenu(listView.getContext(), rootView);
        //Inflating the Popup using xml file
        popup.getMenuInflater()
                .inflate(R.menu.edit_delete_menu, popup.getMenu());
        popup.getMenu().findItem(R.id.action_edit).setVisible(false);
        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_edit:
                        return true;
                    case R.id.action_delete:
                        deleteAction(1);
                        return true;
                    default:
                        return false;
                }
            }
        });

        popup.show(); //showing popup menu
    }

    /**
     * 编辑与删除的选项。
     *
     * @param view
     * @param itemModel
     * @param index
     */
    @Override
    public void onClickItem(RecyclerView.ViewHolder view, Parcelable itemModel, int index) {
        // Only option index 7 from the track popup starts a delete. Every other index is ignored
        // here.
        if (index == 7) {
            deleteAction(0);
        }
    }

    /**
     * Looks up the stored row, removes it from history under its group key with the flag true,
     * shows a toast, and then asks the activity to reload. The list's context must be a
     * HistoryRecoderActivity or the cast throws; the null check only covers a null context.
     * dataSource itself is not changed here, so the rows change only through the activity's
     * reload.
     */
    private void deleteAction(int aType) {
        int groupPosition = didClickItemIndex.get(0);
        int childPosition = didClickItemIndex.get(1);
        ExpandTableModel model = dataSource.get(groupPosition);
        HistoryRecoderManager.removeHistoryItemModel(model.list.get(childPosition), model.key,true);
        Toast.makeText(listView.getContext(), "删除成功", Toast.LENGTH_SHORT).show();
        HistoryRecoderActivity activity = (HistoryRecoderActivity) listView.getContext();
        if (activity == null) {
            return;
        }
        activity.loadCurrentData(aType);
    }
}
