/*
 * Wraps the upload form's binding inflation as a plain function value usable wherever a
 * (LayoutInflater) -> binding is expected.
 */
package com.zenvozo.diamonds.impl.upload.form

import android.view.LayoutInflater
import app.diamonds.binding.DiamondUploadFragmentBinding

internal object DiamondUploadFragmentInflater : (LayoutInflater) -> DiamondUploadFragmentBinding {
    override fun invoke(inflater: LayoutInflater): DiamondUploadFragmentBinding =
        DiamondUploadFragmentBinding.inflate(inflater)
}
