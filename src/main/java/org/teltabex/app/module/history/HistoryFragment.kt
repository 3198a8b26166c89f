/*
 * Shows the locally stored history of one kind of content (news, music or Bible reading) as a
 * list, and reopens an entry when it is tapped. newInstance puts the kind into the arguments and
 * onCreate reads it back into type. loadListData asks HistoryRepository for that kind's entities,
 * parses each entity's JSON content into a HistoryInfo and gives the adapter the whole list. A tap
 * is routed by the item's own type: a news detail screen, a song-detail HTTP fetch that becomes a
 * one-song playlist on the host activity, or the Bible reader at the stored location.
 */
package org.teltabex.app.module.history

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.loopj.android.http.RequestParams
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.teltabex.app.activity.AbsMusicControlActivity
import org.teltabex.app.activity.BibleReadActivity
import org.teltabex.app.activity.PlayActivity
import org.teltabex.app.database.entity.HistoryEntity
import org.teltabex.app.fragment.AbsRecyclerViewFragment
import org.teltabex.app.model.BibleLocation
import org.teltabex.app.model.HistoryInfo
import org.teltabex.app.model.MusicItem
import org.teltabex.app.model.NewsMeta
import org.teltabex.app.model.SongMeta
import org.teltabex.app.module.news.widget.NewsDetailedActivity
import org.teltabex.app.utils.AppUtils
import org.teltabex.app.utils.HttpCachedCallback
import org.teltabex.app.utils.HttpCachedRequest

/**
 * Bundle key that newInstance writes and onCreate reads.
 */
private const val ARG_TYPE = "type"

class HistoryFragment : AbsRecyclerViewFragment() {
    /**
     * Stays null when the fragment has no arguments, and then loadListData loads nothing, so the
     * fragment should be built through newInstance.
     */
    private var type: Int? = null
    private val historyRepository: HistoryRepository by lazy{ HistoryRepository() }
    /**
     * One adapter is kept for the fragment's lifetime; loadListData swaps its data instead of
     * creating a new adapter.
     */
    private var adapter = HistoryListAdapter(ArrayList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the arguments lack this key, getInt returns 0, so the fragment would list news.
            type = it.getInt(ARG_TYPE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListViewAdapter(adapter)
    }

    override fun onResume() {
        // The flag is set before super.onResume() so it is already in place when the base class's
        // resume logic runs.
        setIsRefresh(true)
        super.onResume()
    }
    override fun onRecyclerItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
        if(null != baseQuickAdapter) {
            // The cast holds because loadListData only ever gives the adapter HistoryInfo items.
            val historyInfo = baseQuickAdapter.getItem(i) as HistoryInfo
            // The branch follows the item's type, not the fragment's, and any value other than 0,
            // 1 or 2 (such as the bare entries built in loadListData) does nothing on tap.
            when (historyInfo.type) {
                0 -> {
                    // news
                    NewsDetailedActivity.open(this.activity as Context?, historyInfo.id)
                }
                1 -> {
                    // music
                    val httpPost = RequestParams()
                    httpPost.put("m", "song_detail")
                    httpPost.put("song_id", historyInfo.id)
                    HttpCachedRequest.getObject<PlayActivity.SongDetailed>(
                        AppUtils.getUrl("get_music"),
                        httpPost,
                        true,
                        object : HttpCachedCallback<PlayActivity.SongDetailed?> {
                            override fun onFinish(songDetailed: PlayActivity.SongDetailed?) {
                                // A failed or empty lookup ends quietly, with no message to the
                                // user.
                                if (songDetailed == null) {
                                    return
                                }
                                val handler = Handler()
                                // The playlist is handed over 50 ms later, and by then the
                                // fragment may be detached, so a missing activity ends the
                                // callback; the host is assumed to be an AbsMusicControlActivity.
                                handler.postDelayed({
                                    val songs: ArrayList<SongMeta> =
                                        ArrayList()
                                    // The playlist holds only the tapped song, and the final 0
                                    // points at it.
                                    songs.add(songDetailed.song)
                                    val host = activity ?: return@postDelayed
                                    (host as AbsMusicControlActivity).setSongList(
                                        songs,
                                        songDetailed.album,
                                        songDetailed.artist,
                                        0
                                    )
                                }, 50)
                            }
                        })
                }
                2 -> {
                    //bible
                    val location: BibleLocation = BibleLocation.fromId(historyInfo.id)
                    BibleReadActivity.startRead(
                        this.activity as Context?,
                        location.templateKey,
                        location.chapterKey,
                        location.sectionKey
                    )
                }
            }
        }
    }

