/*
 * Shows a full-screen confirmation for a created order. From top to bottom it has a toolbar, a
 * centred image, a divider, and a middle column with two lines of text: the purchase order id as a
 * headline, then the item count and the total with shipping. A full-width button at the bottom
 * calls onDismiss. The middle column takes whatever height is left over, which keeps the button
 * pinned to the bottom edge.
 */
package orderstatus

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.cart.Order
import app.cart.OrderSummary
import app.ui.typography.AppTheme
import com.zenvozo.buynow.impl.R
import com.zenvozo.core.utils.NumberUtils
import ui.text.AppText
import ui.toolbar.StandardToolbar

/**
 * The Buy Now order's result once it is created, written from its caller (CheckoutScreen): the
 * order number, how many diamonds it took and its total with shipping; the button closes checkout.
 * Laid out as OrderError and OrderIsBeingProcessed are, under the "Order status" toolbar title.
 */
@Composable
fun OrderCreatedSuccessfully(order: Order, orderSummary: OrderSummary, onDismiss: () -> Unit) {
    val dimensions = AppTheme.dimensions
    val typography = AppTheme.typography
    // The back-button flag is remembered, so the same state object survives recompositions. It
    // starts false and nothing here sets it to true, so the toolbar always receives false.
    val toolbarState = remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxSize()) {
        StandardToolbar(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            showBackButton = toolbarState,
            titleContent = OrderCreatedSingletons.toolbarTitle
        )
        Image(
            painter = painterResource(id = R.drawable.ic_buy_now_colored),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = dimensions.sectionSpacing)
        )
        Divider(color = AppTheme.colors.divider)
        // weight(1f) gives this column the height left after the toolbar, image, divider and
        // button, which pushes the button down to the bottom of the screen.
        Column(
            modifier = Modifier.weight(1f).fillMaxWidth().padding(dimensions.sectionSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AppText(
                text = stringResource(R.string.order_created, order.purchaseOrderId),
                style = typography.headline,
                textAlign = TextAlign.Center
            )
            // The string gets two arguments: the number of entries in order.items, and
            // totalWithShipping converted to Double and passed through formatWholeNumber. If
            // formatting yields null, an empty string takes its place.
            AppText(
                text = stringResource(
                    R.string.order_created_items,
                    order.items.size,
                    NumberUtils.formatWholeNumber(orderSummary.totalWithShipping.toDouble()) ?: ""
                ),
                modifier = Modifier.padding(top = dimensions.textTopPadding),
                style = typography.body,
                textAlign = TextAlign.Center
            )
        }
        Button(onClick = onDismiss, modifier = Modifier.fillMaxWidth().padding(dimensions.outerPadding)) {
            // The label colour comes from copying the button typography with onPrimary, which
            // leaves the rest of that style as it is.
            AppText(text = stringResource(R.string.done), style = typography.button.copy(color = AppTheme.colors.onPrimary))
        }
    }
}
