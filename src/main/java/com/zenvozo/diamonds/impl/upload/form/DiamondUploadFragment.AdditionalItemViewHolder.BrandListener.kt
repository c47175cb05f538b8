/*
 * Stores the picked brand in the form data, or clears it to null when the pick did not come from
 * the dialog.
 */
package com.zenvozo.diamonds.impl.upload.form

private class BrandListener(
    private val fragment: DiamondUploadFragment
) {
    fun applyBrand(index: Int, item: String, fromSelectionDialog: Boolean) {
        fragment.formDataOf().brand = if (fromSelectionDialog) item else null
    }
}
