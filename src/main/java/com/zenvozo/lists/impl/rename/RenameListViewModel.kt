/*
 * Renames a single list through ListRenameUseCase and reports the outcome through LiveData.
 * renameList turns loading on and runs the rename off the main thread. On success it emits the
 * submitted name as a one-shot nameEvent. On failure it shows the shared unknown-error message and
 * logs the error.
 */
package com.zenvozo.lists.impl.rename

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import app.lists.SharedList as DiscussingList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.AppLogger.Logger
import app.ui.Event
import app.ui.setEvent
import app.lists2.ListRenameUseCase

class RenameListViewModel(
    private val list: DiscussingList,
    private val changeListNameUseCase: ListRenameUseCase
) : ErrorHandlingViewModel() {

    private val mutableNameEvent = MutableLiveData<Event<String>>()
    val nameEvent: LiveData<Event<String>> = mutableNameEvent

    private val mutableLoading = MutableLiveData<Boolean>()
    override val loading: LiveData<Boolean> = mutableLoading

    fun renameList(listName: String) {
        // loading is set before subscribing, so the dialog shows its progress overlay while the
        // call runs.
        mutableLoading.value = true
        disposables.add(changeListNameUseCase.changeListName(list, listName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mutableLoading.value = false
                // The event carries the name the user typed, not a value returned by the server.
                mutableNameEvent.setEvent(listName)
            }, {
                mutableLoading.value = false
                showUnknownError()
                Logger.forest.d(it)
            })
        )
    }

    class RenameListViewModelFactory(
        private val list: DiscussingList,
        private val changeListNameUseCase: ListRenameUseCase
    ) : ViewModelProvider.Factory {
        /**
         * The factory ignores modelClass and always builds this view model with the list and use
         * case it was given.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return RenameListViewModel(list, changeListNameUseCase) as T
        }
    }

}
