package negotiation.ui;

import android.content.Context;

import app.filters.OfferInfo;
import app.filters.TradeItemNegotiation;

import java.io.Serializable;

/**
 * Actions the negotiation screen forwards to its presenter. onResume and onPause bracket the
 * subscriptions to network and live-update streams.
 */
public interface NegotiationPresenterView {

    void updatePrice(Double price);

    void onResume();

    void onPause();

    void startEditing();

    void downloadInvoice(Context context);

    void downloadPurchaseOrder(Context context);

    void cancelOffer(OfferInfo offer);

    void submitOffer(OfferInfo offer);

    void archive();

    void decline();

    void complete();

    /**
     * May simply forward to updatePrice, as the base presenter does.
     */
    void submitPrice(Double price);

    void accept();

    void cancelEditing();

    void loadNegotiation();

    void withdraw();

    /**
     * Generic item type Serializable matches NegotiationOffer<Serializable> used elsewhere.
     */
    void openNegotiationDetails(TradeItemNegotiation<Serializable> negotiation);
}
