/*
 * Drives the negotiation screen for the buyer side by overriding the base presenter's hooks. Each
 * state hook runs the base hook first and then adds buyer-only screen actions. Network calls run
 * on the io scheduler, deliver on the main thread and are kept in disposables. issuePurchase
 * requests a token and then refetches the offer through loadOffer. sendInvoice, markSaleCompleted
 * and editOfferTerms throw UnsupportedOperationException.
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

import app.negotiation.log.PurchaseOrderLog;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

import api.response.SingleResponse;

public class BuyerNegotiationPresenter extends BaseNegotiationPresenter {

    public BuyerNegotiationPresenter(NegotiationScreen negotiationScreen,
                                     BookApi bookApi,
                                     OfferMessageStream negotiation,
                                     OfferDetailLoader offerDetailLoader,
                                     Analytics analytics,
                                     LogoUrlProvider logoUrlProvider,
                                     NegotiationOffer<Serializable> presetNegotiationOffer) {
        super(negotiationScreen, bookApi, negotiation, offerDetailLoader, analytics, logoUrlProvider, presetNegotiationOffer);
        // The edit-terms control is hidden once at construction, and no override in this class
        // turns it back on.
        negotiationScreen.setEditTermsVisible(false);
    }

    @Override
    public void loadAdditions() {
        // Shows the buyer's last price and activity date through the inherited updateBuyerPrice,
        // but only when a buyer price exists. A null price makes no screen call.
        Date lastActivity = negotiation.getPrice().getLastBuyerActivityDate();

        NegotiationPriceActivity pricing = negotiation.getPrice();
        Double buyerPrice = pricing.getBuyerPrice();
        if (buyerPrice != null) {
            updateBuyerPrice(lastActivity, buyerPrice);
        }
    }

    @Override
    public void loadHeader() {
        // The seller id is turned into a string, which is the key imageRepository.map takes to
        // give the image URL.
        String user = String.valueOf(negotiation.getCommonNegotiation().getSellerId());
        String imageUrl = imageRepository.map(user);
        String companyName = negotiation.getCommonNegotiation().getSellerCompanyName();
        negotiationScreen.setContactDetails(imageUrl, companyName);
        negotiationScreen.showSellerLabel();
    }

    @Override
    public void onInNegotiation() {
        // Each state hook below calls the base hook before its buyer-specific screen calls.
        super.onInNegotiation();
        negotiationScreen.showCancelOfferOption();
    }

    @Override
    public void onPriceMatched() {
        super.onPriceMatched();
        negotiationScreen.showPriceMatchedActions();
    }

    @Override
    public void onAgreed() {
        super.onAgreed();
        negotiationScreen.showAgreedActions(hasInvoice(), hasInvoicePurchaseOrder());
    }

    @Override
    public void onWaiting() {
        super.onWaiting();
        negotiationScreen.showWaitingForSellersAgreement();
        negotiationScreen.showCancelAgreementOptions();
    }

    @Override
    public void onPendingSale() {
        super.onPendingSale();
        negotiationScreen.showAgreementActions();
        negotiationScreen.hideStatusSection();
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        negotiationScreen.showCompletedActions(hasInvoice(), hasInvoicePurchaseOrder());
    }

    @Override
    public void issuePurchase(OfferInfo offerInfo) {
        // Loading is switched on before the request. onPurchaseIssued switches it off, and
        // failures go to the inherited onError.
        negotiationScreen.setLoading(true);

        // requestToken runs on the io scheduler and reports on the main thread, where the
        // callbacks call the screen. The subscription is kept in disposables.
        disposables.add(negotiationRepository.requestToken(offerInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BuyerNegotiationPresenter.this::onPurchaseIssued,
                        this::onError));
    }

    @Override
    public void sendInvoice(OfferInfo offerInfo) {
        throw new UnsupportedOperationException("Buyer can't send invoice");
    }

    @Override
    public void showActionButtons() {
        // Two independent checks each make one screen call, one about the seller's price and one
        // about the buyer's. Dates decide who moved last. For example, with seller 100.0, buyer
        // 90.0 and a later buyer date, compareTo is positive, so match price is enabled and the
        // screen waits for the seller's response.
        NegotiationPriceActivity pricing = negotiation.getPrice();
        Date lastPriceBuyer = pricing.getLastBuyerActivityDate();
        Date lastPriceSeller = pricing.getLastSellerActivityDate();

        // A null seller price or a price of 0.0 means the seller has not priced yet.
        Double sellerRate = pricing.getSellerPrice();
        Double buyerRate = pricing.getBuyerPrice();

        boolean buyerNegotiationActionNeeded = sellerRate == null || sellerRate == 0.0;
        if (buyerNegotiationActionNeeded) {
            negotiationScreen.showSellerNoAskingPrice();
        } else {
            // Equal dates count as the buyer having acted last. Both dates must be non-null here,
            // because Date.compareTo dereferences its argument.
            if (lastPriceBuyer.compareTo(lastPriceSeller) >= 0) {
                negotiationScreen.setMatchPriceEnabled(true);
            } else {
                negotiationScreen.showSellerUpdatedPrice();
            }
        }

        // A null buyer price means there is no offer yet, the same as 0.0.
        boolean sellerNegotiationActionNeeded = buyerRate == null || buyerRate == 0.0;
        if (sellerNegotiationActionNeeded) {
            negotiationScreen.showWaitingForOffer();
        } else {
            if (lastPriceBuyer.compareTo(lastPriceSeller) >= 0) {
                negotiationScreen.showWaitingForSellersResponse();
            } else {
                negotiationScreen.enablePriceEditingMode();
            }
        }
    }

    @Override
    public void markSaleCompleted() {
        throw new UnsupportedOperationException("Buyer can't mark");
    }

    @Override
    public void showPaymentDetails() {
        // The seller's last activity date is shown even when the price falls back to the
        // negotiation's total price, which is used when no seller price is set.
        Date lastActivity = negotiation.getPrice().getLastSellerActivityDate();

        NegotiationPriceActivity pricing = negotiation.getPrice();
        Double sellerPrice = pricing.getSellerPrice() != null
                ? pricing.getSellerPrice()
                : negotiation.getCommonNegotiation().totalPrice();
        negotiationScreen.showSellerLatestPrice(DateUtils.formatDateTime(lastActivity), sellerPrice);
    }

    @Override
    public void downloadOfferPdf(Context context) {
        // The offer id goes into the file name. This presenter passes false as the first flag,
        // where the seller presenter passes true, and true as the second flag for the offer PDF
        // but false for the invoice.
        downloadDocument(String.format(Locale.getDefault(), "purchase_offer_%d.pdf", negotiation.getOfferId()), false, true, context);
    }

    @Override
    public void rejectOffer() {
        // Withdrawing, mazal and cancelling are each a single inherited submitStatus call with a
        // buyer notification type.
        submitStatus(NotificationType.BUYER_WITHDREW_OFFER);
    }

    @Override
    public void sendMazal() {
        submitStatus(NotificationType.MAZAL_FROM_BUYER);
    }

    @Override
    public void cancelSale() {
        submitStatus(NotificationType.BUYER_CANCELLED_SALE);
    }

    @Override
    public void downloadInvoicePdf(Context context) {
        downloadDocument(String.format(Locale.getDefault(), "invoice_offer_%d.pdf", negotiation.getOfferId()), false, false, context);
    }

    @Override
    public void editOfferTerms() {
        throw new UnsupportedOperationException("Buyer can't edit offer terms");
    }

    @Override
    public Single<SingleResponse<NegotiationOffer<Serializable>>> requestOfferUpdate(long id, PriceWrapper price) {
            // The offer id comes from the current negotiation, and the response goes through the
            // inherited responseMapper.
            return negotiationRepository.fetchChapterPages(negotiation.getOfferId(), price)
                    .map(responseMapper());
    }

    @Override
    public void openCounterpartyProfile() {
        negotiationScreen.openCompanyDetails(negotiation.getCommonNegotiation().getSellerId());
    }

    @Override
    public void showDisclaimers() {
        // Only unread negotiations trigger the request, and its result and any failure are ignored.
        if (negotiation.isUnread()) {
            disposables.add(negotiationRepository.archiveBook(negotiation.getOfferId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ignored -> { }, error -> { }));
        }
    }

    @Override
    public Single<SingleResponse<NegotiationOffer<Serializable>>> requestStatusUpdate(long id,
                                                                     String status) {
        // This call passes the id argument and the status to searchBooks, then maps the response
        // the same way.
        return negotiationRepository.searchBooks(id, status)
                .map(responseMapper());
    }

    @Override
    public Single<NegotiationOffer<Serializable>> fetchNegotiation() {
        // The last argument of the reference is false here and true in the seller presenter. Only
        // the offer is kept from the returned bundle.
        return userRepository.fetch(new NegotiationOfferRef(
                negotiation.getCommonNegotiation().getNegotiationId(),
                negotiation.getOfferId(),
                false)).map(OfferBundle::getOffer);
    }

    public final void loadOffer() {
        // Refetches the offer on io and applies it on the main thread through onOfferLoaded.
        // Failures go to onError.
        disposables.add(
                fetchNegotiation()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(BuyerNegotiationPresenter.this::onOfferLoaded,
                                this::onError
                        ));
    }

    private void onPurchaseIssued(SingleResponse response) throws Exception {
        // loadOffer only subscribes, so loading is cleared as soon as the refetch starts, not when
        // it finishes.
        loadOffer();
        negotiationScreen.setLoading(false);
    }

    private void onOfferLoaded(NegotiationOffer<Serializable> response) throws Exception {
        // The screen is updated before applyNegotiation runs. A PurchaseOrderLog for the loaded
        // offer is reported after every successful load.
        negotiationScreen.updateNegotiation(response.getCommonNegotiation(), response);
        applyNegotiation(response);
        priceRepository.reportEvent(new PurchaseOrderLog(response.getCommonNegotiation(), response));
    }
}
