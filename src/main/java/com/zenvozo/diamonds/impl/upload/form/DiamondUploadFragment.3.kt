package com.zenvozo.diamonds.impl.upload.form

import adapter.SimpleListAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import analytics.UploadGiaDiamondStatusEvent
import analytics.UploadGiaDiamondTapEvent
import analytics.UploadOtherCertificateStatusEvent
import analytics.UploadOtherCertificateTapEvent
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.core.utils.CollectionUtils2
import com.zenvozo.core.utils.FileUtils
import com.zenvozo.diamonds.api.data.models.DiamondItem
import com.zenvozo.diamonds.impl.R
import com.zenvozo.diamonds.impl.upload.deprecated.DiamondUploadActivity
import java.io.File

internal class DiamondUploadFragment : BaseViewModelFragment<DiamondUploadViewModel>() {

    var flags: Int = 0
    var columnCount: Int = 0
    var dirtyFlags: Int = 0
    var editMode: Boolean = false

    var adapter: SimpleListAdapter<Unit>? = null

    val headerAdapter: SimpleListAdapter<ListItem>

    var diamond: DiamondItem = DiamondItem()

    var originalDiamond: DiamondItem? = null
    var isLoadedFromGia: Boolean = false

    var requestKey: String? = null

    var captureFile: File? = null

    var onCameraPermissionGranted: (() -> Unit)? = null

    var fileName: String? = null

    open class ListItem
    class PlaceholderItem : ListItem() {
        override fun equals(other: Any?) = other is PlaceholderItem
    }
    class StatusItem(val status: ImageStatus.Status) : ListItem()

