/*
 * Switches the images section to no-image mode. The no-image radio button is checked and the
 * others are unchecked, and the image list is reset to one placeholder and disabled. The link
 * input is disabled, and the fragment's request code is set to 0.
 */
package com.zenvozo.diamonds.impl.upload.form

import android.view.View
import app.diamonds.binding.ImagesSectionBinding
import extensions.setEnabledAndAlpha

internal class NoImageModeClickListener(
    private val binding: ImagesSectionBinding,
    private val fragment: DiamondUploadFragment
) : (View) -> Unit {

    override fun invoke(p1: View) {
        binding.run {
            radioButtonNoImage.setChecked(true)
            radioButtonImage.setChecked(false)
            radioButtonImageLink.setChecked(false)
            rvImages.setEnabledAndAlpha(false)
            fragment.sectionAdapter.setItems(listOf(DiamondUploadFragment.PlaceholderItem()))
            rvImages.setEnabledAndAlpha(false)
            // In this mode both the image list and the link input are turned off, so neither kind
            // of image can be entered.
            etImageLink.setInputEnabled(false)
        }
        // The value 0 set here is the code that the other image-mode listeners replace with 1 or
        // 2.
        fragment.setRequestCode(0)
    }
}
