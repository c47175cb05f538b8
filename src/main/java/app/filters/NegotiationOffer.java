/*
 * Extends an Offer with a term-sheet lookup map keyed by string, a list of added entries, a
 * TradeItemNegotiation and an active flag. The main constructor copies the Offer's fields through
 * Offer's copy constructor. The second constructor derives a new instance from an existing one and
 * swaps only the negotiation.
 */
package app.filters;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class NegotiationOffer<T extends Serializable> extends Offer {
    private final Map<String, TermSheetEntry> termSheetLookUpTable;
    private final List<TermSheetEntry> additions;
    private final TradeItemNegotiation<T> commonNegotiation;
    private final boolean isActive;

    public NegotiationOffer(Offer offer,
                            Map<String, TermSheetEntry> termSheetLookUpTable,
                            List<TermSheetEntry> additions,
                            TradeItemNegotiation<T> commonNegotiation,
                            boolean isActive) {
        super(offer);

        this.termSheetLookUpTable = termSheetLookUpTable;
        this.additions = additions;
        this.commonNegotiation = commonNegotiation;
        this.isActive = isActive;
    }

    public List<TermSheetEntry> getAdditions() {
        return additions;
    }

    public TradeItemNegotiation<T> getCommonNegotiation() {
        return commonNegotiation;
    }

    public Map<String, TermSheetEntry> getTermSheetLookUpTable() {
        return termSheetLookUpTable;
    }


    public boolean isActive() {
        return isActive;
    }

    /**
     * Reuses the source's lookup map and additions list by reference, so later changes to either
     * show in both instances. isActive is copied as a value.
     */
    public NegotiationOffer(NegotiationOffer<T> negotiationOffer, TradeItemNegotiation<T> negotiation) {
        this(negotiationOffer,
                negotiationOffer.termSheetLookUpTable,
                negotiationOffer.additions,
                negotiation,
                negotiationOffer.isActive);
    }


}
