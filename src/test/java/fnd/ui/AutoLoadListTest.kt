/*
 * Drives an AutoLoadRecyclerView in a Robolectric activity and records which page numbers the
 * paged loader asks for as the list is scrolled to its end. Rows is a minimal adapter, and the
 * items subscription appends each new page to it. After every append hasMore is recomputed, and
 * the setLayoutType lambda reads it to decide whether another page may be requested.
 */
package fnd.ui

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvozo.base.presentation.widget.AutoLoadRecyclerView
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.widget.PagedLoaderBuilder

/** A list that loads its next page when the user scrolls to its end, while the server has more. */
@RunWith(RobolectricTestRunner::class)
class AutoLoadListTest {

    /**
     * Each row is a TextView 100 pixels high, so the 500-pixel list shows about five rows and the
     * first page of ten does not reach its end.
     */
    private class Rows(val items: MutableList<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(-1, 100) }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = items[position]
        }
        override fun getItemCount() = items.size
    }

    /**
     * Page numbers start at 1, so page(2) yields "item 11" through "item 20".
     */
    private fun page(number: Int) = (1..10).map { "item ${(number - 1) * 10 + it}" }

    @Test
    fun scrollingToTheEndLoadsTheNextPagesUntilThereAreNoMore() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = AutoLoadRecyclerView(activity, null).apply { layoutManager = LinearLayoutManager(activity) }
        val rows = Rows(page(1).toMutableList())
        list.adapter = rows
        activity.setContentView(list, ViewGroup.LayoutParams(1080, 500))

        val asked = mutableListOf<Int>()
        var hasMore = true
        val resource = PagedLoaderBuilder<List<String>>()
            .setLayoutType { hasMore }
            .setItemProvider { pageNumber -> asked += pageNumber; Observable.just(page(pageNumber)) }
            .setRows(10)
            .build()
        list.paginate(resource).observeItems().subscribe { items ->
            rows.items += items
            // The inserted range starts at the old size: after page 2 that is 20 - 10 = 10, with a
            // count of 10.
            rows.notifyItemRangeInserted(rows.items.size - items.size, items.size)
            // Once page 3 makes 30 rows, hasMore turns false and no fourth page is requested.
            hasMore = rows.items.size < 30
        }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        assertEquals(emptyList<Int>(), asked) // the first screen does not reach the end

        // Three scrolls give three chances to load; by the third, hasMore is false, so only pages
        // 2 and 3 are asked for.
        repeat(3) {
            list.scrollToPosition(rows.itemCount - 1)
            looper.idle()
        }
        assertEquals(listOf(2, 3), asked)
        assertEquals("item 30", rows.items.last())
    }
}
