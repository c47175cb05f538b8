/*
 * Turns a menu entry into the icon resource and label to show for it. Both start from the entry's
 * own values, and the entry's destination then decides whether either is replaced. The string
 * provider is read only for the three destinations whose label comes from a string resource.
 */
package app.favoritemenu

import com.zenvozo.dashboard.R

/**
 * Holds no state, so one instance can serve any number of calls.
 */
class MenuItemMapper {
    /**
     * Returns the icon as first and the label as second.
     */
    fun mapToIconAndLabel(menuItem: MenuEntry, stringProvider: ContextStrings): Pair<Int, String> {
        // Falls back to the diamonds icon when the entry has none; e.g. an entry with no icon and
        // a destination not listed below returns that icon with its text unchanged.
        var icon: Int = menuItem.iconResId ?: R.drawable.ic_menu_diamonds
        var label: String = menuItem.text

        // A listed destination replaces the icon even when the entry carries its own, so
        // CALCULATOR always yields the calculator drawable; several destinations share one
        // drawable.
        when (menuItem.menuItem) {
            MenuDestination.DEFAULT_CURRENCY_SCREEN -> {
                icon = R.drawable.ic_change_currency_24
            }

            MenuDestination.PRICE_CHANGES -> {
                icon = R.drawable.ic_more_menu_obdevo_prices
            }

            MenuDestination.JEWELRY_SEARCH -> {
                icon = R.drawable.ic_jewelry
            }

            MenuDestination.UPLOAD_JEWELRY -> {
                icon = R.drawable.ic_jewelry
            }

            MenuDestination.NEWS -> {
                icon = R.drawable.ic_more_menu_news
            }

            MenuDestination.MEMBER_DIRECTORY -> {
                icon = R.drawable.ic_more_menu_people
            }

            MenuDestination.EDITORIAL_INFORMATION -> {
                icon = R.drawable.ic_more_menu_news
            }

            MenuDestination.UPLOAD_DIAMONDS -> {
                icon = R.drawable.ic_more_menu_listing
            }

            MenuDestination.UPLOAD_HISTORY -> {
                icon = R.drawable.ic_more_menu_listing
            }

            MenuDestination.TRADE_SCREEN -> {
                icon = R.drawable.ic_more_menu_obdevo_prices
            }

            MenuDestination.MANAGE_MY_DIAMONDS -> {
                icon = R.drawable.ic_more_menu_listing
            }

            MenuDestination.PRICE_LIST -> {
                icon = R.drawable.ic_more_menu_obdevo_prices
            }

            MenuDestination.PRICE_LIST_DOWNLOAD -> {
                icon = R.drawable.ic_more_menu_obdevo_prices
            }

            MenuDestination.MY_JEWELRY -> {
                icon = R.drawable.ic_jewelry
            }

            MenuDestination.LISTS -> {
                icon = R.drawable.ic_more_menu_people
            }

            MenuDestination.MY_CONTACTS -> {
                icon = R.drawable.ic_more_menu_people
            }

            MenuDestination.MY_TASKS -> {
                icon = R.drawable.ic_more_menu_people
            }

            MenuDestination.SAVED_SEARCH -> {
                icon = R.drawable.ic_menu_diamonds
            }

            MenuDestination.TRACKED_DIAMONDS -> {
                icon = R.drawable.ic_menu_diamonds
            }

            MenuDestination.COMPARE_DIAMONDS -> {
                icon = R.drawable.ic_menu_diamonds
            }

            MenuDestination.DIAMONDS_SEARCH -> {
                icon = R.drawable.ic_menu_diamonds
            }

            // Only this case, TRADE_CENTER_SELL and ZENVOZO_APP_TUTORIALS swap the entry text for
            // a string resource; every other destination keeps the entry's text.
            MenuDestination.TRADE_CENTER_BUY -> {
                label = stringProvider.getString(R.string.tc_buy)
                icon = R.drawable.ic_menu_trade_center
            }

            MenuDestination.TRADE_CENTER_SELL -> {
                label = stringProvider.getString(R.string.tc_sell)
                icon = R.drawable.ic_menu_trade_center
            }

            MenuDestination.CALCULATOR -> {
                icon = R.drawable.ic_calculator_black
            }

            MenuDestination.SUPPORT -> {
                icon = R.drawable.ic_support
            }

            MenuDestination.SUPPORT_INFO -> {
                icon = R.drawable.ic_support_info_24
            }

            MenuDestination.OBDEVO_AUCTIONS -> {
                icon = R.drawable.ic_auction_black
            }

            MenuDestination.BUY_AND_SELL_AUCTIONS -> {
                icon = R.drawable.ic_auction_black
            }

            MenuDestination.WHATS_NEW -> {
                icon = R.drawable.ic_menu_whats_new
            }

            MenuDestination.ZENVOZO_APP_TUTORIALS -> {
                label = stringProvider.getString(R.string.zenvozo_app_tutorials)
                icon = R.drawable.ic_app_tutorials
            }

            MenuDestination.BUY_NOW_CART -> {
                icon = R.drawable.ic_buy_now_cart_blue
            }

            else -> {}
        }
        // Destinations reaching the empty else branch return exactly the defaults set above.
        return Pair(icon, label)
    }
}
