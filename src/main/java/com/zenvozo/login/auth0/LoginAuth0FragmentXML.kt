/*
 * Hosts a web login page in a WebView and watches its navigation for a redirect back to the
 * configured base URL. It passes the authorization code from that redirect to the view model,
 * which reports success or an error through its state flow. onCreate builds the view model;
 * onViewCreated sets up the providers, the agreement result listener and the state collector, then
 * loads the page. The inner WebViewClient attaches the WebView, a help button and an install-time
 * label once the first page finishes, and removes the WebView on redirect, main-frame error or a
 * 30-second timeout. Success, or a signed agreement, ends in finishLogin.
 */
package com.zenvozo.login.auth0

import account.permissions.AuthCodeExchanger
import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.w1_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics3.LoginAnalyticsEvent
import deeplink.DeeplinkNavigationSpec as DeeplinkSpec
import app.events.send
import app.listeners2.ContextListener
import app.listeners2.ListenerManager
import app.price.di.PriceServiceModule
import app.result.Holder
import app.sdk.SdkConfig
import app.support2.IntercomLauncher
import app.ui.setVisibleOrGone
import app.ui.viewBinding
import app.util.getPackageInfoCompat
import auth.AuthUrlBuilder
import auth.AuthUrlProvider
import com.zenvozo.R
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.core.utils.FragmentUtils
import com.zenvozo.databinding.FragmentLoginAuth0XmlBinding
import com.zenvozo.login.agreement.AgreementFragment
import userinfo.UserInfoProvider
import drawables.DrawableUtils
import errors.WhyNotResponseException
import fonts.FontUtils
import io.intercom.android.sdk.Intercom
import kotlinx.coroutines.launch
import logging.Logger
import network.NetworkUtils
import resources.ColorResolver
import ui.widget.LoadingDialog
import app.account.CurrentUserInformation
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

/**
 * Every method here reads the loginViewModel field created in onCreate.
 */
class LoginAuth0FragmentXML : BaseViewModelFragment<LoginAuth0ViewModel>() {

    private val binding: FragmentLoginAuth0XmlBinding by viewBinding(FragmentLoginAuth0XmlBinding::inflate)
    private lateinit var loginViewModel: LoginAuth0ViewModel

    private lateinit var loginUriProvider: AuthUrlProvider
    private lateinit var loginAction: AuthCodeExchanger
    /**
     * Set in onViewCreated from buildBaseUrl; a page start whose URL contains it is treated as the
     * login redirect, and it is stripped from that URL to leave the query pairs.
     */
    private var loginUrl: String? = null
    private lateinit var currentUserInformation: CurrentUserInformation

    private lateinit var logInLogOutLifecycleOwner: ListenerManager<ContextListener>

    /**
     * A new WebView is created on each loadLoginPage call, and it stays detached from the layout
     * until its first page finishes.
     */
    private var webView: WebView? = null
    private var installTimeView: TextView? = null
    /**
     * Replaced on every showLoading and set to null by hideLoading.
     */
    private var progressDialog: LoadingDialog? = null

    /**
     * Called from the state collector whenever the state carries an error and the user is not
     * logged in.
     */
    private fun handleLoginError(error: Throwable) {
        // The loading dialog is dismissed first so that it does not stay above the error dialog or
        // the agreement screen.
        hideLoading()
        if (error is WhyNotResponseException) {
            val whyNot = error.whyNotResponse
            // Both missing-agreement types are checked before the when and return early, so no
            // dialog is shown; the agreement screen's result later calls finishLogin.
            if (whyNot.type == "Missing_Agreement_ZenvoZoOnline" || whyNot.type == "Missing_Agreement_PriceList") {
                navigateToAgreement()
                return
            }

            // Each known account-state type gets its own message under the same customer-service
            // title.
            when (whyNot.type) {
                "Invalid_Device" -> showInvalidDeviceDialog()
                "User_Not_Exist" -> {
                    val message = getString(R.string.auth0_request_denied)
                    val title = getString(R.string.contact_rap_net_customer_service)
                    showErrorDialog(message, title)
                }
                "Removed" -> {
                    val message = getString(R.string.removed_user_login_error)
                    val title = getString(R.string.contact_rap_net_customer_service)
                    showErrorDialog(message, title)
                }
                "Pending_Approval" -> {
                    val message = getString(R.string.pending_approval_error)
                    val title = getString(R.string.contact_rap_net_customer_service)
                    showErrorDialog(message, title)
                }
                "Not_Active" -> {
                    val message = getString(R.string.not_active_error)
                    val title = getString(R.string.contact_rap_net_customer_service)
                    showErrorDialog(message, title)
                }
                "Inactive_Subscription" -> {
                    val message = getString(R.string.too_poor)
                    val title = getString(R.string.contact_rap_net_customer_service)
                    showErrorDialog(message, title)
                }
                else -> {
                    val errorMsg = getString(R.string.auth_service_unavailable)
                    showErrorDialog(errorTitle = errorMsg)
                }
            }
        } else {
            // Generic error
            val msg = getString(R.string.contact_customer_service)
            showErrorDialog(errorTitle = msg)
        }
    }

