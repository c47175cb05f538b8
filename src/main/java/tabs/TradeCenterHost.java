package tabs;

/**
 * The Trade Center host as the Selling tab reaches it: opens the search for a buyer.
 */
public interface TradeCenterHost {

    void openSearch();
}
