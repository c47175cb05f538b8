/*
 * Draws a horizontal row of same-width text choices with one of them highlighted. renderSwitcher
 * collects the selected value from a StateFlow and gives each item a START, MIDDLE or END
 * position. renderSwitcherItem turns selection and position into border width, colours and corner
 * shape. A click writes the flow first and then calls onSwitcherChanged, so the row redraws from
 * the new value.
 */
package textswitch

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.text.AppText
import kotlinx.coroutines.flow.MutableStateFlow
import app.ui.typography.AppTheme

@Composable
fun renderSwitcher(
    modifier: Modifier = Modifier,
    values: List<String>,
    onSwitcherChanged: (String) -> Unit,
    selectedValue: MutableStateFlow<String> = remember { MutableStateFlow(values.first()) }
) {
    // Reading the collected state here recomposes the row whenever selectedValue changes,
    // including writes made by the caller.
    val selectedText = selectedValue.collectAsState().value

    LazyRow(
        modifier = modifier,
    ) {
        items(values) { text ->
            val position = when (text) {
                values.first() -> TextSwitcherPosition.START
                values.last() -> TextSwitcherPosition.END
                else -> TextSwitcherPosition.MIDDLE
            }
            renderSwitcherItem(text, text == selectedText, onClick = { selectedItemText ->
                selectedValue.value = selectedItemText
                onSwitcherChanged(selectedItemText)
            }, textSwitcherPosition = position)
        }
    }
}

@Composable
fun renderSwitcherItem(
    text: String,
    selected: Boolean,
    onClick: (String) -> Unit,
    textSwitcherPosition: TextSwitcherPosition
) {
    // The whole box, padding included, is the click target and reports this item's text.
    Box(
        modifier = Modifier
            .border(
                width = if (selected) 2.dp else 1.dp,
                color = if (selected) AppTheme.colors.selectedBorder else AppTheme.colors.unselectedBorder,
                shape = paddingFor(textSwitcherPosition)
            )
            .background(
                if (selected) AppTheme.colors.selectedBackground else AppTheme.colors.unselectedBackground
            )
            .clickable { onClick(text) },
    ) {
        // The fixed 80 dp width inside the theme padding gives every item the same width whatever
        // its text length.
        AppText(
            modifier = Modifier
                .padding(
                    horizontal = AppTheme.dimens.itemHorizontalPadding,
                    vertical = AppTheme.dimens.itemVerticalPadding
                )
                .width(80.dp),
            text = text,
            style = AppTheme.typography.switcherText
        )
    }
}

// Corner shape of an item's border, rounded only on the outer edges of the row.
fun paddingFor(textSwitcherPosition: TextSwitcherPosition): RoundedCornerShape {
    return when (textSwitcherPosition) {
        TextSwitcherPosition.START -> RoundedCornerShape(
            topStart = 4.dp,
            topEnd = 0.dp,
            bottomEnd = 0.dp,
            bottomStart = 4.dp
        )

        TextSwitcherPosition.MIDDLE -> RoundedCornerShape(
            topStart = 0.dp,
            topEnd = 0.dp,
            bottomEnd = 0.dp,
            bottomStart = 0.dp
        )

        TextSwitcherPosition.END -> RoundedCornerShape(
            topStart = 0.dp,
            topEnd = 4.dp,
            bottomEnd = 4.dp,
            bottomStart = 0.dp
        )
    }
}
