package app.notifications.ui

import androidx.compose.runtime.MutableState

/**
 * Checkable filter row whose checked flag is Compose state, so changing it recomposes whatever
 * reads it.
 */
internal class FilterToggleItem(
    val isChecked: MutableState<Boolean>,
    val text: Int,
    val value: String,
    val category: FilterCategory
) : FilterItem()
