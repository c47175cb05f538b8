package app.di4

import app.diamonds.format.CompareParametersConfigurator
import android.content.Context
import diamonds.service.DiamondUpdateService
import app.diamonds.search2.DiamondFormValuesLoader
import app.diamonds.search2.BaseDiamondByIdUseCase
import app.diamonds.search2.ReportIncorrectListingUseCase
import app.diamonds.repository.UploadHistoryApi
import app.di2.Providers
import app.diamonds.repository.ExtendedDiamondsApi
import app.diamonds.repository.DiamondsApi
import app.diamonds.repository.DiamondSearchRepository
import app.diamonds.search2.DiamondConverter
import app.diamonds.search2.PaginatedDiamondSearch
import app.diamonds.search2.FindDiamondByIdUseCase
import app.diamonds.search2.DiamondMediaUrlResolver
import app.diamonds.search.DefaultSearchProvider
import app.diamonds.search.IndiaSearchProvider
import app.diamonds.search2.DiamondPreviewLoader
import app.diamonds.search2.DiamondResultMapper
import app.diamonds.search2.MatchedPairSearchPagerFactory
import app.diamonds.search2.MatchedPairUseCase
import app.diamonds.search2.SimilarDiamondsFetcher
import app.diamonds.search.SearchProvider
import usecase.QuickSearchUseCase
import app.diamonds.search2.DiamondSearchLoader
import app.diamonds.search2.FilterAttributeSource
import app.diamonds.search2.GetDiamondsUseCase
import app.diamonds.search2.SearchDiamondsUseCase
import app.diamonds.search2.SearchDiamondsUseCase2
import app.diamonds.search2.SearchDiamondsUseCase3
import app.diamonds.search2.SearchRegularDiamondsWithAggregationsUseCase
import app.diamonds.search2.DiamondSearchWithPromotedUseCase
import app.diamonds.search2.SearchDiamondsWithAggregations
import app.diamonds.search2.SearchHistoryRecorder
import app.diamonds.search2.ShortPromotedDiamondMapper
import app.diamonds.search2.SortByValuesLoader
import app.diamonds.search2.SortOptionsSearchUseCase
import app.diamonds.search2.SortOrderType
import app.diamonds.search2.FormValuesLoader
import app.diamonds.search2.SearchParcelsUseCase
import app.diamonds.search2.ParcelsSearchUseCase
import app.diamonds.repository.DefaultParcelRepository
import diamonds.service.SearchRepository
import app.diamonds.search2.MyListingsSortMapper
import app.diamonds.search2.ImageFilteredDiamondSearch
import app.diamonds.search2.RegularDiamondSearchPagerFactory
import app.diamonds.search2.FilterOptionsLoader
import app.diamonds.search2.AvailabilityMapUseCase
import app.diamonds.repository.FilterFormValues
import app.diamonds.search2.ParcelsSortMapper
import app.core.startup.SingleTask
import app.core.startup.ValueMapper
import android.util.Pair
import com.zenvozo.diamonds.api.data.models.SortOption
import app.savedsearch2.SavedSearchRepository
import app.sdk.SdkConfig
import com.zenvozo.diamonds.api.data.local.SavedSearchesDatabase
import com.zenvozo.diamonds.api.network.media.MediaUploadClient
import diamonds.service.DiamondSearchService
import diamonds.service.DiamondService
import json.GsonProvider
import remoteconfig.RemoteConfigProvider
import savedsearch.SavedSearchStore
import savedsearch.SavedSearchStoreImpl
import usecase.DiamondLocalizer
import usecase.GeneralSortOptions
import usecase.PriceCalculator
import io.reactivex.functions.BiFunction
import com.zenvozo.diamonds.api.data.models.DiamondPair
import userinfo.UserInfoProvider

/**
 * The search provider the screens call (provide… members), written from its callers over the
 * wiring of the first commit's app/di4/SearchModule.java (create… members, kept out of the build:
 * it names classes declared nowhere). Each call builds its objects anew, apart from the services,
 * the repository and the store, which are one per process.
 */
object SearchModule {

    /** A matched pair's price from its two diamonds (the pair share screen's calculated price). */
    @JvmStatic
    fun createPriceSelector(): BiFunction<DiamondPair, Double, Double> = PriceCalculator()

