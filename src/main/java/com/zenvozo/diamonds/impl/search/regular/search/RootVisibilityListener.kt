package com.zenvozo.diamonds.impl.search.regular.search

import app.diamonds.binding.AdvancedSearchFiltersBinding
import app.ui.setVisibleOrGone as updateVisibility

/**
 * Hides the root layout of the filters view while the flag is set, and shows it otherwise.
 */
class RootVisibilityListener(
    private val binding: AdvancedSearchFiltersBinding
) : (Boolean) -> Unit {
    override fun invoke(isGone: Boolean) {
        // The listener receives a "gone" flag, so it is inverted before being passed on as
        // visibility.
        val isVisible = !isGone
        binding.clRoot.updateVisibility(isVisible)
    }
}
