package app.network.api;

import com.zenvozo.diamonds.api.network.request.DiamondSearch;
import com.zenvozo.price.api.data.models.CurrencyContainer;
import com.zenvozo.price.api.data.models.GraphDataRequest;
import com.zenvozo.price.api.data.models.GraphResponse;
import com.zenvozo.price.api.data.models.ZenvozoGraphDataRequest;
import com.zenvozo.price.api.data.models.PriceChangeHistory;
import com.zenvozo.price.api.data.models.PriceChangesHolder;
import com.zenvozo.price.api.data.models.PriceListDownloadFilesInfo;
import com.zenvozo.price.api.data.models.PriceSearchResult;
import com.zenvozo.price.api.data.models.TradeScreenFiltersResponse;
import com.zenvozo.price.api.data.models.SavedSearchFilters;

import diamond.pricing.PriceSummary;
import diamond.pricing.SizeBucket;

import api.response.SingleResponse;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.io.Serializable;

import app.api2.BaseRetrofitService;
import app.config.BaseUrlProvider;
import retrofit2.Retrofit;

/**
 * Implements PriceApiContract by forwarding every call to the inherited Retrofit-backed service
 * field, typed as PriceApi. Construction goes through BaseRetrofitService with the Retrofit client
 * and base-URL provider. getInstance keeps one shared instance, and the methods add no mapping,
 * error handling or scheduling of their own.
 */
public class PriceApiService extends BaseRetrofitService<PriceApi> implements PriceApiContract {

    /**
     * Shared instance created by the first getInstance call.
     */
    public static PriceApiService instance;

    /**
     * Arguments are used only on the first call; later calls return the existing instance even if
     * a different Retrofit or URL provider is passed.
     */
    public static PriceApiService getInstance(Retrofit retrofit, BaseUrlProvider urlProvider) {
        if (instance == null) {
            instance = new PriceApiService(retrofit, urlProvider);
        }
        return instance;
    }

    /**
     * Both dependencies are handed to the base class unchanged.
     */
    public PriceApiService(Retrofit client, BaseUrlProvider baseUrlProvider) {
        super(client, baseUrlProvider);
    }

    @Override
    public Class<PriceApi> getServiceClass() {
        // Matches the PriceApi type argument given in the extends clause.
        return PriceApi.class;
    }

    @Override
    public Single<SingleResponse<PriceListDownloadFilesInfo>> getPriceListFilesInfo() {
        // Returns the Retrofit Single directly, so subscribers see raw network errors.
        return service.getPriceListFilesInfo();
    }

    @Override
    public Single<SingleResponse<PriceSummary>> getCalculatorPrice(String shape, String clarity, String color, double size) {
        // Arguments reach the query string unchanged.
        return service.getCalculatorPrice(shape, clarity, color, size);
    }

    @Override
    public Single<SingleResponse<CurrencyContainer>> getCurrencies() {
        return service.getCurrencies();
    }

    @Override
    public Single<SingleResponse<PriceChangesHolder>> getPriceListWithChanges(String shape) {
        // The shape value is forwarded without any checks.
        return service.getPriceListWithChanges(shape);
    }

    @Override
    public Single<SingleResponse<GraphResponse>> postPriceChangesList(GraphDataRequest request) {
        // The request object is forwarded as the POST body.
        return service.postPriceChangesList(request);
    }

    @Override
    public Flowable<SingleResponse<PriceChangeHistory>> getPriceChanges(String shape) {
        // The Flowable from PriceApi passes through; this endpoint uses the capitalised Shape
        // query key.
        return service.getPriceChanges(shape);
    }

    @Override
    public Single<SingleResponse<Serializable>> postTradeFilter(DiamondSearch diamondSearch) {
        // The Serializable payload is returned untyped.
        return service.postTradeFilter(diamondSearch);
    }

    @Override
    public Single<SingleResponse<SizeBucket>> getCalculatorCount(String shape, String clarity, String color, double size) {
        // Same forwarding as getCalculatorPrice, aimed at the count endpoint.
        return service.getCalculatorCount(shape, clarity, color, size);
    }

    @Override
    public Single<SingleResponse<TradeScreenFiltersResponse>> getTradeList() {
        // No arguments; the trade filter list is returned as delivered.
        return service.getTradeList();
    }

    @Override
    public Single<SingleResponse<SavedSearchFilters>> getTradeFilter(int filterId) {
        // The id is placed in the URL path by Retrofit.
        return service.getTradeFilter(filterId);
    }

    @Override
    public Single<SingleResponse<GraphResponse>> postNetworkPriceChangesList(ZenvozoGraphDataRequest request) {
        // Forwards to the Zenvozo price-change list endpoint.
        return service.postNetworkPriceChangesList(request);
    }

    @Override
    public Single<SingleResponse<PriceSearchResult>> postTradeScreenV3(DiamondSearch diamondSearch) {
        // The search body is forwarded to the V3 trade screen endpoint.
        return service.postTradeScreenV3(diamondSearch);
    }
}
