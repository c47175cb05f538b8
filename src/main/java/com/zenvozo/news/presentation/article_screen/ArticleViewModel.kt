/*
 * Exposes the article screen's state as Compose state and StateFlows. When no article is passed
 * but a slug is, the init block fetches that article once in viewModelScope and writes it into
 * articleState; isLoading is true only in that case and drops to false when the fetch ends,
 * whether it succeeded or threw. The text size flips between the two companion values, and
 * buildShareText fills the template passed in, falling back to title and link on separate lines.
 */
package com.zenvozo.news.presentation.article_screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.news.model.NewsArticle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import news.NewsDataSource
import news.domain.FetchArticleUseCase
import remoteconfig.AppRemoteConfig
import timber.log.Timber
import app.account.CurrentUserInformation

/**
 * The article screen's state: the article given, or the one loaded by its slug; the text size;
 * the share text built from the remote-config template.
 */
class ArticleViewModel(
    private val loadSingleArticleUseCase: FetchArticleUseCase,
    private val remoteConfig: AppRemoteConfig,
    article: NewsArticle?,
    slug: String?
) : ViewModel() {
    val articleState: MutableState<NewsArticle?> = mutableStateOf(article)
    /**
     * The same MutableState object as articleState, so a write through either name is seen through
     * both.
     */
    val article: MutableState<NewsArticle?>
        get() = articleState
    val fontSize = MutableStateFlow(NORMAL_FONT_SIZE)
    /**
     * With an article given, or with neither an article nor a slug, this starts false and stays
     * false.
     */
    val isLoading = MutableStateFlow(article == null && slug != null)

    init {
        // If both are null, nothing loads and the article stays null.
        if (article == null && slug != null) {
            viewModelScope.launch {
                try {
                    // A null data field still replaces the state with null; a thrown error leaves
                    // the article null and is only logged.
                    articleState.value = loadSingleArticleUseCase.fetchArticle(slug).data
                } catch (error: Throwable) {
                    Timber.d(error)
                }
                // Reached after both success and a caught error, so the spinner does not stay on
                // after a failed fetch.
                isLoading.value = false
            }
        }
    }

    /**
     * Returns the remote config object itself, not a copy of its labels.
     */
    fun getLabels() = remoteConfig

    fun toggleFontSize() {
        // Any value other than NORMAL_FONT_SIZE goes back to normal: 100 becomes 130, and 130
        // becomes 100.
        fontSize.value = if (fontSize.value == NORMAL_FONT_SIZE) LARGE_FONT_SIZE else NORMAL_FONT_SIZE
    }

    /** The template's {title} and {link} take the article's title and post link. */
    fun buildShareText(template: String?, article: NewsArticle): String =
        if (template.isNullOrEmpty()) "${article.title}\n${article.sharePostLink}"
        else template.replace("{title}", article.title).replace("{link}", article.sharePostLink)

    class Factory(
        private val newsDataSource: NewsDataSource,
        private val loadSingleArticleUseCase: FetchArticleUseCase,
        private val remoteConfig: AppRemoteConfig,
        private val userInformation: CurrentUserInformation,
        private val article: NewsArticle?,
        private val slug: String?
    ) : ViewModelProvider.Factory {
        // Ignores modelClass and always builds an ArticleViewModel from the stored constructor
        // values.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ArticleViewModel(loadSingleArticleUseCase, remoteConfig, article, slug) as T
        }
    }

    companion object {
        const val NORMAL_FONT_SIZE = 100
        const val LARGE_FONT_SIZE = 130
    }
}
