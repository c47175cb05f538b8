/*
 * Plain contract mirroring PriceApi without any Retrofit annotations, so callers can depend on it
 * instead of the HTTP declarations. PriceApiService implements it by delegating each method to the
 * Retrofit interface. Parameter and return types match PriceApi one for one, so a change to an
 * endpoint signature must be made in both interfaces.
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

public interface PriceApiContract {
	Single<SingleResponse<PriceListDownloadFilesInfo>> getPriceListFilesInfo();
	/**
	 * Shape, clarity, colour and size are passed through as given; no checking happens at this
	 * level.
	 */
	Single<SingleResponse<PriceSummary>> getCalculatorPrice(String shape, String clarity, String color, double size);
	Single<SingleResponse<CurrencyContainer>> getCurrencies();
	/**
	 * A single shape selects the price list and its changes.
	 */
	Single<SingleResponse<PriceChangesHolder>> getPriceListWithChanges(String shape);
	Single<SingleResponse<GraphResponse>> postPriceChangesList(GraphDataRequest request);
	/**
	 * Flowable rather than Single, matching the Retrofit declaration.
	 */
	Flowable<SingleResponse<PriceChangeHistory>> getPriceChanges(String shape);
	/**
	 * The payload is typed as Serializable, as in PriceApi.
	 */
	Single<SingleResponse<Serializable>> postTradeFilter(DiamondSearch diamondSearch);
	/**
	 * Same arguments as getCalculatorPrice.
	 */
	Single<SingleResponse<SizeBucket>> getCalculatorCount(String shape, String clarity, String color, double size);
	Single<SingleResponse<TradeScreenFiltersResponse>> getTradeList();
	/**
	 * The integer id becomes a path segment in the Retrofit call.
	 */
	Single<SingleResponse<SavedSearchFilters>> getTradeFilter(int filterId);
	Single<SingleResponse<GraphResponse>> postNetworkPriceChangesList(ZenvozoGraphDataRequest request);
	/**
	 * The parameter name differs from PriceApi's search, which does not matter to Retrofit because
	 * only annotations map the values.
	 */
	Single<SingleResponse<PriceSearchResult>> postTradeScreenV3(DiamondSearch diamondSearch);
}
