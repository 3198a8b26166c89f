/*
 * Shows the saved collection items of one collection type in a list and handles opening, deleting
 * and filtering them. The type comes from the fragment arguments, and each list load reads that
 * type's items from CollectionDataManager into the adapter. For music and album types, a
 * horizontal header row sets selectedIndex, which narrows the list by sub type. Item buttons and
 * header taps both arrive in onClickItem, and a broadcast receiver reloads the list while the
 * fragment is alive.
 */
package org.teltabex.app.module.favorite

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupMenu
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter

import org.teltabex.app.R
import org.teltabex.app.fragment.AbsRecyclerViewFragment
import org.teltabex.app.model.MusicItem
import org.teltabex.app.module.bible.OnButtonItemClickListener
import org.teltabex.app.module.music.MusicListActivity
import org.teltabex.app.module.news.widget.NewsDetailedActivity
import org.teltabex.app.musicv2.collection.CollectionDataManager
import org.teltabex.app.musicv2.collection.CollectionItemModel
import org.teltabex.app.musicv2.collection.CollectionSubTypeModel
import org.teltabex.app.musicv2.collection.CollectionType
import org.teltabex.app.musicv2.layout.PerScrollHoritalAdapter
import org.teltabex.app.musicv2.model.DataItemForValueJsonType
import org.teltabex.app.musicv2.model.HandpickClassJson
import org.teltabex.app.myplaylist.OnButtonClickType
import org.teltabex.app.newMusic.NewMusicPadActivity
import org.teltabex.app.newMusic.PopupItemModel
import org.teltabex.app.newMusic.PopupWindowManager

/**
 * Bundle key under which newInstance stores the collection type and onCreate reads it back.
 */
private const val ARG_TYPE = "type"

class FavoriteFragment() : AbsRecyclerViewFragment(), OnButtonItemClickListener {

    /**
     * Replaced in onViewCreated for the news type, so listeners must be attached after that point
     * to reach the adapter actually shown.
     */
    private var adapter = FavoriteListAdapter(ArrayList())
    /**
     * Stays null when the fragment has no arguments, in which case loadCollectionData shows
     * nothing.
     */
    private var type: Int? = null
    /**
     * Holds the last opened popup so that a later delete click can read the item it was opened
     * for.
     */
    private var popWindow:PopupWindowManager?=null
    /**
     * Non-null only when a header row was built, and onClickItem uses that to shift list positions
     * by one.
     */
    private var headerAdapter:PerScrollHoritalAdapter?=null
    /**
     * Header position chosen by the user; 0 shows every item and any other value filters by sub
     * type.
     */
    private var selectedIndex:Int = 0

