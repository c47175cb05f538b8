package ui.widget;

import io.reactivex.Observable;

/**
 * Source of items that can be observed.
 */
public interface AutoLoadResponse<T> {


    /**
     * The interface sets no rule on whether repeated calls share one stream.
     */
    Observable<T> observeItems();

}
