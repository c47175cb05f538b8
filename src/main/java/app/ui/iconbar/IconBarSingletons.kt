/*
 * Holds composable lambdas that emit sample IconBarItem entries in default, disabled, badged and
 * checked states.
 */
package app.ui.iconbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf

object IconBarSingletons {
    val `lambda-4`: @Composable () -> Unit = {
        IconBarItem(label = "diam compr")
        IconBarItem(label = "diam compr", enabled = false)
        IconBarItem(label = "diam compr", showBadge = true, badge = "*")
        IconBarItem(label = "diam compr")
        IconBarItem(label = "diam compr")
    }

    /**
     * The checked item gets a new state set to true and the empty default callback, so clicking it
     * leaves it checked.
     */
    val `lambda-5`: @Composable () -> Unit = {
        IconBarItem(label = "diam compr", checked = mutableStateOf(true))
        IconBarItem(label = "diam compr", enabled = false)
    }

    /**
     * This lambda and the two after it emit nothing.
     */
    val `lambda-1`: @Composable () -> Unit = {}

    val `lambda-2`: @Composable () -> Unit = {}

    val `lambda-3`: @Composable () -> Unit = {}
}
