/*
 * Stores the tapped availability option in the fragment's form data, or null when it is
 * deselected, and then refreshes the location error through the action holder.
 */
package com.zenvozo.diamonds.impl.upload.form

internal class AvailabilitySelectionHandler(
    private val fragment: DiamondUploadFragment,
    private val holder: DiamondUploadFragment.ActionHolder
) : (Int, String, Boolean) -> Unit {

    override fun invoke(index: Int, value: String, isSelected: Boolean) {
        fragment.formData.availability = when {
            isSelected -> value
            else -> null
        }
        // The value just stored is passed, so a deselection sends null to the error check.
        holder.updateLocationError(availability = fragment.formData.availability)
    }
}
