/*
 * Switches the images section to link mode. The link radio button is checked and the other two are
 * unchecked, and the image list is reset to one placeholder and disabled. The link input is
 * enabled, and the fragment's request code is set to 2.
 */
package com.zenvozo.diamonds.impl.upload.form

import android.view.View
import app.diamonds.binding.ImagesSectionBinding
import extensions.setEnabledAndAlpha

internal class MultiImageModeClickListener(
    private val binding: ImagesSectionBinding,
    private val fragment: DiamondUploadFragment
) : (View) -> Unit {

    override fun invoke(p1: View) {
        binding.run {
            radioButtonImageLink.setChecked(true)
            radioButtonImage.setChecked(false)
            radioButtonNoImage.setChecked(false)
            // Replacing the list with a single placeholder drops any images already picked in
            // single-image mode.
            fragment.sectionAdapter.setItems(listOf(DiamondUploadFragment.PlaceholderItem()))
            rvImages.setEnabledAndAlpha(false)
            etImageLink.setInputEnabled(true)
        }
        // Each of the three image-mode listeners passes its own distinct code: 0, 1 or 2.
        fragment.setRequestCode(2)
    }
}
