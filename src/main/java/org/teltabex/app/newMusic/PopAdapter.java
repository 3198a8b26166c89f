/*
 * Backs the rows of a popup action menu: a list of PopupItemModel entries is shown one per row. A
 * tap on a row dismisses the owning PopupWindowManager and then acts on the tapped entry's type.
 * The caller sets the action's target before a tap, either currentItem (a MusicItem) or itemModel
 * (a CollectionItemModel), and which of the two wins differs per action. Entry types without a
 * branch of their own, including entries built with no type, go to itemClickListener with the row
 * position. The int field type selects popup-specific binding, such as text gravity and play-speed
 * highlighting.
 */
package org.teltabex.app.newMusic;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.dialog.WechatPayPopupWindow;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.MusicItem;
import org.teltabex.app.model.PayConfig;
import org.teltabex.app.model.newMusic.ProjectConfigJson;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.module.music.MusicListActivity;
import org.teltabex.app.music.MusicDownloadService;
import org.teltabex.app.musicv2.collection.CollectionDataManager;
import org.teltabex.app.musicv2.collection.CollectionItemModel;
import org.teltabex.app.musicv2.collection.CollectionType;
import org.teltabex.app.myplaylist.MyCreatePlayListActivity;
import org.teltabex.app.myplaylist.OnButtonClickType;
import org.teltabex.app.utils.SocialShare;

class PopAdapter extends RecyclerView.Adapter<PopAdapter.PopItemViewHolder> {
    /**
     * Receives taps on rows whose type has no branch in the click handler; it is called without a
     * null check, so it must be set before such a tap.
     */
    public OnButtonItemClickListener itemClickListener = null;
    /**
     * Dismissed on every row tap before the action runs, so the window closes even when a branch
     * returns early; must be set before the first tap.
     */
    public PopupWindowManager thisWindow;
    public CollectionItemModel itemModel;
    public MusicItem currentItem;
    /**
     * Compared with PopupWindowManager.PopType values. cancelPlan changes title gravity, playing
     * sets both flags passed to MusicListActivity, and 1 turns on play-speed highlighting. It is
     * also wrapped in OnButtonClickType for taps that fall through.
     */
    public int type = 2;
    List<PopupItemModel> dataList = null;

    public PopAdapter() {}

    /**
     * Wraps each string in a title-only entry with no icon and a null type, so every tap on these
     * rows falls through to itemClickListener. A null list is ignored and the current rows stay.
     */
    public void updateDataSource(List<String> data) {
        if(data == null) {
            return;
        }
        List<PopupItemModel> newList = new ArrayList<>();
        for(String tem: data) {
            newList.add(new PopupItemModel(tem));
        }
        updateDataSourceByModel(newList);
    }

