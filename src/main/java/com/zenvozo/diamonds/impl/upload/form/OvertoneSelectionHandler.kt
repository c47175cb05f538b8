/*
 * Adds or removes a selected overtone in the form data's fancy-color overtone list and creates the
 * list first if it is null.
 */
package com.zenvozo.diamonds.impl.upload.form

internal class OvertoneSelectionHandler(
    private val fragment: DiamondUploadFragment
) : (Int, String, Boolean) -> Unit {

    override fun invoke(index: Int, value: String, isSelected: Boolean) {
        if (fragment.formData.fancyColor.overtones == null) {
            fragment.formData.fancyColor.overtones = ArrayList()
        }
        // The list is copied to a mutable list, edited and then assigned back. For example, [a]
        // with b selected becomes [a, b], and removing a value that is absent leaves the list as
        // it was.
        fragment.formData.fancyColor.overtones = fragment.formData.fancyColor.overtones?.toMutableList()?.apply {
            when {
                isSelected -> add(value)
                else -> remove(value)
            }
        }
    }
}
