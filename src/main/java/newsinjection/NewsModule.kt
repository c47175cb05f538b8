/*
 * Builds the news screens' objects by hand. Each provider call creates new use cases and asks
 * NewsService.getOrCreate again for the data source.
 */
package newsinjection

import android.content.Context
import app.cache4.NewsCache
import app.sdk.SdkConfig
import news.NewsDataSource
import news.NewsService
import news.domain.FetchArticleUseCase
import news.domain.FetchNewsUseCase
import news.domain.LoadNewsFormValuesUseCase
import news.domain.NewsSearchPagingFlow
import userinfo.UserInfoProvider

/**
 * Provides the news screens' data source and use cases over the app's Retrofit and base URL.
 */
object NewsModule {

    /**
     * The !! turns a null from getOrCreate into a NullPointerException at the caller.
     */
    fun provideNewsDataSource(context: Context): NewsDataSource =
        NewsService.getOrCreate(UserInfoProvider.getRetrofit(context), SdkConfig.getConfigAccess(context))!!

    fun provideLoadSingleArticleUseCase(context: Context) = FetchArticleUseCase(provideNewsDataSource(context))

    fun provideNewsSearchPagingFlow(context: Context) =
        NewsSearchPagingFlow(FetchNewsUseCase(provideNewsDataSource(context)))

    /**
     * The form-values cache is created under the name news_form_values, in front of a fresh data
     * source.
     */
    fun provideLoadNewsFormValuesUseCase(context: Context) =
        LoadNewsFormValuesUseCase(NewsCache(context, "news_form_values"), provideNewsDataSource(context))
}
