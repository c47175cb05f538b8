/*
 * Drives a screen for a matched pair of diamonds that opens with a known pair, reloads it by both
 * diamond IDs and an access code, then checks whether the user already has an active contact on
 * diamond A. All screen data sits in one Compose state holding a bundle of flows and states that
 * the callbacks update in place. Each load starts a coroutine on the IO dispatcher, which
 * subscribes an RxJava chain that runs on the io scheduler and delivers results on the main
 * thread. A successful pair load leads into the contact check, and a nested Factory builds the
 * view model from fixed arguments.
 */
package com.zenvozo.diamonds.impl.pairs.details

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import api.response.SingleResponse
import api.response.UiText
import app.diamonds.repository.DiamondsApi
import app.diamonds.search2.BaseDiamondByIdUseCase
import app.diamonds.search2.MatchedPairUseCase
import app.diamonds.search2.ReportIncorrectListingUseCase
import app.diamonds.tracking.BaseDiamondTrackViewModel
import app.filters.ItemRef
import app.negotiation2.ItemStatusLoader
import app.pricing.PriceFormatter
import app.util.DateUtils
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.data.models.DiamondPair
import currency2.CurrencyConverter
import app.account.CurrentUserInformation
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class DiamondMatchedPairsViewModel(
    private val loadTradeItemDetailsUseCase: ItemStatusLoader,
    private val reportIncorrectListingUseCase: ReportIncorrectListingUseCase,
    private val findDiamondByIdUseCase: BaseDiamondByIdUseCase,
    private val findMatchedPairUseCase: MatchedPairUseCase,
    private val currentUserInformation: CurrentUserInformation,
    private val matchedPair: DiamondPair,
    private var isFromMyListings: Boolean,
    private val accessCode: Int,
    diamondsDataSource: DiamondsApi,
    priceProvider: CurrencyConverter,
    priceFormatter: PriceFormatter,
) : BaseDiamondTrackViewModel(diamondsDataSource, priceProvider, priceFormatter) {

    /**
     * One Compose state wraps the whole bundle; most updates write to the inner flows, so readers
     * of this state itself are notified only when a new bundle is assigned, as refreshMatchedPair
     * does.
     */
    var state: MutableState<MatchedPairsState> = mutableStateOf(MatchedPairsState())


    /**
     * showYouHaveContacted holds the formatted created date and the status, or null when there is
     * no active contact; uiText is a plain property, so assigning it notifies no observer.
     */
    data class MatchedPairsState(
        val response: MutableStateFlow<DiamondPair?> = MutableStateFlow(null),
        val diamondInfo: MutableStateFlow<SingleResponse<Diamond>?> = MutableStateFlow(null),
        val showYouHaveContacted: MutableStateFlow<Pair<String, String>?> = MutableStateFlow(null), // (createdDate, status)
        val isContacted: MutableState<Boolean> = mutableStateOf(false),
        val isAccessCodeAvailable: MutableState<Boolean> = mutableStateOf(false),
        val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false),
        var uiText: UiText? = null,
    )


    init {
        // The state was just created, so response is null here; seeding it with the given pair
        // lets the screen show that pair while the reload runs.
        if (state.value.response.value == null) {
            state.value.response.value = matchedPair
            loadMatchedPairDetails(matchedPair)
        } else {
            loadMatchedPairDetails(matchedPair)
        }
    }

    /**
     * Both diamond IDs must be non-null; the loading flag is raised before the request and lowered
     * in both the success and the error callback.
     */
    private fun loadMatchedPairDetails(diamondInfo: DiamondPair) {
        state.value.isLoading.value = true
        try {
            viewModelScope.launch(Dispatchers.IO) {
                // The subscription goes into the inherited disposables collection rather than
                // being held here.
                disposables.add(
                    findMatchedPairUseCase
                        .findMatchedPair(
                            diamond1Id = diamondInfo.diamondA.diamondID!!,
                            diamond2Id = diamondInfo.diamondB.diamondID!!,
                            accessCode = accessCode
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            state.value.isLoading.value = false
                            state.value.response.value = it
                            // The result must be non-null; storing it before setMatchedPair
                            // matters because the contact check reads the pair back from response.
                            setMatchedPair(it!!)
                        }, {
                            // On error the previously shown pair stays in response and only the
                            // message is recorded.
                            state.value.isLoading.value = false
                            state.value.uiText = UiText.DynamicString(it.localizedMessage.toString())
                        })
                )
            }
        } catch (e: Throwable) {
            Timber.d(e)
        }
    }


    /**
     * Writes the pair and then starts the contact check, which reads this value from state rather
     * than taking a parameter.
     */
    private fun setMatchedPair(matchedPair: DiamondPair) {
        state.value.response.value = matchedPair
        val accountId = matchedPair.diamondA.seller.accountID
        updateContactStatus()
    }

    /**
     * Does nothing when isFromMyListings is true; otherwise it looks up the item status of diamond
     * A only, passing its ID as a Long with type "Diamond" and an empty third value, so response
     * and that ID must be non-null.
     */
    fun updateContactStatus() {
        val matchedPair = state.value.response.value
        if (isFromMyListings.not()) {
            try {
                state.value.isLoading.value = true
                viewModelScope.launch(Dispatchers.IO) {
                    disposables.add(
                        loadTradeItemDetailsUseCase.fetch(ItemRef(matchedPair?.diamondA?.diamondID!!.toLong(), "Diamond", ""))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                // An active status sets isContacted and fills showYouHaveContacted
                                // with the created date in full month, day and year form plus the
                                // status; an inactive one clears both.
                                if (it.active) {
                                    state.value.isContacted.value = true
                                    state.value.isLoading.value = false
                                    state.value.showYouHaveContacted.value = Pair(
                                        DateUtils.formatDateByType(DateUtils.DateFormatType.FULL_MONTH_DAY_YEAR, it.createdDate),
                                        it.status
                                    )
                                } else {
                                    state.value.isContacted.value = false
                                    state.value.isLoading.value = false
                                    state.value.showYouHaveContacted.value = null
                                }
                            }, {
                                // The contact flags keep their earlier values on error; only the
                                // message and the loading flag change.
                                state.value.uiText = UiText.DynamicString(it.localizedMessage.toString())
                                Timber.d(it)
                                state.value.isLoading.value = false
                            })
                    )
                }
            } catch (e: Throwable) {
                Timber.d(e)
            }
        }
    }

    // Publishes the current pair again through a fresh response flow
    fun refreshMatchedPair() {
        val value = state.value.response.value
        if (value != null) {
            // copy shares every other flow and state with the previous bundle, so only response is
            // a new object; a null response leaves the state untouched.
            state.value = state.value.copy(response = MutableStateFlow(value))
        }
    }

    /**
     * isFromMyListings and matchedPair are taken in the opposite order from the view model's
     * constructor, and create passes them back in the constructor's order.
     */
    class Factory(
        private val loadTradeItemDetailsUseCase: ItemStatusLoader,
        private val reportIncorrectListingUseCase: ReportIncorrectListingUseCase,
        private val findDiamondByIdUseCase: BaseDiamondByIdUseCase,
        private val findMatchedPairUseCase: MatchedPairUseCase,
        private val currentUserInformation: CurrentUserInformation,
        private val isFromMyListings: Boolean,
        private val matchedPair: DiamondPair,
        private val accessCode: Int,
        private val diamondsDataSource: DiamondsApi,
        private val priceProvider: CurrencyConverter,
        private val priceFormatter: PriceFormatter,

        ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds this view model; the cast to T is unchecked, so a
         * mismatched class surfaces only where the caller uses the result.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return DiamondMatchedPairsViewModel(
                loadTradeItemDetailsUseCase,
                reportIncorrectListingUseCase,
                findDiamondByIdUseCase,
                findMatchedPairUseCase,
                currentUserInformation,
                matchedPair,
                isFromMyListings,
                accessCode,
                diamondsDataSource,
                priceProvider,
                priceFormatter
            ) as T
        }
    }
}
