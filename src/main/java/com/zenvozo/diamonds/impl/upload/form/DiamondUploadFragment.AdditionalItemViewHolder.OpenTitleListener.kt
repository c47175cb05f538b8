/*
 * Replaces the open-title list on the given features with a new list built from the chosen items.
 */
package com.zenvozo.diamonds.impl.upload.form

import com.zenvozo.diamonds.api.data.models.DiamondFeatures

private class OpenTitleListener(
    private val features: DiamondFeatures
) {
    fun applyOpenTitle(newItems: Collection<String>) {
        features.listOpenTitle = newItems.toList()
    }
}
