/*
 * Shows an expired-subscription notice built from the stored user's name, package and expiry date,
 * followed by a login button and a customer-service button. The view model drives a two-step flow.
 * A non-empty value on its message flow is kept as a link and triggers logout. A true value on its
 * logout result then navigates to the cleared login and opens that link. Both collectors run only
 * while the lifecycle is at least STARTED. The customer-service button skips this flow and calls
 * IntercomLogoutAction directly.
 */
package dashboard.renew.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import ui.button.AppButton as ColoredButton
import com.zenvozo.core.utils.DateFormatUtils
import com.zenvozo.dashboard.R
import com.zenvozo.dashboard.renew.RenewSubscriptionExpireViewModel as RenewSubscriptionViewModel
import text.toAnnotatedString
import kotlinx.coroutines.flow.collectLatest
import app.sdk.SdkConfig
import app.ui.typography.AppTheme
import ui.toolbar.StandardToolbar
import userinfo.UserInfoProvider as UserInformationProvider

@Composable
fun SubscriptionIsAlreadyExpiredScreen(viewModel: RenewSubscriptionViewModel) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Read on each composition; null first or last names fall back to empty text, so the greeting
    // still renders.
    val currentUserInformation = UserInformationProvider.getCurrentUserInformation(context)
    // Link delivered by the view model, opened once the logout has completed
    var url = ""

    // Builds the greeting line, a line break, then the HTML subscription notice converted into
    // styled text; the contact label is uppercased before being inserted into that notice.
    val message = buildAnnotatedString {
        append(
            stringResource(
                R.string.dear_placeholders,
                currentUserInformation.firstName ?: "",
                currentUserInformation.lastName ?: ""
            )
        )
        append("\n")
        append((HtmlCompat.fromHtml(stringResource(
            com.zenvozo.base.presentation.R.string.please_note_that_your_subscription_v2,
            currentUserInformation.subscriptionPackage,
            DateFormatUtils.formatDate(currentUserInformation.subscriptionExpiration, "MMM dd, yyyy"),
            stringResource(R.string.contact_customer_service).uppercase()
        ), HtmlCompat.FROM_HTML_MODE_LEGACY).toAnnotatedString()))
    }

    // Keyed on Unit, so the effect starts once for this composable's lifetime; repeatOnLifecycle
    // cancels collection when the lifecycle drops below STARTED and restarts it when it returns.
    LaunchedEffect(key1 = Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.message.collectLatest { key ->
                if(key.isNotEmpty()){
                    url = key
                    // The link is not opened here; it waits until logout reports success through
                    // logoutResult below.
                    viewModel.doLogout(context)
                }
            }
        }
    }

    LaunchedEffect(key1 = Unit) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest cancels handling of an earlier value if a newer one arrives before it
            // finishes.
            viewModel.logoutResult.collectLatest { logout ->
                if(logout) {
                    // Navigation runs before the link is launched; when logout came from the login
                    // button, no link was stored, so only navigation happens.
                    SdkConfig.getAppConfig().navigate("clear_login", context)
                    if(url.isNotEmpty()) {
                        // ACTION_VIEW leaves it to the system to pick an app that can show the
                        // link.
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                }
            }
        }
    }

    // SpaceBetween spreads the four children over the full height, which places the button column
    // at the bottom.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // Toolbar with no back button, title or actions.
        StandardToolbar(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            showBackButton = remember { mutableStateOf(false) },
            titleContent = { },
            actions = { },
        )
        Text(
            modifier = Modifier.padding(
                top = AppTheme.dimensions.largeSpacing,
                start = AppTheme.dimensions.horizontalPadding,
                end = AppTheme.dimensions.horizontalPadding
            ),
            text = message,
            textAlign = TextAlign.Start,
            style = AppTheme.typography.body
        )
        Text(
            modifier = Modifier.padding(
                start = AppTheme.dimensions.horizontalPadding,
                end = AppTheme.dimensions.horizontalPadding,
                top = AppTheme.dimensions.mediumSpacing
            ),
            text = stringResource(R.string.notification_will_continue_to_appear_until_a_renewal_is_performed),
            style = AppTheme.typography.caption
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 28.dp, end = 28.dp, bottom = 28.dp)
        ) {
            ColoredButton(
                text = stringResource(R.string.zenvozo_login),
                modifier = Modifier
                    .fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.white_f0)),
                contentColor = colorResource(R.color.mine_shaft),
                contentPadding = PaddingValues(vertical = AppTheme.dimensions.smallSpacing),
                onClick = {
                        viewModel.doLogout(context)
                })
            Spacer(modifier = Modifier.height(AppTheme.dimensions.smallSpacing))
            Button(
                onClick = IntercomLogoutAction,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                shape = AppTheme.shapes.button,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = AppTheme.colors.primary,
                    disabledBackgroundColor = AppTheme.colors.primary.copy(alpha = 0.4f)
                ),
                contentPadding = PaddingValues(vertical = AppTheme.dimensions.buttonVerticalPadding)
            ) {
                Text(text = stringResource(R.string.contact_customer_service))
            }
        }
    }

}
