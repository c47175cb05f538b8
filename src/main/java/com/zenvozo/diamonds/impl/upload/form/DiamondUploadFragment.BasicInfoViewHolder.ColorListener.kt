/*
 * Handles a color pick by storing it in the form data (null unless it came from the dialog) and
 * updating the color error, then sets the fragment's refresh flag and refreshes the form.
 */
package com.zenvozo.diamonds.impl.upload.form

import app.diamonds.binding.DiamondAttributesBinding
import com.zenvozo.base.presentation.widget.TextToggleView
import ui.setVisibleOrGone

private class ColorListener(
    private val fragment: DiamondUploadFragment,
    private val binding: DiamondAttributesBinding,
) {
    fun applyColor(index: Int, item: String, fromSelectionDialog: Boolean) {
        fragment.formDataOf().color = if (fromSelectionDialog) item else null
        val isColorTypeWhite = binding.colorTypeToggle.selectedItem == TextToggleView.ToggleItem.LEFT
        val isSelectWhiteColor = isColorTypeWhite && fromSelectionDialog
        // The error is shown unless the toggle is on LEFT and the pick came from the dialog, so
        // with the toggle on RIGHT even a dialog pick leaves it visible.
        binding.tvColorError.setVisibleOrGone(!isSelectWhiteColor)
        fragment.needsRefresh = true
        fragment.refreshFormOf()
    }
}
