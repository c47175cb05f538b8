/*
 * Builds the view models for the diamond search, parcels, tracking, sort-by, upload and
 * my-listings screens. Each method first gathers its dependencies from SearchModule, Providers or
 * PriceServiceModule. It then wraps them in the view model's nested factory and asks
 * ViewModelProvider for the instance scoped to the given owner or fragment. ViewModelProvider
 * returns a view model already stored for that owner, so the factory is used only on the first
 * request. Later calls still build the dependencies but get the stored instance.
 */
package app.diamonds.viewmodels

import android.content.Context
import androidx.core.util.component1
import androidx.core.util.component2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.zenvozo.diamonds.impl.search.regular.search.SearchViewModel
import com.zenvozo.diamonds.impl.sortby.SortByViewModel
import app.diamonds.search2.SortOrderType
import app.di2.Providers
import app.parcels.viewmodel.FindParcelsViewModel
import app.di4.SearchModule
import app.price.di.PriceServiceModule
import com.zenvozo.diamonds.impl.upload.form.DiamondUploadViewModel
import app.diamonds.tracking.DiamondTrackViewModel
import com.zenvozo.diamonds.impl.mylistings.MyListingsFilterViewModel

object DiamondsViewModelFactory {

    /**
     * This is internal, so only code in the same module can call it. The view model lives as long
     * as the given store owner.
     */
    internal fun createRegularSearchViewModel(viewModelStoreOwner: ViewModelStoreOwner, context: Context): SearchViewModel {
        val diamondSearchApi = SearchModule.provideSearchRepository(context)
        val diamondSearchHistoryRecorder = SearchModule.provideSearchMatchedPairLocationUseCase(context)
        val diamondSavedSearchesLoader2 = SearchModule.provideInitLoadingDiamondsUseCase(context)
        val diamondFormValuesLoader2 = SearchModule.provideDiamondsFormValuesUseCase(context)
        // This dependency comes from Providers, not SearchModule, and is passed in as
        // loadLocationsWithUserPreferenceUseCase.
        val loadLocationList = Providers.provideCurrencyTask(context)

        val searchViewModelFactory = SearchViewModel.SearchViewModelFactory(
            diamondsRepository = diamondSearchApi,
            searchMatchedPairsUseCase = diamondSearchHistoryRecorder,
            initLoadingDiamondsForCacheUseCase = diamondSavedSearchesLoader2,
            diamondsFormValuesUseCase = diamondFormValuesLoader2,
            loadLocationsWithUserPreferenceUseCase = loadLocationList
        )

        return ViewModelProvider(viewModelStoreOwner, searchViewModelFactory)[SearchViewModel::class.java]
    }

    /**
     * Only two dependencies are needed here: the parcels form values and the parcels search use
     * case.
     */
    fun createParcelsViewModel(viewModelStoreOwner: ViewModelStoreOwner, context: Context): FindParcelsViewModel {

        val formValuesLoader = SearchModule.provideParcelsFormValuesAction(context)

        val parcelsUseCase = SearchModule.provideSearchParcelsUseCaseV2(context)

        val factory = FindParcelsViewModel.FindParcelsViewModelFactory(formValuesLoader, parcelsUseCase)

        return ViewModelProvider(viewModelStoreOwner, factory)[FindParcelsViewModel::class.java]
    }

    @JvmStatic
    fun createSearchFormViewModel(fragment: Fragment, context: Context): DiamondTrackViewModel {
        val repository = SearchModule.provideSearchRepository(context)

        val factory = DiamondTrackViewModel.ViewModelFactory(repository)

        return ViewModelProvider(fragment, factory)[DiamondTrackViewModel::class.java]
    }

    fun createSortByViewModel(fragment: Fragment, context: Context, sortByType: SortOrderType): SortByViewModel {
        // The provider returns the form values loader and the mapper as one pair, which is split
        // here. Both are built for the given sortByType.
        val (diamondFormValuesLoader, sortByMapper) = SearchModule.provideSortByValuesMapper(context, sortByType)
        val savedSearchStore = SearchModule.provideSearchLocalDataSource(context)
        // sortByType goes into the factory as well. Because the view model is cached per fragment,
        // a later call with another sortByType still returns the first instance, built with the
        // first type.
        val sortByViewModelFactory = SortByViewModel.SortByViewModelFactory(
            diamondFormValuesLoader,
            sortByMapper,
            savedSearchStore,
            sortByType)

        return ViewModelProvider(fragment, sortByViewModelFactory)[SortByViewModel::class.java]
    }

    fun createUploadFormViewModel(fragment: Fragment, context: Context): DiamondUploadViewModel {
        val formValuesLoader = SearchModule.provideLoadDiamondUploadValuesUseCase(context)

        val repository = SearchModule.provideSearchRepository(context)

        // The upload form gets the price repository as its third dependency, next to the form
        // values and the search repository.
        val priceCache = PriceServiceModule.providePriceRepository(context)

        val factory = DiamondUploadViewModel.ViewModelFactory(formValuesLoader, repository, priceCache)

        return ViewModelProvider(fragment, factory)[DiamondUploadViewModel::class.java]
    }

    /**
     * This is internal, like the regular search one, and accepts any ViewModelStoreOwner rather
     * than only a fragment.
     */
    internal fun createMyListingsViewModel(
        viewModelStoreOwner: ViewModelStoreOwner,
        context: Context
    ): MyListingsFilterViewModel {
        val diamondFormValuesLoader = SearchModule.provideMyListingsFormValuesUseCase(context)

        val myListingsFilterViewModelFactory =
            MyListingsFilterViewModel.MyListingsFilterViewModelFactory(
                loadMyListingsFormValuesUseCase = diamondFormValuesLoader
            )

        return ViewModelProvider(
            viewModelStoreOwner,
            myListingsFilterViewModelFactory
        )[MyListingsFilterViewModel::class.java]
    }
}
