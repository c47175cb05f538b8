/*
 * Records a negotiation step as an analytics event named by its action string. Buyer and seller
 * rap percent and price per carat arrive as precomputed strings; everything else is read from the
 * negotiation and the offer when buildPayload runs. The action string decides three things: which
 * counter report logs, whether the four rap and per-carat fields are added, and which extra keys
 * the final switch adds. An action that matches no case still gets all the common fields.
 */
package app.negotiation.log;

import com.zenvozo.core.utils.FormatStrings;

import app.analytics4.BaseCountEvent;
import app.analytics4.Logger;

import app.filters.PartyRole;
import app.filters.NegotiationOffer;
import app.filters.TermSheetEntry;
import app.filters.TermType;
import app.filters.TradeItemNegotiation;

import payload.PayloadException;
import payload.Country;

import java.io.Serializable;
import java.util.Map;

public class NegotiationTermsEntry extends BaseCountEvent {

    /**
     * Serves both as the event name and as the selector in report and buildPayload. It must be
     * non-null, since switching on a null String and calling equals on it both throw
     * NullPointerException.
     */
    public final String action;
    public final TradeItemNegotiation<Serializable> negotiation;
    public final NegotiationOffer<Serializable> offer;
    public final PartyRole performer;
    /**
     * These four strings are stored as given and are put only when the action is not "Edit Price
     * on Popup".
     */
    public final String buyerRapPercent;
    public final String sellerRapPercent;
    public final String buyerPricePerCarat;
    public final String sellerPricePerCarat;


    public NegotiationTermsEntry(
            final String action,
            final TradeItemNegotiation<Serializable> negotiation,
            final NegotiationOffer<Serializable> offer,
            final PartyRole performer,
            final String buyerRapPercent,
            final String sellerRapPercent,
            final String buyerPricePerCarat,
            final String sellerPricePerCarat
    ) {
        this.action = action;
        this.negotiation = negotiation;
        this.offer = offer;
        this.performer = performer;
        this.buyerRapPercent = buyerRapPercent;
        this.sellerRapPercent = sellerRapPercent;
        this.buyerPricePerCarat = buyerPricePerCarat;
        this.sellerPricePerCarat = sellerPricePerCarat;
    }

    /**
     * Maps actions to counter names logged through Logger. "Agree and Sign" logs "Count Agree and
     * Sign". "View Invoice" and "Send Invoice" share "Total Invoiced Amount". Any other action
     * logs nothing.
     */
    @Override
    public void report(Logger logger) {
        switch (action) {
            case "Agree and Sign":
                logger.log("Count Agree and Sign");
                break;
            case "View Invoice":
            case "Send Invoice":
                logger.log("Total Invoiced Amount");
                break;
        }
    }

