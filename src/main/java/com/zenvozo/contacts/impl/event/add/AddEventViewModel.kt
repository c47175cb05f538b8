/*
 * Saves a new event, note or reminder for one contact through the remote data source and reports
 * progress and completion to the UI through LiveData. Each save method sets the saving flag,
 * builds an EventSummary for the contact id fixed at construction, runs the request on the IO
 * scheduler and handles the result on the main thread. On success the flag clears and a close
 * signal is posted. On failure the flag clears, the generic error is shown and the throwable is
 * logged. Each subscription is kept in the inherited disposables container.
 */
package com.zenvozo.contacts.impl.event.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.response.SingleResponse
import app.contact.ContactActivity2
import app.contact.EventSummary
import app.contacts2.RemoteContactsDataSource
import app.ui.Event
import app.ui.setEvent
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import logging.AppLogger

class AddEventViewModel(
    private val contactsDataSource: RemoteContactsDataSource,
    private val contactId: String
) :
    ErrorHandlingViewModel() {

    /**
     * Posted through setEvent after any of the three saves succeeds, as the signal that the screen
     * can close.
     */
    private val closeEventSource = MutableLiveData<Event<Unit>>()
    val closeEvents: LiveData<Event<Unit>> = closeEventSource

    /**
     * True from the moment a save starts until its success or error callback runs; exposed
     * read-only as saving.
     */
    private val loadingSource = MutableLiveData<Boolean>()
    val saving: LiveData<Boolean> = loadingSource

    /**
     * Every field comes from the caller; reminderDate defaults to null and is passed on unchanged
     * whether or not has_reminder is true.
     */
    fun saveEvent(
        message: String,
        logType: String,
        logEventDate: Date,
        has_reminder: Boolean,
        reminderDate: Date? = null
    ) {
        // Set with value before subscribing, so it must run on the main thread and the UI shows
        // the saving state before the request starts.
        loadingSource.value = true
        disposables.add(
            contactsDataSource.fetchContactSummary(
                EventSummary(
                    contactId,
                    logType,
                    message,
                    has_reminder,
                    reminderDate,
                    logEventDate
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response: SingleResponse<ContactActivity2> ->
                        loadingSource.value = false
                        // The close signal is posted only on success, after the flag has been
                        // cleared.
                        closeEventSource.setEvent(Unit)
                    },
                    { throwable: Throwable ->
                        loadingSource.value = false
                        // Every failure maps to the same generic message; the throwable itself
                        // only reaches the debug log.
                        showUnknownError()
                        AppLogger.d(throwable)
                    }
                )
        )
    }

    /**
     * Passes only the contact id, the type "note" and the message to EventSummary.
     */
    fun saveNote(message: String) {
        loadingSource.value = true
        disposables.add(
            contactsDataSource.fetchContactSummary(
                EventSummary(
                    contactId,
                    "note",
                    message
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response: SingleResponse<ContactActivity2> ->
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

    /**
     * Sends the type "reminder" with has_reminder fixed to true and date as the reminder date; no
     * log event date is passed.
     */
    fun saveReminder(message: String, date: Date) {
        loadingSource.value = true
        disposables.add(
            contactsDataSource.fetchContactSummary(
                EventSummary(
                    contactId,
                    "reminder",
                    message,
                    true,
                    date
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response: SingleResponse<ContactActivity2> ->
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

    /**
     * create ignores modelClass and always returns an AddEventViewModel cast to T, carrying the
     * data source and contact id given here.
     */
    class Factory(
        private val contactsDataSource: RemoteContactsDataSource,
        private val contactId: String
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AddEventViewModel(contactsDataSource, contactId) as T
        }
    }
}
