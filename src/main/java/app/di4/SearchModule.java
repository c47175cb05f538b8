/*
 * Static factory methods that assemble the diamond search, sort, parcel, saved-search and media
 * object graphs from values derived from an Android Context. Each method builds its result by
 * calling other factories in this class, so a top-level call such as createSortFlow fans out into
 * fresh calls to createSearchApi, createMapper and the sort factories. No field holds state here.
 * Network-backed services are obtained from Retrofit instances and SdkConfig config access, then
 * registered with SdkConfig as environment observers before being returned. Sort behaviour is
 * chosen by SortOrderType through createSortPair, whose mapper half feeds the sort loaders and
 * sources.
 */
package app.di4;

import android.content.Context;
import android.util.Pair;

import app.core.startup.SingleTask;
import app.core.startup.ValueMapper;
import app.core.startup.ValueToSingle;
import environment.EnvironmentObserver;
import app.diamonds.format.CompareParametersConfigurator;
import zenvozo.labcertificate.api.LabCertificateRepository;
import zenvozo.labcertificate.api.LabCertificateService;
import json.GsonProvider;
import app.di2.Providers;
import remoteconfig.RemoteConfigProvider;
import app.diamonds.repository.DefaultParcelRepository;
import app.diamonds.repository.DiamondSearchRepository;
import app.diamonds.repository.DiamondsApi;
import app.diamonds.repository.ExtendedDiamondsApi;
import app.diamonds.repository.FilterFormValues;
import repository.FullFormValues;
import app.diamonds.repository.ParcelRepository;
import app.diamonds.repository.RemoteDataSource;
import app.diamonds.repository.SearchApi;
import app.diamonds.repository.UploadHistoryApi;
import app.diamonds.search.DefaultSearchProvider;
import app.diamonds.search.IndiaSearchProvider;
import app.diamonds.search.SearchProvider;
import app.diamonds.search2.AvailabilityMapUseCase;
import app.diamonds.search2.DiamondConverter;
import app.diamonds.search2.DiamondFormValuesLoader;
import usecase.DiamondLocalizer;
import app.diamonds.search2.DiamondMediaUrlResolver;
import app.diamonds.search2.DiamondPreviewLoader;
import app.diamonds.search2.DiamondResultMapper;
import app.diamonds.search2.DiamondSearchLoader;
import app.diamonds.search2.DiamondSearchWithPromotedUseCase;
import app.diamonds.search2.DiamondsByIdsLoader;
import app.diamonds.search2.FilterAttributeSource;
import app.diamonds.search2.FilterOptionsLoader;
import app.diamonds.search2.FindDiamondByIdUseCase;
import app.diamonds.search2.FormValuesLoader;
import usecase.GeneralSortOptions;
import app.diamonds.search2.GetDiamondsUseCase;
import app.diamonds.search2.GiaReportMapper;
import app.diamonds.search2.ImageFilteredDiamondSearch;
import app.diamonds.search2.MatchedPairSearchPagerFactory;
import app.diamonds.search2.MatchedPairUseCase;
import app.diamonds.search2.MyListingsSortMapper;
import app.diamonds.search2.PaginatedAggregatedDiamondSearch;
import app.diamonds.search2.PaginatedDiamondSearch;
import app.diamonds.search2.ParcelsSearchUseCase;
import app.diamonds.search2.ParcelsSortMapper;
import usecase.PriceCalculator;
import app.diamonds.search2.RegularDiamondSearchPagerFactory;
import app.diamonds.search2.SearchDiamondsUseCase;
import app.diamonds.search2.SearchDiamondsUseCase2;
import app.diamonds.search2.SearchDiamondsUseCase3;
import app.diamonds.search2.SearchDiamondsWithAggregations;
import app.diamonds.search2.SearchHistoryRecorder;
import usecase.SearchHistoryUseCase;
import app.diamonds.search2.SearchParcelsUseCase;
import app.diamonds.search2.SearchRegularDiamondsWithAggregationsUseCase;
import app.diamonds.search2.ShortPromotedDiamondMapper;
import app.diamonds.search2.SimilarDiamondsFetcher;
import app.diamonds.search2.SortByValuesLoader;
import app.diamonds.search2.SortOptionsSearchUseCase;
import app.diamonds.search2.SortOptionsSource;
import app.diamonds.search2.SortOrderType;
import usecase.SortTitlesSource;
import app.savedsearch2.SavedSearchRepository;
import app.savedsearch2.SavedSearchService;
import app.sdk.SdkConfig;

