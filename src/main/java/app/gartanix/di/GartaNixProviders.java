/*
 * Static factories that wire trade and negotiation objects from an Android Context. Many shared
 * objects come from getInstance calls, and several are registered with SdkConfig as log-in/log-out
 * or environment observers every time their factory runs. The factories build on one another.
 * createTradeDao and createTradeStore feed FilterRepositoryImpl, which createTradeRepository and
 * createContactRepository both obtain with the same arguments. createRepository wraps that
 * repository in a NegotiationEventSubscriber, to which the stream factories attach listeners.
 * Mapper and loader factories construct new objects on each call around these repositories.
 */
package app.gartanix.di;

import android.content.Context;

import app.filters.ItemCategory;
import app.negotiation.BookApi;
import app.negotiation.FilterRepository;
import app.negotiation.FilterRepositoryImpl;
import app.negotiation.realtime.NegotiationEventSubscriber;
import app.negotiation2.ActionGroupsLoader;
import app.negotiation2.BuyerMessageStream;
import app.di4.SearchModule;
import app.negotiation2.CreateOffersUseCase;
import app.negotiation2.NegotiationsLoader;
import app.negotiation2.OffersAttacher;
import app.negotiation2.DiamondsByIdsLoader;
import app.negotiation2.ItemDetailsLoader;
import app.negotiation2.ItemStatusLoader;
import app.negotiation2.LoadTradeItemDetailsFlowUseCase;
import app.negotiation2.OrdersStream;
import app.negotiation2.GartaNixSuspendRepository;
import app.negotiation2.ArchivableOfferLoader;
import app.negotiation2.NegotiationFlattener;
import app.negotiation2.NegotiationListLoader;
import app.negotiation2.NegotiationListMapper;
import app.negotiation2.NegotiationsListMapper;
import app.negotiation2.OfferDetailLoader;
import app.negotiation2.OfferEnricher;
import app.negotiation2.OfferFeed;
import app.negotiation2.OfferItemsMapper;
import app.negotiation2.PageLoader;
import app.negotiation3.NegotiationItemMapper;
import app.negotiation3.NegotiationStatusMapper;
import account.permissions.MediaUrlSigner;
import jewelry2.JewelryItemDetailsMapper;
import app.people2.PeopleModule;
import app.sdk.SdkConfig;
import app.trade.api.NegotiationApi;
import app.trade.api.TradeApiClient;
import dornerex.db.NegotiationRepository;
import dornerex.db.NegotiationRepositoryImpl;

import com.zenvozo.gartanix.api.data.local.TradeDatabase;

import userinfo.UserInfoProvider;
import app.gartanix.TradeComponent;
import json.GsonProvider;

import java.util.Objects;

public final class GartaNixProviders {

    /**
     * Evaluated once at class initialisation; it is the only contact type createContactsLoader
     * accepts.
     */
    public static final String diamondType = ItemCategory.DIAMOND.type();

    public static NegotiationEventSubscriber createRepository(Context appContext) {

        // Calling createTradeRepository here repeats its observer registration on every call to
        // createRepository.
        NegotiationEventSubscriber negotiationEventSubscriber = NegotiationEventSubscriber.getInstance(createTradeRepository(appContext));
        SdkConfig.registerLogInLogOutObserver(negotiationEventSubscriber);
        return negotiationEventSubscriber;
    }

    public static BuyerMessageStream createSyncTask(Context appContext) {

        BuyerMessageStream buyerMessageStream = BuyerMessageStream.getInstance(
                UserInfoProvider.getUserInfo(appContext)
        );
        // The listener added is the object from the first getInstance call, while the returned
        // value comes from a second getInstance call with freshly read user info.
        createRepository(appContext).addListener(buyerMessageStream);
        return BuyerMessageStream.getInstance(UserInfoProvider.getUserInfo(appContext));
    }

    public static CreateOffersUseCase createItemsTask(Context appContext) {

        return new CreateOffersUseCase(createTradeRepository(appContext));

    }

    public static ItemDetailsLoader createContactsLoader(String contactType, Context appContext) {
        // contactType must not be null, since equals is called on it; any value other than
        // diamondType ends in the IllegalStateException below.
        if (contactType.equals(diamondType)) {
            DiamondsByIdsLoader itemsLoader = new DiamondsByIdsLoader(
                            new app.diamonds.search2.DiamondsByIdsLoader(SearchModule.provideRegularSearchUseCase(appContext)),
                            appContext);
            // The method reference hands the wrapped loader's invoke to ItemDetailsLoader as its
            // loading function.
            return new ItemDetailsLoader(itemsLoader::invoke);
        }
        throw new IllegalStateException(String.format("Unknown contact type %s", contactType));
    }

    public static OrdersStream createNegotiationTask(Context appContext) {

        final FilterRepository tradeRepository = createContactRepository(appContext);
        final OrdersStream stream = OrdersStream.getOrders(tradeRepository, appContext);
        // The stream receives negotiation events through the subscriber and log-in/log-out changes
        // through SdkConfig, so it takes part in both registrations.
        final NegotiationEventSubscriber negotiationRepository = GartaNixProviders.createRepository(appContext);
        negotiationRepository.addListener(stream);
        SdkConfig.registerLogInLogOutObserver(stream);
        return stream;
    }

    public static ActionGroupsLoader createShowStore(Context appContext) {
        return new ActionGroupsLoader(PeopleModule.provideSavedSearchRepository(appContext));
    }

    public static LoadTradeItemDetailsFlowUseCase provideLoadTradeItemDetailsUseCase(Context appContext) {
        return new LoadTradeItemDetailsFlowUseCase(createNegotiationSource(appContext));
    }

    public static ItemStatusLoader createTradeTask(Context appContext) {
        return new ItemStatusLoader(
                createTradeRepository(appContext));
    }

