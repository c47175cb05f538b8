/*
 * Renders a vertical list of string items followed, when selection is on, by a selection field
 * with a plus icon. MultipleSelectionInput lays out one SelectedItem per entry and passes
 * showSelection as each row's selected flag, so every row shares one style and rows are clickable
 * only while selection is shown. Clicking a row reports that row's string through onElementClick.
 * The trailing SelectionField forwards taps to onSelectionClick and sets up SelectionInput with
 * theme colors and an accent border.
 */
package ui.input

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenvozo.base.presentation.R
import app.ripple.CustomIndication
import ui.text.AppText
import app.ui.typography.AppTheme

@Composable
fun MultipleSelectionInput(
    modifier: Modifier = Modifier,
    text: String = "",
    onSelectionClick: () -> Unit,
    onElementClick: (String) -> Unit,
    hint: String,
    items: List<String> = emptyList(),
    padding: PaddingValues = PaddingValues(
        start = AppTheme.dimensions.paddingLarge,
        end = AppTheme.dimensions.paddingLarge,
        bottom = AppTheme.dimensions.paddingMedium
    ),
    showSelection: Boolean = true
) {

    // Lets this column take part in nested scrolling with an enclosing Android View hierarchy, so
    // scroll deltas can pass between the Compose and View sides.
    val nestedScrollConnection = rememberNestedScrollInteropConnection()

    // The caller's modifier is not applied here; it goes to the SelectionField below, and this
    // column gets only the padding and nested-scroll modifiers.
    Column(
        modifier = Modifier
            .padding(padding)
            .nestedScroll(nestedScrollConnection)
    ) {

        // A spacer follows each row, the last one included, so a gap sits before the field, or at
        // the bottom when the field is hidden; an empty list draws only the field.
        items.forEach {
            SelectedItem(
                itemName = it,
                onClick = {
                    onElementClick(it)
                },
                isSelected = showSelection
            )

            Spacer(Modifier.height(AppTheme.dimensions.itemSpacing))
        }

        if (showSelection) {
            SelectionField(text, modifier, { onSelectionClick() }, hint)
        }
    }
}

@Composable
fun SelectedItem(
    itemName: String, onClick: (String) -> Unit, isSelected: Boolean
) {

    val baseModifier = Modifier.fillMaxWidth()

    // Selected rows get a 2 dp primary border and the others a 1 dp unselected border; the same
    // flag picks the background and the check icon.
    val borderWidth = if (isSelected) 2.dp else 1.dp
    val borderColor = if (isSelected) AppTheme.colors.primary else AppTheme.colors.unselectedBorder

    // The border comes first, then clip cuts the click indication and the background to the same
    // corner shape; clicks are enabled only on selected rows and pass this row's itemName.
    val composedModifier = baseModifier.border(
        width = borderWidth,
        color = borderColor,
        shape = AppTheme.shapes.cornerShape
    )
        .clip(
            shape = AppTheme.shapes.cornerShape
        )
        .clickable(
            interactionSource = MutableInteractionSource(),
            indication = CustomIndication(),
            enabled = isSelected,
            onClick = { onClick.invoke(itemName) }
        )
        .background(
            color = if (isSelected) AppTheme.colors.selectedBackground else AppTheme.colors.unselectedBackground
        )

    Row(
        modifier = composedModifier, horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppText(
            text = itemName,
            modifier = Modifier
                .padding(
                    start = AppTheme.dimensions.paddingMedium,
                    top = AppTheme.dimensions.paddingSmall,
                    bottom = AppTheme.dimensions.paddingSmall
                ),
        )

        if (isSelected) {
            // Size is applied before padding, so the end padding is taken out of the icon's own
            // box and shrinks the drawn glyph instead of adding space outside it.
            Icon(imageVector = Icons.Default.Check,
                contentDescription = null,
                modifier = Modifier
                    .size(AppTheme.dimensions.iconSize)
                    .padding(
                        end = AppTheme.dimensions.paddingMedium
                    ),
                tint = AppTheme.colors.selectedIcon,
            )
        }
    }
}


@Composable
fun SelectionField(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    hint: String,
) {

    // Only the brush is set on BorderSpec, so the width stays at its 0 dp default and the shape at
    // 4 dp rounded corners; text is passed as the label.
    SelectionInput(
        modifier = modifier,
        label = text,
        hint = hint,
        backgroundColor = AppTheme.colors.inputBackground,
        onClick = { onClick() },
        showIcon = true,
        icon = painterResource(R.drawable.ic_plus),
        textStyle = AppTheme.typography.body,
        contentPadding = PaddingValues(
            start = AppTheme.dimensions.paddingMedium,
            top = AppTheme.dimensions.paddingMedium,
            end = AppTheme.dimensions.paddingMedium,
            bottom = AppTheme.dimensions.paddingMedium
        ),
        border = BorderSpec(
            brush = SolidColor(AppTheme.colors.accent)
        )
    )

}