    /**
     * The details lookup by id: the diamond (or, when the search has none, the member's own
     * listing) with its media, the media links signed for the member.
     */
    @JvmStatic
    fun provideFindDiamondByIdUseCase(context: Context): BaseDiamondByIdUseCase {
        val repository = provideSearchRepository(context)
        return FindDiamondByIdUseCase(
            false,
            repository,
            DiamondLocalizer(),
            SearchDiamondsUseCase3(repository, DiamondLocalizer(), provideSortOptionsUseCase(context, SortOrderType.GENERAL), DiamondConverter),
            DiamondMediaUrlResolver(repository, UserInfoProvider.provideMediaLinkSignerMapper(context)),
            if (UserInfoProvider.getUserInfo(context).isIndia) IndiaSearchProvider() else DefaultSearchProvider(),
        )
    }

    /** A matched pair's two diamonds looked up by id (createSearchPresenterCached), each pair given its prices. */
    @JvmStatic
    fun provideFindMatchedPairUseCase(context: Context): MatchedPairUseCase {
        val repository = provideSearchRepository(context)
        return MatchedPairUseCase(
            FindDiamondByIdUseCase(
                true,
                repository,
                DiamondLocalizer(),
                SearchDiamondsUseCase3(repository, DiamondLocalizer(), provideSortOptionsUseCase(context, SortOrderType.GENERAL), DiamondConverter),
                DiamondMediaUrlResolver(repository, UserInfoProvider.provideMediaLinkSignerMapper(context)),
                provideDiamondSearchProvider(context),
            ),
            DiamondResultMapper(PriceCalculator()),
        )
    }

    /** The details' "you may like" diamonds: a few of each of the member's last searches (createSearchState). */
    @JvmStatic
    fun provideSimilarDiamondsToSearchUseCase(context: Context): SimilarDiamondsFetcher =
        SimilarDiamondsFetcher(provideSearchRepository(context), Providers.provideSyncTask(context), provideRegularSearchUseCase(context))

    @JvmStatic
    fun provideReportIncorrectListingUseCase(context: Context): ReportIncorrectListingUseCase =
        ReportIncorrectListingUseCase(provideDiamondsNetworkService(context))

    /** The search repository: diamond services, the search service and the saved-search store. */
    @JvmStatic
    fun provideSearchRepository(context: Context): ExtendedDiamondsApi {
        val diamondService = provideDiamondsNetworkService(context)
        val searchService = DiamondSearchService.getOrCreate(UserInfoProvider.getRetrofit(context), SdkConfig.getConfigAccess(context))
        return DiamondSearchRepository.provide(diamondService, searchService, provideSearchLocalDataSource(context))
    }

    /** The diamond service (saved searches, notifications, details …) without the search repository's cache. */
    @JvmStatic
    fun provideDiamondsNetworkService(context: Context): DiamondsApi = DiamondService.getOrCreate(
        UserInfoProvider.getSearchRetrofit(context),
        SdkConfig.getConfigAccess(context),
        MediaUploadClient.getInstance(UserInfoProvider.getRetrofit(context), SdkConfig.getConfigAccess(context)),
        SavedSearchRepository.provide(UserInfoProvider.getRetrofit(context), SdkConfig.getConfigAccess(context)),
    )!!

    /** The local store of last searches, sort choices and last searched locations (Room). */
    @JvmStatic
    fun provideSearchLocalDataSource(context: Context): SavedSearchStore =
        SavedSearchStoreImpl.getInstance(
            SavedSearchesDatabase.getInstance(context),
            SdkConfig.getSharedPreferences(context),
            GsonProvider.getGson(),
        )

    /** The form values of the diamond search form. */
    @JvmStatic
    fun provideDiamondsFormValuesUseCase(context: Context): FilterAttributeSource =
        FilterAttributeSource(Providers.provideSyncTask(context))

    /** The sort step: the sort options the member chose for this kind of search go on the request. */
    @JvmStatic
    fun provideSortOptionsUseCase(context: Context, sortOrderType: SortOrderType): SortOptionsSearchUseCase {
        val sorts = GeneralSortOptions(Providers.provideSyncTask(context), Providers.provideStringListMapper())
        return SortOptionsSearchUseCase(sortOrderType, SortByValuesLoader(sorts, provideSearchLocalDataSource(context)))
    }

    /** Matched-pair search; each search run is kept as a last search. */
    @JvmStatic
    fun provideSearchMatchedPairLocationUseCase(context: Context): DiamondSearchLoader =
        DiamondSearchLoader.SavingDiamondSearchLoader(
            provideSearchRepository(context),
            SearchHistoryRecorder(provideSearchLocalDataSource(context)),
            DiamondResultMapper(PriceCalculator()),
            SortByValuesLoader(
                GeneralSortOptions(Providers.provideSyncTask(context), Providers.provideStringListMapper()),
                provideSearchLocalDataSource(context),
            ),
        )

