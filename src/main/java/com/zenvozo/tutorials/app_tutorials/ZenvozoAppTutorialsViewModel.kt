/*
 * Holds the tutorial screen's Compose state: it loads remote tutorials through the use case as
 * soon as it is created, reads cached entities from the repository on request, and saves entities,
 * publishing each saved one through LiveData. Remote and cached lists sit in one AppTutorialsState
 * inside a MutableState. List swaps replace the whole state with copy() under a lock on that
 * holder, while the loading and empty flags are inner MutableStates changed in place. Loading,
 * cache reads and saves run on Dispatchers.Default. Failures are logged, and only the remote load
 * also writes an error message into uiText.
 */
package com.zenvozo.tutorials.app_tutorials

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import api.response.UiText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.tutorials.AppTutorialEntity
import app.tutorials.AppTutorialRepository
import logging.Logger
import tutorials.ZenvoZoAppTutorial as AppTutorial
import app.tutorials2.LoadTutorialsUseCase as LoadZenvozoTutorialsUseCase

class ZenvozoAppTutorialsViewModel(
    private val loadZenvozoTutorialsUseCase: LoadZenvozoTutorialsUseCase,
    private val appTutorialsLocalDataSource: AppTutorialRepository
) : ErrorHandlingViewModel() {

    /**
     * isLoading and isEmptyResponse are MutableState objects, so copy() carries the same instances
     * forward, and a flag set on state.value stays visible after later copies.
     */
    data class AppTutorialsState(
        val tutorialsResponse: SnapshotStateList<AppTutorial> = mutableStateListOf(),
        val cachedTutorials: SnapshotStateList<AppTutorialEntity> = mutableStateListOf(),
        val isLoading: MutableState<Boolean> = mutableStateOf(false),
        var isEmptyResponse: MutableState<Boolean> = mutableStateOf(false),
        var uiText: UiText? = null,
    )

    private val mutableCachedTutorials = MutableLiveData<AppTutorialEntity?>(null)
    val cachedTutorials: LiveData<AppTutorialEntity?> = mutableCachedTutorials
    private val state = mutableStateOf(AppTutorialsState())
    /**
     * Hands out the holder itself, so callers can both observe the state and replace it.
     */
    fun getState(): MutableState<AppTutorialsState> = state

    /**
     * The first remote fetch starts at construction, so callers need not trigger it.
     */
    init {
        loadAppTutorials()
    }

    fun fetchLocalAppTutorials() = viewModelScope.launch(Dispatchers.Default) {
        try {
            // If the repository throws, the exception is only logged and cachedTutorials keeps its
            // previous list.
            val cached = appTutorialsLocalDataSource.loadAppTutorials().toMutableStateList()
            synchronized(state) { state.value = state.value.copy(cachedTutorials = cached) }
        } catch (ex: Throwable) {
            Logger.error(ex)
        }
    }

    fun loadAppTutorials() = viewModelScope.launch(Dispatchers.Default) {
        // Raised before execute() so the UI shows loading for the whole call, and lowered on every
        // path below.
        state.value.isLoading.value = true
        try {
            val tutorialsList = loadZenvozoTutorialsUseCase.execute()
            // A result without data takes its message from the result and raises the empty flag,
            // leaving tutorialsResponse as it was.
            if (tutorialsList.data == null) {
                synchronized(state) { state.value = state.value.copy(uiText = tutorialsList.uiText) }
                state.value.isEmptyResponse.value = true
                state.value.isLoading.value = false
            } else {
                // Already non-null per the branch check, but zenvoZoAppTutorials can still be null;
                // that case yields an empty list rather than the empty-response flag.
                val tutorials = tutorialsList.data?.zenvoZoAppTutorials?.toMutableStateList()
                    ?: mutableStateListOf()
                synchronized(state) { state.value = state.value.copy(tutorialsResponse = tutorials) }
                state.value.isEmptyResponse.value = false
                state.value.isLoading.value = false
            }
        } catch (ex: Throwable) {
            // A thrown exception sets uiText from its localized message, but isEmptyResponse keeps
            // whatever value it had before.
            synchronized(state) {
                state.value = state.value.copy(
                    uiText = UiText.DynamicString(ex.localizedMessage.toString())
                )
            }
            Logger.error(ex)
            state.value.isLoading.value = false
        }
    }

    fun refreshTutorials(appTutorialEntity: AppTutorialEntity) = viewModelScope.launch {
        try {
            // This is the same list instance the state holds. The entity is converted to a model
            // and removed by equality, then copy() assigns a new state so observers of the holder
            // see a change. It runs on viewModelScope's default dispatcher.
            val appTutorials = state.value.tutorialsResponse
            appTutorials.remove(AppTutorial.convertToModel(appTutorialEntity))
            state.value = state.value.copy(tutorialsResponse = appTutorials)
        } catch (ex: Throwable) {
            Logger.error(ex)
        }
    }

    fun saveAppTutorial(appTutorialEntity: AppTutorialEntity) =
        viewModelScope.launch(Dispatchers.Default) {
            try {
                appTutorialsLocalDataSource.saveAppTutorial(appTutorialEntity)
            } catch (ex: Throwable) {
                Logger.error(ex)
                // Returning here skips postValue, so observers never receive an entity whose save
                // threw.
                return@launch
            }
            // Only published once the entity has been stored successfully
            mutableCachedTutorials.postValue(appTutorialEntity)
        }

    class ViewModelFactory(
        private val loadZenvozoTutorialsUseCase: LoadZenvozoTutorialsUseCase,
        private val appTutorialsLocalDataSource: AppTutorialRepository
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ZenvozoAppTutorialsViewModel(
                loadZenvozoTutorialsUseCase,
                appTutorialsLocalDataSource
            ) as T
        }
    }
}
