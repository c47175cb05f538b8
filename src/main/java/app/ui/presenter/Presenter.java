/*
 * Declares the presenter actions that BasePresenter and its subclasses implement.
 */
package app.ui.presenter;

public interface Presenter {

    void refresh();

    void share(String sharedVia);

    void openDetails();

    void closeDetails();

    void reset();

    void dispose();

}
