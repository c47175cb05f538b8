package com.zenvozo.diamonds.impl.upload.form

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import adapter.SimpleListAdapter
import app.analytics4.Analytics
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.core.utils.FileUtils
import com.zenvozo.diamonds.api.data.models.DiamondItem
import com.zenvozo.diamonds.impl.R
import app.diamonds.binding.DiamondUploadFragmentBinding
import com.zenvozo.diamonds.impl.upload.UploadBeingProcessedDialogFragment
import com.zenvozo.diamonds.impl.upload.deprecated.DiamondUploadActivity
import java.io.File
import logging.AppLogger
import userinfo.UserInfoProvider
import app.storage.StorageFactory
import viewbinding.viewBinding

class DiamondUploadFragment : BaseViewModelFragment<DiamondUploadViewModel>() {

    private val binding by viewBinding(DiamondUploadFragmentBinding::inflate)

    private val formViewModel by lazy { UserInfoProvider.provide(requireContext()) }

    private val analytics: Analytics by lazy { StorageFactory.openSession(requireContext()) }

    private val headerAdapter = SimpleListAdapter(ArrayList<ListItem>(), ::createItemHolder, ::viewTypeOf)

    private var adapter: SimpleListAdapter<Unit>? = null

    private var diamond = DiamondItem()
    private var originalDiamond: DiamondItem? = null

    private var editMode = false
    private var isLoadedFromGia = false

    private var flags = 0
    private var columnCount = 0
    private var dirtyFlags = 0

    private var requestKey: String? = null

    private var captureFile: File? = null
    private var onCameraPermissionGranted: (() -> Unit)? = null
    private var fileName: String? = null

