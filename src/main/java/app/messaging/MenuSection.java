package app.messaging;

/**
 * Menu sections, each paired with its display text.
 */
public enum MenuSection {
    SEARCH_MATCH("Search Match"),
    MEMBER("Member"),
    UPLOAD("Upload"),
    REPORTS("Reports"),
    TRADE_CENTER("Trade Center"),
    PRICE_LIST("Price List"),
    LISTS("Lists"),
    INSTANT_INVENTORY("Instant Inventory"),
    INSTANT_INVENTORY_INQUIRIES("Instant Inventory Inquiries"),
    BUY_REQUEST_SELLERS("Buy Request Sellers"),
    BUY_REQUEST_BUYERS("Buy Request Buyers"),
    /**
     * The display text differs from BUY_REQUEST_BUYERS only by the trailing "auto", so lookups
     * must use the full string.
     */
    BUY_REQUEST_BUYERS_AUTO("Buy Request Buyers auto"),
    NEWS("News"),
    LEADS("Leads");

    private final String value;

    MenuSection(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Scans every constant and compares the display text exactly and case-sensitively. It returns
     * null, not an exception, when nothing matches: "News" gives NEWS, but "news" or a null
     * argument gives null.
     */
    public static MenuSection getByValue(String value){
        for (MenuSection item : MenuSection.values()){
            if (item.getValue().equals(value)){
                return item;
            }
        }
        return null;
    }
}
