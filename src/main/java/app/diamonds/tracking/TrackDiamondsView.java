/*
 * Screen operations the presenter calls: loading, list and empty states, error variants including
 * throttling and quota, aggregation results, and appending pages. bindPaginator turns a paging
 * Resource into an AutoLoadResponse that the presenter observes.
 */
package app.diamonds.tracking;

import com.zenvozo.diamonds.api.data.models.DiamondSearchResults;
import com.zenvozo.diamonds.api.network.request.DiamondSearch;

import ui.widget.AutoLoadResponse;
import ui.widget.Resource;

import java.util.List;

public interface TrackDiamondsView {
    void showLoading();
    void hideLoading();
    void showDiamonds(List<DiamondSearch> data, boolean hasMore);
    void showNoResults();
    void showEmptyState();
    void showQuotaExceeded();
    void showThrottled();
    void showError();
    void showAggregations(DiamondSearch filter, DiamondSearchResults results);
    void appendDiamonds(List<DiamondSearch> data, boolean hasMore);
    AutoLoadResponse<List<DiamondSearch>> bindPaginator(Resource<List<DiamondSearch>> resource);
}
