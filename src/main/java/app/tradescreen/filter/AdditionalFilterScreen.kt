/*
 * Builds the collapsible filter sections and the Clear/Apply button bar of a filter screen.
 * FilterSection holds no expansion state: the caller passes `expanded`, and taps only report the
 * requested new value through `onExpansionChanged`. FilterSection picks ExpandedFilter or
 * CollapsedFilter, and both render the same header through TitleArrowSection, with the arrow
 * direction fixed by which one is used. Only the expanded path composes the section's content, and
 * a divider follows the section in both states.
 */
package app.tradescreen.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import app.ui.indication.ClickIndication
import app.ui.typography.AppTheme
import com.zenvozo.price.impl.R
import ui.text.AppText

@Composable
fun Buttons(
    onResetButtonClick: () -> Unit,
    onApplyFiltersClick: () -> Unit,
    modifier: Modifier = Modifier,
    isApplyEnabled: Boolean
) {
    // The two buttons share the row equally through `weight(1f)`.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {

        // Clear is always enabled and padded on all four sides.
        Button(
            onClick = { onResetButtonClick() },
            modifier = Modifier
                .weight(1f)
                .height(AppTheme.dimensions.buttonHeight)
                .padding(AppTheme.dimensions.medium),
            shape = AppTheme.shapes.small,
            colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.buttonSecondary),
            content = { Text(text = "Clear") }
        )

        // Apply leaves out start padding, so the gap between the buttons is one medium step rather
        // than two. It can be disabled through `isApplyEnabled`, unlike Clear.
        Button(
            onClick = { onApplyFiltersClick() },
            modifier = Modifier
                .weight(1f)
                .height(AppTheme.dimensions.buttonHeight)
                .padding(
                    top = AppTheme.dimensions.medium,
                    end = AppTheme.dimensions.medium,
                    bottom = AppTheme.dimensions.medium
                ),
            enabled = isApplyEnabled,
            shape = AppTheme.shapes.small,
            colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.buttonPrimary),
            content = { Text(text = "Apply") }
        )

    }
}

@Composable
private fun CollapsedFilter(
    title: String,
    isEnabled: Boolean,
    showIcon: Boolean,
    showDivider: Boolean,
    onTitleClick: () -> Unit,
    onArrowClick: () -> Unit
) {
    // The parameters are forwarded under the header's names: `isEnabled` becomes `showReset`,
    // `showIcon` becomes `isRequired`, `showDivider` becomes `isPredefined`, `onTitleClick` is the
    // Reset tap and `onArrowClick` is the header tap.
    TitleArrowSection(
        title = title,
        showReset = isEnabled,
        expanded = false,
        isRequired = showIcon,
        isPredefined = showDivider,
        onResetClick = { onTitleClick() },
        onSectionClick = { onArrowClick() }
    )
}

@Composable
private fun ExpandedFilter(
    title: String,
    isEnabled: Boolean,
    showIcon: Boolean,
    showDivider: Boolean,
    onArrowClick: () -> Unit,
    onTitleClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // The parameters map to the header the same way as in CollapsedFilter. Here `onArrowClick`
    // comes before `onTitleClick`, the reverse of CollapsedFilter's order, which matters for the
    // positional calls in FilterSection.
    TitleArrowSection(
        title = title,
        showReset = isEnabled,
        expanded = true,
        isRequired = showIcon,
        isPredefined = showDivider,
        onResetClick = { onTitleClick() },
        onSectionClick = { onArrowClick() }
    )
    // Content is composed below the header only in this expanded variant.
    Column {
        content()
    }
}

