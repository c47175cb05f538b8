/*
 * Stores the picked symmetry in the form data, or clears it to null when the pick did not come
 * from the dialog.
 */
package com.zenvozo.diamonds.impl.upload.form

private class SymmetryListener(
    private val fragment: DiamondUploadFragment
) {
    fun applySymmetry(index: Int, item: String, fromSelectionDialog: Boolean) {
        fragment.formDataOf().symmetry = if (fromSelectionDialog) item else null
    }
}
