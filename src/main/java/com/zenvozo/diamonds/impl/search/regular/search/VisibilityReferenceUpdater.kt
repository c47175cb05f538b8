/*
 * Forwards a nullable visibility flag unchanged to updateVisibility on the wrapped view.
 */
package com.zenvozo.diamonds.impl.search.regular.search

import android.view.View
import app.ui.setVisibleOrGone as updateVisibility

class VisibilityReferenceUpdater(
    private val view: View
) : (Boolean?) -> Unit {
    override fun invoke(visible: Boolean?) {
        view.updateVisibility(visible)
    }
}
