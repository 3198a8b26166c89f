/*
 * Adapter for a fixed five-row music home list in which each row's position is also its view type.
 * Because of that, every row gets its own layout and its own holder, which is filled once in
 * onCreateViewHolder from the shared CombinationMusicJson; onBindViewHolder does nothing. Each
 * MusicViewHolder builds its nested horizontal RecyclerViews with TitleSegmentViewCell adapters
 * and sets itself as their click listener. onClickItem then branches on the CellType passed as the
 * model, and on the vhType recorded at setup, to open the matching screen. In the song-sheet row,
 * a tab click changes the selected sheet and swaps the image list under it.
 */
package org.teltabex.app.newMusic;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyworkspace.utils.DensityUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;
import jp.wasabeef.picasso.transformations.gpu.BrightnessFilterTransformation;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.activity.DownloadActivity;
import org.teltabex.app.model.AlbumMeta;
import org.teltabex.app.model.newMusic.CombinationMusicJson;
import org.teltabex.app.model.newMusic.NameIDJson;
import org.teltabex.app.module.bible.OnButtonItemClickListener;
import org.teltabex.app.module.favorite.FavoriteActivity;
import org.teltabex.app.module.music.MusicListActivity;
import org.teltabex.app.myplaylist.MyCreatePlayListActivity;
import org.teltabex.app.realtime.RealTimeStyle;
import org.teltabex.app.utils.ImageUtils;
import org.teltabex.app.utils.ScreenUtils;

public class NewMusicPadAdapter extends RecyclerView.Adapter<NewMusicPadAdapter.MusicViewHolder> {
    /**
     * Shared by every row. When it is null, getItemCount returns 0, so no holder is created to
     * read it.
     */
    CombinationMusicJson musicJson;

    NewMusicPadAdapter(CombinationMusicJson json) {
        super();
        musicJson = json;
    }

    /**
     * One holder class serves all five row layouts. Which setup method ran decides which fields
     * are filled and what vhType holds; the fields of other rows stay null.
     */
    public static class MusicViewHolder extends RecyclerView.ViewHolder implements OnButtonItemClickListener {
        private TitleSegmentViewCell titleLayout;
        private TitleSegmentViewCell imageLayout;
        private TitleSegmentViewCell recommendAlbum;
        /**
         * Index of the selected song-sheet tab. It starts at 0, so the first sheet's images show
         * first, and it is read both on tab clicks and on image clicks.
         */
        private int titleIndex = 0;

        TitleSegmentViewCell hotSingerLayout;

        CombinationMusicJson.RecommendMusicItemJson recommendJson;

        /**
         * Set by each setup method. Album and song-sheet images both arrive as CellType.image, so
         * onClickItem uses this value to tell them apart.
         */
        public ViewHolderType vhType;

        public MusicViewHolder(View v) {
            super(v);
        }