import com.zenvozo.diamonds.api.data.local.SavedSearchesDatabase;
import com.zenvozo.diamonds.api.data.models.Diamond;
import com.zenvozo.diamonds.api.data.models.DiamondPair;
import com.zenvozo.diamonds.api.data.models.SortOption;
import com.zenvozo.diamonds.api.network.media.MediaUploadClient;
import com.zenvozo.diamonds.api.network.media.MediaUploader;
import com.zenvozo.diamonds.api.network.request.DiamondSearch;

import diamonds.service.DiamondService;
import diamonds.service.DiamondSearchService;
import diamonds.service.DiamondUpdateService;
import diamonds.service.RetryInterceptor;
import diamonds.service.SearchRepository;

import userinfo.UserInfoProvider;

import savedsearch.SavedSearchStore;
import savedsearch.SavedSearchStoreImpl;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class SearchModule {

    /**
     * Builds a SortByValuesLoader from the mapper half of createSortPair for the given order type,
     * plus the saved-search store; the SingleTask half of the pair is not used here.
     */
    public static SortByValuesLoader createSortSource(Context context, SortOrderType sortOrderType) {
        return new SortByValuesLoader(createSortPair(context, sortOrderType).second, createSavedSearchDao(context));
    }

    /**
     * Takes the same inputs as createSortSource but wraps them in a SortOptionsSource, which is
     * the variant that parcel and matched-pair searches take.
     */
    public static SortOptionsSource createSortLoader(Context context, SortOrderType sortOrderType) {
        return new SortOptionsSource(createSortPair(context, sortOrderType).second, createSavedSearchDao(context));
    }

    /**
     * PriceCalculator is exposed only through its BiFunction<DiamondPair, Double, Double> role,
     * which is all createPriceMerger needs.
     */
    public static BiFunction<DiamondPair, Double, Double> createPriceSelector() {
        return new PriceCalculator();
    }

    public static DiamondResultMapper createPriceMerger() {
        return new DiamondResultMapper(createPriceSelector());
    }

    /**
     * Wraps the sort-by loader for the order type in ImageFilteredDiamondSearch. It has the same
     * ValueToSingle type as createSortLoaderFor, so either can fill that slot, as createSortToggle
     * does with MY_LISTINGS.
     */
    public static ValueToSingle<DiamondSearch, DiamondSearch> createSortFilter(Context context, SortOrderType sortOrderType) {
        return new ImageFilteredDiamondSearch(sortOrderType, createSortSource(context, sortOrderType));
    }

    /**
     * Maps the filter attribute source with the string-list mapper.
     */
    public static SingleTask<FilterFormValues> createAvailableSortsStore(Context context) {
        return new FilterOptionsLoader(createSortSource2(context), Providers.provideStringListMapper());
    }

    /**
     * Obtains the parcel repository through its companion getInstance over a newly built search
     * RemoteDataSource, so each call also repeats that source's observer registration.
     */
    public static ParcelRepository createSortStore(Context context) {
        return DefaultParcelRepository.Companion.getInstance(createUserConfig(context));
    }

    public static SingleTask<FullFormValues> createSortedStoresStore(Context context) {
        return new FormValuesLoader(Providers.provideSyncTask(context), Providers.provideStringListMapper());
    }

    /**
     * Creates the search repository from the search Retrofit and SdkConfig access, and registers
     * it with SdkConfig as an environment observer before returning it; the network-backed
     * factories below follow the same pattern.
     */
    public static RemoteDataSource createUserConfig(Context context) {
        SearchRepository result = SearchRepository.factory.create(UserInfoProvider.getSearchRetrofit(context), SdkConfig.getConfigAccess(context));
        SdkConfig.registerEnvironmentObserver(context, result);
        return result;
    }

    /**
     * The preview loader combines the search API, the locale mapper, the GENERAL sort options step
     * and the short promoted-diamond mapper singleton.
     */
    public static DiamondPreviewLoader createSearchResultsRepo(Context context) {
        return new DiamondPreviewLoader(createSearchApi(context), createMapper(context), createSortLoaderFor(context, SortOrderType.GENERAL), createDefaultResolver());
    }

    public static ShortPromotedDiamondMapper createDefaultResolver() {
        return ShortPromotedDiamondMapper.INSTANCE;
    }

    /**
     * Uses the GENERAL sort options step; createSavedSearchSourceWith is the same construction
     * with a caller-supplied request step instead.
     */
    public static SearchDiamondsUseCase3 createSavedSearchSource(Context context) {
        return new SearchDiamondsUseCase3(createSearchApi(context), createMapper(context), createSortLoaderFor(context, SortOrderType.GENERAL), createSortComparator());
    }

    public static SearchDiamondsUseCase3 createSavedSearchSourceWith(Context context, ValueToSingle<DiamondSearch, DiamondSearch> sortFilter) {
        return new SearchDiamondsUseCase3(createSearchApi(context), createMapper(context), sortFilter, createSortComparator());
    }

    /**
     * The GENERAL sort step is passed here and again, as a separate instance, inside
     * createSavedSearchSource; createSavedSearchRepoWith puts one supplied step in both slots.
     */
    public static SearchRegularDiamondsWithAggregationsUseCase createSavedSearchRepo(Context context) {
        return new SearchRegularDiamondsWithAggregationsUseCase(createSortLoaderFor(context, SortOrderType.GENERAL), createSavedSearchSource(context), createSortChannel(context));
    }

    public static SearchRegularDiamondsWithAggregationsUseCase createSavedSearchRepoWith(Context context, ValueToSingle<DiamondSearch, DiamondSearch> filter) {
        return new SearchRegularDiamondsWithAggregationsUseCase(filter, createSavedSearchSourceWith(context, filter), createSortChannel(context));
    }

    public static SearchHistoryUseCase createSavedSearchCache(Context context) {
        return new SearchHistoryUseCase(createSearchApi(context));
    }

    public static SearchHistoryRecorder createSavedSearchLocal(Context context) {
        return new SearchHistoryRecorder(createSavedSearchDao(context));
    }

    public static SavedSearchesDatabase createSavedSearchDatabase(Context context) {
        return SavedSearchesDatabase.getInstance(context);
    }

    /**
     * Builds the saved-search repository from the default Retrofit and returns it through the
     * SavedSearchService interface after observer registration.
     */
    public static SavedSearchService createRequestCache(Context context) {
        SavedSearchRepository result = SavedSearchRepository.provide(UserInfoProvider.getRetrofit(context), SdkConfig.getConfigAccess(context));
        SdkConfig.registerEnvironmentObserver(context, result);
        return result;
    }

    /**
     * Combines remote config, the aggregated GENERAL search repository and the preview loader.
     */
    public static DiamondSearchWithPromotedUseCase createSearchHistory(Context context) {
        return new DiamondSearchWithPromotedUseCase(
            RemoteConfigProvider.getRemoteConfig(context), 
            createSavedSearchRepo(context), 
            createSearchResultsRepo(context));
    }

    /**
     * Builds the saved-search store from the saved-searches database, SDK shared preferences and
     * the Gson instance; createSearchApi, both sort loaders and the history recorder all depend on
     * it.
     */
    public static SavedSearchStore createSavedSearchDao(Context context) {
        return SavedSearchStoreImpl.getInstance(createSavedSearchDatabase(context), SdkConfig.getSharedPreferences(context), GsonProvider.getGson());
    }

    /**
     * The saving loader searches through the API, records history via createSavedSearchLocal,
     * merges prices with createPriceMerger and applies the GENERAL sort-by loader.
     */
    public static DiamondSearchLoader.SavingDiamondSearchLoader createSearchMediator(Context context) {
        return new DiamondSearchLoader.SavingDiamondSearchLoader(
            createSearchApi(context), 
            createSavedSearchLocal(context), 
            createPriceMerger(), 
            createSortSource(context, SortOrderType.GENERAL));
    }

    /**
     * Parcel search pairs the parcel repository with the PARCELS sort options source.
     */
    public static SearchParcelsUseCase createSearchRepo(Context context) {
        return new SearchParcelsUseCase(createSortStore(context), createSortLoader(context, SortOrderType.PARCELS));
    }

    /**
     * The central search API joins the DiamondsApi from createMediaService, the retrying SearchApi
     * from createMessagingService and the saved-search store. Each call runs those factories
     * again, including their observer registrations.
     */
    public static ExtendedDiamondsApi createSearchApi(Context context) {
        return DiamondSearchRepository.provide(createMediaService(context), createMessagingService(context), createSavedSearchDao(context));
    }

    public static DiamondConverter createSortComparator() {
        return DiamondConverter.INSTANCE;
    }

    /**
     * The similar-diamond fetcher works over the search API, the sync task and the GENERAL-sorted
     * SearchDiamondsUseCase3.
     */
    public static SimilarDiamondsFetcher createSearchState(Context context) {
        return new SimilarDiamondsFetcher(
            createSearchApi(context), 
            Providers.provideSyncTask(context), 
            createSavedSearchSource(context));
    }

    public static CompareParametersConfigurator createFilterLoader(Context context) {
        return CompareParametersConfigurator.getOrCreate(context);
    }

    /**
     * General sort options come from the sync task and the string-list mapper; createSortPair uses
     * one instance as both the loader and the mapper.
     */
    public static GeneralSortOptions createAscendingSort(Context context) {
        return new GeneralSortOptions(Providers.provideSyncTask(context), Providers.provideStringListMapper());
    }

    public static SingleTask<Map<String, String>> createMapLoader(Context context) {
        return new AvailabilityMapUseCase(createSortSource2(context), Providers.provideStringMapMapper());
    }

    public static MyListingsSortMapper createMyListingsSort(Context context) {
        return new MyListingsSortMapper();
    }

    /**
     * Localizes each Diamond with the user locale, which is read when this factory runs rather
     * than when the mapper is applied.
     */
    public static Function<Diamond, Diamond> createMapper(Context context) {
        return new DiamondLocalizer(UserInfoProvider.getLocale(context));
    }

    public static ParcelsSortMapper createParcelsSort(Context context) {
        return new ParcelsSortMapper();
    }

    /**
     * Wraps the sort-by loader for the order type in SortOptionsSearchUseCase; the GENERAL
     * searches in this class take their request step from here.
     */
    public static ValueToSingle<DiamondSearch, DiamondSearch> createSortLoaderFor(Context context, SortOrderType sortOrderType) {
        return new SortOptionsSearchUseCase(sortOrderType, createSortSource(context, sortOrderType));
    }

    /**
     * Each SortOrderType maps to one object that is both the title loader and the
     * title-to-SortOption mapper, so both halves of the pair hold the same instance. For example,
     * PARCELS puts one new ParcelsSortMapper in first and second. Any other constant throws
     * IllegalArgumentException, and a null type fails with NullPointerException at the switch.
     */
    public static Pair<SingleTask<List<String>>, ValueMapper<List<String>, List<SortOption>>> createSortPair(
        Context context, SortOrderType sortOrderType) {
        switch (sortOrderType) {
            case GENERAL:
                GeneralSortOptions sorts = createAscendingSort(context);
                return Pair.create(sorts, sorts);
            case MY_LISTINGS:
                MyListingsSortMapper sorts2 = createMyListingsSort(context);
                return Pair.create(sorts2, sorts2);
            case PARCELS:
                ParcelsSortMapper sorts3 = createParcelsSort(context);
                return Pair.create(sorts3, sorts3);
            default:
                throw new IllegalArgumentException("Unknown sort type " + sortOrderType);
        }
    }

    /**
     * Chooses the provider from the user info read at call time: isIndia true gives
     * IndiaSearchProvider, otherwise DefaultSearchProvider.
     */
    public static SearchProvider createAnalyticsTracker(Context context) {
        boolean isIndia = UserInfoProvider.getUserInfo(context).isIndia();
        if (isIndia) {
            return new IndiaSearchProvider();
        } else {
            return new DefaultSearchProvider();
        }
    }

    /**
     * Paginated wrapper over the GENERAL aggregated search repository.
     */
    public static PaginatedAggregatedDiamondSearch createRemoteSort(Context context) {
        return new PaginatedAggregatedDiamondSearch(
            createSavedSearchRepo(context));
    }

    public static SingleTask<List<String>> createListLoader(Context context) {
        return new SortTitlesSource(createSortSource2(context), Providers.provideStringListMapper());
    }

    /**
     * The filter attribute source over the sync task is shared by createAvailableSortsStore,
     * createMapLoader and createListLoader, each applying a different mapper.
     */
    public static FilterAttributeSource createSortSource2(Context context) {
        return new FilterAttributeSource(Providers.provideSyncTask(context));
    }

    /**
     * Builds the media upload client from the media Retrofit and registers it as an observer;
     * createMediaService passes it into DiamondService.
     */
    public static MediaUploader createMediaLoader(Context context) {
        MediaUploadClient result = MediaUploadClient.getInstance(UserInfoProvider.getMediaRetrofit(context), SdkConfig.getConfigAccess(context));
        SdkConfig.registerEnvironmentObserver(context, result);
        return result;
    }

    /**
     * DiamondService needs the media uploader and the saved-search service, so this also runs
     * createMediaLoader and createRequestCache. Before registration, requireNonNull throws
     * NullPointerException if obtainInstance yields null, and the cast throws ClassCastException
     * if the service is not an EnvironmentObserver.
     */
    public static DiamondsApi createMediaService(Context context) {
        DiamondService result = DiamondService.obtainInstance(UserInfoProvider.getSearchRetrofit(context), SdkConfig.getConfigAccess(context), createMediaLoader(context), createRequestCache(context));
        Objects.requireNonNull(result);
        SdkConfig.registerEnvironmentObserver(context, (EnvironmentObserver) result);
        return result;
    }

    /**
     * The upload history API comes from the default Retrofit, with the same null check, cast and
     * registration as createMediaService.
     */
    public static UploadHistoryApi createMediaSource(Context context) {
        DiamondUpdateService result = DiamondUpdateService.obtainInstance(UserInfoProvider.getRetrofit(context), SdkConfig.getConfigAccess(context));
        Objects.requireNonNull(result);
        SdkConfig.registerEnvironmentObserver(context, (EnvironmentObserver) result);
        return result;
    }

    public static SearchApi createMessagingService(Context context) {
        // The interceptors are copied into a new list so that appending RetryInterceptor leaves
        // the provider's collection unchanged. OkHttp applies interceptors in insertion order, so
        // the retry runs after the user interceptors.
        Collection<Interceptor> interceptors = new ArrayList<>(UserInfoProvider.getInterceptors(context));
        interceptors.add(new RetryInterceptor());
        OkHttpClient client = GsonProvider.createHttpClient(context, interceptors);
        // The search service gets a Retrofit built on this custom client rather than the one from
        // getSearchRetrofit.
        DiamondSearchService result = DiamondSearchService.obtainInstance(UserInfoProvider.getRetrofitWithClient(context, client), SdkConfig.getConfigAccess(context));
        Objects.requireNonNull(result);
        SdkConfig.registerEnvironmentObserver(context, (EnvironmentObserver) result);
        return result;
    }

    /**
     * Both presenter factories build FindDiamondByIdUseCase from the same collaborators and differ
     * only in the leading boolean: false here, true in createSearchPresenterCached, which also
     * wraps it with the price merger in MatchedPairUseCase.
     */
    public static FindDiamondByIdUseCase createSearchPresenter(Context context) {
        return new FindDiamondByIdUseCase(false, createSearchApi(context), createMapper(context), createSavedSearchSource(context), createSortInteractor(context), createAnalyticsTracker(context));
    }

    public static MatchedPairUseCase createSearchPresenterCached(Context context) {
        FindDiamondByIdUseCase presenter = new FindDiamondByIdUseCase(true, createSearchApi(context), createMapper(context), createSavedSearchSource(context), createSortInteractor(context), createAnalyticsTracker(context));
        return new MatchedPairUseCase(presenter, createPriceMerger());
    }

    /**
     * Builds the lab certificate repository from the default Retrofit, registers it as an observer
     * and returns it through its service interface.
     */
    public static LabCertificateService createSearchPreferences(Context context) {
        LabCertificateRepository result = LabCertificateRepository.obtain(UserInfoProvider.getRetrofit(context), SdkConfig.getConfigAccess(context));
        SdkConfig.registerEnvironmentObserver(context, result);
        return result;
    }

    /**
     * The aggregated search combines the GENERAL request step, the SearchDiamondsUseCase from
     * createSortPresenter and the GetDiamondsUseCase.
     */
    public static SearchDiamondsWithAggregations createSortSelector(Context context) {
        return new SearchDiamondsWithAggregations(
            createSortLoaderFor(context, SortOrderType.GENERAL), 
            createSortPresenter(context), 
            createSortChannel(context));
    }

    public static SearchDiamondsUseCase createSortPresenter(Context context) {
        return new SearchDiamondsUseCase(createSearchApi(context), createMapper(context), createSortLoaderFor(context, SortOrderType.GENERAL), createSortComparator());
    }

    /**
     * The top-level search flow pulls in the search API, remote config, preview loader, history
     * recorder and aggregated search, so one call runs many factories in this class.
     */
    public static SearchDiamondsUseCase2 createSortFlow(Context context) {
        return new SearchDiamondsUseCase2(
            createSearchApi(context), 
            RemoteConfigProvider.getRemoteConfig(context), 
            createSearchResultsRepo(context),
            createSavedSearchLocal(context),
            createSortSelector(context));
    }

    public static GetDiamondsUseCase createSortChannel(Context context) {
        return new GetDiamondsUseCase(createSearchApi(context));
    }

    /**
     * The media URL resolver works over the search API with the locale read at call time.
     */
    public static DiamondMediaUrlResolver createSortInteractor(Context context) {
        return new DiamondMediaUrlResolver(createSearchApi(context), UserInfoProvider.getLocale(context));
    }

    public static DiamondFormValuesLoader createSortCache(Context context) {
        return new DiamondFormValuesLoader(Providers.provideSyncTask(context));
    }

    public static DiamondsByIdsLoader createSortRouter(Context context) {
        return new DiamondsByIdsLoader(createSavedSearchSource(context));
    }

    /**
     * The GIA report mapper joins form values from createSortCache with the lab certificate
     * service.
     */
    public static GiaReportMapper createSortCoordinator(Context context) {
        return new GiaReportMapper(createSortCache(context), createSearchPreferences(context));
    }

    /**
     * The matched-pair pager takes the DiamondsApi from createMediaService directly instead of the
     * combined createSearchApi, together with price merging and the GENERAL sort options source.
     */
    public static MatchedPairSearchPagerFactory createSortTask(Context context) {
        return new MatchedPairSearchPagerFactory(
            createMediaService(context), 
            createPriceMerger(), 
            createSortLoader(context, SortOrderType.GENERAL));
    }

    /**
     * One MY_LISTINGS image-filtered step is built once and handed to both the aggregated
     * repository and the pager source, so both apply the same instance.
     */
    public static RegularDiamondSearchPagerFactory createSortToggle(Context context) {
        ValueToSingle<DiamondSearch, DiamondSearch> filter = createSortFilter(context, SortOrderType.MY_LISTINGS);
        return new RegularDiamondSearchPagerFactory(
            createSavedSearchRepoWith(context, filter),
            createSavedSearchSourceWith(context, filter));
    }

    public static ParcelsSearchUseCase createSortDispatcher(Context context) {
        return new ParcelsSearchUseCase(
            createSearchRepo(context));
    }

    /**
     * Pages over the combined search API.
     */
    public static PaginatedDiamondSearch createSortHandler(Context context) {
        return new PaginatedDiamondSearch(createSearchApi(context));
    }
}
