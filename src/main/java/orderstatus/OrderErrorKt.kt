/*
 * Shows a full-screen order failure screen: a toolbar, a branding image, and a centered alert
 * message that ends in a tappable customer-service phrase, with a button at the bottom. The
 * message is built as an annotated string on each composition. The click handler reads that same
 * value to check whether a tap landed on the tagged span. A tap on that span opens Intercom. The
 * bottom button runs the caller's onCustomerServiceClick, which does nothing by default.
 */
package orderstatus

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenvozo.buynow.impl.R.string as StringRes
import com.zenvozo.buynow.impl.R.drawable as DrawableRes
import app.ui.typography.AppTheme
import ui.toolbar.StandardToolbar
import ui.text.AppText
import app.support2.IntercomLauncher

@Composable
fun OrderError(onCustomerServiceClick: () -> Unit = {}) {
    // Theme values are read once here, so every child below uses the same colors, dimensions and
    // typography.
    val colors = AppTheme.colors
    val dimensions = AppTheme.dimensions
    val typography = AppTheme.typography

    val text1 = stringResource(id = StringRes.we_have_encountered_an_issue)
    val clickText1 = stringResource(id = StringRes.customer_service)

    // The layout is the plain message, one space, then the styled link text, in that order. The
    // click handler's offset lookup depends on the link text coming last.
    val annotatedText = buildAnnotatedString {
        append(text1)
        append(" ")

        withStyle(
            SpanStyle(
                color = colors.primary,
                textDecoration = TextDecoration.Underline
            )
        ) {
            // The annotation is pushed just before the link text and never popped, so its range
            // runs from the start of the link text to the end of the string. Only the tag is
            // matched later, and the empty annotation value is never read.
            pushStringAnnotation(tag = "customer_service", annotation = "")
            append(clickText1)
        }
    }

    // Wrapped in remember so the same state object survives recomposition. It starts false, and
    // nothing in this composable sets it to true.
    val toolbarState = remember {
        mutableStateOf(false)
    }

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        StandardToolbar(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            showBackButton = toolbarState,
            titleContent = OrderErrorSingletons.toolbarTitle
        )

        Image(
            painter = painterResource(id = DrawableRes.ic_buy_now_colored),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = dimensions.sectionSpacing)
        )

        Divider(color = colors.divider)

        // weight(1f) gives this column all the height left after the toolbar, image, divider and
        // bottom area are measured. This keeps the button pinned to the bottom, and the centered
        // arrangement places the alert in the gap between.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .wrapContentHeight()
                .weight(1f)
                .align(Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = DrawableRes.ic_attention_16dp_red),
                contentDescription = stringResource(id = StringRes.alert),
                modifier = Modifier.size(dimensions.iconSize)
            )

            // ClickableText passes the tapped character offset to onClick. For example, if the
            // message is 20 characters, the link starts at index 21: a tap at offset 5 finds no
            // annotation and does nothing, while a tap at offset 23 matches the tag.
            ClickableText(
                text = annotatedText,
                modifier = Modifier.padding(
                    top = dimensions.sectionSpacing
                ),
                style = typography.headline.copy(
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                ),
                onClick = { offset ->
                    // Only taps on the customer service span react
                    annotatedText.getStringAnnotations(
                        tag = "customer_service",
                        start = offset,
                        end = offset
                    )
                        .firstOrNull()
                        ?.let {
                            // Runs only when the lookup returned an annotation. This path calls
                            // IntercomLauncher directly instead of the onCustomerServiceClick
                            // parameter.
                            IntercomLauncher.presentIntercom()
                        }
                }
            )
        }

        Column(modifier = Modifier.fillMaxWidth()) {
            Divider(color = colors.divider)

            // The order of the modifiers matters. Outer padding first insets the whole button from
            // the edges. Clip comes before background and clickable, so the fill and the touch
            // ripple stay inside the 3.dp rounded shape. Inner padding comes last, so the padded
            // area around the label is also tappable.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensions.outerPadding)
                    .clip(RoundedCornerShape(3.dp))
                    .background(colors.primary)
                    .clickable(onClick = onCustomerServiceClick)
                    .padding(dimensions.innerPadding),
                horizontalArrangement = Arrangement.Center
            ) {
                // The label uses onPrimary so it stands out against the primary-colored background
                // set on the Row above.
                AppText(
                    text = stringResource(id = StringRes.return_to_cart),
                    style = typography.button.copy(
                        color = colors.onPrimary,
                        fontSize = 15.sp
                    )
                )
            }
        }
    }
}
