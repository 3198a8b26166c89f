/*
 * Sets the content view from getLayout, then findView wires the refresh layout and the list,
 * adding a PaginationScrollListener that asks for the next page. loadData hooks pull-to-refresh to
 * page 1. Subclasses override loadListData to fetch, call super so the page number is recorded,
 * and finish with setLastPage and setRefreshing(false) or endRefreshAction. The isRefresh flag is
 * shared by the spinner and the scroll listener's loading check, which keeps page requests one at
 * a time.
 */
package org.teltabex.app.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import org.teltabex.app.R
import org.teltabex.app.listener.PaginationScrollListener
import org.teltabex.app.minterface.ReturnTop
import org.teltabex.app.utils.ViewUtils

/**
 * Base for paged list screens: pages are 1-based, page 1 comes from pull-to-refresh and later
 * pages from scrolling near the end.
 */
abstract class AbsRecyclerViewActivity : AbsMusicControlActivity(), ReturnTop {

    /**
     * Looked up in findView. It stays null when the layout has no R.id.program_action view.
     */
    var programAction: LinearLayout? = null

    private var mSwipeRefreshLayout: SwipeRefreshLayout? = null
    @JvmField
    protected var mRecyclerView: RecyclerView? = null
    /**
     * The last page requested; 0 before any load.
     */
    private var mPageCount = 0
    /**
     * Doubles as the "loading" flag for pagination, so a new page is not requested until
     * setRefreshing(false) clears it.
     */
    private var isRefresh = false
    /**
     * Set by setLastPage after a load. While true, the scroll listener asks for no further page.
     */
    private var lastPage = false


    protected open fun getLayoutManager(): RecyclerView.LayoutManager {
        // The default is a vertical linear list; subclasses may return a grid or another manager.
        return LinearLayoutManager(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Goes through AbsMusicControlActivity's setContentView override, which wires the toolbar
        // and the mini-player.
        setContentView(getLayout())
    }

    override fun findView() {
        super.findView()
        programAction = findViewById(R.id.program_action)
        mSwipeRefreshLayout = findViewById(R.id.swiperefresh)
        mRecyclerView = findViewById(R.id.recyclerview)
        // Set before the scroll listener below, which needs the layout manager when it is built.
        mRecyclerView?.setHasFixedSize(true)
        mRecyclerView?.layoutManager = getLayoutManager()
        // The layout manager is set on the line above, so the non-null assertion holds unless
        // getLayoutManager is overridden to misbehave.
        mRecyclerView?.addOnScrollListener(object : PaginationScrollListener(mRecyclerView?.layoutManager!!) {
            override fun loadMoreItems() {
                // Set before the request so further scroll events while this page loads do not ask
                // for the same page again.
                isRefresh = true
                // mPageCount is only advanced by loadListData, so subclasses that override it must
                // call super or every scroll asks for page 2.
                loadListData(mPageCount + 1)
            }
            override fun isLastPage(): Boolean {
                // The qualifier reads the activity's lastPage property from inside the anonymous
                // listener.
                return this@AbsRecyclerViewActivity.lastPage
            }
            override fun isLoading(): Boolean {
                return isRefresh
            }
        })
    }

    override fun loadData() {
        // Only wires the refresh gesture; the first page is not loaded here.
        mSwipeRefreshLayout?.setOnRefreshListener {
            // A refresh asks for page 1, which loadListData records, so the next scroll asks for
            // page 2.
            run { loadListData(1) }
        }
    }

    /**
     * Subclasses must call this with false when a load finishes, otherwise both the spinner and
     * pagination stay stuck.
     */
    fun setRefreshing(refreshing:Boolean) {
        isRefresh = refreshing
        // One flag drives both the pull-to-refresh spinner and the pagination loading check.
        mSwipeRefreshLayout?.isRefreshing = refreshing
    }

    /**
     * Marks whether the page just loaded was the last one; no further page is asked for then.
     */
    fun setLastPage(lastPage: Boolean) {
        this.lastPage = lastPage
    }

    /**
     * Records the page being requested; a refresh resets it to 1.
     */
    open fun loadListData(page: Int) {
        // For example, after a refresh to page 1, two scrolls near the end ask for pages 2 and 3
        // in turn, each recorded here.
        mPageCount = page
    }

    override fun returnTop() {
        // Called from AbsMusicControlActivity on a toolbar double tap, because this class is a
        // ReturnTop.
        ViewUtils.scrollToTop(mRecyclerView)
    }

    open fun getLayout():Int {
        // Subclasses with their own layout must still provide R.id.recyclerview, because findView
        // relies on it for paging.
        return R.layout.recycler_activity_list
    }

    protected fun setListViewAdapter(adapter:RecyclerView.Adapter<*>) {
        mRecyclerView?.adapter = adapter
        // Taps on a row of a BaseQuickAdapter list come back through onRecyclerItemClick.
        if (adapter is BaseQuickAdapter<*, *>) {
            // Adapters of any other type get no item listener from here.
            adapter.setOnItemClickListener { quickAdapter, view, position -> onRecyclerItemClick(quickAdapter, view, position) }
        }
    }

    /**
     * A tap on a row of the list set with setListViewAdapter; position is the data position.
     */
    protected open fun onRecyclerItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    /**
     * Ends a refresh or page load: the spinner stops and the next page may be asked for.
     */
    open fun endRefreshAction() {
        // The default only clears the refresh state; overrides can add their own end-of-load work.
        setRefreshing(false)
    }

    /**
     * The pull-to-refresh view, or null when the layout has none.
     */
    fun getmSwipeRefreshLayout(): SwipeRefreshLayout? {
        return mSwipeRefreshLayout
    }

    override fun showBackButton(): Boolean {
        return true
    }
}
