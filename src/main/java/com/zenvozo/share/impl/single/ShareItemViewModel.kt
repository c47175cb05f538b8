/*
 * Lets a user look up a diamond or jewelry lot by number, show a one-line description of it, and
 * share it to the chat channel given by channelUrl. The screen picks a type with setShareType,
 * tracks input with onLotNumberChanged, then calls loadItem, which sends the raw text to the
 * loader for the current type. Each loader runs its request on the io scheduler, then updates
 * loading, found, description and the stored item id on the main thread. shareItem must come after
 * a load that stored an item id, because it reads that id with a non-null assertion. Failures
 * clear loading, show a generic error and log to Timber.
 */
package com.zenvozo.share.impl.single

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.share.ShareNetworkService
import app.share2.ChatChannelRequest
import app.share2.ShareInfo
import app.ui.Event
import app.ui.setEvent
import app.util2.numberOr
import app.diamonds.format.DiamondFormatter
import app.diamonds.search2.BaseDiamondByIdUseCase as FindDiamondByIdUseCase
import jewelry2.LoadShortJewelryUseCase
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.core.utils.FormatStrings.joinNonEmptyVarargs
import com.zenvozo.diamonds.api.data.models.Diamond

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * Needed for the unchecked `as T` cast in the nested factory.
 */
