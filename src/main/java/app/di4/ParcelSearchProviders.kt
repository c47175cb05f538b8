package app.di4

import android.content.Context
import app.diamonds.repository.DefaultParcelRepository
import app.diamonds.search2.ParcelsSearchUseCase
import app.diamonds.search2.ParcelsSortMapper
import app.diamonds.search2.SearchParcelsUseCase
import app.diamonds.search2.SortByValuesLoader
import app.sdk.SdkConfig
import com.zenvozo.diamonds.api.data.local.SavedSearchesDatabase
import diamonds.service.SearchRepository
import json.GsonProvider
import savedsearch.SavedSearchStoreImpl
import userinfo.UserInfoProvider

/**
 * The parcel search that ParcelsResultFragment asks for (provideLoadParcelsUseCaseV2), built as
 * SearchModule builds it (createSortDispatcher: the parcel repository over the search service,
 * the saved parcel sort order). SearchModule stays out of the build with the search use cases it
 * also builds (issue 11); once it is in, its createSortDispatcher and this provider are one.
 */
object ParcelSearchProviders {

    @JvmStatic
    fun provideLoadParcelsUseCaseV2(context: Context): ParcelsSearchUseCase {
        val service = SearchRepository.getInstance(UserInfoProvider.getSearchRetrofit(context), SdkConfig.getConfigAccess(context))!!
        SdkConfig.registerEnvironmentObserver(context, service)
        val sortStore = SavedSearchStoreImpl.getInstance(
            SavedSearchesDatabase.getInstance(context), SdkConfig.getSharedPreferences(context), GsonProvider.getGson()
        )
        return ParcelsSearchUseCase(
            SearchParcelsUseCase(DefaultParcelRepository.getOrCreate(service), SortByValuesLoader(ParcelsSortMapper(), sortStore))
        )
    }
}
