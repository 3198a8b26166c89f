/*
 * Scroll listener that asks a subclass to load the next page once the list reaches its end. On
 * each scroll it reads the child count and item count from the layout manager. Only when the
 * subclass reports it is neither loading nor on the last page does it work out the first visible
 * position and compare the visible range with the total.
 */
package org.teltabex.app.listener

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class PaginationScrollListener(var layoutManager: RecyclerView.LayoutManager): RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val positionResolver: () -> Int = {
            when (val layoutManagerVal = layoutManager) {
                is LinearLayoutManager -> {
                    layoutManagerVal.findFirstVisibleItemPosition()
                }
                is StaggeredGridLayoutManager -> {
                    // Filled with the first visible position of each span; only the first span's
                    // entry is used.
                    val positions = IntArray(layoutManagerVal.spanCount)
                    (layoutManager as StaggeredGridLayoutManager).findFirstVisibleItemPositions(positions)[0]
                }
                is GridLayoutManager -> {
                    layoutManagerVal.findFirstVisibleItemPosition()
                }
                else -> {
                    throw RuntimeException("layout manager error")
                }
            }
        }
        if (!this.isLoading()) {
            if (!this.isLastPage()) {
                val firstVisibleItemPosition = positionResolver()
                // Example: 10 children visible from position 40 out of 50 items gives 10 + 40 >=
                // 50, so loadMoreItems runs. A negative position blocks the call.
                if (visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0) {
                    this.loadMoreItems()
                }
            }
        }
    }

    abstract fun loadMoreItems()

    abstract fun isLastPage(): Boolean

    abstract fun isLoading(): Boolean
}
