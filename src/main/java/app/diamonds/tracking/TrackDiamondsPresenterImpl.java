/*
 * Drives the tracked-diamonds screen through RxJava subscriptions gathered in one
 * CompositeDisposable. onResume fetches the first page, and onInitialPage shows it or an empty
 * state; when the page has items it calls startPagination, whose paginator pulls later pages
 * through fetchPage and the shared pagingRequest. hasMore is written from each response and read
 * back by the paginator to decide whether to keep loading. searchDiamonds runs separately through
 * the aggregation use case and sends its failures to handleError. onPause clears every
 * subscription, and onResume starts over from the first page.
 */
package app.diamonds.tracking;

import com.zenvozo.diamonds.api.data.models.DiamondSearchResults;
import com.zenvozo.diamonds.api.network.request.DiamondSearch;
import com.zenvozo.diamonds.api.network.request.PageRequest;
import com.zenvozo.diamonds.api.network.request.TrackedDiamondsResponse;

import app.diamonds.format.ResponseMapsKt;
import app.diamonds.repository.ExtendedDiamondsApi;
import app.diamonds.search2.SearchRegularDiamondsWithAggregationsUseCase;

import api.response.SingleResponse;

import ui.widget.PagedLoaderBuilder;

import logging.AppLogger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.HttpException;

public class TrackDiamondsPresenterImpl implements TrackDiamondsPresenter {

    public final TrackDiamondsView view;
    public final ExtendedDiamondsApi repository;
    public final SearchRegularDiamondsWithAggregationsUseCase trackService;
    public final CompositeDisposable disposables;
    /**
     * One request object is shared by every page fetch. A fetch mutates its page number, so
     * onResume loads the first page with a fresh request instead.
     */
    public final PageRequest pagingRequest;
    /**
     * Defaults to false. It is set from the pagination of the first response and of each later
     * page, and the paginator reads it through hasMorePages.
     */
    public boolean hasMore;

    public TrackDiamondsPresenterImpl(TrackDiamondsView view,
                               ExtendedDiamondsApi repository,
                               SearchRegularDiamondsWithAggregationsUseCase trackService) {
        this.view = view;
        this.repository = repository;
        this.trackService = trackService;
        this.disposables = new CompositeDisposable();
        pagingRequest = new PageRequest();
    }

    private boolean hasMorePages() {
         return hasMore;
    }

    /**
     * Sets hasMore before returning, so when onPageItems runs the flag matches the page just
     * loaded. Each tracked search goes through the DiamondSearch constructor into a new list.
     */
    private List<DiamondSearch> toDiamondList(SingleResponse<TrackedDiamondsResponse> response) throws Exception {
        hasMore = response.getPagination().hasMore();
        List<DiamondSearch> list = new ArrayList<>();
        for (DiamondSearch search : response.getData().getTrackedDiamonds()) {
            list.add(new DiamondSearch(search));
        }
        return list;
    }

    /**
     * Writes the page number into the shared pagingRequest rather than a new object, so every page
     * fetch sends the same request instance.
     */
    private Observable<List<DiamondSearch>> fetchPage(int pageNumber) {
        pagingRequest.setPageNumber(pageNumber);
        return repository.getTrackDiamond(pagingRequest)
                .map(response -> toDiamondList(response))
                .toObservable();
    }

    private void onPageItems(List<DiamondSearch> items) throws Exception {
        view.appendDiamonds(items, hasMore);
    }

    private void onPageError(Throwable error) throws Exception {
        view.showError();
        AppLogger.e(error);
    }

    /**
     * Only a non-empty first page starts pagination; with zero items the empty state is shown and
     * no paginator is bound. Each resume that returns items binds a new paginator.
     */
    private void onInitialPage(SingleResponse<TrackedDiamondsResponse> response) throws Exception {
        view.hideLoading();
        hasMore = response.getPagination().hasMore();
        List<DiamondSearch> list = new ArrayList<>();
        for (DiamondSearch search : response.getData().getTrackedDiamonds()) {
            list.add(new DiamondSearch(search));
        }
        if (list.isEmpty()){
            view.showEmptyState();
        } else {
            view.showDiamonds(list, hasMore);
            startPagination();
        }
    }

    private void onInitialError(Throwable error) throws Exception {
        view.hideLoading();
        view.showError();
        AppLogger.e(error);
    }

    private void onFilterAggregations(DiamondSearch filter, DiamondSearchResults response) throws Exception {
        view.hideLoading();
        // A total of 0 records counts as no results; a total of 1 or more shows the aggregations
        // for the filter.
        if (response.getDiamondSearchAggregations().getData().getTotalRecordsFounds() < 1 ) {
            view.showNoResults();
        } else {
            view.showAggregations(filter, response);
        }
    }

    private void onFilterError(Throwable error) throws Exception {
        view.hideLoading();
        handleError(error);
        AppLogger.e(error);
    }

    @Override
    public void cancel() {
        repository.clearCache();
    }

    @Override
    public void searchDiamonds(DiamondSearch filter) {
        view.showLoading();
        // Changes the caller's filter so the search always starts at offset 0, whatever earlier
        // paging set on it.
        filter.setStart(0);
        disposables.add(trackService.execute(filter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onFilterAggregations(filter, response),
                    error -> onFilterError(error)));
    }

    /**
     * The page size comes from pagingRequest's records-per-page value. Loaded pages are delivered
     * on the main thread, where onPageItems appends them.
     */
    public final void startPagination() {
        disposables.add(view.bindPaginator(new PagedLoaderBuilder<List<DiamondSearch>>()
                .setHasMore(() -> hasMorePages())
                .setPageLoader(page -> fetchPage(page))
                .setPageSize(pagingRequest.getRecordsPerPage())
                .build())
                .observe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> onPageItems(items),
                        error -> onPageError(error)));
    }

    /**
     * A 429 whose parsed body type is THROTTLED or QUOTA_EXCEEDED gets its own message, and a 429
     * with any other type shows nothing. Every other error, HTTP or not, shows the generic error.
     * Within this class, only searchDiamonds failures come here.
     */
    public final void handleError(Throwable error) {
        HttpException httpException = error instanceof HttpException ? (HttpException) error : null;
        if (httpException != null && httpException.code() == 429) {
            String type = ResponseMapsKt.parseErrorBody(httpException).get("type");
            if (Objects.equals(type, "THROTTLED")) {
                view.showThrottled();
            } else if (Objects.equals(type, "QUOTA_EXCEEDED")) {
                view.showQuotaExceeded();
            }
        } else {
            view.showError();
        }
    }

    @Override
    public void onPause() {
        // clear disposes every subscription, including the paginator, but leaves the container
        // usable so that onResume can add new ones.
        disposables.clear();
    }

    @Override
    public void onResume() {
        // Every resume reloads the first response with a fresh request and shows loading until
        // it arrives.
        view.showLoading();
        disposables.add(repository.getTrackDiamond(new PageRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onInitialPage(response),
                        error -> onInitialError(error)));
    }
}
