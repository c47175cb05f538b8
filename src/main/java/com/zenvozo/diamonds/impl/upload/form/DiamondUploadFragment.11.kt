package com.zenvozo.diamonds.impl.upload.form

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.diamonds.binding.DiamondImageBinding
import app.diamonds.binding.ReportUploadBinding
import app.diamonds.binding.TreatmentSectionBinding
import app.ui.DrawableTarget
import app.ui.createLoadingDrawable
import app.ui.dpToPx
import app.ui.loadFileImage
import app.ui.setAlphaByEnabled
import app.ui.setEnabledAndAlpha
import app.ui.setOnDebouncedClickListener
import app.ui.setVisibleOrGone
import adapter.BaseAdapter
import adapter.BaseViewHolder
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.core.utils.FileUtils
import com.zenvozo.core.utils.NumberHelper
import com.zenvozo.diamonds.impl.R
import com.zenvozo.diamonds.impl.databinding.DiamondUploadFragmentBinding

class DiamondUploadFragment : BaseViewModelFragment<DiamondUploadViewModel>() {
    private val binding by viewBinding(DiamondUploadFragmentBinding::bind)

    private val adapter = BaseAdapter<ListItem>()

    class StaticItem : ListItem() {
        override fun equals(other: Any?): Boolean = other is StaticItem
    }

    open class ListItem

