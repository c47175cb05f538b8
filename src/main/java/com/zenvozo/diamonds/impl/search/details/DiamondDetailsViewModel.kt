/*
 * Loads one diamond's details by id for a details screen and exposes them, along with one-shot UI
 * events, through LiveData. Construction starts a load at once. Each load arms a two-second
 * timeout on the main looper, and the result or the error cancels it and posts a dismiss event.
 * Contacting the seller, reporting a listing and deleting an upload all act on the diamond held in
 * _diamond, and they use the loading, error and message state of the base class. The nested
 * factory passes its constructor arguments straight through.
 */
package com.zenvozo.diamonds.impl.search.details

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.diamonds.repository.DiamondsApi
import app.diamonds.repository.UploadHistoryApi
import app.diamonds.search2.BaseDiamondByIdUseCase
import app.diamonds.search2.ReportIncorrectListingUseCase
import app.diamonds.tracking.BaseDiamondTrackViewModel
import app.filters.ItemRef
import app.negotiation2.ItemStatusLoader
import app.pricing.PriceFormatter
import app.ui.Event
import app.ui.SingleEventLiveData
import app.ui.postEvent
import com.zenvozo.diamonds.api.data.models.Diamond
import currency2.CurrencyConverter
import app.account.CurrentUserInformation
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.api2.NoConnectionException
import quicknav.handleHttpError

