/*
 * Creates an Observable of items for a given integer position.
 */
package ui.widget;

import io.reactivex.Observable;

public interface ItemObservableFactory<T> {

    Observable<T> createObservable(int position);
}
