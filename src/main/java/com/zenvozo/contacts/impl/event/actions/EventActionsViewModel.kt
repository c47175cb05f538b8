/*
 * Holds one calendar event for the actions dialog and turns it into observable UI state: shared
 * flag, task flag, status, progress and save completion. Status changes rebuild an EventSummary
 * carrying the new status, send it through the update use case on the io scheduler, and handle the
 * result on the main thread. On success, the returned event replaces customContactEvent and the
 * derived LiveData is republished before saved is set; on failure, progress is cleared and an
 * unknown error is shown.
 */
package com.zenvozo.contacts.impl.event.actions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import app.contact.CalendarItem
import app.contact.EventSummary
import app.contacts.domain.UpdateContactEventUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import api.response.SingleResponse
import timber.log.Timber

internal class EventActionsViewModel(
    private val updateUseCase: UpdateContactEventUseCase,
    var customContactEvent: CalendarItem
) : ErrorHandlingViewModel() {

    /**
     * Ignores modelClass and builds every instance from the same use case and event.
     */
    class EventActionsViewModelFactory(
        private val updateUseCase: UpdateContactEventUseCase,
        private val customContactEvent: CalendarItem
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return EventActionsViewModel(updateUseCase, customContactEvent) as T
        }
    }

    private val mutableShared = MutableLiveData<Boolean?>()
    val shared: LiveData<Boolean?> = mutableShared

    private val mutableTask = MutableLiveData<Boolean?>()
    val task: LiveData<Boolean?> = mutableTask

    private val mutableInProgress = MutableLiveData<Boolean?>()
    val inProgress: LiveData<Boolean?> = mutableInProgress

    private val mutableStatus = MutableLiveData<String?>()
    val status: LiveData<String?> = mutableStatus

    private val mutableSaved = MutableLiveData<Boolean?>()
    val saved: LiveData<Boolean?> = mutableSaved

    /**
     * Filled during construction, so the first observers receive values immediately.
     */
    init {
        refreshFromJob()
    }

    // Publishes the shared flag, task flag and status of the current event
    private fun refreshFromJob() {
        // True only when the type equals "shared" exactly; a null type gives false.
        mutableShared.value = "shared" == customContactEvent.event.type
        mutableTask.value = customContactEvent.isTask
        mutableStatus.value = customContactEvent.event.status
    }

    fun cancelEvent() {
        updateStatus("canceled")
    }

    fun markDone() {
        updateStatus("done")
    }

    fun markToDo() {
        updateStatus("to-do")
    }

    /**
     * Copies every field of the current event unchanged except the status; for example, markDone
     * on a "to-do" event sends the same ids, type and message with status "done".
     */
    private fun updateStatus(nextStatus: String) {
        mutableInProgress.value = true
        val eventSummary = EventSummary(
            customContactEvent.event.myContactId,
            customContactEvent.event.type,
            customContactEvent.event.message,
            customContactEvent.event.hasReminder,
            customContactEvent.event.reminderDate,
            customContactEvent.event.logEventDate,
            customContactEvent.event.eventId,
            customContactEvent.event.displayType,
            nextStatus
        )
        // Results are observed on the main thread because LiveData.value may only be set there.
        disposables.add(
            updateUseCase.updateContactEvent(eventSummary)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ contactResponse: SingleResponse<CalendarItem> ->
                    mutableInProgress.value = false
                    // Refreshing before saved fires means the dialog reports the server's copy,
                    // and later updates and saved state start from it.
                    customContactEvent = contactResponse.data
                    refreshFromJob()
                    mutableSaved.value = true
                }) { throwable: Throwable ->
                    mutableInProgress.value = false
                    showUnknownError()
                    Timber.d(throwable)
                })
    }
}
