/*
 * Base ViewModel that turns failures and request results into one-shot LiveData signals for the UI
 * to observe. handleErrorWithAction sorts a throwable into three paths: a server error state
 * becomes a numeric code, a network failure sets a retry action or the network flag, and anything
 * else sets a fallback action or the unknown-error flag. submitRequest runs an SDK call on the io
 * scheduler, switches loadingState on and off around it, and emits one of three navigation events
 * chosen by request type. Rx subscriptions collect in disposables, which onCleared clears.
 */
package com.zenvozo.base.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.error.ErrorStateException as WhyNotResponseException
import app.api2.NoConnectionException
import app.sdk.SdkConfig
import app.ui.Event
import app.ui.SingleEventLiveData
import app.ui.setEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import timber.log.Timber
import java.net.SocketTimeoutException
import java.net.UnknownHostException

open class ErrorHandlingViewModel(val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default) : ViewModel() {

  open var disposables = CompositeDisposable()
  val loadingState = MutableLiveData<Boolean>()
  open val loading: LiveData<Boolean> = loadingState

  private val navigateDefault = MutableLiveData<Event<Unit>>()
  val navigateDefaultLiveData: LiveData<Event<Unit>> = navigateDefault

  private val navigateFirst = MutableLiveData<Event<Unit>>()
  val navigateFirstLiveData: LiveData<Event<Unit>> = navigateFirst

  private val navigateSecond = MutableLiveData<Event<Unit>>()
  val navigateSecondLiveData: LiveData<Event<Unit>> = navigateSecond

  private val errorCode = MutableLiveData<Event<Int>>()
  val errorCodeLiveData: LiveData<Event<Int>> = errorCode

  private val dialogOne = MutableLiveData<Event<Unit>>()
  val dialogOneLiveData: LiveData<Event<Unit>> = dialogOne

  private val dialogTwo = MutableLiveData<Event<Unit>>()
  val dialogTwoLiveData: LiveData<Event<Unit>> = dialogTwo

  val retryAction: MutableLiveData<Runnable> = SingleEventLiveData()
  val messageAction: MutableLiveData<Pair<String, Runnable>> = SingleEventLiveData()
  val fallbackAction: MutableLiveData<Runnable> = SingleEventLiveData()
  val messageText: MutableLiveData<String> = SingleEventLiveData()
  val titleText: MutableLiveData<String> = SingleEventLiveData()
  val unknownError: MutableLiveData<Boolean> = SingleEventLiveData()
  val networkError: MutableLiveData<Boolean> = SingleEventLiveData()

  companion object

  /** Ends the loading state (after a failed load). */
  fun dismissLoadingState() {
    loadingState.value = false
  }

  fun clearDisposables() {
    disposables.clear()
  }

  fun triggerDialogOne() {
    dialogOne.setEvent(Unit)
  }

  /**
   * Only these three exception types count as network failures; subclasses are matched too because
   * the check uses is.
   */
  fun isNetworkError(throwable: Throwable): Boolean = when (throwable) {
    is UnknownHostException -> true
    is SocketTimeoutException -> true
    is NoConnectionException -> true
    else -> false
  }

  fun handleError(throwable: Throwable) = handleErrorWithAction(throwable, null)

  /** Runs [block]; a failure goes to handleError. */
  suspend fun tryCatch(block: suspend () -> Unit) {
    try {
      block()
    } catch (throwable: Throwable) {
      handleError(throwable)
    }
  }

  fun handleErrorWithAction(throwable: Throwable, action: Runnable?) {
    when {
      // Checked first, so a server error state never falls into the network or unknown branches.
      throwable is WhyNotResponseException -> postErrorCode(throwable)
      isNetworkError(throwable) -> when {
        // A supplied action replaces the plain flag, letting the UI offer a retry of that specific
        // work; setting value this way must happen on the main thread.
        action != null -> retryAction.value = action
        else -> networkError.value = true
      }
      else -> when {
        action != null -> fallbackAction.value = action
        else -> showUnknownError()
      }
    }
    // Every handled error is logged at debug level after its UI signal is set.
    Timber.d(throwable)
  }

  fun submitRequest(
    context: Context,
    requestType: Int,
    source: String,
  ) {
    // Set before subscribing so the UI shows loading at once; both the success and failure
    // callbacks set it back to false on the main thread.
    loadingState.value = true
    disposables.add(
      SdkConfig.getUserAgentFactory().perform(context, source, null)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          loadingState.value = false
          // requestType 1 emits navigateFirst, 2 emits navigateSecond, and any other value, such
          // as 0 or 3, emits navigateDefault.
          when (requestType) {
            1 -> navigateFirst.setEvent(Unit)
            2 -> navigateSecond.setEvent(Unit)
            else -> navigateDefault.setEvent(Unit)
          }
        }, { e ->
          loadingState.value = false
          showUnknownError()
          Timber.d(e)
        })
    )
  }

  fun showUnknownError() {
    // postValue lets this be called from any thread, unlike the direct value assignments used
    // elsewhere.
    unknownError.postValue(true)
  }

  fun postErrorCode(throwable: WhyNotResponseException) {
    // 2: invalid device, 1: inactive subscription, 0: any other type
    val eventData = with(throwable.error.type) {
      // For example, a type of "INVALID_DEVICE" gives 2, "inactive_subscription" gives 1 and
      // "expired" gives 0, since the match ignores case.
      when {
        "Invalid_Device".equals(this, ignoreCase = true) -> 2
        "Inactive_Subscription".equals(this, ignoreCase = true) -> 1
        else -> 0
      }
    }
    errorCode.setEvent(eventData)
  }

  override fun onCleared() {
    super.onCleared()
    clearDisposables()
  }

  class ViewModelFactory() : ViewModelProvider.NewInstanceFactory() {
    /**
     * Returns a base instance with the default dispatcher whatever modelClass is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>) = ErrorHandlingViewModel() as T
  }
}
