/*
 * Click action for list rows that builds an ArticleFragment for its article. It passes the
 * fragment, with the activity from the stored context, to FragmentUtils.addFragment targeting
 * R.id.news_fragment.
 */
package app.news.search

import android.content.Context
import com.zenvozo.core.utils.FragmentUtils
import com.zenvozo.news.R
import com.zenvozo.news.presentation.article_screen.ArticleFragment
import app.news.model.NewsArticle
import app.ui.getActivity

// Opens the article in the news fragment container.
class OpenArticleFromList(private val article: NewsArticle, private val context: Context) :
    (() -> Unit) {
    /**
     * Each invocation creates a new fragment instance for the same article.
     */
    override fun invoke() {
        FragmentUtils.addFragment(
            ArticleFragment.FACTORY.newInstanceForArticle(article),
            context.getActivity(),
            R.id.news_fragment
        )
    }
}
