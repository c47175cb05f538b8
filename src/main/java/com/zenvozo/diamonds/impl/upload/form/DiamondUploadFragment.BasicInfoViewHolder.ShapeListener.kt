/*
 * Stores the picked shape in the form data and shows the shape error exactly when the pick did not
 * come from the dialog.
 */
package com.zenvozo.diamonds.impl.upload.form

import app.diamonds.binding.DiamondAttributesBinding
import ui.setVisibleOrGone

private class ShapeListener(
    private val fragment: DiamondUploadFragment,
    private val binding: DiamondAttributesBinding
) {
    fun applyShape(index: Int, item: String, fromSelectionDialog: Boolean) {
        fragment.formDataOf().shape = if (fromSelectionDialog) item else null
        // The error tracks the same condition that cleared the shape to null on the line above.
        binding.tvShapeError.setVisibleOrGone(!fromSelectionDialog)
    }
}
