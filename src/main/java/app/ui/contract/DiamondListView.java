/*
 * Display callbacks for a diamond search screen: one search with its result, a list of searches,
 * an empty state, loading shown and hidden, and an error.
 */
package app.ui.contract;

import com.zenvozo.diamonds.api.data.models.DiamondsWithPromotions;
import com.zenvozo.diamonds.api.network.request.DiamondSearch;

import java.util.List;

public interface DiamondListView {
    void showRequestResult(DiamondSearch search, DiamondsWithPromotions result);

    void showRequests(List<DiamondSearch> items);

    void showEmptyState();

    void showLoading();

    void hideLoading();

    void showError();
}
