/*
 * Declares the actions a negotiation screen asks of its presenter. BaseNegotiationPresenter
 * implements the price, lifecycle, loading, editing and navigation calls and leaves the document,
 * purchase, invoice, sale and profile calls to its subclasses.
 */
package negotiation.ui;

import android.content.Context;

import app.filters.OfferInfo;
import app.filters.TradeItemNegotiation;

import java.io.Serializable;

public interface NegotiationPresenterView {

    void updatePrice(Double price);

    void onResume();

    void onPause();

    void startEditing();

    void downloadInvoicePdf(Context context);

    void downloadOfferPdf(Context context);

    void issuePurchase(OfferInfo offer);

    void sendInvoice(OfferInfo offer);

    void editOfferTerms();

    void rejectOffer();

    void markSaleCompleted();

    void submitPrice(Double price);

    void sendMazal();

    void openCounterpartyProfile();

    void loadNegotiation();

    void cancelSale();

    void openNegotiationDetails(TradeItemNegotiation<Serializable> negotiation);
}