    /** The matched-pairs results' pager: pages of pairs with their prices, sorted as the member chose. */
    @JvmStatic
    fun provideLoadMatchPairsWithPagingUseCase(context: Context): MatchedPairSearchPagerFactory =
        MatchedPairSearchPagerFactory(
            provideSearchRepository(context),
            DiamondResultMapper(PriceCalculator()),
            SortByValuesLoader(
                GeneralSortOptions(Providers.provideSyncTask(context), Providers.provideStringListMapper()),
                provideSearchLocalDataSource(context),
            ),
        )

    /** The search presets: India's or the default ones, chosen from the member's account when built. */
    @JvmStatic
    fun provideDiamondSearchProvider(context: Context): SearchProvider =
        if (UserInfoProvider.getUserInfo(context).isIndia) IndiaSearchProvider() else DefaultSearchProvider()

    /** The quick search by a lab report number: the found diamonds and the similar ones. */
    @JvmStatic
    fun provideQuickSearchUseCase(context: Context): QuickSearchUseCase =
        QuickSearchUseCase(provideRegularSearchUseCase(context))

    /** The diamond search of the search form: count and first page, promoted diamonds when enabled. */
    @JvmStatic
    fun provideInitLoadingDiamondsUseCase(context: Context): SearchDiamondsUseCase2 {
        val repository = provideSearchRepository(context)
        val mapper = DiamondLocalizer()
        return SearchDiamondsUseCase2(
            repository,
            RemoteConfigProvider.getRemoteConfig(context),
            DiamondPreviewLoader(repository, mapper, provideSortOptionsUseCase(context, SortOrderType.GENERAL), ShortPromotedDiamondMapper),
            SearchHistoryRecorder(provideSearchLocalDataSource(context)),
            SearchDiamondsWithAggregations(
                provideSortOptionsUseCase(context, SortOrderType.GENERAL),
                SearchDiamondsUseCase(repository, mapper, provideSortOptionsUseCase(context, SortOrderType.GENERAL), DiamondConverter),
                GetDiamondsUseCase(repository),
            ),
        )
    }

    /** The compare screens' selection of diamonds and sections with its rows (one per process). */
    @JvmStatic
    fun createFilterLoader(context: Context): CompareParametersConfigurator =
        CompareParametersConfigurator.getOrCreate(context.applicationContext)

    /** The results' page search (SearchModule.java's createSavedSearchSource) with the member's sort options. */
    @JvmStatic
    fun provideRegularSearchUseCase(context: Context): SearchDiamondsUseCase3 =
        SearchDiamondsUseCase3(
            provideSearchRepository(context),
            DiamondLocalizer(),
            provideSortOptionsUseCase(context, SortOrderType.GENERAL),
            DiamondConverter,
        )

    /** The results' search with its count and aggregations (createSavedSearchRepo). */
    @JvmStatic
    fun provideRegularSearchWithAggregationsUseCase(context: Context): SearchRegularDiamondsWithAggregationsUseCase =
        SearchRegularDiamondsWithAggregationsUseCase(
            provideSortOptionsUseCase(context, SortOrderType.GENERAL),
            provideRegularSearchUseCase(context),
            GetDiamondsUseCase(provideSearchRepository(context)),
        )

    /** The results' search with promoted diamonds beside it when remote config enables them (createSearchHistory). */
    @JvmStatic
    fun provideSearchDiamondsWithPromotedDiamondsUseCase(context: Context): DiamondSearchWithPromotedUseCase =
        DiamondSearchWithPromotedUseCase(
            RemoteConfigProvider.getRemoteConfig(context),
            provideRegularSearchWithAggregationsUseCase(context),
            DiamondPreviewLoader(provideSearchRepository(context), DiamondLocalizer(), provideSortOptionsUseCase(context, SortOrderType.GENERAL), ShortPromotedDiamondMapper),
        )

    /**
     * The sort titles and the mapper for a kind of search; one object serves both halves, so they
     * always agree on the kind.
     */
    @JvmStatic
    fun provideSortByValuesMapper(
        context: Context,
        sortOrderType: SortOrderType,
    ): Pair<SingleTask<List<String>>, ValueMapper<List<String>, List<SortOption>>> = when (sortOrderType) {
        SortOrderType.GENERAL -> GeneralSortOptions(Providers.provideSyncTask(context), Providers.provideStringListMapper()).let { Pair.create(it, it) }
        SortOrderType.MY_LISTINGS -> MyListingsSortMapper().let { Pair.create(it, it) }
        SortOrderType.PARCELS -> ParcelsSortMapper().let { Pair.create(it, it) }
    }

