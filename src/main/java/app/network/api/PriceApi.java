/*
 * Retrofit declarations for the price-related HTTP endpoints, each returning an RxJava type
 * wrapped around SingleResponse. Paths are relative to the base URL given to Retrofit, @Query
 * values are appended to the query string, and @Body objects are serialised by the converter
 * configured on the Retrofit instance. PriceApiService calls these methods through an instance of
 * this interface.
 */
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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PriceApi {

    @GET("api/PriceListFilesInfo")
    Single<SingleResponse<PriceListDownloadFilesInfo>> getPriceListFilesInfo();

    /**
     * Price and count share the same four query parameters; size is a double and is written in its
     * decimal string form.
     */
    @GET("api/MobileCalculator/price")
    Single<SingleResponse<PriceSummary>> getCalculatorPrice(
            @Query("shape") String shape,
            @Query("clarity") String clarity,
            @Query("color") String color,
            @Query("size") double size);

    @GET("api/mobile/General/Currencies")
    Single<SingleResponse<CurrencyContainer>> getCurrencies();

    /**
     * A null shape makes Retrofit leave that query parameter out.
     */
    @GET("api/PriceList/withPriceChanges")
    Single<SingleResponse<PriceChangesHolder>> getPriceListWithChanges(
            @Query("shape") String shape);

    /**
     * The request object becomes the POST body; the response type matches
     * postNetworkPriceChangesList.
     */
    @POST("api/PriceChanges/List")
    Single<SingleResponse<GraphResponse>> postPriceChangesList(@Body GraphDataRequest request);

    /**
     * This query key is capitalised, "Shape", unlike the lower-case "shape" used elsewhere, and
     * the result is a Flowable rather than a Single.
     */
    @GET("api/PriceChanges")
    Flowable<SingleResponse<PriceChangeHistory>> getPriceChanges(
            @Query("Shape") String shape);

    /**
     * The payload is typed only as Serializable, so callers must know its concrete type.
     */
    @POST("api/TradeScreenV2/Filter")
    Single<SingleResponse<Serializable>> postTradeFilter(@Body DiamondSearch diamondSearch);

    /**
     * Same parameters as getCalculatorPrice, aimed at the count endpoint and returning a
     * SizeBucket.
     */
    @GET("api/MobileCalculator/count")
    Single<SingleResponse<SizeBucket>> getCalculatorCount(
            @Query("shape") String shape,
            @Query("clarity") String clarity,
            @Query("color") String color,
            @Query("size") double size);

    @GET("api/TradeScreenV2/List")
    Single<SingleResponse<TradeScreenFiltersResponse>> getTradeList();

    /**
     * filterId is substituted into the path segment, so an id of 7 requests api/TradeScreenV2/7.
     */
    @GET("api/TradeScreenV2/{filterId}")
    Single<SingleResponse<SavedSearchFilters>> getTradeFilter(@Path("filterId") int filterId);

    /**
     * Same response type as postPriceChangesList, but with a different request model and path.
     */
    @POST("api/PriceChanges/Zenvozo/List")
    Single<SingleResponse<GraphResponse>> postNetworkPriceChangesList(@Body ZenvozoGraphDataRequest request);

    /**
     * Takes the same DiamondSearch body as postTradeFilter and returns typed search results.
     */
    @POST("api/TradeScreenV3")
    Single<SingleResponse<PriceSearchResult>> postTradeScreenV3(@Body DiamondSearch search);
}
