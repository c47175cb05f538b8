package app.core.refresh;

/**
 * Implemented by screens whose data can be re-queried and refreshed.
 */
public interface Refreshable {
    /**
     * Called to re-query this screen's data and redraw it with the result.
     */
    void refresh();
}
