package buyers;

import app.filters.BuyerAccount;

import java.util.List;

/**
 * The buyer search screen of the Trade Center's Selling tab (FilterByBuyersFragment), as its
 * presenter drives it.
 */
public interface BuyersView {
    void showLoading();

    void hideLoading();

    void showBuyers(List<BuyerAccount> buyers);

    void showError();

    /** Closes the screen once a buyer is chosen. */
    void dispose();
}