    fun isFormValid(): Boolean {
        // Initial requirements:
        // Shape
        // Size (0.01 - 200)
        // Color or Fancy Color
        // Treatment

        if (diamond.shape == null) {
            return false
        }

        val size = diamond.size
        if (size == null || size !in 0.01f..200f) {
            return false
        }

        if (diamond.color == null && diamond.fancyColor.isFancyColor == null) {
            return false
        }

        if (diamond.treatments.isEmpty()) {
            return false
        }

        val hasNonFancyColor = diamond.color != null && isNotFancyColor()
        /**
         * Despite its name, sizeOver4 is true only for a non-fancy colour below 4 carats, and only
         * then do the price-presence and price-range rules below apply.
         */
        val sizeOver4 = hasNonFancyColor && diamond.size != null && diamond.size!! < 4

        /**
         * A per-carat price counts only when the asking mode is "CT", and a discount only when it
         * is "Rap%", so a stale value left from the other mode is ignored.
         */
        val pricePerCarat = if (diamond.price.pricePerCarat != null && diamond.price.askingPrice == "CT") diamond.price.pricePerCarat else null
        val priceDiscount = if (diamond.price.listDiscount != null && diamond.price.askingPrice == "Rap%") diamond.price.listDiscount else null

        val cashPricePerCarat = if (diamond.price.cashPricePerCarat != null && diamond.price.cashPrice == "CT") diamond.price.cashPricePerCarat else null
        val cashPriceDiscount = if (diamond.price.cashListDiscount != null && diamond.price.cashPrice == "Rap%") diamond.price.cashListDiscount else null

        /**
         * Stones under 4 carats with a non-fancy colour must carry at least one usable price,
         * asking or cash, in either mode.
         */
        if (sizeOver4 && !(pricePerCarat != null || priceDiscount != null || cashPricePerCarat != null || cashPriceDiscount != null)) {
            return false
        }

        /**
         * A per-carat price of 20 or less is rejected for these stones; for example, 20 fails
         * while 20.01 passes this check.
         */
        val invalidPriceRange =
            pricePerCarat != null && pricePerCarat <= 20
                || cashPricePerCarat != null && cashPricePerCarat <= 20
        if (sizeOver4 && invalidPriceRange) {
            return false
        }

        // Price IN range by range
        if (sizeOver4 && (pricePerCarat != null && !PriceRules.isWithinPriceRange(diamond.shape, diamond.size, diamond.color, diamond.clarity, pricePerCarat) && !isValidColor(diamond.color)
            || cashPricePerCarat != null && !PriceRules.isWithinPriceRange(diamond.shape, diamond.size, diamond.color, diamond.clarity, cashPricePerCarat) && !isValidColor(diamond.color))) {
            return false
        }

        /**
         * When isValidColor accepts the colour, a Rap% discount is not allowed, for either asking
         * or cash price.
         */
        if (isValidColor(diamond.color) && (cashPriceDiscount != null || priceDiscount != null)) {
            return false
        }

        /**
         * From 0.29 to 10 carats a discount may run from -90 to 300; below 0.29 the cap drops to
         * 100. Sizes above 10 carats get no discount bound here.
         */
        if (diamond.size != null && diamond.size!! in 0.29f.toDouble()..10.0) {
            if (priceDiscount != null && priceDiscount !in -90f..300f || cashPriceDiscount != null && cashPriceDiscount !in -90f..300f) {
                return false
            }
        }

        if (diamond.size != null && diamond.size!! < 0.29f) {
            if (priceDiscount != null && priceDiscount !in -90f..100f || cashPriceDiscount != null && cashPriceDiscount !in -90f..100f) {
                return false
            }
        }

        /**
         * Lab and certificate number must be given together; a lab of "None" counts as no lab, so
         * "None" with a number fails.
         */
        val hasLab = diamond.lab.lab != null && diamond.lab.lab != "None"
        val hasCert = !diamond.certificateNumber.isNullOrEmpty()
        if ((hasLab && !hasCert) || (hasCert && !hasLab)) {
            return false
        }

        val giaSi3Clarity =
            diamond.lab.lab == "GIA" && diamond.clarity == "SI3"
        if (giaSi3Clarity) {
            return false
        }

        if (hasNonFancyColor && diamond.clarity == null) {
            return false
        }

        /**
         * An empty or null certificate number passes; otherwise it must be 5 to 20 characters
         * long.
         */
        if (!(diamond.certificateNumber.isNullOrEmpty() || diamond.certificateNumber!!.length in 5..20)) {
            return false
        }

        if (diamond.depthPercent != null && diamond.depthPercent!! > 100) {
            return false
        }

        if (diamond.tablePercent != null && diamond.tablePercent!! > 100) {
            return false
        }

        /**
         * Crown height is the only measurement here with a lower bound of 0; the other percentages
         * and angles are limited only from above.
         */
        if (diamond.crown.crownHeight != null && diamond.crown.crownHeight!! !in 0f..100f) {
            return false
        }

        if (diamond.crown.crownAngle != null && diamond.crown.crownAngle!! > 90) {
            return false
        }

        if (diamond.pavilion.pavilionDepth != null && diamond.pavilion.pavilionDepth!! > 100) {
            return false
        }

        if (diamond.pavilion.pavilionAngle != null && diamond.pavilion.pavilionAngle!! > 90) {
            return false
        }

        if (diamond.girdle.girdlePercent != null && diamond.girdle.girdlePercent!! > 100) {
            return false
        }

        if (diamond.isParcel && diamond.parcelCount == null) {
            return false
        }

        /**
         * A parcel needs a count of at least 1; null and 0 both fail.
         */
        if (diamond.isParcel && diamond.parcelCount != null && diamond.parcelCount!! < 1) {
            return false
        }

        /**
         * Guaranteed availability needs at least one of country, state or city.
         */
        val guaranteedAvailability = diamond.availability == "Guaranteed Availability"
        val hasLocation = diamond.location.country != null || diamond.location.state != null || diamond.location.city != null
        if (guaranteedAvailability && !hasLocation) {
            return false
        }

        return true
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshList() {
        binding.formValuesRecycler.scrollToPosition(0)
        // Marks every tracked section dirty before the full rebind, so every row redraws with the
        // current diamond.
        dirtyFlags = 0xFFF
        adapter?.notifyDataSetChanged()
    }

    fun scheduleRefresh() {
        // Bit 0x8 goes with row 3. The notify is posted to the root view so it runs after the
        // current layout pass, not during it.
        dirtyFlags = dirtyFlags or 0x8
        binding.rootContainer.post {
            adapter?.notifyItemChanged(3)
        }
    }

    fun resetForm() {
        // A form loaded from GIA goes back to a copy of the loaded stone, which leaves
        // originalDiamond untouched for later resets; any other form starts empty.
        diamond = if (isLoadedFromGia) DiamondItem(originalDiamond) else DiamondItem()
        fileName = null

        // The image list is cleared before syncImageFiles so the header and the joined file names
        // come out empty too.
        viewModel.getDiamonds().value?.clear()
        syncImageFiles()

        flags = 0
        columnCount = 0
        editMode = false

        refreshList()

        postUploadEvent("Reset")
    }

    /**
     * Wrapping the pick intent in a chooser shows the picker every time, instead of opening a
     * remembered default app.
     */
    fun createPickImageIntent(): Intent {
        return Intent.createChooser(
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
            getString(R.string.choose_photo)
        )
    }

    /**
     * Tap events go to the GIA or the other-certificate stream depending on how the form was
     * loaded.
     */
    fun postUploadEvent(action: String) {
        if (isLoadedFromGia) {
            analytics.reportEvent(UploadGiaDiamondTapEvent(currentUserInfo, action))
        } else {
            analytics.reportEvent(UploadOtherCertificateTapEvent(currentUserInfo, action))
        }
    }

    fun postFileEvent(action: String) {
        if (isLoadedFromGia) {
            analytics.reportEvent(UploadGiaDiamondStatusEvent(currentUserInfo, action))
        } else {
            analytics.reportEvent(UploadOtherCertificateStatusEvent(currentUserInfo, action))
        }
    }

    fun updateActivityTitle() {
        (requireActivity() as DiamondUploadActivity).updateTitle(
            diamond.certificateNumber?.let { "GIA $it"} ?: getString(R.string.upload_diamond)
        )
    }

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

        // This key is also registered above; setFragmentResultListener keeps one listener per key,
        // so onCountrySelected is replaced by onCountryChosen.
        childFragmentManager.setFragmentResultListener(
            "select_country_request_key",
            viewLifecycleOwner,
            ::onCountryChosen
        )

        // This result comes from a sibling, so it is heard on the parent manager rather than the
        // child one.
        parentFragmentManager.setFragmentResultListener(
            "upload_being_processed_request_key",
            viewLifecycleOwner,
            ::onProcessingResult
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showRequiredFieldsDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.please_fill_in_all_required_fields))
            .setPositiveButton(android.R.string.ok, ::onResetConfirmed)
            .show()
    }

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
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, url)
                return cameraIntent
            }
        }
        return null
    }

    fun syncImageFiles() {
        viewModel.getDiamonds().value?.run {
            // The header gets one StatusItem per image, in the same order as the view model list.
            headerAdapter.items = map(::StatusItem)
        }
        // The file names are joined with ";" and a missing name comes through as null. With no
        // list, the result depends on what joinItems does with null.
        diamond.files.imageFile =
            CollectionUtils2.joinItems(
                ";",
                viewModel.getDiamonds().value
                    ?.map { it.file?.name }
            ).toString()
        // Bit 0x200 goes with row 9, where the image file names are shown.
        dirtyFlags = dirtyFlags or 0x200
        adapter?.notifyItemChanged(9)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root.also {
            // The title is set each time the view is created, so after recreation it reflects the
            // restored certificate number.
            updateActivityTitle()
            hideActionButton()
        }
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            120 -> {
                // Code 120 must match the code used when asking for the camera permission; a
                // denied or cancelled request, with empty results, does nothing.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onCameraPermissionGranted?.invoke()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only file names are saved for the images, not the files themselves, so the images are
        // rebuilt from these names on restore.
        outState.putString("u_r_f_n_s", fileName)
        outState.putStringArray(
            "u_i_f_n_s",
            viewModel.getDiamonds().value?.map { it.file?.name }?.toTypedArray() ?: emptyArray()
        )
        // DiamondItem must stay Serializable for this; originalDiamond may be null and is saved as
        // null.
        outState.putSerializable("u_r_s_e", diamond)
        outState.putSerializable("g_u_r_s_e", originalDiamond)
        outState.putBoolean("IS_LOADED_FROM_GIA", isLoadedFromGia)
        outState.putString("request_key_bundle_key", requestKey)

        outState.putInt("s_m_r_s_e", flags)
        outState.putInt("s_m_i_s_e", columnCount)

        super.onSaveInstanceState(outState)
    }
}
