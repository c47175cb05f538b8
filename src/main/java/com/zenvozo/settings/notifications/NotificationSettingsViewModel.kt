/*
 * Holds the notification settings screen state. It loads the contact distribution settings from
 * NotificationsService as soon as it is created, and sends updates to a single setting back
 * through the same service. Each request runs on the IO scheduler and delivers its result on the
 * main thread. Each one sets loading to true before it starts and back to false on success or
 * failure, and is added to the disposables inherited from ErrorHandlingViewModel. A successful
 * response replaces the whole settings list.
 */
package com.zenvozo.settings.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.messaging.ContactDistributionSettings
import app.notifications.NotificationsService
import app.ui.Event
import app.ui.setEvent

class NotificationSettingsViewModel(private val notificationsDataSource: NotificationsService) : ErrorHandlingViewModel() {

    private val settingsMutable = MutableLiveData<List<ContactDistributionSettings>>()
    val settings: LiveData<List<ContactDistributionSettings>> = settingsMutable

    private val saveEventMutable = MutableLiveData<Event<Unit>>()
    val saveEvent: LiveData<Event<Unit>> = saveEventMutable

    private val loadingMutable = MutableLiveData<Boolean>()
    override val loading: LiveData<Boolean> = loadingMutable

    /**
     * Loading starts during construction, so the first observers of settings and loading see the
     * request already in flight.
     */
    init {
        loadSettings()
    }

    internal fun loadSettings() {
        loadingMutable.value = true
        disposables.add(
            notificationsDataSource.getSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        loadingMutable.value = false
                        settingsMutable.value = response.data.sysNotificationSettings
                    },
                    {
                        loadingMutable.value = false
                        // A failed load also fires a one-shot event on saveEvent before the error
                        // is passed to handleError.
                        saveEventMutable.setEvent(Unit)
                        handleError(it)
                    }
                )
        )
    }

    /**
     * Sends only the given entry, wrapped in a one-element list. The response's full list then
     * replaces settings, so observers see what the service returned rather than the local edit.
     */
    internal fun saveSettings(notificationSettings: ContactDistributionSettings) {
        loadingMutable.value = true
        disposables.add(
            notificationsDataSource.updateSettings(arrayListOf(notificationSettings))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        loadingMutable.value = false
                        settingsMutable.value = it.data.sysNotificationSettings
                    },
                    {
                        loadingMutable.value = false
                        handleError(it)
                    }
                )
        )
    }

    class NotificationSettingsViewModelFactory(private val notificationsDataSource: NotificationsService) : ViewModelProvider.NewInstanceFactory() {

        /**
         * create ignores modelClass and always builds this view model, so the cast to T is
         * unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return NotificationSettingsViewModel(notificationsDataSource) as T
        }
    }
}
