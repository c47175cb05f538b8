/*
 * Shows a full-screen dialog with a list of menu items at the bottom and a tap-to-dismiss area
 * above it. BottomMenuDialog hosts CustomItemsDialogUI inside a Compose Dialog, and
 * CustomItemsDialogUI stacks one DialogItem per list entry. Each DialogItem runs its click action
 * if enabled; otherwise it opens the feature-locked dialog and shows a lock icon.
 */
package dialogs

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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.showFeatureLockedDialog
import com.zenvozo.base.presentation.R
import ui.text.AppText as RapText
import app.ui.typography.AppTheme as ZenvoZoTheme

@Suppress("unused")
@Composable
fun BottomMenuDialog(onDismiss: () -> Unit, items: List<PermissionGatedItem>) {
    // Turning off the platform default width lets the content span the whole window, so
    // fillMaxSize reaches the screen edges.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        CustomItemsDialogUI(onDismiss, items)
    }

}

@Composable
fun CustomItemsDialogUI(onDismiss: () -> Unit, items: List<PermissionGatedItem>) {
    // The weighted box gets all the height the items column leaves over, which pushes the items to
    // the bottom; an empty list makes the whole screen the dismiss area.
    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Empty area above the items; tapping it dismisses the dialog
        Box(
            modifier = Modifier
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null
                ) { onDismiss.invoke() }
                .weight(1f)) {
            Spacer(modifier = Modifier.fillMaxSize())
        }
        // IntrinsicSize.Max plus weight(1f) on every item makes all rows as tall as the tallest
        // one. For example, three items whose tallest is 48dp give a 144dp column with 48dp rows.
        Column(modifier = Modifier.height(IntrinsicSize.Max)) {
            items.forEach { item ->
                DialogItem(item, Modifier.weight(1f))
            }

        }
    }
}

/**
 * A menu item that can be gated by feature access
 */
@Composable
fun DialogItem(item: PermissionGatedItem, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(ZenvoZoTheme.colors.background)
            .clickable {
                // A disabled item opens the locked-feature dialog with its disabledMessage, or the
                // default locked_feature_message string when that is empty. It also passes
                // permissionDisabledAction as the customer-service callback. A disabled item must
                // have a non-null disabledMessage.
                if (item.enabled) {
                    item.onItemClick()
                } else {
                    context.showFeatureLockedDialog(
                        item.disabledMessage!!.ifEmpty {
                            context.getString(
                                R.string.locked_feature_message
                            )
                        },
                        item.featureName,
                        onCustomerServiceClick = item.permissionDisabledAction
                    )
                }
            }.padding(ZenvoZoTheme.dimensions.smallPadding)
    ) {
        Row(
            modifier = Modifier.align(Alignment.Center),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon and its spacer are added only when drawableLeft is set.
            item.drawableLeft?.let { drawable ->
                Box(contentAlignment = Alignment.Center) {
                    drawable()
                }
                Spacer(modifier = Modifier.width(ZenvoZoTheme.dimensions.iconSpacing))
            }
            RapText(
                text = item.title,
                style = ZenvoZoTheme.typography.body
            )
        }

        // The lock icon is pinned to the end edge of the same box, apart from the centered row.
        if (!item.enabled) {
            Image(
                ImageVector.vectorResource(R.drawable.ic_locked_feature_menu),
                contentDescription = if (item.enabled) "Enabled" else "Disabled",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = ZenvoZoTheme.dimensions.smallPadding)
            )
        }
    }
}
