/*
 * Runs a diamond price search with the general sort options. fetch loads the GENERAL sort values
 * lazily, writes them into the search's additional filter, and calls getDiamondPrices. The
 * response's pagination is swapped for a PaginationWrapper, and every DiamondPair is replaced by
 * its mapped version. The search passed in is changed in place by the sort step.
 * SavingDiamondSearchLoader reuses this pipeline and, after a successful result, records the
 * request in search history and saves it through the API.
 */
package app.diamonds.search2;

import com.zenvozo.diamonds.api.data.models.DiamondPair;
import com.zenvozo.diamonds.api.data.models.DiamondSearchResult;
import com.zenvozo.diamonds.api.network.request.DiamondSearch;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.List;

import app.diamonds.repository.DiamondsApi;
import app.diamonds.repository.ExtendedDiamondsApi;
import api.response.Pagination;
import api.response.SingleResponse;
import app.core.startup.ValueToSingle;
import logging.Logger;

/**
 * Searches diamonds on the server with the general sort options.
 * <p>
 * Wraps the pagination into {@link PaginationWrapper}
 * and maps each diamond pair of the result with the result mapper.
 */
public class DiamondSearchLoader implements ValueToSingle<SingleResponse<DiamondSearchResult>, DiamondSearch> {

    public final DiamondsApi searchApi;
    public final DiamondResultMapper resultMapper;
    public final SortByValuesLoader sortOptionsSource;

    public DiamondSearchLoader(
            DiamondsApi searchApi,
            DiamondResultMapper resultMapper,
            SortByValuesLoader sortOptionsSource
    ) {
        this.searchApi = searchApi;
        this.resultMapper = resultMapper;
        this.sortOptionsSource = sortOptionsSource;
    }

    @Override
    public Single<SingleResponse<DiamondSearchResult>> fetch(DiamondSearch search) {
        // fromCallable defers loadSortByValues until subscription, and any exception it throws
        // becomes an error of the returned Single.
        return Single.fromCallable(() -> sortOptionsSource.loadSortByValues(SortOrderType.GENERAL))
                .flatMap(sorts -> searchWithSort(search, sorts));
    }

    private SingleSource searchWithSort(DiamondSearch search, List sorts) throws Exception {
        // This overwrites the caller's sort options; SavingDiamondSearchLoader later saves this
        // same, already changed, request object.
        search.getAdditionalFilter().setSortOptions(sorts);
        // Pagination is wrapped before the pairs are mapped; both steps change and return the same
        // response object.
        return searchApi.getDiamondPrices(search)
            .map(DiamondSearchLoader::wrapPagination)
            .map(this::mapResults);
    }

    public static SingleResponse wrapPagination(SingleResponse<DiamondSearchResult> source) throws Exception {
        source.setPagination(new PaginationWrapper(source.getPagination()));
        return source;
    }

    /**
     * Mapping keeps the input order and yields exactly one mapped pair per input pair. The new
     * list is set back on the same data object.
     */
    private SingleResponse mapResults(SingleResponse<DiamondSearchResult> source) throws Exception {
        List<DiamondPair> diamondPairs = new ArrayList<>();
        for (DiamondPair diamond : source.getData().getDiamondsResult()) {
            diamondPairs.add(resultMapper.apply(diamond));
        }
        source.getData().setDiamondsResult(diamondPairs);
        return source;
    }

    /**
     * Delegates to the wrapped pagination, but reports more pages
     * while the total exceeds twice the records of the pages loaded so far.
     */
    public static class PaginationWrapper extends Pagination {

        /**
         * Every overridden getter and setter forwards to this delegate, so reads and writes stay
         * in sync with the server's pagination object.
         */
        public final Pagination delegate;

        public PaginationWrapper(Pagination delegate) {
            this.delegate = delegate;
        }

        @Override
        public Integer getCurrentPage() {
            return delegate.getCurrentPage();
        }

        @Override
        public void setCurrentPage(Integer currentPage) {
            delegate.setCurrentPage(currentPage);
        }

        @Override
        public Integer getRecordsPerPage() {
            return delegate.getRecordsPerPage();
        }

        @Override
        public void setRecordsPerPage(Integer recordsPerPage) {
            delegate.setRecordsPerPage(recordsPerPage);
        }

        @Override
        public Integer getRecordsReturned() {
            return delegate.getRecordsReturned();
        }

        @Override
        public void setRecordsReturned(Integer recordsReturned) {
            delegate.setRecordsReturned(recordsReturned);
        }

        @Override
        public Integer getTotalRecordsFound() {
            return delegate.getTotalRecordsFound();
        }

        @Override
        public void setTotalRecordsFound(Integer totalRecordsFound) {
            delegate.setTotalRecordsFound(totalRecordsFound);
        }

        @Override
        public boolean hasMore() {
            // Example: 100 records found, page 2, 20 per page gives 100 > 80, so true; on page 3
            // it gives 100 > 120, so false. Any null Integer among the three values throws a
            // NullPointerException on unboxing.
            return delegate.getTotalRecordsFound()
                    >
                    delegate.getCurrentPage() * delegate.getRecordsPerPage() * 2;
        }
    }

    /**
     * Adds saving to the parent search. The same ExtendedDiamondsApi instance is passed to the
     * parent as its search API and kept here for saveSearch. Saving happens only after the search
     * succeeds.
     */
    public static class SavingDiamondSearchLoader extends DiamondSearchLoader {

        public final ExtendedDiamondsApi diamondApi;
        public final SearchHistoryRecorder searchHistoryRecorder;


        public SavingDiamondSearchLoader(
                ExtendedDiamondsApi diamondApi,
                SearchHistoryRecorder searchHistoryRecorder,
                DiamondResultMapper resultMapper,
                SortByValuesLoader sortOptionsSource
        ) {
            super(diamondApi, resultMapper, sortOptionsSource);
            this.diamondApi = diamondApi;
            this.searchHistoryRecorder = searchHistoryRecorder;
        }

        @Override
        public Single<SingleResponse<DiamondSearchResult>> fetch(DiamondSearch request) {
            // saveSearch receives the original request object, which by then holds the sort
            // options set in searchWithSort. An exception thrown from it turns the success into an
            // error.
            return super.fetch(request)
                    .doOnSuccess(response -> saveSearch(request, response));
        }

        private void saveSearch(DiamondSearch request, SingleResponse<DiamondSearchResult> response) throws Exception {
            // Both calls are fire-and-forget. Their errors are logged and do not affect the returned
            // response.
            searchHistoryRecorder.record(request)
                    .subscribe(() -> { }, error -> Logger.internal("Could not save last searched locations."));
            // This second save starts regardless of the first one's outcome. Neither subscription
            // is kept, so neither can be disposed from here.
            diamondApi.saveSearch(request)
                    .subscribe(() -> { }, error -> Logger.internal("Could not save search request."));
        }

    }
}
