/*
 * Gives a narrow set of price and search calls over PriceApiContract. Each method forwards its
 * argument to one contract endpoint and returns that endpoint's reactive stream. watchItems alone
 * converts the result, from Single to Flowable.
 */
package price.api;

import com.zenvozo.diamonds.api.network.request.DiamondSearch;
import com.zenvozo.price.api.data.models.PriceChangeHistory;
import com.zenvozo.price.api.data.models.PriceChangesHolder;
import com.zenvozo.price.api.data.models.PriceListDownloadFilesInfo;
import com.zenvozo.price.api.data.models.PriceSearchResult;
import com.zenvozo.price.api.data.models.TradeScreenFiltersResponse;
import com.zenvozo.price.api.data.models.SavedSearchFilters;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.io.Serializable;

import api.response.SingleResponse;

import app.network.api.PriceApiContract;

import price.cache.PriceApi;

public class PriceApiClient {

    public final PriceApiContract api;

    public PriceApiClient(PriceApiContract api) {
        this.api = api;
    }

    /**
     * Forwards the date string as it is, so callers must already use the format the endpoint
     * expects.
     */
    public Flowable<SingleResponse<PriceChangeHistory>> getPriceList(String date) {
        return api.getPriceChanges(date);
    }

    public Single<SingleResponse<PriceListDownloadFilesInfo>> fetchSummary() {
        return api.getPriceListFilesInfo();
    }

    public Flowable<SingleResponse<PriceChangesHolder>> watchItems(String date) {
        // toFlowable turns the one-shot Single into a Flowable that emits one item, giving the
        // same stream type as getPriceList.
        return api.getPriceListWithChanges(date).toFlowable();
    }

    public Single<SingleResponse<TradeScreenFiltersResponse>> fetchSettings() {
            // Despite its name, this calls the trade list endpoint, which returns trade screen
            // filters.
            return api.getTradeList();
    }

    public Single<SingleResponse<Serializable>> fetchDetails(DiamondSearch request) {
        return api.postTradeFilter(request);
    }

    /**
     * Fetches the saved search filters for the given folder id through the trade filter endpoint.
     */
    public Single<SingleResponse<SavedSearchFilters>> getPriceSheet(int folderId) {
        return api.getTradeFilter(folderId);
    }

    public Single<SingleResponse<PriceSearchResult>> getPriceDetails(DiamondSearch request) {
        // Posts the search request to the version-three trade screen endpoint and returns the
        // search result.
        return api.postTradeScreenV3(request);
    }
}
