/*
 * Shows or hides the color filter's root layout by inverting the incoming gone flag.
 */
package com.zenvozo.diamonds.impl.search.regular.search

import app.diamonds.binding.ColorFilterBinding
import app.ui.setVisibleOrGone as updateVisibility

class RootVisibilityHandler(
    private val binding: ColorFilterBinding
): (Boolean) -> Unit {
    override fun invoke(isGone: Boolean) {
        binding.clRoot.updateVisibility(!isGone)
    }

}
