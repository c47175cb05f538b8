/*
 * Click action that builds an ArticleFragment for one article. It passes the fragment, with the
 * activity taken from the stored context, to FragmentUtils.addFragment targeting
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
class OpenArticleFromGrid(private val article: NewsArticle, private val context: Context) :
    (() -> Unit) {
    /**
     * Runs on each click and creates a new fragment instance every time.
     */
    override fun invoke() {
        FragmentUtils.addFragment(
            ArticleFragment.FACTORY.newInstanceForArticle(article),
            context.getActivity(),
            R.id.news_fragment
        )
    }
}
