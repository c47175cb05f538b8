/*
 * On click, opens the add-file screen through its image intent from the upload fragment, under
 * request code 203 so results can be told apart from code 204.
 */
package com.zenvozo.jewelry.impl.upload

import android.view.View
import com.zenvozo.jewelry.impl.upload.addfile.AddFileActivity

class AddFileSecondOptionClickListener(private val fragment: JewelryUploadEditFragment) :
    (View) -> Unit {
    override fun invoke(parameter: View) {
        fragment.startActivityForResult(
            AddFileActivity.createAddImageIntent(fragment.requireContext()),
            203
        )
    }
}
