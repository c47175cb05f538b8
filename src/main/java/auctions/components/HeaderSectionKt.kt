/*
 * Shows the screen's centered headline and description, with the strings chosen by trading mode.
 */
package auctions.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.typography.AppTheme
import com.zenvozo.register.R
import market.TradingMode
import ui.text.AppText

/**
 * Centered title and subtitle, with the text chosen by trading mode. Any mode other than Obdevo
 * uses the buy-and-sell strings.
 */
@Composable
fun HeaderSection(tradingMode: TradingMode = TradingMode.OBDEVO) {
    // The headline allows up to 6 lines. Its bottom padding separates it from the description.
    AppText(
        text = stringResource(
            id = if (tradingMode == TradingMode.OBDEVO) R.string.rap_auctions_main_header
            else R.string.buy_and_sell_main_header
        ),
        modifier = Modifier.padding(bottom = AppTheme.dimensions.contentPadding),
        style = AppTheme.typography.headline,
        maxLines = 6,
        textAlign = TextAlign.Center
    )
    // There is no bottom padding here, so the caller's spacer sets the gap below. The body text
    // allows up to 10 lines.
    AppText(
        text = stringResource(
            id = if (tradingMode == TradingMode.OBDEVO) R.string.rap_auctions_sub_header
            else R.string.buy_and_sell_sub_header
        ),
        style = AppTheme.typography.body,
        maxLines = 10,
        textAlign = TextAlign.Center
    )
}
