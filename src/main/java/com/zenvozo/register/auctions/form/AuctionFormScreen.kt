/*
 * Draws the auction contact form for one trading mode: a toolbar, selling and buying checkboxes
 * bound directly to the view model's state, a privacy-policy link and a submit button. Submitting
 * goes through viewModel.submitForm. While state.isLoading is true, a progress spinner takes the
 * button's place, and once state.isFormSubmitted turns true the caller's onSubmitted runs.
 * FormCheckRow ties one label to one MutableState<Boolean>, so ticking a box writes straight into
 * the view model's state.
 */
package com.zenvozo.register.auctions.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import app.ui.typography.AppTheme
import com.zenvozo.register.R
import market.TradingMode
import ui.text.AppText
import ui.toolbar.StandardToolbar
import ui.button.AppButton

/**
 * The auction programme's contact form: what the member sells and buys, the privacy policy link
 * and the submit button. The member's own details are sent from the account.
 */
@Composable
internal fun AuctionFormScreen(
    viewModel: AuctionFormViewModel,
    onBackClick: () -> Unit,
    tradingMode: TradingMode,
    onPrivacyPolicyClick: () -> Unit,
    onSubmitted: () -> Unit,
) {
    val state = viewModel.state
    // Keyed on isFormSubmitted, the effect reruns only when that value changes, so onSubmitted
    // runs once per change to true and not on every recomposition.
    LaunchedEffect(state.isFormSubmitted) {
        if (state.isFormSubmitted) onSubmitted()
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        StandardToolbar(
            title = stringResource(if (tradingMode == TradingMode.OBDEVO) R.string.obdevo_auctions else R.string.buy_and_sell),
            onBackClick = onBackClick
        )
        Column(
            modifier = Modifier
                .padding(AppTheme.dimensions.contentPadding)
                .verticalScroll(rememberScrollState())
        ) {
            AppText(text = stringResource(R.string.auction_form_selling), style = AppTheme.typography.subtitle2SemiBold)
            FormCheckRow(stringResource(R.string.auction_form_melee), state.isSellingMeleeChecked)
            FormCheckRow(stringResource(R.string.auction_form_single_stones), state.isSellingSingleStoneChecked)
            FormCheckRow(stringResource(R.string.auction_form_jewelry), state.isSellingJewelryChecked)
            AppText(text = stringResource(R.string.auction_form_buying), style = AppTheme.typography.subtitle2SemiBold)
            FormCheckRow(stringResource(R.string.auction_form_melee), state.isBuyingMeleeChecked)
            FormCheckRow(stringResource(R.string.auction_form_single_stones), state.isBuyingSingleStoneChecked)
            FormCheckRow(stringResource(R.string.auction_form_jewelry), state.isBuyingJewelryChecked)
            AppText(
                text = stringResource(R.string.privacy_policy),
                modifier = Modifier
                    .padding(vertical = AppTheme.dimensions.contentPadding)
                    .clickable { onPrivacyPolicyClick() },
                textDecoration = TextDecoration.Underline
            )
            // Swapping the button for the spinner means submitForm cannot be tapped again while a
            // submission is loading.
            if (state.isLoading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
            } else {
                AppButton(
                    text = stringResource(R.string.auction_form_submit),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { viewModel.submitForm() }
                )
            }
        }
    }
}

@Composable
private fun FormCheckRow(label: String, checked: MutableState<Boolean>) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The box reads and writes the given state directly, so no separate callback is needed.
        Checkbox(checked = checked.value, onCheckedChange = { checked.value = it })
        AppText(text = label)
    }
}
