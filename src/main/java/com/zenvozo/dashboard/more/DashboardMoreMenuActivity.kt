/*
 * Shows the More menu: a list of grouped destinations under a Compose section of favourite
 * shortcuts, and opens whichever destination is tapped. onCreate fills the user header, loads the
 * saved favourite names, then builds the rows through menu(). Each row menu() builds is also
 * recorded in entries. Both the favourites section and open() look rows up there, so menu() must
 * run before either needs a row. Adding or removing a favourite updates the observable list, the
 * row's pin flag and the store, then redraws the list. Dashboard-tab destinations go back to the
 * caller as the activity result under SELECTED_MENU_RESULT_EXTRA.
 */
package com.zenvozo.dashboard.more

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.favoritemenu.ContextStrings
import app.favoritemenu.FavoriteMenuItem
import app.favoritemenu.MenuDestination
import app.favoritemenu.MenuDestination.*
import app.favoritemenu.MenuEntry
import app.favoritemenu.MenuItemMapper
import app.favoritemenu.MoreMenuAdapter
import app.favoritemenu.MyFavoriteMenuSection
import app.favorites.FavoriteMenuStore
import app.navigation2.NavigationTarget
import app.navigation3.LicenseRoute
import app.result.Holder
import app.sdk.SdkConfig
import app.support2.IntercomLauncher
import app.ui.binding2.MoreMenuBinding
import com.zenvozo.base.presentation.BaseActivity
import com.zenvozo.dashboard.R
import com.zenvozo.price.impl.default_currency.DefaultCurrencyActivity
import com.zenvozo.settings.license.LicenseFragment
import app.ui.typography.AppTheme
import userinfo.UserInfoProvider

/**
 * The More menu of the dashboard: the destinations in groups (a group opens to show its rows) and,
 * above them, the member's favourite shortcuts (a long tap on a row adds one, at most 8; a long
 * tap on a favourite shows its remove button). A destination of a dashboard tab goes back to the
 * dashboard as the result; the others open their area's screen through its route.
 */
class DashboardMoreMenuActivity : BaseActivity() {

    private lateinit var binding: MoreMenuBinding
    private lateinit var favoriteStore: FavoriteMenuStore
    /**
     * Snapshot state list, so the Compose favourites section redraws on every add or remove. Its
     * order is the order the favourites were added, and it is saved in that order.
     */
    private val favorites = mutableStateListOf<MenuDestination>()
    /**
     * Compose state for the favourites section's open or closed look. It starts open and is
     * changed only by the section's own expansion callback.
     */
    private var favoritesExpanded by mutableStateOf(true)
    private val mapper = MenuItemMapper()
    /**
     * Every row entry() has built, keyed by destination; a later build for the same destination
     * replaces the earlier one. favoriteItem and the editorial case of open() use getValue, which
     * needs the destination to have been built by menu().
     */
    private val entries = mutableMapOf<MenuDestination, MenuEntry>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MoreMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val user = UserInfoProvider.provideCurrentUserInformation(this)
        binding.vMoreMenuUserSection.apply {
            userNameView.text = user.displayName
            companyNameView.text = user.companyName
            closeImageView.setOnClickListener { finish() }
            // The settings icon opens the "settings" route through the app config; the close icon
            // only finishes, leaving no result.
            settingsImageView.setOnClickListener { SdkConfig.getAppConfig().navigate("settings", this@DashboardMoreMenuActivity) }
        }

        // The store is built from the current user and the app's shared preferences.
        favoriteStore = FavoriteMenuStore.provide(user, SdkConfig.getSharedPreferences(this))
        // Saved names are matched back to destinations by enum name, and names that match none are
        // dropped. This must run before menu(), because entry() reads favorites to set each row's
        // pin flag.
        favorites += favoriteStore.loadFavoriteMenus().mapNotNull { name -> MenuDestination.values().find { it.name == name } }