    /** The parcels search form's option lists. */
    @JvmStatic
    fun provideParcelsFormValuesAction(context: Context): FormValuesLoader =
        FormValuesLoader(Providers.provideSyncTask(context), Providers.provideStringListMapper())

    /** Parcel search with the member's parcel sort options. */
    @JvmStatic
    fun provideSearchParcelsUseCaseV2(context: Context): SearchParcelsUseCase =
        SearchParcelsUseCase(
            DefaultParcelRepository.getOrCreate(
                SearchRepository.getInstance(UserInfoProvider.getSearchRetrofit(context), SdkConfig.getConfigAccess(context))!!
            ),
            SortByValuesLoader(ParcelsSortMapper(), provideSearchLocalDataSource(context)),
        )

    /** Paged parcel search over [provideSearchParcelsUseCaseV2], for ParcelsResultFragment. */
    @JvmStatic
    fun provideLoadParcelsUseCaseV2(context: Context): ParcelsSearchUseCase =
        ParcelsSearchUseCase(provideSearchParcelsUseCaseV2(context))

    /** The seller's uploads and listings service (upload status and history, delete, refresh). */
    @JvmStatic
    fun provideDiamondsNetworkServiceV2(context: Context): UploadHistoryApi =
        DiamondUpdateService.getOrCreate(UserInfoProvider.getRetrofit(context), SdkConfig.getConfigAccess(context))!!

    /** The upload form's option lists (shapes, colours, clarities …) from the app's form values. */
    @JvmStatic
    fun provideLoadDiamondUploadValuesUseCase(context: Context): DiamondFormValuesLoader =
        DiamondFormValuesLoader(Providers.provideSyncTask(context))

    /** The saved searches, a page at a time, with their notification counts. */
    @JvmStatic
    fun provideLoadSavedSearchesWithPagingUseCase(context: Context): PaginatedDiamondSearch =
        PaginatedDiamondSearch(provideSearchRepository(context))

    /**
     * My listings' pager (createSortToggle): the same MY_LISTINGS filter (the member's my-listings
     * sort, then the image and certificate choices) goes before the count and the page search.
     */
    @JvmStatic
    fun provideLoadMyDiamondsWithPagingUseCase(context: Context): RegularDiamondSearchPagerFactory {
        val filter = ImageFilteredDiamondSearch(
            SortOrderType.MY_LISTINGS,
            SortByValuesLoader(MyListingsSortMapper(), provideSearchLocalDataSource(context)),
        )
        val search = SearchDiamondsUseCase3(provideSearchRepository(context), DiamondLocalizer(), filter, DiamondConverter)
        return RegularDiamondSearchPagerFactory(
            SearchRegularDiamondsWithAggregationsUseCase(filter, search, GetDiamondsUseCase(provideSearchRepository(context))),
            search,
        )
    }

    /** The my-listings filter form's option lists (createAvailableSortsStore). */
    @JvmStatic
    fun provideMyListingsFormValuesUseCase(context: Context): SingleTask<FilterFormValues> =
        FilterOptionsLoader(FilterAttributeSource(Providers.provideSyncTask(context)), Providers.provideStringListMapper())

    /** The edit screen's diamond service: price and availability updates (createMediaService). */
    @JvmStatic
    fun createMediaService(context: Context): DiamondsApi = provideDiamondsNetworkService(context)

    /** The availability choices of the app's form values, by title (createListLoader). */
    @JvmStatic
    fun createListLoader(context: Context): SingleTask<List<String>> {
        val formValues = FilterAttributeSource(Providers.provideSyncTask(context))
        val titles = Providers.provideStringListMapper()
        return SingleTask { formValues.execute().map { titles.apply(it.availabilities) } }
    }

    /** The availability choices' title to short title (createMapLoader). */
    @JvmStatic
    fun createMapLoader(context: Context): SingleTask<Map<String, String>> =
        AvailabilityMapUseCase(FilterAttributeSource(Providers.provideSyncTask(context)), Providers.provideStringMapMapper())

    /** The seller's uploads and listings service (createMediaSource). */
    @JvmStatic
    fun createMediaSource(context: Context): UploadHistoryApi = provideDiamondsNetworkServiceV2(context)
}
