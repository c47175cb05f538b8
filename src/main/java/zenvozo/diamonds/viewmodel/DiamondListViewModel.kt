/*
 * Looks up a single item, either a diamond by id, a jewelry item by id, or a diamond by lab report
 * number, and keeps it as the current selection that can be added to discussingList. Every lookup
 * first calls clearSelection, which bumps selectionRequest. Each success handler compares the
 * number it captured with the current one, so only the newest lookup can set a selection. Results
 * reach the UI through read-only LiveData fields for loading, the selected diamond or jewelry
 * item, empty, clear, and a message posted after a successful add. RxJava work runs on the io
 * scheduler, is observed on the main thread, and is tracked in the inherited disposables.
 */
package zenvozo.diamonds.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.lists.SharedList
import app.lists2.ListItemsAdder
import app.diamonds.search2.BaseDiamondByIdUseCase
import app.diamonds.search2.SearchDiamondsUseCase3
import app.ui.Event
import app.ui.setEvent
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jewelry2.JewelryDetailsUseCase
import app.jewelry4.LotDetails
import quicknav.handleHttpError
import timber.log.Timber

class DiamondListViewModel(
    private val findDiamondByIdUseCase: BaseDiamondByIdUseCase,
    private val regularDiamondsUseCase: SearchDiamondsUseCase3,
    private val loadShortJewelryAction: JewelryDetailsUseCase,
    private val addDiamondsToListUseCase: ListItemsAdder<Diamond>,
    private val addJewelryItemsToListUseCase: ListItemsAdder<LotDetails>,
    val discussingList: SharedList
) : ErrorHandlingViewModel() {
    /**
     * At most one of the two selections is non-null. Each lookup clears both fields and sets only
     * one, and stale results are discarded.
     */
    private var selectedDiamond: Diamond? = null
    private var selectedJewelry: LotDetails? = null
    /**
     * Incremented only by clearSelection. Example: loadDiamondById(5) captures 1, a later
     * searchByLabReportNumber captures 2, and when the first response arrives its 1 no longer
     * matches 2, so it is ignored.
     */
    private var selectionRequest = 0

    /**
     * Exposes the loadingState inherited from ErrorHandlingViewModel as read-only.
     */
    val loadingLiveData: androidx.lifecycle.LiveData<Boolean> = loadingState

    private val selectedDiamondState = MutableLiveData<Diamond>()
    val selectedDiamondLiveData: LiveData<Diamond> = selectedDiamondState

    private val jewelryState = MutableLiveData<LotDetails>()
    val jewelryLiveData: LiveData<LotDetails> = jewelryState

    private val emptyState = MutableLiveData<Unit>()
    val emptyLiveData: LiveData<Unit> = emptyState

    private val clearState = MutableLiveData<Unit>()
    val clearLiveData: LiveData<Unit> = clearState

    /**
     * Posted through setEvent only after an item has been added to the list successfully.
     */
    private val messageState = MutableLiveData<Event<Unit>>()
    val messageLiveData: LiveData<Event<Unit>> = messageState

    fun loadDiamondById(diamondId: Int?) {
        clearSelection()
        // Captured after clearSelection, so it equals the counter value that belongs to this
        // lookup.
        val request = selectionRequest
        // A null id posts the empty state without a request and leaves loading untouched.
        if (diamondId == null) {
            emptyState.postValue(Unit)
            return
        }
        loadingState.postValue(true)
        disposables.add(
            findDiamondByIdUseCase.findDiamond(diamondId, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Loading is turned off for every response, including stale ones that the next
                    // line ignores.
                    loadingState.postValue(false)
                    if (request != selectionRequest) return@subscribe
                    // A response without data counts as "not found" rather than as an error.
                    if (it.data != null) {
                        selectedDiamond = it.data
                        selectedDiamondState.postValue(it.data)
                    } else {
                        emptyState.postValue(Unit)
                    }
                }, {
                    // Failures are not checked against selectionRequest. They post the empty
                    // state, pass the error to handleHttpError and log it.
                    loadingState.postValue(false)
                    emptyState.postValue(Unit)
                    handleHttpError(it)
                    Timber.d(it)
                })
        )
    }

    fun loadJewelryItem(jewelryItemId: Long?) {
        clearSelection()
        val request = selectionRequest
        if (jewelryItemId == null) {
            emptyState.postValue(Unit)
            return
        }
        loadingState.postValue(true)
        disposables.add(
            loadShortJewelryAction.fetch(jewelryItemId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loadingState.postValue(false)
                    if (request != selectionRequest) return@subscribe
                    when {
                        // The flags are checked in order: "does not exist" means empty, "unknown
                        // error" shows the error, and otherwise shortJewelry is asserted non-null,
                        // so a null there throws.
                        it.isShowJewelryDoesNotExist -> emptyState.postValue(Unit)
                        it.isShowUnknownError -> showUnknownError()
                        else -> {
                            selectedJewelry = it.shortJewelry
                            jewelryState.postValue(it.shortJewelry!!)
                        }
                    }
                }, {
                    // A failed fetch here shows the unknown error instead of the empty state.
                    loadingState.postValue(false)
                    showUnknownError()
                    Timber.d(it)
                })
        )
    }

    fun searchByLabReportNumber(labReportNumber: String) {
        clearSelection()
        val request = selectionRequest
        // Only a zero-length string counts as empty; a whitespace-only number is still sent as a
        // search.
        if (labReportNumber.isEmpty()) {
            emptyState.postValue(Unit)
            return
        }
        loadingState.postValue(true)
        disposables.add(
            regularDiamondsUseCase.fetch(DiamondSearch().apply {
                filter.labReportNumbers = listOf(labReportNumber)
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loadingState.postValue(false)
                    if (request != selectionRequest) return@subscribe
                    // If several diamonds match, the first one in the response becomes the
                    // selection.
                    if (it.data.diamonds.isNotEmpty()) {
                        selectedDiamond = it.data.diamonds.first()
                        selectedDiamondState.postValue(it.data.diamonds.first())
                    } else {
                        emptyState.postValue(Unit)
                    }
                }, {
                    // Unlike loadDiamondById, a failure here posts no empty state.
                    loadingState.postValue(false)
                    handleHttpError(it)
                    Timber.d(it)
                })
        )
    }

    /**
     * The diamond takes precedence, although the lookups never leave both set. With no selection
     * this throws on the caller's thread instead of reporting through LiveData.
     */
    fun addSelectedToList() {
        if (selectedDiamond != null) {
            addDiamondsToList()
        } else if (selectedJewelry != null) {
            addJewelryToList()
        } else {
            throw Exception("Could not add item to the list. Loaded diamond and jewelry items are null!")
        }
    }

    /**
     * Reads selectedDiamond with !!, so a direct call without a selected diamond throws before any
     * request is made. addSelectedToList guards against this.
     */
    fun addDiamondsToList() {
        loadingState.postValue(true)
        disposables.add(
            addDiamondsToListUseCase.loadItems(
                discussingList,
                listOf(selectedDiamond!!)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loadingState.postValue(false)
                    // Success posts loading off and the message event; the selection is kept, so
                    // the same item can be added again.
                    messageState.setEvent(Unit)
                }, {
                    loadingState.postValue(false)
                    showUnknownError()
                    Timber.d(it)
                })
        )
    }

    /**
     * Mirrors addDiamondsToList for the selected jewelry item, with the same !! precondition.
     */
    fun addJewelryToList() {
        loadingState.postValue(true)
        disposables.add(
            addJewelryItemsToListUseCase.loadItems(
                discussingList,
                listOf(selectedJewelry!!)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loadingState.postValue(false)
                    messageState.setEvent(Unit)
                }, {
                    loadingState.postValue(false)
                    showUnknownError()
                    Timber.d(it)
                })
        )
    }

    fun clearSelection() {
        selectedJewelry = null
        selectedDiamond = null
        // Bumping the counter invalidates every in-flight lookup, whose success handlers will then
        // return early.
        selectionRequest++
        clearState.postValue(Unit)
    }


    /**
     * Holds the same six dependencies as the ViewModel so the ViewModelProvider can construct it.
     */
    class DiamondListViewModelFactory(
        private val findDiamondByIdUseCase: BaseDiamondByIdUseCase,
        private val regularDiamondsUseCase: SearchDiamondsUseCase3,
        private val loadShortJewelryAction: JewelryDetailsUseCase,
        private val addDiamondsToListUseCase: ListItemsAdder<Diamond>,
        private val addJewelryItemsToListUseCase: ListItemsAdder<LotDetails>,
        private val discussingList: SharedList
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored and a DiamondListViewModel is always returned. The unchecked
            // cast means that asking for any other class fails with a ClassCastException at the
            // caller.
            return DiamondListViewModel(
                findDiamondByIdUseCase,
                regularDiamondsUseCase,
                loadShortJewelryAction,
                addDiamondsToListUseCase,
                addJewelryItemsToListUseCase,
                discussingList
            ) as T
        }
    }
}