class DiamondDetailsViewModel(
    private val findDiamondByIdUseCase: BaseDiamondByIdUseCase,
    private val diamondsRepository: UploadHistoryApi,
    diamondsDataSource: DiamondsApi,
    private val reportIncorrectListingUseCase: ReportIncorrectListingUseCase,
    private val loadTradeItemDetailsUseCase: ItemStatusLoader,
    private val currentUserInformation: CurrentUserInformation,
    diamondId: Int?,
    diamond: Diamond?,
    val isFromMyListings: Boolean,
    val isFromGartaNix: Boolean,
    private val accessCode: Int,
    priceProvider: CurrencyConverter,
    priceFormatter: PriceFormatter
) : BaseDiamondTrackViewModel(diamondsDataSource, priceProvider, priceFormatter) {

    private val _diamondDeleted = SingleEventLiveData<Event<Unit>>()
    val diamondDeleted: LiveData<Event<Unit>> = _diamondDeleted
    private val _diamond = MutableLiveData<Diamond>()
    val diamond: LiveData<Diamond> = _diamond
    private val _ownDiamondEvent = SingleEventLiveData<Event<Unit>>()
    val ownDiamondEvent: LiveData<Event<Unit>> = _ownDiamondEvent
    private val _sellerCurrentUser = SingleEventLiveData<Event<Unit>>()
    val sellerCurrentUser: LiveData<Event<Unit>> = _sellerCurrentUser
    private val _tradeItemDetails = SingleEventLiveData<Event<ItemStatusLoader.ItemStatus>>()
    val tradeItemDetails: LiveData<Event<ItemStatusLoader.ItemStatus>> = _tradeItemDetails

    /**
     * Returns the last value set on _diamond. postValue applies only once the main thread runs it,
     * so a read right after a post may still see the older diamond.
     */
    val currentDiamond: Diamond?
        get() = _diamond.value

    private val _diamondNotFound = MutableLiveData<Event<Unit>>()
    val diamondNotFound: LiveData<Event<Unit>> = _diamondNotFound

    private val _timeout = MutableLiveData<Event<Unit>>()
    val timeout: LiveData<Event<Unit>> = _timeout

    private val _dismiss = MutableLiveData<Event<Unit>>()
    val dismiss: LiveData<Event<Unit>> = _dismiss

    /**
     * The same Runnable instance is posted and removed each time, which is what lets
     * removeCallbacks cancel a pending timeout.
     */
    private var timeoutRunnable = Runnable { _timeout.postEvent(Unit) }
    private var mainHandler = Handler(Looper.getMainLooper())

    /**
     * Both branches load by diamondId, so it must be non-null or construction throws. A passed
     * diamond is shown first so the screen has data while the fresh copy is fetched.
     */
    init {
        diamond?.let {
            _diamond.value = diamond
            loadDiamond(diamondId!!)
        } ?: run {
            loadDiamond(diamondId!!)
        }
    }

    fun isOtherUsersDiamond(): Boolean {
        // If there is no diamond, seller or seller id, the left side is null. The result then
        // depends only on whether accountId is null and on isFromMyListings.
        return currentUserInformation.accountId != currentDiamond?.seller?.accountID?.toString()
                && !isFromMyListings
    }

    fun loadDiamond(diamondId: Int? = null) {
        restartTimeout()
        // With no argument this reloads the id of the diamond already held. It throws if neither
        // an id nor a loaded diamond exists.
        disposables.add(findDiamondByIdUseCase.findDiamond(diamondId
                ?: currentDiamond?.diamondID!!, accessCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    if (result.data != null) {
                        // The fetched diamond takes the duplicates of the diamond already held, so
                        // a reload keeps them. If no diamond was held yet, this sets them to null.
                        result.data!!.duplicates = currentDiamond?.duplicates
                        _diamond.postValue(result.data)
                        // Ownership is decided by comparing the seller's account id as a string
                        // with the current account id, the same test onContactSellerClicked uses.
                        if (result.data!!.seller?.accountID?.toString() == currentUserInformation.accountId) {
                            _ownDiamondEvent.postEvent(Unit)
                        }
                    } else {
                        _diamondNotFound.postEvent(Unit)
                    }
                    // Both the found and the not-found outcomes end the wait, so the timeout event
                    // cannot fire after a result.
                    dismissAndCancelTimeout()
                },
                {
                    // The error goes to handleHttpError with a not-found event as its callback.
                    // The dismiss is posted whichever way that call goes.
                    handleHttpError(it) { _diamondNotFound.postEvent(Unit) }
                    dismissAndCancelTimeout()
                }
            ))
    }

    /** A note, a listing edit or a contact changes what the details show: they are loaded again. */
    fun clearTradeState() = loadDiamond()

    fun onContactSellerClicked() {
        // If the user is the seller, only an event is posted and no trade lookup starts.
        if (currentDiamond?.seller?.accountID?.toString() == currentUserInformation.accountId) {
            _sellerCurrentUser.postEvent(Unit)
        } else {
            contactSeller()
        }
    }

    // Emits a timeout event unless loading finishes within two seconds
    private fun restartTimeout() {
        // Removing the pending callback first means repeated loads keep a single timeout, counted
        // from the latest call.
        mainHandler.removeCallbacks(timeoutRunnable)
        mainHandler.postDelayed(timeoutRunnable, 2000)
    }

    fun reportIncorrectListing(listingId: Long, comment: String, userId: Long) {
        // The loading flag is cleared on both success and failure. Success posts nothing else.
        loadingState.postValue(true)
        disposables.add(
            reportIncorrectListingUseCase.execute(listingId, comment, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loadingState.postValue(false)
                }, {
                    loadingState.postValue(false)
                    handleError(it)
                })
        )
    }

    private fun dismissAndCancelTimeout() {
        // Cancels the timeout before signalling dismiss, so a late timeout event cannot follow a
        // finished load.
        mainHandler.removeCallbacks(timeoutRunnable)
        _dismiss.postEvent(Unit)
    }

    private fun contactSeller() {
        // Without the contact-seller permission the click does nothing and posts no event.
        if (!currentUserInformation.permissions.elemContactSeller.isEnabled) {
            return
        }
        currentDiamond?.diamondID?.let {
            // The item is referenced by the diamond id widened to Long, with the type "Diamond"
            // and an empty third field.
            val itemRef = ItemRef(it.toLong(), "Diamond", "")

            // For listings opened from my listings or with isFromGartaNix set, no trade lookup
            // runs and tradeItemDetails stays silent.
            if (!isFromMyListings && !isFromGartaNix) {
                disposables.add(loadTradeItemDetailsUseCase.fetch(itemRef)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        _tradeItemDetails.postEvent(it)
                    }, {
                        handleError(it)
                    })
                )
            }
        }
    }

    fun deleteDiamond(): Job {
        // Runs on the IO dispatcher, so every LiveData update in this block uses postValue.
        return viewModelScope.launch(Dispatchers.IO) {
            loadingState.postValue(true)
            try {
                // Sends the current diamond's id as a one-element list to the upload history API.
                // The deleted event is posted only if that call returns without throwing.
                diamondsRepository.deleteUploads(listOf(currentDiamond?.diamondID ?: 0))
                _diamondDeleted.postEvent(Unit)
            } catch (ex: Throwable) {
                // A missing connection raises the network error flag. Any other failure shows its
                // localized message.
                if (ex is NoConnectionException) {
                    networkError.postValue(true)
                } else {
                    messageText.postValue(ex.localizedMessage)
                }
            }
            // The loading flag is cleared after either outcome of the try block.
            loadingState.postValue(false)
        }
    }

    class DiamondDetailsViewModelFactory(
        private val findDiamondByIdUseCase: BaseDiamondByIdUseCase,
        private val diamondsRepository: UploadHistoryApi,
        private val diamondsDataSource: DiamondsApi,
        private val reportIncorrectListingUseCase: ReportIncorrectListingUseCase,
        private val loadTradeItemDetailsUseCase: ItemStatusLoader,
        private val currentUserInformation: CurrentUserInformation,
        private var diamondId: Int?,
        private var diamond: Diamond?,
        private var isFromMyListings: Boolean,
        private val isFromGartaNix: Boolean,
        private val accessCode: Int,
        private val priceProvider: CurrencyConverter,
        private val priceFormatter: PriceFormatter
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Returns a DiamondDetailsViewModel whatever modelClass is requested; the cast to T is
         * unchecked.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = DiamondDetailsViewModel(
            findDiamondByIdUseCase,
            diamondsRepository,
            diamondsDataSource,
            reportIncorrectListingUseCase,
            loadTradeItemDetailsUseCase,
            currentUserInformation,
            diamondId,
            diamond,
            isFromMyListings,
            isFromGartaNix,
            accessCode,
            priceProvider,
            priceFormatter
        ) as T
    }

    companion object
}
