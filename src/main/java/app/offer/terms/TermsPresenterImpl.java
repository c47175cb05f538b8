/*
 * Presents an offer's term sheet: on construction it reads the offer's term lookup table and
 * pushes each known term's value into the view. Saving merges the non-blank new entries into the
 * existing list and logs the additions. It then turns the entries into option params and sends
 * them through the repository, combining the response with the offer's common negotiation before
 * the view shows the resulting offer. Requests run on the io scheduler, results arrive on the
 * Android main thread, and each subscription is kept in one composite disposable.
 */
package app.offer.terms;

import android.text.TextUtils;

import com.zenvozo.core.utils.SafeNumberParser;

import app.analytics4.Analytics;
import app.filters.NegotiationOffer;
import app.filters.SelectOption;
import app.filters.TermSheetEntry;
import app.filters.TermType;
import logging.AppLogger;
import app.negotiation.BookApi;
import app.negotiation.log.AdditionsLog;
import app.negotiation2.OfferMapper;

import api.response.SingleResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TermsPresenterImpl implements TermsPresenter {
    public final TermsView view;
    public final BookApi repository;
    public final NegotiationOffer<Serializable> offer;
    /**
     * Taken once from the offer in the constructor and read by populateFields, keyed by each
     * TermType's term string.
     */
    public final Map<String, TermSheetEntry> termsByKey;
    public final OfferMapper combiner;
    public final CompositeDisposable disposables;
    public final Analytics analytics;

    public TermsPresenterImpl(TermsView view,
                              BookApi repository,
                              NegotiationOffer<Serializable> offer,
                              OfferMapper combiner, Analytics analytics) {
        this.view = view;
        this.repository = repository;
        this.offer = offer;
        this.termsByKey = offer.getTermSheetLookUpTable();
        this.combiner = combiner;
        this.analytics = analytics;
        this.disposables = new CompositeDisposable();
        // Runs last so that every field it reads is already set, which means the view must accept
        // setter calls while the presenter is being built.
        populateFields();
    }

    /**
     * Both label and term must be empty, and TextUtils.isEmpty counts null as empty: a null label
     * with an empty term is blank, but a label "Color" with an empty term is kept.
     */
    public static boolean isBlankTerm(TermSheetEntry e) {
        return TextUtils.isEmpty(e.getLabel()) && TextUtils.isEmpty(e.getTerm());
    }

    /**
     * Sits before observeOn in the save chain, so the combining runs on the io thread.
     */
    private SingleResponse combineWithNegotiation(SingleResponse result) throws Exception {
        return combiner.apply(result, offer.getCommonNegotiation());
    }

    private void onSaveSuccess(SingleResponse result) throws Exception {
        view.showOffer((NegotiationOffer) result.getData());
    }

    private void onSaveError(Throwable t) throws Exception {
        view.showError();
        AppLogger.e(t);
    }

    @Override
    public void saveTerms(List<TermSheetEntry> terms, List<TermSheetEntry> newTerms) {
        view.showProgress();
        // Mutates the caller's newTerms list in place, so that list must be modifiable; blanks are
        // dropped before the merge and are never sent.
        removeBlankTerms(newTerms);
        terms.addAll(newTerms);

        // Logged as soon as the save starts, before the request result is known.
        analytics.accept(new AdditionsLog(offer.getCommonNegotiation(), offer));

        disposables.add(repository.updateTags(offer.getOfferId(), toTermParams(terms))
                .map(this::combineWithNegotiation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSaveSuccess, this::onSaveError));
    }

    @Override
    public void deleteTerm(TermSheetEntry term) {
        // Only entries with a created date reach the repository; for any other entry no call is
        // made and the view is not updated. Success is ignored and failure reuses the save error
        // handler.
        if (term.getCreatedDate() != null) {
            disposables.add(repository.renameFolder(offer.getOfferId(), term.getTerm())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> { }, this::onSaveError));
        }
    }

    // The buyer's shipping address sends the buyer value; every other term sends the seller value.
    public final List<SelectOption> toTermParams(List<TermSheetEntry> terms) {
        List<SelectOption> termList = new ArrayList<>();
        for (TermSheetEntry entry : terms) {
            String value;
            // Each entry needs a non-null term, because equals is called on it.
            if (entry.getTerm().equals(TermType.SHIPPING_ADDRESS_BUYER.term())) {
                value = entry.getBuyerValue();
            } else if (entry.getTerm().equals(TermType.SHIPPING_ADDRESS_SELLER.term())) {
                value = entry.getSellerValue();
            } else {
                value = entry.getSellerValue();
            }
            // Builds one option per entry, in input order.
            termList.add(new SelectOption(value, entry.getType(),
                    entry.getLabel(), entry.getTerm(), entry.isDisabled()));
        }
        return termList;
    }

    public final void removeBlankTerms(List<TermSheetEntry> terms) {
        terms.removeIf(TermsPresenterImpl::isBlankTerm);
    }

    public final void populateFields() {
        // Each optional term is pushed only when its key is present, so the view keeps whatever it
        // already shows for absent ones.
        if (termsByKey.containsKey(TermType.PAYMENT_METHOD.term()))
            view.setPaymentMethod(termsByKey.get(TermType.PAYMENT_METHOD.term()).getSellerValue());

        if (termsByKey.containsKey(TermType.PAY_WITHIN.term()))
            view.setPayWithin(SafeNumberParser.parseIntOrNull(termsByKey.get(TermType.PAY_WITHIN.term()).getSellerValue()));

        if (termsByKey.containsKey(TermType.TRANSACTION_TYPE.term()))
            view.setTransactionType(termsByKey.get(TermType.TRANSACTION_TYPE.term()).getSellerValue());

        if (termsByKey.containsKey(TermType.SHIPPING_PRICE.term()))
            view.setShippingPrice(SafeNumberParser.parseDoubleOrNull(termsByKey.get(TermType.SHIPPING_PRICE.term()).getSellerValue()));

        // Unlike the other terms, this call is unconditional: Map.get yields null for any absent
        // address key, so the view must accept null for each of the three entries.
        view.setShippingAddresses(
                termsByKey.get(TermType.SHIPPING_ADDRESS_SELLER.term()),
                termsByKey.get(TermType.SHIPPING_ADDRESS_BUYER.term()),
                termsByKey.get(TermType.SHIPPING_ADDRESS_OTHER.term()));

        if (termsByKey.containsKey(TermType.PAID_BY.term()))
            view.setPaidBy(termsByKey.get(TermType.PAID_BY.term()).getSellerValue());

        if (termsByKey.containsKey(TermType.RETURNS_ACCEPTED.term()))
            view.setReturnsAccepted(termsByKey.get(TermType.RETURNS_ACCEPTED.term()).getSellerValue());

        if (termsByKey.containsKey(TermType.RETURN_WITHIN_DAYS.term()))
            view.setReturnWithinDays(SafeNumberParser.parseIntOrNull(termsByKey.get(TermType.RETURN_WITHIN_DAYS.term()).getSellerValue()));

        if (termsByKey.containsKey(TermType.COMMENTS.term()))
            view.setComments(termsByKey.get(TermType.COMMENTS.term()).getSellerValue());
        view.setAdditions(offer.getAdditions());
    }
}
