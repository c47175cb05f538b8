package app.tradescreen.filter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * Title, state flags, reset callback and content of one filter section.
 */
internal data class FilterSectionContent(
    val title: String,
    val isDefaultFilterChanged: State<Boolean>,
    val isFilterRequired: Boolean = false,
    val isFilterPredefined: Boolean = false,
    val onResetClick: () -> Unit,
    val content: @Composable () -> Unit
)
