/*
 * Builds a settings list with one entry per property declared on Permissions, and marks an entry
 * as locked when the stored account permissions contain that name. The screen can then save an
 * edited list or reset it. fetchPermissions fills lockedFeatures when the view model starts and
 * again after a reset. save passes the locked entries through the mapper, stores them on the
 * account information and sets permissionsChanged to true. reset reloads user details from the
 * service, clears that flag and fetches again. Both save and reset run on Dispatchers.Default and
 * block on Rx calls. They set loadingState around the work and emit a one-shot event when they
 * succeed.
 */
package com.zenvozo.settings.permissions

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.alerts.Alert
import auth.AuthService
import account.permissions.LockedFeaturesToPermissionsMapper
import account.permissions.UserSessionUpdater
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.core.permissions.LockedFeature
import com.zenvozo.core.permissions.Permissions
import datasource.AuthDataSource
import kotlin.reflect.full.memberProperties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class PermissionsViewModel(
    private val authService: AuthService,
    private val authDataSource: AuthDataSource,
    private val currentUserInformationUpdater: UserSessionUpdater,
    private val lockedFeaturesToZenvoZoPermissionsMapper: LockedFeaturesToPermissionsMapper
) : ErrorHandlingViewModel() {

    /**
     * Starts empty, and stays empty until the first fetch succeeds.
     */
    private val mutableLockedFeatures = MutableStateFlow<List<Alert>>(arrayListOf())
    val lockedFeatures: StateFlow<List<Alert>> = mutableLockedFeatures

    /**
     * Has no replay, so a reset signal emitted while no collector is active is dropped.
     */
    private val mutableResetEvents = MutableSharedFlow<Unit>()
    val resetEvents: SharedFlow<Unit> = mutableResetEvents

    private val mutableSaveEvents = MutableSharedFlow<Unit>()
    val saveEvents: SharedFlow<Unit> = mutableSaveEvents

    init {
        fetchPermissions()
    }

    fun fetchPermissions(): Job = viewModelScope.launch(Dispatchers.Default) {
        try {
            // Read all possible permissions from Permissions class
            val possibleLocks = Permissions::class.memberProperties.map {
                // A property value that is not a String fails this cast and lands in the catch
                // below, so the previous list is kept.
                it.getter.call() as String
            }

            // Get active locks from local data
            val activeLocks = authDataSource.accountInformation.permissions?.raw

            // Transform all possible locks into alert models and set current state to true if found inside active locks array
            val locks = possibleLocks.map { name ->
                val lock = activeLocks?.find { it.name == name }
                // The match is by name only, and the first matching active lock wins. A name found
                // among the active locks takes that lock's id and message.
                if (lock != null) Alert(lock.id, lock.name, lock.message, true)
                else Alert(-1, name, "", false) // ID = -1 means no data was received for this permission
            }
            mutableLockedFeatures.value = locks
        } catch (t: Throwable) {
            Timber.d(t)
            showUnknownError()
        }
    }

    fun isAuthDataAvailable() = authDataSource.isAuthDataAvailable()

    fun reset() = viewModelScope.launch(Dispatchers.Default) {
        loadingState.postValue(true)
        try {
            // This blocks on the network, and a failure here skips both the flag change and the
            // refetch.
            updateCurrentUserInformation()
            // Set permissions changed to false
            authDataSource.permissionsChanged = false
            // Reload screen
            fetchPermissions()
            // fetchPermissions starts its own coroutine, which is not joined, so collectors can
            // see this event before the list has been reloaded.
            mutableResetEvents.emit(Unit)
        } catch (t: Throwable) {
            loadingState.postValue(false)
            showUnknownError()
            return@launch
        }
        loadingState.postValue(false)
    }

    @SuppressLint("CheckResult")
    fun save(lockedFeatures: List<Alert>) = viewModelScope.launch(Dispatchers.Default) {
        loadingState.postValue(true)
        try {
            // Get all locked features in a set
            val lockedFeaturesSet = lockedFeatures.filter { it.locked }.map {
                LockedFeature(it.id, it.name, it.message)
            }.toSet()

            // Transform the locked features into permissions
            val permissions = lockedFeaturesToZenvoZoPermissionsMapper.toPermissions(lockedFeaturesSet)

            // Store feature in current logged user
            val userInformation = authDataSource.accountInformation.apply {
                this.permissions = permissions
            }
            // If the Completable fails, blockingAwait throws, so the flag stays unchanged and no
            // save event is emitted.
            currentUserInformationUpdater.storeSession(userInformation).blockingAwait()

            // Set permissions changed to true
            authDataSource.permissionsChanged = true
            mutableSaveEvents.emit(Unit)
        } catch (t: Throwable) {
            loadingState.postValue(false)
            showUnknownError()
            return@launch
        }
        loadingState.postValue(false)
    }

    /**
     * Blocks the calling thread on both Rx calls, which is why reset calls it from a Default
     * dispatcher coroutine.
     */
    fun updateCurrentUserInformation() {
        val response = authService.getUserDetails()
                .blockingGet()
        val user = response.data

        currentUserInformationUpdater.storeUserDetails(user, true).blockingAwait()
    }

    class PermissionsViewModelFactory(
        private val authService: AuthService,
        private val authDataSource: AuthDataSource,
        private val currentUserInformationUpdater: UserSessionUpdater,
        private val lockedFeaturesToZenvoZoPermissionsMapper: LockedFeaturesToPermissionsMapper
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * The requested class is ignored, so the unchecked cast only holds when
         * PermissionsViewModel is asked for.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return PermissionsViewModel(authService,
                    authDataSource,
                    currentUserInformationUpdater,
                    lockedFeaturesToZenvoZoPermissionsMapper) as T
        }
    }
}
