package dialogs

import androidx.compose.runtime.Composable

/**
 * One row of a bottom menu dialog. A row that is not enabled stays visible with a lock; tapping it
 * shows disabledMessage (or the generic locked-feature text) for featureName and offers
 * permissionDisabledAction instead of running onItemClick.
 */
open class PermissionGatedItem(
    val title: String,
    val drawableLeft: (@Composable () -> Unit)? = null,
    val permissionDisabledAction: () -> Unit = { },
    val enabled: Boolean = true,
    val featureName: String = "",
    val disabledMessage: String? = "",
    val onItemClick: () -> Unit = {},
)
