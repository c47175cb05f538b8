/*
 * Backs a jewelry item's details screen. It loads the item as soon as it is created, changes its
 * publish state and deletes it, and turns its jewelry into a short lot form on request. Each
 * action sets loading to true and runs the call on the io scheduler. The result is observed on the
 * main thread, where loading is cleared and either a LiveData value is updated or showUnknownError
 * is called. Subscriptions are added to the inherited disposables, and the nested factory passes
 * its arguments straight to the constructor.
 */
package com.zenvozo.jewelry.impl.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.response.SingleResponse
import app.jewelry4.Jewelry
import app.jewelry4.LotDetails
import app.pricing.PriceFormatter
import app.pricing.PriceViewModel
import app.ui.Event
import app.ui.setEvent
import currency2.CurrencyConverter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import jewelry.JewelryRepository
import jewelry2.JewelryDetails
import jewelry2.JewelryDetailsLoader
import jewelry2.JewelryRequest
import logging.Logger
import app.account.CurrentUserInformation

/**
 * Only priceProvider and priceFormatter go to PriceViewModel; currency and isFromGartaNix are
 * public so callers can read them.
 */
class JewelryDetailsViewModel(
    private val jewelryItemId: Long,
    val currency: String,
    val isFromGartaNix: Boolean,
    private val currentUserInformation: CurrentUserInformation,
    private val isFromMyListings: Boolean,
    private val jewelryRepository: JewelryRepository,
    private val loadJewelryUseCase: JewelryDetailsLoader,
    private val shortJewelryMapper: Function<Jewelry, LotDetails>,
    priceProvider: CurrencyConverter,
    priceFormatter: PriceFormatter,
) : PriceViewModel(priceProvider, priceFormatter) {

    /**
     * Holds the last loaded details, or an error-only JewelryDetails after a failed load.
     */
    private val detailsMutable = MutableLiveData<JewelryDetails>()
    val details: LiveData<JewelryDetails> = detailsMutable

    private val loadingMutable = MutableLiveData<Boolean>()
    override val loading: LiveData<Boolean> = loadingMutable

    private val deleteResultMutable = MutableLiveData<Event<Unit>>()
    val deleteResult: LiveData<Event<Unit>> = deleteResultMutable

    /**
     * Emitted only through emitShortJewelry, wrapped with setEvent.
     */
    private val shortJewelryMutable = MutableLiveData<Event<LotDetails>>()
    val shortJewelry: LiveData<Event<LotDetails>> = shortJewelryMutable

    // Set when the last load failed in a way that is worth retrying on resume
    private var shouldReload = false

    /**
     * Loading starts during construction, so loading is true before any observer attaches.
     */
    init {
        loadJewelryDetails()
    }

    /**
     * Does nothing when details are not loaded yet or their jewelry is null.
     */
    fun emitShortJewelry() {
        details.value?.jewelry?.let {
            val shortJewelry = shortJewelryMapper.apply(it)
            shortJewelryMutable.setEvent(shortJewelry)
        }
    }

    fun changePublishStatus(isPublish: Boolean) {
        loadingMutable.value = true

        disposables.add(
            jewelryRepository.changePublishStatus(listOf(jewelryItemId), isPublish)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: SingleResponse<Boolean?> ->
                    loadingMutable.value = false
                    // data is a nullable Boolean, so both null and false are treated as failure.
                    if (response.data == true) {
                        // Updates the cached details in place rather than reloading; if details or
                        // jewelry is null, that field stays null.
                        detailsMutable.value = detailsMutable.value?.run {
                            copy(jewelry = jewelry?.copy(lotIsPublished = isPublish))
                        }
                    } else {
                        showUnknownError()
                    }
                }) { e: Throwable ->
                    loadingMutable.value = false
                    showUnknownError()
                    Logger.d(e)
                },
        )
    }

    fun deleteJewelry() {
        loadingMutable.value = true

        disposables.add(
            jewelryRepository.deleteJewelry(listOf(jewelryItemId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    loadingMutable.value = false
                    // Success only signals the screen through an event; details are left as they
                    // were.
                    if (response.data == true) {
                        deleteResultMutable.setEvent(Unit)
                    } else {
                        showUnknownError()
                    }
                }) { e ->
                    loadingMutable.value = false
                    showUnknownError()
                    Logger.d(e)
                },
        )
    }

    /**
     * The second request argument is true only when the screen was not opened from GartaNix and
     * the contact-seller permission is enabled. For example, with isFromGartaNix false and the
     * permission enabled it is true. The map forces isMyJewelry to true whenever isFromMyListings
     * is set, even if the server says otherwise.
     */
    fun loadJewelryDetails() {
        loadingMutable.value = true

        disposables.add(
            loadJewelryUseCase.fetch(JewelryRequest(jewelryItemId, !isFromGartaNix && currentUserInformation.permissions.elemContactSeller.isEnabled))
                .map { jewelryDetails -> jewelryDetails.copy(isMyJewelry = jewelryDetails.isMyJewelry || isFromMyListings) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { jewelryDetails ->
                        loadingMutable.value = false
                        detailsMutable.value = jewelryDetails
                        shouldReload = false
                    },
                    { t ->
                        loadingMutable.value = false
                        // Replaces any previously loaded details, so the screen shows only the
                        // error state.
                        detailsMutable.value = JewelryDetails(showUnknownError = true)
                        // Only errors that isNetworkError accepts arm a reload on resume; any
                        // other failure clears the flag.
                        shouldReload = isNetworkError(t)
                        Logger.d(t)
                    },
                ),
        )
    }

    fun reloadIfNeeded(isResumed: Boolean) {
        // Both conditions are needed: a resume after a non-network failure, or after success, does
        // not reload.
        if (isResumed && shouldReload) {
            loadJewelryDetails()
        }
    }

    /**
     * retry and reload both end in loadJewelryDetails, so they share its loading and error
     * handling.
     */
    fun retry() {
        reload()
    }

    fun reload() {
        loadJewelryDetails()
    }

    /**
     * Fields mirror the view model's constructor one to one.
     */
    class JewelryDetailsViewModelFactory(
        private val jewelryItemId: Long,
        private val currency: String,
        private val isFromGartaNix: Boolean,
        private val currentUserInformation: CurrentUserInformation,
        private val isFromMyListings: Boolean,
        private val jewelryRepository: JewelryRepository,
        private val loadJewelryUseCase: JewelryDetailsLoader,
        private val shortJewelryMapper: Function<Jewelry, LotDetails>,
        private val priceProvider: CurrencyConverter,
        private val priceFormatter: PriceFormatter,
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is not checked, so the cast only holds when JewelryDetailsViewModel is
            // the class requested.
            @Suppress("UNCHECKED_CAST")
            return JewelryDetailsViewModel(
                jewelryItemId = jewelryItemId,
                currency = currency,
                isFromGartaNix = isFromGartaNix,
                currentUserInformation = currentUserInformation,
                isFromMyListings = isFromMyListings,
                jewelryRepository = jewelryRepository,
                loadJewelryUseCase = loadJewelryUseCase,
                shortJewelryMapper = shortJewelryMapper,
                priceProvider = priceProvider,
                priceFormatter = priceFormatter,
            ) as T
        }

    }
}
