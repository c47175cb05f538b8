/*
 * Stores the picked eye-clean value in the form data, or clears it to null when the pick did not
 * come from the dialog.
 */
package com.zenvozo.diamonds.impl.upload.form

private class EyeCleanListener(
    private val fragment: DiamondUploadFragment
) {
    fun applyEyeClean(index: Int, item: String, fromSelectionDialog: Boolean) {
        fragment.formDataOf().eyeClean = if (fromSelectionDialog) item else null
    }
}
