/*
 * Opens the news feature from a deep link by choosing a NewsActivity intent from the holder's
 * value and starting it with the given context.
 */
package app.news

import android.content.Context
import android.content.Intent
import app.news.model.NewsArticle
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.news.presentation.NewsActivity

class NewsDeepLinkHandler : ContextConsumer<Any> {

    override fun getDescription() = "feature_news"
    override fun getTitle() = "to_news_route"

    override fun accept(context: Context, holder: Holder<Any>?) {
        // A NewsArticle opens that article and a String is used as a slug, while a null holder, a
        // null value or any other type opens the plain news screen.
        val intent = when (val input: Any? = holder?.value) {
            is NewsArticle -> NewsActivity.createIntentForArticle(context, input)
            is String -> NewsActivity.createIntentForSlug(context, input)
            else -> NewsActivity.createIntent(context)
        }
        context.startActivity(intent)
    }
}
