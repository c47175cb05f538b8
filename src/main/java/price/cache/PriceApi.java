/*
 * Declares asynchronous access to stored diamond items and remote price data: loading and saving
 * an item set, streaming one item's change history, and fetching a saved search by id or price
 * details for a search, each as an RxJava result.
 */
package price.cache;

import com.zenvozo.diamonds.api.network.request.DiamondSearch;
import com.zenvozo.price.api.data.models.PriceSearchResult;
import com.zenvozo.price.api.data.models.PriceChangeHistory;
import com.zenvozo.price.api.data.models.DiamondItem;
import com.zenvozo.price.api.data.models.SavedSearchFilters;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.Set;

import api.response.SingleResponse;

public interface PriceApi {

    Single<Set<DiamondItem>> loadItems();

    Completable saveItems(Set<DiamondItem> items);

    Flowable<SingleResponse<PriceChangeHistory>> getPriceList(String item);

    Single<SingleResponse<SavedSearchFilters>> getPriceSheet(int id);

    Single<SingleResponse<PriceSearchResult>> getPriceDetails(DiamondSearch search);
}