    companion object {
        /**
         * Creates a new instance of this fragment for the given collection type.
         *
         * @param type collection type to show.
         * @return A new instance of fragment FavoriteFragment.
         */
        @JvmStatic
        fun newInstance(type: Int) =
            FavoriteFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_TYPE, type)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are only present when built through newInstance, so a bare constructor call
        // leaves type null.
        arguments?.let {
            type = it.getInt(ARG_TYPE)

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (type == CollectionType.typeNew.type) {
            adapter = FavoriteListAdapter(R.layout.news_list_item,ArrayList())
        }
        // The listener and adapter registration come after the possible swap above so that they
        // bind to the final adapter instance.
        adapter.listener = this
        setListViewAdapter(adapter)
        val headview = createHeaderView()
        if (headview != null){
            adapter.addHeaderView(headview)
        }
        // Long press offers a delete menu; after deleting, the list is reloaded through
        // loadListData.
        adapter.setOnItemLongClickListener { quickAdapter, itemView, position ->
            val itemModel = quickAdapter.getItem(position) as CollectionItemModel
            val popupMenu = PopupMenu(activity, itemView, Gravity.CENTER_HORIZONTAL)
            popupMenu.menuInflater.inflate(R.menu.menu_favorite_list,popupMenu.menu)
            popupMenu.setOnMenuItemClickListener { item->
                when (item.itemId) {
                    R.id.favorite_menu_delete -> {
                        showToast("取消成功")
                        CollectionDataManager.deleteItemModel(itemModel)
                        loadListData(0)
                        Toast.makeText(activity,R.string.favorite_delete_success, Toast.LENGTH_SHORT).show()
                    }
                }
                true
            }
            popupMenu.show();
            true
        }
        val intentFilter = IntentFilter("UpdateCollectionData")
        // The receiver is registered with the exported flag on API 33+, where it is required,
        // and without it on older versions; onDestroy unregisters it on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            context?.registerReceiver(receiver,intentFilter,Context.RECEIVER_EXPORTED)
        } else {
            context?.registerReceiver(receiver,intentFilter)
        }
    }

    /**
     * Returns null for every type except music and album, so the other lists get no header and no
     * position offset.
     */
    private fun createHeaderView():View? {
        if (type != CollectionType.music.type && type != CollectionType.album.type) {
            return null
        }
        val collectionMusicHeadView = LayoutInflater.from(context).inflate(R.layout.collection_album_music_header_layout,null)
        val customRecyclerView = collectionMusicHeadView.findViewById<RecyclerView>(R.id.recycler_view)
        // A one-span grid laid out horizontally gives a single scrolling row of segment buttons.
        val linearLayoutManager =GridLayoutManager(context,1)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        customRecyclerView.layoutManager = linearLayoutManager
        val defensiveList = ArrayList<DataItemForValueJsonType>()
        val classList = HandpickClassJson.createMusicSegment()
        for (item in classList){
            val obj = DataItemForValueJsonType(2)

            obj.handpickJson = item
            defensiveList.add(obj)
        }
        headerAdapter = PerScrollHoritalAdapter(defensiveList)
        customRecyclerView.adapter = headerAdapter
        headerAdapter?.clickListener = this
        return collectionMusicHeadView
    }

    /**
     * Unregisters the receiver registered in onViewCreated so that it does not outlive the
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        context?.unregisterReceiver(receiver)

    }

    override fun onRecyclerItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    /**
     * Opens the screen that matches the item's collection type; for music it passes the whole list
     * so playback can continue through it.
     */
    private fun clickItemModel(item:CollectionItemModel,sourceList:List<CollectionItemModel>?) {
        val type = item.userType?.type
        if (type == CollectionType.typeNew.type) {
            val newID = item.newsMeta().id
            NewsDetailedActivity.open(activity,newID)
        }else if (type == CollectionType.album.type) {
            val modelID = item.albumModel().id
            MusicListActivity.start(activity,modelID.toLong(),MusicListActivity.MusicListType.recommendAlbum,false,false)
        }else if (type == CollectionType.sheet.type) {
            val modelID = item.songSheet().id
            MusicListActivity.start(activity,modelID.toLong(),MusicListActivity.MusicListType.recommendSheetSong,false,false)
        }else if (type == CollectionType.music.type) {
            // A null source list means nothing to play, so the method returns without starting
            // anything.
            val soucrceDataList = sourceList?.map { item->
                item.musicModel().convertItem()
            }
            if (soucrceDataList == null) {
                return
            }
            val resourcessongList = arrayListOf<MusicItem>()
            resourcessongList.addAll(soucrceDataList)
            val songIten = item.musicModel().convertItem()

            // Finds the clicked song by type and trackKey; for example, a match at the third entry
            // gives idx 2, and no match leaves idx at -1.
            var idx = -1
            var cursor = 0
            while (cursor < resourcessongList.size) {
                val musicModel = resourcessongList.get(cursor)
                if (musicModel.type == songIten.type && musicModel.trackKey == songIten.trackKey){
                    idx = cursor
                    break
                }
                cursor += 1
            }
            NewMusicPadActivity.startActivity(activity,resourcessongList,idx)
        }
    }

    /*加载收藏数据*/
    private fun loadCollectionData(){
        getmSwipeRefreshLayout().isEnabled =false
        if (type == null) {
            return
        }
        val dataList = CollectionDataManager.searchListByType(CollectionType(type!!)) ?: return
        // With selectedIndex 3 on the music type, only items whose music sub type equals
        // converType(3) remain; album lists compare the album model's sub type instead.
        val gnerateList:List<CollectionItemModel> = if (selectedIndex != 0 && type == CollectionType.music.type) {
            dataList.filter { item->
                item.musicModel()!= null && item.musicModel().subType.type == CollectionSubTypeModel.converType(selectedIndex).type
            }
        }else if (selectedIndex != 0 && type == CollectionType.album.type){
            dataList.filter { item->
                item.musicModel()!= null && item.albumModel().subType.type == CollectionSubTypeModel.converType(selectedIndex).type
            }
        }else{
            dataList
        }
        adapter.setNewData(gnerateList)
    }

    /**
     * The page number is ignored because the whole collection is reloaded each time, and the swipe
     * refresh stays disabled.
     */
    override fun loadListData(pagerNo: Int) {
        getmSwipeRefreshLayout().isEnabled =false
        loadCollectionData()
    }

    /*弹窗事件*/
    private fun showPopWindomAction(itemModel:CollectionItemModel) {
        // A new popup is built on every call and remembers the item for the delete action handled
        // in onClickItem.
        popWindow = PopupWindowManager(context, view, this)
        popWindow?.itemModel = itemModel
        val title = itemModel.title

        popWindow?.setPopTitle(title)
        popWindow?.imageURL = itemModel.icon
        popWindow?.updateSourceByModels(PopupItemModel.createSingerPageOperation(itemModel))
        popWindow?.showPopView()
    }

    /**
     * A null model means the tap came from the header row; otherwise the button type selects
     * between opening, deleting and showing the popup.
     */
    override fun onClickItem(holder: RecyclerView.ViewHolder?, model: Parcelable?, position: Int) {
        if (model != null) {
           val clickType = model as? OnButtonClickType
           if(clickType?.type == 4) {
               //点击播放按钮
               val idx = if (headerAdapter == null) {
                   position
               }else{
                   //说明有我们头部组件
                   (position - 1).coerceAtLeast(0)
               }
               // With a header, adapter position 3 maps to data[2], and position 0 is clamped to
               // data[0].
               val currentItem = adapter.data[idx] ?: return
               clickItemModel(currentItem,adapter.data)
           }else if(clickType?.type == 2) {
                // Deletes the item stored by the last opened popup, not the item at the given
                // position.
                showToast("取消成功")
                CollectionDataManager.deleteItemModel(popWindow?.itemModel)
                loadCollectionData()
           }else {
               val idx = if (headerAdapter == null) {
                   position
               }else{
                   //说明有我们头部组件
                   (position - 1).coerceAtLeast(0)
               }
               val currentItem = adapter.data[idx] ?: return
               showPopWindomAction(currentItem)
           }

        }else {//说明是头部组件的
            // Marks the tapped header entry as selected and reloads the list using it as the sub
            // type filter.
            headerAdapter?.changeSelectedID(position)
            selectedIndex = position
            loadCollectionData()
        }

    }

    /*更新数据*/
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Any broadcast with the action UpdateCollectionData reloads the current type and filter.
        override fun onReceive(context: Context, intent: Intent) {
                loadCollectionData()
        }
    }


}
