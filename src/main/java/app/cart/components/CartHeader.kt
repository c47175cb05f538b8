/*
 * Renders the cart's select-all header: a tri-state checkbox, a labelled item count and a delete
 * icon in one row, then an optional removal-countdown banner and an optional changed-status
 * warning. All state arrives through parameters, and both clicks go straight to the caller's
 * lambdas, so the header holds no state of its own. The banner and warning are emitted as siblings
 * after the row, so how they stack depends on the layout that calls CartHeader.
 */
package app.cart.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import com.zenvozo.buynow.impl.R
import placeholder.showMessagePlaceholder
import app.ui.typography.AppTheme
import ui.text.AppText
import ui.text.AppText as StyledText

@Composable
fun CartHeader(
    toggleableState: ToggleableState,
    count: Int,
    daysUntilRemoval: Int? = null,
    isEnabled: Boolean,
    hasChanged: Boolean,
    onCheckBoxClick: () -> Unit,
    onDeleteClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The checkbox shows whichever of On, Off or Indeterminate the caller passes; a tap only
        // calls onCheckBoxClick, so a new state must come back through toggleableState on the next
        // recomposition.
        TriStateCheckbox(
            state = toggleableState,
            onClick = { onCheckBoxClick() },
            colors = CheckboxDefaults.colors(
                checkedColor = AppTheme.colors.primary,
                uncheckedColor = AppTheme.colors.outline,
                checkmarkColor = AppTheme.colors.onPrimary
            )
        )
        // weight(1f) gives the label row all the width left between the checkbox and the delete
        // button, which pushes the button to the row's end.
        Row(
            modifier = Modifier
                .weight(1f)
        ) {
            AppText(text = stringResource(R.string.select_all))
            // The count is wrapped in parentheses, so count 3 renders as (3) after the select-all
            // label.
            AppText(
                text = "($count)",
                modifier = Modifier
                    .padding(start = AppTheme.dimensions.spacingXSmall),
                color = AppTheme.colors.textSecondary
            )
        }
        IconButton(onClick = { onDeleteClick() }) {
            // isEnabled only sets the icon's alpha, 1 when true and 0.3 when false; the IconButton
            // forwards the tap to onDeleteClick either way.
            Icon(
                modifier = Modifier.size(24.dp).alpha(if (isEnabled) 1f else 0.3f),
                painter = painterResource(R.drawable.ic_delete),
                contentDescription = "Delete button",
                tint = AppTheme.colors.primary
            )
        }
    }

    // A null daysUntilRemoval skips the banner entirely; for 5 the string resource receives "5" as
    // its formatting argument.
    daysUntilRemoval?.let { days ->
        Box(
            modifier = Modifier
                .background(AppTheme.colors.surface)
                .fillMaxWidth()
        ) {
            StyledText(
                modifier = Modifier
                    .padding(
                        horizontal = AppTheme.dimensions.spacingSmall,
                        vertical = AppTheme.dimensions.spacingXxSmall
                    )
                    .align(Alignment.Center),
                text = stringResource(R.string.items_will_be_removed_in_placeholder_days, days.toString()),
                style = AppTheme.typography.caption.copy(color = AppTheme.colors.error)
            )
        }
    }
    // The spacer sits inside the condition, so the gap above the warning appears only when the
    // warning does.
    if (hasChanged) {
        Spacer(modifier = Modifier.height(AppTheme.dimensions.spacingSmall))
        showMessagePlaceholder(
            text = stringResource(R.string.some_items_in_cart_changed_status),
            color = AppTheme.colors.warning,
            backgroundColor = AppTheme.colors.warningBackground,
            maxLines = 2
        )
    }
}
