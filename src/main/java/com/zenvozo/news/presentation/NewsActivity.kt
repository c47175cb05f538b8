/*
 * Hosts the news section in one container and picks its first fragment from the launch intent's
 * extras: a serialized article, an article slug, or neither, which shows the main news list. The
 * companion builders write the same two keys that onCreate reads.
 */
package com.zenvozo.news.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.news.model.NewsArticle
import com.zenvozo.core.utils.FragmentUtils
import com.zenvozo.news.R
import com.zenvozo.news.presentation.article_screen.ArticleFragment
import com.zenvozo.news.presentation.main.NewsMainFragment
import java.io.Serializable

class NewsActivity: AppCompatActivity() {
	companion object {
		fun createIntent(context: Context?) = Intent(context, NewsActivity::class.java)
		fun createIntentForSlug(context: Context?, articleSlug: String): Intent {
			return Intent(context, NewsActivity::class.java).putExtra("article_slug_key", articleSlug)
		}
		fun createIntentForArticle(context: Context?, article: NewsArticle): Intent {
			return Intent(context, NewsActivity::class.java).putExtra("article_key", article as Serializable)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_news_new)

		// The article key is tested first, so an intent that carries both extras opens the article
		// and ignores the slug.
		val fragment: Fragment = when {
			intent?.extras?.containsKey("article_key") == true -> {
				// The non-null cast throws if the key is present but holds null or some other
				// type.
				val article = intent?.extras?.getSerializable("article_key") as NewsArticle
				ArticleFragment.FACTORY.newInstanceForArticle(article)
			}
			intent?.extras?.containsKey("article_slug_key") == true -> {
				val slug = intent?.extras?.getString("article_slug_key") as String
				ArticleFragment.FACTORY.newInstanceForSlug(slug)
			}
			else -> NewsMainFragment.newInstance()
		}
		FragmentUtils.addFragmentNoAnimation(fragment, this, R.id.news_fragment)
	}
}
