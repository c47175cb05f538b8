package com.zenvozo.diamonds.impl.upload.form

import adapter.BaseViewHolder
import android.app.DatePickerDialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import app.diamonds.binding.ImagesSectionBinding
import app.diamonds.binding.LabSectionBinding
import app.diamonds.binding.LoupeVideoLinksBinding
import app.diamonds.binding.ReportShapeSectionBinding
import app.diamonds.binding.TreatmentSectionBinding2
import app.ui.appendRequiredAsterisk
import app.ui.setEnabledAndAlpha
import app.ui.setOnDebouncedClickListener
import app.ui.setVisibleOrGone
import app.util.DateUtils
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.base.presentation.widget.MultiSelectVerticalView
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.core.utils.isAlphanumericPhrase
import com.zenvozo.diamonds.impl.R
import java.util.Calendar
import java.util.Locale

/**
 * Fragment responsible for displaying and handling the diamond upload form.
 *
 * The form sections are rendered by view holders in a RecyclerView; data and state come from
 * [DiamondUploadViewModel].
 */
class DiamondUploadFragment :
    BaseViewModelFragment<DiamondUploadViewModel>(R.layout.fragment_diamond_upload) {

    /** Placeholder item that is kept at the start of the images adapter. */
    class PlaceholderItem : ListItem() {
        /**
         * Every PlaceholderItem equals every other, which lets contains() detect the placeholder
         * with a new instance.
         */
        override fun equals(other: Any?): Boolean = other is PlaceholderItem
    }

    /** Launcher used to start activities for a result. */
    private lateinit var filePickerLauncher: ActivityResultLauncher<Intent>

    private var fileName: String? = null

    inner class GiaShapeViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<Unit>(layoutInflater, parent, R.layout.item_diamond_upload_gia_shape) {
        private var isBound = false
        val binding: ReportShapeSectionBinding = ReportShapeSectionBinding.bind(itemView)

        override fun bindItem(item: Unit) {
            // The section is rebound on its first bind and whenever its dirty flag is set.
            if (!isBound || (dirtyFlags and 2) == 2) {
                with(binding) {
                    val modelData = diamondUpload
                    val optionalRapShapes = modelData.giaShape?.optionalRapShapes ?: emptyList()
                    val selectedShape = modelData.giaShape?.rapShapeAdvanced ?: ""
                    shapeSelect.setItems(optionalRapShapes, false)
                    // When the selected shape is not in the list, indexOf returns -1 and that
                    // value is passed on to the scroll.
                    shapeSelect.scrollToPosition(optionalRapShapes.indexOf(selectedShape))
                    shapeSelect.setSelectedItem(selectedShape)
                    shapeSelect.setOnSelectUnSelectListener { shape ->
                        diamondUpload.giaShape?.rapShapeAdvanced = shape
                    }
                    tvShapeTitle.appendRequiredAsterisk()
                }
                // Only this section's bit is cleared, so other sections' pending rebinds stay
                // intact.
                dirtyFlags = dirtyFlags and 2.inv()
            }
            isBound = true
        }
    }

    inner class GiaTreatmentViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<Unit>(layoutInflater, parent, R.layout.item_diamond_upload_gia_treatment) {
        private var isBound = false
        val binding: TreatmentSectionBinding2 = TreatmentSectionBinding2.bind(itemView)

        override fun bindItem(item: Unit) {
            if (!isBound || (dirtyFlags and 4) == 4) {
                // Nothing is bound until the filters are loaded. The dirty bit is still cleared
                // and isBound set, so the section will not retry unless it is marked dirty again.
                viewModel.diamondFilters.value?.let { data ->
                    with(binding) {
                        val modelData = diamondUpload
                        treatmentSelector.setItemsAndSelection(
                            data.uploadTreatments,
                            modelData.treatments,
                            { it },
                            { selectedTreatments -> modelData.treatments = selectedTreatments }
                        )
                        dividerTreatment.refresh()

                        // The required error is shown only after needsRefresh is set, so an
                        // untouched form shows no error for empty treatments.
                        if (needsRefresh) {
                            tvTreatmentError.setVisibleOrGone(modelData.treatments.isEmpty())
                            tvTreatmentError.setText(R.string.treatment_is_required)
                        } else {
                            tvTreatmentError.setVisibleOrGone(false)
                        }
                    }
                }
                dirtyFlags = dirtyFlags and 4.inv()
            }
            isBound = true
        }
    }

    inner class ChoiceHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<Unit>(layoutInflater, parent, R.layout.item_diamond_upload_images) {
        private var isBound = false
        val binding: ImagesSectionBinding = ImagesSectionBinding.bind(itemView)

        private val imageUrlListener = TextChangedWatcher { text ->
            diamondUpload.files.imageURL = text
        }

        override fun bindItem(item: Unit) {
            if (!isBound || (dirtyFlags and 0x200) == 0x200) {
                // PlaceholderItem equality ignores identity, so a fresh instance finds any
                // existing placeholder. This keeps rebinding from inserting a second one at
                // position 0.
                if (sectionAdapter.items.contains(PlaceholderItem()).not()) {
                    sectionAdapter.insertItem(0, PlaceholderItem())
                }
                with(binding) {
                    rvImages.adapter = sectionAdapter
                    // This runs again on every dirty rebind, each time adding another observer
                    // tied to the view lifecycle.
                    viewModel.images.observe(viewLifecycleOwner) {
                        sectionAdapter.notifyDataSetChanged()
                    }
                    radioButtonImage.setOnDebouncedClickListener {
                        requestIndex = 1
                        rvImages.setEnabledAndAlpha(true)
                        etImageLink.setEnabledState(false)
                    }
                    radioButtonImageLink.setOnDebouncedClickListener {
                        requestIndex = 2
                        rvImages.setEnabledAndAlpha(false)
                        etImageLink.setEnabledState(true)
                    }
                    radioButtonNoImage.setOnDebouncedClickListener {
                        requestIndex = 0
                        rvImages.setEnabledAndAlpha(false)
                        etImageLink.setEnabledState(false)
                    }
                    // requestIndex selects the image source: 0 none, 1 picked images, 2 image
                    // link. The radio buttons and enabled states are restored from it on rebind.
                    radioButtonNoImage.isChecked = (requestIndex == 0)
                    radioButtonImage.isChecked = (requestIndex == 1)
                    radioButtonImageLink.isChecked = (requestIndex == 2)
                    rvImages.setEnabledAndAlpha(radioButtonImage.isChecked)
                    etImageLink.setEnabledState(radioButtonImageLink.isChecked)
                    // The watcher is attached before setText, so restoring the saved URL also
                    // writes it back to the model through the listener.
                    etImageLink.reattachTextWatcher(imageUrlListener)
                    // A null URL shows as an empty field, and the watcher then stores "" rather
                    // than null.
                    etImageLink.setText(diamondUpload.files.imageURL ?: "")
                }
                dirtyFlags = dirtyFlags and 0x200.inv()
            }
            isBound = true
        }
    }

    inner class LabViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<Unit>(layoutInflater, parent, R.layout.item_diamond_upload_lab) {
        private var isBound = false
        val binding: LabSectionBinding = LabSectionBinding.bind(itemView)

        private val certificateNumberListener = TextChangedWatcher { text ->
            diamondUpload.certificateNumber = text.ifEmpty { null }
            // This alphanumeric error is separate from the length and required errors shown by
            // updateCertificateErrors.
            binding.tvReportNumberError.setVisibleOrGone(!isAlphanumericPhrase(text))
            updateCertificateErrors(text)
        }

        private val reportDateListener = TextChangedWatcher { text ->
            diamondUpload.lab.reportIssueDate =
                DateUtils.parseDateWithType(DateUtils.DateFormatType.MONTH_DAY_YEAR_SLASHED, text)
        }
        private val reportLocationListener = TextChangedWatcher { text ->
            diamondUpload.lab.reportIssueLocation = text
        }
        private val commentListener = TextChangedWatcher { text ->
            diamondUpload.lab.comment = text
        }

        override fun bindItem(item: Unit) {
            if (!isBound || (dirtyFlags and 0x80) == 0x80) {
                viewModel.diamondFilters.value?.let { data ->
                    with(binding) {
                        etReportDate.setOnClickWithDebounce {
                            // The picker opens on today's date, not on the date already in the
                            // field.
                            val calendar = Calendar.getInstance()
                            DatePickerDialog(
                                requireContext(),
                                { _, year, month, dayOfMonth ->
                                    calendar.set(year, month, dayOfMonth)
                                    // Setting the text fires reportDateListener, which parses it
                                    // back into lab.reportIssueDate.
                                    etReportDate.setText(
                                        DateUtils.formatWithType(
                                            DateUtils.DateFormatType.MONTH_DAY_YEAR_SLASHED,
                                            calendar.time
                                        )
                                    )
                                },
                                calendar.get(Calendar.YEAR),
                                calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH)
                            ).show()
                        }
                        viewLabSelect.setItems(data.gradingReports)
                        viewLabSelect.setOnSelectUnSelectListener { selectedLab ->
                            diamondUpload.lab.lab = selectedLab
                            // Re-checked on lab change, because whether a blank report number is
                            // an error depends on the selected lab.
                            updateCertificateErrors(etReportNumber.text.toString())
                        }
                        // Watchers are reattached before the fields are filled below, so the
                        // restored values flow back into the model through the listeners.
                        etReportNumber.reattachTextWatcher(certificateNumberListener)
                        etReportDate.reattachTextWatcher(reportDateListener)
                        etLabLocation.reattachTextWatcher(reportLocationListener)
                        etReportComment.reattachTextWatcher(commentListener)

                        switchShowOnZenvozo.setOnCheckedChangeListener { _, isChecked ->
                            diamondUpload.certificateDisplay = isChecked
                        }
                        viewKeyToSymbolsSelect.setOnDebouncedClickListener {
                            openKeyToSymbolsSelection(data)
                        }

                        val modelData = diamondUpload
                        // The checked state is set after the listener is attached, so restoring it
                        // also writes it back to certificateDisplay.
                        switchShowOnZenvozo.isChecked = modelData.certificateDisplay
                        val model = modelData.lab
                        viewLabSelect.setSelectedItem(model.lab)
                        etReportDate.setText(
                            DateUtils.formatWithType(
                                DateUtils.DateFormatType.MONTH_DAY_YEAR_SLASHED,
                                model.reportIssueDate
                            )
                        )
                        etLabLocation.setText(model.reportIssueLocation ?: "")
                        etReportComment.setText(model.comment ?: "")
                        etReportNumber.setText(modelData.certificateNumber ?: "")
                        viewKeyToSymbolsSelect.setItemsInternal(
                            modelData.keyToSymbols,
                            MultiSelectVerticalView.defaultItemMapper(),
                            { selectedSymbols -> modelData.keyToSymbols = selectedSymbols }
                        )
                    }
                }
                dirtyFlags = dirtyFlags and 0x80.inv()
            }
            isBound = true
        }

        private fun updateCertificateErrors(text: String) =
            with(binding) {
                val selectedLab = viewLabSelect.selectedItem
                // Compared in lower case, so "None" and "NONE" count the same as "none".
                val labSelectedNotNone =
                    selectedLab != null && "none" != selectedLab.lowercase(Locale.getDefault())
                val charactersEntered = text.isNotEmpty()

                if (charactersEntered) {
                    tvCertificateError.text =
                        getString(R.string.certificate_number_must_be_between_5_and_20_characters)
                    // Shown only once text is entered: blank, or 4 or 21 characters, shows it,
                    // while 5 and 20 do not. The length check is independent of the alphanumeric
                    // check done by the certificate-number watcher.
                    tvCertificateError.setVisibleOrGone(text.isNotEmpty() && text.length !in 5..20)
                } else if (labSelectedNotNone && !charactersEntered) {
                    tvCertificateError.text = getString(R.string.report_number_is_required)
                    tvCertificateError.setVisibleOrGone(true)
                } else {
                    tvCertificateError.setVisibleOrGone(false)
                }
                // The lab error is the reverse case: a number was typed but no lab, or the "none"
                // lab, is selected.
                tvLabError.setVisibleOrGone(charactersEntered && !labSelectedNotNone)
            }
    }

    inner class AttachmentHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<Unit>(layoutInflater, parent, R.layout.item_diamond_upload_links) {
        private var isBound = false
        val binding: LoupeVideoLinksBinding = LoupeVideoLinksBinding.bind(itemView)

        private val videoLinkListener = TextChangedWatcher { text ->
            diamondUpload.files.videoLink = text
        }

        private val sarineListener = TextChangedWatcher { text ->
            diamondUpload.files.sarine = text
        }

        override fun bindItem(item: Unit) {
            if (!isBound || (dirtyFlags and 0x800) == 0x800) {
                // Binding waits for the filters to load, even though this section uses only
                // diamondUpload.files.
                if (viewModel.diamondFilters.value != null) {
                    with(binding) {
                        etVideoLink.reattachTextWatcher(videoLinkListener)
                        etSarineLoupe.reattachTextWatcher(sarineListener)
                        flReset.setOnDebouncedClickListener {
                            resetForm()
                        }
                        flSave.setOnDebouncedClickListener {
                            trySubmitForm()
                        }
                        diamondUpload.files.let {
                            etVideoLink.setText(it.videoLink ?: "")
                            etSarineLoupe.setText(it.sarine ?: "")
                        }
                    }
                }
                dirtyFlags = dirtyFlags and 0x800.inv()
            }
            isBound = true
        }
    }
}