    @Override
    public Country buildPayload() throws PayloadException {
        Country payload = new Country();

        payload.put("Item Type", negotiation.getTradeItemType().type());
        payload.put("Item ID", negotiation.isMultipleItemsNegotiation() ? FormatStrings.formatLongs("", negotiation.getItemsIds()) : null);
        // get(0) runs only for a negotiation that is not multi-item, so its ID list must then hold
        // at least one entry.
        payload.put("Item IDs", negotiation.isMultipleItemsNegotiation() ? null : negotiation.getItemsIds().get(0));
        payload.put("Certificate", negotiation.getItemCertificate());
        payload.put("Performed by", performer.toString());
        payload.put("Seller", negotiation.getSellerCompanyName());
        payload.put("Seller Account ID", negotiation.getSellerId());
        payload.put("Buyer", offer.getBuyerCompanyName());
        payload.put("Buyer Account ID", offer.getBuyerId());

        // The transaction type is added only when the offer's term sheet has that term, and the
        // seller-side value is logged.
        if (offer.getTermSheetLookUpTable().containsKey(TermType.TRANSACTION_TYPE.term())) {
            payload.put(
                    "Transaction Type",
                    offer.getTermSheetLookUpTable().get(TermType.TRANSACTION_TYPE.term()).getSellerValue()
            );
        }

        payload.put("Negotiation ID", negotiation.getNegotiationId());
        payload.put("Offer ID", offer.getOfferId());
        payload.put("Group Name", offer.getDorneRexName());

        // Both sides' total prices are added for every action, so getPrice() must be non-null.
        payload.put("Buyer Total Price", offer.getPrice().getBuyerPrice());
        payload.put("Seller Total Price", offer.getPrice().getSellerPrice());

        // For example, "Edit Terms" includes all four rap and per-carat keys, even when those
        // strings are null, while "Edit Price on Popup" leaves all four out.
        if(!this.action.equals("Edit Price on Popup")) {
            payload.put("Buyer Rap Percent", buyerRapPercent);
            payload.put("Seller Rap Percent", sellerRapPercent);
            payload.put("Buyer Price Per Carat", buyerPricePerCarat);
            payload.put("Seller Price Per Carat", sellerPricePerCarat);
        }

        // Action-specific extras. Actions with no case here, such as "Agree and Sign" or "View
        // Invoice", add nothing beyond the common fields.
        switch (action) {
            case "Edit Terms":
            case "Match Price":
            case "Cancel Agreement":
            case "Update Price": {

                // For term edits and price changes, each optional term is copied only if present
                // in the lookup table, always using its seller-side value.
                final Map<String, TermSheetEntry> termSheetLookUpTable = offer.getTermSheetLookUpTable();

                if(termSheetLookUpTable.containsKey(TermType.PAYMENT_METHOD.term())) {
                    payload.put("Payment Method", termSheetLookUpTable.get(TermType.PAYMENT_METHOD.term()).getSellerValue());
                }
                if(termSheetLookUpTable.containsKey(TermType.PAY_WITHIN.term())) {
                    payload.put("Pay Within", termSheetLookUpTable.get(TermType.PAY_WITHIN.term()).getSellerValue());
                }
                if(termSheetLookUpTable.containsKey(TermType.SHIPPING_PRICE.term())) {
                    payload.put("Shipping Price", termSheetLookUpTable.get(TermType.SHIPPING_PRICE.term()).getSellerValue());
                }
                if(termSheetLookUpTable.containsKey(TermType.PAID_BY.term())) {
                    payload.put("Paid By", termSheetLookUpTable.get(TermType.PAID_BY.term()).getSellerValue());
                }
                if(termSheetLookUpTable.containsKey(TermType.RETURNS_ACCEPTED.term())) {
                    payload.put("Returns Accepted", termSheetLookUpTable.get(TermType.RETURNS_ACCEPTED.term()).getSellerValue());
                }
                if(termSheetLookUpTable.containsKey(TermType.RETURN_WITHIN_DAYS.term())) {
                    payload.put("Returns Accepted Within Days", termSheetLookUpTable.get(TermType.RETURN_WITHIN_DAYS.term()).getSellerValue());
                }
                if(termSheetLookUpTable.containsKey(TermType.COMMENTS.term())) {
                    payload.put("Comments", termSheetLookUpTable.get(TermType.COMMENTS.term()).getSellerValue());
                }
                // A shipping address is logged only when all three address terms exist. If the
                // buyer address is enabled, it wins. Otherwise the seller address is used if
                // enabled. For example, with the buyer disabled and the seller enabled, the seller
                // value is logged. With both disabled, there is no "Shipping Address" key, but
                // "Shipping Address Other" is still added.
                if(termSheetLookUpTable.containsKey(TermType.SHIPPING_ADDRESS_BUYER.term()) &&
                        termSheetLookUpTable.containsKey(TermType.SHIPPING_ADDRESS_SELLER.term()) &&
                        termSheetLookUpTable.containsKey(TermType.SHIPPING_ADDRESS_OTHER.term())) {

                    final TermSheetEntry buyerTermEntry = termSheetLookUpTable.get(TermType.SHIPPING_ADDRESS_BUYER.term());
                    final TermSheetEntry sellerTermEntry = termSheetLookUpTable.get(TermType.SHIPPING_ADDRESS_SELLER.term());
                    final TermSheetEntry otherTermEntry = termSheetLookUpTable.get(TermType.SHIPPING_ADDRESS_OTHER.term());

                    if(!buyerTermEntry.isDisabled()) {
                        payload.put("Shipping Address", buyerTermEntry.getSellerValue());
                    } else if(!sellerTermEntry.isDisabled()) {
                        payload.put("Shipping Address", sellerTermEntry.getSellerValue());
                    }
                    payload.put("Shipping Address Other", otherTermEntry.getSellerValue());
                }
                break;
            }
            case "Send Invoice":
                // Only "Send Invoice" reads the transaction, so getTransaction() must be non-null
                // for that action.
                payload.put("Invoice Number", offer.getTransaction().getInvoice());
                break;

            case "Cancel Offer After Popup":
                // Logs the offer's status as returned by getStatus().
                payload.put("Status", offer.getStatus());
                break;
            case "Mark as Completed":
                payload.put("Buyer Total Price", offer.getPrice().getBuyerPrice());
                payload.put("Seller Total Price", offer.getPrice().getSellerPrice());
        }

        return payload;
    }

    @Override
    public String getEventName() {
        return action;
    }
}
