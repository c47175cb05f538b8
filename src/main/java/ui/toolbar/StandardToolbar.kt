/*
 * Draws a top app bar in the app's primary color containing one full-width row: an optional back
 * button, then the title slot, then the actions slot. The back button appears while showBackButton
 * holds true. Because it is a MutableState, a caller that keeps the state can flip it to add or
 * remove the button. The default title is white text labelled with the title for accessibility.
 * The default actions and the back icon come from ToolbarComposableSingletons.
 */
package ui.toolbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.typography.AppTheme
import com.zenvozo.base.presentation.R
import ui.text.AppText as RapText

@Composable
fun StandardToolbar(
    modifier: Modifier = Modifier,
    title: String = "",
    onBackClick: () -> Unit = {},
    showBackButton: MutableState<Boolean> = remember { mutableStateOf(true) },
    actions: @Composable RowScope.() -> Unit = ToolbarComposableSingletons.toolbarActionsLambda,
    titleContent: @Composable RowScope.() -> Unit =
        {
            RapText(
                text = title,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .semantics {
                        this.contentDescription = title
                    },
                color = Color.White,
                style = AppTheme.typography.A
            )
        },
    elevation: Dp = 0.dp
) {
    val colorPrimary = colorResource(id = R.color.colorPrimary)

    TopAppBar(
        modifier = modifier,
        backgroundColor = colorPrimary,
        elevation = elevation
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Reading the state during composition means a change to showBackButton.value
            // recomposes this row. With the remembered default, nothing outside can change it, so
            // the button stays visible.
            if (showBackButton.value) {
                IconButton(
                    modifier = Modifier.semantics {
                        // Fixed literal label on the button, separate from the localized
                        // description of the icon drawn inside it.
                        this.contentDescription = "back_button"
                    },
                    onClick = {
                        onBackClick()
                    },
                    content = ToolbarComposableSingletons.toolbarNavigationIconLambda
                )
            }
            // Children are laid out in call order, title before actions. Arrangement.Center
            // centers the whole group horizontally, so adding actions shifts the title off center.
            titleContent()
            actions()
        }
    }
}
