package quicknav

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.zenvozo.base.presentation.BaseActivity
import com.zenvozo.base.presentation.BaseFragment
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.diamonds.impl.R
import app.diamonds.format.parseErrorBody
import retrofit2.HttpException

/**
 * Publishes the error type of a throttled (HTTP 429) response; any other error goes to [handler].
 */
public fun ErrorHandlingViewModel.handleHttpError(
    throwable: Throwable,
    handler: (Throwable) -> Unit = { handleError(it) }
) {
    // Only a 429 is read for its body; the "type" value becomes the published error type, so
    // observers see "THROTTLED", "QUOTA_EXCEEDED" or whatever else the body carries.
    if (throwable is HttpException && throwable.code() == 429) {
        (titleText as MutableLiveData<String>).value = parseErrorBody(throwable)["type"]
    } else {
        // Everything else, including non-HTTP failures, goes to the handler, which by default is
        // the view model's own handleError.
        handler(throwable)
    }
}

/**
 * Shows a message for the error types published by [handleHttpError].
 */
public fun BaseActivity.observeErrorToast(viewModel: ErrorHandlingViewModel, viewLifecycleOwner: LifecycleOwner) =
    viewModel.titleText.observe(viewLifecycleOwner) {
        // Types other than the two listed are ignored, so no message is shown for them.
        when (it) {
            "THROTTLED" -> showMessage(getString(R.string.server_is_busy_please_try_later))
            "QUOTA_EXCEEDED" -> showMessage(getString(R.string.dear_member_you_have_reached_account_search_limit))
        }
    }

/**
 * Passes each error type published by [handleHttpError] to [errorObserver]; by default a message is shown
 * for the known types.
 */
public fun BaseFragment.observeErrorType(
    viewModel: ErrorHandlingViewModel,
    viewLifecycleOwner: LifecycleOwner,
    errorObserver: (String) -> Unit = { errorType ->
        when (errorType) {
            "THROTTLED" -> showMessage(getString(R.string.server_is_busy_please_try_later))
            "QUOTA_EXCEEDED" -> showMessage(getString(R.string.dear_member_you_have_reached_account_search_limit))
        }
    }
) = viewModel.titleText.observe(viewLifecycleOwner) { errorType -> errorObserver(errorType) }
