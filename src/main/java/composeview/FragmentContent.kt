package composeview

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

/**
 * The fragment's view: a ComposeView showing the given content.
 */
fun Fragment.setFragmentContent(content: @Composable () -> Unit): ComposeView =
    ComposeView(requireContext()).apply { setContent(content) }
