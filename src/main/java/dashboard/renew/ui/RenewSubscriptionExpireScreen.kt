/*
 * Shows a full-screen notice about the user's subscription expiration, with a greeting, the
 * package name and the expiration date, and two actions below it. "Remind me later" saves a
 * timestamp to the session provider from SdkConfig and then leaves through the back callback. The
 * support button also leaves, then presents Intercom. A separate lifecycle-aware effect connects
 * the view model's message flow to external activities, so the view model can ask for URLs to be
 * opened without holding a Context.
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.material.Text
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zenvozo.core.utils.DateFormatUtils
import com.zenvozo.dashboard.R
import com.zenvozo.dashboard.renew.RenewSubscriptionExpireViewModel as RenewSubscriptionViewModel
import userinfo.UserInfoProvider
import app.sdk.SdkConfig
import app.support2.IntercomLauncher
import app.ui.typography.AppTheme as ZenvoZoTheme
import ui.toolbar.StandardToolbar
import ui.button.AppButton as RapButton
import text.toAnnotatedString
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest

@Composable
fun RenewSubscriptionExpireScreen(viewModel: RenewSubscriptionViewModel, onBackButtonClick: () -> Unit) {
    val context = LocalContext.current
    // This is read again on every recomposition. A null first or last name becomes an empty
    // string, so the greeting placeholders still format.
    val currentUserInformation = UserInfoProvider.getCurrentUserInformation(context)
    val lifecycleOwner = LocalLifecycleOwner.current
    val appSettings = SdkConfig.getSessionProvider(context)
    // This is created on each composition, so the remind-later click stores the time of the latest
    // composition, not the exact click time.
    val dateTime = Calendar.getInstance()

    // The message is a greeting line, a newline, then the notice. The notice's HTML string
    // resource is turned into a Spanned and then an AnnotatedString, so its markup styling carries
    // over to the Compose Text.
    val message = buildAnnotatedString {
        append(
            stringResource(
                R.string.dear_placeholders,
                *arrayOf(
                    currentUserInformation.firstName ?: "",
                    currentUserInformation.lastName ?: ""
                )
            )
        )
        this.append("\n")
        // This takes four format arguments: the package, the expiration formatted as abbreviated
        // month, two-digit day and four-digit year, and both button labels. The labels are
        // uppercased with Locale.ROOT so their casing does not change with the device locale.
        append(
            HtmlCompat.fromHtml(
                stringResource(
                    R.string.please_note_that_your_subscription,
                    *arrayOf(
                        currentUserInformation.subscriptionPackage,
                        DateFormatUtils.formatDate(currentUserInformation.subscriptionExpiration, "MMM dd, yyyy"),
                        stringResource(R.string.remind_me_later).uppercase(Locale.ROOT),
                        stringResource(R.string.contact_customer_service).uppercase(Locale.ROOT)
                    )
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            ).toAnnotatedString()
        )
    }

    // Opens every non-empty URL the view model emits while the screen is started
    LaunchedEffect(key1 = Unit) {
        // Collection is cancelled when the lifecycle drops below STARTED and restarts when it
        // returns. Keying the effect on Unit launches it only once while this composable stays in
        // composition.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest drops work for an older value when a newer one arrives. An empty
            // string counts as "nothing to open" and is skipped.
            viewModel.message.collectLatest {
                if (it.isNotEmpty()) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                    context.startActivity(intent)
                }
            }
        }
    }

    // SpaceBetween keeps the toolbar at the top and the button column at the bottom. Any leftover
    // height is split evenly between the gaps among the four children.
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.Start) {
        // The toolbar's back button stays hidden through a remembered false state, so the user can
        // leave this screen only through the two buttons.
        StandardToolbar(Modifier.align(Alignment.CenterHorizontally), showBackButton = remember { mutableStateOf(false) }, titleContent = RenewSubscriptionExpireComposables.toolbarSpacer, actions = RenewSubscriptionExpireComposables.toolbarLogo)
        // Only this text is centered. The note below keeps the column's start alignment.
        Text(
            modifier = Modifier.padding(
                start = ZenvoZoTheme.dimensions.spacingMedium,
                top = ZenvoZoTheme.dimensions.spacingExtraLarge,
                end = ZenvoZoTheme.dimensions.spacingMedium,
                bottom = 0.dp
            ),
            text = message,
            textAlign = TextAlign.Center,
            style = ZenvoZoTheme.typography.bodyMedium
        )
        Text(
            modifier = Modifier.padding(start = ZenvoZoTheme.dimensions.spacingMedium, top = ZenvoZoTheme.dimensions.spacingSmall, end = ZenvoZoTheme.dimensions.spacingMedium),
            text = stringResource(R.string.notification_will_continue_to_appear_until_a_renewal),
            style = ZenvoZoTheme.typography.labelSmall
        )
        Column(
            modifier = Modifier.fillMaxWidth().padding(start = 28.dp, end = 28.dp, bottom = 28.dp)
        ) {
            // The timestamp is written before the back callback runs, so it is saved before
            // navigation leaves the screen.
            RapButton(
                text = stringResource(R.string.remind_me_later),
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.white_f0)),
                contentColor = colorResource(R.color.mine_shaft),
                contentPadding = PaddingValues(vertical = ZenvoZoTheme.dimensions.spacingLarge)
            ) {
                appSettings.lastCheckRenewalDate = dateTime.time
                onBackButtonClick()
            }
            Spacer(modifier = Modifier.height(ZenvoZoTheme.dimensions.spacingLarge))
            // This does not save a timestamp. It navigates back first, then presents Intercom, so
            // the support UI opens over the previous screen.
            Button(
                modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
                shape = ZenvoZoTheme.shapes.medium,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ZenvoZoTheme.colors.primary,
                    disabledBackgroundColor = ZenvoZoTheme.colors.primary.copy(alpha = 0.4f)
                ),
                contentPadding = PaddingValues(vertical = ZenvoZoTheme.dimensions.spacingExtraSmall),
                onClick = {
                    onBackButtonClick()
                    IntercomLauncher.presentIntercom()
                },
                content = RenewSubscriptionExpireComposables.supportButton
            )
        }
    }
}
