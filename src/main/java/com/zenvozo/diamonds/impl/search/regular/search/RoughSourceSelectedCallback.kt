/*
 * Updates only the rough source count label on each selection change: its text comes from the
 * selection size, and it is shown only when the selection is not empty. Neither the filter nor a
 * holder is touched here.
 */
package com.zenvozo.diamonds.impl.search.regular.search

import app.diamonds.binding.DiamondPreferencesBinding
import app.ui.setVisibleOrGone as updateVisibility

/**
 * Callback for rough source selection changes.
 * Updates rough source count text visibility.
 */
class RoughSourceSelectedCallback(
    private val fragment: FindDiamondsFragment,
    private val binding: DiamondPreferencesBinding,
) : (Collection<String>) -> Unit {
    override fun invoke(roughSource: Collection<String>) {
        fragment.updateSelectedCount(
            countText = binding.roughSourceSelectedCountText,
            size = roughSource.size
        )
        // An empty selection hides the label.
        binding.roughSourceSelectedCountText.updateVisibility(roughSource.isNotEmpty())
    }
}
