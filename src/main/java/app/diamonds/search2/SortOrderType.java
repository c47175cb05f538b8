/*
 * Names the three sort-order groups; each carries a key string that sortName() returns, such as
 * "common_sort_order" for GENERAL.
 */
package app.diamonds.search2;

public enum SortOrderType {

    GENERAL("common_sort_order"),
    MY_LISTINGS("my_listings_sort_order"),

    PARCELS("parcels_sort_order");

    private final String sortName;

    SortOrderType(String sortName) {
        this.sortName = sortName;
    }

    public String sortName() {
        return sortName;
    }
}
