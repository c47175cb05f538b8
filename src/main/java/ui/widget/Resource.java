package ui.widget;

import app.paging2.PageLoader;
import app.paging2.PageLoader2;

public class Resource<T> {
    public final PageLoader2<T> factory;
    public final PageLoader.LayoutType layoutType;
    public final int columns;
    public final int rows;
    public final ItemObservableFactory<T> itemProvider;

    /**
     * columnOrRow is stored as columns and spaceSpec as rows, so positional callers must pass the
     * column count before the row count.
     */
    public Resource(PageLoader2<T> factory, PageLoader.LayoutType layoutType, int columnOrRow, int spaceSpec, ItemObservableFactory<T> itemProvider) {
        this.factory = factory;
        this.layoutType = layoutType;
        this.columns = columnOrRow;
        this.rows = spaceSpec;
        this.itemProvider = itemProvider;
    }

    public int getColumns() {
        return columns;
    }

    public PageLoader.LayoutType getLayoutType() {
        return layoutType;
    }

    public int getRows() {
        return rows;
    }

    public ItemObservableFactory<T> getItemProvider() {
        return itemProvider;
    }

    /** Rows per page: the builder's rows. */
    public int getPageSize() {
        return rows;
    }

    /** Loads a page by its number: the factory when one is set, else the item provider. */
    public PageLoader2<T> getPageProvider() {
        return factory != null ? factory : itemProvider::createObservable;
    }

    /** The next page is asked for once the last row shows. */
    public int getThreshold() {
        return 0;
    }

    /** Every row of the adapter counts towards the offset. */
    public int getStartOffset() {
        return 0;
    }
}