@Composable
fun FilterSection(
    expanded: Boolean,
    title: String,
    showReset: Boolean,
    isRequired: Boolean,
    isPredefined: Boolean,
    onResetClick: () -> Unit,
    onExpansionChanged: (Boolean) -> Unit,
    content: @Composable () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(start = AppTheme.dimensions.sectionStart)){

        // Each header tap requests the opposite state: an expanded section sends false, a
        // collapsed one sends true. The view changes only once the caller feeds the new `expanded`
        // back in.
        if(expanded) {
            // The arguments are positional, so the fifth (collapse) and sixth (reset) must stay in
            // ExpandedFilter's order. Swapping them would make the arrow reset the filter.
            ExpandedFilter(
                title,
                showReset,
                isRequired,
                isPredefined,
                { onExpansionChanged(false) },
                { onResetClick() },
                { content() })
        } else {
            // CollapsedFilter takes reset before expand, the opposite order from the
            // ExpandedFilter call above.
            CollapsedFilter(title, showReset, isRequired, isPredefined, { onResetClick() }, {   onExpansionChanged(true) })
        }

        // The divider sits outside the if, so it appears under the section whether it is open or
        // closed.
        Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = AppTheme.dimensions.smallSpacing,
                color = AppTheme.colors.divider)
    }
}

@Composable
fun FilterSubtitle(
    modifier: Modifier = Modifier,
    title: String,
    style: TextStyle = AppTheme.typography.label
) {
    // Start and bottom padding come from the theme and are added after any modifier the caller
    // passes.
    AppText(
        text = title,
        modifier = modifier
            .padding(
                start = AppTheme.dimensions.subtitleStart,
                bottom = AppTheme.dimensions.smallSpacing),
        style = style
    )
}

@Composable
fun TitleArrowSection(title: String, showReset: Boolean, expanded: Boolean, isRequired: Boolean, isPredefined: Boolean, onResetClick: () -> Unit, onSectionClick: () -> Unit){
    // The whole header area toggles expansion through `onSectionClick`, and the Icon below is
    // drawn over the Row inside this same Box.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = ClickIndication(color = Color.Unspecified),
                onClick = { onSectionClick() })
    ) {
        Row (
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(
                    horizontal = AppTheme.dimensions.sectionPadding,
                    vertical = AppTheme.dimensions.sectionPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically){

            AppText(text = title, style = AppTheme.typography.title)

            // The required marker is a separate error-colored asterisk placed right after the
            // title.
            if (isRequired){
                AppText(
                    text = "*",
                    color = AppTheme.colors.error,
                    modifier = Modifier.padding(start = AppTheme.dimensions.smallSpacing),
                    style = AppTheme.typography.marker)
            }

            // The weighted spacer pushes the pre-defined or Reset label toward the end of the row.
            Spacer(modifier = Modifier.weight(1f))

            // The pre-defined label's clickable is created with `enabled = false`, so tapping it
            // never calls a handler of its own.
            if(isPredefined){
                AppText(
                    text = stringResource(R.string.pre_defined),
                    modifier = Modifier
                        .padding(end = AppTheme.dimensions.predefinedEnd)
                        .clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = ClickIndication(),
                            enabled = false,
                            onClick = {}),
                    style = AppTheme.typography.label
                )
            }

            // The pre-defined label takes the place of Reset. For example, `showReset = true` with
            // `isPredefined = true` shows only the pre-defined label, and `showReset = true` with
            // `isPredefined = false` shows Reset. Reset has its own clickable, so tapping it calls
            // `onResetClick` on top of the header's handler.
            if(showReset && !isPredefined){
                AppText(
                    text = stringResource(R.string.reset),
                    modifier = Modifier
                        .padding(end = AppTheme.dimensions.predefinedEnd)
                        .clickable(
                            interactionSource = MutableInteractionSource(),
                            indication = ClickIndication(),
                            onClick = { onResetClick() }),
                    style = AppTheme.typography.label
                )
            }
        }

        // The arrow points up when `expanded` is true and down otherwise. It is aligned to the
        // Box's end instead of being part of the Row.
        Icon(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = AppTheme.dimensions.arrowEnd)
                .size(AppTheme.dimensions.arrowSize),
            imageVector = if(expanded) Icons.Filled.KeyboardArrowUp
            else Icons.Filled.KeyboardArrowDown,
            contentDescription = "Change section expansion (arrow down)",
            tint = AppTheme.colors.sectionArrow)
    }
}
