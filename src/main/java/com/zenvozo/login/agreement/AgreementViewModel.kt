/*
 * Holds the agreement screen's state and runs its two background jobs: fetching the agreement and
 * signing it. Every change goes through setState, which replaces the value of a single Compose
 * MutableState, so any composable that reads getState recomposes on each update. Signing sends the
 * agreement ID and then refreshes auth. If the refresh reports another missing agreement, the
 * ViewModel reloads instead of finishing, so one screen can step through several agreements in
 * turn.
 */
package com.zenvozo.login.agreement

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import account.permissions.RefreshTokenAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.AppLogger.Logger
import api.response.UiText
import app.release.AgreementWrapper
import app.data.filters.DataSourceLoader
import app.error.ErrorStateException

class AgreementViewModel(
    private val refreshAuthAction: RefreshTokenAction,
    private val signGetAgreementAction: DataSourceLoader,
) : ErrorHandlingViewModel() {

    data class AgreementState(
        val agreement: AgreementWrapper? = null,
        val isLoading: Boolean = false,
        val error: UiText? = null,
        val agreementSigned: Boolean = false,
    )

    private val state: MutableState<AgreementState> = mutableStateOf(AgreementState())

    /**
     * Loading starts at construction, so it runs once per ViewModel instance, not once per view.
     */
    init {
        loadAgreement()
    }

    fun getState(): AgreementState {
        return state.value
    }

    private fun setState(newState: AgreementState) {
        state.value = newState
    }

    fun loadAgreement(): Job = viewModelScope.launch(Dispatchers.IO) {
        setState(state.value.copy(isLoading = true))
        try {
            // The call blocks this IO coroutine until the loader's single result arrives. Any
            // failure lands in the catch, where a missing message becomes the text "null" through
            // toString.
            val agreement = signGetAgreementAction.execute().blockingGet()
            setState(
                state.value.copy(
                    agreement = agreement,
                    isLoading = false
                )
            )
        } catch (t: Throwable) {
            Logger.error(t)
            setState(
                state.value.copy(
                    isLoading = false,
                    error = UiText.DynamicString(t.message.toString())
                )
            )
        }
    }

    fun signAgreement(): Job = viewModelScope.launch(Dispatchers.IO) {
        setState(state.value.copy(isLoading = true))
        try {
            // When the agreement ID is absent, the sign call is skipped and only the auth refresh
            // runs.
            state.value.agreement?.agreement?.agreementID?.let {
                signGetAgreementAction.run(it.toInt()).blockingAwait()
            }
            // blockingAwait makes the refresh wait until the sign call completes. A failure in
            // either call skips setting agreementSigned.
            refreshAuthAction.execute().blockingAwait()
            setState(
                state.value.copy(
                    isLoading = false,
                    agreementSigned = true
                )
            )
        } catch (t: Throwable) {
            Logger.error(t)
            // The refresh's Whynot reason names another agreement still missing (as at sign-in):
            // that one is loaded to be signed next.
            if ((t as? ErrorStateException)?.error?.type.orEmpty().startsWith("Missing_Agreement_")) {
                // agreementSigned stays false and loadAgreement sets isLoading again, so the
                // button stays disabled until the next agreement arrives.
                loadAgreement()
                return@launch
            }
            setState(
                state.value.copy(
                    isLoading = false,
                    error = UiText.DynamicString(t.message.toString())
                )
            )
        }
    }

    class Factory(
        private val refreshAuthAction: RefreshTokenAction,
        private val signGetAgreementAction: DataSourceLoader,
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored: this factory always builds an AgreementViewModel from the two
            // injected dependencies.
            return AgreementViewModel(refreshAuthAction, signGetAgreementAction) as T
        }
    }
}
