package app.tradescreen.filter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * One section of the additional filters: its title, whether it differs from its default, whether
 * it is a premium filter, its reset and its content.
 */
class SelectionField(
    val title: String,
    val isChanged: State<Boolean>,
    val isPremium: Boolean = false,
    val onReset: () -> Unit,
    val content: @Composable () -> Unit
)
