/*
 * Draws one menu row from a prompt configuration: an icon and title that report a tap to one of
 * two callbacks depending on whether the item is enabled. A lock icon is overlaid on disabled
 * items, and a thin divider follows every row.
 */
package app.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.prompt.PromptConfig
import app.ui.typography.AppTheme
import ui.text.AppText
import com.zenvozo.base.presentation.R

@Composable
fun BottomMenuItem(
    modifier: Modifier = Modifier,
    item: PromptConfig,
    onClick: (String, String) -> Unit,
    onDisableFeatureClick: (Boolean, String, String) -> Unit,
) {
    // The Box lets the lock icon overlay the row's end edge instead of taking space in the row
    // layout.
    Box {

        // Padding comes before background and clickable, so the vertical padding area is neither
        // painted with the background colour nor part of the tap area.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = AppTheme.dimensions.verticalPadding)
                .background(AppTheme.colors.background)
                .clickable {
                    // Enabled rows report requestKey and value; disabled rows never call onClick
                    // and report the disabled message and feature name instead.
                    if (item.isEnabled) {
                        onClick.invoke(item.requestKey, item.value)
                    } else {
                        // The first argument is always false here, since this branch runs only
                        // when isEnabled is false.
                        onDisableFeatureClick(item.isEnabled, item.disabledMessage, item.featureName)
                    }
                },
            horizontalArrangement = Arrangement.Center
        ) {
            // The title string also serves as the icon's content description.
            Image(
                imageVector = ImageVector.vectorResource(id = item.icon),
                contentDescription = stringResource(id = item.title)
            )
            // A Spacer with horizontal padding and no set size gives a gap of twice smallSpacing
            // between icon and text.
            Spacer(modifier = Modifier.padding(horizontal = AppTheme.dimensions.smallSpacing))
            AppText(
                text = stringResource(id = item.title),
                modifier = Modifier.padding(top = AppTheme.dimensions.smallSpacing),
                style = AppTheme.typography.label,
                color = AppTheme.colors.textPrimary,
                textAlign = TextAlign.Center
            )
        }

        // The lock icon appears only for disabled items and is pinned to the Box's centre-end, on
        // top of the row.
        if (!item.isEnabled) {
            Image(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = AppTheme.dimensions.endPadding),
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_locked_feature_menu),
                contentDescription = if (item.isEnabled) "Enabled" else "Disabled",
            )
        }
    }

    // Emitted after the Box rather than inside it, so it is a sibling of the row in the caller's
    // layout.
    Divider(
        modifier = Modifier.fillMaxWidth(),
        color = AppTheme.colors.divider,
        thickness = 1.dp
    )
}
