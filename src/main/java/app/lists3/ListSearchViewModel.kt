/*
 * Backs a screen that searches the user's lists by title and adds a held set of items to a chosen
 * list. Construction runs an empty-title search. updateQuery waits 500 ms after typing before
 * calling searchLists, which publishes the first page to myLists and, when more pages exist, a
 * paged loader in autoLoad. The view hands that loader's response back through handleAutoLoad,
 * which appends later pages, while the loader asks canLoadMore and fetchPage for each page.
 * addToList reports progress through adding and the chosen list through a one-shot addResult
 * event.
 */
package app.lists3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.response.SingleResponse
import app.analytics4.Analytics
import app.items.ItemLoader
import app.lists.ListSearchParams
import app.lists.MyListsResult
import app.lists.SharedList
import app.mylist.data.MyListRepository
import app.ui.Event
import app.ui.appendAll
import app.ui.setEvent
import app.account.CurrentUserInformation
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import report.AnalyticsEvent
import timber.log.Timber
import ui.widget.AutoLoadResponse
import ui.widget.PagedLoaderBuilder
import ui.widget.Resource
import java.util.Timer
import java.util.TimerTask

/**
 * Keeps items as a star-projected list and passes it unchanged to the item loader whenever a list
 * is picked.
 */
class ListSearchViewModel(
  private val listsDataSource: MyListRepository,
  private val addItemsToListUseCase: ItemLoader<*>,
  private val analyticsExecutor: Analytics,
  private val currentUserInformation: CurrentUserInformation,
  val items: MutableList<*>
) : ErrorHandlingViewModel() {

  /**
   * Holds the lists shown so far: searchLists replaces it whole and handleAutoLoad grows it.
   */
  private val mutableMyLists = MutableLiveData<ArrayList<SharedList>>()
  val myLists: LiveData<ArrayList<SharedList>> = mutableMyLists

  /**
   * Read by canLoadMore, so the paged loader stops asking for pages once this is false or unset.
   */
  private val mutableHasMore = MutableLiveData<Boolean>()
  val hasMore: LiveData<Boolean> = mutableHasMore

  private val mutableAutoLoad =
    MutableLiveData<Resource<SingleResponse<MyListsResult>>>()
  val autoLoad: LiveData<Resource<SingleResponse<MyListsResult>>> = mutableAutoLoad

  /**
   * Set at once for each changed query, before the delayed search runs.
   */
  private val mutableHasQuery = MutableLiveData<Boolean>()
  val hasQuery: LiveData<Boolean> = mutableHasQuery

  private val mutableAddResult = MutableLiveData<Event<SharedList>>()
  val addResult: LiveData<Event<SharedList>> = mutableAddResult

  private val mutableAdding = MutableLiveData<Boolean>()
  val adding: LiveData<Boolean> = mutableAdding

  //query
  var currentQuery: String? = null

  /**
   * Replaced rather than reused in updateQuery, because a cancelled java.util.Timer rejects new
   * tasks.
   */
  private var debounceTimer = Timer()
  /**
   * Milliseconds to wait after the last changed query before searching.
   */
  private val debounceDelay: Long = 500

  init {
    searchLists(currentQuery ?: "")
  }

        /**
         * Ignores modelClass and always builds a ListSearchViewModel from the stored arguments, so
         * it only suits requests for that class.
         */
        @Suppress("UNCHECKED_CAST")
    class Factory(
        private val listsDataSource: MyListRepository,
        private val addItemsToListUseCase: ItemLoader<*>,
        private val analyticsExecutor: Analytics,
        private val currentUserInformation: CurrentUserInformation,
        private val items: MutableList<*>
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ListSearchViewModel(
                listsDataSource,
                addItemsToListUseCase,
                analyticsExecutor,
                currentUserInformation,
                items
            ) as T
        }
    }

  private fun fetchPage(
    request: ListSearchParams,
    page: Int
  ): Observable<SingleResponse<MyListsResult>> {
    // Mutates the request captured by the loader in searchLists, so every page reuses that query's
    // roles and title with only the page number changed.
    request.currentPage = page
    return listsDataSource.getLists(request).toObservable()
  }

  /**
   * Whether more pages are available to load
   */
  private fun canLoadMore(): Boolean {
    // An unset value counts as no more pages.
    return mutableHasMore.value ?: false
  }

  fun addToList(discussingList: SharedList) {
    mutableAdding.value = true
    @Suppress("UNCHECKED_CAST")
    disposables.add(
      addItemsToListUseCase.loadItems(
        discussingList,
        items as List<Nothing>
      ).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          {
            // Both outcomes clear adding, and only success emits addResult, carrying the list that
            // was passed in.
            mutableAdding.value = false
            mutableAddResult.setEvent(discussingList)
          },
          {
            mutableAdding.value = false
            showUnknownError()
            Timber.d(it)
          }
        )
    )
  }

  fun searchLists(newQuery: String) {
    val filterBy = arrayListOf("Editor", "Owner")
    val request =
      ListSearchParams(
        roles = filterBy,
        title = newQuery
      )
    disposables.add(
      listsDataSource.getLists(request)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          // A new search replaces the shown lists rather than appending to them.
          mutableMyLists.value = it.data.myLists
          if (it.pagination.hasMore()) {
            mutableHasMore.value = true

            // A fresh loader is built for each search that has more pages, with page size taken
            // from the request.
            mutableAutoLoad.value =
              PagedLoaderBuilder<SingleResponse<MyListsResult>>()
                .setLayoutType { canLoadMore() }
                .setItemProvider { fetchPage(request, it) }
                .setRows(request.itemsPerPage)
                .build()
          } else {
            mutableHasMore.value = false
          }
        }, {
          mutableHasMore.value = false
          showUnknownError()
          Timber.d(it)
        })
    )
    // Set when the request is sent, not when it returns, so updateQuery compares later input
    // against the query last sent.
    currentQuery = newQuery
  }

  fun handleAutoLoad(autoLoadResponse: AutoLoadResponse<SingleResponse<MyListsResult>>) {
    disposables.add(
      autoLoadResponse.observeItems()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          // Append data
          mutableMyLists.appendAll(it.data.myLists)
          // Update hasMore
          mutableHasMore.value = it.pagination.hasMore()
        }, {
          mutableHasMore.value = false
          showUnknownError()
          Timber.d(it)
        })
    )
  }

  fun updateQuery(newQuery: String) {
    // Any search still waiting from an earlier keystroke is dropped, even when the new text equals
    // currentQuery.
    debounceTimer.cancel()
    // Typing "ab" quickly schedules a search for "a", cancels it at "b", and 500 ms later searches
    // only "ab".
    if (newQuery != currentQuery) {
      debounceTimer = Timer()
      debounceTimer.schedule(
        object : TimerTask() {
          // Runs on the timer's own thread; searchLists moves its result handling to the main
          // thread with observeOn.
          override fun run() {
            // One event is reported for each delayed search that actually runs.
            analyticsExecutor.reportEvent(AnalyticsEvent("Lists Search List", currentUserInformation))
            searchLists(newQuery)
          }
        },
        debounceDelay
      )
      mutableHasQuery.value = newQuery.isNotEmpty()
    }
  }

  override fun onCleared() {
    super.onCleared()
    // Stops a pending delayed search from running after the view model is cleared.
    debounceTimer.cancel()
  }
}