    inner class ButtonHolder(layoutInflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<Unit>(
        layoutInflater,
        parent,
        R.layout.item_diamond_upload_report,
    ) {
        var isBound = false
        val binding = ReportUploadBinding.bind(itemView)
        private val certificateWatcher: TextChangedWatcher = TextChangedWatcher {
            // A typed link fills both certificateURL and certificateImage with the same text.
            formData.files.certificateURL = it
            formData.files.certificateImage = it
        }

        override fun bind(item: Unit) {
            // Bit 0x400 marks the report section as needing a rebind
            if (!isBound || dirtyFlags and 0x400 == 0x400) {
                if (viewModel.values.value != null) {
                    with(binding) {
                        radioButtonReportFile.setOnDebouncedClickListener {
                            // pending holds the report choice: 0 no report, 1 uploaded file, 2
                            // link. The radio checks below are derived from it, so a rebind
                            // restores the last choice.
                            pending = 1
                            reportOptionLinkInput.setEnabledState(false)
                            ivAddReportFile.setEnabledAndAlpha(true)
                        }

                        radioButtonReportLink.setOnDebouncedClickListener {
                            pending = 2
                            reportOptionLinkInput.setEnabledState(true)
                            ivAddReportFile.setEnabledAndAlpha(false)
                        }

                        radioButtonNoReportFile.setOnDebouncedClickListener {
                            pending = 0
                            reportOptionLinkInput.setEnabledState(false)
                            ivAddReportFile.setEnabledAndAlpha(false)
                        }

                        // Listeners are set before the checked state, so restoring the checks here
                        // does not change pending.
                        radioButtonNoReportFile.isChecked = pending == 0
                        radioButtonReportFile.isChecked = pending == 1
                        radioButtonReportLink.isChecked = pending == 2

                        reportOptionLinkInput.setEnabledState(radioButtonReportLink.isChecked)
                        ivAddReportFile.setEnabledAndAlpha(radioButtonReportFile.isChecked)

                        setAddReportClick()

                        ivRemoveUploadedReport.setOnDebouncedClickListener {
                            // Removal restores the add state by hand and re-arms the picker click
                            // that was cleared when the file was attached.
                            viewModel.onRemoveCertificateFileClicked(fileName)
                            ivAddReportFile.setBackgroundResource(R.drawable.bg_white_border_link_water_rounded_4dp)
                            ivAddReportFile.setImageResource(R.drawable.ic_plus_large)
                            24.dpToPx(requireContext()).let {
                                ivAddReportFile.setPadding(it, it, it, it)
                            }
                            ivRemoveUploadedReport.visibility = View.GONE
                            formData.files.certificateURL = null
                            formData.files.certificateImage = null
                            setAddReportClick()
                        }

                        // Reattaching rather than adding keeps a single watcher on the field
                        // across rebinds, so each edit writes formData once.
                        reportOptionLinkInput.reattachTextWatcher(certificateWatcher)

                        val files = formData.files
                        // setText runs after the watcher is attached, so the restored URL is also
                        // copied into certificateImage.
                        reportOptionLinkInput.setText(files.certificateURL ?: "")

                        // While a submit is loading every report control is disabled; the link
                        // field stays editable afterwards only when the link option is checked.
                        viewModel.submitLoading.value?.let {
                            pbUploadingReport.setVisibleOrGone(it)
                            ivAddReportFile.setEnabledAndAlpha(!it)
                            radioButtonReportLink.setEnabledAndAlpha(!it)
                            radioButtonReportFile.setEnabledAndAlpha(!it)
                            radioButtonNoReportFile.setEnabledAndAlpha(!it)
                            reportOptionLinkInput.setEnabledState(!it && radioButtonReportLink.isChecked)
                        }

                        fileName?.let { name ->
                            val extension = name.substring(name.lastIndexOf('.') + 1)

                            var isImage = false

                            when (extension) {
                                "jpg", "jpeg", "png", "gif" -> {
                                    isImage = true
                                }

                                "pdf" -> {
                                    ivAddReportFile.setImageResource(R.drawable.ic_file_pdf)
                                    ivAddReportFile.setBackgroundResource(R.drawable.bg_link_water_rounded_4dp)
                                }

                                else -> {
                                    ivAddReportFile.setImageResource(R.drawable.ic_file)
                                    ivAddReportFile.setBackgroundResource(R.drawable.bg_link_water_rounded_4dp)
                                }
                            }

                            // Images show a thumbnail of the file instead of an icon
                            if (isImage) {
                                // Background, drawable and padding are cleared so the 75dp
                                // thumbnail fills the view instead of sitting inside the 24dp
                                // padded frame.
                                ivAddReportFile.background = null
                                ivAddReportFile.setImageDrawable(null)
                                ivAddReportFile.setPadding(0, 0, 0, 0)

                                // If the attachment file cannot be resolved, the view stays empty
                                // with no icon.
                                FileUtils.getAttachmentFile(requireContext(), name)?.let { file ->
                                    ivAddReportFile.loadFileImage(
                                        file,
                                        75.dpToPx(requireContext()),
                                        75.dpToPx(requireContext()),
                                    )
                                }
                            }

                            ivRemoveUploadedReport.visibility = View.VISIBLE
                            // Once a file is attached, tapping the preview no longer opens the
                            // picker; only the remove button resets it.
                            ivAddReportFile.setOnClickListener(null)
                            ivAddReportFile.setEnabledAndAlpha(radioButtonReportFile.isChecked)

                            // The attached file name replaces any link text held in
                            // certificateImage.
                            formData.files.certificateImage = name
                        }

                        // With no file, the view returns to the add state: plus icon, bordered
                        // background and 24dp padding, matching the remove action.
                        if (fileName == null) {
                            ivAddReportFile.setBackgroundResource(R.drawable.bg_white_border_link_water_rounded_4dp)
                            ivAddReportFile.setImageResource(R.drawable.ic_plus_large)
                            24.dpToPx(requireContext()).let {
                                ivAddReportFile.setPadding(it, it, it, it)
                            }
                            ivRemoveUploadedReport.visibility = View.GONE
                        }
                    }
                }
                // Clearing only 0x400 leaves other sections' dirty bits, such as 0x40 for
                // treatments, for their own holders to consume.
                dirtyFlags = dirtyFlags and 0x400.inv()
            }
            isBound = true
        }

        /**
         * Opens the image source dialog with document selection on and a single item, added to the
         * back stack of parentFragmentManager.
         */
        private fun setAddReportClick() {
            binding.ivAddReportFile.setOnDebouncedClickListener {
                ImageSourceDialogFragment.newInstance(
                    shouldCleanBackstack = false,
                    shouldAddToBackstack = true,
                    documentFileSelection = true,
                    preFetchMultipleItems = false,
                ).show(parentFragmentManager, null)
            }
        }
    }

    class StatusItem(val status: DiamondImage.PhotoItem) : ListItem()

    inner class ImageHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<StatusItem>(layoutInflater, parent, R.layout.item_diamond_image) {
        private val binding = DiamondImageBinding.bind(itemView)
        /**
         * The placeholder shows a dark overlay while loading; success and error both hide it.
         */
        private val target = DrawableTarget({ resource ->
            binding.ivDiamondImage.setImageDrawable(resource)
            binding.imageOverlayDark.visibility = View.GONE
        }, { placeholder ->
            binding.imageOverlayDark.visibility = View.VISIBLE
            binding.ivDiamondImage.setImageDrawable(placeholder)
        }, { errorDrawable ->
            binding.ivDiamondImage.setImageDrawable(errorDrawable)
            binding.imageOverlayDark.visibility = View.GONE
        })

        override fun bind(item: StatusItem) {
            // Local files are still uploading, so they show progress and a dimmed image; remote
            // files are shown fully.
            when (item.status) {
                is DiamondImage.PhotoItem.RemoteFileSource -> {
                    binding.progressBar.setVisibleOrGone(false)
                    binding.ivDiamondImage.setAlphaByEnabled(true)
                }

                is DiamondImage.PhotoItem.LocalFileSource -> {
                    binding.progressBar.setVisibleOrGone(true)
                    binding.ivDiamondImage.setAlphaByEnabled(false)
                }
            }

            // Clearing the shared target first stops a request from an earlier bind of this
            // recycled holder from delivering a stale image.
            Glide.with(itemView.context).clear(target)
            Glide.with(itemView.context).load(item.status.file)
                .apply(
                    RequestOptions.placeholderOf(createLoadingDrawable(itemView.context))
                        .error(R.drawable.ic_diamond)
                )
                .into(target)

            binding.ivRemoveDiamondImage.setOnDebouncedClickListener {
                viewModel.onRemoveCapturedFileClicked(item.status)
            }
        }
    }

    inner class TreatmentHolder(layoutInflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<Unit>(
        layoutInflater,
        parent,
        R.layout.item_diamond_upload_treatment,
    ) {
        var isBound = false
        private val binding = TreatmentSectionBinding.bind(itemView)
        private val inscriptionListener = TextChangedWatcher {
            formData.laserInscription = it
        }
        private val starListener = TextChangedWatcher {
            formData.starLength = NumberHelper.parseDouble(it)
        }

        override fun bind(item: Unit) {
            // Bit 0x40 marks the treatment section as needing a rebind
            if (!isBound || dirtyFlags and 0x40 == 0x40) {
                val filters = viewModel.values.value
                if (filters != null) {
                    val uploadTreatments = filters.uploadTreatments
                    with(binding) {
                        laserInscriptionEdit.reattachTextWatcher(inscriptionListener)
                        starLengthEdit.reattachTextWatcher(starListener)
                        tvTreatmentError.setText(R.string.treatment_is_required)

                        val diamond = formData
                        treatmentSelector.setSelection(
                            uploadTreatments,
                            diamond.treatments,
                            { it },
                            { treatment, isSelected ->
                                diamond.treatments = when {
                                    // Selecting a treatment replaces the whole list with it, so at
                                    // most one treatment is kept; deselecting removes it.
                                    isSelected -> listOf(treatment)
                                    else -> diamond.treatments.filter { it != treatment }
                                }
                                // The required-treatment error appears as soon as the selection
                                // becomes empty.
                                tvTreatmentError.setVisibleOrGone(diamond.treatments.isEmpty())
                                tvTreatmentError.setText(R.string.treatment_is_required)
                                dividerTreatment.refresh()
                            },
                        )
                        laserInscriptionEdit.setText(diamond.laserInscription ?: "")
                        // starLength is shown with two decimals; a null value gives an empty
                        // field.
                        starLengthEdit.setText(NumberHelper.getFormatTwoDecimal(diamond.starLength) ?: "")

                        // Until needsRefresh is set, the treatment error stays hidden on rebind
                        // even when no treatment is chosen.
                        if (needsRefresh) {
                            tvTreatmentError.setVisibleOrGone(diamond.treatments.isEmpty())
                            tvTreatmentError.setText(R.string.treatment_is_required)
                        } else {
                            tvTreatmentError.setVisibleOrGone(false)
                        }

                        dividerTreatment.refresh()
                    }
                }
                dirtyFlags = dirtyFlags and 0x40.inv()
            }
            isBound = true
        }
    }
}