    /**
     * Replaces the list by reference and redraws every row; a null list shows zero rows.
     */
    public void updateDataSourceByModel(List<PopupItemModel> data) {
        this.dataList = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PopItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.pop_item_title_cell_layout, parent,false);
        PopItemViewHolder popItemViewHolder = new PopItemViewHolder(root);
        // One listener per view holder. The position is read at tap time so it matches the row
        // currently bound to this holder.
        root.setOnClickListener(v -> {
            int positing = popItemViewHolder.getBindingAdapterPosition();
            PopupItemModel itemModel = dataList.get(positing);
            thisWindow.dismiss();
                if(itemModel.type == PopupItemModel.PopupItemType.downLoad) {
                ArrayList<MusicItem> newMusicArray = new ArrayList<>();
                // Download prefers the collection target's converted track over currentItem; with
                // neither, no service is started.
                if(this.itemModel != null && this.itemModel.musicModel() != null && this.itemModel.musicModel().convertItem() != null) {
                    newMusicArray.add(this.itemModel.musicModel().convertItem());
                } else if(this.currentItem != null){
                    newMusicArray.add(this.currentItem);
                }
                if(newMusicArray.isEmpty()) {
                    return;
                }
                // Hands a one-element list to MusicDownloadService under action "append" and extra
                // "item".
                Intent intent = new Intent(popItemViewHolder.itemView.getContext(), MusicDownloadService.class);
                intent.setAction("append");
                intent.putParcelableArrayListExtra("item",newMusicArray);
                popItemViewHolder.itemView.getContext().startService(intent);
            } else if(itemModel.type == PopupItemModel.PopupItemType.downLoadDid) {
                    Toast.makeText(popItemViewHolder.itemView.getContext(), "已经下载", Toast.LENGTH_SHORT).show();
                } else if(itemModel.type == PopupItemModel.PopupItemType.colletion) {
                // Toggles membership: an existing collection entry is removed and a missing one is
                // added. The toast picks its text from the containItem result taken before the
                // change, and a 200 ms vibration follows.
                if(currentItem != null) {
                    CollectionItemModel collectionItem = currentItem.createCollectionItem();
                    boolean exist = CollectionDataManager.containItem(collectionItem);
                    if(exist) {
                        CollectionDataManager.deleteItemModel(collectionItem);
                    } else {
                        CollectionDataManager.addItemModel(collectionItem);
                    }
                    Toast.makeText(AppContext.getInstance(),exist? "取消成功":"收藏成功",Toast.LENGTH_SHORT).show();
                    Vibrator vib = (Vibrator)AppContext.getInstance().getSystemService(Service.VIBRATOR_SERVICE);
                    vib.vibrate(200);
                }
            } else if(itemModel.type == PopupItemModel.PopupItemType.zan) {
                // Here currentItem wins: its album key, album name and art feed the pay popup,
                // with source kind "album".
                if(this.currentItem != null) {
                    Activity activity = (Activity) popItemViewHolder.itemView.getContext();
                    new WechatPayPopupWindow(activity,new PayConfig(1,currentItem.getAlbumKey(),"album", currentItem.getAlbum(),"感谢您的支持",currentItem.getAlbumArtSrc())).showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
                } else if(this.itemModel != null) {
                    String name = this.itemModel.getTitle();
                    String icon = this.itemModel.getIcon();
                    // These defaults stay 0 and "donate" for any collection kind other than album,
                    // sheet or music. For example, a sheet item yields its songSheet id with
                    // "sheet", and a music item yields its albumId with "album".
                    long sourceId = 0;
                    String type = "donate";
                    if(this.itemModel.userType.type != CollectionType.album.type) {
                        if(this.itemModel.userType.type == CollectionType.sheet.type) {
                            sourceId = this.itemModel.songSheet().id;
                            type = "sheet";
                        } else if(this.itemModel.userType.type == CollectionType.music.type) {
                            sourceId = this.itemModel.musicModel().albumId;
                            type = "album";
                        }
                    } else {
                        sourceId = this.itemModel.albumModel().id;
                        type = "album";
                    }

                    Activity activity = (Activity) popItemViewHolder.itemView.getContext();
                    new WechatPayPopupWindow(activity,
                            new PayConfig(1,sourceId,type, name,"感谢您的支持",icon)).
                            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
                }

            } else if(itemModel.type == PopupItemModel.PopupItemType.share) {
                // Sharing prefers currentItem and falls back to the collection target.
                if (this.currentItem != null) {
                    SocialShare.shareMusic(popItemViewHolder.itemView.getContext(), currentItem);
                } else if (this.itemModel != null) {
                    SocialShare.shareCollection(popItemViewHolder.itemView.getContext(), this.itemModel);
                }
            } else if(itemModel.type == PopupItemModel.PopupItemType.addSheet) {
                // The track is currentItem if set, else the collection's music model converted;
                // with neither, the tap only closes the popup.
                MusicItem track = this.currentItem;
                if(track == null){
                    if(this.itemModel != null && this.itemModel.musicModel() != null) {
                        track = this.itemModel.musicModel().convertItem();
                    }
                }
                if(track == null) {
                    return;
                }
                MyCreatePlayListActivity.startActivity((Activity) popItemViewHolder.itemView.getContext(), track);
            } else if(itemModel.type == PopupItemModel.PopupItemType.album) {
                // Unlike download, reward and share, this branch checks the collection target
                // before currentItem. Only album and music collections give an id; any other kind
                // leaves 0, and the tap ends there. The album key is narrowed to int.
                int albumId = 0;
                if(this.itemModel != null) {
                    if(this.itemModel.userType.type == CollectionType.album.type) {
                        albumId = this.itemModel.albumModel().id;
                    } else if(this.itemModel.userType.type == CollectionType.music.type) {
                        albumId = this.itemModel.musicModel().albumId;
                    }
                } else if(this.currentItem != null) {
                    albumId = (int) this.currentItem.getAlbumKey();
                }


                if(albumId == 0) {
                    return;
                }

                // Both boolean flags are true only when this popup's type equals PopType.playing.
                MusicListActivity.start((Activity) popItemViewHolder.itemView.getContext(),
                        albumId,
                        MusicListActivity.MusicListType.recommendAlbum,
                        this.type == PopupWindowManager.PopType.playing.type,
                        this.type == PopupWindowManager.PopType.playing.type);
            } else if(itemModel.type == PopupItemModel.PopupItemType.singer) {
                // Uses the same precedence as the album branch; singer, album and music
                // collections each hold the singer id in a different model.
                int singerId = 0;
                if(this.itemModel != null) {
                    if(this.itemModel.userType.type == CollectionType.singer.type) {
                        singerId = this.itemModel.singerHotJson().id;
                    } else if(this.itemModel.userType.type == CollectionType.album.type) {
                        singerId = this.itemModel.albumModel().singerId;
                    } else if(this.itemModel.userType.type == CollectionType.music.type) {
                        singerId = this.itemModel.musicModel().singerId;
                    }
                } else if(this.currentItem != null) {
                    singerId = (int) this.currentItem.getArtistKey();
                }

                if(singerId == 0) {
                    return;
                }
                MusicListActivity.start((Activity) popItemViewHolder.itemView.getContext(),
                        singerId,
                        MusicListActivity.MusicListType.singerHome,
                        this.type == PopupWindowManager.PopType.playing.type,
                        this.type == PopupWindowManager.PopType.playing.type);

            }else{
                // Here type is the adapter's int field, not the entry's type. Play-speed rows
                // (null type), group rows and delete or cancel rows all end up here.
                OnButtonClickType clickType = new OnButtonClickType(type);
                itemClickListener.onClickItem(popItemViewHolder,clickType,positing);
            }

        });

