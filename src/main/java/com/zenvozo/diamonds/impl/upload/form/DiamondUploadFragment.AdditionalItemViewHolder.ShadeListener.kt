/*
 * Stores the picked shade in the form data, or null when the pick did not come from the dialog,
 * and then turns off the holder's milky-shade switch.
 */
package com.zenvozo.diamonds.impl.upload.form

private class ShadeListener(
    private val fragment: DiamondUploadFragment,
    private val holder: DiamondUploadFragment.AdditionalItemViewHolder,
) {
    fun applyShade(index: Int, item: String, fromSelectionDialog: Boolean) {
        fragment.formDataOf().shade = if (fromSelectionDialog) item else null

        // Uncheck the switch without notifying its listener
        val milkyShadeSwitch = holder.binding.milkyShadeSwitch
        // Without this, setting isChecked would fire the holder's change handler as if the user
        // had toggled the switch.
        milkyShadeSwitch.setOnCheckedChangeListener(null)
        milkyShadeSwitch.isChecked = false
        // Reattaches the holder's own listener so that later user toggles are handled again.
        milkyShadeSwitch.setOnCheckedChangeListener(holder.checkedChangeListener)
    }
}
