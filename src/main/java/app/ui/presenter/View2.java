/*
 * Declares the screen callbacks a presenter drives: showing the model, setting or clearing header
 * texts, loading and error states, and sharing details.
 */
package app.ui.presenter;

import share.ShareItemDetails;

public interface View2<T> {

    void showResult(T model);

    void clearSubtitle();

    void clearDescription();

    void setDescription(String description);

    void setSubtitle(String subtitle);

    void setTitle(String title);

    void showLoading();

    void hideLoading();

    void showError();

    void hideContent();

    void shareMessage(ShareItemDetails shareItemDetails);

}
