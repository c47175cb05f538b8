/*
 * Shows a warning dialog with the image-size-limit message whenever it is invoked; the Unit
 * argument carries no data.
 */
package com.zenvozo.diamonds.impl.upload.form

import com.zenvozo.base.presentation.dialog.WarningDialogFragment
import com.zenvozo.diamonds.impl.R

internal class ImageSizeWarningHandler(
    private val fragment: DiamondUploadFragment
) : (Unit) -> Unit {

    override fun invoke(p1: Unit) {
        // The dialog goes on the activity's fragment manager, not the child manager, and
        // requireActivity throws if the fragment is detached.
        WarningDialogFragment.newInstance(fragment.getString(R.string.image_size_exceeds_allowable_limit))
            .show(fragment.requireActivity().supportFragmentManager, "")
    }
}