        return popItemViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PopItemViewHolder holder, int position) {
        PopupItemModel item = dataList.get(position);
        // A non-zero drawId shows the tinted icon. Rows with no icon hide the image view and
        // adjust title gravity instead.
        if(item.drawId != 0) {
            holder.iconImageView.setVisibility(View.VISIBLE);
            holder.iconImageView.setImageDrawable(DrawableTintColor.getDrawable(item.drawId));
        }else{
            holder.iconImageView.setVisibility(View.GONE);
            if(this.type == PopupWindowManager.PopType.cancelPlan.type) {
                holder.titleLabel.setGravity(Gravity.CENTER_VERTICAL);
            } else { holder.titleLabel.setGravity(Gravity.CENTER_HORIZONTAL);}
            // With popup type 1, the row whose position equals ProjectConfigJson.playSpeedIndex
            // gets the title-bar colour and the others the normal title colour, so row order must
            // match that index.
            if(this.type == 1) {
                boolean isSelected = ProjectConfigJson.playSpeedIndex == position;
                int color = isSelected? R.color.mainTitleBar:R.color.title_color;
                holder.titleLabel.setTextColor(DrawableTintColor.getColor(color));
            }

        }

        holder.titleLabel.setText(item.title);
    }

    @Override
    public int getItemCount() {
        return dataList==null?0:dataList.size();
    }

    public static class PopItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleLabel;
        public ImageView iconImageView;
        public PopItemViewHolder(@NonNull View itemView) {
            super(itemView);
            titleLabel = itemView.findViewById(R.id.name);
            iconImageView = itemView.findViewById(R.id.icon);
        }
    }
}
