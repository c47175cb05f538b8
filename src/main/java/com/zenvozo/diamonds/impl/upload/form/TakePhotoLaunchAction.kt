/*
 * Launches the fragment's take-photo launcher with the intent supplied at construction, which may
 * be null.
 */
package com.zenvozo.diamonds.impl.upload.form

import android.content.Intent

internal class TakePhotoLaunchAction(
    private val fragment: DiamondUploadFragment,
    private val intent: Intent?
) : () -> Unit {

    override fun invoke() {
        fragment.takePhotoLauncher.launch(intent)
    }
}