@Suppress("UNCHECKED_CAST")
class ShareItemViewModel
    constructor(
        private val shareDataSource: ShareNetworkService,
        private val findDiamondByIdUseCase: FindDiamondByIdUseCase,
        private val loadShortJewelryUseCase: LoadShortJewelryUseCase,
        private val channelUrl: String,
    ) : ErrorHandlingViewModel() {
        // True only while the typed lot number is non-empty; it starts as false.
        private val mutableLotNumberValid = MutableLiveData<Boolean>()
        val lotNumberValid: LiveData<Boolean> = mutableLotNumberValid

        // True only after a lookup returned an item; setShareType sets it back to false.
        private val mutableFound = MutableLiveData<Boolean>()
        val found: LiveData<Boolean> = mutableFound

        // Starts as "Diamond"; only "Diamond" and "JewelryV2" make loadItem fetch anything, and
        // shareItem maps the value through ShareInfo.shareType.
        private val mutableShareType = MutableLiveData<String>()
        private val shareType: LiveData<String> = mutableShareType

        // Written only by a successful load and read by shareItem, which throws if it is still
        // null.
        private val mutableItemId = MutableLiveData<Long>()
        private val mutableDescription = MutableLiveData<String>()

        val description: LiveData<String> = mutableDescription

        // Set when the input does not parse as a number or the lookup reports no such item.
        private val mutableInvalidLot = MutableLiveData<Unit>()
        val invalidLot: LiveData<Unit> = mutableInvalidLot

        private val mutableLoading = MutableLiveData<Boolean>()
        override val loading: LiveData<Boolean> = mutableLoading

        // Set through setEvent once per successful share request.
        private val mutableShareResult = MutableLiveData<Event<Unit>>()
        val shareResult: LiveData<Event<Unit>> = mutableShareResult

        // Seeds defaults so observers see false and "Diamond" instead of null before any input.
        init {
            mutableFound.value = false
            mutableLotNumberValid.value = false
            mutableShareType.value = "Diamond"
        }

        // Observing on the main thread keeps every `.value` write here on the main thread, as
        // LiveData requires.
        fun shareItem() {
            mutableLoading.value = true
            disposables.add(
                shareDataSource.shareToChat(
                    ChatChannelRequest(
                        mutableItemId.value!!,
                        channelUrl,
                        true,
                        ShareInfo.shareType(shareType.value!!),
                    ),
                ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Loading is cleared on both success and failure so the progress state
                        // cannot stay on.
                        mutableLoading.value = false
                        mutableShareResult.setEvent(Unit)
                    }) { throwable ->
                        mutableLoading.value = false
                        showUnknownError()
                        Timber.d(throwable)
                    },
            )
        }

        // Builds the description from the diamond's fields; optional fields are turned into null
        // here through `let` and handed to joinNonEmptyVarargs as null.
        private fun formatDiamondDescription(diamond: Diamond): String {
            val pricePerCarat = diamond.pricePerCarat?.let { "${DiamondFormatter.formatPricePerCarat(diamond.pricePerCarat)}/ct" }
            // The discount fraction is multiplied by 100 before formatting, so 0.125 is formatted
            // as 12.5 and gets a trailing "%".
            val listDiscount =
                diamond.listDiscount?.let { "%s%%".format(NumberUtils.formatUpToTwoDecimals(diamond.listDiscount!! * 100)) }

            // Parts appear in a fixed order: "#" plus the stock number, shape, carat with " ct",
            // color, clarity, price per carat with "/ct", discount, and seller company name.
            return joinNonEmptyVarargs(
                diamond.vendorStocknumber?.let { "#$it" },
                diamond.shape,
                "${DiamondFormatter.formatCarat(diamond)} ct",
                DiamondFormatter.colorOf(diamond).toString(),
                diamond.clarity,
                pricePerCarat,
                listDiscount,
                diamond.seller.companyName,
            )
        }

        // Input that does not parse as an Int is rejected before any request is made, for example
        // "12a" or "3000000000", which is past the Int range.
        private fun loadDiamond(id: String) {
            if (id.toIntOrNull() == null) {
                mutableInvalidLot.value = Unit
                mutableFound.value = false
                return
            }

            mutableLoading.value = true
            disposables.add(
                findDiamondByIdUseCase.findDiamond(id.toInt(), 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ baseResponse ->
                        mutableLoading.value = false
                        // A response with null data is treated the same as an unknown lot number.
                        val diamond = baseResponse.data
                        if (diamond != null) {
                            mutableDescription.value = formatDiamondDescription(diamond)
                            mutableFound.value = true
                            // If diamondID is null, the item id becomes null even though found is
                            // true.
                            mutableItemId.value = diamond.diamondID?.toLong()
                        } else {
                            mutableInvalidLot.value = Unit
                            mutableFound.value = false
                        }
                    }, { throwable ->
                        mutableLoading.value = false
                        showUnknownError()
                        Timber.d(throwable)
                    }),
            )
        }

        // Jewelry lot numbers are parsed as Long, so it accepts values too large for the diamond
        // path.
        private fun loadJewelry(id: String) {
            val lotId = id.toLongOrNull()
            if (lotId == null) {
                mutableInvalidLot.value = Unit
                mutableFound.value = false
                return
            }

            mutableLoading.value = true
            disposables.add(
                loadShortJewelryUseCase.load(lotId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data ->
                        mutableLoading.value = false
                        // A lot that is not found is shown as invalid input. A response without
                        // details is treated as an error. Anything else is a hit.
                        when {
                            data.isNotFound -> {
                                mutableInvalidLot.value = Unit
                                mutableFound.value = false
                            }
                            data.lotDetails == null -> {
                                mutableFound.value = false
                                showUnknownError()
                            }
                            else -> {
                                val info = data.lotDetails
                                // A missing title gives an empty description instead of null.
                                mutableDescription.value = info?.lotTitle ?: ""
                                mutableFound.value = true
                                mutableItemId.value = info?.lotId.numberOr(0L)
                            }
                        }
                    }, { throwable ->
                        mutableLoading.value = false
                        showUnknownError()
                        Timber.d(throwable)
                    }),
            )
        }

        // Only found is reset here; the description and item id from the previous lookup stay
        // stored.
        fun setShareType(newType: String) {
            mutableShareType.value = newType
            mutableFound.value = false
        }

        fun loadItem(itemLotNumber: String) {
            // Only "Diamond" and "JewelryV2" trigger a load. Any other type does nothing.
            when (mutableShareType.value) {
                "Diamond" -> loadDiamond(itemLotNumber)
                "JewelryV2" -> loadJewelry(itemLotNumber)
            }
        }

        // This checks only that the text is non-empty; whether it is numeric is decided later by
        // the loader.
        fun onLotNumberChanged(newLotNumber: String) {
            mutableLotNumberValid.value = newLotNumber.isNotEmpty()
        }

        // Holds the same four dependencies so the ViewModelProvider can build the view model with
        // constructor arguments.
        class ShareItemViewModelFactory(
            private val shareDataSource: ShareNetworkService,
            private val findDiamondByIdUseCase: FindDiamondByIdUseCase,
            private val loadShortJewelryUseCase: LoadShortJewelryUseCase,
            private val channelUrl: String,
        ) : ViewModelProvider.NewInstanceFactory() {
            /**
             * Builds a ShareItemViewModel whatever modelClass is requested.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ShareItemViewModel(shareDataSource, findDiamondByIdUseCase, loadShortJewelryUseCase, channelUrl) as T
            }
        }
    }
