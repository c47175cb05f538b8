/*
 * Inflates the upload-edit fragment's view binding with no parent view, wrapped as a function so
 * that it can be passed as a value.
 */
package com.zenvozo.jewelry.impl.upload

import android.view.LayoutInflater
import app.jewelry.binding.FragmentJewelryUploadEditBinding

object JewelryUploadEditBindingInflater :
    (LayoutInflater) -> FragmentJewelryUploadEditBinding {
    override fun invoke(inflater: LayoutInflater): FragmentJewelryUploadEditBinding =
        FragmentJewelryUploadEditBinding.inflate(inflater)
}