        /**
         * Wires the four shortcut buttons of row 0 to their screens. No nested adapter is attached
         * here, so this row's vhType plays no part in any click.
         */
        public void configFuncSegments() {
            vhType = ViewHolderType.hotSinger;
            itemView.findViewById(R.id.my_sheet).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(itemView.getContext(), MyCreatePlayListActivity.class);
                    itemView.getContext().startActivity(intent);
                }
            });

            itemView.findViewById(R.id.recentplay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item context is cast to Activity here and in the other navigation
                    // handlers, so the row must be inflated under an Activity context.
                    MyCreatePlayListActivity.startActivity((Activity) itemView.getContext(), MyCreatePlayListActivity.ActivityType.recentlyPlay, null, null);
                }
            });

            itemView.findViewById(R.id.mycollection).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RealTimeStyle.customTypeId(11);
                    Intent intent = new Intent(itemView.getContext(), FavoriteActivity.class);
                    itemView.getContext().startActivity(intent);
                }
            });

            itemView.findViewById(R.id.myloaded).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(itemView.getContext(), DownloadActivity.class);
                    itemView.getContext().startActivity(intent);
                }
            });
        }

        List<CombinationMusicJson.RecommendSongSheetJson> songSheetJsons;
        RecyclerView titleSegments;
        RecyclerView imageArrays;
        /**
         * Builds row 1: a horizontal strip of sheet names and, below it, a horizontal image list
         * for the sheet at titleIndex. songSheetJson must not be null, since isEmpty is called on
         * it.
         */
        public void setSongSheetJsons(List<CombinationMusicJson.RecommendSongSheetJson> songSheetJson) {
            songSheetJsons = songSheetJson;
            titleSegments = itemView.findViewById(R.id.title_segemnts);
            LinearLayoutManager titleHorizontal = new LinearLayoutManager(this.itemView.getContext());
            titleHorizontal.setOrientation(LinearLayoutManager.HORIZONTAL);
            titleSegments.setLayoutManager(titleHorizontal);
            titleLayout = new TitleSegmentViewCell(CellType.title);
            titleLayout.configTitlesList(songSheetJson);
            titleLayout.itemClickListener = this;
            titleSegments.setAdapter(titleLayout);

            imageArrays = itemView.findViewById(R.id.image_list);
            LinearLayoutManager imageLayoutManager= new LinearLayoutManager(this.itemView.getContext());
            imageLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            imageArrays.setLayoutManager(imageLayoutManager);
            imageLayout = new TitleSegmentViewCell(CellType.image);
            // Shows no images if the song sheet list is empty.
            imageLayout.configImagesList(songSheetJson.isEmpty() ? null : songSheetJson.get(titleIndex).list);
            imageArrays.setAdapter(imageLayout);
            imageLayout.itemClickListener = this;

            vhType = ViewHolderType.recommentSongSheet;

            // "More" copies every sheet's name and id into NameIDJson items and passes them under
            // the extra key "list".
            itemView.findViewById(R.id.text_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<NameIDJson> list = new ArrayList<>();
                    for (CombinationMusicJson.RecommendSongSheetJson json : songSheetJsons) {
                        NameIDJson nameIDJson = new NameIDJson();
                        nameIDJson.name = json.name;
                        nameIDJson.id = json.id;
                        list.add(nameIDJson);
                    }
                    Intent intent = new Intent(itemView.getContext(), NewPadMusicActivity.class);
                    // The cast succeeds because list was created as an ArrayList.
                    intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) list);
                    itemView.getContext().startActivity(intent);
                }
            });
        }

        CombinationMusicJson.RecommendSongSheetJson titleJson;
        /**
         * Binds one tab cell: the selected tab gets the rounded-corner drawable and every other
         * tab a transparent background. After a selection change, onClickItem refreshes the tab
         * adapter with notifyDataSetChanged.
         */
        public void setTitleJson(CombinationMusicJson.RecommendSongSheetJson json, boolean isSelect) {
            titleJson = json;
            TextView textView = itemView.findViewById(R.id.title);
            textView.setText(json.name);
            if (isSelect) {
                textView.setBackground(itemView.getContext().getResources().getDrawable(R.drawable.new_msic_main_corner));
            } else {
                textView.setBackground(itemView.getContext().getDrawable(R.color.transparent));
            }
        }

        CombinationMusicJson.HotAlbumJson imageJson;
        public void setImageJson(CombinationMusicJson.HotAlbumJson json) {
            imageJson = json;
            ImageUtils.display((ImageView) itemView.findViewById(R.id.image), json.imageUrl);

            TextView textView = itemView.findViewById(R.id.title);
            textView.setText(json.name);
        }

        public void setPlayCount(CombinationMusicJson.HotAlbumJson json) {
            TextView playCountText = itemView.findViewById(R.id.text_play_count);
            // Does nothing when the inflated cell has no text_play_count view.
            if (playCountText != null) {
                playCountText.setText(getPlayCount(json.playCount));
            }

        }

        /**
         * Counts below 10000 print as they are. Larger ones are integer-divided by 10000 and
         * suffixed with 万, so 123456 becomes "12万", with the remainder dropped.
         */
        private static String getPlayCount(long count) {
            if (count < 10000) {
                return String.valueOf(count);
            } else {
                return String.valueOf(count / 10000) + "万";
            }
        }

        /**
         * Builds row 2 from two cover images and three new and three hot tracks. It reads indexes
         * 0 to 2 of both newTrack.list and hotTrack.list, so each list needs at least three
         * entries or get throws.
         */
        public void setRecommendJson(CombinationMusicJson.RecommendMusicItemJson json) {
            recommendJson = json;

            // One transformation list serves both covers: a blur with radius 25 and sampling 1,
            // then brightness lowered by 0.2.
            List<Transformation> transformations = new ArrayList<>();
            transformations.add(new BlurTransformation(itemView.getContext(), 25, 1));
            transformations.add(new BrightnessFilterTransformation(itemView.getContext(), -0.2f));

            ImageView firstImageView = itemView.findViewById(R.id.first_image);
            ImageView secondImageView = itemView.findViewById(R.id.second_image);
            Picasso.get().load(json.getImageURL(0)).transform(transformations).into(firstImageView);
            Picasso.get().load(json.getImageURL(1)).transform(transformations).into(secondImageView);

            // Each title's max width is the screen width less 190 dp. For example, a 1080 px
            // screen at 3x density leaves 1080 − 570 = 510 px.
            int width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(AppContext.getInstance(), 190);

            TextView firstText = itemView.findViewById(R.id.first_title);
            firstText.setMaxWidth(width);
            CombinationMusicJson.HotTrackListJson newTrack1 = json.newTrack.list.get(0);
            firstText.setText(newTrack1.name);
            View viewAHot = itemView.findViewById(R.id.a_hot);
            // The hot marker is shown only when the track's hot flag is set; otherwise it is GONE
            // and takes no space.
            if (newTrack1.hot) {
                viewAHot.setVisibility(View.VISIBLE);
            } else {
                viewAHot.setVisibility(View.GONE);
            }

            CombinationMusicJson.HotTrackListJson newTrack2 = json.newTrack.list.get(1);
            TextView secondText = itemView.findViewById(R.id.second_title);
            secondText.setText(newTrack2.name);
            secondText.setMaxWidth(width);
            View viewBHot = itemView.findViewById(R.id.b_hot);
            if (newTrack2.hot) {
                viewBHot.setVisibility(View.VISIBLE);
            } else {
                viewBHot.setVisibility(View.GONE);
            }

            CombinationMusicJson.HotTrackListJson newTrack3 = json.newTrack.list.get(2);
            TextView thirdText = itemView.findViewById(R.id.third_title);
            thirdText.setText(newTrack3.name);
            thirdText.setMaxWidth(width);
            View viewCHot = itemView.findViewById(R.id.c_hot);
            if (newTrack3.hot) {
                viewCHot.setVisibility(View.VISIBLE);
            } else {
                viewCHot.setVisibility(View.GONE);
            }

            CombinationMusicJson.HotTrackListJson hotTrack1 = json.hotTrack.list.get(0);
            TextView hotFirstText = itemView.findViewById(R.id.a_title);
            hotFirstText.setText(hotTrack1.name);
            hotFirstText.setMaxWidth(width);
            View viewAAHot = itemView.findViewById(R.id.aa_hot);
            if (hotTrack1.hot) {
                viewAAHot.setVisibility(View.VISIBLE);
            } else {
                viewAAHot.setVisibility(View.GONE);
            }

            CombinationMusicJson.HotTrackListJson hotTrack2 = json.hotTrack.list.get(1);
            TextView hotSecondText = itemView.findViewById(R.id.b_title);
            hotSecondText.setText(hotTrack2.name);
            hotSecondText.setMaxWidth(width);
            View viewBBHot = itemView.findViewById(R.id.bb_hot);
            if (hotTrack2.hot) {
                viewBBHot.setVisibility(View.VISIBLE);
            } else {
                viewBBHot.setVisibility(View.GONE);
            }

            CombinationMusicJson.HotTrackListJson hotTrack3 = json.hotTrack.list.get(2);
            TextView hotThirdText = itemView.findViewById(R.id.c_title);
            hotThirdText.setText(hotTrack3.name);
            hotThirdText.setMaxWidth(width);
            View viewCCHot = itemView.findViewById(R.id.cc_hot);
            if (hotTrack3.hot) {
                viewCCHot.setVisibility(View.VISIBLE);
            } else {
                viewCCHot.setVisibility(View.GONE);
            }

            // The top half opens the new-song list and the bottom half the hot-song list, both
            // with id 0L.
            itemView.findViewById(R.id.top).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RealTimeStyle.customTypeId(19);

                    Activity act = (Activity)itemView.getContext();
                    MusicListActivity.start(act, 0L, MusicListActivity.MusicListType.newSongList, false, false);
                }
            });

            itemView.findViewById(R.id.bottom).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RealTimeStyle.customTypeId(18);

                    Activity act = (Activity)itemView.getContext();
                    MusicListActivity.start(act, 0L, MusicListActivity.MusicListType.hotSongList, false, false);
                }
            });

        }


        List<CombinationMusicJson.HotAlbumJson> hotAlbumList;
        /**
         * Builds row 3 as a horizontal image list of albums. Its clicks arrive as CellType.image
         * and are told apart by vhType recommentAlbum.
         */
        public void setHotAlbumList(List<CombinationMusicJson.HotAlbumJson> list) {
            hotAlbumList = list;
            RecyclerView recycler = itemView.findViewById(R.id.scrollView);
            LinearLayoutManager recommendAlbumLy = new LinearLayoutManager(this.itemView.getContext());
            recommendAlbumLy.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycler.setLayoutManager(recommendAlbumLy);
            recommendAlbum = new TitleSegmentViewCell(CellType.image);
            recommendAlbum.configImagesList(list);
            recycler.setAdapter(recommendAlbum);
            recommendAlbum.itemClickListener = this;

            vhType = ViewHolderType.recommentAlbum;

            itemView.findViewById(R.id.more_action).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RealTimeStyle.customTypeId(20);
                    RadioListActivity.startActivity(itemView.getContext());
                }
            });
        }

        List<CombinationMusicJson.HotSingerHotJson> hotSingerHot;
        /**
         * Builds row 4 from the same scrollView and more_action ids as row 3, but in a different
         * layout, with a singers adapter and a "more" button that opens HotSingerArrayActivity.
         */
        public void setHotSingerHot(List<CombinationMusicJson.HotSingerHotJson> list) {
            hotSingerHot = list;
            RecyclerView recycler = itemView.findViewById(R.id.scrollView);
            LinearLayoutManager singers = new LinearLayoutManager(this.itemView.getContext());
            singers.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycler.setLayoutManager(singers);
            hotSingerLayout = new TitleSegmentViewCell(CellType.singers);
            hotSingerLayout.configSingerList(list);
            recycler.setAdapter(hotSingerLayout);
            hotSingerLayout.itemClickListener = this;

            vhType = ViewHolderType.hotSinger;

            itemView.findViewById(R.id.more_action).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(itemView.getContext(), HotSingerArrayActivity.class);
                    itemView.getContext().startActivity(intent);
                }
            });

        }

        CombinationMusicJson.HotSingerHotJson singerItemJson;
        /**
         * A null singer is ignored, which leaves the cell's previous content in place. Otherwise
         * the method sets randius to 500, loads the photo and name, and hides the shadow and
         * play-flag overlays.
         */
        public void setSingerItemJson(CombinationMusicJson.HotSingerHotJson json) {
            if (json == null) {
                return;
            }
            singerItemJson = json;
            RoundImageView imageView = itemView.findViewById(R.id.image);
            imageView.randius = 500;
            ImageUtils.display(imageView, json.photoUrl);

            TextView textView = itemView.findViewById(R.id.title);
            textView.setText(json.name);

            itemView.findViewById(R.id.shadow_image).setVisibility(View.GONE);
            itemView.findViewById(R.id.play_flag).setVisibility(View.GONE);

        }

        /**
         * model must be a CellType, since it is cast without a check. The position is the index
         * inside the nested list that was clicked.
         */
        @Override
        public void onClickItem(RecyclerView.ViewHolder view, Parcelable model, int position) {
            CellType cellType = (CellType)model;
            if (cellType == CellType.title) {
                // A tab click stores the new index, marks it selected, redraws the tabs and gives
                // the image adapter the chosen sheet's albums; a null sheet clears the images.
                titleIndex = position;
                titleLayout.selectedTitleIndex = position;
                titleLayout.notifyDataSetChanged();
                if (songSheetJsons != null && songSheetJsons.size() >= titleIndex) {
                    CombinationMusicJson.RecommendSongSheetJson json = songSheetJsons.get(titleIndex);
                    if (json == null) {
                        imageLayout.configImagesList(null);
                    } else {
                        imageLayout.configImagesList(json.list);
                    }
                }
            } else if (cellType == CellType.image) {
                if (vhType == ViewHolderType.recommentAlbum) {
                    CombinationMusicJson.HotAlbumJson json = hotAlbumList.get(position);
                    // Copies the clicked album's id, name, thumbnail URL and play count into an
                    // AlbumMeta that is passed to MusicListActivity.start.
                    AlbumMeta meta = new AlbumMeta();
                    meta.setId(json.id);
                    meta.setName(json.name);
                    meta.setPicThumbNailSrc(json.imageUrl);
                    meta.setPlayCount(json.playCount);
                    MusicListActivity.start((Activity)itemView.getContext(), meta, null);
                } else if (vhType == ViewHolderType.recommentSongSheet) {
                    // Image positions index into the list of the sheet chosen by titleIndex, the
                    // same list the image adapter was last given.
                    CombinationMusicJson.HotAlbumJson json = this.songSheetJsons.get(titleIndex).list.get(position);
                    MusicListActivity.startSheetItem((Activity)itemView.getContext(), json);
                }
                } else if (cellType == CellType.singers) {
                CombinationMusicJson.HotSingerHotJson json = hotSingerHot.get(position);
                MusicListActivity.startSingerHome((Activity)itemView.getContext(), json, false);
            }
        }
    }

    @Override
    public MusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType equals the row index, so 0 is the shortcuts, 1 the song sheets, 2 the new and
        // hot tracks, 3 the albums, and any other value the singers. Each holder is filled here,
        // once, when it is created.
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_function_segment, parent, false);
            MusicViewHolder vh = new MusicViewHolder(v);
            vh.configFuncSegments();
            return vh;
        } else if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_music_cell_layout, parent, false);
            MusicViewHolder vh = new MusicViewHolder(v);
            vh.setSongSheetJsons(musicJson.recommendSongSheet);
            return vh;
        } else if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_comment_singer_music_cell, parent, false);
            MusicViewHolder vh = new MusicViewHolder(v);
            vh.setRecommendJson(musicJson.recommendMusic);
            return vh;
        } else if (viewType == 3) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_comment_album_cell, parent, false);
            MusicViewHolder vh = new MusicViewHolder(v);
            vh.setHotAlbumList(musicJson.hotAlbum);
            return vh;
        } else  {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_singer_list_table, parent, false);
            MusicViewHolder vh = new MusicViewHolder(v);

            vh.setHotSingerHot(musicJson.hotSingerHot);
            return vh;
        }
    }

    /**
     * Returning the position gives each of the five rows its own type, so a holder is only ever
     * handed the row it was built for.
     */
    @Override
    public int getItemViewType(int position) {

        return position;
    }

    /**
     * All data is set in onCreateViewHolder, so a holder keeps what it was given at creation even
     * if it is bound again.
     */
    @Override
    public void onBindViewHolder(MusicViewHolder holder, int position) {

    }

    /**
     * Five fixed rows, matching the five branches of onCreateViewHolder, whenever musicJson is
     * present.
     */
    @Override
    public int getItemCount() {
        if (this.musicJson == null) {
            return 0;
        }

        return 5;
    }
}
