/*
 * Shows a login page for an authorize URL inside a WebView and passes its results to the view
 * model and the screen's callbacks. The view model's state is read on each recomposition. A
 * logged-in or error state starts a one-shot effect and returns before any UI is drawn. Otherwise
 * the screen checks connectivity, then draws a toolbar, a loading dialog while loading, the
 * WebView and a version caption. The WebView client gets the callbacks for errors, for the auth
 * result string and for a finished page load.
 */
package com.zenvozo.login.auth0

import android.annotation.SuppressLint
import android.content.pm.PackageInfo
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.typography.AppTheme as ZenvoZoTheme
import app.util.getPackageInfoCompat
import auth.login.ui.LoginAuth0ComposableSingletons
import auth.login.ui.LoginAuth0WebViewClient
import com.zenvozo.login.R
import network.NetworkUtils
import app.auth2.AuthModule
import ui.text.AppText as RapText
import ui.toolbar.StandardToolbar

@Composable
fun LoginAuth0Screen(
    loginViewModel: LoginAuth0ViewModel,
    onNavigateUp: () -> Unit,
    onNoConnectionAvailable: () -> Unit,
    onShowLoginError: (Int, Int?) -> Unit,
    onLoginSuccess: () -> Unit,
    handleLoginError: (Throwable) -> Unit
) {
    val context = LocalContext.current

    // This is not remembered, so the authorize URL is built again each time this function
    // recomposes.
    val provideLoginUri = AuthModule.provideLoginUriProvider(context).buildAuthorizeUrl()

    // Each new state emission recomposes the screen, which re-runs the checks below in order.
    val loginUiState by loginViewModel.state.collectAsState()

    // onLoginSuccess runs in an effect, so it is called once while isLoggedIn stays true.
    // The return skips drawing the rest of the screen.
    if (loginUiState.isLoggedIn) {
        LaunchedEffect(Unit) { onLoginSuccess() }
        return
    }

    // The effect is keyed on the error value, so a different error calls handleLoginError again
    // and the same error does not. Returning here means no toolbar or WebView is drawn while an
    // error is set.
    loginUiState.error?.let { error ->
        LaunchedEffect(error) { handleLoginError(error) }
        return
    }

    // Connectivity is read once per recomposition, not observed. A change in network state is only
    // seen when something else recomposes this screen.
    val hasConnection = NetworkUtils.hasInternet(context)

    // Keyed on the boolean, so onNoConnectionAvailable runs when the screen first composes without
    // a connection, and again whenever the value changes back to false.
    LaunchedEffect(key1 = hasConnection) {
        if (!hasConnection) {
            onNoConnectionAvailable()
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        StandardToolbar(
            title = stringResource(id = R.string.login_label_login),
            onBackClick = onNavigateUp,
            actions = LoginAuth0ComposableSingletons.standardToolbarContent
        )

        // The dialog stays up as long as isLoading is true. Dismissing it only calls clearError.
        if (loginUiState.isLoading) {
            Dialog(
                onDismissRequest = loginViewModel::clearError,
                properties = DialogProperties(usePlatformDefaultWidth = false)
            ) {
                Surface(
                    modifier = Modifier.weight(1f),
                    content = LoginAuth0ComposableSingletons.loginContent
                )
            }
        }

        // weight(1f) gives this Box the height left under the toolbar. The caption below shares
        // the Box, so it is drawn over the bottom of the WebView.
        Box(
            modifier = Modifier
                .weight(1f)
        ) {
            WebViewSection(
                modifier = Modifier,
                url = provideLoginUri,
                onShowLoginError = onShowLoginError,
                onProcessAuth0Login = loginViewModel::processAuth0Login,
                onPageLoadingFinished = loginViewModel::clearError
            )

            // remember has no keys, so the package info is read only once while this part stays in
            // composition. The label is built from the first install time.
            val appVersion =
                remember {
                    val appPackageInfo: PackageInfo =
                        context.packageManager.getPackageInfoCompat(
                            context.packageName,
                            0
                        )

                    loginViewModel.getAppVersionLabel(appPackageInfo.firstInstallTime)
                }

            RapText(
                text = appVersion,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(vertical = ZenvoZoTheme.dimensions.spacingSmall)
                    .align(Alignment.BottomCenter),
                color = colorResource(id = R.color.black),
                style = ZenvoZoTheme.typography.caption,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * The lint suppression covers the javaScriptEnabled setting made below.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewSection(
    modifier: Modifier = Modifier,
    url: String,
    onShowLoginError: (Int, Int?) -> Unit,
    onProcessAuth0Login: (String) -> Unit,
    onPageLoadingFinished: () -> Unit
) {
    // factory runs once to create the WebView. update runs after creation and may run again later,
    // and each run calls loadUrl with the current url.
    AndroidView(
        modifier = modifier.fillMaxHeight().semantics { contentDescription = "WebView" },
        factory = { context ->
            WebView(context).apply {

                layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                id = 2131362002
                isHorizontalScrollBarEnabled = false

                // Cache, history and form data are cleared on every WebView this factory creates,
                // so a new login does not start from stored page state.
                clearCache(true)
                clearHistory()
                clearFormData()
                settings.apply {
                    javaScriptEnabled = true
                    builtInZoomControls = false
                    setSupportZoom(false)
                    useWideViewPort = true
                    loadWithOverviewMode = true
                    domStorageEnabled = true
                    // An HTTPS page here cannot load plain HTTP subresources.
                    mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                    javaScriptCanOpenWindowsAutomatically = false
                }
                // A scale of 0 leaves the starting zoom to the WebView default, which works
                // together with the wide viewport and overview mode set above.
                setInitialScale(0)

                // The client gets this WebView along with the three callbacks, and reports through
                // them.
                webViewClient =
                    LoginAuth0WebViewClient(
                        context = context,
                        webView = this,
                        onShowLoginError = onShowLoginError,
                        onProcessAuth0Login = onProcessAuth0Login,
                        onPageLoadingFinished = onPageLoadingFinished
                    )
            }
        },
        update = {
            it.loadUrl(url)
        }
    )
}
