/*
 * Reacts to the color-type toggle, where LEFT means white and RIGHT means fancy. It shows the
 * matching selector, sets the fancy-color flag, and recomputes the color error. It then has the
 * holder refresh its clarity error, marks clarity as required only for white, and refreshes the
 * form.
 */
package com.zenvozo.diamonds.impl.upload.form

import app.diamonds.binding.DiamondAttributesBinding
import com.zenvozo.base.presentation.widget.TextToggleView
import ui.removeAsterisk
import ui.appendRequiredAsterisk
import ui.setVisibleOrGone

private class ColorToggleListener(
    private val fragment: DiamondUploadFragment,
    private val binding: DiamondAttributesBinding,
    private val holder: DiamondUploadFragment.BasicInfoViewHolder,
) {
    fun onColorToggle(item: TextToggleView.ToggleItem, text: String) {
        val isWhite = item == TextToggleView.ToggleItem.LEFT
        binding.viewWhiteColorSelect.setVisibleOrGone(isWhite)
        binding.groupFancyColor.setVisibleOrGone(!isWhite)

        // For white the flag is cleared to null rather than set to false.
        fragment.formDataOf().fancyColor.fancyColor = if (isWhite) null else true

        // Only the selector on the active side counts, so a white color chosen earlier leaves the
        // error visible after switching to RIGHT with no fancy color picked.
        val isWhiteColorSelected =
            item == TextToggleView.ToggleItem.LEFT && binding.viewWhiteColorSelect.selectedItem != null
        val isFancyColorSelected =
            item == TextToggleView.ToggleItem.RIGHT && binding.fancyColor1Select.selectedItem != null
        val isColorSelected = isWhiteColorSelected || isFancyColorSelected
        binding.tvColorError.setVisibleOrGone(!isColorSelected)

        holder.refreshClarityError()

        // Update clarity mark based on color type
        if (isWhite) {
            binding.tvClarityTitle.appendRequiredAsterisk()
        } else {
            binding.tvClarityTitle.removeAsterisk()
        }

        fragment.refreshFormOf()
    }
}
