/*
 * Hosts the Auth0 login screen as a Compose view and turns its outcomes into navigation or
 * dialogs. onCreate builds the view model through a factory with the session provider, price store
 * and auth module objects, and onCreateView fetches the log-in/log-out listener manager before
 * wiring the screen callbacks. A successful login, or a signed agreement reported back through the
 * fragment result API, runs finishLogin. finishLogin notifies listeners, stores the user's
 * currency, opens the dashboard with the launching intent's deep link data and finishes the
 * activity. Failures are mapped by error type to the agreement screen, an invalid-device dialog or
 * an error alert.
 */
package com.zenvozo.login.auth0

import android.app.AlertDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.core.utils.FragmentUtils
import com.zenvozo.login.agreement.AgreementFragment
import deeplink.DeeplinkNavigationSpec as DeeplinkSpec
import app.error.ErrorStateException as WhyNotResponseException
import io.intercom.android.R
import app.listeners2.ContextListener
import app.listeners2.ListenerManager
import account.permissions.AuthCodeExchanger
import app.result.Holder
import app.price.di.PriceServiceModule
import app.sdk.SdkConfig
import app.ui.typography.AppTheme
import app.ui.typography.AppTheme as ThemeValues
import userinfo.UserInfoProvider
import app.auth2.AuthModule

internal class LoginAuth0Fragment : BaseViewModelFragment<LoginAuth0ViewModel>() {
    private lateinit var loginViewModel: LoginAuth0ViewModel
    /**
     * Assigned only in onCreateView; finishLogin reads it, so finishLogin must not run before the
     * view is created, which holds because it is only reached from callbacks registered there.
     */
    private lateinit var logInLogOutLifecycleOwner: ListenerManager<ContextListener>
    private lateinit var loginAction: AuthCodeExchanger

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sessionProvider = SdkConfig.getSessionProvider(requireContext())
        val priceLocalStore = PriceServiceModule.providePriceLocalStore(requireContext())
        val agreementRepository = AuthModule.provideLoginAction(requireContext())
        val viewModelFactory =
            LoginAuth0ViewModel.ViewModelFactory(sessionProvider, priceLocalStore, agreementRepository)
        // The provider is scoped to this fragment, so a recreated fragment gets the same view
        // model back and the factory is used only when none exists yet.
        loginViewModel = ViewModelProvider(this, viewModelFactory)[LoginAuth0ViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        loginAction = AuthModule.provideLoginAction(requireContext())
        // The agreement result listener below is tied to viewLifecycleOwner, so it is removed when
        // the view is destroyed and registered again with each new view.
        logInLogOutLifecycleOwner = SdkConfig.getLogInLogOutManager()

        // Once the agreement has been signed, the login flow is completed
        parentFragmentManager.setFragmentResultListener(
            "SIGN_AGREEMENT_REQUEST_KEY",
            viewLifecycleOwner,
        ) { _, _ ->
            finishLogin()
        }

        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = ThemeValues.colors.background,
                    ) {
                        // Each screen event is routed to a fragment method; for onShowLoginError a
                        // null titleRes becomes an empty title string rather than null, so
                        // showErrorOnUiThread still sets a (blank) title.
                        LoginAuth0Screen(
                            loginViewModel = loginViewModel,
                            onNavigateUp = { activity?.onBackPressedDispatcher?.onBackPressed() },
                            onLoginSuccess = { finishLogin() },
                            handleLoginError = { handleLoginError(it) },
                            onNoConnectionAvailable = { showNoConnectionError() },
                            onShowLoginError = { messageRes, titleRes ->
                                // The page-load timeout may fire after the user has left the screen.
                                if (isAdded) showErrorOnUiThread(getString(messageRes), titleRes?.let { getString(it) }.orEmpty())
                            },
                        )
                    }
                }
            }
        }
    }

    private fun handleLoginError(error: Throwable) {
        // The loading dialog is dismissed before any branch so no error path leaves it on screen.
        dismissLoadingDialog()
        if (error is WhyNotResponseException) {
            // Two missing-agreement types open the agreement screen, one type shows the
            // invalid-device dialog, and five account-state types share one title with their own
            // messages; any other type of this exception gets a generic message.
            when (error.error.type) {
                "Missing_Agreement_PriceList", "Missing_Agreement_ZenvoZoOnline" -> showAgreement()
                "Invalid_Device" -> showInvalidDeviceDialog()
                "User_Not_Exist" -> showErrorOnUiThread(
                    getString(2131954459),
                    getString(2131952004),
                )
                "Removed" -> showErrorOnUiThread(
                    getString(2131954463),
                    getString(2131952004),
                )
                "Pending_Approval" -> showErrorOnUiThread(
                    getString(2131954462),
                    getString(2131952004),
                )
                "Not_Active" -> showErrorOnUiThread(
                    getString(2131954460),
                    getString(2131952004),
                )
                "Inactive_Subscription" -> showErrorOnUiThread(
                    getString(2131954119),
                    getString(2131952004),
                )
                else -> showMessage(getString(2131951763))
            }
        } else {
            // Any throwable that is not this error type gets a separate fallback message.
            showMessage(getString(2131951999))
        }
    }

    private fun finishLogin() {
        // Listeners are told about the context before user information is read and the currency
        // stored.
        logInLogOutLifecycleOwner.asListener().onContextAttached(requireContext())
        val loginInformation = UserInfoProvider.provideCurrentUserInformation(requireContext())
        loginViewModel.storeUserCurrency(loginInformation)
        openDashboard()
        val activity = activity
        // The activity is finished only after navigation has been started with its intent data and
        // context.
        activity?.finish()
    }

    private fun showAgreement() {
        // Places the agreement screen in the container; once it posts its result under the
        // agreement request key, finishLogin runs.
        FragmentUtils.addFragmentToManager(
            AgreementFragment.newInstance(),
            parentFragmentManager,
            R.id.fragment_container,
        )
    }

    private fun showErrorOnUiThread(text: String?, title: String) {
        activity?.runOnUiThread {
            val activity = activity
            // Checked inside the posted block because the activity may finish or detach between
            // posting and running.
            if (activity == null || activity.isFinishing) {
                return@runOnUiThread
            }
            val builder: AlertDialog.Builder
            builder = AlertDialog.Builder(requireContext())
            // A title is set only for non-null text: null text gives an untitled dialog with the
            // fallback message, while empty text keeps the title but still shows the fallback.
            if (text != null) {
                builder.setTitle(title)
            }
            builder.setMessage(if (TextUtils.isEmpty(text)) getString(2131954410) else text)
                .setCancelable(false)
                .setPositiveButton(2131953520, null)
                .create()
                .show()
        }
    }

    private fun showInvalidDeviceDialog() {
        // Not cancelable, so only the positive button closes it.
        AlertDialog.Builder(requireContext())
            .setTitle(2131952134)
            .setMessage(2131952133)
            .setCancelable(false)
            .setPositiveButton(2131953520) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    private fun showNoConnectionError() {
        showMessage("No connection available. Please check your connection and try again.")
    }

    private fun openDashboard() {
        // The launching intent's data and extras are forwarded so the dashboard route receives any
        // deep link the activity was started with.
        val data = requireActivity().intent.data
        val bundle = requireActivity().intent.extras
        SdkConfig.getAppConfig().navigate("dashboard", requireContext(), Holder(DeeplinkSpec(data, bundle)))
    }

    companion object
}
