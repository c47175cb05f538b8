/*
 * Stores the chosen clarity in the form data, or null on deselection, then asks the basic-info
 * holder to refresh the clarity error against the new value.
 */
package com.zenvozo.diamonds.impl.upload.form

internal class ClaritySelectionHandler(
    private val fragment: DiamondUploadFragment,
    private val holder: DiamondUploadFragment.BasicInfoViewHolder
) : (Int, String, Boolean) -> Unit {

    override fun invoke(index: Int, value: String, isSelected: Boolean) {
        fragment.formData.clarity = when {
            isSelected -> value
            else -> null
        }
        holder.refreshClarityError()
    }
}
