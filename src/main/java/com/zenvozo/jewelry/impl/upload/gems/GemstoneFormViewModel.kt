/*
 * Loads the gemstone form options on creation and exposes them, with loading and error flags, as
 * LiveData. A failed load records in pendingReload whether onResumed should retry, and
 * reloadGemstoneForm retries directly. requireFields and clearGemSelection check the user's gem
 * against the loaded form and publish the result as a selection event with one flag overridden.
 * Until a load succeeds, they publish nothing.
 */
package com.zenvozo.jewelry.impl.upload.gems

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jewelry.DiamondFilterOptions
import jewelry2.JewelryDictionaryLoader
import timber.log.Timber
import app.jewelry4.GemDetails
import app.ui.Event
import app.ui.setEvent

class GemstoneFormViewModel(
    private val loadGemstoneFormValuesUseCase: JewelryDictionaryLoader
) : ErrorHandlingViewModel() {

    /**
     * Set from isNetworkError on each failed load and read by onResumed; a successful load leaves
     * it unchanged.
     */
    private var pendingReload = false

    private val mutableGemstoneForm = MutableLiveData<DiamondFilterOptions>()
    val gemstoneForm: LiveData<DiamondFilterOptions> = this.mutableGemstoneForm

    private val mutableLoading = MutableLiveData<Boolean>()
    override val loading: LiveData<Boolean> = this.mutableLoading

    private val mutableLoadError = MutableLiveData<Boolean>()
    val loadError: LiveData<Boolean> = this.mutableLoadError

    private val mutableSelection = MutableLiveData<Event<SelectGemstoneResult>>()
    val selection: LiveData<Event<SelectGemstoneResult>> = this.mutableSelection

    init {
        loadGemstoneForm()
    }

    /**
     * Reloads only when both justCreated and pendingReload are true.
     */
    fun onResumed(justCreated: Boolean) {
        if (justCreated && pendingReload) {
            reloadGemstoneForm()
        }
    }

    /**
     * Publishes the check with the required-fields alert raised.
     */
    fun requireFields(gem: GemDetails) {
        buildSelectResult(gem)?.let { previous ->
            mutableSelection.setEvent(previous.copy(showRequiredFieldsAlert = true))
        }
    }

    /**
     * Forces showGemSelected to false even when the gem passes the check, keeping the other flags
     * as computed.
     */
    fun clearGemSelection(gem: GemDetails) {
        buildSelectResult(gem)?.let { previous ->
            mutableSelection.setEvent(previous.copy(showGemSelected = false))
        }
    }

    fun reloadGemstoneForm() {
        loadGemstoneForm()
    }

    private fun loadGemstoneForm() {
        // Raised before subscribing and lowered in both callbacks, so it ends false after either
        // outcome.
        mutableLoading.value = true
        disposables.add(
            loadGemstoneFormValuesUseCase()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { form ->
                        mutableGemstoneForm.value = form
                        mutableLoading.value = false
                        // Cleared only when true, so a first successful load emits nothing into
                        // loadError.
                        if (mutableLoadError.value == true) {
                            mutableLoadError.value = false
                        }
                    },
                    { e ->
                        mutableLoading.value = false
                        mutableLoadError.value = true
                        pendingReload = isNetworkError(e)
                        Timber.d(e)
                    }
                )
        )
    }

    /**
     * Returns null while no form is loaded. A null quantity counts as valid. With a stones number
     * range of 1..10, a quantity of 12 marks the range invalid and clears showGemSelected, while 5
     * with a non-blank type sets showGemSelected true.
     */
    private fun buildSelectResult(gem: GemDetails): SelectGemstoneResult? {
        val form = gemstoneForm.value ?: return null
        val showGemTypeIsRequired = gem.gemType.isNullOrBlank()
        val showStonesNumberRangeInvalid = gem.gemQuantity
            ?.let { count ->
                count !in form.stonesNumberRange
            } ?: false
        val showGemSelected = !showGemTypeIsRequired && !showStonesNumberRangeInvalid
        return SelectGemstoneResult(
            gem = gem,
            showGemSelected = showGemSelected,
            showGemTypeIsRequired = showGemTypeIsRequired,
            showStonesNumberInvalidRange = showStonesNumberRangeInvalid,
        )
    }

    data class SelectGemstoneResult(
        val gem: GemDetails,
        val showGemSelected: Boolean = false,
        val showRequiredFieldsAlert: Boolean = false,
        val showGemTypeIsRequired: Boolean = false,
        val showStonesNumberInvalidRange: Boolean = false,
    )

    class GemstoneFormViewModelFactory(
        private val loadGemstoneFormValuesUseCase: JewelryDictionaryLoader
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Ignores modelClass and always builds a GemstoneFormViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return GemstoneFormViewModel(loadGemstoneFormValuesUseCase) as T
        }
    }
}
