/*
 * Presenter for a sale contact screen. On construction it loads the permitted sellers and shows
 * the title unless the sale id is 0, and submitSale sends a NegotiationRequest built from the form
 * fields plus the config's items and ids. Both requests run on an IO thread and report on the main
 * thread, and each subscription is added to disposables. Submission results are judged by an error
 * code inside the response.
 */
package sale;

import android.content.Context;

import com.zenvozo.core.utils.SafeNumberParser;

import app.filters.NegotiationRequest;
import app.filters.PermissionSettings;

import app.negotiation.BookApi;

import api.response.ErrorResponse;
import api.response.SingleResponse;

import logging.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SalePresenterImpl implements ContactSellerPresenter {
    public final BookApi repository;
    public final ContactSellerView view;
    public final CompositeDisposable disposables;
    /**
     * Read on every call, so replacing it affects later requests.
     */
    public SaleConfig config;

    public SalePresenterImpl(ContactSellerView view, BookApi repository,
                             SaleConfig config, Context context) {
        this.view = view;
        this.repository = repository;
        this.config = config;
        this.disposables = new CompositeDisposable();
        initialize(context);
    }

    /**
     * Empty hook called after a submission returns any code other than 3001; subclasses can
     * override it.
     */
    public void onSubmitFailed() {}

    @Override
    public void submitSale(String title, String sellerId, String description) {
        // A sellerId the parser cannot turn into an integer becomes null in the request; otherwise
        // the request carries String.valueOf the parsed number.
        Integer sellerNumber = SafeNumberParser.parseIntOrNull(sellerId);
        NegotiationRequest request = new NegotiationRequest(
                title, null, config.getItems(), sellerNumber == null ? null : String.valueOf(sellerNumber), description, config.getIds()
        );
        view.showSubmitting();
        disposables.add(
                repository.updateSettings(request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onSubmitResponse, this::onSubmitError));
    }

    /**
     * Only error code 3001 ends with hideLoading; any other code shows the submit error and then
     * calls onSubmitFailed.
     */
    private void onSubmitResponse(ErrorResponse response) throws Exception {
        if (response.getErrors().getErrorCode().intValue() == 3001) {
            view.hideLoading();
        } else {
            view.showSubmitError();
            onSubmitFailed();
        }
    }

    /**
     * A failed request only hides loading and logs; no error is shown.
     */
    private void onSubmitError(Throwable error) throws Exception {
        view.hideLoading();
        Logger.debug(error);
    }

    @Override
    public void loadSellers() {
        disposables.add(subscribeToSellers());
    }

    /**
     * Shows loading before subscribing; callers add the returned disposable.
     */
    public final Disposable subscribeToSellers() {
        view.showLoading();
        return repository.fetchCover(config.getSaleId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSellersLoaded, this::onSellersError);
    }

    private void onSellersError(Throwable throwable) throws Exception {
        view.showLoadError();
        Logger.debug(throwable);
    }

    /**
     * A null seller list is replaced by a one-element list holding "Sale", so showSellers always
     * receives a non-null list.
     */
    private void onSellersLoaded(SingleResponse<PermissionSettings> response) throws Exception {
        List<String> sellers = response.getData().getSellerPermitted();
        if (sellers == null) {
            sellers = new ArrayList<>();
            sellers.add("Sale");
        }
        view.showSellers(sellers);
    }

    /**
     * A sale id of 0 skips both the seller load and the title; later loadSellers calls start
     * another subscription each time.
     */
    public void initialize(Context context) {
        if (config.getSaleId() == 0) {
            return;
        }
        disposables.add(subscribeToSellers());
        view.showTitle(config.getDisplayTitle(context));
    }
}
