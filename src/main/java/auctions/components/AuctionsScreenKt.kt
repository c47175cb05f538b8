/*
 * Builds the auctions landing screen for a given trading mode: a fixed toolbar above a scrolling
 * column holding the header, marketing points, a contact block and the upcoming-auctions list.
 * Screen state comes from the view model's state flow and goes only to the upcoming-auctions
 * section. The marketing list and all titles are picked by comparing the mode with Obdevo. Tapping
 * contact hands a new form fragment for the same mode to the host activity's fragment container.
 */
package auctions.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.ui.getActivity
import app.ui.typography.AppTheme
import com.zenvozo.core.utils.FragmentUtils
import com.zenvozo.register.R
import com.zenvozo.register.auctions.auctions_screen.AuctionsViewModel
import com.zenvozo.register.auctions.form.AuctionFormFragment
import market.TradingMode
import ui.toolbar.StandardToolbar

@Composable
fun AuctionsScreen(
    viewModel: AuctionsViewModel,
    onBackClick: () -> Unit = {},
    tradingMode: TradingMode = TradingMode.OBDEVO
) {
    // Only the Obdevo mode counts as limited; every other trading mode gets the buy-and-sell
    // marketing copy.
    val isMarketingLimited = tradingMode == TradingMode.OBDEVO
    // Remembered, so the scroll position survives recomposition instead of resetting to the top.
    val scrollState = rememberScrollState()
    // Reading the collected value makes every new state emission recompose this screen.
    val state = viewModel.state.collectAsState().value
    // Captured during composition because the click lambda runs later, outside composition, and
    // still needs the context to find the activity.
    val context = LocalContext.current
    // Order is significant. For Obdevo the list is cash price, easy, expert, risk free (4
    // items); for other modes it is easy, expert, risk free (3 items). The list is rebuilt on
    // every recomposition.
    val marketingHeaders: MutableList<Pair<String, String>> = mutableListOf(
        Pair(
            stringResource(R.string.easy_and_hassle_free_main_header),
            stringResource(R.string.easy_and_hassle_free_sub_header)
        ),
        Pair(
            stringResource(R.string.expert_and_personal_service_main_header),
            stringResource(R.string.expert_and_personal_service_sub_header)
        ),
    ).apply {
        // Obdevo auctions lead with the cash price header
        if (isMarketingLimited) add(
            0, Pair(
                stringResource(R.string.highest_cash_market_prices_main_header),
                stringResource(R.string.highest_cash_market_prices_sub_header)
            )
        )
        // Appended last, so risk free ends the list in both modes. Only its sub header text
        // changes with the mode.
        add(
            Pair(
                stringResource(R.string.risk_free_trading_main_header),
                stringResource(
                    if (isMarketingLimited) R.string.risk_free_trading_sub_header
                    else R.string.risk_free_trading_sub_header__for_buy_and_sell
                )
            )
        )
    }
    // The toolbar sits in this outer column, outside the scrolling one, so it stays in place while
    // the content scrolls.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background),
        verticalArrangement = Arrangement.Top
    ) {
        // The spacer is the only action, and it reserves toolbar space on the trailing side.
        StandardToolbar(
            title = stringResource(if (tradingMode == TradingMode.OBDEVO) R.string.obdevo_auctions else R.string.buy_and_sell),
            onBackClick = onBackClick,
            actions = {
                Spacer(modifier = Modifier.width(AppTheme.dimensions.toolbarSpacing))
            }
        )
        // Padding is applied before verticalScroll, so the side margins stay outside the scrolling
        // area.
        Column(
            modifier = Modifier.padding(
                start = AppTheme.dimensions.screenPadding,
                end = AppTheme.dimensions.screenPadding,
            ).verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only the header, marketing and contact blocks get this extra padding. The
            // upcoming-auctions section below sits outside it and gets just the screen padding.
            Column(
                modifier = Modifier.padding(
                    start = AppTheme.dimensions.contentPadding,
                    top = AppTheme.dimensions.innerPadding,
                    end = AppTheme.dimensions.contentPadding,
                    bottom = AppTheme.dimensions.contentPadding,
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                HeaderSection(tradingMode)
                Spacer(modifier = Modifier.height(AppTheme.dimensions.itemSpacing))
                // Receives the list built above, so its length is 4 for Obdevo and 3 for any other
                // mode.
                MarketingSection(items = marketingHeaders)
                Spacer(modifier = Modifier.height(AppTheme.dimensions.sectionSpacing))
                ContactButtonSection {
                    // Passes the same trading mode into the form, so the form matches the screen
                    // that opened it, and inserts it into R.id.fragment_container of the activity
                    // resolved from the context.
                    FragmentUtils.addFragment(
                        AuctionFormFragment.newInstance(tradingMode),
                        context.getActivity(),
                        R.id.fragment_container
                    )
                }
                Spacer(modifier = Modifier.height(AppTheme.dimensions.sectionSpacing))
            }
            // Gets the whole collected state, not a slice of it.
            UpcomingAuctionsSection(screenState = state)
        }
    }
}
