/*
 * Lets the user attach one image or one document to a jewelry record and returns it to the caller
 * as a serializable `Jewelry.Media` or `Jewelry.Document` result. The `add_image_extra_key` intent
 * extra picks the mode, and the view model exposes it as `addImages`. The activity keeps the
 * working record in the `media` and `document` fields and replaces them with `copy` on every edit.
 * Picked or captured files go to the view model for upload. Its LiveData then drives the progress
 * overlay, the preview, the error dialogs and the retry layout. Request codes from the bottom and
 * filter dialogs route the user's choice to the matching activity-result launcher or field update.
 */
package com.zenvozo.jewelry.impl.upload.addfile

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zenvozo.base.presentation.dialog.CancellableBottomDialogFragment
import com.zenvozo.base.presentation.dialog.FilterableSingleSelectDialogFragment
import com.zenvozo.base.presentation.dialog.WarningDialogFragment
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.base.presentation.widget.TextToggleView
import com.zenvozo.core.utils.FileUtils
import com.zenvozo.core.utils.KeyboardUtils
import com.zenvozo.jewelry.impl.R
import app.jewelry.binding.ActivityAddFileBinding
import zenvozo.diamonds.di.DiamondDependencies
import jewelry2.FormValuesLoader
import logging.AppLogger
import app.jewelry4.Jewelry
import app.base.mvvm.BaseMvvmActivity
import app.ui.DrawableTarget
import app.ui.NetworkStatusLiveData
import app.ui.createProgressDrawable
import app.ui.dpToPx
import app.ui.setEnabledState
import app.ui.setOnDebouncedClickListener
import app.ui.setVisibleOrGone
import validation.InvalidCharacterChecker
import java.io.File
import java.io.Serializable
import kotlin.LazyThreadSafetyMode.NONE

