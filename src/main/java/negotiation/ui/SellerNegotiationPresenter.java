/*
 * Drives the negotiation screen for the seller side over the same base presenter as the buyer's.
 * State hooks call the base hook first. Several also set whether terms can be edited: visible
 * while negotiating, after a price match or while waiting, and hidden once a sale is pending.
 * sendInvoice calls logout for the offer and then refetches it, and markSaleCompleted submits a
 * status. issuePurchase throws UnsupportedOperationException.
 */
package negotiation.ui;

import android.content.Context;

import app.filters.NegotiationPriceActivity;
import app.filters.NegotiationOffer;
import app.filters.NegotiationOfferRef;
import app.filters.NotificationType;
import app.filters.OfferBundle;
import app.filters.OfferInfo;
import app.filters.PriceWrapper;

import app.analytics4.Analytics;

import account.permissions.LogoUrlProvider;

import app.negotiation.BookApi;

import app.negotiation2.OfferDetailLoader;
import app.negotiation2.OfferMessageStream;

import app.util.DateUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

import api.response.ErrorResponse;
import api.response.SingleResponse;

public class SellerNegotiationPresenter extends BaseNegotiationPresenter {

    public SellerNegotiationPresenter(NegotiationScreen negotiationScreen,
                                      BookApi bookApi,
                                      OfferMessageStream negotiation,
                                      OfferDetailLoader offerDetailLoader,
                                      Analytics analytics,
                                      LogoUrlProvider logoUrlProvider,
                                      NegotiationOffer<Serializable> presetOffer) {
        super(negotiationScreen, bookApi, negotiation, offerDetailLoader, analytics, logoUrlProvider, presetOffer);
    }

    @Override
    public void loadAdditions() {
        // Shows the buyer's last price with its formatted activity time only when a buyer price
        // exists. Otherwise no screen call is made.
        Date buyerAction = negotiation.getPrice().getLastBuyerActivityDate();
        NegotiationPriceActivity rates = negotiation.getPrice();
        Double buyerPrice = rates.getBuyerPrice();
        if (buyerPrice != null) {
            negotiationScreen.showBuyerLastPrice(DateUtils.formatDateTime(buyerAction), buyerPrice);
        }
    }

    @Override
    public void loadHeader() {
        // The buyer id is turned into a string as the key for imageRepository.map. The company
        // name is read from the negotiation itself, not from its common part.
        String imageUrl = imageRepository.map(String.valueOf(negotiation.getBuyerId()));
        String buyerCompanyName = negotiation.getBuyerCompanyName();

        negotiationScreen.setContactDetails(imageUrl, buyerCompanyName);
        negotiationScreen.showBuyerLabel();
    }

    @Override
    public void onInNegotiation() {
        super.onInNegotiation();
        negotiationScreen.showCancelOfferOnly();
        negotiationScreen.setEditTermsVisible(true);
    }

    @Override
    public void onPriceMatched() {
        super.onPriceMatched();
        negotiationScreen.showPriceMatchedAgreeActions();
        negotiationScreen.setEditTermsVisible(true);
    }

    @Override
    public void onAgreed() {
        super.onAgreed();
        negotiationScreen.showMarkCompletedActions(hasInvoice(), hasInvoicePurchaseOrder());
    }

    @Override
    public void onWaiting() {
        super.onWaiting();
        negotiationScreen.showWaitingForBuyersAgreement();
        negotiationScreen.showCancelAgreementOptions();
        negotiationScreen.setEditTermsVisible(true);
    }

    @Override
    public void onPendingSale() {
        super.onPendingSale();
        negotiationScreen.showAgreeOrCancelActions();
        negotiationScreen.hideStatusSection();
        negotiationScreen.setEditTermsVisible(false);
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        negotiationScreen.showCompletedWithInvoice(hasInvoice(), hasInvoicePurchaseOrder());
    }

    @Override
    public void issuePurchase(OfferInfo offerInfo) {
        throw new UnsupportedOperationException("Seller can't issue a purchase");
    }

    @Override
    public void sendInvoice(OfferInfo offerInfo) {
        // Loading is switched on before the request and off in onInvoiceSent. Failures go to the
        // inherited onError.
        negotiationScreen.setLoading(true);

        // logout runs on the io scheduler and reports on the main thread, where onInvoiceSent
        // calls the screen.
        disposables.add(negotiationRepository.logout(offerInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        SellerNegotiationPresenter.this::onInvoiceSent,
                        this::onError
                )
        );
    }

