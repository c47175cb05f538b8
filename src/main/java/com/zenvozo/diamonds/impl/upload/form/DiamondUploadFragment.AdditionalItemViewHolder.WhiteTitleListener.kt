/*
 * Replaces the white-title list on the given features with a new list built from the chosen items.
 */
package com.zenvozo.diamonds.impl.upload.form

import com.zenvozo.diamonds.api.data.models.DiamondFeatures

private class WhiteTitleListener(
    private val features: DiamondFeatures
) {
    fun applyWhiteTitle(newItems: Collection<String>) {
        features.whiteTitle = newItems.toList()
    }
}
