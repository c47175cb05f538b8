/*
 * Loads the allowed file types for an add-file screen and uploads one chosen image or document,
 * publishing every outcome through LiveData. Uri entry points copy the content into a cache file
 * on an io thread, then hand it to buildImageUpload or buildDocumentUpload. These builders check
 * size, and for images decodability and resolution, before calling the upload use case. A failed
 * check posts an error value, clears the uploading flag and returns a Single that never emits, so
 * neither subscriber callback runs. Success and error lambdas run on the main thread, reset
 * uploading and publish the returned URL or an error.
 */
package com.zenvozo.jewelry.impl.upload.addfile

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.core.utils.FileUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import timber.log.Timber
import app.jewelry4.DocPreSignedUrl
import app.jewelry4.PreSignedUrl
import jewelry2.DocumentUploader
import jewelry2.FormValuesLoader
import jewelry2.InvalidImageResolutionException
import jewelry2.JewelryDocumentUploader

/**
 * addImages is passed to the form loader and copied into each FilesState, so one instance serves
 * either images or documents.
 */
class AddFileViewModel(
    val addImages: Boolean,
    private val loadDocumentsFormValuesUseCase: FormValuesLoader,
    private val uploadJewelryImageUseCase: JewelryDocumentUploader,
    private val uploadJewelryDocumentUseCase: DocumentUploader,
) : ErrorHandlingViewModel() {

    private val mutableFilesState = MutableLiveData<FilesState>()
    val filesState: LiveData<FilesState> = mutableFilesState

    private val mutableImageUrl = MutableLiveData<PreSignedUrl>()
    val imageUrl: LiveData<PreSignedUrl> = mutableImageUrl

    private val mutableDocumentUrl = MutableLiveData<DocPreSignedUrl>()
    val documentUrl: LiveData<DocPreSignedUrl> = mutableDocumentUrl

    private val mutableFilesLoading = MutableLiveData<Boolean>()
    val filesLoading: LiveData<Boolean> = mutableFilesLoading

    private val mutableUploading = MutableLiveData<Boolean>()
    val uploading: LiveData<Boolean> = mutableUploading

    /**
     * Set to true whenever loading form values fails, and set back to false by the next successful
     * load.
     */
    private val mutablePendingAction = MutableLiveData<Boolean>()
    val pendingAction = mutablePendingAction as LiveData<Boolean>

    private val mutableImageError = MutableLiveData<ImageError>()
    val imageError: LiveData<ImageError> = mutableImageError

    private val mutableMaxSizeError = MutableLiveData<MaxSizeError>()
    val maxSizeError: LiveData<MaxSizeError> = mutableMaxSizeError

    /**
     * True only when the latest form-value load failed with an error that isNetworkError accepts;
     * any successful load clears it.
     */
    private var retryPending = false

    /**
     * Loading starts at construction, so filesLoading is already true before any observer
     * attaches, and reloadIfPending can't start a second load meanwhile.
     */
    init {
        loadFormValues()
    }

    fun uploadDocumentFromUri(uri: Uri, context: Context) {
        // Set synchronously on the calling thread; the early-exit branches below reset it with
        // postValue because they run on the io thread.
        mutableUploading.value = true
        disposables.add(
            Single.defer<DocPreSignedUrl> {
                val documentFile: File? = FileUtils.copyUriToCache(context, uri)
                if (documentFile != null) {
                    buildDocumentUpload(documentFile)
                } else {
                    showUnknownError()
                    mutableUploading.postValue(false)
                    // A Single that never emits leaves the subscription pending; it ends only when
                    // disposables is cleared, and the error has already been reported above.
                    Single.never()
                }
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                documentUploadSuccess().invoke(it)
            }, {
                documentUploadError().invoke(it)
            })
        )
    }

    fun uploadDocumentFile(file: File) {
        mutableUploading.value = true
        disposables.add(
            buildDocumentUpload(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    documentUploadSuccess(),
                    imageUploadError()
                )
        )
    }

    fun uploadImageFromUri(uri: Uri, context: Context) {
        mutableUploading.value = true
        disposables.add(
            Single.defer<PreSignedUrl> {
                val documentFile = FileUtils.copyUriToCache(context, uri)
                if (documentFile != null) {
                    buildImageUpload(documentFile)
                } else {
                    mutableImageError.postValue(ImageError(showIOError = true))
                    mutableUploading.postValue(false)
                    Single.never()
                }
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                imageUploadSuccess().invoke(it)
            }, {
                imageUploadError().invoke(it)
            })
        )
    }

    fun uploadImageFile(imageFile: File) {
        mutableUploading.value = true
        disposables.add(
            buildImageUpload(imageFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    imageUploadSuccess(),
                    imageUploadError()
                )
        )
    }

    fun buildDocumentUpload(file: File): Single<DocPreSignedUrl> {
        return Single.defer<DocPreSignedUrl> {
            // The limit is 5,242,880 bytes and the comparison is inclusive, so a file of exactly 5
            // MiB is already rejected.
            if (file.length() >= 5L * 1024 * 1024) {
                this.mutableMaxSizeError.postValue(MaxSizeError(true))
                this.mutableUploading.postValue(false)
                return@defer Single.never()
            }
            uploadJewelryDocumentUseCase.invoke(file)
        }
    }

    fun buildImageUpload(imageFile: File): Single<PreSignedUrl> {
        return Single.defer<PreSignedUrl> {
            try {
                if (imageFile.length() >= 5L * 1024 * 1024) {
                    this.mutableImageError.postValue(ImageError(showMaxImageSizeLimitExceeded = true))
                    this.mutableUploading.postValue(false)
                    return@defer Single.never()
                }
                // The whole image is decoded just to read its dimensions; a null result means
                // BitmapFactory couldn't read the data as an image.
                val opts = BitmapFactory.Options()
                opts.inPreferredConfig = Bitmap.Config.ARGB_8888
                val bitmap: Bitmap? = BitmapFactory.decodeStream(FileInputStream(imageFile), null, opts)
                if (bitmap == null) {
                    this.mutableImageError.postValue(ImageError(showIOError = true))
                    this.mutableUploading.postValue(false)
                    return@defer Single.never()
                }
                // Images must be at least 1280 pixels on both sides
                if (bitmap.height < 1280 || bitmap.width < 1280) {
                    this.mutableImageError.postValue(ImageError(showImageHdIsRequired = true))
                    this.mutableUploading.postValue(false)
                    return@defer Single.never()
                }
            } catch (e: FileNotFoundException) {
                this.mutableImageError.postValue(ImageError(showIOError = true))
                this.mutableUploading.postValue(false)
                Timber.d(e)
                return@defer Single.never()
            }
            uploadJewelryImageUseCase.invoke(imageFile)
        }
    }

    fun loadFormValues() {
        mutableFilesLoading.value = true
        disposables.add(
            loadDocumentsFormValuesUseCase(addImages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mutableFilesState.value = FilesState(addImages, it)
                    mutableFilesLoading.value = false
                    retryPending = false
                    // Writing only when the value is true avoids notifying observers when no
                    // failure was pending.
                    if (mutablePendingAction.value == true) {
                        mutablePendingAction.value = false
                    }
                }, {
                    // Only network failures make reloadIfPending retry; other errors leave the
                    // screen waiting for an explicit reloadFormValues.
                    retryPending = isNetworkError(it)
                    mutableFilesLoading.value = false
                    mutablePendingAction.value = true
                    Timber.d(it)
                })
        )
    }

    fun reloadIfPending(shouldReload: Boolean) {
        // All three conditions are needed: the caller's request, a pending network failure, and no
        // load already running, since filesLoading stays true until the current load finishes.
        if (shouldReload && retryPending && filesLoading.value == false) {
            loadFormValues()
        }
    }

    /**
     * Unlike reloadIfPending, this reloads unconditionally, even while another load is still in
     * flight.
     */
    fun reloadFormValues() {
        loadFormValues()
    }

    fun documentUploadSuccess(): (DocPreSignedUrl) -> Unit {
        return {
            // Called on the main thread through observeOn, so direct value assignment is allowed
            // here.
            mutableUploading.value = false
            mutableDocumentUrl.value = it
            // Posting a default MaxSizeError resets any earlier size warning, and because it is
            // posted it arrives after the URL has been set.
            mutableMaxSizeError.postValue(MaxSizeError())
        }
    }

    fun documentUploadError(): (Throwable) -> Unit {
        return {
            mutableUploading.value = false
            showUnknownError()
            Timber.d(it)
        }
    }

    fun imageUploadSuccess(): (PreSignedUrl) -> Unit {
        return {
            mutableUploading.value = false
            mutableImageUrl.value = it
            // A default ImageError with every flag false tells observers to clear any image error
            // shown earlier.
            mutableImageError.postValue(ImageError())
        }
    }

    fun imageUploadError(): (Throwable) -> Unit {
        return {
            mutableUploading.value = false
            // A resolution rejection reported by the upload use case shows the same HD-required
            // message as the local 1280-pixel check.
            if (it is InvalidImageResolutionException) {
                mutableImageError.value = ImageError(showImageHdIsRequired = true)
            } else {
                showUnknownError()
            }
            Timber.d(it)
        }
    }

    /**
     * filesTypes is the list returned by the form-values loader for the given addImages mode.
     */
    class FilesState(val addImages: Boolean, val filesTypes: List<String>)

    class ViewModelFactory(
        private val addDocuments: Boolean,
        private val loadDocumentsFormValuesUseCase: FormValuesLoader,
        private val uploadJewelryImageUseCase: JewelryDocumentUploader,
        private val uploadJewelryDocumentUseCase: DocumentUploader,
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored and an AddFileViewModel is always built, with addDocuments passed
         * as its addImages flag; the cast is unchecked.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AddFileViewModel(
                addDocuments,
                loadDocumentsFormValuesUseCase,
                uploadJewelryImageUseCase,
                uploadJewelryDocumentUseCase
            ).let {
                @Suppress("UNCHECKED_CAST")
                (it as T)
            }
        }
    }

    /**
     * A value of false, the default, is posted after a successful upload to clear the warning.
     */
    class MaxSizeError(val showMaxSizeLimitExceeded: Boolean = false)

    /**
     * At most one flag is set per instance created in this class, and an instance with every flag
     * false clears any earlier error.
     */
    class ImageError(
        var showImageHdIsRequired: Boolean = false,
        val showIOError: Boolean = false,
        val showMaxImageSizeLimitExceeded: Boolean = false
    )

    companion object
}
