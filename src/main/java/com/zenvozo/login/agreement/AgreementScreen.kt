/*
 * Draws the agreement page: a toolbar, a WebView showing the agreement HTML from the ViewModel's
 * state, and a sign button. The state snapshot is read on each recomposition. The button starts
 * signAgreement, and once state reports the agreement signed, the screen calls the host's
 * completion callback.
 */
package com.zenvozo.login.agreement

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import ui.toolbar.StandardToolbar
import ui.button.AppButton as RapButton
import app.ui.typography.AppTheme as ZenvoZoTheme
import com.zenvozo.R

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun AgreementScreen(
    agreementViewModel: AgreementViewModel,
    onNavigateUp: () -> Unit,
    onAgreementSigned: () -> Unit,
) {
    val state = agreementViewModel.getState()
    // The effect is keyed on the flag, so the callback fires once when the flag turns true, not on
    // every recomposition while it stays true.
    LaunchedEffect(state.agreementSigned) {
        if (state.agreementSigned) {
            onAgreementSigned()
        }
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        StandardToolbar(
            title = stringResource(id = R.string.agreement),
            onBackClick = onNavigateUp,
        )
        // factory creates the WebView once. update reloads the HTML whenever it runs with a
        // non-null agreement, and leaves the view as it is while the agreement is missing.
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
            },
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            update = { webView ->
                val agreement = state.agreement?.agreement?.agreement
                if (agreement != null) {
                    // With a null base URL and null history URL, the string is loaded as a
                    // standalone UTF-8 HTML document.
                    webView.loadDataWithBaseURL(
                        null,
                        agreement,
                        "text/html",
                        "utf-8",
                        null
                    )
                }
            },
        )
        RapButton(
            text = stringResource(R.string.sign),
            enabled = state.agreement != null && !state.isLoading,
            onClick = { agreementViewModel.signAgreement() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = ZenvoZoTheme.dimensions.large)
        )
    }
}
