package presentation;

import app.ui.presenter.View2;

/**
 * The share-as-image screen a share presenter drives (written from its callers):
 * the presenter's result reaches the screen as the data to draw.
 */
public interface ShareView<T> extends View2<T> {

    void onDataLoaded(T model);

    @Override
    default void showResult(T model) {
        onDataLoaded(model);
    }
}
