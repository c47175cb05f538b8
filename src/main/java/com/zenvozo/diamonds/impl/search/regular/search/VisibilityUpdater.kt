package com.zenvozo.diamonds.impl.search.regular.search

import android.view.View
import app.ui.setVisibleOrGone as updateVisibility

// Bound reference to updateVisibility on the given view
class VisibilityUpdater(
    private val view: View
) : (Boolean?) -> Unit {
    /**
     * A null visibility is passed through unchanged for updateVisibility to handle.
     */
    override fun invoke(isVisible: Boolean?) {
        view.updateVisibility(isVisible)
    }
}
