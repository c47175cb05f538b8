/*
 * Draws one cart entry as a vertical stack: an optional status banner, a row with a selection
 * checkbox, item details and price, an optional collapsible QC instructions block, and a divider.
 * The caller holds all of the state (selection, QC expansion, whether to flash) and receives every
 * change through callbacks. The composable only owns the flash colour animation, which runs once
 * when the item first appears.
 */
package app.cart.components

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cart.AvailabilityStatus
import app.cart.CartItemSingleInfoUI
import app.cart.getLab
import app.cart.getLotNumber
import app.cart.getSubtitleInfo
import app.cart.getTitleInfo
import app.ui.expandable.ExpandableLayout
import app.ui.placeholder.showIconPlaceholder
import app.ui.pxToDp
import app.ui.typography.AppTheme as ZenvoZoTheme
import app.util2.stringOr
import com.zenvozo.buynow.impl.R
import com.zenvozo.core.utils.formatWholeNumber
import ui.text.AppText as RapStyledText
import ui.text.AppText as RapText

/**
 * The caller owns the selection and QC expansion flags and must feed the updated values back in.
 * The QC callback reports itemID, while the delete callback reports cartItemID.
 */
@Composable
fun CartItem(
    item: CartItemSingleInfoUI,
    isSelected: Boolean,
    isQcExpanded: Boolean = false,
    shouldAnimate: Boolean = false,
    onAnimationEnded: () -> Unit,
    onQCExpansion: (itemID: Int) -> Unit,
    onSelection: (isSelected: Boolean) -> Unit,
    onDelete: (itemId: Int) -> Unit
) {
    var checkboxWidth by remember { mutableStateOf(0.dp) }
    val context = LocalContext.current
    val colors = ZenvoZoTheme.colors
    val dimens = ZenvoZoTheme.dimensions
    val typography = ZenvoZoTheme.typography

    val highlightColor = colors.highlight
    // The Animatable is remembered so the colour survives recomposition. It starts transparent, so
    // items that do not flash show no background.
    val animatableColor = remember { Animatable(Color.Transparent) }

    // Keyed on Unit, the effect runs once per entry into composition. shouldAnimate and
    // highlightColor are read only at that moment, and later changes do not restart it. Three
    // cycles of 600 ms up and 600 ms down give 3.6 seconds before onAnimationEnded fires. If the
    // item leaves composition earlier, the coroutine is cancelled inside animateTo and the
    // callback never runs.
    LaunchedEffect(Unit) {
        if (!shouldAnimate) return@LaunchedEffect

        repeat(3) {
            animatableColor.animateTo(highlightColor, tween(600))
            animatableColor.animateTo(Color.Transparent, tween(600))
        }

        onAnimationEnded()
    }

    // Reading animatableColor.value here makes the column recompose on every animation frame,
    // which is what makes the background flash visible.
    Column(
        modifier = Modifier
            .background(animatableColor.value)
            .padding(end = dimens.spacingLarge),
    ) {

        Spacer(modifier = Modifier.height(dimens.spacingLarge))

        // Only one banner shows. Unavailability wins over a price change, and a null priceChanged
        // counts as no change because of the == true comparison.
        if (item.itemStatusOptions == AvailabilityStatus.UNAVAILABLE) {
            Row {
                Spacer(modifier = Modifier.width(dimens.spacingLarge))
                showIconPlaceholder(
                    placeholderId = R.drawable.ic_attention_16dp_red,
                    placeholder = item.itemStatusMessage.stringOr(
                        stringResource(id = R.string.diamond_is_no_longer_available)
                    ),
                    textColor = colors.textSecondary,
                    tintColor = colors.textHint
                )
            }
        } else if (item.priceChanged == true) {
            Row {
                Spacer(modifier = Modifier.width(dimens.spacingLarge))
                showIconPlaceholder(
                    placeholderId = R.drawable.ic_alert_25dp,
                    placeholder = stringResource(id = R.string.price_has_been_changed),
                    textColor = colors.primary,
                    backgroundColor = colors.warningBackground,
                    tintColor = highlightColor
                )
            }
        }

        Row(
            modifier = Modifier.padding(top = dimens.spacingSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Availability decides both ends of the row. Available items get a checkbox on the
            // left and the price on the right. Unavailable items get a fixed 48 dp spacer on the
            // left and a delete button on the right.
            if (item.isItemAvailable) {
                Checkbox(
                    checked = isSelected,
                    onCheckedChange = { onSelection(it) },
                    colors = CheckboxDefaults.colors(
                        checkedColor = colors.primary,
                        uncheckedColor = colors.divider,
                        checkmarkColor = colors.onPrimary
                    ),
                    modifier = Modifier
                        .onSizeChanged {
                            checkboxWidth = it.width.pxToDp(context)
                        }
                )
            } else
                Spacer(modifier = Modifier.width(48.dp))
            // weight(1f) gives the details column whatever width is left between the leading slot
            // and the trailing price or delete button.
            Column(
                Modifier
                    .weight(1f)
                    .padding(start = dimens.spacingMedium),
            ) {
                // When details is null, the title, lab and lot lines still render, just with empty
                // text.
                RapText(
                    text = item.details?.getTitleInfo() ?: "",
                    textAlign = TextAlign.Start,
                    style = typography.titleSmall,
                    maxLines = 3
                )
                // The subtitle is skipped when it is null or empty, so it adds no blank line.
                item.details?.getSubtitleInfo()?.let {
                    if (it.isNotEmpty()) RapText(text = it, style = typography.bodySmall)
                }
                RapText(text = item.details?.getLab() ?: "", style = typography.bodySmall)
                RapText(
                    text = item.details?.getLotNumber() ?: "",
                    style = typography.bodySmall
                )
            }

            if (item.isItemAvailable) {
                // In the template, the first $ is a literal dollar sign and ${...} inserts the
                // formatted whole-number total.
                RapStyledText(
                    modifier = Modifier.padding(start = dimens.spacingLarge),
                    text = "$${formatWholeNumber(item.rapTradeTotalPrice)}",
                    style = typography.titleSmall
                )
            } else
                IconButton(
                    onClick = {
                        onDelete(item.cartItemID)
                    },
                    content = {
                        Icon(imageVector = Icons.Filled.Delete, contentDescription = null)
                    }
                )
        }

        // The block appears only when the instructions are non-null and non-empty. The ?: ""
        // inside is therefore only a type fallback.
        item.qcInstructions.takeIf {it.isNullOrEmpty().not()} ?. let {
            // The expansion change handler ignores the new state and just reports itemID. The
            // caller must toggle isQcExpanded, or the layout will not change. The 56 dp start
            // padding is fixed rather than taken from dimens.
            ExpandableLayout(
                titleExpanded = stringResource(id = R.string.hide_qc_instructions),
                subtitle = stringResource(id = R.string.qc_instructions),
                titleCollapsed = stringResource(id = R.string.view_qc_instructions),
                textStyle = typography.bodySmall.copy(color = colors.primary),
                isExpanded = isQcExpanded,
                onExpansionStateChanged = { onQCExpansion(item.itemID)},
                modifier = Modifier.padding(start = 56.dp, top =  dimens.spacingMedium)
            ) {
                Column {
                    RapStyledText(
                        text = item.qcInstructions ?: "",
                        style = typography.bodySmall.copy(lineHeight = 20.sp),
                        maxLines = 15
                    )
                }
            }
        }

        // The divider is indented by spacingLarge, matching the banner spacer. It is drawn for
        // every item, including the last.
        Divider(
            modifier = Modifier
                .padding(start = dimens.spacingLarge, top = dimens.spacingLarge)
                .height(1.dp),
            color = colors.divider
        )
    }
}
