/*
 * Describes one favourite menu entry: icon, title, destination, observable selection (initially
 * false), nullable badge count, warning flag and click action.
 */
package app.favoritemenu

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

data class FavoriteMenuItem(
    val icon: Int,
    val title: String,
    val menuItem: MenuDestination,
    val isElementSelected: MutableState<Boolean> = mutableStateOf(false),
    val notificationsCount: State<Int?>,
    val hasWarnings: State<Boolean>,
    val onClick: () -> Unit = {},
)
