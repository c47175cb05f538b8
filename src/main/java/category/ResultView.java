/*
 * Callbacks through which a presenter reports error, result or success.
 */
package category;

public interface ResultView {
    void showError();

    void showResult();

    void showSuccess();
}
