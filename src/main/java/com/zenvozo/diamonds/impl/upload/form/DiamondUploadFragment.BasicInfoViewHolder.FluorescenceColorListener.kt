/*
 * Stores the picked fluorescence color in the form data, or null when the pick did not come from
 * the dialog.
 */
package com.zenvozo.diamonds.impl.upload.form

private class FluorescenceColorListener(
    private val fragment: DiamondUploadFragment
) {
    fun applyFluorescenceColor(index: Int, item: String, fromSelectionDialog: Boolean) {
        fragment.formDataOf().fluorescence.color = if (fromSelectionDialog) item else null
    }
}
