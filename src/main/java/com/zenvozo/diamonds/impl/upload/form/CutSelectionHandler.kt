/*
 * Stores the chosen cut in the form data, or null when it is deselected, with no validation or
 * view updates.
 */
package com.zenvozo.diamonds.impl.upload.form

internal class CutSelectionHandler(
    private val fragment: DiamondUploadFragment
) : (Int, String, Boolean) -> Unit {

    override fun invoke(index: Int, value: String, isSelected: Boolean) {
        fragment.formData.cut = when {
            isSelected -> value
            else -> null
        }
    }
}
