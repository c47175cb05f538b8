/*
 * Backs a jewelry upload form: when created it loads the form's dictionary values and the list of
 * existing SKUs together, and it publishes both through LiveData along with loading and error
 * flags. Each field check reads back the latest upload status, changes only its own flags and
 * publishes the result, so flags build up as the user edits. uploadJewelry reruns every check from
 * scratch and sends the item only when none of them fail. It then turns the server's reply into a
 * fresh status, which discards the per-field flags. A load that fails with a network error sets a
 * pending flag, and reloadIfPending uses that flag to retry.
 */
package com.zenvozo.jewelry.impl.upload

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.response.SingleResponse
import app.jewelry4.Jewelry
import app.ui.Event
import app.ui.postEvent
import app.ui.setEvent
import app.util2.orDefault
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import validation.hasInvalidCharacters
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jewelry.JewelryApi
import jewelry.JewelryFilterOptions
import jewelry2.JewelryDictionarySupplier
import logging.Logger

class JewelryUploadViewModel(
    private val jewelryDataSource: JewelryApi,
    private val loadJewelryFormValuesUseCase: JewelryDictionarySupplier
) : ErrorHandlingViewModel() {

    private val mutableFormValues = MutableLiveData<JewelryFilterOptions>()
    val formValues: LiveData<JewelryFilterOptions> = mutableFormValues
    private val mutableLoading = MutableLiveData<Boolean>()
    override val loading: LiveData<Boolean> = mutableLoading
    private val mutableUploading = MutableLiveData<Boolean>()
    val uploading: LiveData<Boolean> = mutableUploading
    private val mutableLoadError = MutableLiveData<Boolean>()
    val loadError: LiveData<Boolean> = mutableLoadError
    /**
     * This single status stream receives both the per-field check results and the upload outcomes;
     * currentUploadStatus reads its content back so that successive field checks merge rather than
     * overwrite.
     */
    private val mutableUploadStatus = MutableLiveData<Event<JewelryUploadStatus>>()
    val uploadStatus: LiveData<Event<JewelryUploadStatus>> = mutableUploadStatus

    /**
     * The flag is only stored and returned here; nothing else in this class reads it.
     */
    private var isEditing = false
    fun isEditing() = isEditing
    fun setIsEditing(value: Boolean) {
        isEditing = value
    }

    /**
     * Every flag defaults to false, so a default instance means no message is shown;
     * uploadedJewelryId stays 0 unless a successful upload supplies the server's id.
     */
    data class JewelryUploadStatus(
        val showStockIsRequired: Boolean = false,
        val showStockHasInvalidCharacters: Boolean = false,
        val showItemTitleIsRequired: Boolean = false,
        val showIsTitleTooShort: Boolean = false,
        val showTitleHasInvalidCharacters: Boolean = false,
        val showItemDescriptionIsRequired: Boolean = false,
        val showIsDescriptionTooShort: Boolean = false,
        val showDescriptionHasInvalidCharacters: Boolean = false,
        val showJewelryTypeIsRequired: Boolean = false,
        val showIsShippingRequired: Boolean = false,
        val showJewelrySkuAlreadyExists: Boolean = false,
        val showValidationFailed: Boolean = false,
        val showUploadFailed: Boolean = false,
        val showJewelryUploaded: Boolean = false,
        val showItemAlreadyExistsError: Boolean = false,
        val showSomethingWentWrong: Boolean = false,
        val showDesignerHasInvalidCharacters: Boolean = false,
        val showKeywordsHasInvalidCharacters: Boolean = false,
        val showSupplierCommentHasInvalidCharacters: Boolean = false,
        val showMeasurementsHasInvalidCharacters: Boolean = false,
        val uploadedJewelryId: Long = 0L
    )

    /**
     * Starting point for every single-field check: the latest status, or the defaults if none has
     * been published yet. showValidationFailed is always cleared, so if an upload was blocked by a
     * required title, editing the description keeps the title flag but removes the overall failure
     * flag.
     */
    private val currentUploadStatus: JewelryUploadStatus
        get() = (mutableUploadStatus.value?.peekContent() ?: JewelryUploadStatus()).copy(showValidationFailed = false)

    /**
     * Stays null until the first successful load, so until then validateSku never reports a
     * duplicate.
     */
    private var skus: List<String>? = null
    /**
     * Set only when the last load failed with a network error; it is cleared again by the next
     * successful load.
     */
    private var reloadPending = false

    /**
     * Loading starts as soon as the ViewModel is constructed, so loading is already true before
     * the UI observes it.
     */
    init {
        loadFormAndSkus()
    }

    /**
     * Retries only when the last load failed with a network error and the caller also allows it;
     * otherwise the call does nothing.
     */
    fun reloadIfPending(canReload: Boolean) {
        if (reloadPending && canReload) {
            loadFormAndSkus()
        }
    }

    /**
     * A title counts as missing when it is null or blank, and as too short when its length is 1 or
     * 2. For example, "ab" is only too short, while "  " is blank with length 2, so both flags are
     * set.
     */
    fun validateTitle(jewelry: Jewelry) {
        val isEmpty = jewelry.lotTitle.isNullOrBlank()
        val isTooShort = (jewelry.lotTitle?.length ?: 0) in 1..2
        val hasInvalidCharacters = jewelry.lotTitle.hasInvalidCharacters()
        mutableUploadStatus.setEvent(currentUploadStatus.copy(
                showItemTitleIsRequired = isEmpty,
                showIsTitleTooShort = isTooShort,
                showTitleHasInvalidCharacters = hasInvalidCharacters
            )
        )
    }

    /**
     * Applies the same rules as validateTitle to the description, using the description's own
     * three flags.
     */
    fun validateDescription(jewelry: Jewelry) {
        val isEmpty = jewelry.lotDescription.isNullOrBlank()
        val isTooShort = (jewelry.lotDescription?.length ?: 0) in 1..2
        val hasInvalidCharacters = jewelry.lotDescription.hasInvalidCharacters()
        mutableUploadStatus.setEvent(currentUploadStatus.copy(
                showItemDescriptionIsRequired = isEmpty,
                showIsDescriptionTooShort = isTooShort,
                showDescriptionHasInvalidCharacters = hasInvalidCharacters
            )
        )
    }

    /**
     * The designer field is optional: a null or empty value is never flagged. Because the test is
     * isNullOrEmpty and not isNullOrBlank, a value made only of spaces still goes through the
     * character check.
     */
    fun validateDesigner(jewelry: Jewelry) {
        val hasInvalidCharacters = !jewelry.lotDesigner.isNullOrEmpty() && jewelry.lotDesigner.hasInvalidCharacters()
        mutableUploadStatus.setEvent(currentUploadStatus.copy(
                showDesignerHasInvalidCharacters = hasInvalidCharacters
            )
        )
    }

    /**
     * The supplier comment is optional and uses the same rule as the designer field.
     */
    fun validateSupplierComment(jewelry: Jewelry) {
        val hasInvalidCharacters = !jewelry.lotSupplierComment.isNullOrEmpty() && jewelry.lotSupplierComment.hasInvalidCharacters()
        mutableUploadStatus.setEvent(currentUploadStatus.copy(
                showSupplierCommentHasInvalidCharacters = hasInvalidCharacters
            )
        )
    }

    /**
     * The measurements field is optional and uses the same rule as the designer field.
     */
    fun validateMeasurements(jewelry: Jewelry) {
        val hasInvalidCharacters = !jewelry.lotJewelryMeasurements.isNullOrEmpty() && jewelry.lotJewelryMeasurements.hasInvalidCharacters()
        mutableUploadStatus.setEvent(currentUploadStatus.copy(
                showMeasurementsHasInvalidCharacters = hasInvalidCharacters
            )
        )
    }

    /**
     * The keywords field is optional and uses the same rule as the designer field.
     */
    fun validateKeywords(jewelry: Jewelry) {
        val hasInvalidCharacters = !jewelry.lotKeywords.isNullOrEmpty() && jewelry.lotKeywords.hasInvalidCharacters()
        mutableUploadStatus.setEvent(currentUploadStatus.copy(
                showKeywordsHasInvalidCharacters = hasInvalidCharacters
            )
        )
    }

    /**
     * Builds a new status from the item alone, ignoring anything already published, and does not
     * publish it; uploadJewelry decides what to do with it. The duplicate-SKU check is not part of
     * this, so showJewelrySkuAlreadyExists is always false here and does not affect
     * showValidationFailed.
     */
    fun buildValidationStatus(jewelry: Jewelry): JewelryUploadStatus {
        val showStockIsRequired = jewelry.lotSku.isNullOrBlank()
        val showStockHasInvalidCharacters = jewelry.lotSku.hasInvalidCharacters()
        val showItemTitleIsRequired = jewelry.lotTitle.isNullOrBlank()
        val showIsTitleTooShort = (jewelry.lotTitle?.length ?: 0) in 1..2
        val showTitleHasInvalidCharacters = jewelry.lotTitle.hasInvalidCharacters()
        val showItemDescriptionIsRequired = jewelry.lotDescription.isNullOrBlank()
        val showIsDescriptionTooShort = (jewelry.lotDescription?.length ?: 0) in 1..2
        val showDescriptionHasInvalidCharacters = jewelry.lotDescription.hasInvalidCharacters()
        val showJewelryTypeIsRequired = jewelry.jewelryType.isNullOrBlank()
        val showIsShippingRequired = jewelry.shipsFrom() == null
        val showDesignerHasInvalidCharacters = !jewelry.lotDesigner.isNullOrEmpty() && jewelry.lotDesigner.hasInvalidCharacters()
        val showKeywordsHasInvalidCharacters = !jewelry.lotKeywords.isNullOrEmpty() && jewelry.lotKeywords.hasInvalidCharacters()
        val showSupplierCommentHasInvalidCharacters = !jewelry.lotSupplierComment.isNullOrEmpty() && jewelry.lotSupplierComment.hasInvalidCharacters()
        val showMeasurementsHasInvalidCharacters = !jewelry.lotJewelryMeasurements.isNullOrEmpty() && jewelry.lotJewelryMeasurements.hasInvalidCharacters()

        return JewelryUploadStatus(
            showStockIsRequired = showStockIsRequired,
            showStockHasInvalidCharacters = showStockHasInvalidCharacters,
            showItemTitleIsRequired = showItemTitleIsRequired,
            showIsTitleTooShort = showIsTitleTooShort,
            showTitleHasInvalidCharacters = showTitleHasInvalidCharacters,
            showItemDescriptionIsRequired = showItemDescriptionIsRequired,
            showIsDescriptionTooShort = showIsDescriptionTooShort,
            showDescriptionHasInvalidCharacters = showDescriptionHasInvalidCharacters,
            showJewelryTypeIsRequired = showJewelryTypeIsRequired,
            showIsShippingRequired = showIsShippingRequired,
            showValidationFailed = showStockIsRequired ||
                    showItemTitleIsRequired ||
                    showIsTitleTooShort ||
                    showItemDescriptionIsRequired ||
                    showIsDescriptionTooShort ||
                    showJewelryTypeIsRequired ||
                    showIsShippingRequired ||
                    showStockHasInvalidCharacters ||
                    showTitleHasInvalidCharacters ||
                    showDescriptionHasInvalidCharacters ||
                    showDesignerHasInvalidCharacters ||
                    showKeywordsHasInvalidCharacters ||
                    showSupplierCommentHasInvalidCharacters ||
                    showMeasurementsHasInvalidCharacters,
            showDesignerHasInvalidCharacters = showDesignerHasInvalidCharacters,
            showKeywordsHasInvalidCharacters = showKeywordsHasInvalidCharacters,
            showSupplierCommentHasInvalidCharacters = showSupplierCommentHasInvalidCharacters,
            showMeasurementsHasInvalidCharacters = showMeasurementsHasInvalidCharacters
        )
    }

    /**
     * Clears the four outcome flags but keeps whatever per-field flags are currently shown.
     */
    fun clearUploadErrors() {
        mutableUploadStatus.postEvent(currentUploadStatus.copy(
                showValidationFailed = false,
                showUploadFailed = false,
                showItemAlreadyExistsError = false,
                showSomethingWentWrong = false
            )
        )
    }

    /**
     * Replaces the whole status with the defaults, which drops every field flag and the uploaded
     * id.
     */
    fun resetUploadStatus() {
        mutableUploadStatus.postEvent(JewelryUploadStatus()
        )
    }

    fun validateJewelryType(jewelry: Jewelry) {
        val showJewelryTypeIsRequired = jewelry.jewelryType.isNullOrBlank()
        mutableUploadStatus.setEvent(currentUploadStatus.copy(
                showJewelryTypeIsRequired = showJewelryTypeIsRequired
            )
        )
    }

    fun validateShipsFrom(jewelry: Jewelry) {
        mutableUploadStatus.setEvent(currentUploadStatus.copy(
                showIsShippingRequired = jewelry.shipsFrom() == null
            )
        )
    }

    /**
     * A duplicate is reported only when the SKU list has loaded and contains this exact SKU; the
     * null-safe comparison with true gives false while the list is still null.
     */
    fun validateSku(jewelry: Jewelry) {
        val showStockIsRequired = jewelry.lotSku.isNullOrBlank()
        val showStockHasInvalidCharacters = jewelry.lotSku.hasInvalidCharacters()
        val showJewelrySkuAlreadyExists = skus?.contains(jewelry.lotSku) == true
        mutableUploadStatus.setEvent(currentUploadStatus.copy(
                showStockIsRequired = showStockIsRequired,
                showStockHasInvalidCharacters = showStockHasInvalidCharacters,
                showJewelrySkuAlreadyExists = showJewelrySkuAlreadyExists
            )
        )
    }

    /**
     * zip starts both requests on the io scheduler and emits once both have succeeded; if either
     * one fails, the error branch runs instead and no partial result is kept.
     */
    private fun loadFormAndSkus() {
        mutableLoading.value = true
        disposables.add(Single.zip(loadJewelryFormValuesUseCase().subscribeOn(Schedulers.io()),
            jewelryDataSource.loadJewelrySkus()
                .subscribeOn(Schedulers.io()),
            { uploadFormValues: JewelryFilterOptions, skus: SingleResponse<ArrayList<String>> -> uploadFormValues to skus }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    mutableFormValues.value = it.first
                    mutableLoading.value = false
                    mutableLoadError.value = false
                    reloadPending = false
                    // The list is taken from the response's data and may itself be null, in which
                    // case the duplicate check stays off.
                    skus = it.second.data
                },
                {
                    // isNetworkError comes from the base class; only errors it accepts make
                    // reloadIfPending retry later.
                    reloadPending = isNetworkError(it)
                    mutableLoading.value = false
                    mutableLoadError.value = true
                    Logger.d(it)
                }
            ))
    }

    /**
     * When any check fails, the complete status, including the flag that explains why, is
     * published and no request is sent.
     */
    fun uploadJewelry(jewelry: Jewelry) {
        val status = buildValidationStatus(jewelry)
        if (status.showValidationFailed) {
            mutableUploadStatus.setEvent(status
            )
        } else {
            // Stays true until one of the two callbacks below clears it.
            mutableUploading.value = true
            disposables.add(
                jewelryDataSource.uploadJewelry(jewelry)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            mutableUploading.value = false
                            // Both error codes report an item that already exists
                            if (it.errors?.errorCode == 555022 || it.errors?.errorCode == 555012) {
                                mutableUploadStatus.setEvent(JewelryUploadStatus(showItemAlreadyExistsError = true)
                                )
                            } else if (it.errors?.errorCode.orDefault(0) != 0) {
                                mutableUploadStatus.setEvent(JewelryUploadStatus(showSomethingWentWrong = true))
                            } else if (it.errors?.errorCode.orDefault(0) == 0 && it.data != null) {
                                val jewelryId = it.data as Long
                                mutableUploadStatus.setEvent(JewelryUploadStatus(showJewelryUploaded = true, uploadedJewelryId = jewelryId)
                                )
                            } else {
                                // A reply with code 0 but no data is treated as a generic error.
                                mutableUploadStatus.setEvent(JewelryUploadStatus(showSomethingWentWrong = true))
                            }
                        },
                        {
                            // This callback runs only when the request itself fails, not when the
                            // server replies with an error code, and it sets the separate
                            // upload-failed flag.
                            mutableUploading.value = false
                            mutableUploadStatus.setEvent(JewelryUploadStatus(showUploadFailed = true)
                            )
                            Logger.d(it)
                        }
                    )
            )
        }
    }

    /**
     * Ignores modelClass and always builds this ViewModel from the two dependencies it holds; the
     * cast to T is unchecked.
     */
    class JewelryUploadViewModelFactory(
        private val jewelryDataSource: JewelryApi,
        private val loadJewelryFormValuesUseCase: JewelryDictionarySupplier
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            JewelryUploadViewModel(jewelryDataSource, loadJewelryFormValuesUseCase) as T
    }

}
