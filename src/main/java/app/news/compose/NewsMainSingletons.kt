/*
 * Holds a shared lazy-list item lambda that renders NewsMainListItem.
 */
package app.news.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object NewsMainSingletons {

    val newsMainItemContent: @Composable LazyItemScope.() -> Unit = { NewsMainListItem() }

}
