/*
 * Shows one NewsArticle row by putting Compose content into the root of the inflated
 * item_news_article layout, wrapped in the app theme and a full-size surface. A click on the row
 * passes that same article to onClick.
 */
package news.list

import adapter.BaseViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import article.ArticleItem
import app.news.model.NewsArticle
import app.news.ui.ComposeViewBinding
import app.ui.typography.AppTheme as ZenvoZoTheme
import com.zenvozo.news.R

class ArticleViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val onClick: (NewsArticle) -> Unit
) : BaseViewHolder<NewsArticle>(layoutInflater, parent, R.layout.item_news_article) {

    private val binding: ComposeViewBinding = ComposeViewBinding.bind(itemView)

    override fun bind(item: NewsArticle?) {
        // For a null item setContent is not called, so the view keeps whatever content it had
        // before.
        if (item != null) {
            binding.root.setContent {
                ZenvoZoTheme {
                    // Nested inside ZenvoZoTheme so that colors.surface resolves to the themed
                    // value.
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = ZenvoZoTheme.colors.surface
                    ) {
                        ArticleItem(item) { onClick(item) }
                    }
                }
            }
        }
    }
}
