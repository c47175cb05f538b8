/*
 * Toggles one diamond's tracked state through DiamondsApi and reports results as one-shot LiveData
 * events, and it includes a factory that builds it. The request is sent first. The local flag, the
 * stored flag and a refresh event change only after a response with errorCode 0, and failures
 * leave the diamond untouched. pendingDiamondIds is cleared in result callbacks on the main thread
 * and blocks a second request for the same id until the first one finishes.
 */
package app.diamonds.tracking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.response.ErrorResponse
import app.diamonds.repository.DiamondsApi
import app.ui.Event
import app.ui.setEvent
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.data.models.PromotedDiamond
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

open class DiamondTrackViewModel(diamondsDataSource: DiamondsApi) : ErrorHandlingViewModel() {
    private val dataSource: DiamondsApi = diamondsDataSource

    private val _refreshEvents = MutableLiveData<Event<Unit>>()
    val refreshEvents: LiveData<Event<Unit>> = _refreshEvents

    private val _errorMessage = MutableLiveData<Event<String>>()
    val errorMessage: LiveData<Event<String>> = _errorMessage

    private val pendingDiamondIds = HashSet<Int>()

    /**
     * No observeOn is set, so both callbacks run on an io thread; only thrown errors reach
     * handleError.
     */
    private fun reportPromotedImpression(diamond: Diamond) {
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
     * Setting shouldMakeMine to true sends deleteDiamonds and false sends archiveDiamonds;
     * diamond.diamondID must be non-null.
     */
    open fun toggleTracking(diamond: Diamond, shouldMakeMine: Boolean) {
        val diamondId = diamond.diamondID

        // Skip when a request for this diamond is already in flight.
        if (diamondId in pendingDiamondIds){
            return
        }
        pendingDiamondIds.add(diamondId!!)

        val setBookmark: Single<ErrorResponse> = if (shouldMakeMine) {
            dataSource.deleteDiamonds(
                listOf(diamondId)
            )
        } else {
            dataSource.archiveDiamonds(listOf(diamondId))
        }

        disposables.add(
            setBookmark
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result.errorCode != 0) {
                        _errorMessage.setEvent(result.errorMessage)
                        Timber.e(result.errorMessage)
                    } else {
                        // The flag is flipped from its current value, not taken from
                        // shouldMakeMine. It is then stored and followed by a refresh event and,
                        // for promoted diamonds, an impression.
                        diamond.tracking = !diamond.tracking!!
                        dataSource.setDiamondFlag(diamondId, diamond.tracking!!)
                        _refreshEvents.setEvent(Unit)
                        reportPromotedImpression(diamond)
                    }
                    pendingDiamondIds.remove(diamondId)

                }, {
                    // An error response or failure only publishes a message and frees the id,
                    // leaving tracking as it was.
                    _errorMessage.setEvent(it.message ?: "")
                    pendingDiamondIds.remove(diamondId)
                    handleError(it)
                    Timber.e(it)
                })
        )
    }


    class ViewModelFactory(
        private val searchRemoteDataSource: DiamondsApi
    ) : ViewModelProvider.Factory {

        /**
         * Returns a DiamondTrackViewModel whatever modelClass is requested, cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            return DiamondTrackViewModel(
                searchRemoteDataSource
            ) as T
        }
    }
}
