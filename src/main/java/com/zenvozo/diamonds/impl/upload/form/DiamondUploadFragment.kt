package com.zenvozo.diamonds.impl.upload.form

import android.app.DatePickerDialog
import android.view.View
import android.widget.DatePicker
import app.diamonds.binding.LabSectionBinding
import app.diamonds.binding.ReportUploadBinding
import ui.dpToPx
import ui.setEnabledAndAlpha
import app.util.DateUtils
import com.zenvozo.base.presentation.dialog.CancellableBottomDialogFragment
import com.zenvozo.base.presentation.dialog.FilterableMultiSelectDialogFragment
import com.zenvozo.core.utils.CollectionUtils2
import com.zenvozo.core.utils.FileUtils
import com.zenvozo.diamonds.api.data.models.DiamondFilters
import com.zenvozo.diamonds.api.data.models.DiamondItem
import com.zenvozo.diamonds.impl.R
import java.util.Calendar

class DiamondUploadFragment {

    object IdentityStringFunction : (String) -> String {
        override fun invoke(value: String): String {
            return value
        }
    }

    private inner class ShowDatePickerClick(
        private val binding: LabSectionBinding
    ) : (View) -> Unit {

        override fun invoke(view: View) {
            val today = Calendar.getInstance()
            DatePickerDialog(
                requireContext(),
                dateSetListener(today),
                today[Calendar.YEAR],
                today[Calendar.MONTH],
                today[Calendar.DAY_OF_MONTH]
            ).show()
        }

        /**
         * The same Calendar that supplied the dialog's initial date is updated with the picked
         * date, then formatted as month/day/year into the report date field.
         */
        private fun dateSetListener(calendar: Calendar): DatePickerDialog.OnDateSetListener {
            return DatePickerDialog.OnDateSetListener { _: DatePicker?, year, monthOfYear, dayOfMonth ->
                calendar[Calendar.YEAR] = year
                // monthOfYear from the picker is zero-based, matching Calendar.MONTH, so it is
                // stored without adjustment.
                calendar[Calendar.MONTH] = monthOfYear
                calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                binding.etReportDate.setText(
                    DateUtils.formatWithType(
                        DateUtils.DateFormatType.MONTH_DAY_YEAR_SLASHED, calendar.time
                    )
                )
            }
        }
    }

    private inner class LabelChangeHandler(
        private val labHolder: LabViewHolder,
        private val labBinding: LabSectionBinding
    ) : (Int, String, Boolean) -> Unit {

        override fun invoke(position: Int, label: String, isAdd: Boolean) {
            // A deselect (isAdd false) clears the lab rather than leaving the last label set.
            formData().lab.lab = if (isAdd) label else null
            // Certificate errors depend on the selected lab, so they are rechecked against the
            // current report number whenever the lab changes.
            labHolder.refreshCertificateErrors(
                labBinding.etReportNumber.text.toString()
            )
            // Both bits are set with "or", so flags already set by other handlers are kept.
            dirtyFlags = dirtyFlags or 0x10
            dirtyFlags = dirtyFlags or 0x1000
            // The post defers the refresh until after the current layout/binding pass, so the
            // adapter is not notified while the RecyclerView is computing a layout.
            binding.recyclerView.post {
                adapter?.notifyItemChanged(4)
            }
        }
    }

    private inner class KeyToSymbolsClick(
        private val filters: DiamondFilters
    ) : (View) -> Unit {

        override fun invoke(view: View) {
            val title = getString(R.string.add_key_to_symbols)
            val subtitle = getString(R.string.browse_key_to_symbols)
            val keyToSymbols = filters.keysToSymbols
            // A null selection is passed as an empty list, so the dialog opens with nothing
            // preselected.
            val selectedKeyToSymbols = formData().keyToSymbols ?: emptyList()
            FilterableMultiSelectDialogFragment.showWithRequestKey(
                title,
                subtitle,
                keyToSymbols,
                selectedKeyToSymbols,
                childFragmentManager,
                "select_key_to_symbols_request_key"
            )
        }
    }

    private inner class KeyToSymbolsConsumer(
        private val formData: DiamondItem
    ) : (Collection<String>) -> Unit {

        override fun invoke(keyToSymbols: Collection<String>) {
            // The collection is copied to a List, so later changes to the dialog's collection do
            // not alter the form.
            formData.keyToSymbols = keyToSymbols.toList()
        }
    }

    private inner class ResetFormClick : (View) -> Unit {
        override fun invoke(view: View) {
            navigateToNewDiamond()
        }
    }

    private inner class SubmitClick : (View) -> Unit {

        override fun invoke(view: View) {
            // When required fields are missing nothing is submitted; the form is reloaded to show
            // what is missing.
            if (hasRequiredFields()) {
                // requestIndex() picks the image source: 0 clears both image fields, 1 keeps only
                // the file, 2 copies the URL into imageFile so the link is submitted through the
                // file field.
                when (requestIndex()) {
                    0 -> {
                        formData().files.imageURL = null
                        formData().files.imageFile = null
                    }
                    1 -> {
                        formData().files.imageURL = null
                    }
                    2 -> {
                        formData().files.imageFile = formData().files.imageURL
                    }
                }

                // pendingCount mirrors the report radio choice: 0 none, 1 file, 2 link. The branch
                // clears whichever certificate fields the chosen option does not use, so stale
                // values from an earlier choice are not submitted.
                when (pendingCount) {
                    0 -> {

                        formData().files.certificateURL = null
                        formData().files.certificateImage = null
                    }
                    1 -> {
                        formData().files.certificateURL = null
                    }
                    2 -> {
                        formData().files.certificateImage = null
                    }
                }

                viewModel().submitUpload(formData())
                diamondId = "Success"

            } else {
                reloadForm()
                diamondId = "Required Fields"
            }
            diamondName = "Upload"
        }
    }