    /**
     * Loads the Auth0 web login page in a WebView.
     */
    private fun loadLoginPage() {
        // Without a connection no WebView is created, and the no-connection message is the only
        // result.
        if (NetworkUtils.hasInternet(requireContext())) {
            showLoading()

            // The WebView is created with the application context
            webView = WebView(requireContext().applicationContext)

            val url = loginUriProvider.provideLoginUri()

            // Configure WebView
            webView?.apply {
                id = R.id.webview_id
                isHorizontalScrollBarEnabled = false
                // Cache, history and form data are cleared so that each load starts without
                // responses or input saved by an earlier attempt.
                clearCache(true)
                clearHistory()
                clearFormData()
                settings.javaScriptEnabled = true
                // A scale of 0 leaves the initial zoom to the WebView, which then follows the
                // wide-viewport and overview-mode settings below.
                setInitialScale(0)

                settings.apply {
                    builtInZoomControls = false
                    setSupportZoom(false)
                    useWideViewPort = true
                    loadWithOverviewMode = true
                    domStorageEnabled = true
                    // An https page may not load any http subresources.
                    mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                    javaScriptCanOpenWindowsAutomatically = false
                }

                w1_2.d(true)

                // The client keeps the dialog instance that exists at this moment, created by
                // showLoading above; a later showLoading does not change the instance the client
                // dismisses.
                webViewClient = AuthWebViewClient(progressDialog)

                // Load URL
                loadUrl(url)
            }

        } else {
            showNoConnectionError()
        }
    }

    /**
     * The WebView, button and label are added to loginContainer inside this root later on.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout = binding.root

    /**
     * Finishes login flow and navigates to the app Dashboard.
     */
    private fun finishLogin() {
        // Listeners are notified with the context before the currency is stored and analytics are
        // sent.
        logInLogOutLifecycleOwner.asListener().onContextAttached(requireContext())
        loginViewModel.storeUserCurrency(currentUserInformation)
        requireContext().send(LoginAnalyticsEvent(currentUserInformation))
        // navigateToDashboard reads requireActivity().intent, so it runs before the activity is
        // finished.
        navigateToDashboard()
        activity?.finish()
    }

    /**
     * Adds Intercom "Sign in" button over the WebView.
     * Programmatically builds UI and attaches to container.
     */
    private fun addSignInButton() {
        // Runs only when onPageFinished first attaches a WebView, so the button is added after the
        // WebView and is drawn over it.
        val parameters = FrameLayout.LayoutParams(
            WRAP_CONTENT,
            WRAP_CONTENT,
            Gravity.CENTER
        )

        val signInButton =
            Button(
                ContextThemeWrapper(
                    requireContext(),
                    R.style.primary
                ), null, R.style.primary
            )

        signInButton.id = R.id.button_id

        // This replaces the CENTER gravity passed to the constructor: the button is centred
        // horizontally, 240 pixels above the bottom edge.
        parameters.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        parameters.bottomMargin = BOTTOM_MARGIN

        val robotoRegular: Typeface? = FontUtils.loadFont(requireContext(), R.font.roboto_regular)
        val textColor = ColorResolver.resolveColor(requireContext(), R.color.surface_special)
        val intercomIcon = ColorResolver.resolveDrawable(requireContext(), R.drawable.ic_intercom)
        intercomIcon?.let {
            val wrappedIcon = DrawableUtils.wrap(it)
            DrawableUtils.setTint(wrappedIcon, textColor)
        }

        signInButton.setCompoundDrawablesWithIntrinsicBounds(intercomIcon, null, null, null)
        // Padding is in pixels: 54 on the sides and 8 on the top and bottom.
        signInButton.setPadding(54, SPACING, 54, SPACING)
        signInButton.gravity = Gravity.CENTER
        signInButton.setTextColor(textColor)
        signInButton.layoutParams = parameters
        signInButton.typeface = robotoRegular
        // TextView.textSize is set in sp, so 8 * 2 gives 16sp.
        signInButton.textSize = SPACING * 2F // converting to sp
        signInButton.text = getString(R.string.intercom_sign_in)
        signInButton.setOnClickListener {
            // An anonymous messenger user is registered before presenting, because no account is
            // signed in on this screen.
            Intercom.client().loginUnidentifiedUser()
            IntercomLauncher.presentIntercom()
        }

        binding.loginContainer.addView(signInButton)
    }

