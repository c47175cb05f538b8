/*
 * Stores the chosen shape in the form data, or null when it is deselected. It then marks a flag on
 * the fragment and refreshes the first adapter item on a later frame.
 */
package com.zenvozo.diamonds.impl.upload.form

internal class ShapeSelectionHandler(
    private val fragment: DiamondUploadFragment
) : (Int, String, Boolean) -> Unit {

    override fun invoke(index: Int, value: String, isSelected: Boolean) {
        fragment.formData.shape = when {
            isSelected -> value
            else -> null
        }
        // Only the lowest bit is set and every other bit is kept; for example, 4 becomes 5.
        fragment.dirtyFlags = fragment.dirtyFlags or 1

        // Posting to the content view delays the adapter refresh until after the current event; a
        // null adapter makes the refresh do nothing.
        fragment.binding.contentView.post {
            refreshAdapter(fragment)
        }
    }

    companion object {
        internal fun refreshAdapter(fragment: DiamondUploadFragment) {
            fragment.adapter?.notifyItemChanged(0)
        }
    }
}
