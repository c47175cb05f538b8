/*
 * Stores the picked fluorescence intensity in the form data, or null when the pick did not come
 * from the dialog.
 */
package com.zenvozo.diamonds.impl.upload.form

private class FluorescenceIntensityListener(
    private val fragment: DiamondUploadFragment
) {
    fun applyFluorescenceIntensity(index: Int, item: String, fromSelectionDialog: Boolean) {
        fragment.formDataOf().fluorescence.intensity = if (fromSelectionDialog) item else null
    }
}
