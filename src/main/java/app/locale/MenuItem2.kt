/*
 * Holds one menu entry's text, optional icon and click actions, plus the lock state and message
 * used when it is disabled.
 */
package app.locale

import androidx.compose.runtime.Composable

open class MenuItem2(
    val title: String,
    val titleHint: String = "",
    val drawableLeft: (@Composable () -> Unit)? = null,
    val permissionDisabledAction: () -> Unit = {},
    val enabled: Boolean = true,
    val featureName: String = "",
    val disabledMessage: String? = "",
    val onItemClick: () -> Unit = {},
)