    private inner class GirdleConditionHandler : (Int, String, Boolean) -> Unit {

        override fun invoke(position: Int, condition: String, isAdd: Boolean) {
            // Each girdle and culet handler stores the value on select and null on deselect;
            // position is not used.
            formData().girdle.girdleCondition = if (isAdd) condition else null
        }
    }

    private inner class GirdleMinHandler() : (Int, String, Boolean) -> Unit {

        override fun invoke(position: Int, girdleMin: String, isAdd: Boolean) {
            formData().girdle.girdleMin = if (isAdd) girdleMin else null
        }
    }

    private inner class GirdleMaxHandler() : (Int, String, Boolean) -> Unit {

        override fun invoke(position: Int, girdleMax: String, isAdd: Boolean) {
            formData().girdle.girdleMax = if (isAdd) girdleMax else null
        }
    }

    private inner class CuletConditionHandler() : (Int, String, Boolean) -> Unit {

        override fun invoke(position: Int, condition: String, isAdd: Boolean) {
            formData().culet.condition = if (isAdd) condition else null
        }
    }

    private inner class CuletSizeHandler() : (Int, String, Boolean) -> Unit {

        override fun invoke(position: Int, size: String, isAdd: Boolean) {
            formData().culet.size = if (isAdd) size else null
        }
    }

    private inner class ReportOptionOneClick(
        private val binding: ReportUploadBinding
    ) : (View) -> Unit {

        override fun invoke(view: View) {
            binding.reportFileRadio.isChecked = true
            binding.reportLinkRadio.isChecked = false
            binding.noReportFileRadio.isChecked = false

            binding.ivAddReportFile.setEnabledAndAlpha(true)
            binding.reportLinkEdit.setEnabledState(false)
            // Choosing a report file enables only the file picker and disables the link field;
            // pendingCount 1 tells submit to drop the certificate URL.
            pendingCount = 1
        }
    }

    private inner class ReportOptionTwoClick(
        private val binding: ReportUploadBinding
    ) : (View) -> Unit {

        override fun invoke(view: View) {
            binding.reportLinkRadio.isChecked = true
            binding.reportFileRadio.isChecked = false
            binding.noReportFileRadio.isChecked = false

            binding.ivAddReportFile.setEnabledAndAlpha(false)
            binding.reportLinkEdit.setEnabledState(true)

            // pendingCount 2 makes submit drop the certificate image and keep the link.
            pendingCount = 2
        }
    }

    private inner class ReportOptionNoneClick(
        private val binding: ReportUploadBinding
    ) : (View) -> Unit {

        override fun invoke(view: View) {
            binding.noReportFileRadio.isChecked = true
            binding.reportFileRadio.isChecked = false
            binding.reportLinkRadio.isChecked = false

            binding.ivAddReportFile.setEnabledAndAlpha(false)
            binding.reportLinkEdit.setEnabledState(false)
            // pendingCount 0 makes submit clear both certificate fields.
            pendingCount = 0
        }
    }

    private inner class RemoveCertificateClick(
        private val binding: ReportUploadBinding,
        private val buttonHolder: ButtonHolder
    ) : (View) -> Unit {

        override fun invoke(view: View) {
            certificateFile = null
            binding.ivAddReportFile.setBackgroundResource(R.drawable.bg_white_border_link_water_rounded_4dp)
            binding.ivAddReportFile.setImageResource(R.drawable.ic_plus_large)
            binding.removeReportFileButton.visibility = View.GONE
            buttonHolder.resetReportFile()
            // The form's certificate image is cleared together with certificateFile, so a removed
            // file is not submitted.
            formData().files.certificateImage = null
            val context = requireContext()
            // The 24dp padding is converted to pixels for this device's density before being
            // applied.
            val padding = 24.dpToPx(context)
            binding.ivAddReportFile.setPadding(padding, padding, padding, padding)
        }
    }

    private inner class ImageSourceChooserClick() : (View) -> Unit {

        override fun invoke(view: View) {
            // 108 and 107 are the action ids of the camera and gallery entries
            val items = listOf(
                CancellableBottomDialogFragment.DialogItem(
                    getString(R.string.take_a_picture),
                    108,
                    drawableLeft = R.drawable.ic_photo_camera_blue
                ),
                CancellableBottomDialogFragment.DialogItem(
                    getString(R.string.upload_attachment_choose_file),
                    107,
                    drawableLeft = R.drawable.ic_gallery_blue
                )
            )
            val dialog = CancellableBottomDialogFragment.create(items, true)
            dialog.show(childFragmentManager, dialog.tag)
        }
    }

    private inner class RemoveFileClick(
        private val imageHolder: ImageHolder,
        private val statusItem: StatusItem
    ) : (View) -> Unit {

        override fun invoke(view: View) {
            // list indices are one behind the adapter positions
            viewModel().diamonds.value?.removeAt(imageHolder.bindingAdapterPosition - 1)
            sectionAdapter.notifyItemRemoved(imageHolder.bindingAdapterPosition)
            // imageFile is rebuilt from the remaining items as a ";"-joined list of file names, so
            // it stays in step with the list after each removal.
            formData().files.imageFile = CollectionUtils2.joinItems(
                ";", viewModel().diamonds.value?.map { it.file?.name }
            ).toString()
            // The local file is deleted only after the list and imageFile no longer reference it.
            statusItem.status.file?.let { FileUtils.deleteFile(it) }
            submitForm()
        }
    }
}
