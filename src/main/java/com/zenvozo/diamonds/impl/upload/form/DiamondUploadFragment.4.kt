package com.zenvozo.diamonds.impl.upload.form

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import analytics.UploadGiaDiamondViewEvent
import analytics.UploadOtherCertificateViewEvent
import app.analytics4.Analytics
import app.diamonds.binding.AddFileBinding
import app.diamonds.viewmodels.DiamondsViewModelFactory
import app.ui.EventObserver
import ui.hideKeyboardOnScroll
import ui.setClickListener
import adapter.BaseViewHolder
import adapter.EmptyViewHolder
import adapter.SimpleListAdapter
import com.zenvozo.base.presentation.dialog.CancellableBottomDialogFragment
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.core.utils.FileUtils
import com.zenvozo.diamonds.api.data.models.DiamondItem
import com.zenvozo.diamonds.impl.R
import com.zenvozo.diamonds.impl.upload.UploadBeingProcessedDialogFragment
import org.koin.android.ext.android.inject

class DiamondUploadFragment : BaseViewModelFragment<DiamondUploadViewModel>() {

    private val adapter: Analytics by inject()
    private var diamond: DiamondItem = DiamondItem()
    private var originalDiamond: DiamondItem? = null
    private var isLoadedFromGia = false
    private var fileName: String? = null
    private var requestKey: String? = null
    private var flags = 0
    private var columnCount = 0

    private lateinit var cameraPermissionLauncher: ActivityResultLauncher<String>
    private var onCameraPermissionGranted: (() -> Unit)? = null

    open class ListItem
    class PlaceholderItem : ListItem() {
        override fun equals(other: Any?) = other is PlaceholderItem
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored state overrides the values createViewModel read from arguments, so a form
        // rebuilt after process death keeps the user's edits instead of the initial diamond.
        if (savedInstanceState != null) {
            (savedInstanceState.getSerializable("u_r_s_e") as? DiamondItem)?.let { diamond = it }
            (savedInstanceState.getSerializable("g_u_r_s_e") as? DiamondItem)?.let { originalDiamond = it }
            isLoadedFromGia = savedInstanceState.getBoolean("IS_LOADED_FROM_GIA")
            requestKey = savedInstanceState.getString("request_key_bundle_key")
            flags = savedInstanceState.getInt("s_m_r_s_e")
            columnCount = savedInstanceState.getInt("s_m_i_s_e")
            fileName = savedInstanceState.getString("u_r_f_n_s")
            // Only file names are saved; each is turned back into an attachment file and appended
            // to the current image list, which is skipped when that list has no value yet.
            savedInstanceState.getStringArray("u_i_f_n_s")?.forEach {
                viewModel.diamonds.value?.add(PhotoAdapter.PhotoItem.CapturedFileSource(FileUtils.getAttachmentFile(requireContext(), it)))
            }
        }

        // The view event depends on isLoadedFromGia, so it is sent after state restoration to
        // report the restored mode.
        adapter.reportEvent(
            if (isLoadedFromGia) UploadGiaDiamondViewEvent(currentUserInfo)
            else UploadOtherCertificateViewEvent(currentUserInfo)
        )



        // Both loading and fileName changes refresh only position 10, the action row, after
        // setting 0x400 in flags; for a GIA-loaded form that position is an empty holder, so the
        // rebind has no visible effect there.
        viewModel.loading.observe(viewLifecycleOwner) { _ ->
            // Set the 0x400 flag and rebind the action row
            flags = flags or 0x400
            adapterForm?.notifyItemChanged(10)
        }

        viewModel.fileName.observe(viewLifecycleOwner) { fileName ->
            this.fileName = fileName

            flags = flags or 0x400

            adapterForm?.notifyItemChanged(10)
        }

        syncImageFiles()

        viewModel.diamonds.observe(viewLifecycleOwner) { images ->
            submitForm()
        }

