/*
 * Loads the list of URL type names in the background and validates a Url's type, value and title,
 * exposing the results as LiveData. Construction starts the first load. A failure sets loadFailed,
 * and pendingReload records whether isNetworkError accepted the error, so reloadIfPending can
 * retry once the network is reported as available. publishValidation computes every flag plus an
 * overall verdict. The updateUrl* methods instead patch one field's flags onto the last published
 * status with the verdict cleared, and each status goes out wrapped in an Event.
 */
package com.zenvozo.jewelry.impl.upload.addurl

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import validation.InvalidCharacterChecker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.AppLogger
import app.ui.Event
import app.ui.setEvent
import app.jewelry4.Jewelry.Url
import jewelry2.JewelryUrlTypesLoader

class AddUrlViewModel(
    private val urlTypesValuesUseCase: JewelryUrlTypesLoader
) : ErrorHandlingViewModel() {

    private val mutableUrlTypes = MutableLiveData<List<String>>()
    val urlTypes: LiveData<List<String>> = mutableUrlTypes

    private val mutableLoading = MutableLiveData<Boolean>()
    override val loading: LiveData<Boolean> = mutableLoading

    private val mutableLoadFailed = MutableLiveData<Boolean>()
    val loadFailed: LiveData<Boolean> = mutableLoadFailed

    /**
     * Written only in the error callback, so a later successful load leaves it as it was.
     */
    private var pendingReload: Boolean = false

    /**
     * Loading starts at construction, so observers of urlTypes and loading see the first fetch
     * without any call from the screen.
     */
    init {
        loadUrlTypes()
    }

    fun loadUrlTypes() {
        // Set on the calling thread before subscribing; both callbacks set it back to false on the
        // main thread.
        mutableLoading.value = true
        disposables.add(
            urlTypesValuesUseCase.invoke()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { list ->
                        mutableUrlTypes.value = list
                        mutableLoading.value = false
                        // Only cleared when it was true, so a first successful load emits nothing
                        // to loadFailed observers.
                        if (mutableLoadFailed.value == true) {
                            mutableLoadFailed.value = false
                        }
                    },
                    { throwable ->
                        mutableLoading.value = false
                        mutableLoadFailed.value = true
                        pendingReload = isNetworkError(throwable)
                        AppLogger.Logger.d(throwable)
                    }
                )
        )
    }

    /**
     * Example: a network failure sets pendingReload. A later call with true reloads, and a call
     * with false does nothing.
     */
    fun reloadIfPending(isNetworkAvailable: Boolean) {
        if (isNetworkAvailable && pendingReload) {
            loadUrlTypes()
        }
    }

    private val mutableValidation = MutableLiveData<Event<UrlValidationStatus>>()
    val validation: LiveData<Event<UrlValidationStatus>> = mutableValidation

    // Latest field flags with the overall verdict cleared
    fun currentValidationStatus(): UrlValidationStatus = mutableValidation.value?.peekContent()
        ?.copy(showValidationFailed = false, showIsUrlValid = false)
        ?: UrlValidationStatus()

    fun publishValidation(url: Url) {
        val validationStatus = validateUrl(url)
        mutableValidation.setEvent(validationStatus)
    }

    fun validateUrl(url: Url): UrlValidationStatus {
        val emptyUrlType = url.urlType.isNullOrBlank()
        val emptyUrl = url.urlValue.isNullOrBlank()

        val onlyLatinAndNumberInTitle = !InvalidCharacterChecker.hasInvalidCharacters(url.urlTitle)
        val isWebUrl = if (url.urlValue.isNullOrBlank()) {
            false
        } else {
            // isWebUrl is true when the value is non-blank and does not match WEB_URL, e.g. "a b"
            // gives true. A blank value gives false, so only the required flag is raised.
            !Patterns.WEB_URL.matcher(url.urlValue ?: "").matches()
        }
        val onlyLatinAndNumberInUrl = if (emptyUrl) {
            false
        } else {
            // True when the value contains characters that hasInvalidCharacters reports; a blank
            // value gives false.
            InvalidCharacterChecker.hasInvalidCharacters(url.urlValue)
        }
        // Any raised flag fails the whole URL. For example, a blank type with a good value gives
        // noVerify true and showIsUrlValid false.
        val noVerify = emptyUrlType || emptyUrl || isWebUrl || !onlyLatinAndNumberInTitle || onlyLatinAndNumberInUrl

        // Arguments are positional and must follow the field order of UrlValidationStatus.
        return UrlValidationStatus(
            emptyUrlType,
            emptyUrl,
            isWebUrl,
            noVerify,
            !noVerify,
            !onlyLatinAndNumberInTitle,
            onlyLatinAndNumberInUrl
        )
    }

    fun updateUrlValue(url: Url) {
        // Begins from the last published flags with the verdict cleared, so only the three URL
        // flags change and no overall result shows until publishValidation runs again.
        val status = currentValidationStatus()
        val emptyUrl = url.urlValue.isNullOrBlank()
        val onlyLatinAndNumberInUrl = InvalidCharacterChecker.hasInvalidCharacters(url.urlValue)
        val isWebUrl = if (url.urlValue.isNullOrBlank()) {
            false
        } else {
            !Patterns.WEB_URL.matcher(url.urlValue ?: "").matches()
        }
        mutableValidation.setEvent(
            status.copy(
                showUrlIsRequired = emptyUrl,
                showUrlIsInvalid = isWebUrl,
                showUrlHasInvalidCharacters = onlyLatinAndNumberInUrl
            )
        )
    }

    fun updateUrlTitle(url: Url) {
        val status = currentValidationStatus()
        val onlyLatinAndNumberInUrlTitle = InvalidCharacterChecker.hasInvalidCharacters(url.urlTitle)
        mutableValidation.setEvent(
            status.copy(
                showUrlTitleHasInvalidCharacters = onlyLatinAndNumberInUrlTitle
            )
        )
    }

    fun updateUrlType(url: Url) {
        val status = currentValidationStatus()
        val emptyUrlType = url.urlType.isNullOrBlank()
        mutableValidation.setEvent(status.copy(showUrlTypeIsRequired = emptyUrlType))
    }

    /**
     * Behaves the same as loadUrlTypes; each call adds another subscription to disposables.
     */
    fun retryLoad() {
        loadUrlTypes()
    }

    data class UrlValidationStatus(
        val showUrlTypeIsRequired: Boolean = false,
        val showUrlIsRequired: Boolean = false,
        val showUrlIsInvalid: Boolean = false,
        val showValidationFailed: Boolean = false,
        val showIsUrlValid: Boolean = false,
        val showUrlTitleHasInvalidCharacters: Boolean = false,
        val showUrlHasInvalidCharacters: Boolean = false
    )

    class AddUrlViewModelFactory(
        private val useCase: JewelryUrlTypesLoader
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Unchecked cast: returns an AddUrlViewModel whatever modelClass is requested.
            return AddUrlViewModel(useCase) as T
        }
    }
}
