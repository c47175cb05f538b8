/*
 * Base for the app's dialog fragments; it binds a subclass-supplied view model to shared
 * navigation and error handling. onCreate creates the view model and sets a frameless style, and
 * onViewCreated then observes the view model's LiveData fields. Three navigation events open a
 * login route through the SDK app config. An error code is passed back to submitRequest, and error
 * events end in an in-layout retry panel or a long toast.
 */
package com.zenvozo.base.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import app.result.Holder
import app.sdk.SdkConfig
import app.ui.EventObserver

/**
 * A base class for fragment dialogs of the app.
 */
abstract class BaseDialogFragment<T : ErrorHandlingViewModel> : AppCompatDialogFragment() {

    //  ----------------  Properties and fields
    lateinit var baseViewModel: T

    abstract fun createViewModel(savedInstanceState: Bundle?): T

    //  ----------------  Override methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which reads this lateinit field; reading it earlier
        // throws.
        baseViewModel = createViewModel(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ThemeDialog);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The three login routes differ in route name and Holder payload: false here, true in the
        // second, and a message string in the third. Each then finishes the host activity, not
        // just the dialog.
        baseViewModel.navigateDefaultLiveData.observe(
            viewLifecycleOwner,
            EventObserver {
                val context = requireContext()
                SdkConfig.getAppConfig().navigate("clear_login", context, Holder(false))
                activity?.finish()
            }
        )
        baseViewModel.navigateSecondLiveData.observe(
            this,
            EventObserver {
                val context = requireContext()

                SdkConfig.getAppConfig().navigate("clear_login", context, Holder(true))
                activity?.finish()
            }
        )
        baseViewModel.navigateFirstLiveData.observe(
            viewLifecycleOwner,
            EventObserver {
                val context = requireContext()

                SdkConfig.getAppConfig().navigate("subscription_expired_login", context, Holder(getString(R.string.login_not_authorization_msg)))
                activity?.finish()
            }
        )
        baseViewModel.errorCodeLiveData.observe(
            viewLifecycleOwner,
            EventObserver {
                // The error code goes back to the view model with the context and a fixed label.
                baseViewModel.submitRequest(
                    requireContext(),
                    it,
                    "Refresh token failed"
                )
            }
        )
        baseViewModel.retryAction.observe(viewLifecycleOwner) {
            showNetworkError(it)
        }
        baseViewModel.fallbackAction.observe(viewLifecycleOwner) {
            showUnknownError(it)
        }
        baseViewModel.messageAction.observe(viewLifecycleOwner) {
            // first is the message, and second is the Runnable passed on as the retry action.
            showErrorWithRetry(it.first, it.second)
        }
        baseViewModel.messageText.observe(viewLifecycleOwner) {
            showError(it)
        }
        baseViewModel.networkError.observe(viewLifecycleOwner) {
            // The emitted value is ignored and a fixed string resource is shown.
            showError(getString(R.string.network_error))
        }
        baseViewModel.unknownError.observe(viewLifecycleOwner) {
            showError(getString(R.string.unknown_error))
        }
        baseViewModel.dialogOneLiveData.observe(viewLifecycleOwner, EventObserver() {
            dismiss()
        })
        baseViewModel.dialogTwoLiveData.observe(viewLifecycleOwner, EventObserver() {
            activity?.finish()
        })
    }

    open fun showUnknownError(refresh: Runnable?) {
        showErrorWithRetry(getString(R.string.unknown_error), refresh)
    }

    open fun showError(message: String?) {
        showErrorWithRetry(message, null)
    }

    /**
     * A non-null refresh shows the ll_something_went_wrong panel; if the view lacks it, nothing is
     * shown. A null refresh gives a long toast, so showError("x") toasts "x".
     */
    open fun showErrorWithRetry(message: String?, refresh: Runnable?) {
        if (refresh != null) {
            view?.findViewById<ViewGroup>(R.id.ll_something_went_wrong)?.let { dialog ->
                dialog.findViewById<View>(R.id.tv_retry).setOnClickListener {
                    // The listener is replaced on each call, so only the latest refresh runs, and
                    // the panel hides after it.
                    refresh.run()
                    dialog.visibility = View.GONE
                }
                dialog.findViewById<TextView>(R.id.tv_error_message).text = message
                dialog.visibility = View.VISIBLE
            }
        } else {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    open fun showNetworkError(retry: Runnable?) {
        showErrorWithRetry(getString(R.string.network_error), retry)
    }

}
