package app.negotiations;

/**
 * The Trade Center host as the Selling tab reaches it after a change: refresh what it shows.
 */
public interface Refreshable {

    void refresh();
}
