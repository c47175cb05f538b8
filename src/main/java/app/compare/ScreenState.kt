/*
 * Holds the comparison screen's state: a loading flag, optional error text, and observable
 * snapshot lists.
 */
package app.compare

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import api.response.UiText
import com.zenvozo.diamonds.api.data.models.Diamond

/**
 * copy() shares the same snapshot lists between copies, and two lists are also reassignable.
 */
data class ScreenState(
    val isLoading: Boolean = false,
    val error: UiText? = null,
    var diamonds: SnapshotStateList<Diamond> = mutableStateListOf(),
    val expandedLines: SnapshotStateList<String> = mutableStateListOf(),
    var pinnedDiamonds: SnapshotStateList<Diamond> = mutableStateListOf()
)
