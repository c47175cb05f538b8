/*
 * Names four fixed search pager actions as enum constants.
 */
package searchpager

enum class SearchPagerAction {
    SHOW_QUICK_NAV,
    SAVE_SAVED_SEARCHES,
    LOAD_SAVED_SEARCHES,
    SEARCH_SAVED_SEARCHES
}
