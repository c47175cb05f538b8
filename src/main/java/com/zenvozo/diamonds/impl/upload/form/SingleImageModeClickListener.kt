/*
 * Switches the images section to single-image mode. The image radio button is checked and the
 * others are unchecked, and the image list is enabled. The link input is disabled, and the request
 * code is set to 1.
 */
package com.zenvozo.diamonds.impl.upload.form

import android.view.View
import app.diamonds.binding.ImagesSectionBinding
import extensions.setEnabledAndAlpha

internal class SingleImageModeClickListener(
    private val binding: ImagesSectionBinding,
    private val fragment: DiamondUploadFragment
) : (View) -> Unit {

    override fun invoke(p1: View) {
        binding.run {
            radioButtonImage.setChecked(true)
            radioButtonImageLink.setChecked(false)
            radioButtonNoImage.setChecked(false)
            rvImages.setEnabledAndAlpha(true)
            etImageLink.setInputEnabled(false)
        }
        // Unlike the other two modes, this one leaves the adapter's current items in place instead
        // of resetting them to a placeholder.
        fragment.setRequestCode(1)
    }
}
