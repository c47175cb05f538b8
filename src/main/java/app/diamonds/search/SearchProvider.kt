package app.diamonds.search

import com.zenvozo.diamonds.api.network.request.DiamondSearch

/**
 * Encapsulates search presets and transformations applied to a [DiamondSearch].
 *
 * Each provider decides how a default search looks,
 * how a search is copied, and how my listings search should be configured.
 */
interface SearchProvider {
    /**
     * Creates a search configured for "My Listings" view.
     */
    fun myListingSearch(): DiamondSearch

    /**
     * Creates an empty search with provider-specific default settings applied.
     */
    fun emptySearch(): DiamondSearch

    /**
     * Creates a copy of [search] adjusted by this provider.
     *
     * @param search base search model to copy filters from.
     * @return new [DiamondSearch] instance with provider-specific overrides.
     */
    fun copySearch(search: DiamondSearch): DiamondSearch

}
