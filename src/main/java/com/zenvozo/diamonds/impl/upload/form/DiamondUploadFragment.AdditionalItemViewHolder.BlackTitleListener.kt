/*
 * Replaces the black-title list on the given features with a new list built from the chosen items.
 */
package com.zenvozo.diamonds.impl.upload.form

import com.zenvozo.diamonds.api.data.models.DiamondFeatures

private class BlackTitleListener(
    private val features: DiamondFeatures
) {
    fun applyBlackTitle(newItems: Collection<String>) {
        features.listBlackTitle = newItems.toList()
    }
}
