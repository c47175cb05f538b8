/*
 * Callbacks a chat presenter uses for loading, errors, contact name and navigation.
 */
package chat2;

public interface ChatView {

    void showError();

    void navigateToChannel();

    void showContactName(String contactName);

    void hideLoading();

    void showLoading();
}
