/*
 * Maps each item type to the capitalised label from type(). MULTIPLE and AUCTION have no
 * ItemCategory counterpart.
 */
package app.filters;

public enum ItemType {
    DIAMOND("Diamond"),
    JEWELRY("Jewelry"),
    MULTIPLE("Multiple"),
    AUCTION("Auction"),
    PARCEL("Parcel");

    private final String type;

    ItemType(final String type) {
        this.type = type;
    }

    public String type() {
        return this.type;
    }
}
