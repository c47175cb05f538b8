package com.zenvozo.diamonds.impl.search.regular.search

import app.diamonds.binding.DiamondPreferencesBinding
import app.ui.setVisibleOrGone as updateVisibility

/**
 * Callback for root visibility changes.
 * Controls the diamond preferences root layout visibility.
 */
class RootVisibilityCallback(
    private val binding: DiamondPreferencesBinding,
) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        // Hides the root while loading and shows it again once loading ends.
        binding.contentLayout.updateVisibility(!isLoading)
    }
}
