/*
 * Backs an upload history screen. On construction it fetches the number of uploads waiting in the
 * queue and the first page of history, publishing each through LiveData. When the first page
 * reports more, it publishes a paged loader whose page loader rewrites the shared PageRequest's
 * page number, and an AutoLoadResponse handed to observeAutoLoad appends each later page. Every
 * call runs on the io scheduler, delivers on the main thread and is held in the shared
 * disposables, which reload clears before starting again from page one.
 */
package com.zenvozo.diamonds.impl.upload.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.appendAll
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.diamonds.api.data.models.PageRequest
import com.zenvozo.diamonds.api.data.models.UploadHistory
import com.zenvozo.diamonds.api.data.models.UploadSummary
import app.diamonds.repository.UploadHistoryApi
import api.response.SingleResponse
import ui.widget.AutoLoadResponse
import ui.widget.PagedLoaderBuilder
import ui.widget.Resource
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

class UploadHistoryViewModel(private val searchDataSource: UploadHistoryApi) :
    ErrorHandlingViewModel() {

    /**
     * Returns an UploadHistoryViewModel built with the given API for any requested class.
     */
    class UploadHistoryViewModelFactory(private val searchDataSource: UploadHistoryApi) :
        ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            UploadHistoryViewModel(searchDataSource) as T
    }

    /**
     * One request object serves the first-page load and every paged load, so its pageNumber always
     * holds the last page asked for.
     */
    private val request: PageRequest = PageRequest()

    private val mutableUploadHistory = MutableLiveData<ArrayList<UploadSummary>>()
    val uploadHistory: LiveData<ArrayList<UploadSummary>> = mutableUploadHistory

    private val mutableHasMore = MutableLiveData<Boolean>()
    val hasMore: LiveData<Boolean> get() = mutableHasMore

    private val mutableAutoLoadResponse =
        MutableLiveData<Resource<SingleResponse<UploadHistory>>>()
    val autoLoadResponse: LiveData<Resource<SingleResponse<UploadHistory>>> =
        mutableAutoLoadResponse

    private val mutableLoading = MutableLiveData<Boolean>()
    override val loading: LiveData<Boolean> get() = mutableLoading

    private val mutableWaitingInQueue = MutableLiveData<Int>()
    val waitingInQueue: LiveData<Int> get() = mutableWaitingInQueue

    init {
        loadWaitingCount()
        loadFirstPage()
    }

    /**
     * A response with null data changes nothing and schedules no retry. The retry timer sits in
     * the same disposables, so reload cancels a pending retry as well as an in-flight request.
     */
    fun loadWaitingCount() {
        disposables.add(searchDataSource.getUploadStatuses()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ statusesResponse ->
                statusesResponse.data?.let { statuses ->
                    mutableWaitingInQueue.value = statuses.waitingInQueue
                }
            }, { throwable ->
                // Retry fetching the queue status 10 seconds after a failure, as the screen polls it
                disposables.add(Completable.timer(10, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribe { loadWaitingCount() })
                showUnknownError()

                Timber.d(throwable)
            })
        )
    }

    private fun loadFirstPage() {
        // The paged loader may have moved pageNumber forward, so it is reset before asking for
        // page 1.
        request.pageNumber = 1
        disposables.add(
            searchDataSource.getUploadHistory(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val uploadHistory = response.data.uploadHistory

                    mutableUploadHistory.value = uploadHistory
                    mutableHasMore.value = response.pagination.hasMore()

                    // With no further pages no loader is published, and autoLoadResponse keeps
                    // whatever value it held before.
                    if (hasMore.value == true) {
                        val info =
                            PagedLoaderBuilder<SingleResponse<UploadHistory>>()
                                .setHasMore {
                                    // This reads the live value, so once observeAutoLoad stores
                                    // false from a page's pagination, loading stops.
                                    hasMore.value == true
                                }
                                .setPageLoader {
                                    // The loader supplies the page number, for example 2 for the
                                    // next page, and it is written into the shared request before
                                    // the call.
                                    request.pageNumber = it
                                    searchDataSource
                                        .getUploadHistory(request)
                                        .toObservable()
                                }
                                .setRecordsPerPage(request.recordsPerPage)
                                .build()

                        mutableAutoLoadResponse.value = info
                    }

                    // This clears the true value that reload posted before restarting.
                    mutableLoading.postValue(false)
                }, { throwable ->
                    mutableLoading.postValue(false)
                    // After a failed first load, hasMore is false, so no further paging is
                    // allowed.
                    mutableHasMore.value = false

                    showUnknownError()

                    Timber.d(throwable)
                })
        )
    }

    fun observeAutoLoad(autoLoadResponse: AutoLoadResponse<SingleResponse<UploadHistory>>) {
        disposables.add(
            autoLoadResponse.observeItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ page ->
                    mutableUploadHistory.appendAll(page.data.uploadHistory)
                    // A final page whose pagination reports no more sets this to false and stops
                    // the loader through its hasMore check.
                    mutableHasMore.value = page.pagination.hasMore()
                }, { throwable ->
                    mutableHasMore.value = false

                    showUnknownError()

                    Timber.d(throwable)
                })
        )
    }

    fun reload() {
        mutableLoading.postValue(true)

        // clear disposes every active subscription, including the auto-load observation and any
        // retry timer, but keeps the set usable. Later pages are appended only after
        // observeAutoLoad is called again.
        disposables.clear()
        loadFirstPage()
    }
}
