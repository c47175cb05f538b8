package ui.widget;

import app.paging2.PageLoader;
import app.paging2.PageLoader2;

/**
 * Uses the builder pattern to build a <code>{@link Resource}</code>.
 */
public final class PagedLoaderBuilder<T> {

    /**
     * factory has no setter: assign the field directly, or build() passes null.
     */
    public PageLoader2<T> factory;
    public PageLoader.LayoutType layoutType;
    public int columns;
    public int rows;
    public ItemObservableFactory<T> itemProvider;

    /**
     * Nothing is validated; unset fields reach Resource as null or 0.
     */
    public Resource<T> build() {
        return new Resource<>(factory, layoutType, columns, rows, itemProvider);
    }

    public PagedLoaderBuilder<T> setColumns(int columns) {
        this.columns = columns;
        return this;
    }

    public PagedLoaderBuilder<T> setLayoutType(PageLoader.LayoutType layoutType) {
        this.layoutType = layoutType;
        return this;
    }

    public PagedLoaderBuilder<T> setRows(int rows) {
        this.rows = rows;
        return this;
    }

    public PagedLoaderBuilder<T> setItemProvider(ItemObservableFactory<T> itemProvider) {
        this.itemProvider = itemProvider;
        return this;
    }

    /** The list asks this before each further page (callers: upload history, tracked diamonds). */
    public PagedLoaderBuilder<T> setHasMore(app.paging2.PageLoader.LayoutType hasMore) {
        this.layoutType = hasMore;
        return this;
    }

    /** Loads the page of the given number (1-based). */
    public PagedLoaderBuilder<T> setPageLoader(PageLoader2<T> pageLoader) {
        this.factory = pageLoader;
        return this;
    }

    /** The number of records a page holds. */
    public PagedLoaderBuilder<T> setRecordsPerPage(int recordsPerPage) {
        this.rows = recordsPerPage;
        return this;
    }
}