    @Override
    public void showActionButtons() {
        // Mirrors the buyer logic with the date test reversed: compareTo below zero means the
        // seller acted last. For example, with buyer 90.0, seller 100.0 and a later seller date,
        // match price is enabled and the screen waits for the buyer's response. Equal dates count
        // as the buyer acting last and give showBuyerUpdatedPrice and resumePriceEditing.
        NegotiationPriceActivity pricing = negotiation.getPrice();
        Date lastPriceBuyer = pricing.getLastBuyerActivityDate();
        Date lastPriceSeller = pricing.getLastSellerActivityDate();

        // A missing buyer price is read as 0.0 before it is unboxed into a primitive. A price
        // of 0.0 counts as no price.
        double buyerRate = pricing.getBuyerPrice() != null ? pricing.getBuyerPrice() : 0.0;
        Double sellerRate = pricing.getSellerPrice();

        boolean buyerNegotiationActionNeeded = buyerRate == 0.0;
        if (buyerNegotiationActionNeeded) {
            negotiationScreen.showBuyerNoOffer();
        } else {
            // Once a buyer price is set, both dates must be non-null, because Date.compareTo
            // dereferences its argument.
            if (lastPriceBuyer.compareTo(lastPriceSeller) < 0) {
                negotiationScreen.setMatchPriceEnabled(true);
            } else {
                negotiationScreen.showBuyerUpdatedPrice();
            }
        }

        // A missing seller price counts as no price, as does a price of 0.0; the boxed value is
        // unboxed only when it is non-null.
        boolean sellerNegotiationActionNeeded = sellerRate == null || sellerRate == 0.0;
        if (sellerNegotiationActionNeeded) {
            negotiationScreen.showNoAskingPrice();
        } else {
            if (lastPriceBuyer.compareTo(lastPriceSeller) < 0) {
                negotiationScreen.showWaitingForBuyersResponse();
            } else {
                negotiationScreen.resumePriceEditing();
            }
        }
    }

    @Override
    public void markSaleCompleted() {
        // Marking the sale completed is a single status submission, and only this presenter
        // supports it.
        submitStatus(NotificationType.SALE_COMPLETED);
    }

    @Override
    public void showPaymentDetails() {
        // The seller's own price, or the negotiation's total price when none is set, is shown
        // through the inherited updateBuyerPrice with the seller's last activity date.
        Date lastActivity = negotiation.getPrice().getLastSellerActivityDate();

        NegotiationPriceActivity pricing = negotiation.getPrice();
        Double sellerPrice = pricing.getSellerPrice() != null ? pricing.getSellerPrice() : negotiation.getCommonNegotiation().totalPrice();
        updateBuyerPrice(lastActivity, sellerPrice);
    }

    @Override
    public void downloadOfferPdf(Context context) {
        // Passes true as the first flag, where the buyer presenter passes false. The second flag
        // is true for the offer PDF and false for the invoice.
        downloadDocument(String.format(Locale.getDefault(), "purchase_offer_%d.pdf", negotiation.getOfferId()), true, true, context);
    }

    @Override
    public void rejectOffer() {
        // Rejecting, mazal and cancelling each submit one seller notification type.
        submitStatus(NotificationType.SELLER_REJECTED_OFFER);
    }

    @Override
    public void sendMazal() {
        submitStatus(NotificationType.MAZAL_FROM_SELLER);
    }

    @Override
    public void cancelSale() {
        submitStatus(NotificationType.SELLER_CANCELLED_SALE);
    }

    @Override
    public void downloadInvoicePdf(Context context) {
        downloadDocument(String.format(Locale.getDefault(), "invoice_offer_%d.pdf", negotiation.getOfferId()), true, false, context);
    }

    @Override
    public void editOfferTerms() {
        // The whole current negotiation is handed to the edit-terms screen.
        negotiationScreen.openEditTerms(negotiation);
    }

    @Override
    public Single<SingleResponse<NegotiationOffer<Serializable>>> requestOfferUpdate(long id, PriceWrapper price) {
        // Sends the price to updateOffers with the offer id from the current negotiation, then
        // maps the response with responseMapper.
        return negotiationRepository.updateOffers(negotiation.getOfferId(), price)
                .map(responseMapper());
    }

    @Override
    public void openCounterpartyProfile() {
        // The buyer id is turned into a string before the company details are opened.
        negotiationScreen.openCompanyDetails(String.valueOf(negotiation.getBuyerId()));
    }

    @Override
    public void showDisclaimers() {
        // The request is made only for unread negotiations, and its result and any failure are
        // ignored.
        if (negotiation.isUnread()) {
            disposables.add(negotiationRepository.deleteComment(negotiation.getOfferId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ignored -> { }, error -> { }));
        }
    }

    @Override
    public Single<SingleResponse<NegotiationOffer<Serializable>>> requestStatusUpdate(long id,
                                                                     String status) {
        // Passes the id argument and the status to findPageByTitle, then maps the response.
        return negotiationRepository.findPageByTitle(id, status)
                .map(responseMapper());
    }

    @Override
    public Single<NegotiationOffer<Serializable>> fetchNegotiation() {
        // The last argument of the reference is true here and false in the buyer presenter. Only
        // the offer is kept from the bundle.
        return userRepository.fetch(new NegotiationOfferRef(
                        negotiation.getCommonNegotiation().getNegotiationId(),
                        negotiation.getOfferId(),true)).map(OfferBundle::getOffer);
    }

    private void onInvoiceSent(ErrorResponse response) throws Exception {
            // loadOffer only starts the refetch, so loading ends before the new offer arrives.
            loadOffer();
            negotiationScreen.setLoading(false);
        }

    /**
     * Refetches the offer on io and applies it on the main thread through onOfferLoaded. Failures
     * go to onError.
     */
    public final void loadOffer() {
        disposables.add(
                fetchNegotiation()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(SellerNegotiationPresenter.this::onOfferLoaded,
                                this::onError
                        ));
    }

    private void onOfferLoaded(NegotiationOffer<Serializable> response) throws Exception {
        negotiationScreen.updateNegotiation(response.getCommonNegotiation(), response);
        applyNegotiation(response);
        // "Send Invoice" is tracked after every successful load from loadOffer, whoever called it,
        // not only after sendInvoice.
        negotiationScreen.trackAction("Send Invoice");
    }
}
