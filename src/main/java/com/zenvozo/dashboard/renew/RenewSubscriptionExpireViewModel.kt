/*
 * Backs the renewal screens and performs logout, publishing whether it succeeded as a Boolean on a
 * shared flow. The nested factory exists because the constructor needs a data source and settings,
 * which the default factory cannot supply.
 */
package com.zenvozo.dashboard.renew

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import remote.RenewSubscriptionDataSource
import app.sdk.SdkConfig
import settings.AppSettings

class RenewSubscriptionExpireViewModel(
    private val renewSubscriptionDataSource: RenewSubscriptionDataSource,
    private val coreDataSource: AppSettings
) : ErrorHandlingViewModel() {

    private val _message = MutableSharedFlow<String>()
    val message: SharedFlow<String> get() = _message

    /**
     * There is no replay or buffer, so a result emitted while nothing is collecting is dropped.
     */
    private val _logout = MutableSharedFlow<Boolean>()
    val logoutResult: MutableSharedFlow<Boolean> get() = _logout

    fun doLogout(context: Context) {
        viewModelScope.launch {
            try {
                // blockingGet waits for the result inside the coroutine. A null error means
                // success, so it emits true. Any thrown error is caught below and emits false.
                val sessionEndError = SdkConfig.getUserAgentFactory()
                    .perform(context, "Subscription expired dialog button", null)
                    .blockingGet()
                //if result error is null we log out is successfully
                _logout.emit(sessionEndError == null)
            } catch (e: Throwable) {
                _logout.emit(false)
            }
        }
    }

    class RenewSubscriptionViewModelFactory(
        private val renewSubscriptionDataSource: RenewSubscriptionDataSource,
        private val coreDataSource: AppSettings
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The factory returns this view model type whatever modelClass is requested, through
            // an unchecked cast.
            return RenewSubscriptionExpireViewModel(renewSubscriptionDataSource, coreDataSource) as T
        }
    }
}