        // Besides returning the rows, menu() fills entries, which the callbacks below rely on.
        val rows = menu()
        // The first callback is the tap: a row with children is not opened here, while a leaf, or
        // a destination with no recorded row, goes to open(). The second callback is the long tap,
        // which tries to add a favourite.
        binding.rvMenu.adapter = MoreMenuAdapter(rows, binding.rvMenu, { destination, _ ->
            if (entries[destination]?.hasChildren() != true) open(destination)
        }, { entry -> addFavorite(entry) })

        // Reads favorites and favoritesExpanded, so any change to either redraws the section.
        binding.favouriteSection.setContent {
            AppTheme {
                // Delete removes the favourite by the destination its pair carries. The add button
                // adds nothing and only shows the long-tap hint.
                MyFavoriteMenuSection(
                    listOfMenus = favorites.map { favoriteItem(it) },
                    isExpanded = favoritesExpanded,
                    onSectionExpansion = { favoritesExpanded = it },
                    onDeleteClick = { removeFavorite(it.first) },
                    onAddButtonClick = { toast(getString(R.string.to_add_a_favorite_long_tap)) },
                )
            }
        }
    }

    /**
     * Takes the icon and label from the mapper applied to the destination's row, so a shortcut
     * looks like its row. It shows no notification count and no warning, and a tap opens the
     * destination just as the row does.
     */
    private fun favoriteItem(destination: MenuDestination): FavoriteMenuItem {
        val (icon, label) = mapper.mapToIconAndLabel(entries.getValue(destination), ContextStrings(this))
        return FavoriteMenuItem(
            icon = icon,
            title = label,
            menuItem = destination,
            notificationsCount = mutableStateOf(0),
            hasWarnings = mutableStateOf(false),
            onClick = { open(destination) },
        )
    }

    /**
     * Groups and destinations that are already favourites are ignored silently. At the cap, a
     * toast is shown and nothing is added. For example, with 7 favourites a long tap adds the 8th;
     * with 8, the next long tap only shows the toast.
     */
    private fun addFavorite(entry: MenuEntry) {
        when {
            entry.hasChildren() || entry.menuItem in favorites -> return
            favorites.size >= MAX_FAVORITES -> toast(getString(R.string.max_8_favorites))
            else -> {
                favorites += entry.menuItem
                // The pin flag is set on the same entry object the adapter holds, so the redraw in
                // saveFavorites shows the mark.
                entry.isPinned = true
                saveFavorites()
            }
        }
    }

    private fun removeFavorite(destination: MenuDestination) {
        // Removes the destination from the list; a destination with no recorded row only loses its
        // list place and stored name.
        favorites -= destination
        entries[destination]?.isPinned = false
        saveFavorites()
    }

    private fun saveFavorites() {
        // Stores the names in list order, which is the order loadFavoriteMenus returns on the next
        // start. The full redraw afterwards refreshes every row's pin mark.
        favoriteStore.saveFavoriteMenus(favorites.map { it.name })
        binding.rvMenu.adapter?.notifyDataSetChanged()
    }

    /** Opens a destination: a dashboard tab's goes back as the result, the others by route. */
    private fun open(destination: MenuDestination) {
        // The dashboard-tab cases return the destination as the result and close; the caller reads
        // it under SELECTED_MENU_RESULT_EXTRA. The editorial case passes its row's mapped label as
        // the page text. Any destination without a route, such as a group header, does nothing.
        when (destination) {
            DIAMONDS_SEARCH, DIAMONDS_BUY_NOW_SEARCH, SAVED_SEARCH, JEWELRY_SEARCH,
            TRADE_CENTER_BUY, TRADE_CENTER_SELL, CALCULATOR -> {
                setResult(Activity.RESULT_OK, Intent().putExtra(SELECTED_MENU_RESULT_EXTRA, destination))
                finish()
            }
            SUPPORT -> IntercomLauncher.presentIntercom()
            DEFAULT_CURRENCY_SCREEN -> startActivity(DefaultCurrencyActivity.createIntent(this))
            // The editorial page is the licence screen's editorial text.
            EDITORIAL_INFORMATION -> SdkConfig.getAppConfig().navigateWithSpec("TO_LICENSE_ROUTE", this,
                Holder(LicenseRoute(entries.getValue(destination).text, LicenseFragment.EDITORIAL_TYPE)))
            else -> ROUTES[destination]?.let { SdkConfig.getAppConfig().navigate(it, this) }
        }
    }

    /**
     * A short toast used for the favourites limit and the long-tap hint.
     */
    private fun toast(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

    /** The menu's rows: the top level, each group's rows under it (shown while it is open). */
    private fun menu(): MutableList<MenuEntry> = mutableListOf(
        group(DIAMONDS, DIAMONDS_SEARCH, DIAMONDS_BUY_NOW_SEARCH, SAVED_SEARCH, TRACKED_DIAMONDS, COMPARE_DIAMONDS)
            .also { it.children += group(MY_DIAMONDS, UPLOAD_DIAMONDS, UPLOAD_HISTORY, MANAGE_MY_DIAMONDS, level = 1) },
        group(BUY_NOW, BUY_NOW_CART),
        group(PRICES, PRICE_LIST, PRICE_LIST_DOWNLOAD, PRICE_CHANGES, TRADE_SCREEN, CALCULATOR, DEFAULT_CURRENCY_SCREEN),
        group(JEWELRY, JEWELRY_SEARCH, MY_JEWELRY, UPLOAD_JEWELRY),
        group(TRADE_CENTER, TRADE_CENTER_BUY, TRADE_CENTER_SELL, BUY_REQUESTS),
        entry(RAP_CHAT, 0),
        group(PEOPLE, MY_CONTACTS, MY_TASKS, MEMBER_DIRECTORY, LISTS),
        entry(NEWS, 0), entry(OBDEVO_NEWS, 0), entry(EDITORIAL_INFORMATION, 0),
        entry(AUCTION_YOUR_DIAMONDS, 0), entry(OBDEVO_AUCTIONS, 0), entry(BUY_AND_SELL_AUCTIONS, 0),
        entry(SUPPORT, 0), entry(SUPPORT_INFO, 0), entry(WHATS_NEW, 0), entry(ZENVOZO_APP_TUTORIALS, 0),
    )

    /**
     * Builds the header at level and one child per row at level + 1. For example, the call with
     * MY_DIAMONDS and level = 1 gives a header at 1 with children at 2, attached under DIAMONDS.
     */
    private fun group(destination: MenuDestination, vararg rows: MenuDestination, level: Int = 0) =
        entry(destination, level).also { group -> rows.forEach { group.children += entry(it, level + 1) } }

    private fun entry(destination: MenuDestination, level: Int): MenuEntry {
        // The label comes from the NavigationTarget of the same enum name, else from LABELS.
        // getValue throws when neither has the destination.
        val text = NavigationTarget.values().find { it.name == destination.name }?.target ?: LABELS.getValue(destination)
        // A row is disabled only when its destination is in FEATURES and one of the user's raw
        // permissions has that feature name. For example, CALCULATOR is disabled when a permission
        // named "feature_calculator" is present; destinations missing from FEATURES stay enabled.
        val locked = FEATURES[destination]?.let { UserInfoProvider.provideCurrentUserInformation(this).permissions.raw.any { f -> f.name == it } } ?: false
        // This first row only feeds the mapper. The entry kept is rebuilt with the mapper's label
        // and icon and the same flags, and only PRICE_LIST_DOWNLOAD is marked downloadable.
        val row = MenuEntry(level, destination, text, isEnabled = !locked, isPinned = destination in favorites,
            isDownloadable = destination == PRICE_LIST_DOWNLOAD)
        val (icon, label) = mapper.mapToIconAndLabel(row, ContextStrings(this))
        return MenuEntry(level, destination, label, icon, row.isEnabled, row.isPinned, row.isDownloadable)
            .also { entries[destination] = it }
    }

    object Launcher {
        /**
         * The intent carries no extras; the menu reads everything it needs from the user and the
         * store.
         */
        fun createIntent(context: Context): Intent = Intent(context, DashboardMoreMenuActivity::class.java)
    }

    companion object {
        /**
         * The key under which the caller finds the chosen dashboard-tab destination in the result
         * intent.
         */
        const val SELECTED_MENU_RESULT_EXTRA = "SELECTED_MENU_RESULT_EXTRA"
        /**
         * The cap addFavorite checks; a list already at 8 gets no more entries.
         */
        private const val MAX_FAVORITES = 8

        /** Labels of the destinations that NavigationTarget does not name. */
        private val LABELS = mapOf(
            DIAMONDS_BUY_NOW_SEARCH to "Buy Now Search",
            PRICES to "Prices",
            MANAGE_MY_DIAMONDS to "Manage My Diamonds",
            BUY_NOW_CART to "Buy Now Cart",
            UPLOAD_HISTORY to "Diamond Upload History",
            SAVED_SEARCH to "Diamond Saved Searches",
            JEWELRY_SEARCH to "Search Jewelry",
            MY_JEWELRY to "Manage My Jewelry",
            SUPPORT_INFO to "Support Info",
            ZENVOZO_APP_TUTORIALS to "App Tutorials",
        )

        /** The locked-feature names of the destinations that a permission locks. */
        private val FEATURES = mapOf(
            DIAMONDS to "feature_diamondsearch",
            JEWELRY to "feature_jewelrysearch",
            TRADE_CENTER to "feature_gartanix",
            CALCULATOR to "feature_calculator",
        )

        /** The route of each area's screen that a destination opens. */
        private val ROUTES = mapOf(
            TRACKED_DIAMONDS to "Tracked Diamonds",
            COMPARE_DIAMONDS to "COMPARE_ROUTE",
            UPLOAD_DIAMONDS to "UPLOAD_DIAMONDS",
            UPLOAD_HISTORY to "upload_history",
            MANAGE_MY_DIAMONDS to "MY_DIAMONDS",
            BUY_NOW_CART to "BUY_NOW_CART_ROUTE",
            BUY_REQUESTS to "BUY_REQUESTS",
            PRICE_LIST to "PRICE_LIST_ROUTE",
            PRICE_LIST_DOWNLOAD to "PRICE_LIST_DOWNLOADS_ROUTE",
            PRICE_CHANGES to "PRICE_LIST_CHANGES_ROUTE",
            TRADE_SCREEN to "TRADE_SCREEN_ROUTE",
            MY_JEWELRY to "JEWELRY_MY_LISTING_ROUTE",
            UPLOAD_JEWELRY to "JEWELRY_UPLOAD_ROUTE",
            RAP_CHAT to "CHAT_LIST_ROUTE",
            MY_CONTACTS to "CONTACTS_LIST_ROUTE",
            MY_TASKS to "TASKS_ROUTE",
            MEMBER_DIRECTORY to "companies",
            LISTS to "discussing_list\u0456",
            NEWS to "to_news_route",
            OBDEVO_NEWS to "to_news_route",
            SUPPORT_INFO to "SUPPORT_INFO",
            WHATS_NEW to "WHATS_NEW",
            ZENVOZO_APP_TUTORIALS to "APP_TUTORIALS_ROUTE",
            OBDEVO_AUCTIONS to "OBDEVO_AUCTIONS_ROUTE",
            // Auctioning one's diamonds is the Obdevo auctions' page, whose contact form is the sellers' form.
            AUCTION_YOUR_DIAMONDS to "OBDEVO_AUCTIONS_ROUTE",
            BUY_AND_SELL_AUCTIONS to "BUY_AND_SELL_AUCTIONS_ROUTE",
        )
    }
}
