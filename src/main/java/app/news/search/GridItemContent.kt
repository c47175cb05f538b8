/*
 * Renders one paged search-result cell by index. The screen builds one per grid item and calls
 * GridItem, which draws either a plain article row or an article row followed by a divider and
 * advertising.
 */
package app.news.search

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.news.compose.AdvertisingSection
import app.news.model.NewsArticle
import app.ui.typography.AppTheme as ZenvoZoTheme
import article.ArticleListItem
import androidx.paging.compose.LazyPagingItems

// Every third article is followed by a divider and an advertising section.
class GridItemContent(
    private val articles: LazyPagingItems<NewsArticle>,
    private val context: Context
) {
    @Composable fun GridItem(scope: LazyGridItemScope, index: Int) {
        // Index is zero-based, so index 2 gives 3 % 3 == 0 and gets the extra section, as do
        // indices 5, 8 and so on.
        if ((index + 1) % 3 == 0) {
            Column {
                // A null slot draws no article, yet the divider and advertising below it still
                // appear.
                articles[index]?.let { ArticleListItem(it, OpenArticleFromGrid(it, context)) }
                Divider(
                    modifier = Modifier.fillMaxWidth().height(1.dp),
                    color = ZenvoZoTheme.colors.divider
                )
                AdvertisingSection()
            }
        } else {
            articles[index]?.let { ArticleListItem(it, OpenArticleFromList(it, context)) }
        }
    }
}
