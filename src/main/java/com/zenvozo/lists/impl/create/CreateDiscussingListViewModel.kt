/*
 * Runs the create request for the dialog. createDiscussingList sets loading, subscribes to the use
 * case's fetchListByName on the IO scheduler and switches back to the main thread. It then clears
 * loading and either emits createdEvent or shows the base class's unknown error.
 */
package com.zenvozo.lists.impl.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.lists2.GetListByNameUseCase
import logging.AppLogger
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CreateDiscussingListViewModel(
    private val createDiscussingListUseCase: GetListByNameUseCase
) : ErrorHandlingViewModel() {

    private val mutableCreatedEvent = MutableLiveData<Unit>()
    val createdEvent: LiveData<Unit> = mutableCreatedEvent

    private val mutableLoading = MutableLiveData<Boolean>()
    override val loading: LiveData<Boolean> = mutableLoading

    fun createDiscussingList(listName: String) {
        mutableLoading.value = true

        // observeOn(mainThread) is required because both callbacks set LiveData.value, which may
        // only be called on the main thread.
        disposables.add(
            createDiscussingListUseCase
                .fetchListByName(listName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Loading is reset in both callbacks, so the progress overlay hides whether
                    // the request succeeds or fails.
                    mutableLoading.value = false
                    mutableCreatedEvent.value = Unit
                }, {
                    mutableLoading.value = false
                    showUnknownError()
                    AppLogger.d(it)
                })
        )

    }

    class Factory(private val createDiscussingListUseCase: GetListByNameUseCase) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CreateDiscussingListViewModel(createDiscussingListUseCase = createDiscussingListUseCase) as T
        }
    }

}
