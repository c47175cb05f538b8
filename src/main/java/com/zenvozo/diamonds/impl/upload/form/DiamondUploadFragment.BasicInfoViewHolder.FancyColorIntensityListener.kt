/*
 * Stores the picked intensity in the form's fancy-color data, or null when the pick did not come
 * from the dialog.
 */
package com.zenvozo.diamonds.impl.upload.form

private class FancyColorIntensityListener(
    private val fragment: DiamondUploadFragment
) {
    fun applyFancyColorIntensity(index: Int, item: String, fromSelectionDialog: Boolean) {
        fragment.formDataOf().fancyColor.intensity =
            if (fromSelectionDialog) item else null
    }
}