    /**
     * Adds app install/version label.
     * Derived from ViewModel, rendered imperatively.
     */
    private fun addInstallTimeLabel() {
        // firstInstallTime is in milliseconds since the epoch; the view model turns it into the
        // label text.
        val installTimeLabel = loginViewModel.getAppVersionLabel(
            requireContext().packageManager
                .getPackageInfoCompat(requireActivity().packageName, 0).firstInstallTime
        )

        val parameters = FrameLayout.LayoutParams(
            WRAP_CONTENT,
            WRAP_CONTENT,
            Gravity.CENTER
        )

        installTimeView = TextView(requireContext())
        installTimeView?.id = R.id.install_time_id

        parameters.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        // Half the button's margin (120 pixels), so the label sits below the bottom-centred
        // button.
        parameters.bottomMargin = BOTTOM_MARGIN / 2

        installTimeView?.apply {
            setTextColor(ColorResolver.resolveColor(requireContext(), R.color.on_surface_behind))
            layoutParams = parameters
            text = installTimeLabel
            // 8 * 1.25 gives 10sp.
            textSize = SPACING * 1.25f // converting to sp
        }

        binding.loginContainer.addView(installTimeView)
    }

    /**
     * Navigate to Agreement screen when agreement is missing.
     */
    private fun navigateToAgreement() {
        // The agreement screen reports completion through the SIGN_AGREEMENT_REQUEST_KEY result
        // listener registered in onViewCreated.
        FragmentUtils.addFragmentToManager(
            AgreementFragment.createInstance(), parentFragmentManager,
            io.intercom.android.R.id.fragment_container
        )
    }

