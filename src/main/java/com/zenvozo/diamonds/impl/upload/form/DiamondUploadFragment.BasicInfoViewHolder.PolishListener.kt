/*
 * Stores the picked polish in the form data, or clears it to null when the pick did not come from
 * the dialog.
 */
package com.zenvozo.diamonds.impl.upload.form

private class PolishListener(
    private val fragment: DiamondUploadFragment
) {
    fun applyPolish(index: Int, item: String, fromSelectionDialog: Boolean) {
        fragment.formDataOf().polish = if (fromSelectionDialog) item else null
    }
}
