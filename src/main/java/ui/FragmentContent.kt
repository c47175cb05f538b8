package ui

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.ui.typography.AppTheme

/** The fragment's view: a ComposeView showing [content] in the app theme. */
fun Fragment.setFragmentContent(content: @Composable () -> Unit): View =
    ComposeView(requireContext()).apply {
        setContent { AppTheme { content() } }
    }
