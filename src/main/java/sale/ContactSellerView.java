/*
 * Display callbacks for loading, title, sellers, submission progress and errors.
 */
package sale;

import java.util.List;

public interface ContactSellerView {
    void showLoading();

    void showTitle(String title);

    void showSubmitError();

    void showSubmitting();

    void showSellers(List<String> sellersList);

    void hideLoading();

    void showLoadError();
}