    /**
     * Shows a modal error dialog after login error and navigates back.
     * The title is only set when a message is given.
     */
    private fun showErrorDialog(errorMessage: String? = null, errorTitle: String) {
        // Posting to the UI thread lets this be called from any thread, and the check below skips
        // the dialog when the activity is already finishing.
        activity?.runOnUiThread {
            if (activity?.isFinishing == true) return@runOnUiThread

            // Both null and an empty message fall back to the unknown-error text.
            val message = if (TextUtils.isEmpty(errorMessage)) getString(R.string.unknown_error) else errorMessage
            val builder = AlertDialog.Builder(requireContext())
            errorMessage?.let { builder.setTitle(errorTitle) }

            builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    // Closing the dialog also goes back, which leaves this screen.
                    activity?.onBackPressed()
                }
                .create()
                .show()
        }
    }

    /**
     * Called only from handleLoginError, which runs in the collector on lifecycleScope's main
     * dispatcher, so it shows the dialog directly.
     */
    private fun showInvalidDeviceDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.dialog_title_invalid_device)
            .setMessage(R.string.dialog_message_invalid_device)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
                activity?.onBackPressed()
            }
            .create()
            .show()
    }

    /**
     * Shows an error dialog from WebView client callbacks.
     * The title is only set when a message is given.
     */
    private fun showErrorDialogAsync(message: String?, title: String?) {
        activity?.runOnUiThread {
            if (activity?.isFinishing == true) return@runOnUiThread

            // Example: onReceivedError passes null and null, which gives the unknown-error text
            // and, because of the check below, no title.
            val errorMessage = "${if (message.isNullOrEmpty()) getString(R.string.unknown_error) else message}"
            val builder = AlertDialog.Builder(requireContext())
            message?.let { builder.setTitle(title) }

            builder.setMessage(errorMessage)
                .setCancelable(false)
                .setPositiveButton(R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    activity?.onBackPressed()
                }
                .create()
                .show()
        }
    }

    /**
     * Displays a connection error message.
     */
    private fun showNoConnectionError() {
        // A fixed English message, unlike the other texts, which come from string resources.
        showErrorMessage("No connection available. Please check your connection and try again.")
    }

    /**
     * Navigates to Dashboard and forwards deep link
     */
    private fun navigateToDashboard() {
        // The launching intent's data and extras are wrapped into a deep-link spec and sent with
        // the "dashboard" route.
        val data = requireActivity().intent.data
        val bundle = requireActivity().intent.extras
        SdkConfig.getAppConfig()
            .navigateWithSpec("dashboard", requireContext(), Holder(DeeplinkSpec(data, bundle)))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The view model is keyed to this fragment by ViewModelProvider, so it is reused across
        // configuration changes instead of being rebuilt with a new factory.
        val factory = LoginAuth0ViewModel.ViewModelFactory(
            SdkConfig.getSessionProvider(requireContext()),
            PriceServiceModule.providePriceLocalStore(requireContext()),
            UserInfoProvider.provideLoginAction(requireContext())
        )

        loginViewModel = ViewModelProvider(this, factory)[LoginAuth0ViewModel::class.java]
    }

    /**
     * Sets up WebView, shows login UI, loads Auth0 page.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // These lateinit fields must be set before the collector can call finishLogin and before
        // loadLoginPage builds the client, which reads loginUrl.
        loginUriProvider = UserInfoProvider.provideLoginUriProvider(requireContext())
        loginAction = UserInfoProvider.provideLoginAction(requireContext())
        logInLogOutLifecycleOwner = SdkConfig.getLogInLogOutManager()

        loginUrl = loginUriProvider.buildBaseUrl()
        currentUserInformation = UserInfoProvider.provideCurrentUserInformation(requireContext())

        // listen for agreement signing completion
        parentFragmentManager.setFragmentResultListener("SIGN_AGREEMENT_REQUEST_KEY", viewLifecycleOwner)
        { _, _ ->
            finishLogin()
        }

        /**
         * Central login observer.
         * Reacts to success / error states from ViewModel.
         */
        lifecycleScope.launch {
            // Collection stops when the fragment drops below STARTED and starts again on each
            // start, so navigation and dialogs happen only while the screen is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                loginViewModel.state.collect { state ->
                    if (state.isLoggedIn) {
                        // Auth0 flow complete, enter
                        finishLogin()
                    } else {
                        // An error is handled only when the state is not logged in.
                        state.error?.let { handleLoginError(it) }
                    }
                }
            }
        }

        // The last step, after every field it relies on has been set.
        loadLoginPage()
    }

    override fun showLoading() {
        // Any earlier dialog is dismissed first, so at most one loading dialog is held.
        hideLoading()
        progressDialog = LoadingDialog(requireContext())
        // Not cancelable, so the user cannot close it with back while the page loads.
        progressDialog?.setCancelable(false)
        progressDialog?.show()
    }

    override fun hideLoading() {
        if (progressDialog != null) {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    companion object {
        // Layout constants for the programmatically built views.
        private const val BOTTOM_MARGIN = 240
        /**
         * The base unit for the button's vertical padding and for both text sizes.
         */
        private const val SPACING = 8

        fun createInstance(): LoginAuth0FragmentXML {
            return LoginAuth0FragmentXML()
        }
    }

    /**
     * pageLoaded is set to true when a page finishes, on a redirect or on a main-frame error, and
     * the timeout acts only if it is still false 30 seconds after the latest page start.
     */
    private inner class AuthWebViewClient(private val dialog: LoadingDialog?) : WebViewClient() {
        private var pageLoaded = false
        private var timeoutMillis = 30_000L
        private var timeoutTimer: Timer? = null

        fun isPageLoaded() = pageLoaded

        /**
         * Example: with the base URL B, the URL B followed by code=abc&state=xyz becomes the pairs
         * code to abc and state to xyz. A pair with no value splits into one element, so split[1]
         * throws, which is logged, and the method returns false. For a duplicate key the later
         * value wins.
         */
        fun handleRedirectUrl(url: String): Boolean {
            try {
                val keyPairs = url.replace(loginUrl ?: "", "").split("&".toRegex())
                    .dropLastWhile { it.isEmpty() }
                var queryDictionary: MutableMap<String, String> = HashMap()
                for (keyPair in keyPairs) {
                    val split = keyPair.split("=".toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                    queryDictionary[split[0]] = split[1]
                }
                // A state other than the one this app issued last means the redirect is not its login.
                if (AuthUrlBuilder.issuedState == null || queryDictionary["state"] != AuthUrlBuilder.issuedState) return false
                // processAuth0Login feeds the state flow collected in onViewCreated, which then
                // leads to finishLogin or handleLoginError.
                queryDictionary["code"]?.let { code -> loginViewModel.processAuth0Login(code) }
                return true
            } catch (e: IndexOutOfBoundsException) {
                Logger.error(e)
            }
            return false
        }

        fun removeWebView() {
            (installTimeView?.parent as? FrameLayout)?.removeView(installTimeView)
            (webView?.parent as? FrameLayout)?.removeView(webView)
            // The container is hidden too, so the sign-in button, which is never removed,
            // disappears along with it.
            installTimeView?.setVisibleOrGone(false)
            webView?.setVisibleOrGone(false)
            binding.loginContainer.setVisibleOrGone(false)
            // Dismisses the dialog this client was built with.
            this.dialog?.dismiss()
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            Logger.info("onPageFinished. Url: %s", url)
            // Set before the lifecycle checks, so a finished page never sets off the timeout, even
            // once the fragment has gone.
            pageLoaded = true
            if (activity == null || (activity!!.isFinishing)
                || (activity != null && activity!!.isDestroyed)
                || this@LoginAuth0FragmentXML.view == null || isDetached || isRemoving
            ) return
            dialog?.dismiss()
            // Only the first finished page of this WebView finds no view with its id. That page
            // adds the WebView, button and label, and later pages skip this block, so each is
            // added once.
            if (binding.root.findViewById<View>(webView!!.id) == null) {
                (webView!!.parent as? ViewGroup)?.removeView(webView)
                binding.loginContainer.addView(webView, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                addSignInButton()
                addInstallTimeLabel()
                binding.loginContainer.setVisibleOrGone(true)
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Logger.info("onPageStarted, url %s", url)
            // Only the timeout of the latest page start counts, so any earlier timer is cancelled.
            timeoutTimer?.let { it.cancel(); timeoutTimer = null }
            pageLoaded = false

            // Start a new timeout timer; its callback is posted to this thread's looper
            val handler = Handler(Looper.myLooper()!!)
            timeoutTimer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        if (!isPageLoaded()) {
                            handler.post {
                                // The fragment may have been detached, or its view destroyed,
                                // during the 30 seconds.
                                if (!isAdded || this@LoginAuth0FragmentXML.view == null) return@post
                                removeWebView()
                                showErrorDialogAsync(getString(R.string.signin_timeout),
                                    getString(R.string.signin_timeout_title))
                            }
                        }
                    }
                }, timeoutMillis)
            }

            // Check for redirect URL
            if (binding.root.findViewById<View>(webView!!.id) != null && url.contains(loginUrl ?: "")) {
                // This makes the timer just scheduled above find the page loaded and do nothing.
                pageLoaded = true
                if (handleRedirectUrl(url)) {
                    // The cache is cleared once the redirect has been accepted and the code handed
                    // to the view model.
                    webView?.clearCache(true)
                } else {
                    // The title is null, so the dialog shows only the service-unavailable message.
                    showErrorDialogAsync(getString(R.string.auth_service_unavailable), null)
                }
                // The WebView is removed on success and on failure alike, so the redirect page is
                // never shown.
                removeWebView()
            }
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            Logger.warn("onReceivedError. Error: %s", error.toString())
            // Errors in subresources such as images or scripts are only logged; only a main-frame
            // failure ends the attempt.
            if (!request.isForMainFrame) return
            dialog?.dismiss()
            // Stops the pending timeout from opening a second dialog.
            pageLoaded = true
            showErrorDialogAsync(null, null)
            removeWebView()
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // The default WebViewClient handling cancels the load.
            super.onReceivedSslError(view, handler, error)
            Logger.warn("onReceivedSslError. Error: %s", error.url)
            if (view.context == null) return
            val builder = AlertDialog.Builder(view.context)
            val dialog = builder.create()
            var errorMessage = "SSL Certificate error. "
            // Error types not listed here leave only the general prefix in the message.
            when (error.primaryError) {
                SslError.SSL_EXPIRED -> { errorMessage += "The certificate has expired." }
                SslError.SSL_UNTRUSTED -> { errorMessage += "The certificate authority is not trusted." }
                SslError.SSL_IDMISMATCH -> { errorMessage += "The certificate Hostname mismatch." }
                SslError.SSL_NOTYETVALID -> { errorMessage += "The certificate is not yet valid." }
            }
            Logger.info(errorMessage)
            val dialogMessage = "$errorMessage Do you want to continue anyway?"
            dialog.setTitle("SSL Certificate Error")
            dialog.setMessage(dialogMessage)
            // Loading never continues past an invalid certificate
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK") { _, _ -> handler.cancel() }
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel") { _, _ -> handler.cancel() }
            // The dialog is shown only while the view lifecycle is at least STARTED, and a window
            // that has already gone raises BadTokenException, which is logged.
            if (activity == null || activity!!.isFinishing == false) {
                if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    try {
                        dialog.show()
                    } catch (e: WindowManager.BadTokenException) {
                        Logger.warn(e.toString())
                    }
                }
            }
        }
    }
}
