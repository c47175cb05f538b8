package usecases

import android.content.Context
import app.di4.SearchModule
import app.sdk.SdkConfig
import app.search.QuickSearchHistoryStore
import app.search.SearchDispatcher
import json.GsonProvider
import remote.RenewSubscriptionDataSource
import zenvozo.diamonds.di.DiamondDependencies

/** The providers RenewSubscriptionActivity and the quick search popup take their objects from. */
object SearchUseCases {

    @JvmStatic
    fun getRenewSubscriptionDataSource(context: Context): RenewSubscriptionDataSource =
        object : RenewSubscriptionDataSource {}

    /** The quick search's history of terms, in the app's preferences. */
    @JvmStatic
    fun getQuickSearchHistoryStore(context: Context): QuickSearchHistoryStore =
        QuickSearchHistoryStore(SdkConfig.getSharedPreferences(context), GsonProvider.getGson())

    /** Runs a quick search (diamonds by lab or stock number, or jewelry by text) and keeps a found term. */
    @JvmStatic
    fun getSearchDispatcher(context: Context): SearchDispatcher = SearchDispatcher(
        SearchModule.provideRegularSearchUseCase(context),
        DiamondDependencies.createDiamondRepository(context),
        getQuickSearchHistoryStore(context),
        SearchModule.provideDiamondSearchProvider(context),
    )
}
