/*
 * Reads the account's permission names and a feature flag from the auth data source. It publishes
 * them as a Pair in a state flow that the support screen collects. The fetch starts once on
 * construction and can be repeated by calling fetchPermissions.
 */
package com.zenvozo.support.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.account.AuthDataSource
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SupportInfoViewModel(
    private val authDataSource: AuthDataSource
) : ErrorHandlingViewModel() {

    /**
     * Until the first fetch finishes, collectors see the flag as true with no permissions. A
     * failed fetch leaves whatever value was last stored.
     */
    private val mutablePermissions = MutableStateFlow(Pair(true, emptyList<String>()))
    val permissions: Flow<Pair<Boolean, List<String>>> = mutablePermissions

    init {
        fetchPermissions()
    }

    /**
     * Returns the Job so a caller can wait for the refresh or cancel it.
     */
    fun fetchPermissions(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            try {
                val userPermissions = authDataSource.accountInfo.permissions
                // A null permissions object or a null raw list both yield an empty list rather
                // than failing.
                val usItems = (userPermissions?.raw?.map {
                    it.name
                } ?: emptyList())

                val liveChatEnabled = authDataSource.accountInfo.usePermissionsFeature
                mutablePermissions.value = Pair(liveChatEnabled, usItems)
            } catch (throwable: Throwable) {
                showUnknownError()
            }
        }
    }

    /**
     * Ignores modelClass and always builds SupportInfoViewModel, so the unchecked cast only holds
     * when that class is requested.
     */
    class SupportInfoViewModelFactory(
        private val authDataSource: AuthDataSource
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SupportInfoViewModel(
                authDataSource
            ) as T
        }
    }
}
