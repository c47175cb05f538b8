/*
 * Maps the read and unread states and each notification kind to a String label. The labels do not
 * always follow the constant names, so JEWELRY_REVIEW gives "Lot Review" and OBDEVO_NEWS gives
 * "News".
 */
package app.notifications.ui

internal enum class NotificationType(private val value: String) {
    READ("Read"),
    UNREAD("Unread"),
    UPLOAD_REPORTS("Upload"),
    RATING_ENDORSEMENT_REQUEST("Member"),
    REPORT_CENTER("Reports"),
    SAVED_SEARCH("Search Match"),
    INSTANT_INVENTORY("Instant Inventory"),
    INSTANT_INVENTORY_INQUIRIES("Instant Inventory Inquiries"),
    LEADS("Leads"),
    PRICE_LIST("Price List"),
    TRADE_CENTER("Trade Center"),
    LISTS("Lists"),
    JEWELRY_REVIEW("Lot Review"),
    BUY_REQUEST_BUYERS_AUTO_MATCHING_SUGGESTIONS("Buy Request Buyers auto"),
    BUY_REQUEST_BUYERS_SELLERS_SUGGESTIONS("Buy Request Buyers"),
    BUY_REQUEST_SELLERS("Buy Request Sellers"),
    DIAMONDS_MISSING_DATA("Diamonds - Missing Data"),
    OBDEVO_NEWS("News");

    /**
     * This getter is the only way to reach the label, since the value property is private; for
     * example, SAVED_SEARCH returns "Search Match".
     */
    fun getValue(): String {
        return value
    }
}
