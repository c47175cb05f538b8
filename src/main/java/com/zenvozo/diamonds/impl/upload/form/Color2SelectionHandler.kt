/*
 * Writes the selected second fancy color into the form data, or null when it is deselected, and
 * touches no views.
 */
package com.zenvozo.diamonds.impl.upload.form

internal class Color2SelectionHandler(
    private val fragment: DiamondUploadFragment
) : (Int, String, Boolean) -> Unit {

    override fun invoke(index: Int, value: String, isSelected: Boolean) {
        fragment.formData.fancyColor.color2 = when {
            isSelected -> value
            else -> null
        }
    }
}
