/*
 * Records the first fancy color in the form data when it is selected and clears it when it is
 * deselected. The second-color selector is enabled only while a first color is chosen. The color
 * error's visibility is then recomputed from the color-type toggle and this selection.
 */
package com.zenvozo.diamonds.impl.upload.form

import com.zenvozo.base.presentation.widget.TextToggleView
import app.diamonds.binding.DiamondAttributesBinding
import extensions.setEnabledAndAlpha
import extensions.setVisibleOrGone

internal class Color1SelectionHandler(
    private val fragment: DiamondUploadFragment,
    private val binding: DiamondAttributesBinding
) : (Int, String, Boolean) -> Unit {

    override fun invoke(index: Int, value: String, isSelected: Boolean) {
        when {
            isSelected -> fragment.formData.fancyColor.color1 = value
            else -> {
                fragment.formData.fancyColor.color1 = null
                // Clearing the second selector here, together with disabling it below, stops a
                // second color from staying chosen without a first.
                binding.viewFancyColor2Select.setSelectedItem(null)
            }
        }
        binding.viewFancyColor2Select.setEnabledAndAlpha(isSelected)
        
        // The error is hidden only when the toggle's RIGHT item is selected and a color was just
        // chosen. For example, deselecting a color while RIGHT is selected shows the error.
        binding.tvColorError.setVisibleOrGone(
            !(binding.colorTypeToggle.getSelectedItem() == TextToggleView.ToggleItem.RIGHT
                && isSelected)
        )
    }
}
