/*
 * Loads whether the current user has already contacted a parcel's seller and exposes the answer as
 * a nullable ContactSellerState flow. updateContactStatus launches a coroutine in viewModelScope
 * that queries the trade-item use case for the parcel and emits a contacted or not-contacted
 * state. Null means no answer has been emitted yet. The nested factory lets ViewModelProvider
 * build it with that use case.
 */
package com.zenvozo.diamonds.impl.parcels.details_new

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.filters.ItemRef
import app.negotiation2.LoadTradeItemDetailsFlowUseCase as LoadTradeItemDetailsUseCase
import app.parcel.details.ContactSellerState
import app.util.DateUtils
import app.util.DateUtils.DateFormatType
import api.response.UiResult
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.diamonds.api.data.models.Parcel2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ParcelDetailsViewModel(
    private val loadTradeItemUseCase: LoadTradeItemDetailsUseCase
) : ErrorHandlingViewModel() {

    private val _state = MutableStateFlow<ContactSellerState?>(null)
    /**
     * Read-only view of _state; only updateContactStatus writes to it.
     */
    val state: StateFlow<ContactSellerState?> = _state

    fun updateContactStatus(parcel: Parcel2) = runCatching {
        viewModelScope.launch {
            // A parcel without a diamondID makes no request and leaves the state unchanged.
            parcel.diamondID?.let { parcelId ->
                val itemRef = ItemRef(parcelId.toLong(), "Parcel", "")
                val response = loadTradeItemUseCase.execute(itemRef)
                // WithData with null data emits nothing, and result types other than WithData and
                // WithText are ignored.
                if (response is UiResult.WithData) {
                    response.data?.let {
                        // An active trade item means the seller was contacted; its creation date
                        // becomes the contact date and its status is copied.
                        if (it.active) {
                            _state.emit(
                                ContactSellerState(
                                    isSellerContacted = true,
                                    contactDate = DateUtils.formatDateByType(DateFormatType.FULL_MONTH_DAY_YEAR, it.createdDate),
                                    status = it.status
                                )
                            )
                        } else {
                            _state.emit(ContactSellerState(isSellerContacted = false))
                        }
                    }
                } else if (response is UiResult.WithText) {
                    // A text result leaves the state unchanged and only shows a generic error.
                    showUnknownError()
                }
            }
        }
    }.onFailure { handleError(it) }

    class ViewModelFactory(private val loadTradeItemUseCase: LoadTradeItemDetailsUseCase) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ParcelDetailsViewModel(loadTradeItemUseCase) as T
        }
    }

}
