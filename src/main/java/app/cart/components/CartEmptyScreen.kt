/*
 * Lays out the cart's empty state as a single full-screen composable with three separately placed
 * sections: a header image above a divider at the top, a centred icon with a title and message,
 * and a divider above a full-width button at the bottom. The screen keeps no state of its own. Its
 * only interaction is the button, which hands control back through the callback the caller
 * supplies.
 */
package app.cart.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.button.AppButton as RapButton
import com.zenvozo.buynow.impl.R
import app.ui.typography.AppTheme as ZenvoZoTheme
import ui.text.AppText as RapText

@Composable
internal fun CartEmptyScreen(onContinueShoppingClick: () -> Unit) {
    // The outer Box stacks its children instead of flowing them, so each section sets its own
    // position with an align modifier; the header has none and so sits at the top-start corner.
    Box(modifier = Modifier.fillMaxSize()) {
        Box {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    painter = painterResource(id = R.drawable.ic_buy_now_colored),
                    contentDescription = "",
                    modifier = Modifier.padding(vertical = ZenvoZoTheme.dimensions.default16),
                )
                Divider(color = ZenvoZoTheme.colors.disabled)
            }
        }

        // This block is centred on both axes of the full screen, independent of the header and
        // footer around it.
        Column(modifier = Modifier.align(Alignment.Center)) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    modifier = Modifier.size(64.dp),
                    painter = painterResource(id = R.drawable.ic_cart),
                    contentDescription = "Cart icon",
                    tint = Color.Green,
                )

                RapText(
                    text = stringResource(R.string.cart_is_empty),
                    modifier = Modifier
                        .padding(top = ZenvoZoTheme.dimensions.default16),
                    style = ZenvoZoTheme.typography.h3AndLoopingSpiral,
                    textAlign = TextAlign.Center,
                )
            }
            // This message sits outside the inner column, so it gets its own 32 dp padding on
            // start, end and top. It fills the width so that centred alignment applies across the
            // whole line, and maxLines of Int.MAX_VALUE lets it wrap to as many lines as it needs.
            RapText(
                text = stringResource(R.string.add_an_item_to_cart),
                modifier = Modifier
                    .padding(
                        start = ZenvoZoTheme.dimensions.default32,
                        end = ZenvoZoTheme.dimensions.default32,
                        top = ZenvoZoTheme.dimensions.default32,
                    )
                    .fillMaxWidth(),
                style = ZenvoZoTheme.typography.smDefault,
                maxLines = Int.MAX_VALUE,
                textAlign = TextAlign.Center,
            )
        }

        // This section is pinned to the bottom edge, and its divider separates the button from the
        // content above.
        Column(modifier = Modifier.align(Alignment.BottomCenter)) {
            Divider(
                modifier = Modifier.height(1.dp),
                color = ZenvoZoTheme.colors.disabled,
            )
            RapButton(
                text = stringResource(R.string.continue_shopping),
                modifier = Modifier.fillMaxWidth(),
                outerPadding = PaddingValues(horizontal = ZenvoZoTheme.dimensions.default16),
            ) {
                // The button's trailing lambda only forwards to the caller, so what continuing to
                // shop does is decided outside this screen.
                onContinueShoppingClick()
            }
        }
    }
}
