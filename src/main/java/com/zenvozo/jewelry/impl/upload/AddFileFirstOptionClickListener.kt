/*
 * On click, opens the add-file screen from the upload fragment under request code 204, so the
 * result returns to that fragment.
 */
package com.zenvozo.jewelry.impl.upload

import android.view.View
import com.zenvozo.jewelry.impl.upload.addfile.AddFileActivity

class AddFileFirstOptionClickListener(
    private val fragment: JewelryUploadEditFragment,
) : (View) -> Unit {
    override fun invoke(parameter: View) {
        fragment.startActivityForResult(
            AddFileActivity.createIntent(fragment.requireContext()),
            204
        )
    }
}
