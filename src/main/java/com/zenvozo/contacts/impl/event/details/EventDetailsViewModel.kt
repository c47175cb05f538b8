/*
 * Shows one contact event, lets the user edit its message, save it through the update use case or
 * delete it through the remote data source, and tracks the editing state in LiveData. The current
 * item is held in the event property; init publishes it and decides whether editing is allowed and
 * the starting dialog state. onMessageChanged flags unsaved edits, and hideDiscardDialog
 * re-publishes the stored item so the UI shows its saved message again. A save replaces event with
 * the returned copy and posts it through updatedEvent; a delete posts closeEvent.
 */
package com.zenvozo.contacts.impl.event.details

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.response.ErrorResponse
import api.response.SingleResponse
import app.contact.CalendarItem
import app.contact.EventSummary
import app.contacts.domain.UpdateContactEventUseCase
import app.contacts2.RemoteContactsDataSource
import app.ui.Event
import app.ui.setEvent
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.AppLogger

/**
 * A var because a successful save replaces it with the item returned by the use case.
 */
class EventDetailsViewModel(
    private val contactsDataSource: RemoteContactsDataSource,
    private val updateContactEventUseCase: UpdateContactEventUseCase,
    var event: CalendarItem,
    isEditModeRequired: Boolean
) : ErrorHandlingViewModel() {

    private val eventSource = MutableLiveData<CalendarItem>()
    val eventLive: LiveData<CalendarItem> = eventSource

    private val loadingSource = MutableLiveData<Boolean>()
    val inProgress: LiveData<Boolean> = loadingSource

    private val hasChangesSource = MutableLiveData<Boolean>()
    val hasChanges: LiveData<Boolean> = hasChangesSource

    private val discardDialogSource = MutableLiveData<Boolean>()
    val discardDialog: LiveData<Boolean> = discardDialogSource

    private val editableSource = MutableLiveData<Boolean>()
    val editable: LiveData<Boolean> = editableSource

    private val updatedEventSource = MutableLiveData<Event<CalendarItem>>()
    val updatedEvent: LiveData<Event<CalendarItem>> = updatedEventSource

    private val closeEventSource = MutableLiveData<Event<Unit>>()
    val closeEvent: LiveData<Event<Unit>> = closeEventSource

    init {
        // Shared events are read-only
        editableSource.value = event.event.type != "shared"
        // Starts true only when the event is editable and the caller asked for edit mode, so a
        // shared event never starts with it set.
        discardDialogSource.value = editable.value == true && isEditModeRequired
        eventSource.value = event
    }

    /**
     * A back press only clears the dialog flag and restores the stored item; unsaved text is not
     * kept.
     */
    fun onBackPressed() {
        hideDiscardDialog()
    }

    /**
     * The event is identified by its myContactId and eventId; the response body is not used, and
     * success only posts the close signal.
     */
    fun deleteEvent() {
        loadingSource.value = true
        disposables.add(
            contactsDataSource.deleteContactEvent(
                event.event.myContactId,
                event.event.eventId
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response: ErrorResponse ->
                        loadingSource.value = false
                        closeEventSource.setEvent(Unit)
                    },
                    { throwable: Throwable ->
                        loadingSource.value = false
                        showUnknownError()
                        AppLogger.d(throwable)
                    }
                )
        )
    }

    fun showDiscardDialog() {
        // Clearing hasChanges here means the change flag stays false until onMessageChanged runs
        // again.
        hasChangesSource.value = false
        discardDialogSource.value = true
    }

    fun hideDiscardDialog() {
        discardDialogSource.value = false
        // Re-publishing the stored item lets observers redraw it, undoing any unsaved edit shown
        // on screen.
        eventSource.value = event
    }

    /**
     * True only for non-empty text that differs from the stored message: with stored "Call", ""
     * gives false, "Call back" gives true and "Call" gives false.
     */
    fun onMessageChanged(changedMessage: String) {
        hasChangesSource.value =
            !TextUtils.isEmpty(changedMessage) &&
                    event.event.message != changedMessage
    }

    fun saveEvent(changedMessage: String) {
        loadingSource.value = true
        // Copies every field of the current event except the message, so a save changes only the
        // message.
        val eventSummary = EventSummary(
            event.event.myContactId,
            event.event.type,
            changedMessage,
            event.event.hasReminder,
            event.event.reminderDate,
            event.event.logEventDate,
            event.event.eventId,
            event.event.displayType
        )

        disposables.add(
            updateContactEventUseCase.updateContactEvent(eventSummary)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response: SingleResponse<CalendarItem> ->
                        loadingSource.value = false
                        // Replaced before hideDiscardDialog runs, so the item it re-publishes and
                        // the one posted below are the saved version.
                        event = response.data
                        hideDiscardDialog()
                        updatedEventSource.setEvent(event)
                    },
                    { throwable: Throwable ->
                        loadingSource.value = false
                        showUnknownError()
                        AppLogger.d(throwable)
                    }
                )
        )
    }

    class Factory constructor(
        private val contactsDataSource: RemoteContactsDataSource,
        private val updateContactEventUseCase: UpdateContactEventUseCase,
        private val contactEvent: CalendarItem,
        private val isEditModeRequired: Boolean
    ) :
        ViewModelProvider.NewInstanceFactory() {

        /**
         * Ignores modelClass and always builds an EventDetailsViewModel from the values given to
         * the factory, cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return EventDetailsViewModel(
                contactsDataSource,
                updateContactEventUseCase,
                contactEvent,
                isEditModeRequired
            ) as T
        }
    }
}
