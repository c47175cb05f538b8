/*
 * Extends PermissionGatedItem with a mutable isChecked flag and passes all seven other constructor
 * arguments through to the parent unchanged.
 */
package dialogs

import androidx.compose.runtime.Composable

/**
 * isChecked is the only property declared here; it starts false unless given and can be changed
 * after construction.
 */
class PermissionCheckItem (
    title: String,
    drawableLeft: (@Composable () -> Unit)? = null,
    permissionDisabledAction: () -> Unit = {  },
    enabled: Boolean = true,
    featureName: String = "",
    disabledMessage: String? = "",
    onItemClick: () -> Unit = {},
    var isChecked: Boolean = false
) : PermissionGatedItem(
    title = title,
    drawableLeft = drawableLeft,
    permissionDisabledAction = permissionDisabledAction,
    enabled = enabled,
    featureName = featureName,
    disabledMessage = disabledMessage,
    onItemClick = onItemClick
)
