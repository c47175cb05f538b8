/*
 * Supplies grid span sizes for search results. With the screen's two fixed columns, each result
 * fills a whole row.
 */
package app.news.search

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Every item spans both grid columns.
class GridSpanProvider {
    fun itemSpan(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = GridItemSpan(2)
    companion object { val instance = GridSpanProvider() }
}
