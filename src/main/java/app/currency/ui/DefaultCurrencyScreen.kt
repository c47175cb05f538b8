/*
 * Renders the default-currency settings screen from the view model's state: a currency switcher,
 * the USD-to-rupee rate with its update time, and a note. The switcher is handed previousCurrency,
 * which this screen treats as the pending pick, while selectedCurrency holds the applied one. A
 * switcher callback logs a click for signed-in users and opens a confirmation dialog when the two
 * differ. Confirming applies the pick through the view model and copies it into selectedCurrency,
 * and cancelling sets the switcher back to the applied currency. The remembered showAlert flag
 * links the switcher callback to the dialog.
 */
package app.currency.ui

import userinfo.UserInfoProvider
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.events.send
import analytics.events.TargetEvent
import com.zenvozo.price.impl.R
import com.zenvozo.price.impl.default_currency.DefaultCurrencyViewModel
import app.ui.typography.AppTheme
import kotlinx.coroutines.flow.MutableStateFlow
import textswitch.renderSwitcher
import tracking.CurrencySelectedEvent
import ui.text.AppText
import ui.toolbar.StandardToolbar
import dialogs.ConfirmationDialog

@Composable
internal fun DefaultCurrencyScreen(
    onNavigateUp: () -> Unit,
    viewModel: DefaultCurrencyViewModel
) {
    // Recomposes whenever the view model emits a new state object, and the fields below are read
    // from that current value.
    val state = viewModel.state.collectAsState()
    val selectedCurrency = state.value.selectedCurrency


    // The rate and the date are flows inside the state and are collected separately, so their
    // updates recompose the screen without a new state object.
    val updatedDate = state.value.updatedDate.collectAsState()
    val rupeeConversionRate = state.value.rupeeConversionRate.collectAsState()
    // Kept as the flow itself rather than collected, so the callbacks below can read and overwrite
    // its latest value directly.
    val previousCurrency: MutableStateFlow<String> = state.value.previousCurrency
    val optionsWithCounts = state.value.availableCurrencies

    val context = LocalContext.current
    val userInfo = UserInfoProvider.provideCurrentUserInformation(context)
    // Dialog visibility survives recomposition but is lost when the screen leaves composition.
    val showAlert = remember { mutableStateOf(false) }


    Column(
        modifier = Modifier.fillMaxWidth()
    ) {


        StandardToolbar(
            title = stringResource(R.string.default_currency_title),
            onBackClick = onNavigateUp,
            actions = DefaultCurrencyComposables.toolbarContent
        )

        Column(modifier = Modifier.padding(
            horizontal = AppTheme.dimensions.screenHorizontalPadding,
            vertical = AppTheme.dimensions.sectionSpacing)
        ) {
            AppText(stringResource(R.string.default_currency), style = AppTheme.typography.sectionTitle)
            renderSwitcher(
                modifier = Modifier.padding(top = AppTheme.dimensions.switcherTopPadding),
                optionsWithCounts,
                {
                    // The click event is sent only for a user with an id, so anonymous selections
                    // go unlogged.
                    if (userInfo.userId() != null) {
                        send(
                            context,
                            TargetEvent(
                                "Default Currency Display, Select Currency, Click",
                                userInfo
                            )
                        )
                    }



                    // Ask for confirmation only when the choice differs from the applied currency
                    if (selectedCurrency.value != previousCurrency.value)
                        showAlert.value = true

                },
                previousCurrency
            )
            Spacer(modifier = Modifier.height(AppTheme.dimensions.sectionSpacing))

                AppText(stringResource(R.string.currency_conversion), style = AppTheme.typography.sectionTitle)
                // The current rate fills the placeholder in the formatted string resource.
                AppText(
                    stringResource(R.string.usd_to_rupee_exchange, rupeeConversionRate.value),
                    modifier = Modifier.padding(top = AppTheme.dimensions.exchangeRateTopPadding),
                    style = AppTheme.typography.exchangeRateText
                )
                // The label and the date are joined with one space, and the date is shown exactly
                // as the flow supplies it.
                AppText(
                    stringResource(R.string.updater_dots) + " " + updatedDate.value,
                    modifier = Modifier.padding(top = AppTheme.dimensions.updatedTopPadding),
                    style = AppTheme.typography.updatedText
                )
            Spacer(modifier = Modifier.height(AppTheme.dimensions.sectionSpacing))
            Text(
                buildAnnotatedString {
                    // Only the lead-in is semibold, and the rest of the note keeps the base note
                    // style.
                    withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                        append(stringResource(R.string.please_note_dots))
                    }
                    append(" ")
                    append(stringResource(R.string.by_switching_currency_note))
                },
                style = AppTheme.typography.noteText
            )

        }

        // The dialog exists only while the flag is true, and it also receives the flag so it can
        // close itself.
        if (showAlert.value) {

            // onConfirm calls selectCurrency before sending the event, so selectedCurrencyDefault
            // already reflects the new choice. An exact "USD" is reported as USD, and any other
            // value is reported as "Rupee".
            ConfirmationDialog(
                isDialogOpened = showAlert,
                title = stringResource(R.string.change_selected_default_currency),
                onConfirm = {
                    viewModel.selectCurrency(previousCurrency.value)
                    selectedCurrency.value = previousCurrency.value
                    showAlert.value = false
                    send(
                        context,
                        CurrencySelectedEvent(
                            userInfo,
                            if (viewModel.selectedCurrencyDefault == "USD") "USD" else "Rupee"
                        )
                    )
                },
                onCancel = {
                    // Put the switcher back on the currency that is still applied
                    val previousIndex =
                        viewModel.currencyPairs.firstOrNull { it.second == selectedCurrency.value }
                    if (previousIndex != null) {
                        // The lookup matches on each pair's second element. If no pair matches the
                        // applied currency, the switcher keeps the unconfirmed pick even though
                        // the dialog still closes.
                        previousCurrency.value = previousIndex.second
                    }
                    showAlert.value = false
                }
            )
        }

    }

}