    /**
     * Only a RESULT_OK capture is used, and captureFile is cleared afterwards so a later cancelled
     * capture cannot re-add the same file.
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

    private val filePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.data?.let { uri ->
                FileUtils.copyUriToCache(requireContext(), uri)?.let { file ->
                    viewModel.addDiamondImage(file)
                }
            }
        }

    private val attachmentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.data?.let { uri ->
            FileUtils.copyUriToCache(requireContext(), uri)?.let { file ->
                viewModel.uploadFile(file)
            }
        }
    }

    /**
     * Unlike the image capture, captureFile is not cleared here, so a later successful photo
     * without a new file would upload this one again.
     */
    private val takePhotoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            captureFile?.let { file -> viewModel.uploadFile(file) }
        }
    }

    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                onCameraPermissionGranted?.invoke()
            } else {
                ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.CAMERA), 120)
            }
        }

    /**
     * 300 must match the value viewTypeOf returns for StatusItem; every other item maps to 301 and
     * gets AddFileViewHolder.
     */
    private fun createItemHolder(group: ViewGroup, i: Int) = if (i == 300) {
        ImageHolder(layoutInflater, group)
    } else {
        AddFileViewHolder(layoutInflater, group)
    }

    private fun viewTypeOf(item: ListItem): Int = when (item) {
        is StatusItem -> 300
        else -> 301
    }

    private fun updateKeys() {
        // Position 3 is a fixed row index; it must follow the adapter's row order.
        adapter?.notifyItemChanged(3)
    }

    private fun onCountrySelected(s: String, bundle: Bundle) {
        diamond.location.country = bundle.getString("selected_item_extra")
        scheduleRefresh()
    }

    private fun onStateSelected(s: String, bundle: Bundle) {
        diamond.location.state = bundle.getString("selected_item_extra")
        scheduleRefresh()
    }

    private fun onSellerOriginSelected(s: String, bundle: Bundle) {
        diamond.sellerOrigin = bundle.getString("selected_item_extra")
        scheduleRefresh()
    }

    private fun onKeyToSymbolsSelected(s: String, bundle: Bundle) {
        diamond.keyToSymbols = bundle.getStringArrayList("selected_items_extra")
        // Bit 0x80 marks the key-to-symbols section; it pairs with row 7 of the adapter.
        dirtyFlags = dirtyFlags or 0x80
        adapter?.run { notifyItemChanged(7) }
    }

    private fun onListOpenTitlesSelected(s: String, bundle: Bundle) {
        // A missing list becomes empty rather than null, unlike keyToSymbols, which keeps null.
        diamond.inclusions.listOpenTitle = bundle.getStringArrayList("selected_items_extra") ?: emptyList()
        // Bit 0x100 marks the inclusions section, shared by open, white and black titles; it pairs
        // with row 8.
        dirtyFlags = dirtyFlags or 0x100
        adapter?.run { notifyItemChanged(8) }
    }

    private fun onWhiteTitlesSelected(s: String, bundle: Bundle) {
        diamond.inclusions.whiteTitle = bundle.getStringArrayList("selected_items_extra") ?: emptyList()
        dirtyFlags = dirtyFlags or 0x100
        adapter?.run { notifyItemChanged(8) }
    }

    private fun onBlackTitlesSelected(s: String, bundle: Bundle) {
        diamond.inclusions.listBlackTitle = bundle.getStringArrayList("selected_items_extra") ?: emptyList()
        dirtyFlags = dirtyFlags or 0x100
        adapter?.run { notifyItemChanged(8) }
    }

    private fun onCountryChosen(s: String, bundle: Bundle) {
        diamond.location.country = bundle.getString("selected_item_extra")
        scheduleRefresh()
    }

    private fun onProcessingResult(s: String, bundle: Bundle) {
        // The action is stored as its ordinal, so reordering Action constants changes which branch
        // a stored value selects; an int outside the range throws.
        when (UploadBeingProcessedDialogFragment.Companion.Action.values()[bundle.getInt("result_bundle_key")]) {
            UploadBeingProcessedDialogFragment.Companion.Action.NAVIGATE_BACK -> {
                activity?.onBackPressed()
            }
            UploadBeingProcessedDialogFragment.Companion.Action.NEW_DIAMOND -> {
                // A form loaded from GIA is left instead of cleared, since resetting would drop
                // the loaded data.
                if (isLoadedFromGia) activity?.onBackPressed() else resetForm()
            }
            UploadBeingProcessedDialogFragment.Companion.Action.OK -> {
                // The upload-history flag is sent only when a request key was given; the back
                // press happens either way.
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

    private fun onRequestCode(s: String, data: Bundle) {
        val requestCode = data.getInt("request_code_extra_key", -1)
        // -1 is the default when the key is absent, so bundles without a request code are ignored.
        if (requestCode == -1) return
        when (requestCode) {
            107 -> {
                // ACTION_GET_CONTENT has no guaranteed handler, so a missing one is logged rather
                // than crashing.
                try {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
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

    private fun onResetConfirmed(di: DialogInterface, i: Int) {
        binding.formValuesRecycler.scrollToPosition(0)
        editMode = true
        // 0xfff sets every dirty bit at once, including 0x80 and 0x100, so all sections are
        // treated as changed.
        dirtyFlags = 0xfff
        adapter?.notifyDataSetChanged()
    }

    private fun resetActivityState() {
        (requireActivity() as DiamondUploadActivity).updateState(false)
    }

    // True for color grades O through Z.
    private fun isLowColorGrade(color: String?): Boolean = when (color) {
        "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" -> true
        else -> false
    }

    /**
     * A null isFancyColor counts as not fancy.
     */
    private fun isNotFancyColor(): Boolean = diamond.fancyColor.isFancyColor != true

    open class ListItem

    class StatusItem(val status: ImageStatus.Status) : ListItem()

    class PlaceholderItem : ListItem() {
        /**
         * All PlaceholderItems compare equal so list diffing treats them as the same item;
         * hashCode is not overridden to match.
         */
        override fun equals(other: Any?): Boolean {
            return other is PlaceholderItem
        }
    }

}
