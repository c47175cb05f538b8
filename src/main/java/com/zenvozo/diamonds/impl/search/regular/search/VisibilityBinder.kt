package com.zenvozo.diamonds.impl.search.regular.search

import android.view.View
import app.ui.setVisibleOrGone as updateVisibility

/**
 * Lambda for binding visibility to a view.
 */
class VisibilityBinder(
    private val receiver: View
) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        // A null value is passed through unchanged; how it is shown is left to updateVisibility.
        receiver.updateVisibility(value)
    }
}
