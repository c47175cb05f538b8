/*
 * Immutable reference to one item by its id, type string and String seller id, exposed as public
 * final fields.
 */
package app.filters;

public class ItemRef {
    public final long itemId;
    public final String itemType;
    public final String sellerId;

    public ItemRef(long itemId, String itemType, String sellerId) {
        this.itemId = itemId;
        this.itemType = itemType;
        this.sellerId = sellerId;
    }
}
