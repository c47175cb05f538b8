/*
 * Top-level negotiation filters, each with a string key from filter() and the fixed list of
 * SubFilter choices it offers, plus the SubFilter labels themselves. Each constant's list is built
 * once, when the enum loads. Collections.emptyList, Collections.singletonList and Arrays.asList
 * all return lists that cannot grow, so callers must copy one before adding to it.
 */
package app.filters;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum NegotiationFilter {
    /**
     * BY_BUYER offers no sub-filters, so sellingSubFilters() returns an empty list for it.
     */
    BY_BUYER("Filtered by buyer", Collections.emptyList()),
    /**
     * List order, not SubFilter declaration order, sets the order returned, so AUCTION_DIAMOND
     * comes first here.
     */
    ITEM_TYPE("ITEM_TYPE", Arrays.asList(
            SubFilter.AUCTION_DIAMOND,
            SubFilter.DIAMOND_ITEM,
            SubFilter.JEWELRY_ITEM,
            SubFilter.PARCEL)
    ),
    BY_STATUS("BY_STATUS", Arrays.asList(
            SubFilter.PRICE_MATCHED_STATUS,
            SubFilter.WAITING_STATUS,
            SubFilter.AGREED_STATUS)
    ),
    /**
     * The key is "BY_READ_STATUS", not the constant's own name, so look this filter up by filter()
     * rather than by name().
     */
    UNREAD_STATUS("BY_READ_STATUS", Arrays.asList(
            SubFilter.NEW_STATUS,
            SubFilter.BY_READ_STATUS)
    ),
    BY_ASSIGNING("BY_ASSIGNING", Collections.singletonList(SubFilter.ME_STATUS)),
    ACTIVE_INACTIVE("ACTIVE_INACTIVE", Arrays.asList(
            SubFilter.ACTIVE,
            SubFilter.INACTIVE,
            SubFilter.DELETED
    ));

    private final String filter;
    private final List<SubFilter> sellingSubFilters;

    NegotiationFilter(String filter, List<SubFilter> sellingSubFilters) {
        this.filter = filter;
        this.sellingSubFilters = sellingSubFilters;
    }

    public String filter() {
        return this.filter;
    }

    public List<SubFilter> sellingSubFilters() {
        return this.sellingSubFilters;
    }

    /**
     * IN_NEGOTIATION_STATUS, COMPLETED_STATUS, CANCELLED_STATUS and EXPIRED_STATUS appear in no
     * parent filter's list; they can be reached only by naming them directly.
     */
    public enum SubFilter {
        DIAMOND_ITEM("Diamond"),
        JEWELRY_ITEM("Jewelry"),
        AUCTION_DIAMOND("Auction"),
        PARCEL("Parcel"),
        NEW_STATUS("New"),
        BY_READ_STATUS("Unread"),
        WAITING_STATUS("Waiting"),
        PRICE_MATCHED_STATUS("Price_Matched"),
        IN_NEGOTIATION_STATUS("In_Negotiation"),
        AGREED_STATUS("Agreed"),
        COMPLETED_STATUS("Completed"),
        CANCELLED_STATUS("Cancelled"),
        EXPIRED_STATUS("Expired"),
        ME_STATUS("Me"),
        ACTIVE("Active Trades"),
        INACTIVE("Inactive Trades"),
        DELETED("Deleted Trades");

        /**
         * Jewelry subcategory keys in a fixed-size list: set works, but add or remove throws
         * UnsupportedOperationException.
         */
        public static List<String> JEWELRY_FILTERS = Arrays.asList(
                "jewelry_cufflinks", "jewelry_rings", "jewelry_pendants",
                "jewelry_brooches", "jewelry_pins", "jewelry_necklaces",
                "jewelry_bracelets", "jewelry_earrings", "jewelry_dangles",
                "jewelry_charms", "jewelry_set", "jewelry_other"
        );

        private final String subFilter;

        SubFilter(final String subFilter) {
            this.subFilter = subFilter;
        }

        public String subFilter() {
            return subFilter;
        }

    }
}
