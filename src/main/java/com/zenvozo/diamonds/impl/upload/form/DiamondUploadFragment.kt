/*
 * Builds a diamond upload form as one RecyclerView of twelve fixed rows, each row an inner holder
 * that reads and writes the shared mutable formData. The form is handed to DiamondUploadViewModel
 * when isFormValid passes. Bit n of dirtyFlags (1 shl n) belongs to the row at position n, and
 * 0x1000 asks for a clarity recheck. A change sets a bit and notifies that position, and the
 * holder rebinds only on its first bind or while its bit is set, then clears the bit. Picker
 * dialogs, bottom sheets, the camera and file choosers answer through fragment result keys and
 * activity result launchers, which update formData or the view model's image and report-file
 * state. A form loaded from a GIA item swaps the manual-entry rows for empty holders and shows the
 * GIA header, shape and treatment rows, and its reset restores a copy of the loaded item.
 */
package com.zenvozo.diamonds.impl.upload.form

import adapter.BaseViewHolder
import adapter.EmptyViewHolder
import adapter.SimpleListAdapter
import analytics.UploadGiaDiamondStatusEvent
import analytics.UploadGiaDiamondTapEvent
import analytics.UploadGiaDiamondViewEvent
import analytics.UploadOtherCertificateStatusEvent
import analytics.UploadOtherCertificateTapEvent
import analytics.UploadOtherCertificateViewEvent
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.DatePicker
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.account.CurrentUserInformation
import app.analytics4.Analytics
import app.diamonds.binding.AddFileBinding
import app.diamonds.binding.DiamondsTradeShowFilterBinding
import app.diamonds.binding.DiamondAttributesBinding
import app.diamonds.binding.DiamondGeneralInfoBinding
import app.diamonds.binding.DiamondImageBinding
import app.diamonds.binding.DiamondMeasurementsBinding
import app.diamonds.binding.DiamondUploadFragmentBinding
import app.diamonds.binding.GiaHeaderBinding
import app.diamonds.binding.ImagesSectionBinding
import app.diamonds.binding.LabSectionBinding
import app.diamonds.binding.LoupeVideoLinksBinding
import app.diamonds.binding.ReportShapeSectionBinding
import app.diamonds.binding.ReportUploadBinding
import app.diamonds.binding.TreatmentSectionBinding
import app.diamonds.binding.TreatmentSectionBinding2
import app.diamonds.format.DiamondFormatter
import app.diamonds.viewmodels.DiamondsViewModelFactory
import app.ui.DrawableTarget
import app.ui.EventObserver
import app.ui.appendRequiredAsterisk
import app.ui.applyFontSpan
import app.ui.createProgressDrawable
import app.ui.dpToPx
import app.ui.hideKeyboardOnScroll
import app.ui.loadFileImage
import app.ui.removeAsterisk
import app.ui.replaceTextWatcher
import app.ui.setAlphaByEnabled
import app.ui.setEnabledAndAlpha
import app.ui.setOnDebouncedClickListener
import app.ui.setVisibleOrGone
import app.ui.viewBinding
import app.util.DateUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zenvozo.base.presentation.dialog.CancellableBottomDialogFragment
import com.zenvozo.base.presentation.dialog.FilterableMultiSelectDialogFragment
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.base.presentation.widget.MultiSelectVerticalView
import com.zenvozo.base.presentation.widget.SingleSelectView
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.base.presentation.widget.TextToggleView
import com.zenvozo.core.utils.CollectionUtils2
import com.zenvozo.core.utils.FileUtils
import com.zenvozo.core.utils.FormatStrings.joinNonEmptyVarargs
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.core.utils.isAlphanumericPhrase
import com.zenvozo.core.utils.joinNonEmpty
import com.zenvozo.diamonds.api.data.models.DiamondFilters
import com.zenvozo.diamonds.api.data.models.DiamondItem
import com.zenvozo.diamonds.impl.R
import com.zenvozo.diamonds.impl.upload.UploadBeingProcessedDialogFragment
import com.zenvozo.diamonds.impl.upload.deprecated.DiamondUploadActivity
import java.io.File
import java.util.Calendar
import java.util.Locale
import logging.AppLogger
import org.koin.android.ext.android.inject
import ui.text2.CommaTextWatcher

/**
 * The edited item, the dirty bits and the radio choices live in fields of this fragment rather
 * than in the view model, and the rows are inner classes so they read and write those fields
 * directly.
 */
class DiamondUploadFragment : BaseViewModelFragment<DiamondUploadViewModel>() {

    /**
     * A (String) -> String that returns its argument unchanged, for places that need a to-string
     * mapping when the items already are strings.
     */
    object IdentityStringFunction : (String) -> String {
        override fun invoke(value: String): String {
            return value
        }
    }

