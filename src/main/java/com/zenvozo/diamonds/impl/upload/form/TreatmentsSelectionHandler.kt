/*
 * Makes "None" exclusive in the treatment selector and stores the result in the diamond item's
 * treatments. If "None" was the last item tapped, the selection becomes just "None". Otherwise
 * "None" is dropped and the other choices are kept. The required-treatment error shows whenever
 * the stored set is empty.
 */
package com.zenvozo.diamonds.impl.upload.form

import app.diamonds.binding.TreatmentSectionBinding
import app.ui.setVisibleOrGone
import com.zenvozo.diamonds.api.data.models.DiamondItem
import com.zenvozo.diamonds.impl.R

class TreatmentsSelectionHandler(
    private val binding: TreatmentSectionBinding,
    private val item: DiamondItem
) : (Collection<String>) -> Unit {

    override fun invoke(selected: Collection<String>) {
        applyTreatments(selected)
    }

    private fun applyTreatments(selected: Collection<String>) {
        val newSelected = selected.toMutableList()
        binding.treatmentSelector.apply {
            // Example: with {X, None} selected and None tapped last, the selection becomes {None};
            // with X tapped last, it becomes {X}.
            if (newSelected.contains("None") && lastSelectedItem == "None") {
                setSelectedItems(hashSetOf("None"))
            } else {
                newSelected.remove("None")
                setSelectedItems(newSelected.toHashSet())
            }
        }
        // The same condition is checked again against newSelected; in the else branch "None" has
        // already been removed from it, so that branch stores the filtered list.
        item.treatments = when {
            newSelected.contains("None") && binding.treatmentSelector.lastSelectedItem == "None" ->
                setOf("None").toMutableList()
            else -> newSelected
        }
        // The error shows when every option has been deselected, and its text is set again on each
        // call.
        binding.treatmentError.setVisibleOrGone(item.treatments.isEmpty())
        binding.treatmentError.setText(R.string.treatment_is_required)
    }
}
