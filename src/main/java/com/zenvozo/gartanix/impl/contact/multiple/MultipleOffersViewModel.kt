/*
 * Loads details for a fixed list of item ids as soon as the view model is built, then sends one
 * message together with those items as a batch of offers. Every load replaces the whole UiState:
 * first a loading state, then either the items or an error flag, so no field of an earlier state
 * carries over. submitOffer reads the items back out of the current state, so it does nothing
 * until a load has succeeded. Validity, progress and the one-shot empty-message and success events
 * each have their own LiveData. Both RxJava chains work on the io scheduler, deliver on the main
 * thread and are added to the inherited disposables.
 */
package com.zenvozo.gartanix.impl.contact.multiple

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.filters.CreateMultipleOffers
import app.filters.OfferItem
import app.filters.OfferItems
import app.negotiation2.CreateOffersUseCase
import app.negotiation2.ItemDetailsLoader
import app.ui.Event
import app.ui.postEvent
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.math.min
import timber.log.Timber

class MultipleOffersViewModel(
    private val loadOfferItemsUseCase: ItemDetailsLoader,
    private val createMultipleOffersUseCase: CreateOffersUseCase,
    private val itemsIds: List<Int>
) : ErrorHandlingViewModel() {

    private val mutableState = MutableLiveData<UiState>()
    val state: LiveData<UiState> = mutableState

    private val mutableMessageValid = MutableLiveData<Boolean>()
    val messageValid: LiveData<Boolean> = mutableMessageValid

    private val mutableSubmitting = MutableLiveData<Boolean>()
    val submitting: LiveData<Boolean> = mutableSubmitting

    private val mutableEmptyMessageEvent = MutableLiveData<Event<Unit>>()
    val emptyMessageEvent: LiveData<Event<Unit>> = mutableEmptyMessageEvent

    private val mutableSubmitSuccessEvent = MutableLiveData<Event<Unit>>()
    val submitSuccessEvent: LiveData<Event<Unit>> = mutableSubmitSuccessEvent

    init {
        // Starting the load here means observers of state get the loading state without having to
        // trigger it.
        loadOfferItems()
    }

    private fun isValidMessage(message: String): Boolean {
        // Whitespace-only text counts as blank, so a message of only spaces is rejected like an
        // empty one.
        return !message.isBlank()
    }

    fun loadOfferItems() {
        // Assigned through value, so this must run on the main thread; a retry also clears an
        // earlier error flag because a fresh UiState is built.
        mutableState.value = UiState(isLoading = true)

        disposables.add(
            loadOfferItemsUseCase.loadItemDetails(itemsIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ offerItems ->
                    mutableState.value = UiState(offerItems = offerItems)
                }, { error ->
                    Timber.d(error)

                    // The error state has null offerItems, which keeps submitOffer from sending
                    // until a retryLoad succeeds.
                    mutableState.value = UiState(showUnknownError = true)
                })
        )
    }

    fun retryLoad() {
        loadOfferItems()
    }

    fun submitOffer(message: String) {
        // Validity is published before the check, so the field's valid flag updates even when the
        // submit is rejected.
        updateMessageValidity(message)

        if (!isValidMessage(message)) {
            // A rejected submit fires only this event and never touches submitting.
            mutableEmptyMessageEvent.postEvent(Unit)

            return
        }
        // no submission without loaded offer items
        val offerItems = mutableState.value?.offerItems ?: return

        // Set before subscribing and reset to false in both callbacks, so the flag goes back to
        // false whether the request succeeds or fails.
        mutableSubmitting.value = true

        disposables.add(
            createMultipleOffersUseCase.createMultipleOffers(
                CreateMultipleOffers(
                    message,
                    offerItems
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mutableSubmitting.value = false

                    mutableSubmitSuccessEvent.postEvent(Unit)
                }, { error ->
                    mutableSubmitting.value = false

                    // Load failures go into state.showUnknownError, while submit failures go
                    // through the base class error path and leave state untouched.
                    showUnknownError()
                    Timber.d(error)
                })
        )

    }

    fun updateMessageValidity(message: String) {
        mutableMessageValid.value = isValidMessage(message)
    }

    class UiState(
        val isLoading: Boolean = false,
        val offerItems: OfferItems? = null,
        val showUnknownError: Boolean = false
    ) {

        // at most the first three items
        fun getPreviewItems(): List<OfferItem>? {
            // Example: five items give subList(0, 3) and two give subList(0, 2); a null offerItems
            // or items list yields null, not an empty list.
            return offerItems?.items?.let { it.subList(0, min(3, it.size)) }
        }

        companion object

    }

    class Factory(
        private val loadOfferItemsUseCase: ItemDetailsLoader,
        private val createMultipleOffersUseCase: CreateOffersUseCase,
        private val itemsIds: List<Int>
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Every call builds a new view model from the same three constructor values, whatever
            // modelClass asks for.
            return MultipleOffersViewModel(
                loadOfferItemsUseCase,
                createMultipleOffersUseCase,
                itemsIds
            ) as T
        }

    }

}
