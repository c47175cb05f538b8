/*
 * Holds icon and title ints with a SearchSection; each instance gets its own Compose MutableState
 * for selection, starting false.
 */
package app.quicknav

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import quicknav.SearchSection

data class QuickNavModel(
    val icon: Int,
    val isSelectedParam: MutableState<Boolean> = mutableStateOf(false),
    val isSelectedSection: Boolean = false,
    val title: Int,
    val quickNav: SearchSection,
)
