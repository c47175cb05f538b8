/*
 * Shows terms-and-conditions HTML in a full-width dialog, stacking a title bar, a web view and an
 * OK button top to bottom. The caller owns the state. isDialogOpened is set to false by a dismiss
 * request or the OK button. fontSize is read as the web view's text zoom. onIncreaseFontSize is
 * only passed to the toolbar's plus button, so the caller must change fontSize itself for the text
 * to grow.
 */
package app.checkout

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zenvozo.base.presentation.R
import app.ui.typography.AppTheme
import ui.text.AppText

/**
 * Nothing here checks isDialogOpened, so the dialog shows whenever this is composed. The caller
 * has to stop calling it once the flag turns false.
 */
@Composable
fun TermsAndConditionsDialog(
    isDialogOpened: MutableState<Boolean>,
    htmlContent: String,
    fontSize: State<Int>,
    onIncreaseFontSize: () -> Unit
) {
    // usePlatformDefaultWidth = false lets the dialog fill the screen width instead of the
    // platform's narrower default width.
    Dialog(
        onDismissRequest = { isDialogOpened.value = false },
        properties = DialogProperties(
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        Column(
            Modifier
                .fillMaxHeight()
                .background(color = AppTheme.colors.background),
            verticalArrangement = Arrangement.Top
        ) {
            ToolbarSection(onIncreaseFontSize)
            // weight(1f) gives the web view all the height the toolbar and footer leave free,
            // which keeps the footer pinned to the bottom.
            WebViewSection(Modifier.weight(1f), htmlContent, fontSize)
            FooterSection(isDialogOpened)
        }
    }
}

@Composable
private fun FooterSection(isDialogOpened: MutableState<Boolean>) {
    Divider(
        color = AppTheme.colors.divider
    )
    // Modifier order matters here. Padding comes before clip and background, so the margin stays
    // outside the colored, clipped button shape.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = AppTheme.dimensions.spacingMedium,
                horizontal = AppTheme.dimensions.spacingMedium
            )
            .clip(shape = AppTheme.shapes.button)
            .background(color = AppTheme.colors.primary)
            .clickable {
                // Closes the dialog the same way an outside tap does, by clearing the caller's
                // flag.
                isDialogOpened.value = false
            },
        contentAlignment = Alignment.Center
    ) {
        AppText(
            text = stringResource(id = R.string.ok),
            modifier = Modifier.padding(
                vertical = AppTheme.dimensions.spacingSmall,
                horizontal = 0.dp
            ),
            color = AppTheme.colors.background,
            style = AppTheme.typography.button
        )
    }
}

@Composable
private fun ToolbarSection(onIncreaseFontSize: () -> Unit) {
    // The title string comes from a different module's R class than the other resources in this
    // file.
    val pageTitle = stringResource(id = com.zenvozo.buynow.impl.R.string.terms_and_conditions)
    TopAppBar(
        backgroundColor = colorResource(id = R.color.colorPrimary)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Padding for centering the title
            Spacer(Modifier.width(AppTheme.dimensions.iconButtonSize))

            AppText(
                text = pageTitle,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .semantics { contentDescription = pageTitle },
                color = Color.White,
                style = AppTheme.typography.title
            )

            IconButton(
                onClick = onIncreaseFontSize
            ) {
                // A null contentDescription leaves this button without a spoken label.
                Icon(imageVector = Icons.Default.Add, contentDescription = null)
            }
        }
    }
}

@Composable
private fun WebViewSection(
    modifier: Modifier,
    htmlContent: String,
    fontSize: State<Int>
) {
    Column(
        modifier = modifier.padding(AppTheme.dimensions.spacingMedium),
        verticalArrangement = Arrangement.Top
    ) {
        // factory runs once to create the WebView. update runs after that and again whenever
        // fontSize.value changes, because update reads it. So each font size change also reloads
        // htmlContent.
        AndroidView(factory = { context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // textZoom is a percentage where 100 is the normal size. For example, a fontSize
                // of 120 renders the text at 120%. Setting it in factory applies the zoom before
                // the first load.
                settings.textZoom = fontSize.value
            }
        }, update = {
            it.loadData(htmlContent, "text/html; charset=utf-8", "UTF-8")
            it.settings.textZoom = fontSize.value
        })
    }
}
