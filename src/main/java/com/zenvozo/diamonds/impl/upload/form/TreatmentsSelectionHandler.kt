package com.zenvozo.diamonds.impl.upload.form

import com.zenvozo.diamonds.api.data.models.DiamondItem
import com.zenvozo.diamonds.impl.R
import databinding.TreatmentSectionBinding
import extensions.setVisibleOrGone

internal class TreatmentsSelectionHandler(
    private val binding: TreatmentSectionBinding,
    private val item: DiamondItem
) : (Collection<String>) -> Unit {

    override fun invoke(treatments: Collection<String>) {
        // "None" is kept only when it was the last pick; otherwise it is dropped from the selection
        val selectedTreatments = treatments.toMutableList().apply {
            when {
                contains("None") && binding.treatmentSelector.lastSelectedItem == "None" ->
                    binding.treatmentSelector.setSelectedItems(listOf("None"))

                else -> {
                    remove("None")
                    binding.treatmentSelector.setSelectedItems(toList())
                }
            }
        }

        // The item gets only None or the other picks, matching what the selector now shows.
        item.setTreatments(
            when {
                selectedTreatments.contains("None") && binding.treatmentSelector.lastSelectedItem == "None" ->
                    listOf("None").toMutableList()
                else -> selectedTreatments
            }
        )
        // The error shows when no treatment is left selected.
        binding.tvTreatmentError.setVisibleOrGone(item.treatments.isEmpty())
        binding.tvTreatmentError.setText(R.string.treatment_is_required)
    }
}
