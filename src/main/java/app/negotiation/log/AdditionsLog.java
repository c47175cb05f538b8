/*
 * Turns each extra item added to an offer into its own analytics event. AdditionsLog is an
 * AnalyticsVisitor that holds one negotiation and one offer. When visit is called with an
 * Analytics instance, it walks offer.getAdditions() and passes one AdditionalItemEntry per
 * addition to trackEvent. Every entry shares the same negotiation and offer references and adds
 * its own TermSheetEntry. The constructors only store these references; they are read when
 * buildPayload runs.
 */
package app.negotiation.log;

import com.zenvozo.core.utils.FormatStrings;

import app.analytics4.Analytics;
import app.analytics4.AnalyticsVisitor;
import app.analytics4.TrackedEvent;

import app.filters.TermSheetEntry;
import app.filters.PartyRole;
import app.filters.TradeItemNegotiation;
import app.filters.NegotiationOffer;

import payload.PayloadException;
import payload.Country;

import java.io.Serializable;

public class AdditionsLog implements AnalyticsVisitor {
    public final TradeItemNegotiation<Serializable> negotiation;
    public final NegotiationOffer<Serializable> offer;

    public AdditionsLog(TradeItemNegotiation<Serializable> negotiation, NegotiationOffer<Serializable> offer) {
        this.negotiation = negotiation;
        this.offer = offer;
    }

    @Override
    public void visit(Analytics logger) {

        // An offer with no additions tracks no event, and one with three additions tracks three
        // separate events. The offer must be non-null here.
        for (TermSheetEntry additionalItem : offer.getAdditions()) {
            logger.trackEvent(new AdditionalItemEntry(additionalItem, negotiation, offer));
        }
    }

    /**
     * One addition as a TrackedEvent. The negotiation supplies the item and seller fields, the
     * offer supplies the buyer and offer ID, and the addition supplies its label and price.
     */
    public static class AdditionalItemEntry implements TrackedEvent {

        public final TermSheetEntry additionalItem;
        public final TradeItemNegotiation<Serializable> negotiation;
        public final NegotiationOffer<Serializable> offer;

        public AdditionalItemEntry(TermSheetEntry additionalItem, TradeItemNegotiation<Serializable> negotiation, NegotiationOffer<Serializable> offer) {
            this.additionalItem = additionalItem;
            this.negotiation = negotiation;
            this.offer = offer;
        }

        @Override
        public Country buildPayload() throws PayloadException {
            Country payload = new Country();
            payload.put("Item Type", negotiation.getTradeItemType().type());
            // FormatStrings.formatLongs combines all item IDs of the negotiation into one value,
            // so a multi-item negotiation still fills a single field.
            payload.put("Item ID", FormatStrings.formatLongs("", negotiation.getItemsIds()));
            payload.put("Certificate", negotiation.getItemCertificate());
            // The performer is fixed to the seller for every addition. It is not passed in, unlike
            // the other entries in this package.
            payload.put("Performed by", PartyRole.SELLER);
            payload.put("Seller", negotiation.getSellerCompanyName());
            payload.put("Seller Account ID", negotiation.getSellerId());
            payload.put("Buyer", offer.getBuyerCompanyName());
            payload.put("Buyer Account ID", offer.getBuyerId());
            payload.put("Negotiation ID", negotiation.getNegotiationId());
            payload.put("Offer ID", offer.getOfferId());
            payload.put("Additional Item Name", additionalItem.getLabel());
            // Only the seller-side value of the addition is logged as its price.
            payload.put("Additional Item Price", additionalItem.getSellerValue());
            return payload;
        }

        @Override
        public String getEventName() {
            return "Additional Item";
        }
    }
}
