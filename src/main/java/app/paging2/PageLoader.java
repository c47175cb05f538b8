package app.paging2;

/**
 * Settings of a paged list (see ui.widget.PagedLoaderBuilder).
 */
public final class PageLoader {

    private PageLoader() {
    }

    /** Tells the auto-loading list whether more pages may be loaded. */
    public interface LayoutType {
        boolean canLoadMore();
    }
}
