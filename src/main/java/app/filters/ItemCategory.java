/*
 * Maps each item category to its lowercase type string; for example, JEWELRY gives "jewelry".
 */
package app.filters;

public enum ItemCategory {
    DIAMOND("diamond"),
    JEWELRY("jewelry"),
    PARCEL("parcel");

    private final String type;

    ItemCategory(String type) {
        this.type = type;
    }

    public String type() {
        return this.type;
    }
}