        // The list always holds twelve rows and each row's position doubles as its view type, so
        // position N is always section N; inserting a section shifts every index, including the
        // hard-coded 10 used for the action row.
        viewModel.ready.observe(viewLifecycleOwner) {
            adapterForm = SimpleListAdapter<Unit>(
                arrayListOf(Unit, Unit, Unit, Unit, Unit, Unit, Unit, Unit, Unit, Unit, Unit, Unit),
                { group, viewType ->
                    // One row per form section; GIA-loaded forms swap manual-entry rows for empty ones
                    when (viewType) {
                        // Rows 0 to 2 appear only for GIA-loaded forms, and rows 4 to 7 and 10
                        // only for manual entry; rows 3, 8, 9 and 11 are shown in both modes.
                        0 -> if (isLoadedFromGia) GiaInfoHolder(layoutInflater, group)
                        else EmptyViewHolder(layoutInflater, group)
                        1 -> {
                            // The shape-choice row needs both a GIA load and a non-empty optional
                            // shape list; a null giaShape counts as empty.
                            val hasOptionalRapShapes = !diamond.giaShape?.optionalRapShapes.isNullOrEmpty()
                            if (isLoadedFromGia && hasOptionalRapShapes) RapShapeHolder(layoutInflater, group)
                            else EmptyViewHolder(layoutInflater, group)
                        }
                        2 -> if (isLoadedFromGia) GiaDetailsHolder(layoutInflater, group)
                        else EmptyViewHolder(layoutInflater, group)
                        3 -> GeneralInfoHolder(layoutInflater, group)
                        4 -> if (!isLoadedFromGia) ShapeSizeHolder(layoutInflater, group)
                        else EmptyViewHolder(layoutInflater, group)
                        5 -> if (!isLoadedFromGia) ColorClarityHolder(layoutInflater, group)
                        else EmptyViewHolder(layoutInflater, group)
                        6 -> if (!isLoadedFromGia) FinishHolder(layoutInflater, group)
                        else EmptyViewHolder(layoutInflater, group)
                        7 -> if (!isLoadedFromGia) FluorescenceHolder(layoutInflater, group)
                        else EmptyViewHolder(layoutInflater, group)
                        8 -> MeasurementsHolder(layoutInflater, group)
                        9 -> ImagesHolder(layoutInflater, group)
                        10 -> if (!isLoadedFromGia) ActionHolder(layoutInflater, group)
                        else EmptyViewHolder(layoutInflater, group)
                        11 -> CommentsHolder(layoutInflater, group)
                        else -> EmptyViewHolder(layoutInflater, group)
                    }
                }
            ) { position, _ -> position }

            binding.rvFormValues.apply {
                // With no item animator, rebinding a single row by position redraws it in place
                // without a change animation.
                itemAnimator = null
                setHasFixedSize(true)
                adapter = adapterForm
            }
        }



        registerFragmentResultListeners()

        // On an error every captured image file is removed from attachment storage before the
        // processing dialog appears, so the files are not left behind.
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver {
            viewModel.diamonds.value
                ?.forEach { it.file?.name?.let { FileUtils.getAttachmentFile(requireContext(), it) }?.let(FileUtils::deleteFile) }
            UploadBeingProcessedDialogFragment.show(parentFragmentManager)
        })

        binding.rvFormValues.hideKeyboardOnScroll(requireActivity())
    }

    private fun checkCameraPermission() {
        when {
            // When the permission is already granted the pending callback runs at once; otherwise
            // the launcher requests it and the callback is left for the result handler.
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED ->
                onCameraPermissionGranted?.invoke()
            else -> {
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }

    override fun createViewModel(savedInstanceState: Bundle?): DiamondUploadViewModel {
        diamond = arguments
            ?.getSerializable("DIAMOND_REQUEST") as? DiamondItem
            ?: DiamondItem()

        // A missing argument or absent key yields false, so the form defaults to manual entry.
        isLoadedFromGia = arguments?.getBoolean("IS_LOADED_FROM_GIA") == true

        if (isLoadedFromGia) {
            // A copy of the GIA-loaded diamond is kept apart from the editable one, so later edits
            // to diamond do not alter originalDiamond.
            originalDiamond = DiamondItem(diamond)
        }
        requestKey = arguments?.getString("request_key_bundle_key")

        return DiamondsViewModelFactory.createUploadFormViewModel(this, requireContext())
    }

    inner class AddFileHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<PlaceholderItem>(layoutInflater, parent, R.layout.item_add_file) {

        private val binding = AddFileBinding.bind(itemView)

        override fun bind(item: PlaceholderItem) {
            binding.ivAddFile.setClickListener {
                // Ignore taps while the form list is disabled
                if (!(binding.root.parent as RecyclerView).isEnabled) {
                    return@setClickListener
                }
                // 110 and 109 identify the camera and gallery choices when the dialog reports
                // which option was picked.
                val dialog = CancellableBottomDialogFragment.newInstance(
                    arrayListOf(
                        CancellableBottomDialogFragment.Option(
                            getString(R.string.take_a_photo),
                            110,
                            iconRes = R.drawable.ic_photo_camera_blue
                        ),
                        CancellableBottomDialogFragment.Option(
                            getString(R.string.choose_a_picture),
                            109,
                            iconRes = R.drawable.ic_gallery_blue
                        )
                    ),
                    true
                )
                dialog.show(childFragmentManager, dialog.tag)
            }
        }
    }

}
