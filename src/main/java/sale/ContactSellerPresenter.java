/*
 * Presenter actions for submitting a sale and loading sellers.
 */
package sale;

public interface ContactSellerPresenter {
    void submitSale(String title, String sellerId, String description);

    void loadSellers();
}
