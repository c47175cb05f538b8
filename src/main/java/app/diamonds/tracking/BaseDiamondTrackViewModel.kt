/*
 * Toggles the tracked state of diamonds through DiamondsApi and publishes the outcome as one-shot
 * LiveData events. A change to one diamond is applied before its request and reverted when the
 * response has a non-zero errorCode or the call fails. A batch change is applied only after a
 * successful response. The shared pendingDiamondIds set is updated in result callbacks observed on
 * the main thread, and it keeps a second request for an id from starting while one is outstanding.
 */
package app.diamonds.tracking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.diamonds.repository.DiamondsApi
import app.pricing.PriceFormatter
import app.pricing.PriceViewModel
import app.ui.Event
import app.ui.setEvent
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.data.models.PromotedDiamond
import currency2.CurrencyConverter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

abstract class BaseDiamondTrackViewModel(
    diamondsDataSource: DiamondsApi,
    priceProvider: CurrencyConverter,
    priceFormatter: PriceFormatter,
) : PriceViewModel(priceProvider, priceFormatter) {

    private val dataSource: DiamondsApi = diamondsDataSource

    private val mutableTrackingState = MutableLiveData<Event<Boolean>>()
    val trackingState: LiveData<Event<Boolean>> = mutableTrackingState

    private val mutableErrorMessage = MutableLiveData<Event<String>>()
    val errorMessage: LiveData<Event<String>> = mutableErrorMessage

    /**
     * Ids with a request in flight; each is added before subscribing and removed in both result
     * callbacks, so an id stays locked until its call finishes.
     */
    private val pendingDiamondIds = HashSet<Int>()

    /**
     * Flips diamond.tracking from its current value whatever the tracking argument is, stores the
     * new value with setDiamondFlag, publishes tracking and reports an impression. Calling it a
     * second time restores the flag, which is how failed requests roll back.
     */
    private fun applyTrackingChange(diamond: Diamond, tracking: Boolean) {
        diamond.tracking = !diamond.tracking!!
        diamond.diamondID?.let { dataSource.setDiamondFlag(it, diamond.tracking!!) }
        mutableTrackingState.setEvent(tracking)
        reportPromotedImpression(diamond)
    }

    /**
     * No observeOn is set, so both callbacks run on an io thread; a non-zero errorCode is only
     * logged, and only a thrown error reaches handleError.
     */
    fun reportPromotedImpression(diamond: Diamond) {
        if (diamond.isPromotedDiamond) {
            disposables.add(dataSource.sendImpression((diamond as? PromotedDiamond)?.impressionId ?: "")
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if (it.errorCode != 0) {
                        Timber.e(it.errorMessage)
                    }
                }, {
                    handleError(it)
                    Timber.e(it)
                }))
        }
    }


    /**
     * Setting tracking to true sends deleteDiamonds and false sends archiveDiamonds for the single
     * id; diamond.diamondID must be non-null.
     */
    fun setDiamondTracking(diamond: Diamond, tracking: Boolean) {
        val diamondId = diamond.diamondID

        // Skip when a request for this diamond is already in flight.
        if (diamondId in pendingDiamondIds){
            return
        }
        pendingDiamondIds.add(diamondId!!)

        val apiCall = if (tracking) {
            dataSource.deleteDiamonds(listOf(diamondId))
        } else {
            dataSource.archiveDiamonds(listOf(diamondId))
        }

        // Applied before the request completes, so observers see the change at once.
        applyTrackingChange(diamond, tracking)

        disposables.add(
            apiCall
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { errorResponse ->
                        if (errorResponse.errorCode != 0) {
                            mutableErrorMessage.setEvent(errorResponse.errorMessage)
                            Timber.e(errorResponse.errorMessage)
                            // Flips the flag back and publishes !tracking as the event value.
                            applyTrackingChange(diamond, !tracking)
                        }
                        pendingDiamondIds.remove(diamondId)
                    },
                    {
                        mutableErrorMessage.setEvent(it.message ?: "")
                        pendingDiamondIds.remove(diamondId)
                        applyTrackingChange(diamond, !tracking)
                        handleError(it)
                        Timber.e(it)
                    }
                )
        )
    }

    /**
     * Nothing changes locally until a response with errorCode 0 arrives, and no impressions are
     * sent. Example: with pending {1}, the batch [1, 2] still proceeds and marks both ids pending,
     * while pending {1, 2} returns early.
     */
    fun setDiamondsTracking(diamonds: List<Diamond>, tracking: Boolean) {
        val diamondIds = diamonds.map { it.diamondID!! }

        // Skip when every diamond already has a request in flight.
        val allAlreadyPending = diamondIds.all { it in pendingDiamondIds }
        if (allAlreadyPending){
            return
        }
        pendingDiamondIds.addAll(diamondIds)

        val apiCall = if (tracking) {
            dataSource.deleteDiamonds(diamondIds)
        } else {
            dataSource.archiveDiamonds(diamondIds)
        }

        disposables.add(
            apiCall
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { errorResponse ->
                        if (errorResponse.errorCode != 0) {
                            mutableErrorMessage.setEvent(errorResponse.errorMessage)
                            Timber.e(errorResponse.errorMessage)
                        } else {
                            // Each diamond is flipped from its own current value, so a batch with
                            // mixed states stays mixed, inverted.
                            diamonds.forEach { diamond ->
                                diamond.tracking = !diamond.tracking!!
                                dataSource.setDiamondFlag(diamond.diamondID!!, diamond.tracking!!)
                            }
                            mutableTrackingState.setEvent(tracking)
                        }
                        pendingDiamondIds.removeAll(diamondIds.toSet())
                    },
                    {
                        mutableErrorMessage.setEvent(it.message ?: "")
                        pendingDiamondIds.removeAll(diamondIds.toSet())
                        handleError(it)
                        Timber.e(it)
                    }
                )
        )
    }
}