    public static NegotiationApi createTradeStore(Context appContext) {

        // The Retrofit instance and config access come from shared providers. The returned client
        // is registered below as an environment observer before it is handed out.
        TradeApiClient apiClient = TradeApiClient.getInstance(UserInfoProvider.getRetrofit(appContext), SdkConfig.getConfigAccess(appContext));

        SdkConfig.registerEnvironmentObserver(appContext, apiClient);

        return apiClient;

    }

    public static BookApi createTradeRepository(Context appContext) {

        // Argument order is DAO, API client, Gson, user info, shared preferences;
        // createContactRepository passes the same five values and differs only in its declared
        // return type.
        FilterRepositoryImpl business = FilterRepositoryImpl.getInstance(
                createTradeDao(appContext),
                createTradeStore(appContext),
                GsonProvider.getGson(),
                UserInfoProvider.getUserInfo(appContext),
                SdkConfig.getSharedPreferences(appContext)
        );

        SdkConfig.registerLogInLogOutObserver(business);

        return business;
    }

    public static NegotiationRepository createTradeDao(Context appContext) {

        final NegotiationRepository tradeDao = NegotiationRepositoryImpl.getInstance(
                TradeDatabase.getInstance(appContext)
        );
        return tradeDao;
    }

    public static TradeComponent createComponent(Context appContext) {
        TradeComponent.TradeComponentBuilder tradeComponentBuilder = TradeComponent.Companion.create(UserInfoProvider.getRetrofit(appContext), SdkConfig.getConfigAccess(appContext));
        // Fails fast on a null builder, before it can be registered as an environment observer.
        Objects.requireNonNull(tradeComponentBuilder);
        SdkConfig.registerEnvironmentObserver(appContext, tradeComponentBuilder);
        // The builder is returned as the TradeComponent itself.
        return tradeComponentBuilder;
    }

    public static GartaNixSuspendRepository createNegotiationSource(Context appContext) {
        // A new component is built and registered on each call, since createComponent does not
        // cache.
        return GartaNixSuspendRepository.RepositoryProvider.provide(createComponent(appContext));
    }

    public static FilterRepository createContactRepository(Context appContext) {
        FilterRepositoryImpl dorneRexBusiness = FilterRepositoryImpl.getInstance(createTradeDao(appContext),
                createTradeStore(appContext),
                GsonProvider.getGson(),
                UserInfoProvider.getUserInfo(appContext),
                SdkConfig.getSharedPreferences(appContext));

        SdkConfig.registerLogInLogOutObserver(dorneRexBusiness);
        return dorneRexBusiness;
    }


    /*
     * The list presenters' collaborators (Selling: NegotiationListPresenter of app.negotiations;
     * Buying: that of negotiation.list), wired in the style of the factories above.
     */
    public static NegotiationItemMapper createItemMapper(Context appContext) {
        // Each call builds a new mapper chain: Gson plus a jewelry details mapper whose media URLs
        // are signed through the user's data source.
        return new NegotiationItemMapper(GsonProvider.getGson(),
                new JewelryItemDetailsMapper(new MediaUrlSigner(UserInfoProvider.getDataSource(appContext))));
    }

    public static NegotiationListMapper createListMapper(Context appContext) {
        return new NegotiationListMapper(createItemMapper(appContext));
    }

    public static NegotiationListLoader createListLoader(Context appContext) {
        // The list loader reads through the trade repository and maps results with a new list
        // mapper.
        return NegotiationListLoader.create(createTradeRepository(appContext), createListMapper(appContext));
    }

    public static PageLoader createPageLoader(Context appContext) {
        // Pages come from the contact repository and are mapped item by item.
        return new PageLoader(createContactRepository(appContext), createItemMapper(appContext));
    }

    /**
     * Attaches the feed to the event subscriber, as createSyncTask does for the buyer's stream.
     */
    public static OfferFeed createOfferFeed(Context appContext) {
        OfferFeed offerFeed = OfferFeed.getInstance(UserInfoProvider.getUserInfo(appContext), appContext);
        createRepository(appContext).addListener(offerFeed);
        return offerFeed;
    }

    public static OfferItemsMapper createOfferItemsMapper() {
        // A new status mapper is created per call; createOffersAttacher, createOffersMapper and
        // createOfferDetailLoader each get their own.
        return new OfferItemsMapper(new NegotiationStatusMapper());
    }

    /** Maps a negotiation's offers for its screen (NegotiationFragment's presenter). */
    public static OffersAttacher createOffersAttacher() {
        return new OffersAttacher(createOfferItemsMapper());
    }

    public static NegotiationsListMapper createOffersMapper(Context appContext) {
        // Combines item mapping with offer-item mapping, so negotiations and their offers are
        // converted together.
        return new NegotiationsListMapper(createItemMapper(appContext), createOfferItemsMapper());
    }

    public static ArchivableOfferLoader createOfferListLoader(Context appContext) {
        // NegotiationFlattener wraps the offers mapper before it is handed to the archivable
        // loader.
        return ArchivableOfferLoader.create(createTradeRepository(appContext), new NegotiationFlattener(createOffersMapper(appContext)));
    }

    /** The offers of one buyer's order (OrderFragment's list), through the trade repository. */
    public static NegotiationsLoader createNegotiationsLoader(Context appContext) {
        return new NegotiationsLoader(createContactRepository(appContext), createOffersMapper(appContext));
    }

    public static OfferDetailLoader createOfferDetailLoader(Context appContext) {
        // The enricher reuses the same two mappers as createOffersMapper, built fresh for this
        // loader.
        return new OfferDetailLoader(createTradeRepository(appContext), new OfferEnricher(createItemMapper(appContext), createOfferItemsMapper()));
    }

}
