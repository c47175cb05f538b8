/*
 * Shows a full-screen dialog with a menu at the bottom: a title, one row per MenuItem2, and an
 * optional footer. LoginBottomMenuDialog hosts CustomItemsDialogUI, which builds the menu and
 * renders each entry through DialogItem. Taps on the empty area above the menu call onDismiss.
 * Each row either runs its item's click action or, when the item is disabled, opens the
 * feature-locked dialog and shows a lock icon.
 */
package app.locale

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.showFeatureLockedDialog
import com.zenvozo.R
import ui.text.AppText
import app.ui.typography.AppTheme

@Composable
fun LoginBottomMenuDialog(
    title: String,
    footer: String,
    onDismiss: () -> Unit,
    items: List<MenuItem2>
) {
    // Turning off the platform default width lets the dialog span the whole screen, so the
    // tap-to-dismiss area and the bottom menu can fill it.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        CustomItemsDialogUI(title, footer, onDismiss, items)
    }
}

@Composable
fun CustomItemsDialogUI(
    title: String,
    footer: String,
    onDismiss: () -> Unit,
    items: List<MenuItem2>
) {
    // The weighted Box takes all height the menu does not use, which keeps the menu pinned to the
    // bottom edge.
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // Empty area above the menu dismisses the dialog when tapped
        Box(
            modifier = Modifier
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                ) { onDismiss() }
                .weight(1f)
        ) {
            Spacer(
                modifier = Modifier.fillMaxSize()
            )
        }
        // IntrinsicSize.Max sizes this column to its tallest content, and the weighted rows then
        // split the leftover height evenly, so every row ends up the same height.
        Column(
            modifier = Modifier.height(IntrinsicSize.Max)
        ) {
            AppText(
                text = title,
                modifier = Modifier
                    .background(Color.White)
                    .fillMaxWidth()
                    .padding(
                        horizontal = AppTheme.dimensions.horizontal,
                        vertical = AppTheme.dimensions.vertical,
                    ),
                style = AppTheme.typography.title
            )
            // A divider follows every item, including the last, so it sits directly above the
            // footer when one is shown.
            items.forEach { item ->
                DialogItem(item, modifier = Modifier.weight(1f))
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp),
                    color = colorResource(R.color.colorLoginBottomMenuDivider)
                )
            }
            // An empty footer string drops the footer band entirely rather than drawing an empty
            // colored strip.
            if (footer.isNotEmpty()) {
                AppText(
                    text = footer,
                    modifier = Modifier
                        .background(colorResource(R.color.colorLoginBottomMenuFooter))
                        .fillMaxWidth()
                        .padding(vertical = AppTheme.dimensions.small),
                    color = Color.White,
                    style = AppTheme.typography.footer,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

@Composable
fun DialogItem(
    item: MenuItem2,
    modifier: Modifier = Modifier,
) {
    // The context is read during composition because the click lambda runs later, outside
    // composition, where LocalContext cannot be accessed.
    val context = LocalContext.current
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.itemBackground)
            .clickable {
                // A disabled item never calls onItemClick; the whole row stays clickable so the
                // user learns why it is locked.
                if (item.enabled) {
                    item.onItemClick()
                } else {
                    // An empty disabledMessage falls back to the generic permission string, and
                    // permissionDisabledAction is passed on as the customer-service callback.
                    context.showFeatureLockedDialog(
                        message = item.disabledMessage!!.takeIf { it.isNotEmpty() }
                            ?: context.getString(R.string.permission_feature_disabled_message),
                        featureName = item.featureName,
                        onCustomerServiceClick = item.permissionDisabledAction,
                    )
                }
            }
            .padding(AppTheme.dimensions.medium)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon and its trailing spacer appear only when drawableLeft is set, so rows
            // without one start the text at the padding edge.
            item.drawableLeft?.let { drawableLeft ->
                Box(contentAlignment = Alignment.Center) {
                    drawableLeft()
                }
                Spacer(modifier = Modifier.width(AppTheme.dimensions.iconSpacing))
            }
            Column {
                AppText(
                    text = item.title,
                    style = AppTheme.typography.itemTitle
                )
                // The hint row is skipped when titleHint is empty, which is the MenuItem2 default.
                if (item.titleHint.isNotEmpty()) {
                    Spacer(modifier = Modifier.width(AppTheme.dimensions.extraSmall))
                    AppText(
                        text = item.titleHint,
                        color = colorResource(R.color.colorLoginBottomMenuTitleHint),
                        style = AppTheme.typography.hint
                    )
                }
            }
        }
        // The lock icon is aligned to the Box's end, on top of the Row, so it marks disabled rows
        // without moving the text.
        if (!item.enabled) {
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.lock_fill_disabled),
                contentDescription = if (item.enabled) "Enabled" else "Disabled",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = AppTheme.dimensions.medium)
            )
        }
    }
}