class AddFileActivity : BaseMvvmActivity<AddFileViewModel>(),
    FilterableSingleSelectDialogFragment.ResultListener, CancellableBottomDialogFragment.OnItemSelectedListener {

    /**
     * Inflated lazily with no locking, because it is only touched on the main thread, first by
     * `setContentView` in `onCreate`.
     */
    private val binding by lazy(NONE) { ActivityAddFileBinding.inflate(layoutInflater) }
    /**
     * Target file handed to the camera app by `createCameraIntent`. The camera launchers read it
     * back once the camera returns `RESULT_OK`, because that result carries no image data.
     */
    private var cameraImageFile: File? = null

    /**
     * Recomputed by `updateDocumentValidation` or `updateMediaValidation`. It starts true so an
     * untouched form counts as valid, and Done shows a warning instead of finishing while it is
     * false.
     */
    private var canSubmit: Boolean = true
    /**
     * Both records are assigned in `createViewModel`, so they must not be read before it runs.
     * Only the one matching the current mode is returned or saved.
     */
    private lateinit var media: Jewelry.Media
    private lateinit var document: Jewelry.Document

    companion object {
        /**
         * Without the extra, `createViewModel` reads `add_image_extra_key` as false, so the screen
         * opens in document mode.
         */
        fun createIntent(context: Context) = Intent(context, AddFileActivity::class.java)

        fun createAddImageIntent(context: Context) = Intent(context, AddFileActivity::class.java).putExtra(
            "add_image_extra_key",
            true
        )
    }

    override fun createViewModel(savedInstanceState: Bundle?): AddFileViewModel {
        // Only one record is saved per mode, so the safe casts give the other type a fresh
        // default. Example: an image-mode restore yields the saved `Media` and a new empty
        // `Document`.
        val isAddImage = intent.getBooleanExtra("add_image_extra_key", false)
        val savedData = savedInstanceState?.getSerializable("SAVED_FILE_STATE_EXTRA")
        document = savedData as? Jewelry.Document ?: Jewelry.Document()
        media = savedData as? Jewelry.Media ?: Jewelry.Media()

        val repositoryAdapter = DiamondDependencies.createRepositoryAdapter(this)
        val formValuesLoader = FormValuesLoader(repositoryAdapter)
        val jewelryInteractorProvider = DiamondDependencies.createJewelryInteractor(this)
        val diamondInteractorProvider = DiamondDependencies.createDiamondInteractor(this)

        return ViewModelProvider(
            this,
            AddFileViewModel.ViewModelFactory(isAddImage, formValuesLoader, jewelryInteractorProvider, diamondInteractorProvider)
        )[AddFileViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Done stays disabled until `showUploadedPreview` enables it after a successful upload.
        binding.flDone.setEnabledState(false)

        binding.ivBack.setOnDebouncedClickListener { finish() }

        binding.flCancel.setOnDebouncedClickListener {
            finish()
        }

        binding.flDone.setOnDebouncedClickListener {
            if (!canSubmit) {
                WarningDialogFragment.newInstance(getString(R.string.please_fill_in_all_required_fields))
                    .show(supportFragmentManager, "")
                return@setOnDebouncedClickListener
            }
            // The result type follows the mode, and the caller reads it from `RESULT_FILE_EXTRA`.
            val result: Serializable = if (viewModel.addImages) {
                media
            } else {
                document
            }
            setResult(RESULT_OK, Intent().putExtra("RESULT_FILE_EXTRA", result))
            finish()
        }

        // Sets the screen up at once with an empty type list, so the type dialog has no items
        // until `filesState` delivers the loaded types and this setup runs again.
        setupScreenForType(viewModel.addImages, arrayListOf())

        viewModel.filesState.observe(this) {
            setupScreenForType(it.addImages, it.filesTypes)
        }

        viewModel.uploading.observe(this) {
            binding.flProgress.setVisibleOrGone(it)
        }

        // `true` hides the whole form and shows the error layout. Its retry button asks the view
        // model to reload the form values.
        viewModel.pendingAction.observe(this) { hasError ->
            binding.flCancel.setVisibleOrGone(!hasError)
            binding.flDone.setVisibleOrGone(!hasError)
            binding.scrollView.setVisibleOrGone(!hasError)
            binding.layoutError.root.setVisibleOrGone(hasError)
            if (hasError) {
                binding.layoutError.retryButton.setOnDebouncedClickListener { viewModel.reloadFormValues() }
            }
        }

        viewModel.imageUrl.observe(this) {
            // Stores the upload's id, name and URL in the record, then swaps the add button for
            // the preview, which also enables Done.
            media = media.copy(mediaServiceId = it.mediaItemId, mediaFileName = it.fileName, url = it.url)
            showUploadedPreview()

            binding.etFileName.setText(it.fileName.orEmpty())
            Glide.with(this).load(it.url).apply(RequestOptions.placeholderOf(createProgressDrawable())).into(imageTarget)

            // The remove action resets the widgets first and then clears the upload fields. Title,
            // type and order are kept.
            binding.ivRemoveJewelryDocument.setOnDebouncedClickListener {
                this.resetScreenState()
                media = media.copy(mediaServiceId = null, mediaFileName = null, url = null)
            }

            updateMediaValidation(binding)
        }

        viewModel.imageError.observe(this) {
            // A `when` runs only the first matching branch, so if several flags are set, only the
            // HD requirement warning is shown.
            when {
                it.showImageHdIsRequired -> {
                    WarningDialogFragment.newInstance(getString(R.string.jewelry_image_requirements))
                        .show(supportFragmentManager, "")
                }
                it.showIOError -> showUnknownError()
                it.showMaxImageSizeLimitExceeded ->
                    WarningDialogFragment.newInstance(getString(R.string.image_size_exceeds_allowable_limit))
                        .show(supportFragmentManager, "")
            }
        }

        viewModel.documentUrl.observe(this) {
            document = document.copy(storageId = it.mediaItemId, documentFileName = it.fileName)

            binding.etFileName.setText(it.fileName.orEmpty())
            showUploadedPreview()
            // Documents get a fixed placeholder icon, not a preview of the uploaded file.
            Glide.with(this).load(R.drawable.ic_doc_image_placeholder)
                .apply(RequestOptions.placeholderOf(createProgressDrawable()))
                .into(imageTarget)

            binding.ivRemoveJewelryDocument.setOnDebouncedClickListener {
                this.resetScreenState()
                document = document.copy(storageId = null, documentFileName = null)
            }

            updateDocumentValidation(binding)
        }

        viewModel.maxSizeError.observe(this) {
            if (it.showMaxSizeLimitExceeded) {
                WarningDialogFragment.newInstance(getString(R.string.document_size_limit_error))
                    .show(supportFragmentManager, "")
            }
        }

        // A second observer of the same LiveData. It shows a progress drawable during upload. When
        // the upload ends and no id was stored (for example after a failed upload), it restores
        // the plus placeholder.
        viewModel.uploading.observe(this) {
            if (it) {
                Glide.with(this).load(createProgressDrawable()).into(imageTarget)
            } else if (if (viewModel.addImages) media.mediaServiceId == null else document.storageId == null) {
                showAddImagePlaceholder()
            }
        }

        // Each network status change is passed to the view model, which decides whether a pending
        // load should be retried.
        NetworkStatusLiveData(this).observe(this) {
            viewModel.reloadIfPending(it)
        }
    }

    private fun setupScreenForType(isMedia: Boolean, types: List<String>) {
        if (isMedia) {
            initScreenForAddImage(types)
            return
        }
        initScreenForAddDocument(types)
    }

    private fun resetScreenState() {
        binding.flDone.setEnabledState(false)
        showAddImagePlaceholder()
        binding.etFileName.setText("")
        binding.ivRemoveJewelryDocument.setVisibleOrGone(false)
        if (viewModel.addImages) {
            binding.ivAddFile.setOnClickListener(imageClickListener)
        } else {
            binding.ivAddFile.setOnClickListener(documentClickListener)
        }
    }

    /**
     * Request code 101 sends the selected type to `onItemSelected(requestCode, selectedItem)`.
     * `allowNone` lets the user clear it.
     */
    private fun initScreenForAddDocument(types: List<String>) {
        binding.toolbarTitle.text = getString(R.string.add_document)
        binding.groupPrimaryImage.setVisibleOrGone(false)

        binding.tvMaxImageSize.setText(R.string.max_file_size_5mb)
        binding.tvFileTypeTitle.text = getString(R.string.document_type)
        binding.etFileType.setOnDebouncedClickListener {
            FilterableSingleSelectDialogFragment.show(
                title = getString(R.string.document_type),
                filterHint = getString(R.string.search),
                items = types,
                allowNone = true,
                fragmentManager = supportFragmentManager,
                requestCode = 101
            )
        }
        binding.etFileType.setText(document.documentType.orEmpty())
        binding.tvFileTitleTitle.text = getString(R.string.document_title)
        binding.etFileTitle.setText(document.documentTitle.orEmpty())
        // Every keystroke copies the title into the record and revalidates, so `canSubmit` always
        // reflects the current text.
        binding.etFileTitle.addTextChangedListener(TextChangedWatcher {
            document = document.copy(documentTitle = it)
            updateDocumentValidation(binding)
        })

        binding.etFileName.setText(document.documentFileName.orEmpty())
        updateDocumentValidation(binding)
        binding.ivAddFile.setOnClickListener(documentClickListener)
    }

    private fun initScreenForAddImage(types: List<String>) {
        binding.toolbarTitle.text = getString(R.string.add_image)
        binding.groupPrimaryImage.setVisibleOrGone(true)
        // The LEFT toggle item sets `mediaOrder` to 0, and any other item sets it to 1.
        binding.viewPrimaryImageToggle.onSelectItemChangedListener = { item, _ ->
            media = media.copy(mediaOrder = if (item == TextToggleView.ToggleItem.LEFT) 0 else 1)
        }
        binding.tvFileTypeTitle.text = getString(R.string.image_type)
        // Request code 100 marks this as the image-type selection in `onItemSelected(requestCode,
        // selectedItem)`.
        binding.etFileType.setOnDebouncedClickListener {
            FilterableSingleSelectDialogFragment.show(
                title = getString(R.string.image_type),
                filterHint = getString(R.string.search),
                items = types,
                allowNone = true,
                fragmentManager = supportFragmentManager,
                requestCode = 100
            )
        }
        binding.etFileType.setText(media.mediaType.orEmpty())
        binding.tvFileTitleTitle.text = getString(R.string.image_title)
        binding.etFileTitle.setText(media.mediaTitle.orEmpty())
        binding.etFileTitle.addTextChangedListener(TextChangedWatcher {
            media = media.copy(mediaTitle = it)
            updateMediaValidation(binding)
        })
        binding.etFileName.setText(media.mediaFileName.orEmpty())
        updateMediaValidation(binding)
        binding.ivAddFile.setOnClickListener(imageClickListener)
    }

    /**
     * Offers gallery (103) or camera (102). The choice comes back through
     * `onItemSelected(requestCode)`.
     */
    private val imageClickListener = View.OnClickListener {
        val dialogItems = arrayListOf(
            CancellableBottomDialogFragment.DialogItem(
                title = getString(R.string.choose_from_gallery),
                requestCode = 103,
                drawableLeft = R.drawable.ic_gallery_blue
            ),
            CancellableBottomDialogFragment.DialogItem(
                title = getString(R.string.take_a_picture),
                requestCode = 102,
                drawableLeft = R.drawable.ic_photo_camera_blue
            )
        )
        CancellableBottomDialogFragment.show(dialogItems, supportFragmentManager)
    }

    /**
     * Document mode offers camera (104), any image or PDF file (105), or the gallery (106). The
     * same `onItemSelected(requestCode)` handles all three.
     */
    private val documentClickListener = View.OnClickListener {
        val dialogItems = arrayListOf(
            CancellableBottomDialogFragment.DialogItem(
                title = getString(R.string.take_a_picture),
                requestCode = 104,
                drawableLeft = R.drawable.ic_photo_camera_blue
            ),
            CancellableBottomDialogFragment.DialogItem(
                title = getString(R.string.choose_a_file),
                requestCode = 105,
                drawableLeft = R.drawable.ic_document_blue
            ),
            CancellableBottomDialogFragment.DialogItem(
                title = getString(R.string.choose_a_picture),
                requestCode = 106,
                drawableLeft = R.drawable.ic_gallery_blue
            )
        )

        CancellableBottomDialogFragment.show(dialogItems, supportFragmentManager)
    }

    /**
     * A loaded preview keeps the add button clickable, while a failed load makes it unclickable.
     * Both cases show whatever drawable Glide supplies.
     */
    private val imageTarget = DrawableTarget(
        onResourceReady = { drawable ->
            binding.ivAddFile.setImageDrawable(drawable)
            binding.ivAddFile.isClickable = true
        },
        onLoadFailed = { drawable ->
            binding.ivAddFile.setImageDrawable(drawable)
            binding.ivAddFile.isClickable = false
        },
        onLoadStarted = {})

    /**
     * Null or empty values pass, so only non-empty text with invalid characters fails. Example:
     * empty title plus file name `ring.pdf` without invalid characters gives `canSubmit` true. An
     * upload is not required here, because Done's enabled state covers that.
     */
    private fun updateDocumentValidation(binding: ActivityAddFileBinding) {
        val isFileNameValid = document.documentFileName.isNullOrEmpty() ||
            !InvalidCharacterChecker.hasInvalidCharacters(document.documentFileName)
        val isTitleValid = document.documentTitle.isNullOrEmpty() ||
            !InvalidCharacterChecker.hasInvalidCharacters(document.documentTitle)

        canSubmit = isTitleValid && isFileNameValid
        binding.tvFileNameError.setVisibleOrGone(!isFileNameValid)
        binding.tvFileTitleError.setVisibleOrGone(!isTitleValid)
    }

    /**
     * Same rules as `updateDocumentValidation`, applied to the media name and title.
     */
    private fun updateMediaValidation(binding: ActivityAddFileBinding) {
        val isFileNameValid = media.mediaFileName.isNullOrEmpty() ||
            !InvalidCharacterChecker.hasInvalidCharacters(media.mediaFileName)
        val isTitleValid = media.mediaTitle.isNullOrEmpty() ||
            !InvalidCharacterChecker.hasInvalidCharacters(media.mediaTitle)

        canSubmit = isTitleValid && isFileNameValid
        binding.tvFileNameError.setVisibleOrGone(!isFileNameValid)
        binding.tvFileTitleError.setVisibleOrGone(!isTitleValid)
    }

    private fun showAddImagePlaceholder() {
        // Clearing the Glide target first stops an unfinished load from replacing the plus icon
        // once it completes.
        Glide.with(this).clear(imageTarget)
        val padding = 24.dpToPx(this)
        binding.ivAddFile.setPadding(padding, padding, padding, padding)
        binding.ivAddFile.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_plus_large))
    }

    private fun showUploadedPreview() {
        // Removing the click listener means tapping the preview no longer reopens the picker
        // dialog. The user must use the remove button, which `resetScreenState` pairs with
        // restoring the listener.
        binding.ivAddFile.setPadding(0, 0, 0, 0)
        binding.ivAddFile.setOnClickListener(null)
        binding.ivAddFile.setImageDrawable(null)
        binding.ivRemoveJewelryDocument.setVisibleOrGone(true)
        binding.flDone.setEnabledState(true)
    }

    private fun createPhotoPickerIntent(): Intent {
        // Picks from the shared external images collection, wrapped in a chooser so the user can
        // select the app.
        val pickIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        return Intent.createChooser(pickIntent, getString(R.string.choose_photo))
    }

    /**
     * Returns null if no app handles image capture or no file could be created. In both cases the
     * caller launches nothing.
     */
    private fun createCameraIntent(): Intent? {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            cameraImageFile = FileUtils.createImageFile(this)
            cameraImageFile?.also {
                takePictureIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, "${packageName}.provider", it)
                )
                return takePictureIntent
            }
            return null
        }
        return null
    }

    /**
     * A cancelled pick returns no data URI, so nothing is uploaded. The activity is passed along
     * with the URI for the view model to use.
     */
    private val galleryMediaLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val uri = result.data?.data
        uri?.let { viewModel.uploadImageFromUri(it, this) }
    }

    private val galleryDocumentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val uri = result.data?.data
            uri?.let { viewModel.uploadDocumentFromUri(it, this) }
        }

    /**
     * The image is read from `cameraImageFile`, not from the result intent, and only after
     * `RESULT_OK`.
     */
    private val cameraMediaLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            cameraImageFile?.let { file -> viewModel.uploadImageFile(file) }
        }
    }

    private val cameraDocumentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            cameraImageFile?.let { file -> viewModel.uploadDocumentFile(file) }
        }
    }

    /**
     * Receives the chooser result for code 105. A picked image or PDF is uploaded as a document.
     */
    private val documentFilePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val uri = it.data?.data
        uri?.let { viewModel.uploadDocumentFromUri(it, this) }
    }

    /**
     * Maps bottom-dialog request codes to launchers. Codes 102 and 104 share `cameraImageFile`,
     * which each camera launch overwrites.
     */
    override fun onItemSelected(requestCode: Int) {
        when (requestCode) {
            106 -> galleryDocumentLauncher.launch(createPhotoPickerIntent())
            105 -> {
                try {
                    val selectFile =
                        Intent(Intent.ACTION_GET_CONTENT).apply {
                            type = "*/*"
                            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "application/pdf"))
                        }
                    val takePictureIntent = Intent.createChooser(
                        selectFile,
                        getString(R.string.upload_attachment_choose_file)
                    )
                    documentFilePickerLauncher.launch(takePictureIntent)
                } catch (ex: ActivityNotFoundException) {
                    AppLogger.instance.d(ex)
                }
            }
            104 -> createCameraIntent()?.let { cameraDocumentLauncher.launch(it) }
            103 -> galleryMediaLauncher.launch(createPhotoPickerIntent())
            102 -> createCameraIntent()?.let { cameraMediaLauncher.launch(it) }
        }
    }

    /**
     * Request code 101 updates the document type and 100 updates the media type. The field then
     * shows the stored value.
     */
    override fun onItemSelected(requestCode: Int, selectedItem: String) {
        when (requestCode) {
            101 -> {
                document = document.copy(documentType = selectedItem)
                binding.etFileType.setText(document.documentType.orEmpty())
            }
            100 -> {
                media = media.copy(mediaType = selectedItem)
                binding.etFileType.setText(media.mediaType.orEmpty())
            }
        }
    }

    override fun onPause() {
        // Hides the soft keyboard before the activity leaves the foreground.
        KeyboardUtils.hideKeyboard(this)
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the current mode's record is saved, under the key `createViewModel` reads on
        // restore.
        if (viewModel.addImages) {
            outState.putSerializable("SAVED_FILE_STATE_EXTRA", media)
        } else {
            outState.putSerializable("SAVED_FILE_STATE_EXTRA", document)
        }
        super.onSaveInstanceState(outState)
    }

}
