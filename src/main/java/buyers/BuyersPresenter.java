/*
 * Drives the buyer search view through resume and pause. Resume, search and clearSearch each
 * reload the list for the current query: loading, then the buyers or an error. Choosing a buyer
 * saves it through the repository and closes the view on success. Work runs on the io scheduler
 * with results on the main thread, and every subscription goes into one set that pause empties.
 */
package buyers;

import app.filters.BuyerAccount;
import app.filters.BuyerNames;
import app.negotiation.FilterRepository;

import api.response.SingleResponse;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the seller's buyers by name and saves the chosen one as the Selling tab's buyer filter,
 * which the selling list reads when it resumes.
 */
public class BuyersPresenter {
    public final BuyersView view;
    public final FilterRepository repository;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The query is kept across pause, so resume reloads the same search.
     */
    public String query = "";

    public BuyersPresenter(BuyersView view, FilterRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    public void resume() {
        load();
    }

    public void pause() {
        // Disposing here stops any pending load or save from reaching the view after pause.
        disposables.clear();
    }

    public void search(String text) {
        query = text;
        load();
    }

    /** An empty search lists every buyer again. */
    public void clearSearch() {
        query = "";
        load();
    }

    public void selectBuyer(BuyerAccount buyer) {
        disposables.add(repository.saveSellingBuyerFilter(buyer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::dispose, error -> view.showError()));
    }

    private void load() {
        // Earlier work is disposed first, so an older, slower search cannot overwrite the list of
        // a newer one.
        disposables.clear();
        // An empty query lists all buyers through fetchSettings. Any other text goes to the name
        // lookup.
        Single<SingleResponse<BuyerNames>> names = query.isEmpty()
                ? repository.fetchSettings()
                : repository.fetchAuthorByName(query);
        view.showLoading();
        disposables.add(names
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBuyersLoaded, this::onLoadFailed));
    }

    private void onBuyersLoaded(SingleResponse<BuyerNames> response) {
        view.hideLoading();
        BuyerNames data = response.getData();
        // A response with no data, or data with no list, shows an empty list instead of failing.
        List<BuyerAccount> buyers = data == null ? null : data.getBuyerNames();
        view.showBuyers(buyers == null ? new ArrayList<>() : buyers);
    }

    private void onLoadFailed(Throwable error) {
        view.hideLoading();
        view.showError();
    }
}