    /**
     * Click handler that opens a date picker preset to today and writes the picked date into the
     * given lab row's etReportDate as MONTH_DAY_YEAR_SLASHED text.
     */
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
         * The Calendar passed in is the one the dialog opened on; the listener overwrites its
         * year, month and day with the pick before formatting it.
         */
        private fun dateSetListener(calendar: Calendar): DatePickerDialog.OnDateSetListener {
            // DatePicker reports the month zero-based, as Calendar.MONTH expects, so it is stored
            // without adjustment.
            return DatePickerDialog.OnDateSetListener { _: DatePicker?, year, monthOfYear, dayOfMonth ->
                calendar[Calendar.YEAR] = year
                calendar[Calendar.MONTH] = monthOfYear
                calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                binding.etReportDate.setText(
                    DateUtils.formatDateByType(
                        DateUtils.DateFormatType.MONTH_DAY_YEAR_SLASHED, calendar.time
                    )
                )
            }
        }
    }

    /**
     * Selection handler for the lab chooser: it stores the lab, or null on deselect, and rechecks
     * the certificate errors against the current report number. It also marks the basic-info row
     * (0x10) and the clarity recheck (0x1000) dirty, because the GIA plus SI3 clarity rule shown
     * in that row depends on the lab.
     */
    private inner class LabelChangeHandler(
        private val labHolder: LabViewHolder,
        private val labBinding: LabSectionBinding
    ) : (Int, String, Boolean) -> Unit {

        override fun invoke(position: Int, label: String, isAdd: Boolean) {
            formData.lab.lab = if (isAdd) label else null
            labHolder.updateCertificateErrors(
                labBinding.etReportNumber.text.toString()
            )
            dirtyFlags = dirtyFlags or 0x10
            dirtyFlags = dirtyFlags or 0x1000
            // Posting defers the notify until the current event is handled, so the RecyclerView is
            // not notified during a layout or scroll pass. Position 4 is the basic-info row, whose
            // bind sees 0x1000 and calls updateClarityError.
            binding.formValuesRecycler.post {
                adapter?.notifyItemChanged(4)
            }
        }
    }

    /**
     * Opens the filterable multi-select dialog with every key-to-symbol option from the loaded
     * filters and the current selection preselected. The dialog lives in childFragmentManager
     * under select_key_to_symbols_request_key, so its answer reaches onKeyToSymbolsSelected.
     */
    private inner class KeyToSymbolsClick(
        private val filters: DiamondFilters
    ) : (View) -> Unit {

        override fun invoke(view: View) {
            val title = getString(R.string.add_key_to_symbols)
            val subtitle = getString(R.string.browse_key_to_symbols)
            val keyToSymbols = filters.keysToSymbols
            // A null selection is passed as an empty list, so the dialog opens with nothing
            // preselected.
            val selectedKeyToSymbols = formData.keyToSymbols ?: emptyList()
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

    /**
     * Copies a chosen collection, as a List, into the DiamondItem it was built with. That instance
     * stops being formData once resetForm or state restore replaces the property.
     */
    private inner class KeyToSymbolsConsumer(
        private val formData: DiamondItem
    ) : (Collection<String>) -> Unit {

        override fun invoke(keyToSymbols: Collection<String>) {
            formData.keyToSymbols = keyToSymbols.toList()
        }
    }

    /**
     * Click handler that runs resetForm, which restores the initial item, clears the images and
     * rebinds every row.
     */
    private inner class ResetFormClick : (View) -> Unit {
        override fun invoke(view: View) {
            resetForm()
        }
    }

    /**
     * Submit handler. When isFormValid passes, it drops the image and report fields that the
     * chosen radio options exclude and hands formData to viewModel.submitUpload. Otherwise it
     * shows the required-fields dialog, whose OK turns on every error label.
     */
    private inner class SubmitClick : (View) -> Unit {

        override fun invoke(view: View) {
            if (isFormValid()) {
                // requestIndex picks the image source: 0 clears both image fields, 1 keeps only
                // the file, 2 copies the URL into imageFile so the link is submitted through the
                // file field.
                when (requestIndex) {
                    0 -> {
                        formData.files.imageURL = null
                        formData.files.imageFile = null
                    }
                    1 -> {
                        formData.files.imageURL = null
                    }
                    2 -> {
                        formData.files.imageFile = formData.files.imageURL
                    }
                }

                // pendingCount holds the report choice set by the report radios: 0 drops both
                // report fields, 1 keeps only certificateImage, and 2 keeps only certificateURL.
                // In link mode certificateWatcher has copied the link into both fields, so
                // clearing certificateImage here leaves just the link.
                when (pendingCount) {
                    0 -> {

                        formData.files.certificateURL = null
                        formData.files.certificateImage = null
                    }
                    1 -> {
                        formData.files.certificateURL = null
                    }
                    2 -> {
                        formData.files.certificateImage = null
                    }
                }

                // The outcome of the request comes back later through viewModel.uploadSuccess,
                // whose observer deletes the local image files and shows the processing dialog.
                viewModel.submitUpload(formData)
                // diamondId and diamondName hold plain outcome labels of the last tap; they are
                // separate from formData and are not submitted.
                diamondId = "Success"

            } else {
                showRequiredFieldsDialog()
                diamondId = "Required Fields"
            }
            diamondName = "Upload"
        }
    }

    /**
     * The handlers from here to CuletSizeHandler share one shape: a pick stores the item in the
     * matching formData field, a deselect stores null, and the position argument is ignored.
     */
    private inner class GirdleConditionHandler : (Int, String, Boolean) -> Unit {

        override fun invoke(position: Int, condition: String, isAdd: Boolean) {
            formData.girdle.girdleCondition = if (isAdd) condition else null
        }
    }

    private inner class GirdleMinHandler() : (Int, String, Boolean) -> Unit {

        override fun invoke(position: Int, girdleMin: String, isAdd: Boolean) {
            formData.girdle.girdleMin = if (isAdd) girdleMin else null
        }
    }

    private inner class GirdleMaxHandler() : (Int, String, Boolean) -> Unit {

        override fun invoke(position: Int, girdleMax: String, isAdd: Boolean) {
            formData.girdle.girdleMax = if (isAdd) girdleMax else null
        }
    }

    private inner class CuletConditionHandler() : (Int, String, Boolean) -> Unit {

        override fun invoke(position: Int, condition: String, isAdd: Boolean) {
            formData.culet.condition = if (isAdd) condition else null
        }
    }

    private inner class CuletSizeHandler() : (Int, String, Boolean) -> Unit {

        override fun invoke(position: Int, size: String, isAdd: Boolean) {
            formData.culet.size = if (isAdd) size else null
        }
    }

    /**
     * Puts the report section into uploaded-file mode by hand. Exactly one radio ends up checked,
     * the file button is enabled and the link field disabled. pendingCount becomes 1, so submit
     * keeps certificateImage and drops certificateURL.
     */
    private inner class ReportOptionOneClick(
        private val binding: ReportUploadBinding
    ) : (View) -> Unit {

        override fun invoke(view: View) {
            binding.reportFileRadio.isChecked = true
            binding.reportLinkRadio.isChecked = false
            binding.noReportFileRadio.isChecked = false

            binding.addReportFileButton.setEnabledAndAlpha(true)
            binding.reportLinkEdit.setEnabledState(false)
            pendingCount = 1
        }
    }

    /**
     * Link-mode counterpart: only reportLinkRadio is checked, the link field is enabled, the file
     * button is disabled, and pendingCount becomes 2 so submit keeps certificateURL.
     */
    private inner class ReportOptionTwoClick(
        private val binding: ReportUploadBinding
    ) : (View) -> Unit {

        override fun invoke(view: View) {
            binding.reportLinkRadio.isChecked = true
            binding.reportFileRadio.isChecked = false
            binding.noReportFileRadio.isChecked = false

            binding.addReportFileButton.setEnabledAndAlpha(false)
            binding.reportLinkEdit.setEnabledState(true)

            pendingCount = 2
        }
    }

    /**
     * No-report mode: both inputs are disabled and pendingCount becomes 0, so submit clears both
     * report fields whatever they hold.
     */
    private inner class ReportOptionNoneClick(
        private val binding: ReportUploadBinding
    ) : (View) -> Unit {

        override fun invoke(view: View) {
            binding.noReportFileRadio.isChecked = true
            binding.reportFileRadio.isChecked = false
            binding.reportLinkRadio.isChecked = false

            binding.addReportFileButton.setEnabledAndAlpha(false)
            binding.reportLinkEdit.setEnabledState(false)
            pendingCount = 0
        }
    }

    /**
     * Returns the report button to its empty state after a file is removed. fileName is cleared,
     * the plus icon and bordered background return, the remove button hides, and the chooser click
     * is restored through the ButtonHolder. certificateImage is nulled so submit cannot send the
     * removed name.
     */
    private inner class RemoveCertificateClick(
        private val binding: ReportUploadBinding,
        private val buttonHolder: ButtonHolder
    ) : (View) -> Unit {

        override fun invoke(view: View) {
            fileName = null
            binding.addReportFileButton.setBackgroundResource(R.drawable.bg_white_border_link_water_rounded_4dp)
            binding.addReportFileButton.setImageResource(R.drawable.ic_plus_large)
            binding.removeUploadedReportButton.visibility = View.GONE
            buttonHolder.setAddReportClick()
            formData.files.certificateImage = null
            val context = requireContext()
            // The 24dp padding is put back because ButtonHolder.bind sets the padding to zero
            // while a thumbnail is shown.
            val padding = 24.dpToPx(context)
            binding.addReportFileButton.setPadding(padding, padding, padding, padding)
        }
    }

    /**
     * Shows the bottom sheet for the report file. Its picks come back as request codes on
     * BOTTOM_DIALOG_REQUEST_KEY, and both of them end in viewModel.uploadFile rather than in the
     * diamond image list.
     */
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
            // Shown in childFragmentManager, where registerFragmentResultListeners listens for
            // BOTTOM_DIALOG_REQUEST_KEY; a sheet shown in another manager would never reach
            // onRequestCode.
            dialog.show(childFragmentManager, dialog.tag)
        }
    }

    /**
     * Removes one image from the form. It deletes the view-model list entry, notifies the strip
     * adapter, rewrites imageFile from the remaining names joined with ";", deletes the file on
     * disk and rebuilds the strip through syncImageFiles.
     */
    private inner class RemoveFileClick(
        private val imageHolder: ImageHolder,
        private val statusItem: StatusItem
    ) : (View) -> Unit {

        override fun invoke(view: View) {
            // list indices are one behind the adapter positions
            viewModel.diamonds.value?.removeAt(imageHolder.bindingAdapterPosition - 1)
            // bindingAdapterPosition still reports the old position here, because the adapter has
            // not yet been told about the removal.
            headerAdapter.notifyItemRemoved(imageHolder.bindingAdapterPosition)
            formData.files.imageFile = CollectionUtils2.joinItems(
                ";", viewModel.diamonds.value?.map { it.file?.name }
            ).toString()
            statusItem.status.file?.let { FileUtils.deleteFile(it) }
            syncImageFiles()
        }
    }


    /**
     * Inflated by the viewBinding delegate. Its formValuesRecycler hosts the twelve section rows,
     * and rootContainer is used to post refreshes.
     */
    private val binding by viewBinding(DiamondUploadFragmentBinding::inflate)

    private val analytics: Analytics by inject()
    private val currentUserInfo: CurrentUserInformation by inject()

    /**
     * Adapter for the horizontal image strip in the ChoiceHolder row. StatusItem entries become
     * ImageHolders (view type 300) and the PlaceholderItem becomes the add tile (301). It is
     * created with the fragment, so it outlives a recreated view.
     */
    private val headerAdapter = SimpleListAdapter(ArrayList<ListItem>(), ::createItemHolder, ::viewTypeOf)

    /**
     * Adapter of the twelve form rows. It is null until viewModel.ready first emits, so every
     * notify goes through a safe call and is skipped before then.
     */
    private var adapter: SimpleListAdapter<Unit>? = null

    /**
     * The one mutable item that every row reads on bind and every watcher and listener writes.
     * createViewModel, state restore and resetForm reassign it, so code must read it through this
     * property instead of keeping a copy across binds.
     */
    var formData = DiamondItem()
    /**
     * Copy of the GIA-loaded item. resetForm clones it again to return to the loaded values, and
     * the isSubmitted checks look at its shade and seller origin.
     */
    private var originalDiamond: DiamondItem? = null

    /**
     * Stays false until the user edits a tracked field or confirms the required-fields dialog.
     * While it is false, the holders hide their error labels on rebind, so a fresh form shows no
     * errors.
     */
    private var editMode = false
    /**
     * Selects between the GIA rows and the manual-entry rows in the adapter factory, decides which
     * analytics event classes are used, and decides what resetForm restores.
     */
    private var isLoadedFromGia = false
    private var isSubmitted = false

    private var flags = 0
    private var columnCount = 0
    private var dirtyFlags = 0

    /**
     * Result key supplied by the caller through newInstance; the OK action of the processing
     * dialog answers on it.
     */
    private var requestKey: String? = null

    /**
     * The file the camera writes into. createCameraIntent creates it before launch, and the
     * launcher callbacks read it when the camera returns.
     */
    private var captureFile: File? = null
    /**
     * The pending camera launch, stored before the permission check. It runs from whichever path
     * finds the permission granted: checkSelfPermission, the permission launcher or
     * onRequestPermissionsResult.
     */
    private var onCameraPermissionGranted: (() -> Unit)? = null
    /**
     * Name of the uploaded report file as reported by viewModel.fileName. ButtonHolder shows a
     * thumbnail or an icon while it is set and the plus button when it is null.
     */
    private var fileName: String? = null

    // image source: 0 none, 1 picked images, 2 image link; report: 0 none, 1 file, 2 link
    private var requestIndex = 1
    private var pendingCount = 1

    private var diamondId: String? = null
    private var diamondName: String? = null

    /**
     * Camera result for diamond images, request code 110. On RESULT_OK the captured file is passed
     * with its own Uri and name to FileUtils.copyStreamToFile and then added to the view model's
     * image list; captureFile is cleared only on this path.
     */
    private val captureImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                captureFile?.let { file ->
                    FileUtils.copyStreamToFile(requireContext(), Uri.fromFile(file), file.name)
                    viewModel.addDiamondImage(file)
                    captureFile = null
                }
            }
        }

    /**
     * Gallery result for diamond images, request code 109. The picked content Uri is copied into
     * the cache and that file is added as an image. A cancelled pick carries no data, and a copy
     * that returns null adds nothing.
     */
    private val filePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.data?.let { uri ->
                FileUtils.copyUriToCache(requireContext(), uri)?.let { file ->
                    viewModel.addDiamondImage(file)
                }
            }
        }

    /**
     * Report file picked from the image-or-PDF chooser, request code 107. The Uri is copied to the
     * cache and passed to viewModel.uploadFile, whose progress and file name come back through
     * uploadingFile and fileName.
     */
    private val attachmentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.data?.let { uri ->
            FileUtils.copyUriToCache(requireContext(), uri)?.let { file ->
                viewModel.uploadFile(file)
            }
        }
    }

    /**
     * Camera result for the report file, request code 108. On RESULT_OK the file prepared by
     * createCameraIntent is uploaded as the report, and captureFile is left set.
     */
    private val takePhotoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            captureFile?.let { file -> viewModel.uploadFile(file) }
        }
    }

    /**
     * On grant it runs the pending camera launch. On denial it asks again through
     * ActivityCompat.requestPermissions with request code 120, whose answer arrives in
     * onRequestPermissionsResult.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                onCameraPermissionGranted?.invoke()
            } else {
                ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.CAMERA), 120)
            }
        }

    /**
     * Holder factory for headerAdapter. The unchecked cast lets the StatusItem and PlaceholderItem
     * holders serve one list of ListItem, so viewTypeOf must route each item to the holder that
     * can bind it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun createItemHolder(group: ViewGroup, viewType: Int): BaseViewHolder<ListItem> = if (viewType == 300) {
        ImageHolder(layoutInflater, group)
    } else {
        AddFileHolder(layoutInflater, group)
    } as BaseViewHolder<ListItem>

    /**
     * StatusItem maps to 300, and every other ListItem, such as PlaceholderItem, maps to 301.
     */
    private fun viewTypeOf(item: ListItem): Int = when (item) {
        is StatusItem -> 300
        else -> 301
    }

    /**
     * Notifies position 3, the ActionHolder row. Bit 0x8 is not set here, so an ActionHolder that
     * is already bound keeps its current views.
     */
    private fun updateKeys() {
        adapter?.notifyItemChanged(3)
    }

    /**
     * Country picker result: the chosen name arrives under selected_item_extra and may be null,
     * and scheduleRefresh rebinds the ActionHolder so etCountry shows it.
     */
    private fun onCountrySelected(s: String, bundle: Bundle) {
        formData.location.country = bundle.getString("selected_item_extra")
        scheduleRefresh()
    }

    /**
     * State picker result, same path; the ActionHolder rebind writes it into etState.
     */
    private fun onStateSelected(s: String, bundle: Bundle) {
        formData.location.state = bundle.getString("selected_item_extra")
        scheduleRefresh()
    }

    /**
     * Rough source country result, same path; it appears in etRoughSourceCountry after the
     * ActionHolder rebind.
     */
    private fun onSellerOriginSelected(s: String, bundle: Bundle) {
        formData.sellerOrigin = bundle.getString("selected_item_extra")
        scheduleRefresh()
    }

    /**
     * Key-to-symbols dialog result: the list under selected_items_extra replaces
     * formData.keyToSymbols, and bit 0x80 with position 7 rebinds the lab row that displays it.
     */
    private fun onKeyToSymbolsSelected(s: String, bundle: Bundle) {
        formData.keyToSymbols = bundle.getStringArrayList("selected_items_extra")
        dirtyFlags = dirtyFlags or 0x80
        adapter?.run { notifyItemChanged(7) }
    }

    /**
     * Open inclusions result, where a missing list becomes empty. Bit 0x100 with position 8 makes
     * AdditionalItemViewHolder rebind and redraw all three inclusion lists.
     */
    private fun onListOpenTitlesSelected(s: String, bundle: Bundle) {
        formData.inclusions.listOpenTitle = bundle.getStringArrayList("selected_items_extra") ?: emptyList()
        dirtyFlags = dirtyFlags or 0x100
        adapter?.run { notifyItemChanged(8) }
    }

    /**
     * White inclusions result, following the same path as the open inclusions.
     */
    private fun onWhiteTitlesSelected(s: String, bundle: Bundle) {
        formData.inclusions.whiteTitle = bundle.getStringArrayList("selected_items_extra") ?: emptyList()
        dirtyFlags = dirtyFlags or 0x100
        adapter?.run { notifyItemChanged(8) }
    }

    /**
     * Black inclusions result, following the same path as the open inclusions.
     */
    private fun onBlackTitlesSelected(s: String, bundle: Bundle) {
        formData.inclusions.listBlackTitle = bundle.getStringArrayList("selected_items_extra") ?: emptyList()
        dirtyFlags = dirtyFlags or 0x100
        adapter?.run { notifyItemChanged(8) }
    }

    /**
     * Stores the chosen country and schedules the ActionHolder rebind, the same steps as
     * onCountrySelected.
     */
    private fun onCountryChosen(s: String, bundle: Bundle) {
        formData.location.country = bundle.getString("selected_item_extra")
        scheduleRefresh()
    }

    /**
     * Answer from the processing dialog shown after a successful upload. The int under
     * result_bundle_key is used as an index into ResultAction.values(), so an index outside that
     * array throws.
     */
    private fun onProcessingResult(s: String, bundle: Bundle) {
        when (UploadBeingProcessedDialogFragment.Companion.ResultAction.values()[bundle.getInt("result_bundle_key")]) {
            UploadBeingProcessedDialogFragment.Companion.ResultAction.NAVIGATE_BACK -> {
                activity?.onBackPressed()
            }
            UploadBeingProcessedDialogFragment.Companion.ResultAction.NEW_DIAMOND -> {
                // NEW_DIAMOND closes a GIA-loaded form and resets a manual one for another entry.
                if (isLoadedFromGia) activity?.onBackPressed() else resetForm()
            }
            UploadBeingProcessedDialogFragment.Companion.ResultAction.OK -> {
                // OK answers the caller on requestKey with navigate_to_upload_history_bundle_key
                // set before going back; without a key only the back navigation happens.
                requestKey?.let {
                    parentFragmentManager.setFragmentResult(
                        it,
                        Bundle().apply {
                            putBoolean("navigate_to_upload_history_bundle_key", true)
                        }
                    )
                }
                activity?.onBackPressed()
            }
            else -> Unit
        }
    }

    /**
     * Dispatches the bottom-sheet choice. 107 and 108 come from the report sheet and feed the
     * report upload, while 109 and 110 come from AddFileHolder and add diamond images. A missing
     * code reads as -1 and does nothing.
     */
    private fun onRequestCode(s: String, data: Bundle) {
        val requestCode = data.getInt("request_code_extra_key", -1)
        if (requestCode == -1) return
        when (requestCode) {
            107 -> {
                try {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    // The generic type combined with EXTRA_MIME_TYPES asks for images or PDFs in a
                    // single picker.
                    intent.type = "*/*"
                    intent.putExtra(
                        Intent.EXTRA_MIME_TYPES,
                        arrayOf("image/*", "application/pdf")
                    )
                    attachmentLauncher.launch(Intent.createChooser(intent, getString(R.string.upload_attachment_choose_file)))
                } catch (e: ActivityNotFoundException) {
                    AppLogger.d(e)
                }
            }
            108 -> {
                // The launch is deferred into onCameraPermissionGranted and started by
                // checkCameraPermission. When no camera app exists or the file cannot be created,
                // createCameraIntent returns null and nothing happens.
                createCameraIntent()?.let { intent ->
                    onCameraPermissionGranted = { takePhotoLauncher.launch(intent) }
                    checkCameraPermission()
                }
            }
            109 -> {
                filePickerLauncher.launch(createPickImageIntent())
            }
            110 -> {
                createCameraIntent()?.let { intent ->
                    onCameraPermissionGranted = { captureImageLauncher.launch(intent) }
                    checkCameraPermission()
                }
            }
        }
    }

    /**
     * OK button of the required-fields dialog. It scrolls to the top, turns on editMode and marks
     * all twelve row bits (0xfff), so every row rebinds and shows the errors for the missing
     * fields.
     */
    private fun onResetConfirmed(dialog: DialogInterface, which: Int) {
        binding.formValuesRecycler.scrollToPosition(0)
        editMode = true
        dirtyFlags = 0xfff
        adapter?.notifyDataSetChanged()
    }

    /**
     * Hides the history action of the hosting activity; the cast throws ClassCastException if the
     * host is any other activity.
     */
    private fun resetActivityState() {
        (requireActivity() as DiamondUploadActivity).setHistoryVisible(false)
    }

    // True for color grades O through Z.
    private fun isLowColorGrade(color: String?): Boolean = when (color) {
        "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" -> true
        else -> false
    }

    /**
     * True when isFancyColor is false or null, so an item that never set the flag counts as white.
     */
    private fun isNotFancyColor(): Boolean = formData.fancyColor.isFancyColor != true

    /**
     * Base type for the entries of headerAdapter; it carries no data and lets StatusItem and
     * PlaceholderItem share one list.
     */
    open class ListItem

    /**
     * Wraps one view-model image; ImageHolder reads its PhotoItem subclass to choose between the
     * in-progress look and the finished look.
     */
    class StatusItem(val status: Companion.PhotoItem) : ListItem()

    /**
     * Every PlaceholderItem equals every other, so the contains(PlaceholderItem()) check in
     * ChoiceHolder finds the one already inserted and no second add tile appears.
     */
    class PlaceholderItem : ListItem() {
        override fun equals(other: Any?): Boolean {
            return other is PlaceholderItem
        }
    }


    /**
     * Checks formData in a fixed order and returns false at the first broken rule; it changes
     * neither the form nor its labels, which the holders' own validators handle. The price rules
     * apply only to white stones under 4 ct, while the discount bands and the lab rules apply to
     * every stone.
     */
    fun isFormValid(): Boolean {
        // Initial requirements:
        // Shape
        // Size (0.01 - 200)
        // Color or Fancy Color
        // Treatment

        if (formData.shape == null) {
            return false
        }

        val size = formData.size
        // Example: a size of 0.005 or 250 fails here, and so does an empty size.
        if (size == null || size !in 0.01f..200f) {
            return false
        }

        // Either a white colour or a first fancy colour is enough. An empty string counts as
        // missing, which matters because the colour toggle and Color1SelectionHandler write ""
        // rather than null.
        if (formData.color.isNullOrEmpty() && formData.fancyColor.color1.isNullOrEmpty()) {
            return false
        }

        if (formData.treatments.isEmpty()) {
            return false
        }

        // sizeOver4 is true only for a white stone (color set and isFancyColor not true) whose
        // size is below 4, and it gates every per-carat price rule below. Example: 1.2 ct with
        // color G gives true, while 5 ct, or any fancy stone, gives false.
        val hasNonFancyColor = formData.color != null && isNotFancyColor()
        val sizeOver4 = hasNonFancyColor && formData.size != null && formData.size!! < 4

        // A price value counts only when its mode matches: pricePerCarat with askingPrice "CT" and
        // listDiscount with "Rap%". The same holds for the cash pair, so a value left behind in
        // the other mode is ignored.
        val pricePerCarat = if (formData.price.pricePerCarat != null && formData.price.askingPrice == "CT") formData.price.pricePerCarat else null
        val priceDiscount = if (formData.price.listDiscount != null && formData.price.askingPrice == "Rap%") formData.price.listDiscount else null

        val cashPricePerCarat = if (formData.price.cashPricePerCarat != null && formData.price.cashPrice == "CT") formData.price.cashPricePerCarat else null
        val cashPriceDiscount = if (formData.price.cashListDiscount != null && formData.price.cashPrice == "Rap%") formData.price.cashListDiscount else null

        // A small white stone needs at least one of the four effective prices: asking or cash, per
        // carat or discount.
        if (sizeOver4 && !(pricePerCarat != null || priceDiscount != null || cashPricePerCarat != null || cashPriceDiscount != null)) {
            return false
        }

        // Example: a 1 ct G stone priced at 20 per carat fails because the bound is inclusive; 21
        // passes this rule.
        val invalidPriceRange =
            pricePerCarat != null && pricePerCarat <= 20
                || cashPricePerCarat != null && cashPricePerCarat <= 20
        if (sizeOver4 && invalidPriceRange) {
            return false
        }

        // Price IN range by range
        if (sizeOver4 && (pricePerCarat != null && !viewModel.isWithinPriceRange(formData.shape, formData.size, formData.color, formData.clarity, pricePerCarat) && !isLowColorGrade(formData.color)
            || cashPricePerCarat != null && !viewModel.isWithinPriceRange(formData.shape, formData.size, formData.color, formData.clarity, cashPricePerCarat) && !isLowColorGrade(formData.color))) {
            return false
        }

        // Colour grades O through Z may not carry a Rap% discount in either price, whatever the
        // size.
        if (isLowColorGrade(formData.color) && (cashPriceDiscount != null || priceDiscount != null)) {
            return false
        }

        // Discount bands by size: from 0.29 through 10 the discount must lie in -90..300, below
        // 0.29 it must lie in -90..100, and above 10 no band applies. Example: size 0.2 with
        // listDiscount 150 fails, while size 1 with 150 passes.
        if (formData.size != null && formData.size!! in 0.29f.toDouble()..10.0) {
            if (priceDiscount != null && priceDiscount !in -90f..300f || cashPriceDiscount != null && cashPriceDiscount !in -90f..300f) {
                return false
            }
        }

        // A size of exactly 0.29 is not below the Float 0.29f, which is slightly smaller, so that
        // size is judged by the upper band above.
        if (formData.size != null && formData.size!! < 0.29f) {
            if (priceDiscount != null && priceDiscount !in -90f..100f || cashPriceDiscount != null && cashPriceDiscount !in -90f..100f) {
                return false
            }
        }

        // The lab and the report number must come together, and "None" counts as no lab. Example:
        // lab GIA with an empty number fails, and so does a number with lab None.
        val hasLab = formData.lab.lab != null && formData.lab.lab != "None"
        val hasCert = !formData.certificateNumber.isNullOrEmpty()
        if ((hasLab && !hasCert) || (hasCert && !hasLab)) {
            return false
        }

        // GIA reports cannot carry clarity SI3; the same rule drives the clarity message in
        // BasicInfoViewHolder.updateClarityError.
        val giaSi3Clarity =
            formData.lab.lab == "GIA" && formData.clarity == "SI3"
        if (giaSi3Clarity) {
            return false
        }

        // White stones need a clarity, while fancy stones may leave it empty.
        if (hasNonFancyColor && formData.clarity.isNullOrEmpty()) {
            return false
        }

        // An empty number passes this rule, but a given number must have 5 to 20 characters.
        // Example: "1234" fails and "12345" passes.
        if (!(formData.certificateNumber.isNullOrEmpty() || formData.certificateNumber!!.length in 5..20)) {
            return false
        }

        // From here on, percentages above 100 and angles above 90 fail. crownHeight must lie in
        // 0..100, so it is the only one that also rejects negatives, and null fields are skipped.
        if (formData.depthPercent != null && formData.depthPercent!! > 100) {
            return false
        }

        if (formData.tablePercent != null && formData.tablePercent!! > 100) {
            return false
        }

        if (formData.crown.crownHeight != null && formData.crown.crownHeight!! !in 0f..100f) {
            return false
        }

        if (formData.crown.crownAngle != null && formData.crown.crownAngle!! > 90) {
            return false
        }

        if (formData.pavilion.pavilionDepth != null && formData.pavilion.pavilionDepth!! > 100) {
            return false
        }

        if (formData.pavilion.pavilionAngle != null && formData.pavilion.pavilionAngle!! > 90) {
            return false
        }

        if (formData.girdle.girdlePercent != null && formData.girdle.girdlePercent!! > 100) {
            return false
        }

        // A parcel needs a count of at least 1. The parcel field watcher sets parcelCount from
        // NumberUtils.parseInteger, so an empty field leaves it null.
        if (formData.isParcel && formData.parcelCount == null) {
            return false
        }

        if (formData.isParcel && formData.parcelCount != null && formData.parcelCount!! < 1) {
            return false
        }

        // Guaranteed Availability is matched exactly here, while ActionHolder.updateLocationError
        // compares in lower case. Any one of country, state or city satisfies the location rule.
        val guaranteedAvailability = formData.availability == "Guaranteed Availability"
        val hasLocation = formData.location.country != null || formData.location.state != null || formData.location.city != null
        if (guaranteedAvailability && !hasLocation) {
            return false
        }

        return true
    }

    /**
     * Full rebind of every row from the top, used after formData is replaced so that no row keeps
     * views from the previous item.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshList() {
        binding.formValuesRecycler.scrollToPosition(0)
        // Marks every tracked section dirty before the full rebind, so every row redraws with the
        // current formData.
        dirtyFlags = 0xFFF
        adapter?.notifyDataSetChanged()
    }

    /**
     * Rebinds only the ActionHolder row (bit 0x8, position 3), posted on rootContainer so the
     * notify runs after the current listener returns. The basic-info listeners call it so that
     * price titles and price errors follow size and colour changes.
     */
    fun scheduleRefresh() {
        dirtyFlags = dirtyFlags or 0x8
        binding.rootContainer.post {
            adapter?.notifyItemChanged(3)
        }
    }

    /**
     * Starts the form over. A GIA-loaded form gets a fresh copy of originalDiamond, so later edits
     * leave that copy untouched, and any other form gets an empty item.
     */
    fun resetForm() {
        formData = if (isLoadedFromGia) DiamondItem(originalDiamond) else DiamondItem()
        fileName = null

        // The image list is emptied in place and syncImageFiles rebuilds the strip and imageFile
        // from it; this method deletes no files on disk.
        viewModel.diamonds.value?.clear()
        syncImageFiles()

        flags = 0
        columnCount = 0
        editMode = false

        refreshList()

        // Sent as a tap event through postUploadEvent, so the GIA or other-certificate class
        // follows isLoadedFromGia.
        postUploadEvent("Reset")
    }

    /**
     * Chooser over the gallery image picker, launched for request code 109.
     */
    fun createPickImageIntent(): Intent {
        return Intent.createChooser(
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
            getString(R.string.choose_photo)
        )
    }

    /**
     * Reports a tap event, using the GIA class or the other-certificate class according to
     * isLoadedFromGia.
     */
    fun postUploadEvent(action: String) {
        if (isLoadedFromGia) {
            analytics.reportEvent(UploadGiaDiamondTapEvent(currentUserInfo, action))
        } else {
            analytics.reportEvent(UploadOtherCertificateTapEvent(currentUserInfo, action))
        }
    }

    /**
     * Reports a status event with the same GIA or other-certificate choice.
     */
    fun postFileEvent(action: String) {
        if (isLoadedFromGia) {
            analytics.reportEvent(UploadGiaDiamondStatusEvent(currentUserInfo, action))
        } else {
            analytics.reportEvent(UploadOtherCertificateStatusEvent(currentUserInfo, action))
        }
    }

    private fun hideActionButton() {
        (requireActivity() as DiamondUploadActivity).setHistoryVisible(false)
    }

    /**
     * Sets the toolbar title from the report number: certificate 12345678 gives "GIA 12345678",
     * and no number gives the default upload title.
     */
    fun updateActivityTitle() {
        (requireActivity() as DiamondUploadActivity).setToolbarTitle(
            formData.certificateNumber?.let { "GIA $it"} ?: getString(R.string.upload_diamond)
        )
    }

    /**
     * Wires every picker and sheet result to its handler, scoped to viewLifecycleOwner so the
     * listeners go away with the view. Dialogs shown from this fragment answer on
     * childFragmentManager, while the processing dialog is shown in parentFragmentManager, so its
     * key is registered there.
     */
    fun registerFragmentResultListeners() {
        childFragmentManager.setFragmentResultListener(
            "BOTTOM_DIALOG_REQUEST_KEY",
            viewLifecycleOwner,
            ::onRequestCode
        )

        childFragmentManager.setFragmentResultListener(
            "select_country_request_key",
            viewLifecycleOwner,
            ::onCountrySelected
        )

        childFragmentManager.setFragmentResultListener(
            "select_state_request_key",
            viewLifecycleOwner,
            ::onStateSelected
        )

        childFragmentManager.setFragmentResultListener(
            "select_rough_source_country_request_key",
            viewLifecycleOwner,
            ::onSellerOriginSelected
        )

        childFragmentManager.setFragmentResultListener(
            "select_key_to_symbols_request_key",
            viewLifecycleOwner,
            ::onKeyToSymbolsSelected
        )

        childFragmentManager.setFragmentResultListener(
            "select_open_inclusions_request_key",
            viewLifecycleOwner,
            ::onListOpenTitlesSelected
        )

        childFragmentManager.setFragmentResultListener(
            "select_white_inclusions_request_key",
            viewLifecycleOwner,
            ::onWhiteTitlesSelected
        )

        childFragmentManager.setFragmentResultListener(
            "select_black_inclusions_request_key",
            viewLifecycleOwner,
            ::onBlackTitlesSelected
        )

        // FragmentManager keeps one listener per request key and a later call replaces the earlier
        // one, so select_country_request_key ends up handled by onCountryChosen.
        childFragmentManager.setFragmentResultListener(
            "select_country_request_key",
            viewLifecycleOwner,
            ::onCountryChosen
        )

        parentFragmentManager.setFragmentResultListener(
            "upload_being_processed_request_key",
            viewLifecycleOwner,
            ::onProcessingResult
        )
    }

    /**
     * Shown when submit fails validation; its OK runs onResetConfirmed, which switches error
     * display on and rebinds every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun showRequiredFieldsDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.please_fill_in_all_required_fields))
            .setPositiveButton(android.R.string.ok, ::onResetConfirmed)
            .show()
    }

    /**
     * Builds the capture intent and, as a side effect, assigns captureFile. Both camera launchers
     * read that field on return, so a second call before the result replaces the file the first
     * capture was going to use.
     */
    @SuppressLint("QueryPermissionsNeeded")
    fun createCameraIntent(): Intent? {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (cameraIntent.resolveActivity(requireActivity().packageManager) != null) {
            // Create a capture file to hold the image
            captureFile = FileUtils.createImageFile(requireActivity())
            // Continue only if the File was successfully created
            captureFile?.also { file ->
                val url = FileProvider.getUriForFile(
                    requireActivity(),
                    "${requireActivity().packageName}.provider",
                    file
                )
                // The Uri comes from FileProvider under the authority packageName + ".provider",
                // which must match a provider declared by the app, or getUriForFile throws
                // IllegalArgumentException. The camera app writes the photo to that Uri.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, url)
                return cameraIntent
            }
        }
        return null
    }

    /**
     * Pushes the view-model images into the strip and into formData.files.imageFile, joined with
     * ";". It then marks bit 0x200 and notifies position 9, so ChoiceHolder rebinds and inserts
     * the PlaceholderItem again into the list that setItems just replaced with StatusItems.
     */
    fun syncImageFiles() {
        viewModel.diamonds.value?.run {
            headerAdapter.setItems(map(::StatusItem))
        }
        formData.files.imageFile =
            CollectionUtils2.joinItems(
                ";",
                viewModel.diamonds.value
                    ?.map { it.file?.name }
            ).toString()
        dirtyFlags = dirtyFlags or 0x200
        adapter?.notifyItemChanged(9)
    }

    /**
     * Returns the view-binding root and, as side effects, sets the toolbar title and hides the
     * history action; both steps cast the host to DiamondUploadActivity.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root.also {
            updateActivityTitle()
            hideActionButton()
        }
    }

    /**
     * Answer to the fallback request with code 120 made by cameraPermissionLauncher. A grant runs
     * the pending camera launch, and an empty result, as from a cancelled request, does nothing.
     */
    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            120 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onCameraPermissionGranted?.invoke()
                }
            }
        }
    }

    /**
     * Saves what the form needs to rebuild: the report file name, the image file names, the
     * current and original items, the GIA flag, the result key, flags and columnCount.
     * onViewCreated reads back the same keys.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("u_r_f_n_s", fileName)
        // Only the names are kept. onViewCreated turns each name back into a file with
        // FileUtils.getAttachmentFile and re-adds it as CapturedFileSource, so restored images
        // show as finished.
        outState.putStringArray(
            "u_i_f_n_s",
            viewModel.diamonds.value?.map { it.file?.name }?.toTypedArray() ?: emptyArray()
        )
        outState.putSerializable("u_r_s_e", formData)
        outState.putSerializable("g_u_r_s_e", originalDiamond)
        outState.putBoolean("IS_LOADED_FROM_GIA", isLoadedFromGia)
        outState.putString("request_key_bundle_key", requestKey)

        outState.putInt("s_m_r_s_e", flags)
        outState.putInt("s_m_i_s_e", columnCount)

        super.onSaveInstanceState(outState)
    }




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored state overrides the values createViewModel read from arguments, so a form
        // rebuilt after process death keeps the user's edits instead of the initial formData.
        if (savedInstanceState != null) {
            (savedInstanceState.getSerializable("u_r_s_e") as? DiamondItem)?.let { formData = it }
            (savedInstanceState.getSerializable("g_u_r_s_e") as? DiamondItem)?.let { originalDiamond = it }
            isLoadedFromGia = savedInstanceState.getBoolean("IS_LOADED_FROM_GIA")
            requestKey = savedInstanceState.getString("request_key_bundle_key")
            flags = savedInstanceState.getInt("s_m_r_s_e")
            columnCount = savedInstanceState.getInt("s_m_i_s_e")
            fileName = savedInstanceState.getString("u_r_f_n_s")
            savedInstanceState.getStringArray("u_i_f_n_s")?.forEach {
                viewModel.diamonds.value?.add(Companion.PhotoItem.CapturedFileSource(FileUtils.getAttachmentFile(requireContext(), it)))
            }
        }

        // The view event fires on every view creation, including after a restore.
        analytics.reportEvent(
            if (isLoadedFromGia) UploadGiaDiamondViewEvent(currentUserInfo)
            else UploadOtherCertificateViewEvent(currentUserInfo)
        )



        // Both loading and fileName changes refresh only position 10, the action row, after
        // setting 0x400 in dirtyFlags; for a GIA-loaded form that position is an empty holder, so the
        // rebind has no visible effect there.
        viewModel.uploadingFile.observe(viewLifecycleOwner) { _ ->
            // Set the 0x400 flag and rebind the action row
            dirtyFlags = dirtyFlags or 0x400
            adapter?.notifyItemChanged(10)
        }

        viewModel.fileName.observe(viewLifecycleOwner) { fileName ->
            this.fileName = fileName

            dirtyFlags = dirtyFlags or 0x400

            adapter?.notifyItemChanged(10)
        }

        // Runs once before the observer is added, so the strip and imageFile reflect a restored
        // list straight away.
        syncImageFiles()

        viewModel.diamonds.observe(viewLifecycleOwner) { images ->
            syncImageFiles()
        }

        // Rows are built only once the filter data is ready, and each emission of ready builds a
        // new adapter and attaches it.
        viewModel.ready.observe(viewLifecycleOwner) {
            adapter = SimpleListAdapter<Unit>(
                arrayListOf(Unit, Unit, Unit, Unit, Unit, Unit, Unit, Unit, Unit, Unit, Unit, Unit),
                { group, viewType ->
                    // One row per form section; GIA-loaded forms swap manual-entry rows for empty ones
                    when (viewType) {
                        0 -> if (isLoadedFromGia) GiaHeaderViewHolder(layoutInflater, group)
                        else EmptyViewHolder(layoutInflater, group)
                        1 -> {
                            val hasOptionalRapShapes = !formData.giaShape?.optionalRapShapes.isNullOrEmpty()
                            if (isLoadedFromGia && hasOptionalRapShapes) GiaShapeViewHolder(layoutInflater, group)
                            else EmptyViewHolder(layoutInflater, group)
                        }
                        2 -> if (isLoadedFromGia) GiaTreatmentViewHolder(layoutInflater, group)
                        else EmptyViewHolder(layoutInflater, group)
                        // Rows 3, 8, 9 and 11 exist in both modes, while the others depend on
                        // isLoadedFromGia. Because a row's view type equals its position, its
                        // dirty bit is 1 shl that position.
                        3 -> ActionHolder(layoutInflater, group)
                        4 -> if (!isLoadedFromGia) BasicInfoViewHolder(layoutInflater, group)
                        else EmptyViewHolder(layoutInflater, group)
                        5 -> if (!isLoadedFromGia) MeasurementsHolder(layoutInflater, group)
                        else EmptyViewHolder(layoutInflater, group)
                        6 -> if (!isLoadedFromGia) TreatmentHolder(layoutInflater, group)
                        else EmptyViewHolder(layoutInflater, group)
                        7 -> if (!isLoadedFromGia) LabViewHolder(layoutInflater, group)
                        else EmptyViewHolder(layoutInflater, group)
                        8 -> AdditionalItemViewHolder(layoutInflater, group)
                        9 -> ChoiceHolder(layoutInflater, group)
                        10 -> if (!isLoadedFromGia) ButtonHolder(layoutInflater, group)
                        else EmptyViewHolder(layoutInflater, group)
                        11 -> AttachmentHolder(layoutInflater, group)
                        else -> EmptyViewHolder(layoutInflater, group)
                    }
                }
            ) { position, _ -> position }

            // With itemAnimator set to null, notifyItemChanged rebinds a row in place without the
            // default change animation.
            binding.formValuesRecycler.apply {
                itemAnimator = null
                setHasFixedSize(true)
                adapter = this@DiamondUploadFragment.adapter
            }
        }



        // Registered here because the listeners are scoped to viewLifecycleOwner, which exists
        // only once the view has been created.
        registerFragmentResultListeners()

        // Runs once per success event: the local copies of the image files are deleted, then the
        // processing dialog is shown in parentFragmentManager, and its answer reaches
        // onProcessingResult.
        viewModel.uploadSuccess.observe(viewLifecycleOwner, EventObserver {
            viewModel.diamonds.value
                ?.forEach { it.file?.name?.let { FileUtils.getAttachmentFile(requireContext(), it) }?.let(FileUtils::deleteFile) }
            UploadBeingProcessedDialogFragment.show(parentFragmentManager)
        })

        binding.formValuesRecycler.hideKeyboardOnScroll(requireActivity())
    }

    /**
     * Runs the pending launch at once when CAMERA is already granted; otherwise it asks through
     * cameraPermissionLauncher, whose callback runs the launch on grant.
     */
    private fun checkCameraPermission() {
        when {
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED ->
                onCameraPermissionGranted?.invoke()
            else -> {
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }

    /**
     * Reads the launch arguments into formData, isLoadedFromGia and requestKey before creating the
     * view model. A missing DIAMOND_REQUEST gives an empty item and a manual form.
     */
    override fun createViewModel(savedInstanceState: Bundle?): DiamondUploadViewModel {
        formData = arguments
            ?.getSerializable("DIAMOND_REQUEST") as? DiamondItem
            ?: DiamondItem()

        isLoadedFromGia = arguments?.getBoolean("IS_LOADED_FROM_GIA") == true

        if (isLoadedFromGia) {
            // A copy of the GIA-loaded formData is kept apart from the editable one, so later edits
            // to formData do not alter originalDiamond.
            originalDiamond = DiamondItem(formData)
        }
        requestKey = arguments?.getString("request_key_bundle_key")

        return DiamondsViewModelFactory.createUploadFormViewModel(this, requireContext())
    }

    /**
     * The add tile at the start of the image strip. Its sheet offers 110 for the camera and 109
     * for the gallery, which onRequestCode turns into new diamond images.
     */
    inner class AddFileHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<PlaceholderItem>(layoutInflater, parent, R.layout.item_add_file) {

        private val binding = AddFileBinding.bind(itemView)

        override fun bind(item: PlaceholderItem) {
            binding.addFileButton.setOnClickListener {
                // Ignore taps while the form list is disabled
                if (!(binding.root.parent as RecyclerView).isEnabled) {
                    return@setOnClickListener
                }
                // The parent is the image strip, which ChoiceHolder disables unless the
                // picked-images option is chosen, so the check above blocks adding images in link
                // or no-image mode.
                val dialog = CancellableBottomDialogFragment.create(
                    arrayListOf(
                        CancellableBottomDialogFragment.DialogItem(
                            getString(R.string.take_a_photo),
                            110,
                            drawableLeft = R.drawable.ic_photo_camera_blue
                        ),
                        CancellableBottomDialogFragment.DialogItem(
                            getString(R.string.choose_a_picture),
                            109,
                            drawableLeft = R.drawable.ic_gallery_blue
                        )
                    ),
                    true
                )
                dialog.show(childFragmentManager, dialog.tag)
            }
        }
    }



    /**
     * Row 8: shade, milky, eye clean, inclusions, matched pair, the allowRapLinkFeed switch, trade
     * show, brand, member comment, parcel and tracrId. It rebinds on first bind and while bit
     * 0x100 is set, which the inclusion dialog results set.
     */
    inner class AdditionalItemViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<Unit>(layoutInflater, parent, R.layout.item_diamond_upload_additional) {

        private val binding = DiamondsTradeShowFilterBinding.bind(itemView)
        private var isBound: Boolean = false

        override fun bind(item: Unit) {
            // Bind on the first pass, and again whenever the attachment info was marked dirty
            if (!isBound || (dirtyFlags and DIRTY_ATTACHMENT_INFO) == DIRTY_ATTACHMENT_INFO) {
                val values = viewModel.values.value
                if (values != null) {
                    with(binding) {
                        switchNoBgm.setOnCheckedChangeListener(onMatchedPairListener)

                        viewShadeSelect.setItems(values.shades)
                        viewShadeSelect.onSelectUnSelectListener = shadeSelectListener

                        viewMilkySelect.setItems(values.milkies)
                        viewMilkySelect.onSelectUnSelectListener = milkySelectListener

                        viewEyeCleanSelect.setItems(values.eyeCleans)
                        // Eye clean stores the item, or null on deselect, like the trade show and
                        // brand selects below.
                        viewEyeCleanSelect.onSelectUnSelectListener = { _, item, isSelected ->
                            formData.eyeClean = if (isSelected) item else null
                        }

                        // Each inclusion field builds a new click listener with the filter values
                        // captured at this bind.
                        viewOpenInclusionsSelect.setOnDebouncedClickListener { OpenInclusionsClickListener(this@DiamondUploadFragment, values).openInclusionsDialog(it) }

                        viewWhiteInclusionsSelect.setOnDebouncedClickListener { WhiteInclusionsClickListener(this@DiamondUploadFragment, values).openWhiteInclusionsDialog(it) }
                        viewBlackInclusionsSelect.setOnDebouncedClickListener { BlackInclusionsClickListener(this@DiamondUploadFragment, values).openBlackInclusionsDialog(it) }

                        // Turning matched pair off forces separable back to true and empties the
                        // stock number, whose watcher then stores "" in matchingVendorStockNumber,
                        // so a single stone keeps no pair details.
                        switchMatchedPair.setOnCheckedChangeListener { _, isChecked ->
                            etMatchedPairStockNumber.setEnabledState(isChecked)
                            switchIsPairSeparable.setEnabledAndAlpha(isChecked)
                            formData.isMatchedPair = isChecked
                            if (!isChecked) {
                                switchIsPairSeparable.isChecked = true
                                etMatchedPairStockNumber.setText("")
                                formData.isMatchedPairSeparable = true
                            }
                        }
                        switchIsPairSeparable.setOnCheckedChangeListener { _, isChecked ->
                            formData.isMatchedPairSeparable = isChecked
                        }
                        etMatchedPairStockNumber.reattachTextWatcher(onMatchingStockNumberChanged)

                        // The switch is stored as 1 or 0, and the bind below reads it back as
                        // allowRapLinkFeed == 1.
                        switchDownload.setOnCheckedChangeListener { _, isChecked ->
                            formData.allowRapLinkFeed = if (isChecked) 1 else 0
                        }

                        // The trade show select offers only the current show name, when one
                        // exists; otherwise it is emptied and hidden, and the no-trade-shows text
                        // appears instead.
                        val showInfo = viewModel.tradeShow.value
                        val showName = showInfo?.showName != null
                        if (showName) {
                            viewTradeShowSelect.setItems(mutableListOf(showInfo?.showName.orEmpty()))
                            viewTradeShowSelect.onSelectUnSelectListener = { _, item, isSelected ->
                                formData.tradeShow = if (isSelected) item else null
                            }
                        } else {
                            viewTradeShowSelect.setItems(mutableListOf())
                        }
                        viewTradeShowSelect.setVisibleOrGone(showName)
                        tvThereIsNoAvailableTradeShows.setVisibleOrGone(!showName)

                        viewModel.values.value?.let {
                            viewBrandSelect.setItems(it.brands)
                            viewBrandSelect.onSelectUnSelectListener = { _, item, isSelected ->
                                formData.brand = if (isSelected) item else null
                            }
                        }

                        etSupplierComment.reattachTextWatcher(onMemberCommentChanged)

                        // Turning parcel off empties the count field, and the watcher then nulls
                        // parcelCount while isParcel is still true.
                        switchParcel.setOnCheckedChangeListener { _, isChecked ->
                            etNumberOfDiamonds.setEnabledState(isChecked)
                            if (!isChecked) {
                                etNumberOfDiamonds.setText("")
                            }
                            tvNumberOfDiamondsHint.setEnabledAndAlpha(isChecked)
                            formData.isParcel = isChecked
                            // This check runs after isParcel has been updated, so it replaces the
                            // required message left by the watcher's check with the result for the
                            // new state.
                            validateParcelCount()
                        }
                        etNumberOfDiamonds.reattachTextWatcher(onParcelCountChanged)

                        with(etTracrIdNumber) {
                            reattachTextWatcher(onTracrIdChanged)
                            applyLengthFilter()
                        }

                        with(formData) {
                            switchNoBgm.isChecked =
                                viewShadeSelect.selectedItem == "None" && viewMilkySelect.selectedItem == "None"
                            viewShadeSelect.selectedItem = shade
                            if (isSubmitted) {
                                switchNoBgm.setEnabledAndAlpha(
                                    originalDiamond?.shade.isNullOrEmpty()
                                )
                                viewShadeSelect.setEnabledAndAlpha(
                                    originalDiamond?.shade.isNullOrEmpty()
                                )
                            }
                            viewMilkySelect.selectedItem = milky
                            viewEyeCleanSelect.selectedItem = eyeClean
                            // Each inclusion list is shown as stored, and edits in the view write
                            // the new selection straight back to formData.inclusions.
                            with(inclusions) {
                                viewOpenInclusionsSelect.setItemsInternal(
                                    listOpenTitle,
                                    MultiSelectVerticalView.toStringFunction
                                ) { selected -> listOpenTitle = selected.toList() }
                                viewWhiteInclusionsSelect.setItemsInternal(
                                    whiteTitle,
                                    MultiSelectVerticalView.toStringFunction
                                ) { selected -> whiteTitle = selected.toList() }
                                viewBlackInclusionsSelect.setItemsInternal(
                                    listBlackTitle,
                                    MultiSelectVerticalView.toStringFunction
                                ) { selected -> listBlackTitle = selected.toList() }
                            }
                            switchMatchedPair.isChecked = isMatchedPair
                            // setText also runs the watchers attached above, so these values are
                            // written back to the same formData fields.
                            etMatchedPairStockNumber.setText(matchingVendorStockNumber.orEmpty())
                            switchIsPairSeparable.isChecked = isMatchedPairSeparable
                            etMatchedPairStockNumber.setEnabledState(isMatchedPair)
                            switchIsPairSeparable.setEnabledAndAlpha(isMatchedPair)
                            switchDownload.isChecked = allowRapLinkFeed == 1
                            viewTradeShowSelect.selectedItem = tradeShow
                            viewBrandSelect.selectedItem = brand
                            etSupplierComment.setText(formData.memberComment.orEmpty())
                            switchParcel.isChecked = isParcel
                            etNumberOfDiamonds.setText(
                                NumberUtils.formatInteger(parcelCount).orEmpty()
                            )
                            etNumberOfDiamonds.setEnabledState(isParcel)
                            tvNumberOfDiamondsHint.setEnabledAndAlpha(isParcel)
                        }
                        Unit
                    }
                }
                // The bit is cleared even when the filter values were missing, so a skipped bind
                // is not retried until the bit is set again.
                dirtyFlags = dirtyFlags and DIRTY_ATTACHMENT_INFO.inv()
            }
            isBound = true
        }

        /**
         * Sets the parcel count error. It says required when parcel is on and the count is null,
         * and greater-than-zero for any count below 1. Example: parcel on with "0" shows
         * must-be-greater-than-zero, while parcel off with an empty field hides the error.
         */
        private fun validateParcelCount() = with(binding) {
            when {
                formData.isParcel && formData.parcelCount == null -> {
                    tvNumberOfDiamondsError.setVisibleOrGone(true)
                    tvNumberOfDiamondsError.text = getString(R.string.count_is_required)
                }
                formData.parcelCount != null && formData.parcelCount!! < 1 -> {
                    tvNumberOfDiamondsError.setVisibleOrGone(true)
                    tvNumberOfDiamondsError.text = getString(R.string.must_be_greater_than_zero)
                }
                else -> tvNumberOfDiamondsError.setVisibleOrGone(false)
            }
        }

        private fun onParcelCountChanged(text: String) {
            formData.parcelCount = NumberUtils.parseInteger(text)
            validateParcelCount()
        }

        private fun onMatchingStockNumberChanged(text: String) {
            formData.matchingVendorStockNumber = text
        }

        private fun onMemberCommentChanged(text: String) {
            formData.memberComment = text
        }

        private fun onTracrIdChanged(text: String) {
            formData.tracrId = text
        }

        /**
         * Held as fields so that every rebind passes the same watcher instance to
         * reattachTextWatcher.
         */
        private val onParcelCountChanged = TextChangedWatcher(::onParcelCountChanged)
        private val onMemberCommentChanged = TextChangedWatcher(::onMemberCommentChanged)
        private val onTracrIdChanged = TextChangedWatcher(::onTracrIdChanged)
        private val onMatchingStockNumberChanged = TextChangedWatcher(::onMatchingStockNumberChanged)

        /**
         * Attached to switchNoBgm. Each select's listener is detached while its item is set in
         * code, so the programmatic selection does not run shadeSelectListener or
         * milkySelectListener, which would write back to the switch.
         */
        private val onMatchedPairListener = CompoundButton
            .OnCheckedChangeListener { _, isChecked ->
                // checked: shade and milky are set to "None"
                // unchecked: shade and milky are cleared
                if (isChecked) {
                    binding.viewShadeSelect.onSelectUnSelectListener = null
                    binding.viewShadeSelect.selectedItem = "None"
                    formData.shade = "None"
                    binding.viewShadeSelect.onSelectUnSelectListener = shadeSelectListener
                    binding.viewMilkySelect.onSelectUnSelectListener = null
                    binding.viewMilkySelect.selectedItem = "None"
                    formData.milky = "None"
                    binding.viewMilkySelect.onSelectUnSelectListener = milkySelectListener
                } else {
                    binding.viewShadeSelect.onSelectUnSelectListener = null
                    binding.viewShadeSelect.selectedItem = null
                    formData.shade = null
                    binding.viewShadeSelect.onSelectUnSelectListener = shadeSelectListener
                    binding.viewMilkySelect.onSelectUnSelectListener = null
                    binding.viewMilkySelect.selectedItem = null
                    formData.milky = null
                    binding.viewMilkySelect.onSelectUnSelectListener = milkySelectListener
                }
            }

        /**
         * Stores the shade and keeps the switch in step: it is checked only when shade and milky
         * are both "None". The switch listener is detached around the change, so syncing the
         * switch cannot overwrite shade or milky. Example: shade None with milky Light leaves it
         * unchecked.
         */
        private val shadeSelectListener: (Int, String, Boolean) -> Unit = { _, item, isSelected ->
            formData.shade = if (isSelected) item else null
            binding.switchNoBgm.setOnCheckedChangeListener(null)
            binding.switchNoBgm.isChecked = formData.shade == "None" && formData.milky == "None"
            binding.switchNoBgm.setOnCheckedChangeListener(onMatchedPairListener)
        }

        /**
         * Milky counterpart of shadeSelectListener, with the same switch sync.
         */
        private val milkySelectListener: (Int, String, Boolean) -> Unit = { _, item, isSelected ->
            formData.milky = if (isSelected) item else null
            binding.switchNoBgm.setOnCheckedChangeListener(null)
            binding.switchNoBgm.isChecked = formData.shade == "None" && formData.milky == "None"
            binding.switchNoBgm.setOnCheckedChangeListener(onMatchedPairListener)
        }
    }


    /**
     * Row 4 for manual forms: shape, size, white or fancy colour, clarity, cut, polish, symmetry
     * and fluorescence. It rebinds on first bind or while bit 0x10 is set, and its selection
     * listeners write formData and mostly call scheduleRefresh so that the price row follows.
     */
    private inner class BasicInfoViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ) : BaseViewHolder<Unit>(layoutInflater, parent, R.layout.item_diamond_upload_basic_info) {

        private var bound = false
        private val binding = DiamondAttributesBinding.bind(itemView)

        /**
         * Parses the size on each change, shows its error and turns editMode on. scheduleRefresh
         * then rebinds the price row, whose required asterisks depend on the stone being white and
         * under 4 ct.
         */
        private val sizeInput = TextChangedWatcher {
            formData.size = NumberUtils.parseDouble(it)
            updateSizeError()
            editMode = true
            scheduleRefresh()
        }

        override fun bind(item: Unit) {
            // Rebind on first bind or when the form flag (0x10) is set
            if (!bound || (dirtyFlags and 0x10) == 0x10) {
                val colorLabels: DiamondFilters? = viewModel.values.value
                colorLabels?.let { labels ->
                    binding.shapeSelect.apply {
                        setShapes(labels.shapes)
                        scrollToPosition(labels.shapes.indexOf(formData.shape))
                        selectedItem = formData.shape
                        onSelectUnSelectListener = (
                            ShapeListener(binding)
                        )
                    }

                    binding.sizeInput.apply {
                        addTextWatcher(sizeInput)

                        // Losing focus shows the size error again, so a field left empty reports
                        // required even without another edit.
                        setOnFocusChangeListener { _, hasFocus ->
                            if (!hasFocus)
                                updateSizeError()
                        }
                    }

                    binding.whiteColorSelect.apply {
                        setItems(labels.colors)

                        scrollToPosition(labels.colors.indexOf(formData.color))

                        onSelectUnSelectListener = (ColorListener(binding))
                    }

                    binding.fancyColorIntensitySelect.apply {
                        setItems(labels.fancyColorsIntensities)

                        scrollToPosition(
                            labels.fancyColorsIntensities.indexOf(formData.fancyColor.intensity)
                        )

                        onSelectUnSelectListener = (
                            FancyColorIntensityListener()
                        )
                    }

                    binding.fancyColorOvertoneSelect.setItems(labels.fancyColorsOvertones)

                    // Scroll to the first selected overtone, if any
                    binding.fancyColorOvertoneSelect.scrollToPosition(
                        labels.fancyColorsOvertones.indexOf(
                            if (!formData.fancyColor.overtones.isNullOrEmpty()) {
                                formData.fancyColor.overtones?.first()
                            } else {
                                ""
                            }
                        )
                    )

                    binding.fancyColorOvertoneSelect.onSelectUnSelectListener = (
                        OvertoneSelectionHandler()
                    )

                    binding.fancyColor1Select.apply {
                        setItems(labels.fancyColors)

                        scrollToPosition(labels.fancyColors.indexOf(formData.fancyColor.color1))

                        onSelectUnSelectListener = (
                            Color1SelectionHandler(binding)
                        )
                    }

                    binding.fancyColor2Select.apply {
                        setItems(labels.fancyColors)

                        scrollToPosition(labels.fancyColors.indexOf(formData.fancyColor.color2))

                        onSelectUnSelectListener = (
                            Color2SelectionHandler()
                        )
                    }

                    binding.claritySelect.apply {
                        setItems(labels.clarities)

                        scrollToPosition(labels.clarities.indexOf(formData.clarity))

                        onSelectUnSelectListener = (
                            ClaritySelectionHandler(this@BasicInfoViewHolder)
                        )
                    }

                    binding.cutSelect.apply {
                        setItems(labels.cuts)

                        onSelectUnSelectListener = (
                            CutSelectionHandler()
                        )
                    }

                    binding.polishSelect.apply {
                        setItems(labels.polishes)

                        onSelectUnSelectListener = (
                            PolishListener()
                        )
                    }

                    binding.symmetrySelect.apply {
                        setItems(labels.symmetries)

                        onSelectUnSelectListener = (
                            SymmetryListener()
                        )
                    }

                    binding.fluorescenceIntensitySelect.apply {
                        setItems(labels.fluorescenceIntensities)

                        onSelectUnSelectListener = (
                            FluorescenceIntensityListener()
                        )
                    }

                    binding.fluorescenceColorsSelect.apply {
                        setItems(labels.fluorescenceColors)

                        onSelectUnSelectListener = (
                            FluorescenceColorListener()
                        )
                    }

                    binding.shapeTitleText.apply {
                        appendRequiredAsterisk()
                    }

                    binding.sizeTitleText.apply {
                        // The part after the word from R.string.size gets the regular font: the
                        // span runs from that word's length to the end of the full title.
                        text = getString(R.string.size_ct_in_brackets).let {
                            context.applyFontSpan(
                                it,
                                getString(R.string.size).length,
                                it.length,
                                R.font.montserrat_regular
                            )
                        }

                        appendRequiredAsterisk()
                    }

                    binding.colorTitleText.apply {
                        appendRequiredAsterisk()
                    }

                    binding.clarityTitleText.apply {
                        appendRequiredAsterisk()
                    }

                    val diamond = formData

                    // A null size, or an empty formatted result, shows as an empty field.
                    val sizeText = with(NumberUtils.formatUpToTwoDecimals(diamond.size)) {
                        (if (this.isNullOrEmpty()) "" else this)
                    }

                    // The text is written only when it differs, because setText would run
                    // sizeInput again and reset the caret while the user is typing.
                    if (binding.sizeInput.text.toString() != sizeText) {
                        binding.sizeInput.setText(sizeText)
                    }

                    // The last bind's listener is detached while the toggle shows the form's
                    // colour type (setSelectedItem reports even an unchanged item, and the
                    // listener clears the clarity); it is set again below.
                    binding.colorTypeToggle.onSelectItemChangedListener = null

                    // The toggle shows the fancy side only when isFancyColor is true. A null flag
                    // with a white colour shows the white side, and with neither set every colour
                    // select is cleared.
                    if (diamond.fancyColor.isFancyColor == true) {
                        binding.colorTypeToggle.setSelectedItem(TextToggleView.ToggleItem.RIGHT)

                        binding.fancyColorIntensitySelect.selectedItem = diamond.fancyColor.intensity
                        binding.fancyColorOvertoneSelect.setSelectedItems(diamond.fancyColor.overtones)
                        binding.fancyColor1Select.selectedItem = diamond.fancyColor.color1
                        binding.fancyColor2Select.selectedItem = diamond.fancyColor.color2
                    } else {
                        if (diamond.color != null) {
                            binding.colorTypeToggle.setSelectedItem(TextToggleView.ToggleItem.LEFT)
                            binding.whiteColorSelect.selectedItem = diamond.color
                        } else {
                            binding.colorTypeToggle.setSelectedItem(TextToggleView.ToggleItem.LEFT)
                            binding.whiteColorSelect.selectedItem = null
                            binding.fancyColorIntensitySelect.selectedItem = null
                            binding.fancyColorOvertoneSelect.setSelectedItems(null)
                            binding.fancyColor1Select.selectedItem = null
                            binding.fancyColor2Select.selectedItem = null
                        }
                    }

                    binding.claritySelect.selectedItem = diamond.clarity

                    // Error labels are computed only in editMode; otherwise all four are hidden so
                    // an untouched form shows no errors.
                    if (editMode) {
                        updateSizeError()

                        binding.shapeErrorText.setVisibleOrGone(diamond.shape.isNullOrEmpty())

                        updateClarityError()

                        binding.colorErrorText.setVisibleOrGone(
                            (diamond.color.isNullOrEmpty() && diamond.fancyColor.color1.isNullOrEmpty()).let {
                                it
                            })
                    } else {
                        binding.sizeErrorText.setVisibleOrGone(false)
                        binding.shapeErrorText.setVisibleOrGone(false)
                        binding.clarityErrorText.setVisibleOrGone(false)
                        binding.colorErrorText.setVisibleOrGone(false)
                    }

                    binding.colorTypeToggle.onSelectItemChangedListener = (
                        ColorToggleListener(
                            binding,
                            this@BasicInfoViewHolder
                        )
                    )

                    // The second fancy colour can be picked only once a first one exists, and
                    // Color1SelectionHandler toggles the same state on later picks.
                    binding.fancyColor2Select.setEnabledAndAlpha(formData.fancyColor.color1 != null)

                    binding.cutSelect.selectedItem = diamond.cut

                    binding.polishSelect.selectedItem = diamond.polish

                    binding.symmetrySelect.selectedItem = diamond.symmetry

                    val fluorescence = diamond.fluorescence

                    binding.fluorescenceIntensitySelect.selectedItem = fluorescence.intensity

                    binding.fluorescenceColorsSelect.selectedItem = fluorescence.color

                    // Re-validate clarity once when flag 0x1000 is set, then clear it
                    if ((dirtyFlags and 0x1000) == 0x1000) {
                        updateClarityError()
                        dirtyFlags = dirtyFlags and 0x1000.inv()
                    }
                }

                dirtyFlags = dirtyFlags and 0x10.inv()
            }
            bound = true
        }

        /**
         * The GIA plus SI3 message takes precedence over the required message. Example: lab GIA
         * with clarity SI3 shows the GIA message even for a fancy stone.
         */
        fun updateClarityError() = binding.run {
            val isGiaAndSi3 =
                formData.lab.lab == "GIA" && formData.clarity == "SI3"
            if (isGiaAndSi3) {
                clarityErrorText.text =
                    getString(R.string.diamond_with_gia_cannot_have_clarity_of_si3)
                clarityErrorText.setVisibleOrGone(true)
                return@run
            }

            // Clarity is reported as required only in white mode; in fancy mode the error is
            // always hidden unless the GIA rule applies.
            if (isNotFancyColor()) {
                clarityErrorText.text = getString(R.string.clarity_is_required)
                clarityErrorText.setVisibleOrGone(formData.clarity.isNullOrEmpty())
            } else {
                clarityErrorText.setVisibleOrGone(false)
            }
        }

        /**
         * Example: an empty size shows size-is-required, 250 or 0.005 shows the range message, and
         * 1.5 hides the label. The bounds match isFormValid.
         */
        fun updateSizeError() = formData.size.let { size ->
            if (size == null) {
                binding.sizeErrorText.text = getString(R.string.size_is_required)
                binding.sizeErrorText.setVisibleOrGone(true)
            } else {
                if (size !in 0.01f.toDouble()..200.0) {
                    binding.sizeErrorText.text =
                        getString(R.string.must_be_between_0_dot_01_and_200)
                    binding.sizeErrorText.setVisibleOrGone(true)
                } else {
                    binding.sizeErrorText.setVisibleOrGone(false)
                }
            }
        }
    }

    /**
     * Shape pick: it stores the shape, turns editMode on, hides the shape error at once and
     * schedules the price row refresh. Deselecting leaves the stored shape in place.
     */
    private inner class ShapeListener(
        private val binding: DiamondAttributesBinding
    ) : SingleSelectView.SelectUnSelectListener {
        override fun onItemSelected(item: String) {
            formData.shape = item
            editMode = true
            scheduleRefresh()
            binding.shapeErrorText.visibility = View.GONE
        }

        override fun onDataLoaded(items: List<String>) {
        }

        override fun onItemUnselected(item: String) {
        }
    }

    /**
     * White colour pick, handled like the shape; deselecting leaves formData.color unchanged.
     */
    private inner class ColorListener(
        private val binding: DiamondAttributesBinding
    ) : SingleSelectView.SelectUnSelectListener {
        override fun onItemSelected(item: String) {
            formData.color = item
            editMode = true
            scheduleRefresh()
            binding.colorErrorText.visibility = View.GONE
        }

        override fun onDataLoaded(items: List<String>) {
        }

        override fun onItemUnselected(item: String) {
        }
    }

    /**
     * The intensity is written by copying the fancyColor value with the new intensity, and a
     * deselect keeps the old one.
     */
    private inner class FancyColorIntensityListener : SingleSelectView.SelectUnSelectListener {
        override fun onItemSelected(item: String) {
            formData.fancyColor = formData.fancyColor.copy(
                intensity = item
            )
        }

        override fun onDataLoaded(items: List<String>) {

        }

        override fun onItemUnselected(item: String) {
        }
    }

    /**
     * Overtones form a list: a pick appends the item, a deselect removes every equal entry, and
     * each change refreshes the price row.
     */
    private inner class OvertoneSelectionHandler : SingleSelectView.SelectUnSelectListener {
        override fun onItemSelected(item: String) {
            val overtones = formData.fancyColor.overtones ?: emptyList()

            formData.fancyColor = formData.fancyColor.copy(
                overtones = overtones + item
            )

            scheduleRefresh()
        }

        override fun onDataLoaded(items: List<String>) {
        }

        override fun onItemUnselected(item: String) {
            formData.fancyColor = formData.fancyColor.copy(
                overtones = formData.fancyColor.overtones?.filterNot { it == item }
            )

            scheduleRefresh()
        }
    }

    /**
     * First fancy colour. Picking one enables the second colour select and hides the colour error,
     * while deselecting empties color1, color2, intensity and overtones together.
     */
    private inner class Color1SelectionHandler(
        private val binding: DiamondAttributesBinding
    ) : SingleSelectView.SelectUnSelectListener {
        override fun onItemSelected(item: String) {
            formData.fancyColor = formData.fancyColor.copy(
                color1 = item
            )

            scheduleRefresh()

            if (formData.fancyColor.color1.isNullOrEmpty()) {
                binding.fancyColor2Select.setEnabledAndAlpha(false)
            } else {
                binding.fancyColor2Select.setEnabledAndAlpha(true)
            }

            binding.colorErrorText.visibility = View.GONE
        }

        override fun onDataLoaded(items: List<String>) {
        }

        override fun onItemUnselected(item: String) {
            formData.fancyColor = formData.fancyColor.copy(
                color1 = "",
                color2 = "",
                intensity = "",
                overtones = emptyList()
            )

            scheduleRefresh()
        }
    }

    /**
     * Second fancy colour; a deselect keeps the previous value.
     */
    private inner class Color2SelectionHandler : SingleSelectView.SelectUnSelectListener {
        override fun onItemSelected(item: String) {
            formData.fancyColor = formData.fancyColor.copy(
                color2 = item
            )

            scheduleRefresh()
        }

        override fun onDataLoaded(items: List<String>) {
        }

        override fun onItemUnselected(item: String) {
        }
    }

    /**
     * Stores the clarity, turns editMode on and rechecks the clarity error through the row that
     * owns the label.
     */
    private inner class ClaritySelectionHandler(
        private val viewHolder: BasicInfoViewHolder
    ) : SingleSelectView.SelectUnSelectListener {
        override fun onItemSelected(item: String) {
            formData.clarity = item

            editMode = true

            scheduleRefresh()

            viewHolder.updateClarityError()
        }

        override fun onDataLoaded(items: List<String>) {
        }

        override fun onItemUnselected(item: String) {
        }
    }

    /**
     * Cut, polish and symmetry picks store the item and refresh the price row, and their deselects
     * change nothing.
     */
    private inner class CutSelectionHandler : SingleSelectView.SelectUnSelectListener {
        override fun onItemSelected(item: String) {
            formData.cut = item
            scheduleRefresh()
        }

        override fun onDataLoaded(items: List<String>) {

        }

        override fun onItemUnselected(item: String) {

        }
    }

    private inner class PolishListener : SingleSelectView.SelectUnSelectListener {
        override fun onItemSelected(item: String) {
            formData.polish = item
            scheduleRefresh()
        }

        override fun onDataLoaded(items: List<String>) {

        }

        override fun onItemUnselected(item: String) {

        }
    }

    private inner class SymmetryListener : SingleSelectView.SelectUnSelectListener {
        override fun onItemSelected(item: String) {
            formData.symmetry = item
            scheduleRefresh()
        }

        override fun onDataLoaded(items: List<String>) {

        }

        override fun onItemUnselected(item: String) {
        }
    }

    /**
     * Deselecting the fluorescence intensity also empties its colour, while picking a colour
     * leaves the intensity as it is.
     */
    private inner class FluorescenceIntensityListener : SingleSelectView.SelectUnSelectListener {
        override fun onItemSelected(item: String) {
            formData.fluorescence = formData.fluorescence.copy(intensity = item)

            scheduleRefresh()
        }

        override fun onDataLoaded(items: List<String>) {

        }

        override fun onItemUnselected(item: String) {
            formData.fluorescence = formData.fluorescence.copy(
                intensity = "",
                color = ""
            )

            scheduleRefresh()
        }
    }

    private inner class FluorescenceColorListener : SingleSelectView.SelectUnSelectListener {
        override fun onItemSelected(item: String) {
            formData.fluorescence = formData.fluorescence.copy(color = item)

            scheduleRefresh()
        }

        override fun onDataLoaded(items: List<String>) {
        }

        override fun onItemUnselected(item: String) {
        }
    }

    /**
     * Switching between white and fancy wipes the other mode's fields and the clarity in both
     * directions, so a clarity chosen for one mode does not carry over. The select views are
     * cleared to match, and the clarity error is rechecked.
     */
    private inner class ColorToggleListener(
        private val binding: DiamondAttributesBinding,
        private val viewHolder: BasicInfoViewHolder
    ) : TextToggleView.OnSelectItemChangedListener {
        override fun onChanged(newItem: TextToggleView.ToggleItem) {
            editMode = true

            when (newItem) {
                TextToggleView.ToggleItem.LEFT -> {
                    formData.fancyColor = formData.fancyColor.copy(
                        overtones = emptyList(),
                        color1 = "",
                        color2 = "",
                        intensity = null,
                        isFancyColor = false,
                    )

                    formData.clarity = ""

                    binding.fancyColorIntensitySelect.selectedItem = null

                    binding.fancyColorOvertoneSelect.setSelectedItems(null)

                    binding.fancyColor1Select.selectedItem = null

                    binding.fancyColor2Select.selectedItem = null
                }

                TextToggleView.ToggleItem.RIGHT -> {
                    formData.color = ""

                    formData.clarity = ""
                    formData.fancyColor =
                        formData.fancyColor.copy(isFancyColor = true)

                    binding.whiteColorSelect.selectedItem = null
                }
            }

            scheduleRefresh()
            viewHolder.updateClarityError()
        }
    }


    companion object {
        /**
         * Bit of dirtyFlags for row 8, AdditionalItemViewHolder; the inclusion dialog results set
         * it.
         */
        private const val DIRTY_ATTACHMENT_INFO = 0x100

        /**
         * Any non-null item also sets IS_LOADED_FROM_GIA, so a prefilled form always runs in GIA
         * mode. requestKey is always stored for the OK result.
         */
        fun newInstance(
            diamondRequest: DiamondItem? = null,
            requestKey: String
        ) = DiamondUploadFragment().apply {
            arguments = Bundle().apply {
                diamondRequest?.let {
                    putSerializable("DIAMOND_REQUEST", it)
                    putBoolean("IS_LOADED_FROM_GIA", true)
                }
                putString("request_key_bundle_key", requestKey)
            }
        }

        /**
         * One diamond image file, and the private constructor keeps the two nested kinds as the
         * only subclasses. LocalFileSource is drawn with a progress bar and a dimmed image, and
         * CapturedFileSource as finished. Two items are equal when their file names match,
         * whatever their kind or folder.
         */
        abstract class PhotoItem private constructor(val file: File?) {
            class LocalFileSource(file: File?) : PhotoItem(file)
            class CapturedFileSource(file: File?) : PhotoItem(file)

            override fun equals(other: Any?): Boolean {
                return if (other is PhotoItem) {
                    other.file?.name == file?.name
                } else super.equals(other)
            }
        }
    }


    /**
     * Row 3, present in both modes: stock number, asking and cash price in per-carat or Rap% mode,
     * availability, location and rough source country. It rebinds on first bind or while bit 0x8
     * is set, which scheduleRefresh sets after most basic-info edits.
     */
    inner class ActionHolder(layoutInflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<Unit>(
            layoutInflater,
            parent,
            R.layout.item_diamond_upload_general_info
    ) {
        private val binding: DiamondGeneralInfoBinding = DiamondGeneralInfoBinding.bind(itemView)
        private var bound = false

        //region Watchers

        private val inputWatcher: CommaTextWatcher
        private val askingPriceField: TextChangedWatcher
        private val cashPricePerCaratWatcher: CommaTextWatcher
        private val cashListDiscountWatcher: TextChangedWatcher
        private val cashPriceField: TextChangedWatcher
        private val stateWatcher: TextChangedWatcher
        private val cityWatcher: TextChangedWatcher
        private val discountField: TextChangedWatcher

        //endregion

        init {
            // Per-carat asking price; it acts only while the field has focus, so texts written by
            // bind pass through untouched. The longer of the raw and formatted text is taken,
            // non-digits are dropped, and the field is rewritten with grouping and the caret at
            // the end. Example: typing 12500 stores 12500.0 and shows 12,500 with the default
            // locale's separator.
            inputWatcher = CommaTextWatcher { input, formatted ->
                if (binding.etAskingPricePerCarat.hasFocus()) {
                    val price = formData.price

                    price.pricePerCarat = NumberUtils.parseDouble((if (formatted.length >= input.length)
                        formatted else
                        input).filter(Char::isDigit)).apply {
                        this?.let {
                            val s = String.format("%,d", it.toInt())
                            binding.etAskingPricePerCarat.apply {
                                binding.etAskingPricePerCarat.setPlainText(s)
                                binding.etAskingPricePerCarat.setSelection(s.length)
                            }
                        }
                    }

                    // All three updates run because each error depends on the other price through
                    // the price-required rule.
                    updatePriceTitles()
                    validateAskingPrice()
                    validateCashPrice()
                }
            }

            // Attached to etAskingRapPercent: stores the text as listDiscount and rechecks both
            // prices.
            askingPriceField = TextChangedWatcher { price ->
                formData.price.listDiscount = NumberUtils.parseDouble(price)
                updatePriceTitles()
                validateAskingPrice()
                validateCashPrice()
            }

            // Cash counterpart of inputWatcher for etCashPricePerCarat, with the same digit-only
            // reformatting.
            cashPricePerCaratWatcher = CommaTextWatcher { input, formatted ->
                if (binding.etCashPricePerCarat.hasFocus()) {
                    val price = formData.price

                    price.cashPricePerCarat = NumberUtils.parseDouble((if (formatted.length >= input.length) formatted else input).filter(Char::isDigit)).apply {
                        this?.let {
                            val s = String.format("%,d", it.toInt())
                            binding.etCashPricePerCarat.apply {
                                setPlainText(s)
                                setSelection(s.length)
                            }
                        }
                    }

                    updatePriceTitles()
                    validateCashPrice()
                    validateAskingPrice()
                }
            }

            // Attached to etCashRapPercent: stores cashListDiscount and rechecks both prices.
            cashListDiscountWatcher = TextChangedWatcher { price ->
                formData.price.cashListDiscount = NumberUtils.parseDouble(price)
                updatePriceTitles()
                validateCashPrice()
                validateAskingPrice()
            }

            // Attached to etCountry. The state title and field are enabled only for "USA", any
            // other country empties the state, and an empty country is stored as null.
            cashPriceField = TextChangedWatcher { input ->
                binding.tvStateTitle.setEnabledAndAlpha(input == "USA")
                binding.etState.setEnabledAndAlpha(input == "USA")
                if (input != "USA")
                    binding.etState.setText("")
                formData.location.country = input.ifEmpty { null }
            }

            stateWatcher = TextChangedWatcher { input ->
                formData.location.state = input.ifEmpty { null }
            }

            // City changes also recheck the location error against the current availability.
            cityWatcher = TextChangedWatcher { input ->
                formData.location.city = input.ifEmpty { null }
                updateLocationError(binding.viewAvailabilitySelect.selectedItem)
            }

            // Attached to etStockNumber: stores vendorStockNumber, keeping empty text as an empty
            // string.
            discountField = TextChangedWatcher { input ->
                formData.vendorStockNumber = input
            }
        }

        override fun bind(item: Unit) {
            // rebind on first use or while the general-info dirty bit (8) is set
            if (!bound || (dirtyFlags and 8) == 8) {
                // Choosing a mode nulls the other mode's value and empties its field, so each
                // price kind holds at most one of per-carat price and discount.
                binding.radioGroupAskingPrice.setOnCheckedChangeListener { _, checkedId ->
                    when (checkedId) {
                        R.id.radio_button_asking_price_per_carat -> {
                            binding.etAskingPricePerCarat.setEnabledState(true)
                            binding.etAskingRapPercent.setEnabledState(false)
                            formData.price.askingPrice = "CT"
                            formData.price.listDiscount = null
                            binding.etAskingRapPercent.setText("")
                        }
                        R.id.radio_button_asking_rap_percent -> {
                            binding.etAskingPricePerCarat.setEnabledState(false)
                            binding.etAskingRapPercent.setEnabledState(true)
                            formData.price.askingPrice = "Rap%"
                            formData.price.pricePerCarat = null
                            binding.etAskingPricePerCarat.setText("")
                        }
                    }
                    validatePrices()
                }
                binding.radioGroupCashPrice.setOnCheckedChangeListener { _, checkedId ->
                    when (checkedId) {
                        R.id.radio_button_cash_price_per_carat -> {
                            binding.etCashPricePerCarat.setEnabledState(true)
                            binding.etCashRapPercent.setEnabledState(false)
                            formData.price.cashPrice = "CT"
                            formData.price.cashListDiscount = null
                            binding.etCashRapPercent.setText("")
                        }
                        R.id.radio_button_cash_rap_percent -> {
                            binding.etCashPricePerCarat.setEnabledState(false)
                            binding.etCashRapPercent.setEnabledState(true)
                            formData.price.cashPrice = "Rap%"
                            formData.price.cashPricePerCarat = null
                            binding.etCashPricePerCarat.setText("")
                        }
                    }
                    validatePrices()
                }

                binding.etCountry.replaceTextWatcher(cashPriceField)
                binding.etState.replaceTextWatcher(stateWatcher)
                binding.etCity.reattachTextWatcher(cityWatcher)
                binding.etStockNumber.reattachTextWatcher(discountField)
                viewModel.values.value?.let {
                    binding.viewAvailabilitySelect.apply {
                        setItems(it.availabilities)
                        onSelectUnSelectListener = (AvailabilitySelectionHandler(this@DiamondUploadFragment, this@ActionHolder))
                    }
                    // These fields open pickers on click, and the answers come back on the
                    // select_* request keys and reach the fields through scheduleRefresh and the
                    // next rebind.
                    binding.etCountry.setOnDebouncedClickListener(work = AddCountryClickListener(this@DiamondUploadFragment, it))
                    binding.etState.setOnDebouncedClickListener(work = AddStateClickListener(this@DiamondUploadFragment, it))
                    binding.etRoughSourceCountry.setOnDebouncedClickListener(work = AddOriginCountryClickListener(this@DiamondUploadFragment, it))
                }
                with(formData) {
                    binding.etStockNumber.setText(vendorStockNumber ?: "")
                    //region Asking Price
                    when {
                        // A missing mode is shown as per-carat.
                        price.askingPrice == "CT" -> binding.radioButtonAskingPricePerCarat.isChecked = true
                        price.askingPrice == "Rap%" -> binding.radioButtonAskingRapPercent.isChecked = true
                        else -> binding.radioButtonAskingPricePerCarat.isChecked = true
                    }
                    // Values are shown through formatWholeNumber, in line with the whole numbers
                    // that inputWatcher keeps.
                    binding.etAskingPricePerCarat.setText(price.pricePerCarat?.let {
                        NumberUtils.formatWholeNumber(it)
                    } ?: "")
                    binding.etAskingRapPercent.setText(price.listDiscount?.let {
                        NumberUtils.formatWholeNumber(it)
                    } ?: "")
                    //endregion
                    //region Cash Price
                    when {
                        price.cashPrice == "CT" -> binding.radioButtonCashPricePerCarat.isChecked = true
                        price.cashPrice == "Rap%" -> binding.radioButtonCashRapPercent.isChecked = true
                        else -> binding.radioButtonCashPricePerCarat.isChecked = true
                    }
                    binding.etCashPricePerCarat.setText(price.cashPricePerCarat?.let {
                        NumberUtils.formatWholeNumber(it)
                    } ?: "")
                    binding.etCashRapPercent.setText(price.cashListDiscount?.let {
                        NumberUtils.formatWholeNumber(it)
                    } ?: "")
                    //endregion
                    binding.viewAvailabilitySelect.selectedItem = availability
                    location.run {
                        // Default country: the user's country code is matched case-insensitively
                        // against the loaded countries, and the list's spelling is shown. Example:
                        // code "usa" with "USA" in the list shows "USA", and no match shows an
                        // empty field. A country already in formData takes precedence.
                        val defaultCountry = currentUserInfo.countryCode ?: ""
                        val filters = viewModel.values.value?.locations
                        var itemFound = false
                        var filtered = defaultCountry
                        filters?.countries?.forEach {
                            if (it.equals(defaultCountry, true)) {
                                itemFound = true
                                filtered = it
                            }
                        }
                        binding.etCountry.setText(when {
                            country != null -> country
                            itemFound -> filtered
                            else -> ""
                        })
                        binding.etState.setText(state ?: "")
                        binding.etCity.setText(city ?: "")
                        // When isSubmitted is set and the original seller origin is one of the
                        // known origin countries, the rough source field is locked.
                        if (isSubmitted) {
                            val foundRough = viewModel.values.value?.locations?.originCountries?.contains(originalDiamond?.sellerOrigin ?: "") ?: false
                            if (foundRough) {
                                binding.etRoughSourceCountry.setEnabledAndAlpha(false)
                            }
                        }
                    }
                    binding.etRoughSourceCountry.setText(sellerOrigin ?: "")
                }
                // Price errors are shown only once editMode is set; before that, both error
                // labels are hidden so an untouched form shows no errors.
                if (editMode) validatePrices()
                else {
                    binding.tvAskingPriceError.setVisibleOrGone(false)
                    binding.tvCashPriceError.setVisibleOrGone(false)
                }
                updatePriceTitles()
                binding.etAskingPricePerCarat.reattachTextWatcher(inputWatcher)
                binding.etAskingPricePerCarat.onFocusChangeListener = askingFocusListener

                binding.etAskingRapPercent.reattachTextWatcher(askingPriceField)
                binding.etAskingRapPercent.onFocusChangeListener = askingFocusListener

                binding.etCashPricePerCarat.reattachTextWatcher(cashPricePerCaratWatcher)
                binding.etCashPricePerCarat.onFocusChangeListener = cashFocusListener

                binding.etCashRapPercent.reattachTextWatcher(cashListDiscountWatcher)
                binding.etCashRapPercent.onFocusChangeListener = cashFocusListener

                // Both price carets are moved to the end of their text.
                binding.etAskingPricePerCarat.setSelection(binding.etAskingPricePerCarat.text.length)
                binding.etCashPricePerCarat.setSelection(binding.etCashPricePerCarat.text.length)
                dirtyFlags = dirtyFlags.and(8.inv())
            }

            bound = true
        }


        /**
         * True when the asking price holds a value for its selected mode. validateCashPrice uses
         * it so that one filled price kind satisfies the required rule for both.
         */
        private fun hasAskingPrice(): Boolean {
            val askPrice = if (
                formData.price.pricePerCarat != null &&
                formData.price.askingPrice == "CT"
            ) formData.price.pricePerCarat else null

            val discount = if (
                formData.price.listDiscount != null &&
                formData.price.askingPrice == "Rap%"
            ) formData.price.listDiscount else null

            return askPrice != null || discount != null
        }

        private fun hasCashPrice(): Boolean {
            val askPrice = if (
                formData.price.cashPricePerCarat != null &&
                formData.price.cashPrice == "CT"
            ) formData.price.cashPricePerCarat else null

            val discount = if (
                formData.price.cashListDiscount != null &&
                formData.price.cashPrice == "Rap%"
            ) formData.price.cashListDiscount else null

            return askPrice != null || discount != null
        }

        /**
         * The same condition as sizeOver4 in isFormValid except that color need not be set: a
         * non-fancy stone under 4 ct.
         */
        private fun isSmallStone(): Boolean = with(formData) {
            size != null && (size!! < 4 && isNotFancyColor())
        }

        /**
         * Price titles carry the required asterisk only for small stones, and removeAsterisk takes
         * it off again after a size or colour change.
         */
        private fun updatePriceTitles() {
            with(binding) {
                if (isSmallStone()) {
                    tvAskingPriceTitle.appendRequiredAsterisk()
                    tvCashPriceTitle.appendRequiredAsterisk()
                } else {
                    tvAskingPriceTitle.removeAsterisk()
                    tvCashPriceTitle.removeAsterisk()
                }
            }
        }

        private val askingFocusListener: View.OnFocusChangeListener
            get() = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus.not()) {
                    validateAskingPrice()
                }
            }

        /**
         * Shows the first failing asking-price rule and stops. The order is: missing price
         * (checked only when the cash price is missing too), per-carat below 20, the discount band
         * for the size, the price list check for small stones, and finally the Rap% ban for low
         * colour grades.
         */
        private fun validateAskingPrice() {
            with(binding) {
                val askPrice = if (
                    formData.price.pricePerCarat != null &&
                    formData.price.askingPrice == "CT"
                ) formData.price.pricePerCarat else null

                val discount = if (
                    formData.price.listDiscount != null &&
                    formData.price.askingPrice == "Rap%"
                ) formData.price.listDiscount else null

                val hasPrice = askPrice != null || discount != null
                val isSmallStone = isSmallStone()
                if (!hasPrice && !hasCashPrice()) {
                    tvAskingPriceError.text = getString(R.string.price_is_required)
                    // Example: a 1 ct G stone with neither price shows price-is-required, while a
                    // 5 ct stone with neither keeps the label hidden.
                    tvAskingPriceError.setVisibleOrGone(isSmallStone && !hasPrice)
                    return
                }
                if (hasPrice) {
                    // Example: 15 per carat shows the at-least-20 message, while 20 passes this
                    // check.
                    if (askPrice != null && askPrice < 20) {
                        tvAskingPriceError.text =
                            getString(R.string.price_must_be_greater_that_or_equal_to_20)
                        tvAskingPriceError.setVisibleOrGone(true)
                        return
                    }
                    if (formData.size != null && 0.29f <= formData.size!! && formData.size!! <= 10.0 && discount != null) {
                        if (discount !in -90f..300f) {
                            tvAskingPriceError.text = getString(
                                R.string.if_size_is_between_0_dot_29_and_10_discount_must_be_between_minus_90_and_300
                            )
                            tvAskingPriceError.setVisibleOrGone(true)
                            return
                        }
                    }
                    if (formData.size != null && formData.size!! < 0.29f && discount != null) {
                        if (discount !in -90f..100f) {
                            tvAskingPriceError.text = getString(
                                R.string.if_size_is_less_than_0_dot_29_discount_must_be_between_minus_90_and_100
                            )
                            tvAskingPriceError.setVisibleOrGone(true)
                            return
                        }
                    }
                    if (askPrice != null && isSmallStone) {
                        val isPriceInRange = viewModel.isWithinPriceRange(
                            formData.shape,
                            formData.size,
                            formData.color,
                            formData.clarity,
                            askPrice
                        )
                        if (!isPriceInRange) {
                            // The message names the price list by size band, and the label shows
                            // only when the colour is not a grade from O to Z.
                            if (0.29f <= formData.size!! && formData.size!! <= 10.0) {
                                tvAskingPriceError.text =
                                    getString(R.string.price_per_carat_in_300_price_list)
                            } else if (formData.size!! < 0.29f) {
                                tvAskingPriceError.text =
                                    getString(R.string.price_per_carat_in_100_price_list)
                            }
                        }
                        tvAskingPriceError.setVisibleOrGone(
                            isPriceInRange.not() && isLowColorGrade(formData.color).not()
                        )
                    } else if (isLowColorGrade(formData.color)) {
                        // For low colour grades only a Rap% discount is flagged; per-carat prices
                        // pass.
                        if (discount != null && formData.price.askingPrice == "Rap%") {
                            tvAskingPriceError.setVisibleOrGone(true)
                            tvAskingPriceError.setText(R.string.can_be_input_when_color_is_above)
                        } else {
                            tvAskingPriceError.setVisibleOrGone(false)
                        }
                    } else {
                        tvAskingPriceError.setVisibleOrGone(false)
                    }
                } else {
                    tvAskingPriceError.setVisibleOrGone(false)
                }
            }
        }

        private val cashFocusListener: View.OnFocusChangeListener
            get() = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus.not()) {
                    validateCashPrice()
                }
            }

        /**
         * Mirror of validateAskingPrice for the cash price, using cashPricePerCarat,
         * cashListDiscount and hasAskingPrice.
         */
        private fun validateCashPrice() {
            with(binding) {
                val isSmallStone = isSmallStone()
                val askPrice = if (
                    formData.price.cashPricePerCarat != null &&
                    formData.price.cashPrice == "CT"
                ) formData.price.cashPricePerCarat else null

                val discount = if (
                    formData.price.cashListDiscount != null &&
                    formData.price.cashPrice == "Rap%"
                ) formData.price.cashListDiscount else null

                val hasPrice = askPrice != null || discount != null
                if (!hasPrice && !hasAskingPrice()) {
                    tvCashPriceError.text = getString(R.string.price_is_required)
                    tvCashPriceError.setVisibleOrGone(isSmallStone && !hasPrice)
                    return
                }
                if (hasPrice) {
                    if (askPrice != null && askPrice < 20) {
                        tvCashPriceError.text =
                            getString(R.string.price_must_be_greater_that_or_equal_to_20)
                        tvCashPriceError.setVisibleOrGone(true)
                        return
                    }
                    if (formData.size != null && 0.29f <= formData.size!! && formData.size!! <= 10.0 && discount != null) {
                        if (discount !in -90f..300f) {
                            tvCashPriceError.text = getString(
                                R.string.if_size_is_between_0_dot_29_and_10_discount_must_be_between_minus_90_and_300
                            )
                            tvCashPriceError.setVisibleOrGone(true)
                            return
                        }
                    }
                    if (formData.size != null && formData.size!! < 0.29f && discount != null) {
                        if (discount !in -90f..100f) {
                            tvCashPriceError.text = getString(
                                R.string.if_size_is_less_than_0_dot_29_discount_must_be_between_minus_90_and_100
                            )
                            tvCashPriceError.setVisibleOrGone(true)
                            return
                        }
                    }
                    if (formData.size != null && askPrice != null && isSmallStone) {
                        val isPriceInRange = viewModel.isWithinPriceRange(
                            formData.shape,
                            formData.size,
                            formData.color,
                            formData.clarity,
                            askPrice
                        )
                        if (!isPriceInRange) {
                            if (0.29f <= formData.size!! && formData.size!! <= 10.0) {
                                tvCashPriceError.text =
                                    getString(R.string.price_per_carat_in_300_price_list)
                            } else if (formData.size!! < 0.29f) {
                                tvCashPriceError.text =
                                    getString(R.string.price_per_carat_in_100_price_list)
                            }
                        }
                        tvCashPriceError.setVisibleOrGone(
                            isPriceInRange.not() && isLowColorGrade(formData.color).not()
                        )
                    } else if (isLowColorGrade(formData.color)) {
                        if (discount != null && formData.price.cashPrice == "Rap%") {
                            tvCashPriceError.setVisibleOrGone(true)
                            tvCashPriceError.setText(R.string.can_be_input_when_color_is_above)
                        } else {
                            tvCashPriceError.setVisibleOrGone(false)
                        }
                    } else {
                        tvCashPriceError.setVisibleOrGone(false)
                    }
                } else {
                    tvCashPriceError.setVisibleOrGone(false)
                }
            }
        }

        /**
         * Location error for Guaranteed Availability in any letter case, shown when country, state
         * and city are all null or empty.
         */
        fun updateLocationError(availability: String?) {
            val isGuarantee = availability?.lowercase(Locale.getDefault()) == "guaranteed availability"
            val hasLocationInfo = TextUtils.isEmpty(formData.location.country).not() ||
                    TextUtils.isEmpty(formData.location.state).not() ||
                    TextUtils.isEmpty(formData.location.city).not()
            binding.tvLocationError.setVisibleOrGone(isGuarantee && hasLocationInfo.not())
        }

        /**
         * Updates the titles first, then both errors; used by the mode radios and by bind in
         * editMode.
         */
        private fun validatePrices() {
            updatePriceTitles()
            validateAskingPrice()
            validateCashPrice()
        }
    }

    //endregion



    private inner class GiaHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup?) :
        BaseViewHolder<Unit>(inflater, parent, R.layout.item_diamond_upload_gia_header) {

        private var isBound: Boolean = false

        private val binding = GiaHeaderBinding.bind(itemView)

        /**
         * Rebuilt on every bind, with no first-bind or dirty-bit check.
         */
        override fun bind(item: Unit) {
            with(binding) {
                val shapeWithSize = joinNonEmptyVarargs(
                    formData.shape,
                    NumberUtils.formatTwoDecimals(formData.size) + "ct"
                )
                // Fancy stones get the clarity grade in the title, because their subtitle lists
                // the fancy colour parts instead of colour and clarity.
                title.text = if (formData.fancyColor.isFancyColor == true) joinNonEmptyVarargs(
                    shapeWithSize,
                    DiamondFormatter.formatGrade(formData.clarity)
                ) else shapeWithSize
                // Depth and table are shown only when both are present and non-zero. Example: 61.5
                // and 57.0 give "D: 61.5%, T: 57.0%" with the default locale's decimal mark.
                val depthTable = if (
                    formData.depthPercent != null &&
                    formData.depthPercent != 0.0 &&
                    formData.tablePercent != null &&
                    formData.tablePercent != 0.0
                ) {
                    String.format(
                        Locale.getDefault(),
                        "D: %.1f%%, T: %.1f%%",
                        formData.depthPercent,
                        formData.tablePercent
                    )
                } else {
                    ""
                }
                val cutPolishSymmetry =
                    joinNonEmptyVarargs(
                        DiamondFormatter.formatGrade(formData.cut),
                        DiamondFormatter.formatGrade(formData.polish),
                        DiamondFormatter.formatGrade(formData.symmetry),
                        depthTable
                    )
                subtitle.text = if (formData.fancyColor.isFancyColor == true) {
                    with(formData.fancyColor) {
                        joinNonEmptyVarargs(
                            intensity,
                            joinNonEmpty(overtones),
                            color1,
                            color2,
                            cutPolishSymmetry
                        )
                    }
                } else {
                    joinNonEmptyVarargs(
                        DiamondFormatter.formatGrade(formData.color),
                        DiamondFormatter.formatGrade(formData.clarity),
                        cutPolishSymmetry
                    )
                }
            }
            // clear bit 0 once the header has been bound
            dirtyFlags = dirtyFlags and 1.inv()
            isBound = true
        }
    }



    /** Placeholder item that is kept at the start of the images adapter. */

    inner class GiaShapeViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<Unit>(layoutInflater, parent, R.layout.item_diamond_upload_gia_shape) {
        private var isBound = false
        /**
         * Row 1, created only for GIA forms whose giaShape has optional rap shapes; the pick is
         * written into formData.giaShape.rapShapeAdvanced.
         */
        val binding: ReportShapeSectionBinding = ReportShapeSectionBinding.bind(itemView)

        override fun bind(item: Unit) {
            // The section is rebound on its first bind and whenever its dirty flag is set.
            if (!isBound || (dirtyFlags and 2) == 2) {
                with(binding) {
                    val modelData = formData
                    // Without GIA shape data the list is empty and the selected shape is an empty
                    // string.
                    val optionalRapShapes = modelData.giaShape?.optionalRapShapes ?: emptyList()
                    val selectedShape = modelData.giaShape?.rapShapeAdvanced ?: ""
                    viewShapeSelect.setShapes(optionalRapShapes, false)
                    viewShapeSelect.scrollToPosition(optionalRapShapes.indexOf(selectedShape))
                    viewShapeSelect.selectedItem = selectedShape
                    // With a null giaShape the safe call drops the pick.
                    viewShapeSelect.onSelectUnSelectListener = { _, shape, _ ->
                        formData.giaShape?.rapShapeAdvanced = shape
                    }
                    tvShapeTitle.appendRequiredAsterisk()
                }
                dirtyFlags = dirtyFlags and 2.inv()
            }
            isBound = true
        }
    }

    /**
     * Row 2 for GIA forms: the treatment multi-select, rebound on first bind or while bit 4 is
     * set. Every change replaces formData.treatments with the new selection.
     */
    inner class GiaTreatmentViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<Unit>(layoutInflater, parent, R.layout.item_diamond_upload_gia_treatment) {
        private var isBound = false
        val binding: TreatmentSectionBinding2 = TreatmentSectionBinding2.bind(itemView)

        override fun bind(item: Unit) {
            if (!isBound || (dirtyFlags and 4) == 4) {
                viewModel.values.value?.let { data ->
                    with(binding) {
                        val modelData = formData
                        viewTreatmentSelector.setItems(
                            data.uploadTreatments,
                            modelData.treatments,
                            { it },
                            { selectedTreatments -> modelData.treatments = selectedTreatments.toList() }
                        )
                        dividerTreatment.invalidate()

                        // The required error is shown only after editMode is set, so an
                        // untouched form shows no error for empty treatments.
                        if (editMode) {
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

    /**
     * Row 9: the diamond image strip and the image source radios. requestIndex holds the choice
     * and the radios are checked from it on rebind, so the choice survives rebinds.
     */
    inner class ChoiceHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<Unit>(layoutInflater, parent, R.layout.item_diamond_upload_images) {
        private var isBound = false
        val binding: ImagesSectionBinding = ImagesSectionBinding.bind(itemView)

        private val imageUrlListener = TextChangedWatcher { text ->
            formData.files.imageURL = text
        }

        override fun bind(item: Unit) {
            if (!isBound || (dirtyFlags and 0x200) == 0x200) {
                // Puts the add tile back at index 0 whenever a list set by syncImageFiles lacks
                // it.
                if (headerAdapter.items.contains(PlaceholderItem()).not()) {
                    headerAdapter.insertItem(0, PlaceholderItem())
                }
                with(binding) {
                    rvImages.adapter = headerAdapter
                    // Any change to the image list redraws the whole strip.
                    viewModel.diamonds.observe(viewLifecycleOwner) {
                        headerAdapter.notifyDataSetChanged()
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
                    radioButtonNoImage.isChecked = (requestIndex == 0)
                    radioButtonImage.isChecked = (requestIndex == 1)
                    radioButtonImageLink.isChecked = (requestIndex == 2)
                    rvImages.setEnabledAndAlpha(radioButtonImage.isChecked)
                    etImageLink.setEnabledState(radioButtonImageLink.isChecked)
                    // The link text is written after the watcher is attached, so the watcher
                    // stores imageURL again from formData's own value.
                    etImageLink.reattachTextWatcher(imageUrlListener)
                    etImageLink.setText(formData.files.imageURL ?: "")
                }
                dirtyFlags = dirtyFlags and 0x200.inv()
            }
            isBound = true
        }
    }

    /**
     * Row 7 for manual forms: grading lab, report number, date, location, comment, key to symbols
     * and the show-certificate switch. It rebinds on first bind or while bit 0x80 is set.
     */
    inner class LabViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<Unit>(layoutInflater, parent, R.layout.item_diamond_upload_lab) {
        private var isBound = false
        val binding: LabSectionBinding = LabSectionBinding.bind(itemView)

        /**
         * Stores the report number, keeping empty text as null, flags text that fails
         * isAlphanumericPhrase, and rechecks the length and lab pairing errors.
         */
        private val certificateNumberListener = TextChangedWatcher { text ->
            formData.certificateNumber = text.ifEmpty { null }
            binding.tvReportNumberError.setVisibleOrGone(!isAlphanumericPhrase(text))
            updateCertificateErrors(text)
        }

        /**
         * Parses MONTH_DAY_YEAR_SLASHED text into reportIssueDate. The date picker writes its
         * choice into this field, so a pick reaches formData through this watcher.
         */
        private val reportDateListener = TextChangedWatcher { text ->
            formData.lab.reportIssueDate =
                DateUtils.parseDateWithType(DateUtils.DateFormatType.MONTH_DAY_YEAR_SLASHED, text)
        }
        private val reportLocationListener = TextChangedWatcher { text ->
            formData.lab.reportIssueLocation = text
        }
        private val commentListener = TextChangedWatcher { text ->
            formData.lab.comment = text
        }

        override fun bind(item: Unit) {
            if (!isBound || (dirtyFlags and 0x80) == 0x80) {
                viewModel.values.value?.let { data ->
                    with(binding) {
                        etReportDate.setOnClickWithDebounce {
                            // Each click opens the picker on today's date, and calendar.set fills
                            // year, month and day in one call before formatting.
                            val calendar = Calendar.getInstance()
                            DatePickerDialog(
                                requireContext(),
                                { _, year, month, dayOfMonth ->
                                    calendar.set(year, month, dayOfMonth)
                                    etReportDate.setText(
                                        DateUtils.formatDateByType(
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
                        labSelect.setItems(data.gradingReports)
                        // Lab picks store the lab, or null, and recheck the certificate errors;
                        // unlike LabelChangeHandler, this listener sets neither 0x10 nor 0x1000.
                        labSelect.onSelectUnSelectListener = { _, selectedLab, isSelected ->
                            formData.lab.lab = if (isSelected) selectedLab else null
                            updateCertificateErrors(etReportNumber.text.toString())
                        }
                        etReportNumber.reattachTextWatcher(certificateNumberListener)
                        etReportDate.reattachTextWatcher(reportDateListener)
                        etLabLocation.reattachTextWatcher(reportLocationListener)
                        etReportComment.reattachTextWatcher(commentListener)

                        switchShowOnZenvozo.setOnCheckedChangeListener { _, isChecked ->
                            formData.certificateDisplay = isChecked
                        }
                        keyToSymbolsSelect.setOnDebouncedClickListener {
                            // The dialog answers through onKeyToSymbolsSelected, which sets 0x80
                            // so this row redraws the new list.
                            KeyToSymbolsClick(data).invoke(it)
                        }

                        val modelData = formData
                        switchShowOnZenvozo.isChecked = modelData.certificateDisplay
                        val model = modelData.lab
                        labSelect.selectedItem = model.lab
                        etReportDate.setText(
                            DateUtils.formatDateByType(
                                DateUtils.DateFormatType.MONTH_DAY_YEAR_SLASHED,
                                model.reportIssueDate
                            )
                        )
                        etLabLocation.setText(model.reportIssueLocation ?: "")
                        etReportComment.setText(model.comment ?: "")
                        etReportNumber.setText(modelData.certificateNumber ?: "")
                        keyToSymbolsSelect.setItemsInternal(
                            modelData.keyToSymbols,
                            MultiSelectVerticalView.toStringFunction,
                            { selectedSymbols -> modelData.keyToSymbols = selectedSymbols.toList() }
                        )
                    }
                }
                dirtyFlags = dirtyFlags and 0x80.inv()
            }
            isBound = true
        }

        /**
         * Reads the lab from the select view rather than from formData. With text present only the
         * 5-to-20 length rule shows, and with no text a real lab asks for the number. tvLabError
         * shows when a number exists without a lab. Example: lab GIA with "1234" shows the length
         * error, and lab None with "12345" shows only the lab error.
         */
        fun updateCertificateErrors(text: String) =
            with(binding) {
                val selectedLab = labSelect.selectedItem
                val labSelectedNotNone =
                    selectedLab != null && "none" != selectedLab.lowercase(Locale.getDefault())
                val charactersEntered = text.isNotEmpty()

                if (charactersEntered) {
                    tvCertificateError.text =
                        getString(R.string.certificate_number_must_be_between_5_and_20_characters)
                    tvCertificateError.setVisibleOrGone(text.isNotEmpty() && text.length !in 5..20)
                } else if (labSelectedNotNone && !charactersEntered) {
                    tvCertificateError.text = getString(R.string.report_number_is_required)
                    tvCertificateError.setVisibleOrGone(true)
                } else {
                    tvCertificateError.setVisibleOrGone(false)
                }
                tvLabError.setVisibleOrGone(charactersEntered && !labSelectedNotNone)
            }
    }

    /**
     * Row 11: video and loupe links plus the reset and save buttons; save runs SubmitClick and
     * reset runs resetForm.
     */
    inner class AttachmentHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<Unit>(layoutInflater, parent, R.layout.item_diamond_upload_links) {
        private var isBound = false
        val binding: LoupeVideoLinksBinding = LoupeVideoLinksBinding.bind(itemView)

        private val videoLinkListener = TextChangedWatcher { text ->
            formData.files.videoLink = text
        }

        private val sarineListener = TextChangedWatcher { text ->
            formData.files.sarine = text
        }

        override fun bind(item: Unit) {
            if (!isBound || (dirtyFlags and 0x800) == 0x800) {
                // Binding waits for the filters to load, even though this section uses only
                // formData.files.
                if (viewModel.values.value != null) {
                    with(binding) {
                        etVideoLink.reattachTextWatcher(videoLinkListener)
                        etSarineLoupe.reattachTextWatcher(sarineListener)
                        flReset.setOnDebouncedClickListener {
                            resetForm()
                        }
                        flSave.setOnDebouncedClickListener {
                            SubmitClick().invoke(it)
                        }
                        formData.files.let {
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



    /**
     * Row 5 for manual forms: dimensions, percentages, angles, girdle and culet. Each watcher
     * parses its field and toggles its own error, and the row rebinds on first bind or while bit
     * 0x20 is set.
     */
    inner class MeasurementsHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ) : BaseViewHolder<Unit>(inflater, parent, R.layout.item_diamond_upload_measurements) {

        val binding = DiamondMeasurementsBinding.bind(itemView)

        val lengthWatcher =
            TextChangedWatcher {
                formData.measurements.length = NumberUtils.parseDouble(it)
            }

        val widthWatcher =
            TextChangedWatcher {
                formData.measurements.width = NumberUtils.parseDouble(it)
            }

        val depthWatcher =
            TextChangedWatcher {
                formData.measurements.depth = NumberUtils.parseDouble(it)
            }

        val depthPercentWatcher =
            TextChangedWatcher {
                formData.depthPercent = NumberUtils.parseDouble(it)
                // A null parse result counts as 0.0, so the error shows only for a value above
                // 100, such as 101.5.
                binding.tvDepthPercentError.setVisibleOrGone((formData.depthPercent ?: 0.0) > 100)
            }

        val tablePercentWatcher =
            TextChangedWatcher {
                formData.tablePercent = NumberUtils.parseDouble(it)
                binding.tvTablePercentError.setVisibleOrGone((formData.tablePercent ?: 0.0) > 100)
            }

        val crownAngleWatcher =
            TextChangedWatcher {
                formData.crown.crownAngle = NumberUtils.parseDouble(it)
                // Angles above 90 show the error, and 90 itself passes.
                binding.tvCrownAngleError.setVisibleOrGone((formData.crown.crownAngle ?: 0.0) > 90)
            }

        val crownHeightWatcher =
            TextChangedWatcher {
                formData.crown.crownHeight = NumberUtils.parseDouble(it)
                // Crown height must lie in 0..100, so a negative value also shows the error, while
                // null hides it.
                binding.tvCrownHeightError.setVisibleOrGone(formData.crown.crownHeight?.let { value -> value in 0.0..100.0 } == false)
            }

        val pavilionAngleWatcher =
            TextChangedWatcher {
                formData.pavilion.pavilionAngle = NumberUtils.parseDouble(it)
                binding.tvPavilionAngleError.setVisibleOrGone((formData.pavilion.pavilionAngle ?: 0.0) > 90)
            }

        val pavilionDepthWatcher =
            TextChangedWatcher {
                formData.pavilion.pavilionDepth = NumberUtils.parseDouble(it)
                binding.tvPavilionDepthError.setVisibleOrGone(formData.pavilion.pavilionDepth?.let { value -> value in 0.0..100.0 } == false)
            }

        val girdlePercentWatcher =
            TextChangedWatcher {
                formData.girdle.girdlePercent = NumberUtils.parseDouble(it)
                binding.tvGirdlePercentError.setVisibleOrGone((formData.girdle.girdlePercent ?: 0.0) > 100)
            }

        var bound = false

        override fun bind(item: Unit) {
            // 0x20 marks the measurements section as changed since it was last bound
            if (!bound || dirtyFlags and 0x20 == 0x20) {
                viewModel.values.value?.let { filters ->
                    binding.etLength.reattachTextWatcher(lengthWatcher)
                    binding.etWidth.reattachTextWatcher(widthWatcher)
                    binding.etDepth.reattachTextWatcher(depthWatcher)
                    binding.etDepthPercent.reattachTextWatcher(depthPercentWatcher)
                    binding.etTablePercent.reattachTextWatcher(tablePercentWatcher)
                    binding.etCrownAngle.reattachTextWatcher(crownAngleWatcher)
                    binding.etCrownHeight.reattachTextWatcher(crownHeightWatcher)
                    binding.etPavilionAngle.reattachTextWatcher(pavilionAngleWatcher)
                    binding.etPavilionDepth.reattachTextWatcher(pavilionDepthWatcher)

                    binding.viewGirdleConditionSelect.setItems(filters.girdleConditions)
                    binding.viewGirdleConditionSelect.onSelectUnSelectListener = GirdleConditionHandler()
                    binding.viewGirdleMinSelect.setItems(filters.girdleSizes)
                    binding.viewGirdleMinSelect.onSelectUnSelectListener = GirdleMinHandler()
                    binding.viewGirdleMaxSelect.setItems(filters.girdleSizes)
                    binding.viewGirdleMaxSelect.onSelectUnSelectListener = GirdleMaxHandler()
                    binding.etGirdlePercent.reattachTextWatcher(girdlePercentWatcher)

                    binding.viewCuletConditionSelect.setItems(filters.culetConditions)
                    binding.viewCuletConditionSelect.onSelectUnSelectListener = CuletConditionHandler()
                    binding.viewCuletSizeSelect.setItems(filters.culetSizes)
                    binding.viewCuletSizeSelect.onSelectUnSelectListener = CuletSizeHandler()

                    with(formData) {
                        // Values are shown through formatTwoDecimals, and a null result shows as
                        // empty text.
                        binding.etLength.setText(NumberUtils.formatTwoDecimals(measurements.length) ?: "")
                        binding.etWidth.setText(NumberUtils.formatTwoDecimals(measurements.width) ?: "")
                        binding.etDepth.setText(NumberUtils.formatTwoDecimals(measurements.depth) ?: "")

                        binding.etDepthPercent.setText(NumberUtils.formatTwoDecimals(depthPercent) ?: "")
                        binding.etTablePercent.setText(NumberUtils.formatTwoDecimals(tablePercent) ?: "")

                        with(crown) {
                            binding.etCrownAngle.setText(NumberUtils.formatTwoDecimals(crownAngle) ?: "")
                            binding.etCrownHeight.setText(NumberUtils.formatTwoDecimals(crownHeight) ?: "")
                        }

                        with(pavilion) {
                            binding.etPavilionAngle.setText(NumberUtils.formatTwoDecimals(pavilionAngle) ?: "")
                            binding.etPavilionDepth.setText(NumberUtils.formatTwoDecimals(pavilionDepth) ?: "")
                        }

                        with(girdle) {
                            binding.viewGirdleConditionSelect.selectedItem = girdleCondition
                            binding.viewGirdleMinSelect.selectedItem = this.girdleMin
                            binding.viewGirdleMaxSelect.selectedItem = this.girdleMax
                            binding.etGirdlePercent.setText(NumberUtils.formatTwoDecimals(girdlePercent) ?: "")
                        }

                        with(culet) {
                            binding.viewCuletConditionSelect.selectedItem = this.condition
                            binding.viewCuletSizeSelect.selectedItem = this.size
                        }
                    }
                }
                dirtyFlags = dirtyFlags and 0x20.inv()
            }
            bound = true
        }
    }



    /**
     * Row 10 for manual forms: report file, report link or no report. It rebinds on first bind or
     * while bit 0x400 is set, which the uploadingFile and fileName observers set, so upload
     * progress and the uploaded file appear here.
     */
    inner class ButtonHolder(layoutInflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<Unit>(
        layoutInflater,
        parent,
        R.layout.item_diamond_upload_report,
    ) {
        var isBound = false
        val binding = ReportUploadBinding.bind(itemView)
        /**
         * The report link is written into both certificateURL and certificateImage, and
         * SubmitClick later drops whichever field the chosen mode excludes.
         */
        private val certificateWatcher: TextChangedWatcher = TextChangedWatcher {
            formData.files.certificateURL = it
            formData.files.certificateImage = it
        }

        override fun bind(item: Unit) {
            // Bit 0x400 marks the report section as needing a rebind
            if (!isBound || dirtyFlags and 0x400 == 0x400) {
                if (viewModel.values.value != null) {
                    with(binding) {
                        reportFileRadio.setOnDebouncedClickListener {
                            // pendingCount holds the report choice: 0 no report, 1 uploaded file, 2
                            // link. The radio checks below are derived from it, so a rebind
                            // restores the last choice.
                            pendingCount = 1
                            reportLinkEdit.setEnabledState(false)
                            addReportFileButton.setEnabledAndAlpha(true)
                        }

                        reportLinkRadio.setOnDebouncedClickListener {
                            pendingCount = 2
                            reportLinkEdit.setEnabledState(true)
                            addReportFileButton.setEnabledAndAlpha(false)
                        }

                        noReportFileRadio.setOnDebouncedClickListener {
                            pendingCount = 0
                            reportLinkEdit.setEnabledState(false)
                            addReportFileButton.setEnabledAndAlpha(false)
                        }

                        // Listeners are set before the checked state, so restoring the checks here
                        // does not change pendingCount.
                        noReportFileRadio.isChecked = pendingCount == 0
                        reportFileRadio.isChecked = pendingCount == 1
                        reportLinkRadio.isChecked = pendingCount == 2

                        reportLinkEdit.setEnabledState(reportLinkRadio.isChecked)
                        addReportFileButton.setEnabledAndAlpha(reportFileRadio.isChecked)

                        setAddReportClick()

                        // Removing asks the view model to drop the uploaded file by name and puts
                        // the button back into its add state with the chooser click.
                        removeUploadedReportButton.setOnDebouncedClickListener {
                            viewModel.onRemoveCertificateFileClicked(fileName)
                            addReportFileButton.setBackgroundResource(R.drawable.bg_white_border_link_water_rounded_4dp)
                            addReportFileButton.setImageResource(R.drawable.ic_plus_large)
                            24.dpToPx(requireContext()).let {
                                addReportFileButton.setPadding(it, it, it, it)
                            }
                            removeUploadedReportButton.visibility = View.GONE
                            formData.files.certificateURL = null
                            formData.files.certificateImage = null
                            setAddReportClick()
                        }

                        reportLinkEdit.reattachTextWatcher(certificateWatcher)

                        val files = formData.files
                        reportLinkEdit.setText(files.certificateURL ?: "")

                        // While a file uploads, the progress bar shows and every control is
                        // disabled. Afterwards the link field is enabled again only in link mode.
                        viewModel.uploadingFile.value?.let {
                            uploadingProgress.setVisibleOrGone(it)
                            addReportFileButton.setEnabledAndAlpha(!it)
                            reportLinkRadio.setEnabledAndAlpha(!it)
                            reportFileRadio.setEnabledAndAlpha(!it)
                            noReportFileRadio.setEnabledAndAlpha(!it)
                            reportLinkEdit.setEnabledState(!it && reportLinkRadio.isChecked)
                        }

                        // The extension is the text after the last dot, and a name without a dot
                        // yields the whole name. Matching is case-sensitive, so "scan.PDF" takes
                        // the generic-file branch.
                        fileName?.let { name ->
                            val extension = name.substring(name.lastIndexOf('.') + 1)

                            var isImage = false

                            when (extension) {
                                "jpg", "jpeg", "png", "gif" -> {
                                    isImage = true
                                }

                                "pdf" -> {
                                    addReportFileButton.setImageResource(R.drawable.ic_file_pdf)
                                    addReportFileButton.setBackgroundResource(R.drawable.bg_link_water_rounded_4dp)
                                }

                                else -> {
                                    addReportFileButton.setImageResource(R.drawable.ic_file)
                                    addReportFileButton.setBackgroundResource(R.drawable.bg_link_water_rounded_4dp)
                                }
                            }

                            // Images show a thumbnail of the file instead of an icon
                            if (isImage) {
                                addReportFileButton.background = null
                                addReportFileButton.setImageDrawable(null)
                                addReportFileButton.setPadding(0, 0, 0, 0)

                                // The thumbnail loads at 75dp square from the attachment file of
                                // that name; when no file is found, the button stays blank.
                                FileUtils.getAttachmentFile(requireContext(), name)?.let { file ->
                                    addReportFileButton.loadFileImage(
                                        file,
                                        75.dpToPx(requireContext()),
                                        75.dpToPx(requireContext()),
                                    )
                                }
                            }

                            removeUploadedReportButton.visibility = View.VISIBLE
                            // While a file is attached the button takes no clicks, and removal
                            // goes through removeUploadedReportButton.
                            addReportFileButton.setOnClickListener(null)
                            addReportFileButton.setEnabledAndAlpha(reportFileRadio.isChecked)

                            // The uploaded name becomes certificateImage, which submit keeps only
                            // in file mode.
                            formData.files.certificateImage = name
                        }

                        // With no uploaded file, the add state with its 24dp padding is shown.
                        if (fileName == null) {
                            addReportFileButton.setBackgroundResource(R.drawable.bg_white_border_link_water_rounded_4dp)
                            addReportFileButton.setImageResource(R.drawable.ic_plus_large)
                            24.dpToPx(requireContext()).let {
                                addReportFileButton.setPadding(it, it, it, it)
                            }
                            removeUploadedReportButton.visibility = View.GONE
                        }
                    }
                }
                dirtyFlags = dirtyFlags and 0x400.inv()
            }
            isBound = true
        }

        /**
         * Opens the image source chooser (take a picture or choose a file) for the report file.
         */
        fun setAddReportClick() {
            binding.addReportFileButton.setOnDebouncedClickListener {
                ImageSourceChooserClick().invoke(it)
            }
        }
    }


    /**
     * One image in the strip. The DrawableTarget shows the dark overlay only while the placeholder
     * is up and hides it on success or error.
     */
    inner class ImageHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<StatusItem>(layoutInflater, parent, R.layout.item_diamond_image) {
        private val binding = DiamondImageBinding.bind(itemView)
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
            // LocalFileSource items show the progress bar and a dimmed image, while
            // CapturedFileSource items are shown as finished.
            when (item.status) {
                is Companion.PhotoItem.CapturedFileSource -> {
                    binding.progressBar.setVisibleOrGone(false)
                    binding.ivDiamondImage.setAlphaByEnabled(true)
                }

                is Companion.PhotoItem.LocalFileSource -> {
                    binding.progressBar.setVisibleOrGone(true)
                    binding.ivDiamondImage.setAlphaByEnabled(false)
                }
            }

            // The earlier request on this target is cleared first because holders are recycled, so
            // a slow load for a previous item cannot land in this one.
            Glide.with(itemView.context).clear(target)
            Glide.with(itemView.context).load(item.status.file)
                .apply(
                    RequestOptions.placeholderOf(itemView.context.createProgressDrawable())
                        .error(R.drawable.ic_diamond)
                )
                .into(target)

            // Removal is handed to the view model with the item's PhotoItem.
            binding.ivRemoveDiamondImage.setOnDebouncedClickListener {
                viewModel.onRemoveCapturedFileClicked(item.status)
            }
        }
    }

    /**
     * Row 6 for manual forms: treatments, laser inscription and star length. It rebinds on first
     * bind or while bit 0x40 is set.
     */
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
        /**
         * Star length is parsed as a Double and shown with two decimals on rebind.
         */
        private val starListener = TextChangedWatcher {
            formData.starLength = NumberUtils.parseDouble(it)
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
                        treatmentError.setText(R.string.treatment_is_required)

                        val diamond = formData
                        // The selection goes through TreatmentsSelectionHandler, which keeps "None"
                        // exclusive of the other treatments and shows the required error.
                        treatmentSelector.setItems(
                            uploadTreatments,
                            diamond.treatments,
                            { it },
                            TreatmentsSelectionHandler(binding, diamond),
                        )
                        laserInscriptionEdit.setText(diamond.laserInscription ?: "")
                        starLengthEdit.setText(NumberUtils.formatTwoDecimals(diamond.starLength) ?: "")

                        // Until editMode is set, the treatment error stays hidden on rebind
                        // even when no treatment is chosen.
                        if (editMode) {
                            treatmentError.setVisibleOrGone(diamond.treatments.isEmpty())
                            treatmentError.setText(R.string.treatment_is_required)
                        } else {
                            treatmentError.setVisibleOrGone(false)
                        }

                        dividerTreatment.invalidate()
                    }
                }
                dirtyFlags = dirtyFlags and 0x40.inv()
            }
            isBound = true
        }
    }
}
