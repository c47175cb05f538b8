package com.zenvozo.diamonds.impl.search.regular.results

/**
 * Toggles showing only diamonds with media in the search results.
 */
class MediaFilterToggle(
    private val fragment: DiamondsSearchResultFragment
) : (Boolean) -> Unit {
    /**
     * Every toggle reloads the results, because the media filter changes what the search returns.
     */
    override fun invoke(showOnlyImages: Boolean) {
        // Set the filter before reloading so the reload uses the new media setting.
        fragment.diamondSearch.filter.media.withMedia = showOnlyImages
        fragment.reloadDiamondsCallback()
        fragment.searchViewModel.setGalleryMode(showOnlyImages)
        fragment.binding.rvDiamonds.setEmptyViewEnabled(showOnlyImages)
        fragment.sortOptionsFlag.value = showOnlyImages
    }
}
