/*
 * Shows the user's saved items in two panes: a tabbed pager of fragments for albums, music, sheets
 * and news, and a list of followed singers. Two header buttons switch panes by toggling visibility
 * and text colours. Intent extras pick the starting tab, whether the header row is hidden, and
 * which pane and title appear first. The same item callback serves both the singer list and the
 * popup menu: a singer tap opens the popup, and a type-2 popup action at position 2 deletes the
 * stored singer and rebuilds the list.
 */
package org.teltabex.app.module.favorite

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import org.teltabex.app.R
import org.teltabex.app.activity.AbsMusicControlActivity
import org.teltabex.app.module.bible.OnButtonItemClickListener
import org.teltabex.app.module.userdata.UserDataKit
import org.teltabex.app.musicv2.collection.CollectionDataManager
import org.teltabex.app.musicv2.collection.CollectionItemModel
import org.teltabex.app.musicv2.collection.CollectionType
import org.teltabex.app.myplaylist.OnButtonClickType
import org.teltabex.app.newMusic.PopupItemModel
import org.teltabex.app.newMusic.PopupWindowManager
import org.teltabex.app.realtime.RealTimeStyle

/**
 * 收藏：专辑，音乐，歌单，新闻；以及关注的歌手
 */
class FavoriteActivity : AbsMusicControlActivity(), View.OnClickListener, OnButtonItemClickListener {
    /**
     * Replaced in onCreate before it is read; loadData turns it into a pager index.
     */
    private  var selectedType:Int = CollectionType.typeNew.type
    protected var mViewPager: ViewPager? = null
    /**
     * A value of 0 means no page type was passed; any nonzero value hides the top_action row.
     */
    private var pageTypeAction = 0
    private var pageBack:View? = null
    private var fouceTableList: RecyclerView? = null
    private lateinit var fourceBtn:TextView
    private lateinit var collectionBtn:TextView
    /**
     * Set by showPopWindomAction and read when the popup reports back, so a delete always targets
     * the singer tapped last.
     */
    private var popWindow:PopupWindowManager? = null
    private var colleItemModel:CollectionItemModel? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        val extras = intent.extras
        // Read before super.onCreate runs. With no extras the tab defaults to music; Bundle.getInt
        // gives 0 for a missing key, so the first open overload leaves pageTypeAction at 0.
        selectedType = if(extras != null) extras.getInt(argSelectedType)else CollectionType.music.type
        pageTypeAction = if(extras != null) extras.getInt("pageType")else 0
        super.onCreate(savedInstanceState)
        setContentView(R.layout.favorite_main_layout)
        mViewPager = findViewById(R.id.view_pager)
        if(pageTypeAction != 0){
            findViewById<View>(R.id.top_action).visibility = View.GONE
        }
        UserDataKit.autoCollectionAasynUserData()
        RealTimeStyle.customTypeId(11)
        pageBack = findViewById(R.id.page_content)
        fouceTableList = findViewById(R.id.recycler_view)
        fouceTableList?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false)
        fourceBtn = findViewById(R.id.fouces)

        collectionBtn = findViewById(R.id.favorite)
        fourceBtn.setOnClickListener(this)
        collectionBtn.setOnClickListener(this)
        title = ""
        // Example: pageType 3 gives title 我的关注 and the singer pane; 2 gives 我的收藏 and the
        // collection pane; any other value gives a blank title and the collection pane.
        if(pageTypeAction == fouceType){
            title = "我的关注"
            changeFavoriteStyle(1)
        }else{
            changeFavoriteStyle(0)
        }
        if(pageTypeAction == collectionType){
            title = "我的收藏"
        }
        // 关注的数据
        loadCollectionSingerData()

        loadData()
    }
    /**
     * Builds a new adapter from the stored singer entries on each call and reattaches this
     * activity as listener, which is why calling it again refreshes the list.
     */
    private fun loadCollectionSingerData(){
        val itemModel = CollectionType.singer
        val singerItems = CollectionDataManager.searchListByType(itemModel)
        val singerListAdapter = FavoriteListAdapter(R.layout.fource_singer_item_layout,singerItems)
        fouceTableList?.adapter = singerListAdapter
        singerListAdapter.listener = this
    }
    /**
     * Index 0 shows the pager container and highlights the collection button; any other index
     * shows the singer list instead.
     */
    private fun changeFavoriteStyle(index:Int){
       if(index == 0){
           pageBack?.visibility = View.VISIBLE
           fouceTableList?.visibility = View.GONE
           collectionBtn.setTextColor(getColorById(R.color.text_titleColor))
           fourceBtn.setTextColor(getColorById(R.color.text_thirdTitleColor))
       }else{
           fouceTableList?.visibility = View.VISIBLE
           pageBack?.visibility = View.GONE
           fourceBtn.setTextColor(getColorById(R.color.text_titleColor))
           collectionBtn.setTextColor(getColorById(R.color.text_thirdTitleColor))
       }
    }

    override fun loadData() {
        // Tab order fixes the pager indices: album 0, music 1, sheet 2, news 3.
        val tabItems = ArrayList<PageInfo>()
        tabItems.add(PageInfo(getString(R.string.tab_favorite_album),  CollectionType.album.type))
        tabItems.add(PageInfo(getString(R.string.tab_favorite_music),  CollectionType.music.type))
        tabItems.add(PageInfo("歌单",CollectionType.sheet.type))
        tabItems.add(PageInfo(getString(R.string.tab_favorite_news), CollectionType.typeNew.type))

        mViewPager?.adapter = ItemsPagerAdapter(supportFragmentManager, tabItems)

        val tabLayout = findViewById<TabLayout>(R.id.tabs)
        tabLayout.setupWithViewPager(mViewPager)
        tabLayout.setSelectedTabIndicator(null)

        // Compares against literal numbers rather than CollectionType. Example: selectedType 1
        // opens index 2 (sheet) and 2 opens index 1 (music); unmatched values leave the pager on
        // its first page.
        when(selectedType){
            0 -> mViewPager?.currentItem = 0
            1 -> mViewPager?.currentItem = 2
            2 -> mViewPager?.currentItem = 1
            5 -> mViewPager?.currentItem = 5
        }
    }

    override fun onClick(v: View?) {
        if(v?.id == fourceBtn.id){
            changeFavoriteStyle(1)
        }else if(v?.id == collectionBtn.id){
            changeFavoriteStyle(0)
        }
    }

    /**
     * Two sources call this: the singer list adapter and the popup, which receives this activity
     * as listener. A model that is an OnButtonClickType with type 2 marks a popup action; anything
     * else is treated as a list tap whose position indexes the adapter data.
     */
    override fun onClickItem(view: RecyclerView.ViewHolder?, model: Parcelable?, position: Int) {
        val buttonClickType = model as? OnButtonClickType
        if(buttonClickType !=null && buttonClickType.type == 2){//删除取消关注
            popWindow?.dismiss()
            // Other positions of a type-2 action only close the popup.
            if(position == 2){
                CollectionDataManager.deleteItemModel(colleItemModel)
                loadCollectionSingerData()
                showToast("取消成功")
            }
            return
        }
        val adapter = fouceTableList?.adapter as? FavoriteListAdapter
        adapter?.let {
            it.data?.let { data ->
                showPopWindomAction(data[position]!!)
            }
        }
    }
    /**
     * A new popup is built on every tap; its title and image come from the singer data parsed out
     * of the item.
     */
    private fun showPopWindomAction(itemModel:CollectionItemModel){
        colleItemModel = itemModel
        popWindow = PopupWindowManager(this,window.decorView,this)
        popWindow?.itemModel = itemModel
        popWindow?.setPopTitle(itemModel.singerHotJson().name)
        popWindow?.imageURL = itemModel.singerHotJson().photoUrl
        popWindow?.updateSourceByModels(PopupItemModel.createSingerPageOperation(null))
        popWindow?.showPopView()
    }


    /**
     * 基础标签Fragment的viewPage的adpter
     */
    private class ItemsPagerAdapter internal constructor(fm: FragmentManager?, private var mTabItems: ArrayList<PageInfo>) :
        FragmentStatePagerAdapter(fm!!) {
        override fun getItem(position: Int): Fragment {
            // A fresh fragment is created per position from its collection type, so pages
            // recreated by the state adapter reload their data.
            return FavoriteFragment.newInstance(mTabItems[position].type)
        }

        override fun getCount(): Int {
            return mTabItems.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTabItems[position].title
        }

        /**
         * getItemPosition返回值：<br></br>
         * 1）POSITION_UNCHANGED：表示Item的位置没有发生改变，无需重新加载。
         * 2）POSITION_NONE：表示已经改变，需要重新加载
         */
        override fun getItemPosition(`object`: Any): Int {
            // Every page is therefore rebuilt whenever the adapter is notified of a change, rather
            // than kept.
            return PagerAdapter.POSITION_NONE
        }

    }

    override fun showBackButton(): Boolean {
        return true
    }

    companion object{
        /**
         * Shared by both open overloads and onCreate; the "pageType" key is likewise repeated as a
         * literal in each place and must stay identical.
         */
        private const val argSelectedType = "sel_type"

        fun open(context: Context, selectedType:Int){
            val intent = Intent(context, FavoriteActivity::class.java)
            intent.putExtra(argSelectedType,selectedType)
            context.startActivity(intent)
        }
       /**
        * Unlike the overload above, this one also sets the page type, which controls the title,
        * header row and starting pane.
        */
       fun open(context: Context,selectedType:Int, pageType:Int){
            val intent = Intent(context, FavoriteActivity::class.java)
            intent.putExtra(argSelectedType,selectedType)
           intent.putExtra("pageType",pageType)
            context.startActivity(intent)
        }
        /**
         * Compared against pageTypeAction in onCreate to choose the title and pane.
         */
        const val collectionType = 2
        const val fouceType = 3

    }


    /**
     * Pairs a tab's visible title with the collection type handed to its fragment.
     */
    private class PageInfo(var title: String, var type: Int)
}