    override fun loadListData(i: Int) {
        // Swipe-to-refresh is turned off on each load, and nothing in this class turns it back on.
        getmSwipeRefreshLayout().setEnabled(false)
        if(null != type) {
            // A non-null copy of type, which goes into every HistoryInfo built below.
            val tmpType = type?.toInt() as Int
            historyRepository.getHistoryByType(
                tmpType,
                object : Observer<List<HistoryEntity>> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(t: List<HistoryEntity>) {
                        val gson = Gson()
                        val historyInfos: MutableList<HistoryInfo> =
                            ArrayList<HistoryInfo>()
                        // Each entity is parsed on its own, so one bad row does not stop the rest
                        // from being listed.
                        for (history in t) {
                            try {
                                var historyInfo: HistoryInfo? = null
                                // The parser is chosen by the fragment's type, not by each
                                // entity's type, so all rows are assumed to hold that kind of
                                // JSON.
                                if (type == 0) {
                                    val newsMeta: NewsMeta? =
                                        gson.fromJson<NewsMeta>(
                                            history?.content,
                                            NewsMeta::class.java
                                        )
                                    // Gson returns null for null content, so such a row is skipped
                                    // rather than deleted.
                                    if (newsMeta != null) {
                                        historyInfo = HistoryInfo(
                                            tmpType,
                                            newsMeta.id,
                                            newsMeta.title,
                                            newsMeta.summary,
                                            newsMeta.picThumbnailSrc
                                        )
                                    }
                                } else if (type == 1) {
                                    val musicItem: MusicItem? =
                                        gson.fromJson<MusicItem>(
                                            history?.content,
                                            MusicItem::class.java
                                        )
                                    if (musicItem != null) {
                                        historyInfo = HistoryInfo(
                                            tmpType,
                                            musicItem.trackKey,
                                            musicItem.title,
                                            musicItem.album,
                                            musicItem.albumArtSrc
                                        )
                                    }
                                } else if (type == 2) {
                                    val bibleLocation: BibleLocation? =
                                        gson.fromJson<BibleLocation>(
                                            history?.content,
                                            BibleLocation::class.java
                                        )
                                    if (bibleLocation != null) {
                                        historyInfo = HistoryInfo(
                                            tmpType,
                                            bibleLocation.id,
                                            bibleLocation.title,
                                            bibleLocation.summary
                                        )
                                    }
                                } else {
                                    // Other types get a HistoryInfo that carries only the type.
                                    historyInfo = HistoryInfo(tmpType)
                                }
                                if (null != historyInfo) {
                                    historyInfos.add(historyInfo)
                                }
                            } catch (e: Exception) {
                                // Content that throws while parsing is removed from the repository
                                // by content id and type, so it does not appear in later loads.
                                historyRepository.deleteByContentId(
                                    history!!.contentId,
                                    history.type
                                )
                            }
                        }
                        // Replaces the whole list on each emission; an empty result clears the
                        // view.
                        adapter.setNewData(historyInfos)
                    }

                    // Errors and completion are ignored, so the list keeps whatever it last
                    // showed.
                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                })
        }
    }
    companion object {
        /**
         * @param type The history type to list.
         * @return A new instance of fragment HistoryFragment.
         */
        @JvmStatic
        fun newInstance(type: Int): HistoryFragment {
            // The type travels through the arguments Bundle so onCreate can read it.
            val fragment = HistoryFragment()
            val args = Bundle()
            args.putInt(ARG_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }
}
