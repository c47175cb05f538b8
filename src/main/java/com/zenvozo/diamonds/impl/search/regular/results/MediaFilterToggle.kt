/*
 * Applies the images-only toggle to the search filter and reloads the results. It then syncs
 * gallery mode, the list's empty view and the toggle's own state.
 */
package com.zenvozo.diamonds.impl.search.regular.results

/**
 * Toggles showing only diamonds with media in the search results.
 */
class MediaFilterToggle(
    private val fragment: DiamondsSearchResultFragment
) : (Boolean) -> Unit {
    override fun invoke(showOnlyImages: Boolean) {
        fragment.diamondSearch.filter.media.isWithMedia = showOnlyImages
        // The media flag is set before this call, so the reload runs with the new filter.
        fragment.reloadDiamonds()
        fragment.viewModel.setGalleryMode(showOnlyImages)
        fragment.binding.rvDiamonds.setEmptyViewEnabled(showOnlyImages)
        fragment.searchInProgress.value = showOnlyImages
    }
}
