/*
 * Shows a full-screen dialog whose options sit at the bottom of the screen, one radio-style row
 * per permission-gated item. BottomRadioButtonMenuDialog wraps CustomRadioButtonItemsDialogUI in a
 * Dialog, and that composable lays out one RadioButtonDialogItem per entry. A tap on an enabled
 * row moves the local selection, notifies the caller and runs the item's own click action. A tap
 * on a disabled row only opens the feature-locked dialog, and the selection stays as it was.
 * Tapping the empty space above the rows calls onDismiss.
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zenvozo.base.presentation.R
import ui.text.AppText
import app.ui.typography.AppTheme
import app.ui.showFeatureLockedDialog

@Composable
fun BottomRadioButtonMenuDialog(
    onDismiss: () -> Unit, items: List<PermissionGatedItem>,
    selectedItem: PermissionGatedItem,
    onSelectedItemChanged: (PermissionGatedItem) -> Unit
) {
    // Turning off usePlatformDefaultWidth lets the dialog content span the whole window, so the
    // transparent tap area and the bottom menu can fill the screen.
    Dialog(
        onDismissRequest = { onDismiss() }, DialogProperties(
            usePlatformDefaultWidth = false
        ),
        content = { CustomRadioButtonItemsDialogUI(onDismiss, items, selectedItem) { item ->
            onSelectedItemChanged(item)
        } }
    )
}

@Composable
fun CustomRadioButtonItemsDialogUI(
    onDismiss: () -> Unit,
    items: List<PermissionGatedItem>,
    selectedItem: PermissionGatedItem,
    onSelectedItemChanged: (PermissionGatedItem) -> Unit
) {
    // The local copy is seeded from the parameter once per composition and then updated on each
    // tap, so the radio mark moves at once without waiting for the caller to recompose.
    var selectedItem by remember { mutableStateOf(selectedItem) }
    // The upper Box takes all leftover height through weight(1f), which pushes the item column to
    // the bottom edge.
    Column(Modifier.fillMaxSize()) {
        // Tapping the empty area above the menu dismisses the dialog
        Box(Modifier
            .clickable(interactionSource = MutableInteractionSource(), indication = null) { onDismiss() }
            .weight(1f)) {
            Spacer(modifier = Modifier.fillMaxSize())
        }
        // With an intrinsic max height and weight(1f) on every row, each row gets the tallest
        // row's height. For example, rows needing 40, 40 and 64 become three rows of 64.
        Column(Modifier.height(IntrinsicSize.Max)) {
            items.forEach { item ->
                RadioButtonDialogItem(item = item, modifier = Modifier.weight(1f), selectedItem = selectedItem) { item ->
                    selectedItem = item
                    onSelectedItemChanged(item)
                }
            }
        }
    }
}

@Composable
fun RadioButtonDialogItem(
    item: PermissionGatedItem, modifier: Modifier = Modifier, selectedItem: PermissionGatedItem,
    onCheckedStateChanged: (PermissionGatedItem) -> Unit
) {
    val context = LocalContext.current
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.itemBackground)
            .clickable {
                // Enabled items select themselves and then run their own onItemClick. Disabled
                // items never reach the selection callback.
                if (item.enabled) {
                    onCheckedStateChanged(item)
                    item.onItemClick.invoke()
                } else {
                    // A disabled item must carry a non-null disabledMessage or this line throws.
                    // An empty message falls back to the generic locked-feature string.
                    val disabledMessage = item.disabledMessage!!.ifEmpty {
                        context.getString(R.string.locked_feature_message)
                    }
                    context.showFeatureLockedDialog(
                        message = disabledMessage, featureName = item.featureName,
                        onCustomerServiceClick = item.permissionDisabledAction
                    )
                }
            }
            .padding(AppTheme.dimensions.itemPadding)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only PermissionCheckItem rows show a radio button. Other rows show their optional
            // left drawable, or no leading element with no spacer.
            if (item is PermissionCheckItem) {
                Box(contentAlignment = Alignment.Center) {
                    // onClick is null, so the radio button takes no taps of its own and the whole
                    // row's clickable handles selection.
                    RadioButton(
                        selected = item == selectedItem,
                        onClick = null,
                        modifier = Modifier.size(AppTheme.dimensions.radioButtonSize),
                        colors = RadioButtonDefaults.colors(
                            selectedColor = colorResource(id = R.color.blue_light),   // selected item dot color
                            unselectedColor = colorResource(id = R.color.blue_light),  // unselected item color
                            disabledColor = colorResource(id = R.color.grey)
                        )
                    )
                }
                Spacer(modifier = Modifier.width(AppTheme.dimensions.itemSpacing))
            } else {
                item.drawableLeft?.let { drawableLeft ->
                    Box(contentAlignment = Alignment.Center) {
                        drawableLeft()
                    }
                    Spacer(modifier = Modifier.width(AppTheme.dimensions.itemSpacing))
                }
            }
            AppText(text = item.title, style = AppTheme.typography.itemTitle)
        }
        // The lock icon is drawn only for disabled rows, aligned to the end of the row. Inside
        // this branch the content description always resolves to "Disabled".
        if (item.enabled.not()) {
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_locked_feature_menu),
                contentDescription = if (item.enabled) "Enabled" else "Disabled",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = AppTheme.dimensions.itemPadding)
            )
        }
    }
}
