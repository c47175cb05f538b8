/*
 * Lists navigation destinations, each paired with a readable label in target. The label is the
 * value to report, not the constant's name, since the two often differ, as with WHATS_NEW and
 * "What's new in this version". Changing a label changes what is recorded, and reordering
 * constants changes their ordinal.
 */
package app.navigation2

enum class NavigationTarget(val target: String) {
    DEFAULT_CURRENCY_SCREEN("Default Currency Display"),
    RAP_CHAT("RapChat"),
    DIAMONDS("Diamonds"),
    DIAMONDS_SEARCH("Search Diamond"),
    BUY_NOW("Buy Now"),
    TRADE_SCREEN("Trade Screen"),
    OBDEVO_PRICES("Acme Prices"),
    PRICE_LIST("Price List"),
    PRICE_LIST_DOWNLOAD("Price List Download"),
    PRICE_CHANGES("Price Changes"),
    CALCULATOR("Calculator"),
    MY_DIAMONDS("My Diamonds"),
    UPLOAD_DIAMONDS("Upload Diamonds"),
    COMPARE_DIAMONDS("Compare Diamonds"),
    DIAMOND_UPLOAD_HISTORY("Diamond Upload History"),
    DIAMOND_SAVED_SEARCHES("Diamond Saved Searches"),
    TRACKED_DIAMONDS("Tracked Diamonds"),
    JEWELRY("Jewelry"),
    SEARCH_JEWELRY("Search Jewelry"),
    MANAGE_MY_JEWELRY("Manage My Jewelry"),
    UPLOAD_JEWELRY("Upload Jewelry"),
    TRADE_CENTER("Trade Center"),
    /**
     * These two labels are just "Buy" and "Sell", without the Trade Center prefix that the
     * constant names carry.
     */
    TRADE_CENTER_BUY("Buy"),
    TRADE_CENTER_SELL("Sell"),
    BUY_REQUESTS("Buy Requests"),
    PEOPLE("People"),
    MY_CONTACTS("My Contacts"),
    MY_TASKS("My Tasks"),
    MEMBER_DIRECTORY("Member Directory"),
    LISTS("Lists"),
    NEWS("News"),
    OBDEVO_NEWS("Acme News"),
    EDITORIAL_INFORMATION("Editorial Information"),
    AUCTION_YOUR_DIAMONDS("Auction Your Diamonds"),
    OBDEVO_AUCTIONS("Acme Auctions"),
    BUY_AND_SELL_AUCTIONS("Buy & Sell Auctions"),
    SUPPORT("Support"),
    REFER_TO_FRIEND("Refer to Friend"),
    WHATS_NEW("What's new in this version")
}
