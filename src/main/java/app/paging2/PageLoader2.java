/*
 * Contract for fetching one page of results by its number as an observable stream.
 */
package app.paging2;

import io.reactivex.Observable;

public interface PageLoader2<T> {
    Observable<T> loadPage(int nextPageNumber);
}
